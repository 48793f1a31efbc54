/*
 * Receives the batch group info result and posts it to the manager's handler, so the shared sets
 * change only on that thread.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

import java.util.HashSet;

class GroupRequestListener implements BaseRequest.BaseResponseListener {

	final GroupInfoManager manager;
	final HashSet requestedIds;
	
	GroupRequestListener(GroupInfoManager manager, HashSet requestedIds) {
		this.manager = manager;
		this.requestedIds = requestedIds;
	}
	
	@Override
	public void onResponse(BaseRequestData requestData, int code,
			String message, BaseResponse response) {
		//get groupinfo list
		if( 0 == code ) {
			// Code 0 means success; any other code marks all requestedIds as failed through
			// RequestFailedTask.
			manager.handler.post( new GroupInfoResponseTask(this,response) );
		} else {
			//request has error
			manager.handler.post( new RequestFailedTask(this) );
		}
	}

}
