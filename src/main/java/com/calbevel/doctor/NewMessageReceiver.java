/*
 * Handles the chat library's new-message broadcast while the app is in the background by turning
 * the message into a status-bar notification. The action, foreground state and notification
 * preference are checked before the broadcast is aborted. After that, a group block, a content
 * type or MsgUtil handling can still end it silently. Messages of type 3 or 2 share notification
 * id 2001 and one ShortcutHelper counter, while all others share id 2000 and a second counter. A
 * tap opens SplashActivity with extras naming the home screen when several messages are pending,
 * or the single chat otherwise.
 */
package com.calbevel.doctor;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EasyUtils;
import com.calbevel.doctor.activity.SplashActivity;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.startup.ShortcutHelper;
import com.calbevel.doctor.util.MsgUtil;

public class NewMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getAction().equalsIgnoreCase(
                EMChatManager.getInstance().getNewMessageBroadcastAction())) {
            return;
        }

        if(EasyUtils.isAppRunningForeground(context)) {
            return;
        }

        if (!Preferences.getInstance().getFlag("preferences_msg_notification_enable")) {
            return;
        }

        // Aborting only after the checks above means that an early return lets the ordered
        // broadcast carry on to lower-priority receivers.
        abortBroadcast();

        String from = intent.getStringExtra("from");
        String msgId = intent.getStringExtra("msgid");

        EMMessage message = EMChatManager.getInstance().getMessage(msgId);
        if (message != null) {

            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                String groupId = message.getTo();
                if (Preferences.getInstance().isGroupBlocked(groupId)) {
                    return;
                }
                // For group messages the group id replaces the sender that is passed to
                // MsgUtil.handleMessageReceive.
                from = groupId;
            }

            int contentType = 0;
            // If reading the attribute throws, contentType stays 0, which matches none of the
            // content types tested below.
            try {
                contentType = message.getIntAttribute("msg.content.type");
            } catch (EaseMobException e) {
            }

            // Type 3 messages with content type 30 are dropped with no notification and no count
            // change.
            if (MsgUtil.getMsgType(message) == 3
                    && contentType == 30) {
                return;
            }
            // A true result ends handling before either counter is incremented.
            if (MsgUtil.handleMessageReceive(message, contentType, from)) {
                return;
            }

            NotificationManager notificationManager = (NotificationManager) SMTApplication
                    .getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.icon_small)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon))
                    .setWhen(System.currentTimeMillis()).setAutoCancel(true);

            // consult (3) and visit (2) messages share a separate notification
            boolean isImportantMessage = false;
            int msgType = MsgUtil.getMsgType(message);
            if (msgType == 3 || msgType == 2) {
                isImportantMessage = true;
            }
            int count = 0;
            if (isImportantMessage) {
                // The returned count appears in the text and decides below whether a tap opens the
                // home screen (above 1) or the chat itself.
                count = ShortcutHelper.getInstance().incrementNotifyCount();
            } else {
                count = ShortcutHelper.getInstance().incrementMessageCount();
            }
            // A fixed id per category makes each new notification replace the earlier one of its
            // kind.
            int notifyId = isImportantMessage ? 2001 : 2000;

            String text;
            // Content types 17 and 18 take precedence over the chat type and message type when
            // choosing the text.
            if (contentType == 17) {
                text = context.getString(R.string.notify_prefix, count)
                        + context.getString(R.string.notify_send_hongbao_msg);
            } else if (contentType == 18) {
                text = context.getString(R.string.notify_prefix, count)
                        + context.getString(R.string.notify_get_hongbao_msg);
            } else {
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    if (msgType == 3) {
                        text = context.getString(R.string.notify_prefix, count)
                                + context.getString(R.string.notify_consult_msg);
                    } else if (msgType == 2) {
                        text = context.getString(R.string.notify_prefix, count)
                                + context.getString(R.string.notify_visit_msg);
                    } else {
                        text = context.getString(R.string.notify_prefix, count)
                                + context.getString(R.string.notify_group_msg);
                    }
                } else {
                    text = context.getString(R.string.notify_prefix, count)
                            + context.getString(R.string.notify_chat_msg);
                }
            }
            builder.setTicker(text);
            builder.setContentText(text);
            builder.setContentTitle(context.getString(R.string.app_name));

            Intent intentMessage = new Intent(context, SplashActivity.class);
            int type = MsgUtil.getMsgType(message);
            // Type 0 sessions are keyed by sender, the others by getTo(); e.g. one pending type 2
            // message opens ChatActivity with session type 2, and a second opens HomeActivity on
            // tab 3.
            if (type == 0) {
                if (count > 1) {
                    intentMessage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentMessage.putExtra("INTENT_TARGET", "com.calbevel.doctor.activity.HomeActivity");
                    intentMessage.putExtra("intent.home.tab", 0);
                } else {
                    intentMessage.putExtra("intent.session.id", message.getFrom());
                    intentMessage.putExtra("INTENT_TARGET", "com.calbevel.doctor.activity.ChatActivity");
                    intentMessage.putExtra("intent.session.type", 0);
                }
            } else {
                int msgTab;
                int intentMsgType;
                if (type == 2) {
                    msgTab = 3;
                    intentMsgType = 2;
                } else if (type == 3) {
                    msgTab = 2;
                    intentMsgType = 3;
                } else {
                    msgTab = 0;
                    intentMsgType = 1;
                }

                if (count > 1) {
                    intentMessage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentMessage.putExtra("INTENT_TARGET", "com.calbevel.doctor.activity.HomeActivity");
                    intentMessage.putExtra("intent.home.tab", msgTab);
                } else {
                    intentMessage.putExtra("intent.session.id", message.getTo());
                    intentMessage.putExtra("INTENT_TARGET", "com.calbevel.doctor.activity.ChatActivity");
                    intentMessage.putExtra("intent.session.type", intentMsgType);
                }
            }
            // The notification id is also the request code, and FLAG_UPDATE_CURRENT overwrites
            // that pending intent's extras, so the latest message's target wins.
            builder.setContentIntent(PendingIntent.getActivity(context, notifyId, intentMessage,
                    PendingIntent.FLAG_UPDATE_CURRENT));

            notificationManager.notify(notifyId, builder.getNotification());
        }
    }
}
