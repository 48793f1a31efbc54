/*
 * Request for one page of collections selected by page_index, whose reply holds an array of
 * MyCollectionListItem with an id, name and count. GetSelectCollectionData reuses
 * MyCollectionListItem for its own entries.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetMyCollectionData extends BaseRequestData {

	public int page_index;
	
	public GetMyCollectionData() {
    }

	@Override
	public Class getResponseDataClass() {
		return MyCollectionListData.class;
	}
	
	public static class MyCollectionListData extends BaseResponseData {
		public MyCollectionListItem[] collection_list;
	}

	public static class MyCollectionListItem {
		public String collection_id;
		public String collection_name;
		public int collection_num;
	}
}
