/*
 * Supplies one emotion GridView per page, with the page count taken from
 * EmotionManager.PAGE_COUNT. Each page is built on its first request, bound by EmotionGridBinder
 * with an EmotionItemClickListener that reports to listener, and cached in pageViews so later
 * requests only re-attach it.
 */
package com.calbevel.widget.pager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.calbevel.widget.WidgetDimens;
import com.calbevel.widget.WidgetLayoutIds;
import com.calbevel.widget.text.EmotionGridBinder;
import com.calbevel.widget.text.EmotionManager;

public class EmotionPagerAdapter extends PagerAdapter {
	/**
	 * Package-visible so EmotionItemClickListener can tell the last page; pageViews is sized from
	 * it when the adapter is created.
	 */
	int pageCount = EmotionManager.PAGE_COUNT;
	private View[] pageViews = new View[pageCount];
	EmotionPageListener listener = null;

	public Context context;

	public EmotionPagerAdapter(Context ctx, EmotionPageListener listener) {
		this.context = ctx;
		this.listener = listener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the cached view, which is the same object instantiateItem returned, so the
		// page can be attached again later.
		container.removeView(pageViews[position]);
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (pageViews[position] == null) {
			GridView view = (GridView) View.inflate(context, WidgetLayoutIds.emotion_item_view, null);
			view.setVerticalSpacing(context.getResources().getDimensionPixelSize(WidgetDimens.px20));
			// A transparent drawable replaces the default selector highlight.
			view.setSelector(new ColorDrawable(0));
			pageViews[position] = view;
			EmotionGridBinder.bind(context, view, position, new EmotionItemClickListener(this, position));
		}
		container.addView(pageViews[position]);
		return pageViews[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
