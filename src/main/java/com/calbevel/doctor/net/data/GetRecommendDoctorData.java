/*
 * Request for a page of recommended doctors by page_index. Its reply reuses
 * GetUserInfoListData.UserInfoDataItem for each user_list entry, so changing that item type
 * changes this reply too.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetRecommendDoctorData extends BaseRequestData {

	public int page_index;
	
	public GetRecommendDoctorData() {
    }

	@Override
	public Class getResponseDataClass() {
		return RecommendDoctorData.class;
	}
	
	public static class RecommendDoctorData extends BaseResponseData {
		public int total_num;
		public int hasnext;
		public GetUserInfoListData.UserInfoDataItem[] user_list;
	}
}
