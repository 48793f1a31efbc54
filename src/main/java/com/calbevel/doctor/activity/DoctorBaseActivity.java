/*
 * Base activity that gives subclasses a handler delivering messages to their onMessage and cancels
 * every request registered through addRequest when the activity is destroyed.
 */
package com.calbevel.doctor.activity;

import android.os.Bundle;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.startup.MessageCallback;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class DoctorBaseActivity extends BaseNetActivity implements
		MessageCallback {

	protected ActivityHandler handler;
	private ArrayList requests = new ArrayList();

	protected void addRequest(BaseRequest request) {
		if (null != request) {
			requests.add(request);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler exists only after this runs, so subclasses can use it only once
		// super.onCreate has returned.
		handler = new ActivityHandler(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Each tracked request is cancelled, then the list is emptied so no references to them
		// remain.
		Iterator it = requests.iterator();
		while (it.hasNext()) {
			BaseRequest request = (BaseRequest) it.next();
			if (null != request) {
				request.cancelRequest();
			}
		}
		requests.clear();
	}

}
