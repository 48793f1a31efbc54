/*
 * Keeps the launcher-icon badge number in step with the app's unread counts. The singleton
 * registers listeners on AccountManager and ConversationManager when first created, and their
 * notifications call refreshBadge. The two local counters change through incrementMessageCount,
 * incrementNotifyCount and reset, which refresh only when a value actually changes. refreshBadge
 * sums all unread sources, and updateBadge broadcasts in the format chosen by the device
 * manufacturer; other devices get no broadcast.
 */
package com.calbevel.doctor.startup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.ConversationManager;

import java.util.List;

public class ShortcutHelper {
    private static ShortcutHelper instance = null;

    /**
     * Local counters added on top of the managers' unread counts; only reset brings them back to
     * zero.
     */
    private int messageCount;
    private int notifyCount;

    /**
     * Private, so the two listeners are registered once, through getInstance.
     */
    private ShortcutHelper() {
        AccountManager.getInstance().addObserver(new ShortcutDataListener(this));
        ConversationManager.getInstance().addListener(new ShortcutRefreshListener(this));
    }

    public static synchronized ShortcutHelper getInstance() {
        if (instance == null) {
            instance = new ShortcutHelper();
        }
        return instance;
    }

    // 搜索启动Activity
    private static String findLauncherActivity(Context context) {
        // Returns the class name of the first LAUNCHER activity whose package equals this app's,
        // ignoring case, or null when nothing matches or the query throws.
        PackageManager packageManager = context.getPackageManager();

        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        String name = null;
        try {
            final List<ResolveInfo> resolves = packageManager.queryIntentActivities(launchIntent, 0);
            for (ResolveInfo resolve : resolves) {
                if (resolve.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                    name = resolve.activityInfo.name;
                    break;
                }
            }
        } catch (Exception e) {
        }

        return name;
    }

    private static void updateBadge(int num) {
        Log.e("ShortCutHelper", "num=" + num);
        // Two manufacturer strings are checked, ignoring case. The first branch passes a fixed
        // short class name for the launcher activity; the second looks it up with
        // findLauncherActivity.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            updateXiaomiBadge(SMTApplication.getAppContext(), "activity.WelcomeActivity", num);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            updateSamsungBadge(SMTApplication.getAppContext(), num);
        }
    }

    /**
     * 小米快捷情形
     */
    private static void updateXiaomiBadge(Context context, String shortClassname, int num) {
        Log.e("ShortCutHelper", "xiaoMiShortCut....");
        Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
        localIntent.putExtra("android.intent.extra.update_application_component_name",
                context.getPackageName() + "/." + shortClassname);
        String notificationNum = String.valueOf(num);
        // Counts above 99 are sent as "99", and zero or negative counts as an empty string; 150
        // gives "99", 5 gives "5", 0 gives "".
        if (num > 0) {
            if (num > 99)
                notificationNum = "99";
        } else {
            notificationNum = "";
        }
        localIntent.putExtra("android.intent.extra.update_application_message_text", notificationNum);
        context.sendBroadcast(localIntent);
    }

    private static void updateSamsungBadge(Context context, int num) {
        Log.e("ShortCutHelper", "samsungShortCut....");
        // Capped only from above, so 120 becomes 99 while 7 and negative values pass through
        // unchanged.
        int badgeCount = Math.min(num, 99);
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());

        // Can be null when findLauncherActivity finds no match; it is put into the extra as is.
        intent.putExtra("badge_count_class_name", findLauncherActivity(context));
        context.sendBroadcast(intent);
    }

    private int setMessageCount(int count) {
        // Skips the broadcast when nothing changed: an increment always changes the value, but
        // reset on a counter already at zero does not refresh.
        if (messageCount != count) {
            messageCount = count;
            refreshBadge();
        }
        return messageCount;
    }

    private int setNotifyCount(int count) {
        if (notifyCount != count) {
            notifyCount = count;
            refreshBadge();
        }
        return notifyCount;
    }

    /* package */final void refreshBadge() {
        // Adds three ConversationManager counts, nine AccountManager counts and the two local
        // counters. For example, 2 unread chats, 1 new follower and messageCount 3 with all else
        // zero gives 6. There is no cap here; each broadcast sender caps on its own.
        int unreadTotal = ConversationManager.getInstance().getGroupUnreadCount()
                + ConversationManager.getInstance().getSystemUnreadCount()
                + ConversationManager.getInstance().getTotalUnreadCount()
                + AccountManager.getInstance().getUnreadFollower() + AccountManager.getInstance().getGroupApplyNum()
                + AccountManager.getInstance().getUnreadDoctorRecord()
                + AccountManager.getInstance().getConsultApplyNum()
                + AccountManager.getInstance().getUnreadApplyExpired()
                + AccountManager.getInstance().getUnreadConsultHistory()
                + AccountManager.getInstance().getUnreadCouponMessage()
                + AccountManager.getInstance().getUnreadMeetingMessage()
                + AccountManager.getInstance().getUnreadComment()
                + messageCount + notifyCount;

        updateBadge(unreadTotal);
    }

    /**
     * Returns the new counter value after the badge has been refreshed.
     */
    public int incrementMessageCount() {
        return setMessageCount(messageCount + 1);
    }

    public int incrementNotifyCount() {
        return setNotifyCount(notifyCount + 1);
    }

    public void reset() {
        // Each setter refreshes separately, so resetting two non-zero counters sends two
        // broadcasts.
        setMessageCount(0);
        setNotifyCount(0);
    }

}
