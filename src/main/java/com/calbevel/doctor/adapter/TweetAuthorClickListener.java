/*
 * Opens AccountInfoActivity for a tweet's author when the view is clicked, using the adapter's
 * context and the item captured at construction.
 */
package com.calbevel.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.AccountInfoActivity;
import com.calbevel.doctor.net.data.GetPersonalTweetsData;

class TweetAuthorClickListener implements View.OnClickListener {
    final ArticleListAdapter adapter;
    final GetPersonalTweetsData.TweetItemData item;

    TweetAuthorClickListener(ArticleListAdapter adapter, GetPersonalTweetsData.TweetItemData data) {
        this.adapter = adapter;
        this.item = data;
    }

    @Override
    public void onClick(View v) {
        try {
            // The uid string must parse as a long. A null or non-numeric uid throws, and the catch
            // turns the click into a no-op apart from the printed stack trace.
            long uid = Long.parseLong(item.uid);
            Intent intent = new Intent(adapter.context, AccountInfoActivity.class);
            // The account screen receives the uid as a long extra under the key
            // "intent.account.uid".
            intent.putExtra("intent.account.uid", uid);
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
