/*
 * Request with no fields whose reply, ReminderNum, carries unread and pending counts, two refresh
 * times, a response_time and new_record_uids. That array holds NewRecordReminder pairs of uid and
 * update_time.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetReminderData extends BaseRequestData {

	public GetReminderData() {
    }

	@Override
	public Class getResponseDataClass() {
		return ReminderNum.class;
	}

	public static class ReminderNum extends BaseResponseData {
		public int unread_consult_history_num;
		public int unread_dp_relation_num;
		public int unread_comment_num;
		public int group_apply_num;
		public int consult_apply_num;
		public int unread_apply_expired_num;
		public int unread_coupon_message_num;
		public int unread_follower_num;
		public int unread_meeting_message_num;
		public long article_refresh_time;
		public long patient_refresh_time;
		/**
		 * Starts null when nothing is assigned, like every array field in these replies.
		 */
		public NewRecordReminder[] new_record_uids;

		public long response_time;
	}

	public static class NewRecordReminder {
		public String uid;
		public long update_time;
	}
}
