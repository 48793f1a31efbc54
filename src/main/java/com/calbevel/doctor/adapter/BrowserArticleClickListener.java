/*
 * Opens an article in BrowserActivity when tapped, using the title, URL, body, image, description
 * and share data captured when the listener was built.
 */
package com.calbevel.doctor.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.calbevel.doctor.activity.BrowserActivity;

class BrowserArticleClickListener implements OnClickListener {
    
    final ChatAdapter adapter;
    
    final String title;
    final String content;
    final String url;
    final String image;
    final String description;
    final String shareUrl;
    final String shareTitle;
    
    /**
     * The constructor takes url before content, which differs from the field order; every argument
     * is a String, so swapped arguments still compile and show the wrong data.
     */
    BrowserArticleClickListener(ChatAdapter adapter, String title, String url, String content, String image, String description, String shareUrl, String shareTitle) {
        this.adapter = adapter;
        this.title = title;
        this.url = url;
        this.content = content;
        this.image = image;
        this.description = description;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
    }

    @Override
    public void onClick(View v) {
        // openArticle expects the order title, url, content, image, description, shareUrl,
        // shareTitle.
        BrowserActivity.openArticle(adapter.context, title, url, content, image, description, shareUrl, shareTitle);
    }

}
