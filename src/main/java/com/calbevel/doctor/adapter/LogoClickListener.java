/*
 * Opens the account info screen for an article's author when the author logo is tapped. It behaves
 * the same as AuthorClickListener, which handles the name area.
 */
package com.calbevel.doctor.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calbevel.doctor.activity.AccountInfoActivity;
import com.calbevel.doctor.net.data.GetRecommendArticleData.RecommendArticleItemData;

class LogoClickListener implements OnClickListener {

    final RecommendArticleAdapter adapter;
	final RecommendArticleItemData article;
	
	LogoClickListener(RecommendArticleAdapter adapter, RecommendArticleItemData article) {
        this.adapter = adapter;
        this.article = article;
    }
	
    @Override
    public void onClick(View v) {
        // A null, empty or non-numeric uid makes parseLong throw; the exception is printed and no
        // screen opens.
        try {
            long uid = Long.parseLong(article.uid);
            Intent intent = new Intent(adapter.context, AccountInfoActivity.class);
            intent.putExtra("intent.account.uid", uid);
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
