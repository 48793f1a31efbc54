/*
 * Handles a page of personal tweets for the account info screen by appending items to tweetList
 * and preparing the next page request from the last item. Message 10 means the call failed or had
 * no data, 11 means an empty page, and 9 means new tweets were added.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetPersonalTweetsData;
import com.calbevel.doctor.net.data.GetPersonalTweetsData.TweetItemData;
import com.calbevel.doctor.net.data.GetPersonalTweetsData.TweetsListData;

class AccountInfoTweetsResponseListener implements BaseResponseListener {
	final AccountInfoActivity activity;

	AccountInfoTweetsResponseListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData requestData, int status, String message, BaseResponse response) {
		if (status != 0 || response.data == null) {
			this.activity.handler.sendEmptyMessage(10);
		} else if (((TweetsListData) response.data).tweet_list == null || ((TweetsListData) response.data).tweet_list.length == 0) {
			this.activity.handler.sendEmptyMessage(11);
		} else {
			// After the loop, page_time and page_id hold the last tweet's values, which become the
			// cursor for the next page.
			long page_time = 0;
			String page_id = null;
			for (TweetItemData item : ((TweetsListData) response.data).tweet_list) {
				this.activity.tweetList.add(item);
				page_time = item.time;
				page_id = item.tid;
			}
			synchronized (this.activity) {
				this.activity.pageCount++;
				// The request that produced this reply is reused as the next request, with
				// page_flag 2 and the cursor set; for example, a last tweet with tid "t9" and time
				// 1500 makes the next request continue from that tweet.
				this.activity.tweetsData = (GetPersonalTweetsData) requestData;
				this.activity.tweetsData.page_flag = 2;
				this.activity.tweetsData.page_id = page_id;
				this.activity.tweetsData.page_time = page_time;
			}
			this.activity.handler.sendEmptyMessage(9);
		}
	}
}
