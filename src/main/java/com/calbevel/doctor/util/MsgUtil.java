/*
 * Builds, sends, classifies and summarizes chat messages on top of the EMChatManager and EMMessage
 * chat SDK. Outgoing share messages are built by createTxtMessage, which sets the chat type, the
 * monitor marker and a text body. They then get content-type attributes, are sent through
 * sendMessage and are counted by statisticMessage. Incoming messages are classified by getMsgType
 * from the chat type, the monitor attribute and the group id, and handleMessageReceive uses that
 * class plus the content type to drop messages, remove groups or prefetch user info.
 * getMessageDigest turns a message into a one-line preview, with getMsgContent supplying the text
 * for plain messages.
 */
package com.calbevel.doctor.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContact;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.MessageEncoder;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.calbevel.image.Logger;
import com.calbevel.doctor.R;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.ConversationManager;
import com.calbevel.doctor.chat.AnalyticsTracker;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.chat.GroupInfoManager;

import java.io.IOException;
import java.util.List;

public class MsgUtil {

    private static final String TAG = "MsgUtil";

    /**
     * Attribute keys written onto outgoing EMMessage objects; the receiving side reads the same
     * keys back, so renaming one breaks messages already stored or sent by other clients.
     */
    public static final String MSG_CONTENT_UID = "msg.uid";
    public static final String MSG_CONTENT_GPOUP_ID = "msg.my_group_id";
    public static final String MSG_CONTENT_TYPE = "msg.content.type";
    /**
     * Holds MSG_CONTENT_VISIT_VALUE (3) or MSG_CONTENT_CONSULT_VALUE (4); getMsgType reads it to
     * tell visit and consult groups apart from ordinary groups.
     */
    public static final String MSG_CONTENT_MONITOR = "msg.content.monitor";
    public static final String MSG_CONTENT_HONGBAO = "message.hongbao.id";

    /**
     * Content-type codes stored under MSG_CONTENT_TYPE. Code 0 is also what getMessageDigest
     * assumes when a text message carries no such attribute.
     */
    public static final int MSG_CONTENT_TYPE_COMMON = 0;
    public static final int MSG_CONTENT_TYPE_HOLDER = 100;

    public static final int MSG_CONTENT_TYPE_VISIT_CLOSED = 14;

    public static final int MSG_CONTENT_TYPE_CASE_CHECKED = 12;//收到后删除本条消息
    public static final int MSG_CONTENT_TYPE_REMIND_RECORD = 13; //填写记录提醒
    public static final int MSG_CONTENT_TYPE_ADD_GROUP = 10; // 有人加群

    public static final int MSG_CONTENT_TYPE_CONSULT_OPEN_MSG = 15; // 咨询打开消息
    public static final int MSG_CONTENT_TYPE_CONSULT_CLOSE_MSG = 16; // 咨询关闭消息

    public static final int MSG_CONTENT_TYPE_SEND_HONGBAO = 17; // 发出红包消息
    public static final int MSG_CONTENT_TYPE_GET_HONGBAO = 18; // 抢到红包消息

    // 分享内容类型
    public static final int MSG_CONTENT_TYPE_SHARE_FINGER_BLOOD = 1; // 分享指血
    public static final int MSG_CONTENT_TYPE_SHARE_CGM = 2; // 分享CGM
    public static final int MSG_CONTENT_TYPE_SHARE_ACCOUNT = 3; // 分享账号
    public static final int MSG_CONTENT_TYPE_SHARE_DIET = 4; // 分享饮食
    public static final int MSG_CONTENT_TYPE_SHARE_BLOOD_PRESSURE = 5; // 分享血压
    public static final int MSG_CONTENT_TYPE_EVALUATE = 30; // 评价
    public static final int MSG_CONTENT_TYPE_SHARE_ARTICLE = 20; // 分享文章


    public static final String MSG_CONTENT_SHARE_FINGER_BLOOD_UID = "share.fingerblood.uid";
    public static final String MSG_CONTENT_SHARE_FINGER_BLOOD_TIME = "share.fingerblood.time";
    public static final String MSG_CONTENT_SHARE_CGM_ID = "share.cgm.id";
    public static final String MSG_CONTENT_SHARE_ACCOUNT_ID = "share.account.id";

    public static final String MSG_CONTENT_CLOSE_CONSULT_START_TIME = "msg.content.close.consult.start_time";
    public static final String MSG_CONTENT_CLOSE_CONSULT_END_TIME = "msg.content.close.consult.end_time";

    // 分享饮食
    public static final String MSG_DIET_ID = "message.diet.id";             //饮食记录Id
    public static final String MSG_DIET_TIME = "message.diet.time";         //饮食时间
    public static final String MSG_DIET_MEAL = "message.diet.meal";         //饮食餐次
    public static final String MSG_DIET_WORD = "message.diet.word";         //饮食描述
    public static final String MSG_DIET_CALORIES = "message.diet.calories"; //饮食卡路里
    public static final String MSG_DIET_IMG = "message.diet.img";           //饮食配图

    // 分享文章
    public static final String MSG_ARTICLE_TID = "message.article.tid";             // 文章ID
    public static final String MSG_ARTICLE_TITLE = "message.article.title";         // 文章标题
    public static final String MSG_ARTICLE_PIC = "message.article.pic";               // 文章缩略图
    public static final String MSG_ARTICLE_ABSTRACT = "message.article.abstract";   // 文章摘要
    public static final String MSG_ARTICLE_URL = "message.article.url";             // 文章链接
    public static final String MSG_ARTICLE_UID = "message.article.uid";             // 被分享人的ID
    public static final String MSG_ARTICLE_NAME = "message.article.name";             // 被分享人的姓名

    //评价
    public static final String MSG_EVALUATE_STAR = "message.evaluate.star";       // 星数

    public static final String MSG_CONTENT_NICK_NAME = "nick_name";
    public static final String MSG_CONTENT_REAL_NAME = "real_name";

    /**
     * Local classification of the conversation kind, passed around as msgType. It is not sent as
     * an attribute itself; only VISIT and CONSULT are encoded, through the monitor values below.
     */
    public static final int MSG_TYPE_CHAT = 0; // 普通聊天消息
    public static final int MSG_TYPE_GROUP = 1; // 群消息
    public static final int MSG_TYPE_VISIT = 2; // 圈组消息
    public static final int MSG_TYPE_CONSULT = 3; // 咨询
    public static final int MSG_TYPE_UNKOWN = -1; // 未知

    public static final int MSG_CONTENT_VISIT_VALUE = 3;
    public static final int MSG_CONTENT_CONSULT_VALUE = 4;


    /**
     * 分享文章
     *
     * @param msgType,某一种消息: MSG_TYPE_CHAT,MSG_TYPE_GROUP,MSG_TYPE_VISIT,MSG_TYPE_CONSULT
     * @param realName,EMMessage的body字段
     * @param receiptId,EMMessage的receipt字段
     * @param artTitle,指文章标题
     * @param artPic,指文章配图
     * @param artShortTitle,指文章摘要
     * @param artUrl,指文章链接
     * @param artUid,被分享人的ID
     * @param artUName,被分享人的姓名
     * @param artId,指文章Id
     */
    public static void forwardArticleMsg(
            Context context,
            int msgType,
            String realName,
            String receiptId,
            String artTitle,
            String artPic,
            String artShortTitle,
            String artUrl,
            String artUid,
            String artUName,
            String artId) {
        // The message is built first, so the chat type, monitor marker and receipt are already set
        // before any share attributes are added.
        EMMessage message = createTxtMessage(msgType, realName, receiptId);
        // After cleaning, none of these values is null: null or empty becomes "", and each double
        // quote is escaped, e.g. a "b" becomes a \"b\".
        artTitle = cleanString(artTitle);
        artPic = cleanString(artPic);
        artShortTitle = cleanString(artShortTitle);
        artUrl = cleanString(artUrl);
        artUid = cleanString(artUid);
        artUName = cleanString(artUName);
        artId = cleanString(artId);
        // Share attributes are added only when the cleaned title is non-empty. Otherwise the
        // message goes out as plain text whose body is realName, with no MSG_CONTENT_TYPE, so
        // getMessageDigest treats it as type 0.
        if (!Util.isEmpty(artTitle)) { // 确保文章标题不为空
            message.setAttribute(MSG_ARTICLE_TID, artId);
            message.setAttribute(MSG_CONTENT_TYPE, MSG_CONTENT_TYPE_SHARE_ARTICLE);
            message.setAttribute(MSG_ARTICLE_TITLE, artTitle);
            message.setAttribute(MSG_ARTICLE_PIC, artPic);
            message.setAttribute(MSG_ARTICLE_ABSTRACT, artShortTitle);
            message.setAttribute(MSG_ARTICLE_URL, artUrl);
            // cleanString never returns null, so with a title present both recipient keys are
            // always set, possibly to empty strings.
            if (artUid != null) {
                message.setAttribute(MSG_ARTICLE_UID, artUid);
                message.setAttribute(MSG_ARTICLE_NAME, artUName);
            }
        }
        // Statistics are recorded as soon as sendMessage returns, whatever the send callback later
        // reports.
        sendMessage(message);
        statisticMessage(context, msgType, receiptId);

    }

    /**
     * 上传账号信息
     *
     * @param msgType,某一种消息: MSG_TYPE_CHAT,MSG_TYPE_GROUP,MSG_TYPE_VISIT,MSG_TYPE_CONSULT
     * @param realName,EMMessage的body字段
     * @param receiptId,EMMessage的receipt字段
     * @param accountId,分享的账号Id
     */
    public static void forwardAccountMsg(Context context, int msgType, String realName, String receiptId, String accountId) {
        accountId = cleanString(accountId);

        EMMessage message = createTxtMessage(msgType, realName, receiptId);
        message.setAttribute(MSG_CONTENT_TYPE, MSG_CONTENT_TYPE_SHARE_ACCOUNT);
        message.setAttribute(MSG_CONTENT_SHARE_ACCOUNT_ID, accountId);
        // The nick key is filled from getRealName(), and getMessageDigest reads it back as a
        // fallback display name. The real-name key falls back to "" when real_name is null, so the
        // attribute is never null.
        message.setAttribute(MSG_CONTENT_NICK_NAME, AccountManager.getInstance().getRealName());
        message.setAttribute(MSG_CONTENT_REAL_NAME, AccountManager.getInstance().getAccountInfo().real_name != null ? AccountManager.getInstance().getAccountInfo().real_name : "");

        sendMessage(message);
        statisticMessage(context, msgType, receiptId);
    }

    /**
     * Any msgType other than MSG_TYPE_CHAT, MSG_TYPE_UNKOWN included, produces a group-chat
     * message. VISIT and CONSULT additionally get monitor value 3 or 4. The body and the receipt
     * go through cleanString, so a null receipt becomes "".
     */
    private static EMMessage createTxtMessage(int msgType, String realName, String receiptId) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if (msgType != MSG_TYPE_CHAT) {
            message.setChatType(ChatType.GroupChat);
        }
        if (msgType == MSG_TYPE_VISIT) {
            message.setAttribute(MSG_CONTENT_MONITOR, MSG_CONTENT_VISIT_VALUE);
        }
        if (msgType == MSG_TYPE_CONSULT) {
            message.setAttribute(MSG_CONTENT_MONITOR, MSG_CONTENT_CONSULT_VALUE);
        }
        String body = cleanString(realName);
        receiptId = cleanString(receiptId);

        TextMessageBody txtBody = new TextMessageBody(body);
        message.addBody(txtBody);
        message.setReceipt(receiptId);


        return message;

    }

    /**
     * Returns "" for null or empty input. Otherwise it returns a copy with a backslash before each
     * double quote, e.g. say "hi" becomes say \"hi\". The result is never null.
     */
    private static String cleanString(String origin) {
        String result = "";

        if (origin != null && !origin.isEmpty()) {
            result = origin.replace("\"", "\\\"");

        }

        return result;
    }

    /**
     * Logs the JSON form, then hands the message to EMChatManager. The callback only logs the
     * outcome; nothing is retried or reported back to the caller.
     */
    private static void sendMessage(EMMessage message) {
        Logger.e(TAG, MessageEncoder.getJSONMsg(message, false));

        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

            @Override
            public void onSuccess() {
                Logger.e(TAG, "onSuccess");
            }

            @Override
            public void onProgress(int i, String s) {
                Logger.e(TAG, "onProgress, i: " + i + ", s: " + s);
            }

            @Override
            public void onError(int i, String s) {
                Logger.e(TAG, "onError, i: " + i + ", s: " + s);
            }
        });

    }

    /**
     * Compares the conversation's user name against the id of each joined group. A match with a
     * non-null nick gives the group's nick. Otherwise the id is looked up as a user through
     * UserInfoManager, and the raw id is returned when no name is known; e.g. an unknown id "u1"
     * that is not a group returns "u1".
     */
    public static String getConversationName(EMConversation conversation) {
        String result = null;
        String id = conversation.getUserName();
        List<EMGroup> list = EMGroupManager.getInstance().getAllGroups();

        boolean findChat = false;
        EMContact contact = null;
        for (EMGroup item : list) {
            if (item.getGroupId().equals(id)) {
                findChat = true;
                contact = item;
                break;
            }
        }

        // contact is non-null only when findChat is true, so the && order keeps getNick from being
        // called on null.
        if (findChat && contact.getNick() != null) {
            result = contact.getNick();
        } else {
            result = UserInfoManager.getInstance().getName(id);
            if (result == null) {
                result = id;
            }
        }
        return result;
    }

    /**
     * GROUP is tracked per group via receiptId and VISIT per monitor group. Every other kind, CHAT
     * and CONSULT included, is counted as the generic "ChatMsg" event.
     */
    private static void statisticMessage(Context context, int msgType, String receiptId) {
        if (msgType == MSG_TYPE_GROUP) {
            AnalyticsTracker.getInstance().trackChatGroupMsg(context, receiptId);
        } else if (msgType == MSG_TYPE_VISIT) {
            AnalyticsTracker.getInstance().trackMonitorGroupMsg(context, receiptId);
        } else {
            AnalyticsTracker.getInstance().trackEvent(context, "ChatMsg");
        }
    }

    /**
     * Plays the default notification sound once on a new MediaPlayer. When the notification stream
     * volume is 0, the player is released without playing.
     */
    public static void playSound() {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(SMTApplication.getAppContext(), notification);
            AudioManager mAudioManager =
                    (AudioManager) SMTApplication.getAppContext().getSystemService(
                            Context.AUDIO_SERVICE);
            if (mAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                mp.setLooping(false);
                mp.prepare();
                // Releasing in the completion listener frees each call's player once playback
                // ends. Errors from setDataSource or prepare land in the catch blocks below and
                // are only printed.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                mp.start();
            } else {
                mp.release();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns true only for content types 12 and 14, where the message was removed from its
     * conversation here and the caller should treat it as consumed.
     */
    public static boolean handleMessageReceive(EMMessage message, int type, String from) {
        boolean handle = false;
        // Runs before the content-type checks, for every message type. A visit-group message whose
        // group GroupInfoManager no longer reports as active removes that group locally.
        if (message.getChatType() == ChatType.GroupChat
                && getMsgType(message) == MsgUtil.MSG_TYPE_VISIT) {
            if (!GroupInfoManager.getInstance().isVisitActive(from)) {
                GroupInfoManager.getInstance().removeGroup(from);
            }
        }

        // The message is deleted from the conversation keyed by the sender id, so it never stays
        // in local history.
        if (type == MsgUtil.MSG_CONTENT_TYPE_CASE_CHECKED) {//删除本条消息
            EMConversation conversation = EMChatManager.getInstance().getConversation(from);
            conversation.removeMessage(message.getMsgId());
            handle = true;
        } else if (type == MsgUtil.MSG_CONTENT_TYPE_VISIT_CLOSED) { // 收到"关闭圈组"消息，移除相关内容
            EMConversation conversation = EMChatManager.getInstance().getConversation(from);
            conversation.removeMessage(message.getMsgId());
            GroupInfoManager.getInstance().removeGroup(from);
            handle = true;
        } else if (message.getType() == EMMessage.Type.CMD) {
        } else {
            // For hongbao messages, the user to prefetch is taken from the MSG_CONTENT_UID
            // attribute, not from the sender. When the attribute is missing, the exception is
            // ignored and nothing is fetched.
            if (type == MSG_CONTENT_TYPE_SEND_HONGBAO || type == MSG_CONTENT_TYPE_GET_HONGBAO) {
                try {
                    String id = message.getStringAttribute(MSG_CONTENT_UID);
                    UserInfoManager.getInstance().fetchUserInfo(id);
                } catch (EaseMobException e) {
                }
            } else {
                // All other messages prefetch the sender's info, so later name lookups such as
                // getConversationName can find it.
                String id = message.getFrom();
                UserInfoManager.getInstance().fetchUserInfo(id);
            }

        }

        return handle;
    }

    /**
     * TXT gives the body text and VOICE gives the localized voice label. Every other message type
     * gives null, which getMessageDigest replaces with "".
     */
    public static String getMsgContent(Context context, EMMessage message) {
        String result = null;
        switch (message.getType()) {
            case TXT:
                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                result = txtBody.getMessage();
                break;

            case VOICE:
                result = context.getString(R.string.voice);
                break;

        }

        return result;
    }

    /**
     * One-to-one chat gives CHAT. For a group message, monitor value 3 gives VISIT and 4 gives
     * CONSULT; the attribute is read with default 0, so a group message without it falls through.
     * The recipient is then looked up with GroupInfoManager: no group id gives UNKOWN, an id for
     * which isSevenPrefixed is false gives GROUP, and true gives VISIT.
     */
    public static int getMsgType(EMMessage message) {
        int type = MSG_TYPE_UNKOWN;
        if (message.getChatType() == ChatType.Chat) {
            type = MSG_TYPE_CHAT;
        } else {
            try {
                if (message.getIntAttribute(MSG_CONTENT_MONITOR, 0) == MSG_CONTENT_VISIT_VALUE) {
                    return MSG_TYPE_VISIT;
                } else if (message.getIntAttribute(MSG_CONTENT_MONITOR, 0) == MSG_CONTENT_CONSULT_VALUE) {
                    return MSG_TYPE_CONSULT;
                }
            } catch (Exception e) {
                return MSG_TYPE_UNKOWN;
            }
            String to = message.getTo();
            String gid = GroupInfoManager.getInstance().getGroupId(to);
            if (gid == null) {
                type = MSG_TYPE_UNKOWN;
            } else if (!ConversationManager.isSevenPrefixed(gid)) {
                type = MSG_TYPE_GROUP;
            } else {
                type = MSG_TYPE_VISIT;
            }
        }
        return type;
    }

    /**
     * Builds a one-line preview. Some content types return early with their own text; everything
     * else becomes the message content, prefixed with "name:" in group chats.
     */
    public static String getMessageDigest(Context context, EMMessage message) {
        String result = null;
        if (message == null) {
            return null;
        }

        String from = message.getFrom();
        // For an empty, null or "admin" sender (case-insensitive), the real author is read from
        // MSG_CONTENT_UID. If that attribute is missing, from keeps its original value.
        if (from == null || from.isEmpty() || "admin".equalsIgnoreCase(from)) {
            try {
                from = message.getStringAttribute(MSG_CONTENT_UID);
            } catch (Exception e) {
            }
        }

        String username = "";
        // The current user is shown with the localized "me" label. Others resolve through
        // UserInfoManager first, then the nick attribute carried on the message.
        boolean isSelf = AccountManager.getInstance().isCurrentUser(from);
        if (isSelf) {
            username = context.getString(R.string.me);
        } else {
            username = UserInfoManager.getInstance().getName(from);
            if (username == null) {
                try {
                    username = message.getStringAttribute(MSG_CONTENT_NICK_NAME);
                } catch (Exception e) {
                }
            }
        }

        // Normalizing to "" keeps the literal "null" out of the concatenations below.
        if (username == null) {
            username = "";
        }

        // Stays 0 when the attribute is absent, because the exception is swallowed, so ordinary
        // texts fall through to the generic builder.
        int type = MSG_CONTENT_TYPE_COMMON;
        if (message.getType() == EMMessage.Type.TXT) {
            try {
                type = message.getIntAttribute(MSG_CONTENT_TYPE);
            } catch (EaseMobException e) {
            }

            TextMessageBody body = (TextMessageBody) message.getBody();
            result = body.getMessage();
            if (result == null) {
                result = "";
            }
            // A join notice becomes the welcome string only when the current user joined. For
            // anyone else the raw body is returned without a name prefix.
            if (type == MsgUtil.MSG_CONTENT_TYPE_ADD_GROUP) {
                if (isSelf) {
                    result = context.getString(R.string.chat_welcome_join_group);
                }
                return result;
            } else if (type == MSG_CONTENT_TYPE_SEND_HONGBAO) {
                if (username != null && !username.isEmpty()) {
                    result = context.getString(R.string.chat_send_hongbao, username);
                } else {
                    UserInfoManager.getInstance().fetchUserInfo(from);
                    result = "";
                }
                return result;
            } else if (type == MSG_CONTENT_TYPE_GET_HONGBAO) {
                if (username != null && !username.isEmpty()) {
                    result = username + ":" + result;
                } else {
                    UserInfoManager.getInstance().fetchUserInfo(from);
                    result = "";
                }
                return result;
            } else if (type == MsgUtil.MSG_CONTENT_TYPE_CASE_CHECKED) {
                return result;
            } else if (type == MsgUtil.MSG_CONTENT_TYPE_REMIND_RECORD) {
                return result;
            }
        }

        StringBuilder builder = new StringBuilder();

        // Group chats read as e.g. "username:hello", while one-to-one chats show only the content.
        if (message.getChatType() == ChatType.GroupChat) {
            builder.append(username).append(":");
        }
        String content = getMsgContent(context, message);
        builder.append(content != null ? content : "");

        result = builder.toString();
        return result;
    }

    /**
     * True for any code outside the listed set; e.g. 6 gives true, while 30 (evaluate) and 100
     * (holder) give false.
     */
    public static boolean isUnKnownType(int type) {
        if (type != MSG_CONTENT_TYPE_COMMON
                && type != MSG_CONTENT_TYPE_SHARE_FINGER_BLOOD
                && type != MSG_CONTENT_TYPE_SHARE_CGM
                && type != MSG_CONTENT_TYPE_SHARE_ACCOUNT
                && type != MSG_CONTENT_TYPE_ADD_GROUP
                && type != MSG_CONTENT_TYPE_CASE_CHECKED
                && type != MSG_CONTENT_TYPE_SHARE_ARTICLE
                && type != MSG_CONTENT_TYPE_HOLDER
                && type != MSG_CONTENT_TYPE_REMIND_RECORD
                && type != MsgUtil.MSG_CONTENT_TYPE_VISIT_CLOSED
                && type != MSG_CONTENT_TYPE_CONSULT_OPEN_MSG
                && type != MSG_CONTENT_TYPE_CONSULT_CLOSE_MSG
                && type != MSG_CONTENT_TYPE_SEND_HONGBAO
                && type != MSG_CONTENT_TYPE_GET_HONGBAO
                && type != MSG_CONTENT_TYPE_SHARE_DIET
                && type != MSG_CONTENT_TYPE_SHARE_BLOOD_PRESSURE
                && type != MSG_CONTENT_TYPE_EVALUATE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps a content-type code to its constant name for logging. Codes without a case here, such
     * as 4, 5 or 30, return "UNKNOWN_TYPE".
     */
    public static String getString(int type) {
        String result = "UNKNOWN_TYPE";
        switch (type) {
            case MSG_CONTENT_TYPE_COMMON:
                result = "MSG_CONTENT_TYPE_COMMON";
                break;

            case MSG_CONTENT_TYPE_SHARE_FINGER_BLOOD:
                result = "MSG_CONTENT_TYPE_SHARE_FINGER_BLOOD";
                break;

            case MSG_CONTENT_TYPE_SHARE_CGM:
                result = "MSG_CONTENT_TYPE_SHARE_CGM";
                break;

            case MSG_CONTENT_TYPE_SHARE_ACCOUNT:
                result = "MSG_CONTENT_TYPE_SHARE_ACCOUNT";
                break;

            case MSG_CONTENT_TYPE_ADD_GROUP:
                result = "MSG_CONTENT_TYPE_ADD_GROUP";
                break;

            case MSG_CONTENT_TYPE_CASE_CHECKED:
                result = "MSG_CONTENT_TYPE_CASE_CHECKED";
                break;

            case MSG_CONTENT_TYPE_SHARE_ARTICLE:
                result = "MSG_CONTENT_TYPE_SHARE_ARTICLE";
                break;

            case MSG_CONTENT_TYPE_HOLDER:
                result = "MSG_CONTENT_TYPE_HOLDER";
                break;

            case MSG_CONTENT_TYPE_REMIND_RECORD:
                result = "MSG_CONTENT_TYPE_REMIND_RECORD";
                break;

            case MSG_CONTENT_TYPE_VISIT_CLOSED:
                result = "MSG_CONTENT_TYPE_VISIT_CLOSED";
                break;

            case MSG_CONTENT_TYPE_CONSULT_OPEN_MSG:
                result = "MSG_CONTENT_TYPE_CONSULT_OPEN_MSG";
                break;

            case MSG_CONTENT_TYPE_CONSULT_CLOSE_MSG:
                result = "MSG_CONTENT_TYPE_CONSULT_CLOSE_MSG";
                break;

            case MSG_CONTENT_TYPE_SEND_HONGBAO:
                result = "MSG_CONTENT_TYPE_SEND_HONGBAO";
                break;

            case MSG_CONTENT_TYPE_GET_HONGBAO:
                result = "MSG_CONTENT_TYPE_GET_HONGBAO";
                break;
        }

        return result;
    }


}
