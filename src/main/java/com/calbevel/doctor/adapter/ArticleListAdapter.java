/*
 * List adapter that renders tweet or article items in one of two row layouts. An item whose state
 * is 0 gets a compact deleted-article row; every other item gets a full card with author, time,
 * optional cover image, title and brief. getItemViewType picks the layout, and getView reuses a
 * recycled row only when its tag holds the matching holder type. Click handlers are rebuilt on
 * every bind, so they always capture the current position and item.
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

public class ArticleListAdapter extends BaseListAdapter {

    public ArticleListAdapter(Context context) {
        super(context);
    }

    /**
     * Two layouts are used, so the list keeps separate recycling pools for the deleted-article row
     * and the full article card.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Type 1 marks an item with state 0, which is drawn with the deleted layout; a null item or
     * any other state falls back to type 0.
     */
    @Override
    public int getItemViewType(int position) {
        GetPersonalTweetsData.TweetItemData data = (GetPersonalTweetsData.TweetItemData) getItem(position);
        if (data != null && data.state == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetPersonalTweetsData.TweetItemData data = (GetPersonalTweetsData.TweetItemData) getItem(position);
        // A null item binds nothing and returns convertView unchanged, which may itself be null.
        if (data != null) {
            if (1 == getItemViewType(position)) {
                SimpleViewHolder holder = null;
                // The instanceof check keeps a recycled article card from being reused as a
                // deleted row; a mismatched or absent view is inflated fresh.
                if (convertView != null && convertView.getTag() instanceof SimpleViewHolder) {
                    holder = (SimpleViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.list_item_deleted_article, null);
                    holder = new SimpleViewHolder();
                    holder.root = convertView.findViewById(R.id.deleted_article_uncollect);
                    convertView.setTag(holder);
                }
                // The listener is set on every bind, not only on inflate, because a recycled row
                // may now show a different position and item.
                holder.root.setOnClickListener(new TweetItemClickListener(this, position, data));
            } else {
                ArticleViewHolder holder = null;
                // Same guard as above, in the other direction: only a view tagged with an
                // ArticleViewHolder is reused for the full card.
                if (convertView != null && convertView.getTag() instanceof ArticleViewHolder) {
                    holder = (ArticleViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.article_item_view, null);
                    holder = new ArticleViewHolder();
                    holder.followButton = convertView.findViewById(R.id.article_follow_btn);
                    holder.coverLayout = convertView.findViewById(R.id.arcitle_cover_layout);
                    holder.title3 = (TextView) convertView.findViewById(R.id.article_title3);
                    holder.coverImage = (ImageView) convertView.findViewById(R.id.article_cover);
                    holder.title1 = (TextView) convertView.findViewById(R.id.article_title1);
                    holder.logoImage = (ImageView) convertView.findViewById(R.id.article_logo);
                    holder.title2 = (TextView) convertView.findViewById(R.id.article_title2);
                    holder.briefView = (TextView) convertView.findViewById(R.id.article_brief);
                    holder.followText = (TextView) convertView.findViewById(R.id.article_follow_txt);
                    holder.timeView = (TextView) convertView.findViewById(R.id.article_time);
                    holder.nameLayout = convertView.findViewById(R.id.article_name_layout);
                    convertView.setTag(holder);
                }
                // With no cover the whole cover block is hidden and the title moves to title3,
                // which is itself hidden when the title is empty too.
                if (Util.isEmpty(data.cover)) {
                    holder.coverLayout.setVisibility(View.GONE);
                    if (Util.isEmpty(data.title)) {
                        holder.title3.setVisibility(View.GONE);
                    } else {
                        holder.title3.setVisibility(View.VISIBLE);
                        holder.title3.setText(data.title);
                    }
                } else {
                    // With a cover the title goes into title2 inside the cover block, and title3
                    // is hidden so the title is not shown twice.
                    holder.title2.setText(data.title);
                    holder.title3.setVisibility(View.GONE);
                    holder.coverLayout.setVisibility(View.VISIBLE);
                    // Failures from the image loader are swallowed so that one bad cover URL never
                    // stops the rest of the row from binding.
                    try {
                        ImageLoader2.getInstance().displayImageWithOptions(holder.coverImage, data.cover, AppConfig.largeSize, R.drawable.shape_default_img_200, false);
                    } catch (Exception ignored) {
                    }
                }
                holder.title1.setText(data.author);
                // data.time is taken as seconds; multiplying by the long literal 1000L gives
                // milliseconds in long arithmetic, for example 1700000000 becomes 1700000000000.
                holder.timeView.setText(Util.getFormatChatTime(context, data.time * 1000L));
                try {
                    ImageLoader2.getInstance().displayImageWithPlaceholder(holder.logoImage, data.author_head, AppConfig.thumbSize, R.drawable.default_logo);
                } catch (Exception ignored) {
                }
                // Tapping the name area and tapping the logo are given separate listeners, both
                // built from the same item.
                holder.nameLayout.setOnClickListener(new TweetClickListener(this, data));
                holder.logoImage.setOnClickListener(new TweetAuthorClickListener(this, data));
                if (Util.isEmpty(data.brief)) {
                    holder.briefView.setVisibility(View.GONE);
                } else {
                    holder.briefView.setVisibility(View.VISIBLE);
                    holder.briefView.setText(data.brief);
                }

                // The follow button is hidden on every article card, whatever the item holds.
                holder.followButton.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Empty error hook, so a failure notice passed here changes nothing in the list.
     */
    public void onFailure(int flag, String errorInfo) {
    }
}
