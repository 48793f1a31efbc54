/*
 * Request for a page of tweets for to_uid. The reply, TweetsListData, holds total_num, hasnext and
 * a tweet_list of TweetItemData entries.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetPersonalTweetsData extends BaseRequestData {

	public String to_uid;
	public int page_flag;
	/**
	 * page_id is a String here, while GetMyPatientListData and GetMessageListData use long for the
	 * same-named field.
	 */
	public String page_id;
	public long page_time;
	public GetPersonalTweetsData() {
	}

	@Override
	public Class getResponseDataClass() {
		return TweetsListData.class;
	}

	public static class TweetsListData extends BaseResponseData {
		public int total_num;
		public int hasnext;
		public TweetItemData[] tweet_list;
	}
	
	public static class TweetItemData {
		public String tid;
		public String title;
		public String brief;
		public String cover;
		public String url;
		public String author;
		public String deputy;
		public String uid;
		/**
		 * state starts at 1 and keeps that value when none is assigned.
		 */
		public int state = 1;
		public String author_head;
		public long time;
	}
}
