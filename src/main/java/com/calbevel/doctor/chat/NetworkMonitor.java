/*
 * Singleton that classifies connectivity as WIFI, MOBILE or DISCONNECTED from the Wi-Fi and mobile
 * network states. The constructor classifies once with startup true, which skips all side effects.
 * startListening registers a NetworkChangeReceiver that reclassifies on each connectivity
 * broadcast with startup false. In that case, reaching a connected state re-fires heartbeats and
 * retries group and user lookups, and losing connectivity pauses heartbeats.
 */
package com.calbevel.doctor.chat;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.calbevel.doctor.SMTApplication;
import com.calbevel.image.Logger;

public class NetworkMonitor {
	private static final String TAG = NetworkMonitor.class.getName();

	private ConnectivityManager connectivityManager = null;
	private static NetworkMonitor instance = null;
	
	/**
	 * The last classification. It keeps its previous value when no branch matches, and stays null
	 * if the constructor's pass matched none.
	 */
	NetworkType networkType;

	public static synchronized NetworkMonitor getInstance() {
		if (instance == null) {
			instance = new NetworkMonitor();
		}
		
		return instance;
	}
	
	final void updateNetworkType(boolean startup) {
		State wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		State mobileState = null;
		try {
			mobileState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// With mobileState null the mobile branch cannot match, so Wi-Fi alone decides between
		// WIFI and DISCONNECTED.
		if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {
			networkType = NetworkType.MOBILE;
			
			// Recovery runs only for a logged-in user, in this order: heartbeats, failed groups,
			// pending user info, then missing group info.
			if(!startup && AccountManager.getInstance().isLoggedIn()) {
				HeartBeatManager.getInstance().triggerAll();
				GroupInfoManager.getInstance().retryFailedGroups();
				UserInfoManager.getInstance().refreshPending();
				GroupInfoManager.getInstance().fetchMissingGroupInfo();
			}
		} else if (wifiState != null && NetworkInfo.State.CONNECTED != wifiState && (mobileState == null || NetworkInfo.State.CONNECTED != mobileState)) {
			networkType = NetworkType.DISCONNECTED;
			
			// Pausing happens whether or not a user is logged in.
			if(!startup) {
				HeartBeatManager.getInstance().pauseAll();
			}
		} else if (wifiState != null && NetworkInfo.State.CONNECTED == wifiState) {
			networkType = NetworkType.WIFI;
			
			if(!startup && AccountManager.getInstance().isLoggedIn()) {
				HeartBeatManager.getInstance().triggerAll();
				GroupInfoManager.getInstance().retryFailedGroups();
				UserInfoManager.getInstance().refreshPending();
				GroupInfoManager.getInstance().fetchMissingGroupInfo();
			}
		}
		
		Logger.log(TAG, "mStatus = " + networkType);
	}
	
	private NetworkMonitor() {
        connectivityManager = (ConnectivityManager) SMTApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        updateNetworkType(true);
	}
	
	public void startListening() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        SMTApplication.getAppContext().registerReceiver(new NetworkChangeReceiver(this), intentFilter);		
	}	
	
	public NetworkType getNetworkType() {
		return networkType;
	}

	/**
	 * Asks the system for the active network directly instead of using networkType.
	 */
	public boolean isNetworkAvailable() {
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}

		return false;
	}

}
