/*
 * Appends one page of consult comments to the service description activity and moves forward the
 * page index used by the next comments query. The handler receives message 3 after rows are added,
 * 5 when the page is empty, and 4 on error.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetConsultComments;

class ConsultServiceDespCommentsListener implements BaseRequest.BaseResponseListener {
    final ConsultServiceDespActivity activity;

    ConsultServiceDespCommentsListener(ConsultServiceDespActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseRequestData req, int errno, String error, BaseResponse data) {
        if (errno == 0 && data.data != null) {
            GetConsultComments.ConsultCommentListData listData = (GetConsultComments.ConsultCommentListData) data.data;
            if (listData.comment_list != null && listData.comment_list.length > 0) {
                for (GetConsultComments.Comment comment : listData.comment_list) {
                    activity.comments.add(comment);
                }
                // The counter and the query's page_index change together under the activity's
                // lock. For example, a count of 1 becomes 2, and the next query asks for page 2.
                synchronized (activity) {
                    activity.pageCount++;
                    activity.commentsQuery.page_index = activity.pageCount;
                }
                // Tags are replaced only when the page brings a non-empty list; otherwise the
                // earlier tags stay.
                if (listData.tag_list != null && listData.tag_list.length > 0) {
                    activity.tags = listData.tag_list;
                }
                activity.handler.sendEmptyMessage(3);
            } else {
                activity.handler.sendEmptyMessage(5);
            }
        } else {
            activity.handler.sendEmptyMessage(4);
        }
    }
}
