/*
 * Opens an article in the in-app browser when a row on the account screen is tapped. This happens
 * only while the activity's adapter is an ArticleAdapter; taps on rows from any other adapter are
 * ignored.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calbevel.doctor.adapter.ArticleAdapter;
import com.calbevel.doctor.net.data.GetPersonalTweetsData;

class AccountInfoItemClickListener implements AdapterView.OnItemClickListener {
    final AccountInfoActivity activity;

    AccountInfoItemClickListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.adapter instanceof ArticleAdapter) {
            GetPersonalTweetsData.TweetItemData tweet = (GetPersonalTweetsData.TweetItemData) activity.adapter.getItem(position);
            // The account's uid is sent as a string along with the tweet's fields.
            BrowserActivity.openArticle(activity, tweet.tid, tweet.url, tweet.title, tweet.cover, tweet.brief, String.valueOf(activity.accountInfo.uid), tweet.author);
        }
    }
}
