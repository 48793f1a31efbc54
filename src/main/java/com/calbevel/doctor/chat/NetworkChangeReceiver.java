/*
 * Connectivity receiver that makes NetworkMonitor reclassify the network with startup false, so
 * recovery or pause actions run.
 */
package com.calbevel.doctor.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.widget.ToastUtils;

class NetworkChangeReceiver extends BroadcastReceiver {
	final NetworkMonitor monitor;
	
	NetworkChangeReceiver(NetworkMonitor monitor) {
		this.monitor = monitor;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		monitor.updateNetworkType(false);
		// Reads the value the update just set and shows a short toast when the network is
		// disconnected.
		if(monitor.networkType == NetworkType.DISCONNECTED) {
        	ToastUtils.showToastResource(context, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
		}
	}
}
