/*
 * Opens a tapped recommended article in BrowserActivity, passing the id, url, title, cover, brief,
 * uid and author of the item the fragment's adapter holds at that position.
 */
package com.calbevel.doctor.home;

import android.view.View;
import android.widget.AdapterView;

import com.calbevel.doctor.activity.BrowserActivity;
import com.calbevel.doctor.net.data.GetRecommendArticleData;

/**
 * Holds the fragment only to reach its adapter and host activity when a row is tapped.
 */
class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final HomeMediaFragment owner;
    ArticleItemClickListener(HomeMediaFragment owner_) {
        owner = owner_;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GetRecommendArticleData.RecommendArticleItemData article = (GetRecommendArticleData.RecommendArticleItemData) owner.adapter.getItem(position);
        BrowserActivity.openArticle(owner.getActivity(), article.id, article.url, article.title, article.cover, article.brief, article.uid, article.author);
    }
}
