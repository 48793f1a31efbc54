/*
 * Handles taps on an article's follow button. Nothing happens when the article has no author uid.
 * When is_follow is 1, the adapter first asks for confirmation in a popup. For any other value,
 * the adapter's unfollow request is sent at once.
 */
package com.calbevel.doctor.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.calbevel.doctor.net.data.GetRecommendArticleData.RecommendArticleItemData;
import com.calbevel.doctor.util.Util;

class FollowClickListener implements OnClickListener {
    
    final RecommendArticleAdapter adapter;
    final RecommendArticleItemData article;
    
    FollowClickListener(RecommendArticleAdapter adapter, RecommendArticleItemData article) {
        this.adapter = adapter;
        this.article = article;
    }
    
    @Override
    public void onClick(View v) {
        if (!Util.isEmpty(article.uid)) {
            if (article.is_follow == 1) {
                adapter.confirmUnfollow(article.uid, article.author);
            } else {
                adapter.unfollow(article.uid);
            }
        }
    }
}
