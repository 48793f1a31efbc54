/*
 * Passes a click on a tweet row to the adapter's onFailure method, with the position and the
 * tweet's tid captured when the listener was made.
 */
package com.calbevel.doctor.adapter;

import android.view.View;

import com.calbevel.doctor.net.data.GetPersonalTweetsData;

class TweetItemClickListener implements View.OnClickListener
{
    final ArticleListAdapter adapter;
    final int position;
    final GetPersonalTweetsData.TweetItemData data;

    TweetItemClickListener(ArticleListAdapter adapter, int i, GetPersonalTweetsData.TweetItemData data)
    {
        this.adapter = adapter;
        this.position = i;
        this.data = data;
    }

    @Override
    public void onClick(View view)
    {
        // The tid is read from the stored item at click time, so the item must not be null.
        this.adapter.onFailure(this.position, this.data.tid);
    }
}
