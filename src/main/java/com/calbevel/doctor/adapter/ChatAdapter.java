/*
 * Renders one chat conversation as list rows, drawing the current user's messages on the right and
 * everyone else's on the left. getView inflates or recycles a row, caches its child views in a
 * ViewHolder, then runs a fixed chain of binders: time label, system notice, evaluation card,
 * message bubble and type tag. Each binder reads the integer "msg.content.type" attribute through
 * getIntAttr and sets its own views visible or gone for every message, because a recycled row
 * keeps whatever the previous message left showing. Text and voice bodies have separate left and
 * right binders, and outgoing rows also show send status and can start a send through
 * sendMessage2.
 */
package com.calbevel.doctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageBody;
import com.easemob.chat.MessageEncoder;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.calbevel.common.util.TimeUtils;
import com.calbevel.common.util.UidParser;
import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.CommonActivityBase;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;
import com.calbevel.doctor.util.MsgUtil;
import com.calbevel.doctor.util.Util;
import com.calbevel.doctor.voice.VoicePlayer;
import com.calbevel.image.ImageLoader2;
import com.calbevel.image.Logger;
import com.calbevel.widget.ChatBgLayout;
import com.calbevel.widget.SweetText;
import com.calbevel.widget.ViewTapCallback;
import com.calbevel.widget.util.CardNumberUtils;

/**
 * Holds one conversation at a time. Row count, items and every binder read from it, so no rows
 * appear until setConversation has supplied a non-null conversation.
 */
public class ChatAdapter extends BaseAdapter
{
    /**
     * Used to inflate rows and to read strings, colors and drawables. The voice binders cast it to
     * both Activity and CommonActivityBase, so an adapter that shows voice messages must be built
     * with such an activity.
     */
    Context context;
    /**
     * Filled in by setLinkListener. It is package-visible, so classes in this package can reach it
     * through the adapter.
     */
    ChatBgCallback linkListener = null;

    /**
     * Cached once in the constructor; calcVoiceWidth reads its bubble dimensions from here on
     * every voice bind.
     */
    private Resources resources;

    /**
     * Null until setConversation is called. While it is null, getCount reports 0 and getMessage2
     * returns null.
     */
    private EMConversation conversation;

    /**
     * A single instance is shared by every row. findViews installs it as the long-press listener
     * on both the left and the right text view of each newly inflated row.
     */
    private ViewTapCallback textListener = new ChatBgClickListener(this);

    /**
     * Shared by all rows and attached to the right-hand avatar in bindMessage, so it does not
     * depend on which message a row shows.
     */
    private View.OnClickListener rightHeadClick = new HeadClickListener(this);

    /**
     * Filled in by setActionListener; package visibility lets classes in this package read it from
     * the adapter.
     */
    IndexCallback actionListener = null;

    /**
     * Filled in by setChatListener; package visibility lets classes in this package read it from
     * the adapter.
     */
    ActionCallback chatListener = null;
    /**
     * Only stores the context and caches its Resources. The conversation is supplied later through
     * setConversation.
     */
    public ChatAdapter(Context context)
    {
        this.context = context;
        this.resources = this.context.getResources();
    }

    /**
     * Null-safe lookup by index: it returns null when no conversation is set, and otherwise
     * returns whatever the conversation gives for that index.
     */
    public EMMessage getMessage2(int index)
    {
        return conversation == null ? null : conversation.getMessage(index);
    }

    /**
     * Swapping the conversation calls notifyDataSetChanged so the list asks for a new count and
     * rebinds every visible row from the new source.
     */
    public void setConversation(EMConversation conversation)
    {
        this.conversation = conversation;
        this.notifyDataSetChanged();
    }

    /**
     * Hands the message to the chat manager singleton, with a ChatCallbackListener built around
     * this adapter as the send callback. updateSendStatus calls this for outgoing messages whose
     * status matches none of its three known cases.
     */
    public void sendMessage2(EMMessage message)
    {
        long now = System.currentTimeMillis();
        EMChatManager.getInstance().sendMessage(message, new ChatCallbackListener(this));
    }

    /**
     * Replaces any earlier callback; passing null clears it.
     */
    public void setChatListener(ActionCallback chatListener)
    {
        this.chatListener = chatListener;
    }

    /**
     * Replaces any earlier callback; passing null clears it.
     */
    public void setLinkListener(ChatBgCallback linkListener)
    {
        this.linkListener = linkListener;
    }

    /**
     * Replaces any earlier callback; passing null clears it.
     */
    public void setActionListener(IndexCallback actionListener)
    {
        this.actionListener = actionListener;
    }

    @Override
    public int getCount()
    {
        // Returning 0 for a missing conversation means the list never calls getView, which reads
        // the conversation without a null check.
        return conversation == null ? 0 : conversation.getMsgCount();
    }

    @Override
    public Object getItem(int position)
    {
        // Delegates to getMessage2, so it can return null when no conversation is set.
        return getMessage2(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The list position serves as the id. Ids therefore follow the message's place in the
        // conversation, not the message itself.
        return position;
    }

    /**
     * Binds one row. It depends on getCount, so it only runs when a conversation is set, and each
     * binder it calls must reset the views it owns.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup paramViewGroup)
    {
        ViewHolder holder = null;

        // A fresh row is inflated and has its child views looked up once in findViews. A recycled
        // row gets its ViewHolder back from the view tag and skips both steps.
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.chat_item_view, null);
            holder = new ViewHolder(this);
            findViews(convertView, holder);

            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();

        // Rebound on every call, because a recycled row's error icon would otherwise keep the
        // listener, and the position, of the message it showed before.
        holder.rightHint.setOnClickListener(new ItemClickListener(this, position));

        EMMessage message = conversation.getMessage(position);
        logMessage(message);

        // Types 100, 12 and 14 in text messages produce an empty row. The time, notice, bubble and
        // evaluation sections are all hidden, and the other binders do not run.
        if (isSpecialTextType(message))
        {
            holder.timeTxt.setVisibility(View.GONE);
            holder.notification.setVisibility(View.GONE);
            holder.chatItemBody.setVisibility(View.GONE);
            holder.evaluateLayout.setVisibility(View.GONE);
            return convertView;
        }

        // The order matters only for shared views. bindMessage resets the bubble views before
        // filling them, and bindNotification runs afterwards to restyle the left and right type
        // tags.
        bindTimeLabel(position, holder, message);
        bindSystemNotification(holder, message);
        bindEvaluate(holder, message);
        bindMessage(holder, message);
        bindNotification(holder, message);
        return convertView;
    }

    /**
     * Writes debug output only: the message as JSON, its text body or the local path of a voice
     * body ("NOTHING" for any other body), then its direction, type and content type, and the
     * resolved sender next to the raw sender.
     */
    private void logMessage(EMMessage msg)
    {
        Logger.debug("ChatAdapter", "message: " + MessageEncoder.getJSONMsg(msg, false));
        int msgContentType = getIntAttr(msg, "msg.content.type");
        String uid = getSenderId(msg);
        MessageBody msgBody = msg.getBody();
        String bodyContent = "NOTHING";
        if (msgBody instanceof TextMessageBody)
        {
            bodyContent = ((TextMessageBody) msgBody).getMessage();
        }
        else if (msgBody instanceof VoiceMessageBody)
        {
            bodyContent = "[VOICE_URL]" + ((VoiceMessageBody) msgBody).getLocalUrl();
        }
        Logger.debug("ChatAdapter", String.format("**********bodyContent:%s", bodyContent));
        Logger.debug("ChatAdapter", String.format("(message.direct: %s)  (message.getType(): %s)  (msgContentType:%s)  (msgContentType:%d)", msg.direct,
                msg.getType(), MsgUtil.getString(msgContentType), msgContentType));
        Logger.debug("ChatAdapter", String.format("(uid: %s)(message.getFrom():%s)", uid, msg.getFrom()));
    }

    /**
     * Fills the chat bubble. It wipes all bubble state first, skips types that have no bubble,
     * then chooses the right side when getSenderId resolves to the current user and the left side
     * otherwise.
     */
    private void bindMessage(ViewHolder holder, EMMessage message)
    {
        // Without this reset a recycled row could show two contents at once, for example an old
        // voice bar next to new text.
        resetViews(holder);

        EMMessage.Type msgType = message.getType();
        int msgContentType = getIntAttr(message, "msg.content.type");
        Log.w("ChatAdapter", "type: " + msgContentType);

        // System notices, evaluations and unknown typed messages hide the whole bubble here;
        // bindSystemNotification and bindEvaluate draw them instead.
        if (!isDisplayable(msgType, msgContentType, message))
        {
            holder.chatItemBody.setVisibility(View.GONE);
            return;
        }
        holder.chatItemBody.setVisibility(View.VISIBLE);

        String uid = getSenderId(message);
        // Which side a message goes on depends on the resolved sender, not on message.direct. A
        // message whose "msg.uid" attribute names the current user is drawn on the right even when
        // the raw sender is "admin".
        if (AccountManager.getInstance().isCurrentUser(uid))
        {
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.rightHead.setOnClickListener(rightHeadClick);
            loadAvatar(holder.rightHead, uid);

            if (message.getType() == EMMessage.Type.TXT)
            {
                bindRightContent(msgContentType, holder, message);
            }
            else if (message.getType() == EMMessage.Type.VOICE)
            {
                bindRightVoice(holder, message);
            }
            else
            {
                Logger.error("ChatAdapter", "Error! --> Unsupported Message Type!!!");
            }

            // Send status is shown only for right-side messages whose direction is SEND. A
            // right-side message received from another device shows no status icon or spinner.
            if (message.direct == EMMessage.Direct.SEND)
            {
                updateSendStatus(holder, message);
            }
        }
        else
        {
            holder.leftLayout.setVisibility(View.VISIBLE);
            // The avatar listener gets the sender id as a long, produced by getTimestamp parsing
            // the resolved sender string with UidParser.
            holder.leftHead.setOnClickListener(createAccountClickListener(getTimestamp(message)));
            loadAvatar(holder.leftHead, uid);
            bindGroupName(holder, message, uid);

            if (message.getType() == EMMessage.Type.TXT)
            {
                bindLeftContent(holder, message, msgContentType);
            }
            else if (message.getType() == EMMessage.Type.VOICE)
            {
                bindLeftVoice(holder, message);
            }
            else
            {
                Logger.error("ChatAdapter", "Error! --> Unsupported Message Type!!!");
            }
        }
    }

    /**
     * Maps the message status onto the error icon and spinner: SUCCESS shows neither, FAIL shows
     * only the error icon, and INPROGRESS shows only the spinner.
     */
    private void updateSendStatus(ViewHolder holder, EMMessage message)
    {
        switch (message.status)
        {
        case SUCCESS:
            holder.rightHint.setVisibility(View.GONE);
            holder.rightHintLoading.setVisibility(View.GONE);
            break;
        case FAIL:
            holder.rightHint.setVisibility(View.VISIBLE);
            holder.rightHintLoading.setVisibility(View.GONE);
            holder.rightHint.setImageResource(R.drawable.icon_msg_error);
            break;
        case INPROGRESS:
            holder.rightHint.setVisibility(View.GONE);
            holder.rightHintLoading.setVisibility(View.VISIBLE);
            break;
        default:
            // not sent yet: show the progress and send it
            holder.rightHint.setVisibility(View.GONE);
            holder.rightHintLoading.setVisibility(View.VISIBLE);
            // Any status outside the three cases above starts a send while the row is being drawn,
            // through the shared send path in sendMessage2.
            sendMessage2(message);
            break;
        }
    }

    /**
     * A time header is shown when a message comes more than three minutes after the one before it.
     * The first message compares against 0, so it always gets a header unless its own time is
     * 180000 ms or less.
     */
    private void bindTimeLabel(int position, ViewHolder holder, EMMessage message)
    {
        long preTime = 0;
        // The previous message is read straight from the conversation at position - 1, so the
        // header does not depend on which rows are currently on screen.
        if (position > 0)
        {
            EMMessage premsg = conversation.getMessage(position - 1);
            preTime = premsg.getMsgTime();
        }

        long curTime = message.getMsgTime();
        // 3 * 60 * 1000 = 180000 ms. With the previous message at 10:00:00, a message at 10:02:59
        // (179000 ms later) hides the header, while one at 10:03:01 (181000 ms later) shows it.
        if (curTime - preTime > 3 * 60 * 1000)
        {
            String showTime = Util.getFormatChatTime(context, message.getMsgTime());
            holder.timeTxt.setVisibility(View.VISIBLE);
            holder.timeTxt.setText(showTime);
        }
        else
        {
            holder.timeTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the centered notice line for content types 10, 16 and 15, and for unknown types that
     * have a sender. Every other message hides the notice, which clears whatever a recycled row
     * showed.
     */
    private void bindSystemNotification(ViewHolder holder, EMMessage message)
    {
        EMMessage.Type msgType = message.getType();
        int msgContentType = getIntAttr(message, "msg.content.type");
        if (msgType == EMMessage.Type.TXT && msgContentType == 10)
        {
            String uidString = getStringAttr(message, "msg.uid");
            TextMessageBody msgBody = (TextMessageBody) message.getBody();
            // Type 10 shows a fixed welcome string when the "msg.uid" attribute equals the current
            // user's uid as text, and the message's own body otherwise. A missing attribute comes
            // back as "" and so uses the body.
            if (uidString != null && uidString.equals(String.valueOf(AccountManager.getInstance().getUid())))
            {
                holder.notification.setText(context.getString(R.string.chat_welcome_join_group));
            }
            else
            {
                holder.notification.setText(msgBody.getMessage());
            }
            holder.notification.setVisibility(View.VISIBLE);
        }
        else if (msgType == EMMessage.Type.TXT && msgContentType == 16)
        {
            // Both attributes are read as seconds, and a missing one reads as 0. With start 1000
            // and end 260200, the gap of 259200 is divided by 86400 to give 3 days, and the end
            // time is multiplied by 1000L into milliseconds for formatting.
            int startTime = getIntAttr(message, "msg.content.close.consult.start_time");
            int endTime = getIntAttr(message, "msg.content.close.consult.end_time");
            final int secInDay = 24 * 60 * 60;
            int expire = (endTime - startTime) / secInDay;
            holder.notification.setVisibility(View.VISIBLE);
            // Integer division truncates, so any gap shorter than 86400 seconds, including a
            // negative one, gives 0 days and hides the notice even though it was made visible just
            // above.
            if (expire > 0)
                holder.notification.setText(context.getString(R.string.chat_close_consult, expire, Util.getFormatChatTime(context, endTime * 1000L)));
            else
                holder.notification.setVisibility(View.GONE);
        }
        else if (msgType == EMMessage.Type.TXT && msgContentType == 15)
        {
            holder.notification.setText(R.string.chat_open_consult);
            holder.notification.setVisibility(View.VISIBLE);
        }
        else if (MsgUtil.isUnKnownType(msgContentType) && message.getFrom() != null)
        {
            holder.notification.setVisibility(View.VISIBLE);
            holder.notification.setText(R.string.chat_unknown_msg);
        }
        else
        {
            holder.notification.setVisibility(View.GONE);
        }
    }

    /**
     * For type 30 it shows the evaluation card with a star row, the closing text from the body,
     * and a grade word. Every other message hides the card.
     */
    private void bindEvaluate(ViewHolder holder, EMMessage message)
    {
        EMMessage.Type msgType = message.getType();
        int msgContentType = getIntAttr(message, "msg.content.type");
        if (msgType == EMMessage.Type.TXT && msgContentType == 30)
        {
            int grade = getIntAttr(message, "message.evaluate.star");
            // Each case sets all five stars, so a recycled row never keeps stars from an earlier
            // grade. For example, grade 3 gives full, full, full, blank, blank.
            switch (grade)
            {
            case 0:
                holder.evaluateStar1.setImageResource(R.drawable.star_blank);
                holder.evaluateStar2.setImageResource(R.drawable.star_blank);
                holder.evaluateStar3.setImageResource(R.drawable.star_blank);
                holder.evaluateStar4.setImageResource(R.drawable.star_blank);
                holder.evaluateStar5.setImageResource(R.drawable.star_blank);
                break;
            case 1:
                holder.evaluateStar1.setImageResource(R.drawable.star_full);
                holder.evaluateStar2.setImageResource(R.drawable.star_blank);
                holder.evaluateStar3.setImageResource(R.drawable.star_blank);
                holder.evaluateStar4.setImageResource(R.drawable.star_blank);
                holder.evaluateStar5.setImageResource(R.drawable.star_blank);
                break;
            case 2:
                holder.evaluateStar1.setImageResource(R.drawable.star_full);
                holder.evaluateStar2.setImageResource(R.drawable.star_full);
                holder.evaluateStar3.setImageResource(R.drawable.star_blank);
                holder.evaluateStar4.setImageResource(R.drawable.star_blank);
                holder.evaluateStar5.setImageResource(R.drawable.star_blank);
                break;
            case 3:
                holder.evaluateStar1.setImageResource(R.drawable.star_full);
                holder.evaluateStar2.setImageResource(R.drawable.star_full);
                holder.evaluateStar3.setImageResource(R.drawable.star_full);
                holder.evaluateStar4.setImageResource(R.drawable.star_blank);
                holder.evaluateStar5.setImageResource(R.drawable.star_blank);
                break;
            case 4:
                holder.evaluateStar1.setImageResource(R.drawable.star_full);
                holder.evaluateStar2.setImageResource(R.drawable.star_full);
                holder.evaluateStar3.setImageResource(R.drawable.star_full);
                holder.evaluateStar4.setImageResource(R.drawable.star_full);
                holder.evaluateStar5.setImageResource(R.drawable.star_blank);
                break;
            // Any grade above 5 or below 0 falls through to five full stars, while getEvaluateWord
            // returns "" for those same grades.
            case 5:
            default:
                holder.evaluateStar1.setImageResource(R.drawable.star_full);
                holder.evaluateStar2.setImageResource(R.drawable.star_full);
                holder.evaluateStar3.setImageResource(R.drawable.star_full);
                holder.evaluateStar4.setImageResource(R.drawable.star_full);
                holder.evaluateStar5.setImageResource(R.drawable.star_full);
                break;
            }
            // The card's caption is the plain text body of the message.
            TextMessageBody msgBody = (TextMessageBody) message.getBody();
            holder.evaluateCloseHint.setText(msgBody.getMessage());
            holder.evaluateGradeWord.setText(getEvaluateWord(grade));
            holder.evaluateLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.evaluateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Converts a 1-based grade to a 0-based index into the string array. Grade 3 returns element
     * 2; grade 0, a negative grade, or one larger than the array returns "".
     */
    private String getEvaluateWord(int grade)
    {
        String[] gradeWords = context.getResources().getStringArray(R.array.evaluate_grade_word);
        if (gradeWords != null && grade <= gradeWords.length && grade >= 1)
        {
            return gradeWords[grade - 1];
        }
        return "";
    }

    /**
     * Only text messages qualify. A voice message carrying one of these type values still gets a
     * full row.
     */
    private boolean isSpecialTextType(EMMessage message)
    {
        EMMessage.Type msgType = message.getType();
        int msgContentType = getIntAttr(message, "msg.content.type");
        if (msgType == EMMessage.Type.TXT
                && (msgContentType == 100
                        || msgContentType == 12 || msgContentType == 14))
        {
            return true;
        }
        return false;
    }

    // system notices and evaluations have no chat bubble; unknown types from a sender show as a notice instead
    private boolean isDisplayable(EMMessage.Type msgType, int msgContentType, EMMessage message)
    {
        if (msgType == EMMessage.Type.TXT
                && (msgContentType == 10 || msgContentType == 16 || msgContentType == 30))
        {
            return false;
        }

        // MsgUtil.isUnKnownType decides which codes count as unknown. Such a message with a null
        // sender still gets a bubble, and for a text message that bubble falls to the content
        // binder's final branch, showing the unknown-message text.
        if (MsgUtil.isUnKnownType(msgContentType) && message.getFrom() != null)
        {
            return false;
        }

        return true;
    }

    /**
     * Styles the small type tags above the bubbles. Both tags are reset to the plain style first,
     * because a recycled row may still carry the highlighted article style, its drawable and its
     * click listener.
     */
    private void bindNotification(ViewHolder holder, EMMessage message)
    {
        holder.leftMessageType.setOnClickListener(null);
        holder.leftMessageType.setBackgroundResource(R.drawable.chat_item_notification_bg);
        holder.leftMessageType.setTextColor(context.getResources().getColor(R.color.text_color_666666));
        holder.leftMessageType.setCompoundDrawables(null, null, null, null);

        holder.rightMessageType.setOnClickListener(null);
        holder.rightMessageType.setBackgroundResource(R.drawable.chat_item_notification_bg);
        holder.rightMessageType.setTextColor(context.getResources().getColor(R.color.text_color_666666));
        holder.rightMessageType.setCompoundDrawables(null, null, null, null);

        int msgContentType = getIntAttr(message, "msg.content.type");
        // For types 3, 4, 5 and 20, the left and right tags are both made visible with the same
        // text. Every other type hides both.
        if (msgContentType == 3)
        {
            holder.leftMessageType.setVisibility(View.VISIBLE);
            holder.rightMessageType.setVisibility(View.VISIBLE);
            holder.leftMessageType.setText(context.getString(R.string.chat_type_account));
            holder.rightMessageType.setText(context.getString(R.string.chat_type_account));
        }
        else if (msgContentType == 4)
        {
            holder.leftMessageType.setText(context.getString(R.string.chat_type_diet));
            holder.rightMessageType.setText(context.getString(R.string.chat_type_diet));
            holder.leftMessageType.setVisibility(View.VISIBLE);
            holder.rightMessageType.setVisibility(View.VISIBLE);
        }
        else if (msgContentType == 5)
        {
            holder.leftMessageType.setText(context.getString(R.string.chat_type_blood_pressure));
            holder.rightMessageType.setText(context.getString(R.string.chat_type_blood_pressure));
            holder.leftMessageType.setVisibility(View.VISIBLE);
            holder.rightMessageType.setVisibility(View.VISIBLE);
        }
        else if (msgContentType == 20)
        {
            String uid = getStringAttr(message, "message.article.uid");
            String name = getStringAttr(message, "message.article.name");
            holder.leftMessageType.setVisibility(View.VISIBLE);
            holder.rightMessageType.setVisibility(View.VISIBLE);
            holder.leftMessageType.setText(R.string.chat_type_article);
            holder.rightMessageType.setText(R.string.chat_type_article);

            // The highlighted style, with organization icon, colored text, the source name and a
            // click listener, applies only when the article carries both a uid and a name. Without
            // them the tags keep the plain style and the generic article text.
            if (!Util.isEmpty(uid) && !Util.isEmpty(name))
            {
                Drawable rightDrawable = context.getResources().getDrawable(R.drawable.organization_v);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());

                holder.leftMessageType.setTextColor(context.getResources().getColor(R.color.text_color_0096a0));
                holder.leftMessageType.setBackgroundResource(R.drawable.chat_item_article_tag_bg);
                holder.leftMessageType.setCompoundDrawables(null, null, rightDrawable, null);
                holder.leftMessageType.setCompoundDrawablePadding(10);
                holder.leftMessageType.setText(name);
                // Each side gets its own listener class built from the same uid.
                holder.leftMessageType.setOnClickListener(new OpenAccountListener(this, uid));
                // setPadding comes after setBackgroundResource. Setting a background can replace
                // the view's padding, so reversing the order could lose these values.
                holder.leftMessageType.setPadding(20, 5, 20, 5);

                holder.rightMessageType.setTextColor(context.getResources().getColor(R.color.text_color_0096a0));
                holder.rightMessageType.setBackgroundResource(R.drawable.chat_item_article_tag_bg);
                holder.rightMessageType.setCompoundDrawables(null, null, rightDrawable, null);
                holder.rightMessageType.setCompoundDrawablePadding(10);
                holder.rightMessageType.setText(name);
                holder.rightMessageType.setOnClickListener(new OpenAccountUidListener(this, uid));
                holder.rightMessageType.setPadding(20, 5, 20, 5);
            }
        }
        else
        {
            holder.leftMessageType.setVisibility(View.GONE);
            holder.rightMessageType.setVisibility(View.GONE);
        }
    }

    /**
     * Called at the start of every bubble bind. It hides the bubble, both sides and every content
     * view, and resets both bubble layouts so that only the branch chosen for this message becomes
     * visible.
     */
    private void resetViews(ViewHolder holder)
    {
        holder.chatItemBody.setVisibility(View.GONE);
        holder.leftLayout.setVisibility(View.GONE);
        holder.rightLayout.setVisibility(View.GONE);
        holder.leftMsgBody.reset();
        holder.rightMsgBody.reset();
        resetLeftContent(holder);
        resetRightContent(holder);
    }

    private void resetLeftContent(ViewHolder holder)
    {
        holder.leftVoiceUnreadIcon.setVisibility(View.INVISIBLE);
        holder.leftTxt.setVisibility(View.GONE);
        holder.leftAudio.setVisibility(View.GONE);
        holder.leftHongbao.setVisibility(View.GONE);
        holder.leftAccountCard.setVisibility(View.GONE);
        holder.leftShareArticle.setVisibility(View.GONE);
        holder.leftShareDiet.setVisibility(View.GONE);
        // Clears the text listener a previous type 1 message may have set; otherwise a recycled
        // row could open an old history when tapped.
        holder.leftTxt.setTextListener(null);
    }

    private void resetRightContent(ViewHolder holder)
    {
        holder.rightTxt.setVisibility(View.GONE);
        holder.rightAudio.setVisibility(View.GONE);
        holder.rightHongbao.setVisibility(View.GONE);
        holder.rightAccountCard.setVisibility(View.GONE);
        holder.rightHint.setVisibility(View.GONE);
        holder.rightHintLoading.setVisibility(View.GONE);
        holder.rightShareArticle.setVisibility(View.GONE);
        holder.rightShareDiet.setVisibility(View.GONE);
        // Clears the text listener a previous type 1 message may have set on the right bubble.
        holder.rightTxt.setTextListener(null);
    }

    /**
     * In group chats it shows a sender title above left bubbles; in other chats it shows the
     * placeholder instead. The title text comes from cached user info when available.
     */
    private void bindGroupName(ViewHolder holder, EMMessage msg, String uid)
    {
        if (msg.getChatType() == EMMessage.ChatType.GroupChat)
        {
            holder.leftTitle.setVisibility(View.VISIBLE);
            holder.leftTitleHolder.setVisibility(View.GONE);
            UserInfoDataItem item = UserInfoManager.getInstance().getUserInfo(uid);
            if (item != null)
            {
                // User type 1 shows the real name as it is. Other types show Util.getTruncName
                // built from nick and real name with a limit of 15.
                if (item.user_type == 1)
                    holder.leftName.setText(item.real_name);
                else
                    holder.leftName.setText(Util.getTruncName(item.nick_name, item.real_name, 15));

                if (item.user_type == 1)
                {
                    holder.leftDocInfo.setVisibility(View.VISIBLE);
                    holder.leftDocV.setImageResource(R.drawable.doctor_v);
                    holder.leftDocTitle.setText(item.title);
                    holder.leftDocTitle.setVisibility(View.VISIBLE);
                }
                else if (item.user_type == 2)
                {
                    holder.leftDocInfo.setVisibility(View.VISIBLE);
                    holder.leftDocV.setImageResource(R.drawable.organization_v);
                    holder.leftDocTitle.setVisibility(View.GONE);
                }
                else
                {
                    holder.leftDocInfo.setVisibility(View.GONE);
                }

                // The verified badge is decided by is_v alone, separately from the user type that
                // chose the badge image.
                if (item.is_v == 1)
                    holder.leftDocV.setVisibility(View.VISIBLE);
                else
                    holder.leftDocV.setVisibility(View.GONE);
            }
            else
            {
                // With no cached info, it requests the user's info and falls back to the message's
                // "nick_name" attribute for this bind, or to the uid when the attribute is empty
                // or cannot be read.
                UserInfoManager.getInstance().fetchUserInfo(uid);
                holder.leftDocInfo.setVisibility(View.GONE);
                try
                {
                    String nick_name = msg.getStringAttribute("nick_name");
                    if (Util.isEmpty(nick_name))
                        holder.leftName.setText(uid);
                    else
                        holder.leftName.setText(nick_name);
                }
                catch (EaseMobException e)
                {
                    holder.leftName.setText(uid);
                }
            }
        }
        else
        {
            // Outside group chats the name block is hidden and the placeholder view keeps the
            // bubble's spacing.
            holder.leftTitle.setVisibility(View.GONE);
            holder.leftTitleHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the left bubble for a text body, choosing one content view per content type. Any type
     * not listed falls to the final branch, which shows the unknown-message string.
     */
    private void bindLeftContent(ViewHolder holder, EMMessage msg, int msgContentType)
    {
        TextMessageBody body = (TextMessageBody) msg.getBody();
        String bodyMsg = body.getMessage();
        // Type 1 shows the body followed by a colored postfix. The tap listener is set only when
        // both "share.fingerblood" attributes can be read; otherwise the exception is swallowed
        // and the listener cleared in resetLeftContent stays null.
        if (msgContentType == 1)
        {
            holder.leftTxt.setVisibility(View.VISIBLE);
            holder.leftTxt.setText(buildSharePostfix(bodyMsg, 0));
            try
            {
                String time = msg.getStringAttribute("share.fingerblood.time");
                String uid = msg.getStringAttribute("share.fingerblood.uid");
                long time_stamp = UidParser.parseUid(time);
                holder.leftTxt.setTextListener(new OpenFingerBloodHistoryListener(this, time_stamp, uid));
            }
            catch (Exception e)
            {
            }
        }
        else if (msgContentType == 3)
        {
            holder.leftAccountCard.setVisibility(View.VISIBLE);
            String accountId = getStringAttr(msg, "share.account.id");
            // The "share.account.id" string becomes a long for the click listener. The card itself
            // is looked up by the original string.
            long uid = UidParser.parseUid(accountId);
            holder.leftAccountCard.setOnClickListener(createAccountClickListener(uid));
            bindLeftAccountCard(holder, msg, accountId);
        }
        else if (msgContentType == 20)
        {
            holder.leftShareArticle.setVisibility(View.VISIBLE);
            String tid = getStringAttr(msg, "message.article.tid");
            String title = getStringAttr(msg, "message.article.title");
            String imageUrl = getStringAttr(msg, "message.article.pic");
            String brief = getStringAttr(msg, "message.article.abstract");
            String wapUrl = getStringAttr(msg, "message.article.url");
            String uid = getStringAttr(msg, "message.article.uid");
            String name = getStringAttr(msg, "message.article.name");

            holder.leftShareArticleTitle.setText(title);
            holder.leftShareArticleBrief.setText(brief);

            // The image view is hidden for a null or empty URL, so the layout collapses instead of
            // showing the placeholder drawable.
            if (imageUrl != null && !imageUrl.isEmpty())
            {
                holder.leftShareArticleImage.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().displayImageWithOptions(holder.leftShareArticleImage, imageUrl, AppConfig.CONTENT_IMAGE_SIZE, R.drawable.shape_default_img_200, false);
            }
            else
            {
                holder.leftShareArticleImage.setVisibility(View.GONE);
            }
            holder.leftShareArticle.setOnClickListener(createArticleClickListener(tid, title, imageUrl, brief, wapUrl, uid, name));
        }
        else if (msgContentType == 4)
        {
            holder.leftShareDiet.setVisibility(View.VISIBLE);

            String id = getStringAttr(msg, "message.diet.id");
            String meal = getStringAttr(msg, "message.diet.meal");
            int time = getIntAttr(msg, "message.diet.time");
            String word = getStringAttr(msg, "message.diet.word");
            String imageUrl = getStringAttr(msg, "message.diet.img");
            int calories = getIntAttr(msg, "message.diet.calories");

            holder.leftShareDietMeal.setText(meal);
            // Calories of 0 or less, including a missing attribute, which getIntAttr reads as 0,
            // hide both the value and its label.
            if (calories > 0)
            {
                holder.leftShareDietHeat.setVisibility(View.VISIBLE);
                holder.leftShareDietHeatLabel.setVisibility(View.VISIBLE);
                holder.leftShareDietHeat.setText(context.getResources().getString(R.string.heat_unit_format, calories));
            }
            else
            {
                holder.leftShareDietHeat.setVisibility(View.GONE);
                holder.leftShareDietHeatLabel.setVisibility(View.GONE);
            }
            // The int "message.diet.time" attribute goes through TimeUtils.toMillis before
            // formatting, and a missing attribute arrives as 0.
            holder.leftShareDietTime.setText(TimeUtils.format(TimeUtils.toMillis(time), "yyyy年MM月dd日 HH:mm"));
            holder.leftShareDietWord.setText(word);
            if (imageUrl != null && !imageUrl.isEmpty())
            {
                holder.leftShareDietImage.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().displayImageWithOptions(holder.leftShareDietImage, imageUrl, AppConfig.CONTENT_IMAGE_SIZE, R.drawable.shape_default_img_200, false);
                // The diet card is clickable only when it has an image; otherwise the listener is
                // cleared so a recycled card does not open an old image.
                holder.leftShareDiet.setOnClickListener(new ViewImageListener(this, imageUrl));
            }
            else
            {
                holder.leftShareDietImage.setVisibility(View.GONE);
                holder.leftShareDiet.setOnClickListener(null);
            }
        }
        else if (msgContentType == 5)
        {
            holder.leftTxt.setVisibility(View.VISIBLE);
            holder.leftTxt.setText(bodyMsg);
        }
        else if (msgContentType == 17)
        {
            // Type 17 switches the bubble background through setBGType(1). resetViews puts it back
            // through reset() on the next bind.
            holder.leftMsgBody.setBGType(1);
            holder.leftHongbao.setVisibility(View.VISIBLE);
            holder.leftHongbao.setOnClickListener(new ActionClickListener(this));
        }
        else if (msgContentType == 18)
        {
            holder.leftTxt.setVisibility(View.VISIBLE);
            // Type 18 shows its body, or the fixed hongbao string when the body is empty.
            holder.leftTxt.setText(Util.isEmpty(bodyMsg) ? getHongbaoText() : bodyMsg);
        }
        else if (msgContentType == 15)
        {
            holder.leftTxt.setVisibility(View.VISIBLE);
            holder.leftTxt.setTextInfo(bodyMsg);
        }
        else if (msgContentType == 0)
        {
            holder.leftTxt.setVisibility(View.VISIBLE);
            // An empty body sets null text and skips the URL listener. Non-empty text gets a fresh
            // OpenBrowserListener before setTextInfo renders it.
            if (Util.isEmpty(bodyMsg))
            {
                holder.leftTxt.setText(null);
            }
            else
            {
                OpenBrowserListener urlListener = new OpenBrowserListener(this);
                holder.leftTxt.setUrlClickListener(urlListener);
                holder.leftTxt.setTextInfo(bodyMsg);
            }
        }
        else
        {
            holder.leftTxt.setVisibility(View.VISIBLE);
            holder.leftTxt.setText(R.string.chat_unknown_msg);
        }
    }

    /**
     * The id is the parsed long from UidParser, not the raw string.
     */
    private View.OnClickListener createAccountClickListener(long uid)
    {
        return new AccountClickListener(this, uid);
    }

    /**
     * The argument order differs from the listener constructor, which takes the web URL second.
     */
    private View.OnClickListener createArticleClickListener(String tid, String title, String imageUrl, String brief, String wapUrl, String uid, String name)
    {
        return new BrowserArticleClickListener(this, tid, wapUrl, title, imageUrl, brief, uid, name);
    }

    /**
     * Only bindRightContent uses this, passing the "message.hongbao.id" attribute.
     */
    private View.OnClickListener createHongbaoClickListener(String id)
    {
        return new HongBaoClickListener(this, id);
    }

    /**
     * Hides the doctor block and the plain name before the user-type branches pick what to show.
     */
    private void resetAccountCard(ViewHolder holder)
    {
        holder.rightAccountDocInfo.setVisibility(View.GONE);
        holder.rightAccountPatientName.setVisibility(View.GONE);
    }

    /**
     * Fills the right account card for the shared account id, using cached user info by type: 1
     * doctor, 0 plain name, 2 organization. Without cached info it requests it and builds a name
     * from the message.
     */
    private void bindRightAccountCard(ViewHolder holder, EMMessage msg, String uid)
    {
        resetAccountCard(holder);
        loadAvatar(holder.rightAccountHeader, uid);
        UserInfoDataItem item = UserInfoManager.getInstance().getUserInfo(uid);
        if (item != null)
        {
            if (item.user_type == 1)
            {
                holder.rightAccountPatientName.setVisibility(View.GONE);
                holder.rightAccountOrgInfo.setVisibility(View.GONE);
                holder.rightAccountDocInfo.setVisibility(View.VISIBLE);
                holder.rightAccountDocName.setText(item.real_name);
                holder.rightAccountDocTitle.setText(item.title);
                holder.rightAccountDocContract.setText(item.hospital + " " + item.department);
                // The brief prefers field and falls back to desp when field is null.
                holder.rightAccountDocBrief.setText(item.field != null ? item.field : item.desp);
                if (item.is_v == 1)
                    holder.rightAccountDocV.setVisibility(View.VISIBLE);
                else
                    holder.rightAccountDocV.setVisibility(View.GONE);
            }
            else if (item.user_type == 0)
            {
                holder.rightAccountOrgInfo.setVisibility(View.GONE);
                holder.rightAccountDocInfo.setVisibility(View.GONE);
                holder.rightAccountPatientName.setVisibility(View.VISIBLE);
                holder.rightAccountPatientName.setText(item.nick_name);
            }
            else if (item.user_type == 2)
            {
                holder.rightAccountPatientName.setVisibility(View.GONE);
                holder.rightAccountDocInfo.setVisibility(View.GONE);
                holder.rightAccountOrgInfo.setVisibility(View.VISIBLE);
                holder.rightAccountOrgName.setText(item.nick_name);
                holder.rightAccountOrgBrief.setText(item.auth_info != null ? item.auth_info : item.desp);
            }
        }
        else
        {
            // For this bind the card shows only a name line, built from message attributes.
            UserInfoManager.getInstance().fetchUserInfo(uid);
            holder.rightAccountDocInfo.setVisibility(View.GONE);
            holder.rightAccountOrgInfo.setVisibility(View.GONE);
            holder.rightAccountPatientName.setVisibility(View.VISIBLE);
            try
            {
                String nick_name = msg.getStringAttribute("nick_name");
                String real_name = msg.getStringAttribute("real_name");
                // Emptiness is checked with CardNumberUtils.isEmpty. Real "A" with nick "B" gives
                // "A(B)", only "A" gives "A", only "B" gives "(B)", and neither gives the uid. If
                // reading "nick_name" throws, "real_name" is never read and the catch shows the
                // uid.
                if (!CardNumberUtils.isEmpty(real_name) && !CardNumberUtils.isEmpty(nick_name))
                    holder.rightAccountPatientName.setText(real_name + "(" + nick_name + ")");
                else if (!CardNumberUtils.isEmpty(real_name))
                    holder.rightAccountPatientName.setText(real_name);
                else if (!CardNumberUtils.isEmpty(nick_name))
                    holder.rightAccountPatientName.setText("(" + nick_name + ")");
                else
                    holder.rightAccountPatientName.setText(uid);
            }
            catch (Exception e)
            {
                holder.rightAccountPatientName.setText(uid);
            }
        }
    }

    /**
     * Left-side twin of bindRightAccountCard. Here the doctor brief uses field alone, and the
     * fallback path does not hide the organization block again.
     */
    private void bindLeftAccountCard(ViewHolder holder, EMMessage msg, String uid)
    {
        holder.leftAccountDocInfo.setVisibility(View.GONE);
        holder.leftAccountOrgInfo.setVisibility(View.GONE);
        loadAvatar(holder.leftAccountHeader, uid);
        UserInfoDataItem item = UserInfoManager.getInstance().getUserInfo(uid);
        if (item != null)
        {
            if (item.user_type == 1)
            {
                holder.leftAccountOrgInfo.setVisibility(View.GONE);
                holder.leftAccountPatientName.setVisibility(View.GONE);
                holder.leftAccountDocInfo.setVisibility(View.VISIBLE);
                holder.leftAccountDocName.setText(item.real_name);
                holder.leftAccountDocTitle.setText(item.title);
                holder.leftAccountDocContract.setText(item.hospital + " " + item.department);
                // No fallback to desp here, unlike the right card.
                holder.leftAccountDocBrief.setText(item.field);
                if (item.is_v == 1)
                    holder.leftAccountDocV.setVisibility(View.VISIBLE);
                else
                    holder.leftAccountDocV.setVisibility(View.GONE);
            }
            else if (item.user_type == 0)
            {
                holder.leftAccountOrgInfo.setVisibility(View.GONE);
                holder.leftAccountDocInfo.setVisibility(View.GONE);
                holder.leftAccountPatientName.setVisibility(View.VISIBLE);
                holder.leftAccountPatientName.setText(item.nick_name);
            }
            else if (item.user_type == 2)
            {
                holder.leftAccountPatientName.setVisibility(View.GONE);
                holder.leftAccountDocInfo.setVisibility(View.GONE);
                holder.leftAccountOrgInfo.setVisibility(View.VISIBLE);
                holder.leftAccountOrgName.setText(item.nick_name);
                holder.leftAccountOrgBrief.setText(item.auth_info != null ? item.auth_info : item.desp);
            }
        }
        else
        {
            UserInfoManager.getInstance().fetchUserInfo(uid);
            holder.leftAccountDocInfo.setVisibility(View.GONE);
            holder.leftAccountPatientName.setVisibility(View.VISIBLE);
            // Same name rules as the right card: "real(nick)", real, "(nick)", then the uid, with
            // any exception also showing the uid.
            try
            {
                String nick_name = msg.getStringAttribute("nick_name");
                String real_name = msg.getStringAttribute("real_name");
                if (!CardNumberUtils.isEmpty(real_name) && !CardNumberUtils.isEmpty(nick_name))
                    holder.leftAccountPatientName.setText(real_name + "(" + nick_name + ")");
                else if (!CardNumberUtils.isEmpty(real_name))
                    holder.leftAccountPatientName.setText(real_name);
                else if (!CardNumberUtils.isEmpty(nick_name))
                    holder.leftAccountPatientName.setText("(" + nick_name + ")");
                else
                    holder.leftAccountPatientName.setText(uid);
            }
            catch (Exception e)
            {
                holder.leftAccountPatientName.setText(uid);
            }
        }
    }

    /**
     * Right-side twin of bindLeftContent, chosen by the same content types. The differences are
     * the listener classes, the hongbao id read for type 17, and an article log line.
     */
    private void bindRightContent(int msgContentType, ViewHolder holder, EMMessage msg)
    {
        String bodyMsg = ((TextMessageBody) msg.getBody()).getMessage();

        if (msgContentType == 1)
        {
            holder.rightTxt.setVisibility(View.VISIBLE);
            holder.rightTxt.setText(buildSharePostfix(bodyMsg, 1));
            try
            {
                String time = msg.getStringAttribute("share.fingerblood.time");
                String uid = msg.getStringAttribute("share.fingerblood.uid");
                long time_stamp = UidParser.parseUid(time);
                holder.rightTxt.setTextListener(new BloodHistoryClickListener(this, time_stamp, uid));
            }
            catch (Exception e)
            {
            }
        }
        else if (msgContentType == 3)
        {
            holder.rightAccountCard.setVisibility(View.VISIBLE);
            String accountId = getStringAttr(msg, "share.account.id");
            long uid = UidParser.parseUid(accountId);
            holder.rightAccountCard.setOnClickListener(createAccountClickListener(uid));
            bindRightAccountCard(holder, msg, accountId);
        }
        else if (msgContentType == 20)
        {
            holder.rightShareArticle.setVisibility(View.VISIBLE);
            String id = getStringAttr(msg, "message.article.tid");
            String title = getStringAttr(msg, "message.article.title");
            String imageUrl = getStringAttr(msg, "message.article.pic");
            String brief = getStringAttr(msg, "message.article.abstract");
            String wapUrl = getStringAttr(msg, "message.article.url");
            String uid = getStringAttr(msg, "message.article.uid");
            String name = getStringAttr(msg, "message.article.name");

            Logger.info("ChatAdapter", String.format("title=%s, imageUrl=%s, brief=%s", title, imageUrl, brief));

            holder.rightShareArticleTitle.setText(title);
            holder.rightShareArticleBrief.setText(brief);

            if (imageUrl != null && !imageUrl.isEmpty())
            {
                holder.rightShareArticleImage.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().displayImageWithOptions(holder.rightShareArticleImage, imageUrl, AppConfig.CONTENT_IMAGE_SIZE, R.drawable.shape_default_img_200, false);
            }
            else
            {
                holder.rightShareArticleImage.setVisibility(View.GONE);
            }
            holder.rightShareArticle.setOnClickListener(createArticleClickListener(id, title, imageUrl, brief, wapUrl, uid, name));
        }
        else if (msgContentType == 4)
        {
            holder.rightShareDiet.setVisibility(View.VISIBLE);

            String id = getStringAttr(msg, "message.diet.id");
            String meal = getStringAttr(msg, "message.diet.meal");
            int time = getIntAttr(msg, "message.diet.time");
            String word = getStringAttr(msg, "message.diet.word");
            String imageUrl = getStringAttr(msg, "message.diet.img");
            int calories = getIntAttr(msg, "message.diet.calories");

            holder.rightShareDietMeal.setText(meal);
            if (calories > 0)
            {
                holder.rightShareDietHeat.setVisibility(View.VISIBLE);
                holder.rightShareDietHeatLabel.setVisibility(View.VISIBLE);
                holder.rightShareDietHeat.setText(context.getResources().getString(R.string.heat_unit_format, calories));
            }
            else
            {
                holder.rightShareDietHeat.setVisibility(View.GONE);
                holder.rightShareDietHeatLabel.setVisibility(View.GONE);
            }
            holder.rightShareDietTime.setText(TimeUtils.format(TimeUtils.toMillis(time), "yyyy年MM月dd日 HH:mm"));
            holder.rightShareDietWord.setText(word);
            if (imageUrl != null && !imageUrl.isEmpty())
            {
                holder.rightShareDietImage.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().displayImageWithOptions(holder.rightShareDietImage, imageUrl, AppConfig.CONTENT_IMAGE_SIZE, R.drawable.shape_default_img_200, false);
                holder.rightShareDiet.setOnClickListener(new ImagePreviewClickListener(this, imageUrl));
            }
            else
            {
                holder.rightShareDietImage.setVisibility(View.GONE);
                holder.rightShareDiet.setOnClickListener(null);
            }
        }
        else if (msgContentType == 5)
        {
            holder.rightTxt.setVisibility(View.VISIBLE);
            holder.rightTxt.setText(bodyMsg);
        }
        else if (msgContentType == 17)
        {
            // Type 17 on the right reads "message.hongbao.id" and passes it to the click listener;
            // the left branch builds its listener without an id.
            holder.rightMsgBody.setBGType(1);
            holder.rightHongbao.setVisibility(View.VISIBLE);
            String id = getStringAttr(msg, "message.hongbao.id");
            holder.rightHongbao.setOnClickListener(createHongbaoClickListener(id));
        }
        else if (msgContentType == 18)
        {
            holder.rightTxt.setVisibility(View.VISIBLE);
            holder.rightTxt.setText(Util.isEmpty(bodyMsg) ? getHongbaoText() : bodyMsg);
        }
        else if (msgContentType == 15)
        {
            holder.rightTxt.setVisibility(View.VISIBLE);
            // Cleared again here even though resetRightContent has already cleared it.
            holder.rightTxt.setTextListener(null);
            holder.rightTxt.setTextInfo(bodyMsg);
        }
        else if (msgContentType == 0)
        {
            holder.rightTxt.setVisibility(View.VISIBLE);
            if (Util.isEmpty(bodyMsg))
            {
                holder.rightTxt.setText(null);
            }
            else
            {
                // A fresh BrowserLinkListener is built for each bind, so URL taps always belong to
                // the current message.
                BrowserLinkListener listener = new BrowserLinkListener(this);
                holder.rightTxt.setUrlClickListener(listener);
                holder.rightTxt.setTextInfo(bodyMsg);
            }
        }
        else
        {
            holder.rightTxt.setVisibility(View.VISIBLE);
            holder.rightTxt.setText(context.getString(R.string.chat_unknown_msg));
        }
    }

    private String getHongbaoText()
    {
        // Fallback text for type 18 messages with an empty body, used by both sides.
        return context.getString(R.string.get_hongbao_msg);
    }

    /**
     * Despite its name, it returns the resolved sender id parsed into a long with
     * UidParser.parseUid.
     */
    private long getTimestamp(EMMessage msg)
    {
        String senderId = getSenderId(msg);
        return UidParser.parseUid(senderId);
    }

    // messages sent by "admin" carry the real sender in the "msg.uid" attribute
    private String getSenderId(EMMessage msg)
    {
        String uid = msg.getFrom();
        if (!Util.isEmpty(uid) && !"admin".equals(uid))
            return uid;

        if ("admin".equals(uid))
        {
            uid = getStringAttr(msg, "msg.uid");
            // When the string attribute is missing, getStringAttr gives "" and the int attribute
            // is tried. If that is missing as well, getIntAttr gives 0 and the uid becomes "0". A
            // null or empty sender returns "".
            if (Util.isEmpty(uid))
                uid = "" + getIntAttr(msg, "msg.uid");
            return uid;
        }
        return "";
    }

    /**
     * The current user's avatar comes from the logged-in account info, and every other user's from
     * UserInfoManager. Both load at AppConfig.HEAD_IMAGE_SIZE.
     */
    private void loadAvatar(ImageView img, String uid)
    {
        int size = AppConfig.HEAD_IMAGE_SIZE;
        if (AccountManager.getInstance().isCurrentUser(uid))
        {
            ImageLoader2.getInstance().displayImage(img, AccountManager.getInstance().getAccountInfo().head, size);
        }
        else
        {
            ImageLoader2.getInstance().displayImage(img, UserInfoManager.getInstance().getHead(uid), size);
        }
    }

    /**
     * Returns 0 when the attribute is missing or reading it throws. Callers therefore cannot tell
     * a stored 0 from an absent key, and content type 0 covers both plain text and untyped
     * messages.
     */
    private int getIntAttr(EMMessage msg, String key)
    {
        int value = 0;
        try
        {
            value = msg.getIntAttribute(key);
        }
        catch (EaseMobException e)
        {
        }
        catch (Exception e)
        {
        }
        return value;
    }

    /**
     * Never returns null. A missing key, a thrown exception, or a null value all become "", so
     * callers check emptiness rather than null.
     */
    private String getStringAttr(EMMessage msg, String key)
    {
        String value = null;
        try
        {
            value = msg.getStringAttribute(key);
            // Only a null return is logged; a thrown exception is swallowed without logging.
            if (value == null)
            {
                Logger.error("ChatAdapter", "message.getStringAttribute(key) failed when key = " + key);
            }
        }
        catch (EaseMobException e)
        {
        }
        catch (Exception e)
        {
        }
        return value == null ? "" : value;
    }

    /**
     * Runs once per inflated row and caches every child view in the holder, so recycled rows skip
     * the findViewById calls.
     */
    private void findViews(View convertView, ViewHolder holder)
    {
        holder.chatItemBody = convertView.findViewById(R.id.chat_item_body);
        holder.notification = ((TextView) convertView.findViewById(R.id.chat_item_notification));
        holder.leftMessageType = ((TextView) convertView.findViewById(R.id.chat_item_left_message_type));
        holder.rightMessageType = ((TextView) convertView.findViewById(R.id.chat_item_right_message_type));
        holder.leftLayout = (ViewGroup) convertView.findViewById(R.id.chat_item_left_layout);
        holder.rightLayout = (ViewGroup) convertView.findViewById(R.id.chat_item_right_layout);

        holder.leftHead = ((ImageView) convertView.findViewById(R.id.chat_item_left_head));
        holder.rightHead = ((ImageView) convertView.findViewById(R.id.chat_item_right_head));

        holder.leftTxt = ((SweetText) convertView.findViewById(R.id.chat_item_left_txt));
        holder.rightTxt = ((SweetText) convertView.findViewById(R.id.chat_item_right_txt));

        holder.leftMsgBody = ((ChatBgLayout) convertView.findViewById(R.id.chat_item_left_msg_body));
        holder.rightMsgBody = ((ChatBgLayout) convertView.findViewById(R.id.chat_item_right_msg_body));
        holder.leftTitle = convertView.findViewById(R.id.chat_item_left_title);
        holder.leftTitleHolder = convertView.findViewById(R.id.chat_item_left_title_holder);
        holder.leftName = ((TextView) convertView.findViewById(R.id.chat_item_left_name));
        holder.leftDocInfo = convertView.findViewById(R.id.chat_item_left_doc_info);
        holder.leftDocTitle = ((TextView) convertView.findViewById(R.id.chat_item_left_doc_title));

        holder.timeTxt = ((TextView) convertView.findViewById(R.id.chat_item_time_txt));

        holder.leftAudio = convertView.findViewById(R.id.chat_item_left_audio);
        holder.leftAudioTxt = ((TextView) convertView.findViewById(R.id.chat_item_left_audio_txt));
        holder.rightAudio = convertView.findViewById(R.id.chat_item_right_audio);
        holder.rightAudioTxt = ((TextView) convertView.findViewById(R.id.chat_item_right_audio_txt));
        holder.rightHint = ((ImageView) convertView.findViewById(R.id.chat_item_right_hint));
        holder.rightHintLoading = ((ProgressBar) convertView.findViewById(R.id.chat_item_right_hint_loading));

        holder.leftAudioIcon = ((ImageView) convertView.findViewById(R.id.chat_item_left_audio_icon));
        holder.rightAudioIcon = ((ImageView) convertView.findViewById(R.id.chat_item_right_audio_icon));
        holder.leftVoiceUnreadIcon = ((ImageView) convertView.findViewById(R.id.chat_item_left_voice_unread_icon));

        holder.leftHongbao = convertView.findViewById(R.id.chat_item_left_hongbao);
        holder.rightHongbao = convertView.findViewById(R.id.chat_item_right_hongbao);

        holder.leftAccountCard = convertView.findViewById(R.id.chat_item_left_account_card);
        holder.leftAccountHeader = (ImageView) convertView.findViewById(R.id.left_account_card_header);
        holder.leftAccountDocInfo = convertView.findViewById(R.id.left_account_card_doc_info);
        holder.leftAccountPatientName = (TextView) convertView.findViewById(R.id.left_account_card_patient_name);
        holder.leftAccountDocName = (TextView) convertView.findViewById(R.id.left_account_card_doc_name);
        holder.leftAccountDocContract = (TextView) convertView.findViewById(R.id.left_account_card_doc_contract);
        holder.leftAccountDocBrief = (TextView) convertView.findViewById(R.id.left_account_card_doc_briefinfo);
        holder.leftAccountDocTitle = (TextView) convertView.findViewById(R.id.left_account_card_doc_title);
        holder.leftAccountOrgInfo = convertView.findViewById(R.id.left_account_card_org_info);
        holder.leftAccountOrgName = (TextView) convertView.findViewById(R.id.left_account_card_org_name);
        holder.leftAccountOrgBrief = (TextView) convertView.findViewById(R.id.left_account_card_org_briefinfo);

        holder.rightAccountCard = convertView.findViewById(R.id.chat_item_right_account_card);
        holder.rightAccountHeader = (ImageView) convertView.findViewById(R.id.right_account_card_header);
        holder.rightAccountDocInfo = convertView.findViewById(R.id.right_account_card_doc_info);
        holder.rightAccountPatientName = (TextView) convertView.findViewById(R.id.right_account_card_patient_name);
        holder.rightAccountDocName = (TextView) convertView.findViewById(R.id.right_account_card_doc_name);
        holder.rightAccountDocContract = (TextView) convertView.findViewById(R.id.right_account_card_doc_contract);
        holder.rightAccountDocBrief = (TextView) convertView.findViewById(R.id.right_account_card_doc_briefinfo);
        holder.rightAccountDocTitle = (TextView) convertView.findViewById(R.id.right_account_card_doc_title);
        holder.rightAccountOrgInfo = convertView.findViewById(R.id.right_account_card_org_info);
        holder.rightAccountOrgName = (TextView) convertView.findViewById(R.id.right_account_card_org_name);
        holder.rightAccountOrgBrief = (TextView) convertView.findViewById(R.id.right_account_card_org_briefinfo);

        holder.leftShareArticleImage = (ImageView) convertView.findViewById(R.id.left_share_article_image);
        holder.rightShareArticleImage = (ImageView) convertView.findViewById(R.id.right_share_article_image);
        holder.leftShareArticleTitle = (TextView) convertView.findViewById(R.id.left_share_article_title);
        holder.rightShareArticleTitle = (TextView) convertView.findViewById(R.id.right_share_article_title);
        holder.leftShareArticleBrief = (TextView) convertView.findViewById(R.id.left_share_article_brief);
        holder.rightShareArticleBrief = (TextView) convertView.findViewById(R.id.right_share_article_brief);
        holder.leftShareArticle = convertView.findViewById(R.id.chat_item_left_share_article);
        holder.rightShareArticle = convertView.findViewById(R.id.chat_item_right_share_article);

        holder.rightShareDiet = convertView.findViewById(R.id.chat_item_right_share_diet);
        holder.rightShareDietImage = (ImageView) convertView.findViewById(R.id.right_share_diet_image);
        holder.rightShareDietMeal = (TextView) convertView.findViewById(R.id.right_share_diet_meal);
        holder.rightShareDietHeatLabel = (TextView) convertView.findViewById(R.id.right_share_diet_heat_label);
        holder.rightShareDietHeat = (TextView) convertView.findViewById(R.id.right_share_diet_heat);
        holder.rightShareDietWord = (TextView) convertView.findViewById(R.id.right_share_diet_word);
        holder.rightShareDietTime = (TextView) convertView.findViewById(R.id.right_share_diet_time);

        holder.leftShareDiet = convertView.findViewById(R.id.chat_item_left_share_diet);
        holder.leftShareDietImage = (ImageView) convertView.findViewById(R.id.left_share_diet_image);
        holder.leftShareDietMeal = (TextView) convertView.findViewById(R.id.left_share_diet_meal);
        holder.leftShareDietHeatLabel = (TextView) convertView.findViewById(R.id.left_share_diet_heat_label);
        holder.leftShareDietHeat = (TextView) convertView.findViewById(R.id.left_share_diet_heat);
        holder.leftShareDietWord = (TextView) convertView.findViewById(R.id.left_share_diet_word);
        holder.leftShareDietTime = (TextView) convertView.findViewById(R.id.left_share_diet_time);

        holder.evaluateLayout = convertView.findViewById(R.id.chat_item_evaluate_layout);
        holder.evaluateGradeWord = (TextView) convertView.findViewById(R.id.chat_item_evaluate_grade_word);
        holder.evaluateCloseHint = (TextView) convertView.findViewById(R.id.chat_item_evaluate_close_hint);
        holder.evaluateStar1 = (ImageView) convertView.findViewById(R.id.chat_item_evaluate_star_1);
        holder.evaluateStar2 = (ImageView) convertView.findViewById(R.id.chat_item_evaluate_star_2);
        holder.evaluateStar3 = (ImageView) convertView.findViewById(R.id.chat_item_evaluate_star_3);
        holder.evaluateStar4 = (ImageView) convertView.findViewById(R.id.chat_item_evaluate_star_4);
        holder.evaluateStar5 = (ImageView) convertView.findViewById(R.id.chat_item_evaluate_star_5);

        holder.leftDocV = (ImageView) convertView.findViewById(R.id.chat_item_left_doc_v);
        holder.leftAccountDocV = convertView.findViewById(R.id.left_account_card_doc_v);
        holder.rightAccountDocV = convertView.findViewById(R.id.right_account_card_doc_v);
        // Left text gets position 1 and right text gets 2, one value per side.
        holder.leftTxt.setPosition(1);
        holder.rightTxt.setPosition(2);
        // Each text view carries its own side's bubble layout as its tag.
        holder.leftTxt.setTag(holder.leftMsgBody);
        holder.rightTxt.setTag(holder.rightMsgBody);
        // Both text views share the single long-press listener created with the adapter.
        holder.leftTxt.setTextLongListener(textListener);
        holder.rightTxt.setTextLongListener(textListener);
    }

    /**
     * Shows an incoming voice bar sized by its length, makes it playable through a VoicePlayer
     * listener, and shows an unread dot until the message is marked listened.
     */
    private void bindLeftVoice(ViewHolder holder, EMMessage message)
    {
        holder.leftAudio.setVisibility(View.VISIBLE);
        VoiceMessageBody body = (VoiceMessageBody) message.getBody();
        // Width grows with the recorded length; see calcVoiceWidth.
        int width = calcVoiceWidth(body.getLength());
        // A height of -2 is FrameLayout.LayoutParams.WRAP_CONTENT.
        holder.leftAudio.setLayoutParams(new FrameLayout.LayoutParams(width, -2));
        holder.leftAudio.setOnClickListener(new VoicePlayer(message, holder.leftAudioIcon, holder.leftVoiceUnreadIcon, this, (Activity) context, null));
        // The icon animates only when the activity's text field equals this message id and the
        // static VoicePlayer.isPlaying is true. A rebind during playback therefore restarts the
        // animation on the right row.
        if (((CommonActivityBase) context).text != null && ((CommonActivityBase) context).text.equals(message.getMsgId()) && VoicePlayer.isPlaying)
        {
            holder.leftAudioIcon.setImageResource(R.drawable.voice_from_icon);
            AnimationDrawable drawable = (AnimationDrawable) holder.leftAudioIcon.getDrawable();
            drawable.start();
        }
        else
        {
            holder.leftAudioIcon.setImageResource(R.drawable.icon_voice_anim_3);
        }

        // Listened messages use INVISIBLE rather than GONE, so the dot keeps its space and the bar
        // does not shift.
        if (message.isListened())
        {
            holder.leftVoiceUnreadIcon.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.leftVoiceUnreadIcon.setVisibility(View.VISIBLE);
        }
        // Length 12 shows as 12".
        holder.leftAudioTxt.setText(body.getLength() + "\"");
    }

    /**
     * Outgoing twin of bindLeftVoice: it uses a white static icon, passes no unread indicator to
     * VoicePlayer, and has no listened check.
     */
    private void bindRightVoice(ViewHolder holder, EMMessage message)
    {
        holder.rightAudio.setVisibility(View.VISIBLE);
        VoiceMessageBody body = (VoiceMessageBody) message.getBody();
        int len = body.getLength();
        int width = calcVoiceWidth(len);
        holder.rightAudio.setLayoutParams(new FrameLayout.LayoutParams(width, -2));
        holder.rightAudio.setOnClickListener(new VoicePlayer(message, holder.rightAudioIcon, null, this, (Activity) context, null));
        // Same playing test as the left side, but with the outgoing animation drawable.
        if (((CommonActivityBase) context).text != null && ((CommonActivityBase) context).text.equals(message.getMsgId()) && VoicePlayer.isPlaying)
        {
            holder.rightAudioIcon.setImageResource(R.drawable.voice_to_icon);
            AnimationDrawable drawable = (AnimationDrawable) holder.rightAudioIcon.getDrawable();
            drawable.start();
        }
        else
        {
            holder.rightAudioIcon.setImageResource(R.drawable.icon_voice_white_anim_3);
        }

        holder.rightAudioTxt.setText(len + "\"");
    }

    /**
     * Three bands of length: up to 20 grows by px10 per unit from px130, 21 to 59 grows by px3 per
     * unit from px270, and 60 or more is fixed at px450. px55 is taken off every result.
     */
    private int calcVoiceWidth(int len)
    {
        int supplement = (int) resources.getDimension(R.dimen.px55);

        resources.getDimension(R.dimen.px140);
        float min = resources.getDimension(R.dimen.px130);
        float less = resources.getDimension(R.dimen.px10);
        float medium = resources.getDimension(R.dimen.px270);
        float more = resources.getDimension(R.dimen.px3);
        float max = resources.getDimension(R.dimen.px450);

        int width = 0;
        // Length 20 is in the first band: px130 + 20 × px10 − px55. Length 30 gives px270 + 30 ×
        // px3 − px55. Each sum is cut to an int before the subtraction.
        if (len <= 20)
        {
            width = (int) (min + len * less);
        }
        else if (len < 60)
        {
            width = (int) (medium + len * more);
        }
        else
        {
            width = (int) max;
        }

        // The px55 subtraction applies to all three bands, the fixed maximum included.
        return width - supplement;
    }

    /**
     * Formats the message into the postfix string and colors everything from offset
     * message.length() to the end. Left bubbles pass 0 and right bubbles pass any other value,
     * which picks the second color.
     */
    private SpannableStringBuilder buildSharePostfix(String message, int location)
    {
        String fmt = context.getString(R.string.chat_share_postfix, message);
        SpannableStringBuilder ssb = new SpannableStringBuilder(fmt);
        // The span starts at the message's length, so it colors the postfix only when the
        // formatted string begins with the message itself.
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(location == 0 ? R.color.text_color_01c0d1 : R.color.text_color_99f6fe)),
                message.length(), ssb.length(), 33);
        return ssb;
    }
}
