/*
 * Handles the account profile reply for the account info screen and passes the result to the
 * shared managers before signalling the screen. For the signed-in user the profile is stored and
 * saved in AccountManager; for other accounts, patient data refreshes the consult and patient
 * lists. Every successful reply also goes to UserInfoManager, and message 1 or 2 tells the screen
 * the outcome.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.AnalyticsTracker;
import com.calbevel.doctor.chat.ConsultListManager;
import com.calbevel.doctor.chat.PatientListManager;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.AccountInfo;

class AccountInfoUserResponseListener implements BaseResponseListener {
	final AccountInfoActivity activity;

	AccountInfoUserResponseListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData requestData, int status, String message, BaseResponse response) {
		if (status == 0) {
			this.activity.accountInfo = (AccountInfo) response.data;
			// A reply whose uid is 0 takes the uid the screen was opened with, so later lookups by
			// uid still match this account.
			if (this.activity.accountInfo.uid == 0) {
				this.activity.accountInfo.uid = this.activity.accountUid;
			}
			if (AccountManager.getInstance().isUid(this.activity.accountUid)) {
				AccountManager.getInstance().setAccountInfo(this.activity.accountInfo);
				AccountManager.getInstance().saveAccountInfo();
				AnalyticsTracker.getInstance().trackUserType(this.activity, 0);
			} else {
				// Only user_type 0 with patient_info feeds the lists: the consult entry is updated
				// only when consult_state is 1, while the patient entry is updated whenever this
				// branch runs.
				if (this.activity.accountInfo.user_type == 0 && this.activity.accountInfo.patient_info != null) {
					if (this.activity.accountInfo.consult_info != null && this.activity.accountInfo.consult_info.consult_state == 1) {
						ConsultListManager.getInstance().updateConsultInfo(this.activity.accountInfo.consult_info, this.activity.accountInfo.real_name, this.activity.accountInfo.nick_name,
								this.activity.accountInfo.head, this.activity.accountInfo.patient_info.sex, this.activity.accountInfo.patient_info.age, this.activity.accountInfo.patient_info.patient_type);
					}
					PatientListManager.getInstance().updatePatient(String.valueOf(this.activity.accountInfo.uid), this.activity.accountInfo.real_name, this.activity.accountInfo.nick_name,
							this.activity.accountInfo.head, this.activity.accountInfo.patient_info.sex, this.activity.accountInfo.patient_info.age, this.activity.accountInfo.patient_info.patient_type);
				}
				// Analytics records 0 for the signed-in user's own account, 1 for user_type 0, and
				// 2 for any other type.
				AnalyticsTracker.getInstance().trackUserType(this.activity,
						this.activity.accountInfo.user_type == 0 ? 1 : 2);
			}
			UserInfoManager.getInstance().updateFromAccount(this.activity.accountInfo);
			this.activity.handler.sendEmptyMessage(1);
		} else {
			this.activity.handler.sendEmptyMessage(2);
		}
	}
}
