/*
 * Opens AccountInfoActivity for a tweet's author when the view is clicked. The author's uid is
 * passed as a long under the extra "intent.account.uid", and the activity is started from the
 * owning adapter's context.
 */
package com.calbevel.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.AccountInfoActivity;
import com.calbevel.doctor.net.data.GetPersonalTweetsData;

class TweetClickListener implements View.OnClickListener {
	
	final ArticleListAdapter owner;
	final GetPersonalTweetsData.TweetItemData tweet;
	
	TweetClickListener(ArticleListAdapter owner, GetPersonalTweetsData.TweetItemData tweet) {
		this.owner = owner;
		this.tweet = tweet;
	}
	
	@Override
	public void onClick(View v) {
		try {
			// tweet.uid is a String. A null or non-numeric value throws NumberFormatException
			// here, and the catch below turns the click into only a logged stack trace.
			long uid = Long.parseLong(tweet.uid);
			Intent intent = new Intent(owner.context, AccountInfoActivity.class);
			intent.putExtra("intent.account.uid", uid);
			owner.context.startActivity(intent);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
