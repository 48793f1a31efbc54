/*
 * Application class that does its setup only in the process named com.calbevel.doctor and returns
 * early in any other process. In that process it starts a background handler thread and
 * initialises logging, AppConfig, the image loaders, and the network and group listeners. It then
 * configures the chat client and the push and update agents, and finally registers
 * NewMessageReceiver. Static accessors expose the context, the handlers and the instance.
 * sendRequest creates a RequestManager on first use and wraps each request and listener before
 * queuing them.
 */
package com.calbevel.doctor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.NetworkMonitor;
import com.calbevel.image.ImageLoader;
import com.calbevel.image.ImageLoader2;
import com.calbevel.image.Logger;
import com.calbevel.net.ApiRequestHolder;
import com.calbevel.net.AuthenticatedRequest;
import com.calbevel.net.BaseRequest2;
import com.calbevel.net.LogoutAwareListener;
import com.calbevel.net.RequestManager;
import com.calbevel.net.ResponseListener;

import java.util.Iterator;
import java.util.List;

public class SMTApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns the name of the running process with this pid, or null when none matches or the
     * package lookup for that name throws.
     */
    @SuppressWarnings("rawtypes")
    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        ActivityManager.RunningAppProcessInfo info;
        while (i.hasNext()) {
            info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pid) {
                    // throws for process names that are not an installed package
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName,
                            PackageManager.GET_META_DATA));
                    return info.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * A Handler built without a looper binds to the looper of the thread that initialises this
     * class.
     */
    static Handler mainHandler = new Handler();

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Started only in the main process, so getWorkHandler returns null in other processes and
     * before onCreate.
     */
    private static HandlerThread workThread = new HandlerThread("HXThread");

    private static Handler workHandler;

    public static Handler getWorkHandler() {
        return workHandler;
    }

    private static SMTApplication instance;

    public static synchronized SMTApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the process check, so these are available in every process.
        instance = this;
        appContext = this;
        String processName = getProcessName(android.os.Process.myPid());
        if (processName == null || !processName.equalsIgnoreCase("com.calbevel.doctor")) {
            return;
        }
        // start must come before getLooper, which returns null for a thread that has not been
        // started.
        workThread.start();
        workHandler = new Handler(workThread.getLooper());

        Logger.init();

        AppConfig.init(this);

        ImageLoader2.getInstance().initCacheDir(this);
        ImageLoader.getInstance().init(this);

        NetworkMonitor.getInstance().startListening();

        GroupInfoManager.getInstance().registerGroupListener();

        EMChat.getInstance().init(this);
        EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
        chatOptions.setAcceptInvitationAlways(false);
        // The chat library's own notification, sound and vibration are turned off;
        // NewMessageReceiver posts notifications instead.
        chatOptions.setNotificationEnable(false);
        chatOptions.setNoticeBySound(false);
        chatOptions.setNoticedByVibrate(false);
        chatOptions.setUseSpeaker(true);
        chatOptions.setShowNotificationInBackgroud(false);
        EMChatManager.getInstance().addConnectionListener(new AppConnectionListener(this));

        // 启动推送
        PushAgent.getInstance(this).enable();
        UmengUpdateAgent.setUpdateOnlyWifi(false);

        registerMessageReceiver();
    }

    private void registerMessageReceiver() {
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance()
                .getNewMessageBroadcastAction());
        // Priority 1 puts this receiver ahead of default-priority receivers of the ordered
        // broadcast, which NewMessageReceiver may abort.
        intentFilter.setPriority(1);
        SMTApplication.getAppContext().registerReceiver(new NewMessageReceiver(), intentFilter);
    }

    private RequestManager requestManager;

    public void sendRequest(BaseRequest2 request, ResponseListener listener) {
        // Created on the first call and reused afterwards.
        if (requestManager == null) {
            requestManager = RequestManager.create(this);
        }
        // Each request is wrapped in AuthenticatedRequest, and its listener in
        // LogoutAwareListener, before being queued.
        ApiRequestHolder holder = new ApiRequestHolder(this, new AuthenticatedRequest(request),
                new LogoutAwareListener(listener));
        requestManager.addRequest(holder);
    }

}
