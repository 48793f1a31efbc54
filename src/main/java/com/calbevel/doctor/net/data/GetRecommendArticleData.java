/*
 * Request for a page of recommended articles chosen by page_index. The reply,
 * RecommendArticleListData, holds refresh_time, total_num, hasnext and two arrays, article_list
 * and banner_list. Banner and RecommendArticleItemData share cover, url, title and time fields but
 * are separate types.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetRecommendArticleData extends BaseRequestData {

	public int page_index;
	
	public GetRecommendArticleData() {
    }

	@Override
	public Class getResponseDataClass() {
		return RecommendArticleListData.class;
	}
	
	public static class RecommendArticleListData extends BaseResponseData {
		public long refresh_time;
		public int total_num;
		public int hasnext;
		public RecommendArticleItemData[] article_list;
		public Banner[] banner_list;
	}

	public static class Banner {
		public String cover;
		public String url;
		public String title;
		public long time;


	}

	public static class RecommendArticleItemData {
		public String id;
		public String title;
		public String cover;
		public String url;
		public long time;
		public String brief;
		public String author;
		public String uid;
		/**
		 * is_follow is an int flag, not a boolean.
		 */
		public int is_follow;
		public String author_head;
	}
}
