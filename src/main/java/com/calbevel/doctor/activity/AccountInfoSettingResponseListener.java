/*
 * Handles the doctor profile reply for the account settings screen by copying name, hospital,
 * department, title and head into the activity's fields and then signalling its handler.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetDoctorAuthInfoData.DoctorProfile;

class AccountInfoSettingResponseListener implements BaseResponseListener {
	final AccountInfoSettingActivity activity;

	AccountInfoSettingResponseListener(AccountInfoSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData requestData, int status, String message, BaseResponse response) {
		// On success, message 9 is sent even when the reply has no data, so the screen refreshes
		// with the fields it already held.
		if (status == 0) {
			if (response != null && response.data != null) {
				this.activity.nickName = ((DoctorProfile) response.data).real_name;
				this.activity.hospital = ((DoctorProfile) response.data).hospital;
				this.activity.department = ((DoctorProfile) response.data).department;
				this.activity.jobTitle = ((DoctorProfile) response.data).title;
				this.activity.headUrl = ((DoctorProfile) response.data).head;
			}
			this.activity.handler.sendEmptyMessage(9);
		} else {
			// On failure, the server message travels with code 10 so the screen can show it.
			this.activity.handler.sendTextMessage(10, message);
		}
	}
}
