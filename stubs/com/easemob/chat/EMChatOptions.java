/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: the chat options. The
 * stand-in posts no notifications and plays no sounds itself, so the setters only keep the values.
 */
package com.easemob.chat;

public class EMChatOptions {

    private boolean acceptInvitationAlways = true;
    private boolean notificationEnable = true;
    private boolean noticeBySound = true;
    private boolean noticedByVibrate = true;
    private boolean useSpeaker = true;
    private boolean showNotificationInBackground = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setNotificationEnable(boolean value) {
        notificationEnable = value;
    }

    public void setNoticeBySound(boolean value) {
        noticeBySound = value;
    }

    public void setNoticedByVibrate(boolean value) {
        noticedByVibrate = value;
    }

    public void setUseSpeaker(boolean value) {
        useSpeaker = value;
    }

    public boolean getUseSpeaker() {
        return useSpeaker;
    }

    public void setShowNotificationInBackgroud(boolean value) {
        showNotificationInBackground = value;
    }
}
