/*
 * Handles one page of the message list, appending its messages to the activity. When more messages
 * remain, it reuses the request data with a cursor taken from the last message. It sends message 1
 * after such a page, 3 at the end of the list and 2 on failure.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetMessageListData;

class MessageListResponseListener implements BaseRequest.BaseResponseListener {
    final MessageListActivity activity;

    MessageListResponseListener(MessageListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(BaseRequestData data, int status, String message, BaseResponse response) {
        if (status == 0) {
            // The last page is reached when hasnext is 0 or the list is null or empty. Any
            // messages that page carries are still added before message 3 is sent.
            if (((GetMessageListData.MessageListData) response.data).hasnext == 0 || ((GetMessageListData.MessageListData) response.data).message_list == null || ((GetMessageListData.MessageListData) response.data).message_list.length == 0) {
                if (((GetMessageListData.MessageListData) response.data).message_list != null) {
                    for (GetMessageListData.MessageItemData item : ((GetMessageListData.MessageListData) response.data).message_list) {
                        activity.messages.add(item);
                    }
                }

                activity.handler.sendEmptyMessage(3);
                return;
            }

            GetMessageListData.MessageItemData[] mList = ((GetMessageListData.MessageListData) response.data).message_list;
            long lastTime = 0;
            String lastId = null;
            // The final message's time and id become page_time and page_id for the next call. For
            // example, a last message with id "77" and time 300 gives page_id 77 and page_time
            // 300.
            for (GetMessageListData.MessageItemData item : mList) {
                activity.messages.add(item);
                lastTime = item.time;
                lastId = item.message_id;
            }

            // The request, its cursor and the page counter change together under the activity
            // lock. message_type is copied again from the activity each time. An id that is not
            // numeric leaves page_id as it was.
            synchronized (activity) {
                ++activity.lastPage;
                activity.requestData = (GetMessageListData) data;
                activity.requestData.page_flag = 2;
                activity.requestData.page_time = lastTime;
                activity.requestData.message_type = activity.messageType;
                try {
                    activity.requestData.page_id = Long.parseLong(lastId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }

}
