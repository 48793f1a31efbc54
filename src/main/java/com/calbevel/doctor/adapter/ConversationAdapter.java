package com.calbevel.doctor.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.ConversationManager;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.util.MsgUtil;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;
import com.calbevel.widget.NumberTextView;

/**
 * Builds chat list rows from EMConversation items, showing a preview of the newest displayable
 * message along with unread counts and labels.
 */
public class ConversationAdapter extends BaseListAdapter {

    public ConversationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConversationViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.chat_list_item_view, null);
            holder = new ConversationViewHolder(this);
            holder.header = (ImageView) convertView.findViewById(R.id.chat_list_item_header);
            holder.time = (TextView) convertView.findViewById(R.id.chat_list_item_time);
            holder.msg = (TextView) convertView.findViewById(R.id.chat_list_item_msg);
            holder.title = (TextView) convertView.findViewById(R.id.chat_list_item_title);
            holder.notifyNum = (NumberTextView) convertView.findViewById(R.id.chat_list_item_notifynum);
            holder.officialLabel = convertView.findViewById(R.id.chat_list_item_official_lable);
            holder.groupLabel = (ImageView) convertView.findViewById(R.id.chat_list_item_group_lable);
            holder.monitorHint = convertView.findViewById(R.id.chat_list_item_monitor_hint);
            holder.monitorNotifyNum = (NumberTextView) convertView.findViewById(R.id.chat_list_item_monitor_notifynum);
            holder.monitorMsg = (TextView) convertView.findViewById(R.id.chat_list_item_monitor_msg);
            holder.doctorTitle = (TextView) convertView.findViewById(R.id.chat_list_item_doctor_title);
            holder.doctorLabel = (ImageView) convertView.findViewById(R.id.chat_list_item_doctor_lable);

            convertView.setTag(holder);
        } else {
            holder = (ConversationViewHolder) convertView.getTag();
        }

        EMConversation item = (EMConversation) getItem(position);
        if (item != null) {
            // The search starts at the newest message. After the loop, contentType holds the type
            // of the message chosen, or 0 if the attribute was missing.
            EMMessage message = item.getLastMessage();
            int pos = item.getMessagePosition(message);
            int contentType = 0;
            // walk back past messages of content type 12 or 14 to find the one to preview
            while (pos >= 0 && message != null) {
                contentType = 0;
                try {
                    // A message without this attribute throws. contentType then stays 0, which is
                    // never skipped, so that message is the one previewed.
                    contentType = message.getIntAttribute("msg.content.type");
                } catch (EaseMobException e) {
                }

                if ((contentType == 12)
                        || (contentType == 14)) {
                    // If every message down to position 0 is type 12 or 14, there is nothing to
                    // preview and the row shows blank text and time.
                    if (pos == 0) {
                        message = null;
                        break;
                    } else {
                        --pos;
                        message = item.getMessage(pos);
                    }
                } else {
                    break;
                }
            }

            if (message == null) {
                holder.msg.setText("");
                holder.time.setText("");
                return convertView;
            }

            // This name feeds the isSixPrefixed check below before it is replaced by the group
            // name, so the order matters.
            String name = MsgUtil.getConversationName(item);

            boolean isVisitGroup = GroupInfoManager.getInstance().isVisitGroup(item.getUserName());
            if (item.isGroup()) {
                holder.notifyNum.setVisibility(View.VISIBLE);
                holder.monitorHint.setVisibility(View.GONE);
                // Visit groups hide the group label and get their name cut to 10 by
                // getFormateTruncName.
                holder.groupLabel.setVisibility(isVisitGroup ? View.GONE : View.VISIBLE);
                holder.doctorLabel.setVisibility(View.GONE);
                holder.doctorTitle.setVisibility(View.GONE);
                if (ConversationManager.isSixPrefixed(name)) {
                    holder.officialLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.officialLabel.setVisibility(View.GONE);
                }

                name = GroupInfoManager.getInstance().getGroupName(item.getUserName());
                if (isVisitGroup) {
                    name = Util.getFormateTruncName(name, 10);
                }
                try {
                    ImageLoader2.getInstance().displayImageWithPlaceholder(holder.header,
                            GroupInfoManager.getInstance().getGroupHead(item.getUserName()),
                            AppConfig.thumbSize, R.drawable.group_header);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.notifyNum.setNumber(item.getUnreadMsgCount());
            } else {
                holder.notifyNum.setVisibility(View.VISIBLE);
                holder.monitorHint.setVisibility(View.GONE);
                holder.groupLabel.setVisibility(View.GONE);
                holder.officialLabel.setVisibility(View.GONE);

                int userType = UserInfoManager.getInstance().getUserType(item.getUserName());
                // User type 2 always shows the organization badge. Type 1 shows the small V badge
                // only when verified is 1. Other types show no badge or title.
                if ((userType == 1)
                        || (userType == 2)) {
                    if (userType == 2) {
                        holder.doctorLabel.setImageResource(R.drawable.organization_v);
                        holder.doctorLabel.setVisibility(View.VISIBLE);
                    } else {
                        holder.doctorLabel.setImageResource(R.drawable.header_v_small_label);
                        int verified = UserInfoManager.getInstance().getVerified(item.getUserName());
                        if (verified == 1) {
                            holder.doctorLabel.setVisibility(View.VISIBLE);
                        } else {
                            holder.doctorLabel.setVisibility(View.GONE);
                        }
                    }
                    holder.doctorTitle.setVisibility(View.VISIBLE);
                    holder.doctorTitle.setText(UserInfoManager.getInstance().getTitle(item.getUserName()));
                    // Limits the name to 6 ems so it shares the row with doctorTitle; rows without
                    // a title allow 15.
                    holder.title.setMaxEms(6);
                } else {
                    holder.doctorLabel.setVisibility(View.GONE);
                    holder.doctorTitle.setVisibility(View.GONE);
                    holder.title.setMaxEms(15);
                }
                ImageLoader2.getInstance().displayImage(holder.header,
                        UserInfoManager.getInstance().getHead(item.getUserName()),
                        AppConfig.thumbSize);
                holder.notifyNum.setNumber(item.getUnreadMsgCount());
            }

            holder.title.setText(name);

            {
                String username = item.getUserName();
                String strDraft = ConversationManager.getInstance().getExtra(username);

                // The order of checks matters: unknown content types come first, then type 100 or
                // 14 text with an empty preview, then any saved draft, which overrides the last
                // message.
                if (MsgUtil.isUnKnownType(contentType) && message.getFrom() != null) {
                    holder.msg.setText(R.string.chat_unknown_msg);
                } else if ((message.getType() == EMMessage.Type.TXT)
                        && ((contentType == 100)
                        || (contentType == 14))) {
                    holder.msg.setText("");
                } else if (Util.isEmpty(strDraft)) {
                    // Only outgoing messages show send status; incoming ones always show the plain
                    // digest.
                    if (message.direct == EMMessage.Direct.SEND) {
                        {
                            switch (message.status) {
                                case SUCCESS:
                                    holder.msg.setText(MsgUtil.getMessageDigest(context, message));
                                    break;
                                case FAIL:
                                    String sentFail = context.getString(R.string.send_fail,
                                            MsgUtil.getMsgContent(context, message));
                                    SpannableStringBuilder spannable = new SpannableStringBuilder(sentFail);
                                    ForegroundColorSpan notice = new ForegroundColorSpan(0xffff0000);
                                    // Colors the first 4 characters of the send_fail text red. The
                                    // formatted string must be at least 4 characters long, or
                                    // setSpan throws.
                                    spannable.setSpan(notice, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    holder.msg.setText(spannable);
                                    break;
                                case INPROGRESS:
                                    String sending = context.getString(R.string.sending,
                                            MsgUtil.getMsgContent(context, message));
                                    SpannableStringBuilder spannable2 = new SpannableStringBuilder(sending);
                                    ForegroundColorSpan notice2 = new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_999999));
                                    // Grays the first 6 characters of the sending text, which must
                                    // be at least that long.
                                    spannable2.setSpan(notice2, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    holder.msg.setText(spannable2);
                                    break;
                                default:
                                    holder.msg.setText(MsgUtil.getMessageDigest(context, message));
                                    break;
                            }
                        }
                    } else {
                        holder.msg.setText(MsgUtil.getMessageDigest(context, message));
                    }
                } else {
                    // A draft replaces the message preview, with its first 4 characters grayed.
                    String draft = context.getString(R.string.draft,
                            strDraft);
                    SpannableStringBuilder spannable = new SpannableStringBuilder(draft);
                    ForegroundColorSpan notice = new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_999999));
                    spannable.setSpan(notice, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.msg.setText(spannable);
                }
            }

            // Text messages of content type 100 or 14 show no time, matching their empty preview
            // above.
            if ((message.getType() == EMMessage.Type.TXT)
                    && ((contentType == 100)
                    || (contentType == 14))) {
                holder.time.setText("");
            } else {
                holder.time.setText(Util.getFormatChatTime(context, message.getMsgTime()));
            }

        } else {
            // A null item clears only the message and time; other views keep their recycled state.
            holder.msg.setText("");
            holder.time.setText("");
        }

        return convertView;
    }
}
