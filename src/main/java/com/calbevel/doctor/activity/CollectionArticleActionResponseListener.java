/*
 * Reports the result of an action on one collected article to the list activity's handler.
 */
package com.calbevel.doctor.activity;

import android.os.Message;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class CollectionArticleActionResponseListener implements BaseRequest.BaseResponseListener {

    final CollectionArticleListActivity activity;
    final int index;
    
	CollectionArticleActionResponseListener(CollectionArticleListActivity activity, int index) {
	    this.activity = activity;
	    this.index = index;
	}

	@Override
    public void onResponse(BaseRequestData request, int code, String msg, BaseResponse response) {
        if (0 == code) {
        	// Success posts message 4 with the article index in arg1, so the handler knows which
        	// row to update.
        	Message.obtain(activity.handler, 4, index, 0).sendToTarget();
        } else {
            // Failure posts message 5 with the server message text.
            activity.handler.sendTextMessage(5, msg);
        }
    }
}
