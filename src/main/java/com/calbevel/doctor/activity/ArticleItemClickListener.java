/*
 * Opens the tapped recommended article in the browser activity, reading the item from the article
 * adapter by its list position.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calbevel.doctor.net.data.GetRecommendArticleData;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendArticleListActivity activity;

    ArticleItemClickListener(final RecommendArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every adapter item is a RecommendArticleItemData. Its id, link, title,
        // cover, brief, uid and author are all passed on.
        GetRecommendArticleData.RecommendArticleItemData data = (GetRecommendArticleData.RecommendArticleItemData) activity.articleAdapter
                .getItem(position);
        BrowserActivity.openArticle(activity, data.id, data.url, data.title, data.cover, data.brief, data.uid,
                data.author);
    }

}
