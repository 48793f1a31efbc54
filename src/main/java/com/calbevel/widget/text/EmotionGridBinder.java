/*
 * Binds one page of the emotion picker to a GridView: bind sets seven columns, installs a
 * PageAdapter for that page and passes cell taps to the caller's listener. The adapter maps each
 * of 21 cells to an emotion from the shared EmotionManager list, or to the delete or blank image.
 */
package com.calbevel.widget.text;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.calbevel.widget.WidgetDrawableIds;
import com.calbevel.widget.WidgetLayoutIds;
import com.calbevel.widget.WidgetViewIds;
import com.calbevel.widget.util.DrawableUtils;

import java.util.List;

/**
 * Fills one page of the emotion picker: 3 rows of 7 cells. Every page but the last shows 20
 * emotions and the delete button in cell 20; the last shows 18 emotions, the delete button in
 * cell 18, and two blank cells.
 */
public class EmotionGridBinder {

	public static void bind(Context context, GridView grid, int page, AdapterView.OnItemClickListener listener) {
		grid.setNumColumns(7);
		grid.setAdapter(new PageAdapter(context, page));
		grid.setOnItemClickListener(listener);
	}

	private static class PageAdapter extends BaseAdapter {
		private final Context context;
		private final int page;
		private final int deleteIndex;

		PageAdapter(Context context, int page) {
			this.context = context;
			this.page = page;
			// The last page (PAGE_COUNT - 1) puts delete at cell 18, so its 18 emotions end the
			// list; earlier pages put it at cell 20, the grid's last cell.
			this.deleteIndex = page < EmotionManager.PAGE_COUNT - 1 ? 20 : 18;
		}

		@Override
		public int getCount() {
			return 21;
		}

		@Override
		public Object getItem(int position) {
			// Each earlier page holds 20 emotions, so page 2 cell 3 is emotion 43; cells at or
			// past deleteIndex, or past the list's end, give null.
			int index = page * 20 + position;
			List<Emotion> emotions = EmotionManager.getInstance().getEmotions();
			return position < deleteIndex && index < emotions.size() ? emotions.get(index) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(context, WidgetLayoutIds.grid_item_emotion, null);
			}
			ImageView image = (ImageView) convertView.findViewById(WidgetViewIds.emotion_iv);
			Emotion emotion = (Emotion) getItem(position);
			// A recycled cell may still hold an old image, so every branch sets one.
			if (emotion != null) {
				image.setImageDrawable(DrawableUtils.loadDrawable(context, emotion.getDrawableName()));
			} else {
				image.setImageResource(position == deleteIndex ? WidgetDrawableIds.emo_delete : WidgetDrawableIds.emo_blank);
			}
			return convertView;
		}
	}
}
