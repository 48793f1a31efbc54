/*
 * Request for a single tweet by tid. Its reply, TweetData, has a full content field in addition to
 * the brief, cover, url, author and time also found on list items.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetTweetInfo extends BaseRequestData {

	public String tid;

	public GetTweetInfo() {
	}

	@Override
	public Class getResponseDataClass() {
		return TweetData.class;
	}

	public static class TweetData extends BaseResponseData {
		public String tid;
		public String title;
		public String deputy;
		public String cover;
		public String url;
		public String content;
		public String brief;
		public String author;
		public String author_head;
		public long time;
	}
	
}
