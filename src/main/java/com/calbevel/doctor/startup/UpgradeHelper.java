/*
 * Singleton that runs every update check on its own HandlerThread, off the caller's thread.
 * checkUpdate always posts UpgradeCheckTask, whose result reaches the registered
 * UpgradeResultListener. checkUpdateThrottled posts UpgradeUpdateTask on the first check of the
 * process and UpgradeForcedUpdateTask at most once per five minutes after that. All three tasks
 * call checkForceUpdate, which matches the installed version name against a comma-separated online
 * list, and call registerDialogListener when it matches.
 */
package com.calbevel.doctor.startup;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.calbevel.common.util.JsonMapper;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.image.Logger;

import java.util.StringTokenizer;

public class UpgradeHelper {

	private static UpgradeHelper instance = null;
	UpgradeResultListener resultListener = null;

	/**
	 * Static and shared by both check methods, in milliseconds. Zero means no check yet in this
	 * process; checkUpdate also updates it, so the throttle also counts from explicit checks.
	 */
	private static long lastCheckTime = 0 ;   //上次检查更新的时间
	private Runnable checkTask = new UpgradeCheckTask(this);

	private String versionName = null;

	// 子线程初始化(在使用前一定要调用getLooper()方法)
	private HandlerThread thread = null;
	/**
	 * Bound to the started thread's looper, so posted tasks run one at a time, in posting order,
	 * on that thread.
	 */
	private Handler handler = null;

	private boolean forceUpdate = false;
	
	private Runnable forcedUpdateTask = new UpgradeForcedUpdateTask(this);
	private Runnable updateTask = new UpgradeUpdateTask(this);

	private UpgradeHelper() {
		thread = new HandlerThread("UpgradeHelper");
		thread.start();
		// 获取Handler
		handler = new Handler(thread.getLooper());
	};

	public static synchronized UpgradeHelper getInstance() {
		if (instance == null) {
			instance = new UpgradeHelper();
		}
		return instance;
	}

	public void setResultListener(UpgradeResultListener resultListener) {
		this.resultListener = resultListener;
	}

	public String getVersionName() {
		// Cached after the first successful lookup; a failed lookup leaves it null, and the next
		// call tries again.
		if (this.versionName == null) {
			try {
				this.versionName = SMTApplication
						.getAppContext()
						.getPackageManager()
						.getPackageInfo(
								SMTApplication.getAppContext().getPackageName(),
								0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return this.versionName;
	}

	public void checkUpdate() {
		lastCheckTime = System.currentTimeMillis();
		handler.post(this.checkTask);
	}

	
	public void checkUpdateThrottled(){
		if (lastCheckTime == 0){
			lastCheckTime = System.currentTimeMillis();
			handler.post(this.updateTask);
		}else{
			long currentTime = System.currentTimeMillis();
			// 5 * 60 * 1000 = 300000 ms. With the last check at t, a call at t + 299999 does
			// nothing, and a call at t + 300000 posts the task.
			if (currentTime >= lastCheckTime + 5 * 60 * 1000){
				lastCheckTime = currentTime;
				handler.post(this.forcedUpdateTask);
			}
		}
	}
	final boolean checkForceUpdate() {
		boolean force = false;
		// Null when the parameter is absent; the method then returns false without parsing
		// anything.
		String modeStr = MobclickAgent.getConfigParams(SMTApplication.getAppContext(), "upgrade_mode_android_doctor");
		String currentName;
		try {
			PackageManager packageManager = SMTApplication.getAppContext().getPackageManager();
	    	PackageInfo packInfo = packageManager.getPackageInfo(
	    			SMTApplication.getAppContext().getPackageName(),
					0);
	    	currentName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			currentName = null;
		}
		
		Logger.log("UpgradeHelper", "update_mode = " + modeStr);
		Logger.log("UpgradeHelper", "curr_version_name = " + currentName);
		if (modeStr != null && currentName != null){			
			UpgradeConfig config = (UpgradeConfig) JsonMapper.fromJson(modeStr, UpgradeConfig.class);
			if (config != null && config.forceVersions != null){
				// Tokens must match the version name exactly: "1.2, 1.3" yields " 1.3", which does
				// not equal "1.3". Empty tokens, as in "1.2,,1.3", are skipped by StringTokenizer.
				StringTokenizer tokenizer = new StringTokenizer(config.forceVersions, ",");
				while (tokenizer.hasMoreTokens()) {
					String token = tokenizer.nextToken();
					if (token != null && token.equals(currentName)) {
						forceUpdate = true;
						force = true;
						break;
					}
				}
			}
			Logger.log("UpgradeHelper", "force = " + force);
		}
		return force;
	}
	
	/**
	 * Tasks call this before they invoke the update agent, so the dialog it shows uses
	 * UpgradeDialogListener for its buttons.
	 */
	final void registerDialogListener(){
		UmengUpdateAgent.setDialogListener(new UpgradeDialogListener(this));
	}


}
