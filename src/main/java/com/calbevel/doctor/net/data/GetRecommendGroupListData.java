/*
 * Request for a page of recommended groups by page_index, reusing GetGroupListData's GroupListData
 * as the reply type rather than a type of its own.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

public class GetRecommendGroupListData extends BaseRequestData {

	public int page_index;
	
	public GetRecommendGroupListData() {
    }

	@Override
	public Class getResponseDataClass() {
		return GetGroupListData.GroupListData.class;
	}
}
