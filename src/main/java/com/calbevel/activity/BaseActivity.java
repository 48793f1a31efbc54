/*
 * Base screen that keeps the most recently created activity in a static field and offers shared UI
 * helpers. A lazily built, non-cancelable loading popup and a separate message popup are each
 * reused for the activity's lifetime, while showToast(String) uses a system toast instead. On
 * every resume it cancels all notifications the app has posted. removeRestoredFragments lets
 * subclasses drop fragments that the system brought back.
 */
package com.calbevel.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.widget.Toast;

import com.calbevel.widget.StringIds;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.WidgetDrawableIds;
import com.calbevel.widget.popup.LoadingPopup;

import java.lang.reflect.Field;

public abstract class BaseActivity extends FragmentActivity
{
	/**
	 * Set in onCreate and cleared in onDestroy only if no newer activity has replaced it, so a
	 * late destroy of an older screen leaves the newer reference in place.
	 */
	public static Activity currentActivity = null;
	public String pageName;
	private LoadingPopup loadingDialog;
	private LoadingPopup toastDialog;
	
	/**
	 * Removes the fragments that the system restored into the container, for a screen that adds
	 * its own again.
	 */
	protected void removeRestoredFragments(int containerId)
	{
		FragmentManager fm = getSupportFragmentManager();
		Fragment restored;
		// executePendingTransactions applies each commit at once; without it findFragmentById
		// would keep returning the same fragment and the loop would not end.
		while ((restored = fm.findFragmentById(containerId)) != null)
		{
			fm.beginTransaction().remove(restored).commit();
			fm.executePendingTransactions();
		}
	}
	
	public void showLoading(int textId)
	{
		showLoading(getString(textId));
	}
	
	public void showLoading(String text)
	{
		if(loadingDialog == null)
		{
			loadingDialog = new LoadingPopup(this);
			loadingDialog.setCancelable(false);
		}
		
		loadingDialog.showLoading(text);
		loadingDialog.show(Gravity.CENTER);
	}
	
	public void showToast(String text, int id)
	{
		showToast(text, id, 2000, null);
	}
	
	/**
	 * Each call sets the dismiss listener it is given, so the short form passes null, and it shows
	 * the message through showDelayed with delay, which is 2000 in the short form.
	 */
	public void showToast(String text, int id, int delay, DialogInterface.OnDismissListener dismissListener)
	{
		if(toastDialog == null)
			toastDialog = new LoadingPopup(this);
		toastDialog.setOnDismissListener(dismissListener);
		toastDialog.showMessage(text, id);
		toastDialog.showDelayed(Gravity.CENTER, delay);
	}
	
	public void showLoadingDefault()
	{
		showLoading(getString(StringIds.loading));
	}
	
	public void showError(int textId)
	{
		showError(getString(textId));
	}
	
	public void showError(String text)
	{
		showToast(text, WidgetDrawableIds.icon_popup_error);
	}
	
	public void dismissLoading()
	{
		if(loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
	}
	
	public void showToast(int textId)
	{
		showToast(getString(textId));
	}
	
	public void showToast(String text)
	{
		ToastUtils.showToastText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	public void showLoadFailed()
	{
		showError(getString(StringIds.load_fail));
	}
	
	protected int getStatusBarHeight()
	{
		// Fallback in pixels, returned when the internal dimen class or its field can't be reached
		// by reflection.
		int statusHeight = 38;
		try
		{
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			String fieldName = "status_bar_height";
			Field field = c.getField(fieldName);
			int resId = Integer.parseInt(field.get(obj).toString());
			statusHeight = getResources().getDimensionPixelSize(resId);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return statusHeight;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		currentActivity = this;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (currentActivity == this)
		{
			currentActivity = null;
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	

}
