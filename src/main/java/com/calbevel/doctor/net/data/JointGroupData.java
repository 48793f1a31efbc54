/*
 * Request carrying group_id, to_uid and opt, with plain BaseResponseData as its reply type. The
 * three constructors chain down to the last one, which assigns all fields.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class JointGroupData extends BaseRequestData {
	public String group_id;

	public String to_uid;

	public int opt;

	public JointGroupData(String groupId) {
		// Delegates with opt 0, so new JointGroupData("g") ends up with group_id "g", opt 0 and
		// to_uid set to the current account's uid as text.
		this(groupId, 0);
	}

	public JointGroupData(String groupId, int opt) {
		// String.valueOf turns the uid from AccountManager into text for the String to_uid field.
		this(groupId, String.valueOf(AccountManager.getInstance().getUid()), opt);
	}

	public JointGroupData(String groupId, String uid, int opt) {
		this.group_id = groupId;
		this.to_uid = uid;
		this.opt = opt;
	}

	@Override
	public Class getResponseDataClass() {
		return BaseResponseData.class;
	}
}
