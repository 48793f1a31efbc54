/*
 * Sends usage events to the Umeng analytics service through MobclickAgent, using a lazily created
 * singleton. Most events attach the current account uid from AccountManager, either as the event
 * label or in a parameter map. Group-message events also carry the group id, and share events add
 * a compact date string.
 */
package com.calbevel.doctor.chat;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 友盟后台数据跟踪
 */
public class AnalyticsTracker
{
    private static AnalyticsTracker instance = null;

    private AnalyticsTracker()
    {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AnalyticsTracker getInstance()
    {
        if (instance == null)
        {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void trackUserType(Context context, int type)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        // The type is sent as its decimal string under the AccountInfo event.
        params.put("user_type", String.valueOf(type));
        MobclickAgent.onEvent(context, "AccountInfo", params);
    }

    public void trackEvent(Context context, String eventid)
    {
        // Here the uid is passed as the event's single label value, not inside a parameter map.
        MobclickAgent.onEvent(context, eventid, String.valueOf(AccountManager.getInstance().getUid()));
    }

    public void trackShareEvent(Context context, int msgtype)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(AccountManager.getInstance().getUid()));
        Calendar cal = Calendar.getInstance();
        // Year, month and day are appended as plain numbers without padding. The month becomes
        // one-based after adding 1 to Calendar's zero-based value, so month 3 and day 7 add the
        // digits "37".
        StringBuilder sb = new StringBuilder();
        sb.append(cal.get(Calendar.YEAR))
                .append(cal.get(Calendar.MONTH) + 1)
                .append(cal.get(Calendar.DAY_OF_MONTH));
        params.put("date", sb.toString());
        // Message types 1, 2 and 3 each select a share event; any other type sends nothing.
        switch (msgtype){
            case 1:
                MobclickAgent.onEvent(context, "ShareFingerBlood", params);
                break;
            case 2:
                MobclickAgent.onEvent(context, "ShareFingerBlood_Item", params);
                break;
            case 3:
                MobclickAgent.onEvent(context, "ShareCgm", params);
                break;
        }
    }

    /**
     * The three group-message trackers differ only in event name, and each sends uid and groupid.
     */
    public void trackMonitorGroupMsg(Context context, String gid)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(AccountManager.getInstance().getUid()));
        params.put("groupid", gid);
        MobclickAgent.onEvent(context, "MonitorGroupMsg", params);
    }

    public void trackConsultGroupMsg(Context context, String gid)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(AccountManager.getInstance().getUid()));
        params.put("groupid", gid);
        MobclickAgent.onEvent(context, "ConsultGroupMsg", params);
    }

    public void trackChatGroupMsg(Context context, String gid)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(AccountManager.getInstance().getUid()));
        params.put("groupid", gid);
        MobclickAgent.onEvent(context, "ChatGroupMsg", params);
    }
}
