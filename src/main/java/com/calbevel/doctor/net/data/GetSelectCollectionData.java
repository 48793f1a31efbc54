/*
 * Request for a page of collections by page_index. Its reply, SelectCollectionData, adds total_num
 * and reuses GetMyCollectionData.MyCollectionListItem for each entry, unlike MyCollectionListData,
 * which has no total.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetSelectCollectionData extends BaseRequestData {

	public int page_index;
	
	public GetSelectCollectionData() {
    }

	@Override
	public Class getResponseDataClass() {
		return SelectCollectionData.class;
	}
	

	public static class SelectCollectionData extends BaseResponseData {
		public int total_num;
		public GetMyCollectionData.MyCollectionListItem[] collection_list;
	}
}
