/*
 * Request for several users at once, with all ids in one String, uids. The reply reuses
 * GetUserInfoListData.UserInfoData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

public class GetUserInfoBatchData extends BaseRequestData {

	public String uids;

	public GetUserInfoBatchData() {

	}

	@Override
	public Class getResponseDataClass() {
		return GetUserInfoListData.UserInfoData.class;
	}
}
