/*
 * Request for one user's data by to_uid, with AccountInfo as the reply type.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

public class GetUserInfoData extends BaseRequestData {
	public String to_uid;	

	public GetUserInfoData() {
    }

	@Override
	public Class getResponseDataClass() {
		return AccountInfo.class;
	}
}
