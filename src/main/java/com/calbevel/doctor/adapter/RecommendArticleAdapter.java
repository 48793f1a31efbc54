/*
 * Shows recommended articles in a list and handles following their authors. getView fills a cached
 * row with the cover or plain title, author, time, logo, brief and follow button, and attaches
 * click listeners built around the row's current item. Follow changes go through RequestManager.
 * On result code 0, a runnable posted to the UI thread calls setFollowFlag, which rewrites
 * is_follow on every article by that author and rebinds the list. follow sends flag 1 and leads to
 * is_follow 0; unfollow sends flag 0 and leads to is_follow 1.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.DoFollowData;
import com.calbevel.doctor.net.data.GetRecommendArticleData;
import com.calbevel.doctor.net.data.GetRecommendArticleData.RecommendArticleItemData;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;
import com.calbevel.widget.popup.ConfirmPopupFactory;

import java.util.List;

/**
 * @Description 推荐文章列表适配器
 */
public class RecommendArticleAdapter extends BaseListAdapter {

    /**
     * Kept between taps, so a second tap while a popup is open does not build or show another one.
     */
    private ConfirmPopupFactory	popupDialog;

    public RecommendArticleAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder = null;
        // A new row is inflated and its views are looked up once; recycled rows reuse the holder
        // stored in their tag. Inflating with a null parent means the layout params of the
        // layout's root are not applied.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.article_item_view, null);
            holder = new ArticleViewHolder();
            holder.followButton = convertView
                    .findViewById(R.id.article_follow_btn);
            holder.coverLayout = convertView
                    .findViewById(R.id.arcitle_cover_layout);
            holder.title3 = (TextView) convertView
                    .findViewById(R.id.article_title3);

            holder.coverImage = (ImageView) convertView
                    .findViewById(R.id.article_cover);

            holder.title1 = (TextView) convertView
                    .findViewById(R.id.article_title1);
            holder.logoImage = (ImageView) convertView
                    .findViewById(R.id.article_logo);
            holder.title2 = (TextView) convertView
                    .findViewById(R.id.article_title2);

            holder.briefView = (TextView) convertView
                    .findViewById(R.id.article_brief);
            holder.followText = (TextView) convertView
                    .findViewById(R.id.article_follow_txt);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.article_time);
            holder.nameLayout = convertView
                    .findViewById(R.id.article_name_layout);
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }
        // The cast assumes the list holds only RecommendArticleItemData.
        GetRecommendArticleData.RecommendArticleItemData item = (RecommendArticleItemData) getItem(position);

        // With no cover, the cover block is hidden and the title goes in title3, which is itself
        // hidden when the title is also empty. With a cover, the title goes in title2 and title3
        // is hidden. Every branch sets title3's visibility, because a recycled row keeps its last
        // state.
        if (Util.isEmpty(item.cover)) {
            holder.coverLayout.setVisibility(View.GONE);
            if (Util.isEmpty(item.title)) {
                holder.title3.setVisibility(View.GONE);
            }else {
                holder.title3.setVisibility(View.VISIBLE);
                holder.title3.setText(item.title);
            }
            
        } else {
            holder.title2.setText(item.title);
            holder.title3.setVisibility(View.GONE);
            holder.coverLayout.setVisibility(View.VISIBLE);
            try {
                // Image load failures are swallowed so a bad cover does not stop the rest of the
                // row from binding.
                ImageLoader2.getInstance().displayImageWithOptions(
                        holder.coverImage, item.cover, AppConfig.largeSize,
                        R.drawable.shape_default_img_200, false);
            } catch (Exception ignore) {
            }
        }

        holder.title1.setText(item.author);
        // The L suffix makes the product long, so a seconds value such as 1,500,000,000 becomes
        // 1,500,000,000,000 milliseconds without int overflow.
        holder.timeView.setText(Util.getFormatChatTime(context,
                item.time * 1000L));
        try {
            ImageLoader2.getInstance().displayImageWithPlaceholder(
                    holder.logoImage, item.author_head, AppConfig.thumbSize,
                    R.drawable.default_logo);
        } catch (Exception ignore) {
        }
        
        // Listeners are rebuilt on each bind, so a recycled row acts on the article it now shows
        // and not on the one it first displayed.
        holder.nameLayout.setOnClickListener(new AuthorClickListener(this, item));
        holder.logoImage.setOnClickListener(new LogoClickListener(this, item));

        if (Util.isEmpty(item.brief)) {
            holder.briefView.setVisibility(View.GONE);
        } else {
            holder.briefView.setVisibility(View.VISIBLE);
            holder.briefView.setText(item.brief);
        }
        // Only is_follow equal to 1 counts as followed; any other value shows the unfollowed
        // style.
        bindFollowState(context, item.is_follow == 1, holder.followButton,
                holder.followText);
        // Without an author uid the button is hidden; FollowClickListener also ignores taps in
        // that case.
        if (Util.isEmpty(item.uid)) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }
        holder.followButton.setOnClickListener(new FollowClickListener(this, item));

        return convertView;
    }

    /**
     * Styles the follow button for its two states: the followed state has no icon, and the other
     * state draws an icon to the left of the text.
     */
    private void bindFollowState(Context ctx, boolean follow,
            View followButton, TextView followTxt) {
        if (follow) {
            followButton.setBackgroundResource(R.drawable.common_btn_light2_bg);
            followTxt.setText(R.string.user_info_followed);
            followTxt.setTextColor(ctx.getResources().getColor(
                    R.color.text_color_999999));
            followTxt.setCompoundDrawables(null, null, null, null);
        } else {
            followButton.setBackgroundResource(R.drawable.common_btn_light_bg);
            followTxt.setText(R.string.follow);
            followTxt.setTextColor(ctx.getResources().getColor(
                    R.color.text_color_0096a0));
            Drawable d = ctx.getResources().getDrawable(R.drawable.icon_follow);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the icon has no size.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            followTxt.setCompoundDrawables(d, null, null, null);
        }
    }

    /**
     * Sends the request with flag 1 for the author; on code 0 the response listener sets is_follow
     * to 0 for that uid. It is called from the confirmation popup's confirm action.
     */
    void follow(String uid) {
        DoFollowData req = new DoFollowData(uid, (short)1);
        FollowResponseListener listener = new FollowResponseListener(this, uid);
        RequestManager.getInstance().followUser(req, listener);
    }

    /**
     * Updates every article whose uid matches, since one author can have several articles in the
     * list, and then rebinds. Articles with an empty uid are skipped. This must run on the UI
     * thread, and the result runnables post it there.
     */
    void setFollowFlag(String uid, int flag) {
        List<RecommendArticleItemData> articles = getItems();
        for (RecommendArticleItemData item : articles) {
            if (!Util.isEmpty(item.uid)) {
                if (item.uid.equals(uid)) {
                    item.is_follow = flag;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Shows a confirmation popup naming the author; confirming calls follow(uid), and cancelling
     * does nothing.
     */
    void confirmUnfollow(String uid, String name) {
        // rebuild the popup so it is bound to the author tapped now
        if (popupDialog == null || !popupDialog.isShowing()) {
            // While a popup is still showing, no new one is built, so its confirm action stays
            // bound to the uid it was created with.
            popupDialog = new ConfirmPopupFactory(context,
                    new UnfollowDialogListener(this, uid), context.getString(
                            R.string.popup_unfollow_txt1, name),
                    context.getString(R.string.cancel), context.getString(R.string.popup_unfollow_ok));

        }
        
        // Prevents calling show again on a popup that is already open.
        if (!popupDialog.isShowing()) {
            popupDialog.show(Gravity.CENTER);
        }
        
    }

    /**
     * Sends the request with flag 0 at once, without confirmation; on code 0 the response listener
     * sets is_follow to 1 for that uid.
     */
    final void unfollow(String uid) {
        DoFollowData req = new DoFollowData(uid, (short)0);
        UnfollowResponseListener listener = new UnfollowResponseListener(this, uid);
        RequestManager.getInstance().followUser(req, listener);
    }

}
