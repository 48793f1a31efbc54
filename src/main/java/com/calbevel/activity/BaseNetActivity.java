/*
 * Base screen for network work. sendRequest wraps each request in AuthenticatedRequest and its
 * listener in LogoutAwareListener, then queues both on a RequestManager that is created for this
 * activity on first use. ensureLoggedIn sends a logged-out user to LogoutHintActivity. Resume and
 * pause also report to the analytics agent, and resume notifies the chat manager and resets
 * ShortcutHelper.
 */
package com.calbevel.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.easemob.chat.EMChatManager;
import com.umeng.analytics.MobclickAgent;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.LogoutHintActivity;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.startup.ShortcutHelper;
import com.calbevel.net.ApiListener;
import com.calbevel.net.ApiRequestHolder;
import com.calbevel.net.AuthenticatedRequest;
import com.calbevel.net.BaseRequest2;
import com.calbevel.net.LogoutAwareListener;
import com.calbevel.net.RequestManager;
import com.calbevel.net.ResponseListener;

public class BaseNetActivity extends BaseActivity
{
	private RequestManager netManager;
	
	public void sendRequest(BaseRequest2 request, ResponseListener listener)
	{
		sendRequest(request, listener, null);
	}
	
	public void sendRequest(BaseRequest2 request, ResponseListener listener, ApiListener apiListener)
	{
		if(request != null)
		{
			// A null request is dropped silently. A null listener is replaced by an
			// EmptyNetCallback, so the wrapper always receives a non-null listener.
			if(listener == null)
				listener = new EmptyNetCallback(this);
			
			if(netManager == null)
				netManager = RequestManager.create(this);
			
			ApiRequestHolder requestHolder = new ApiRequestHolder(this, new AuthenticatedRequest(request), new LogoutAwareListener(listener));
			requestHolder.setListener(apiListener);
			netManager.addRequest(requestHolder);
		}
	}
	
	/**
	 * Returns false after starting LogoutHintActivity in a fresh task that clears the current one,
	 * with no transition animation; callers should stop their work on false.
	 */
	protected boolean ensureLoggedIn()
	{
		if(!AccountManager.getInstance().isLoggedIn())
		{
			Intent i = new Intent(this, LogoutHintActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			overridePendingTransition(R.anim.anim_no_anim, R.anim.anim_no_anim);
			return false;
		}
		
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
		ShortcutHelper.getInstance().reset();

		MobclickAgent.onResume(this);

		EMChatManager.getInstance().activityResumed();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		MobclickAgent.onPause(this);
	}
}
