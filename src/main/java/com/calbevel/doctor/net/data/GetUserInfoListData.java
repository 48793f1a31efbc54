/*
 * Request for a page of users with a keyword, the cursor fields page_flag, page_id and page_time,
 * and also a page_index. The reply, UserInfoData, holds total_num, hasnext and user_list.
 * UserInfoDataItem is also the entry type of GetRecommendDoctorData's reply, and UserInfoData is
 * the reply of GetUserInfoBatchData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetUserInfoListData extends BaseRequestData {
	public String keyword;
	/**
	 * to_uid is a long here and page_flag a short, whereas several other requests use String and
	 * int for these names.
	 */
	public long to_uid;
	public short page_flag;
	public long page_id;
	public long page_time;
	public int page_index;
	

	public GetUserInfoListData() {
    }

	@Override
	public Class getResponseDataClass() {
		return UserInfoData.class;
	}
	
	public static class UserInfoData extends BaseResponseData {
		public int total_num;
		public int hasnext;
		public UserInfoDataItem[] user_list;
	}
	
	public static class UserInfoDataItem {
		public String uid;
		public String nick_name;
		public String head;
		public String desp;
		public String real_name;
		public String hospital;
		public String department;
		public String title;
		public String field;
		public long time;
		public String auth_info;
		public int user_type;
		public int is_v;
		public String resume;

	}
	
}
