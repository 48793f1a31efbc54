/*
 * Request for a page of messages for to_uid filtered by message_type, paged by page_flag, page_id
 * and page_time. The reply, MessageListData, carries total_num, hasnext as an int, and the
 * message_list items.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetMessageListData extends BaseRequestData {

	public String to_uid;
	public int page_flag;
	public long page_id;
	public long page_time;
	public int message_type;
	
	public GetMessageListData() {
    }

	@Override
	public Class getResponseDataClass() {
		return MessageListData.class;
	}

	public static class MessageListData extends BaseResponseData {
		public int total_num;
		public int hasnext;
		public MessageItemData[] message_list;
	}
	
	public static class MessageItemData {
		public String message_id;
		public String content;
		public long time;
	}
}
