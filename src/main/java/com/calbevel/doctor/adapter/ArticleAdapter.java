/*
 * Binds article entries into reused list rows. getView inflates the row layout only when no
 * recycled view is passed in, caches its child views in an ArticleViewHolder stored as the view's
 * tag, and fills them from the item at that position on every call. Rows are recycled, so each
 * visibility decision is set in both directions and a previous item's layout never carries over.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetPersonalTweetsData;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;

public class ArticleAdapter extends BaseListAdapter {
    public ArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ArticleViewHolder viewHolder;
        // A null view means the list has no row to recycle; otherwise the holder saved in the tag
        // is reused and no findViewById lookups are repeated.
        if (view == null) {
            view = View.inflate(context, R.layout.article_item_view, null);
            viewHolder = new ArticleViewHolder();
            viewHolder.followButton = view.findViewById(R.id.article_follow_btn);
            viewHolder.coverLayout = view.findViewById(R.id.arcitle_cover_layout);
            viewHolder.title3 = (TextView) view.findViewById(R.id.article_title3);
            viewHolder.coverImage = (ImageView) view.findViewById(R.id.article_cover);
            viewHolder.title1 = (TextView) view.findViewById(R.id.article_title1);
            viewHolder.logoImage = (ImageView) view.findViewById(R.id.article_logo);
            viewHolder.title2 = (TextView) view.findViewById(R.id.article_title2);
            viewHolder.briefView = (TextView) view.findViewById(R.id.article_brief);
            viewHolder.followText = (TextView) view.findViewById(R.id.article_follow_txt);
            viewHolder.timeView = (TextView) view.findViewById(R.id.article_time);
            viewHolder.nameLayout = view.findViewById(R.id.article_name_layout);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ArticleViewHolder) view.getTag();
        }

        // The cast requires every item in the adapter to be a TweetItemData; any other type throws
        // ClassCastException here.
        GetPersonalTweetsData.TweetItemData item = (GetPersonalTweetsData.TweetItemData) getItem(position);

        // Without a cover, the cover block is hidden and the title goes to title3, which is shown
        // only when the title is non-empty. With a cover, the title goes to title2 inside the
        // cover block and title3 is hidden, so the title appears once either way.
        if (Util.isEmpty(item.cover)) {
            viewHolder.coverLayout.setVisibility(View.GONE);
            if (Util.isEmpty(item.title)) {
                viewHolder.title3.setVisibility(View.GONE);
            } else {
                viewHolder.title3.setVisibility(View.VISIBLE);
                viewHolder.title3.setText(item.title);
            }
        } else {
            viewHolder.title2.setText(item.title);
            viewHolder.title3.setVisibility(View.GONE);
            viewHolder.coverLayout.setVisibility(View.VISIBLE);
            // An exception from the image loader is swallowed, so a bad cover address leaves the
            // row's text intact and getView still returns the view.
            try {
                ImageLoader2.getInstance().displayImageWithOptions(viewHolder.coverImage, item.cover, AppConfig.largeSize, R.drawable.shape_default_img_200, false);
            } catch (Exception e) {
            }
        }

        // The author name goes to title1. The timestamp below is converted to milliseconds with a
        // 1000L factor, so the product is computed in long arithmetic, e.g. 1700000000 s becomes
        // 1700000000000 ms.
        viewHolder.title1.setText(item.author);
        // item.time is in seconds
        viewHolder.timeView.setText(Util.getFormatChatTime(context, item.time * 1000L));

        try {
            ImageLoader2.getInstance().displayImageWithPlaceholder(viewHolder.logoImage, item.author_head,
                    AppConfig.thumbSize, R.drawable.default_logo);
        } catch (Exception e) {
        }
        viewHolder.briefView.setText(item.brief);
        // The follow button is hidden for every item in this adapter.
        viewHolder.followButton.setVisibility(View.GONE);

        return view;
    }
}
