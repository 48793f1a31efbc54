/*
 * Handles the reply to a consult comments request for the account info screen by appending
 * comments, advancing the page counter and signalling the screen's handler. Each outcome has its
 * own message code: 13 for a failed call or missing data, 14 for an empty comment list, and 12
 * after new comments were stored.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetConsultComments.Comment;
import com.calbevel.doctor.net.data.GetConsultComments.ConsultCommentListData;

class AccountInfoCommentsResponseListener implements BaseResponseListener {
	final AccountInfoActivity activity;

	AccountInfoCommentsResponseListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData requestData, int status, String message, BaseResponse response) {
		if (status != 0 || response.data == null) {
			this.activity.handler.sendEmptyMessage(13);
		} else if (((ConsultCommentListData) response.data).comment_list == null || ((ConsultCommentListData) response.data).comment_list.length <= 0) {
			this.activity.handler.sendEmptyMessage(14);
		} else {
			for (Comment c : ((ConsultCommentListData) response.data).comment_list) {
				this.activity.commentList.add(c);
			}
			// The page counter and the next request's page_index change together under the
			// activity's lock, so readers see a matching pair; for example, pageCount 2 becomes 3
			// and page_index is set to 3.
			synchronized (this.activity) {
				this.activity.pageCount++;
				this.activity.consultComments.page_index = this.activity.pageCount;
			}
			// Tags are replaced only when the reply carries a non-empty tag list, so an empty or
			// missing list keeps the earlier tags.
			if (((ConsultCommentListData) response.data).tag_list != null && ((ConsultCommentListData) response.data).tag_list.length > 0) {
				this.activity.consultTags = ((ConsultCommentListData) response.data).tag_list;
			}
			this.activity.handler.sendEmptyMessage(12);
		}
	}
}
