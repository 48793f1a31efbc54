/*
 * Renders one chat-list row for a visit. init inflates the row layout and keeps references to its
 * child views; bind then fills them from a Visit. Binding hides the labels, loads the avatar, sets
 * the title and looks up the group conversation by the visit's group id. When a conversation
 * exists, it walks back from the last message past content types 12 and 14 to pick the message to
 * preview. It then picks the preview text from an unknown-type notice, a saved draft, the send
 * status or a message digest, and sets the time. The untyped bind override casts its arguments to
 * Visit and forwards them.
 */
package com.calbevel.doctor.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.calbevel.common.adapter.AdapterItemView;
import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.ConversationManager;
import com.calbevel.doctor.util.MsgUtil;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;
import com.calbevel.net.result.VisitHistoryListResult.Visit;
import com.calbevel.widget.NumberTextView;

public class ChatListItemView extends AdapterItemView {

	public ImageView header;
	public TextView title;
	public TextView time;
	public TextView message;
	public NumberTextView notifyNum;
	public View officialLabel;
	public ImageView groupLabel;
	public View monitorHint;
	public NumberTextView monitorNotifyNum;
	public TextView monitorMessage;
	public TextView doctorTitle;
	public ImageView doctorLabel;
	/**
	 * Kept for the string and color lookups that bind makes when building preview text.
	 */
	private Context context;

	public ChatListItemView(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void init(Context context) {
		View view = inflate(context, R.layout.chat_list_item_view, this);
		header = (ImageView) view.findViewById(R.id.chat_list_item_header);
		time = (TextView) view.findViewById(R.id.chat_list_item_time);
		message = (TextView) view.findViewById(R.id.chat_list_item_msg);
		title = (TextView) view.findViewById(R.id.chat_list_item_title);
		notifyNum = (NumberTextView) view.findViewById(R.id.chat_list_item_notifynum);
		officialLabel = view.findViewById(R.id.chat_list_item_official_lable);
		groupLabel = (ImageView) view.findViewById(R.id.chat_list_item_group_lable);
		monitorHint = view.findViewById(R.id.chat_list_item_monitor_hint);
		monitorNotifyNum = (NumberTextView) view.findViewById(R.id.chat_list_item_monitor_notifynum);
		monitorMessage = (TextView) view.findViewById(R.id.chat_list_item_monitor_msg);
		doctorTitle = (TextView) view.findViewById(R.id.chat_list_item_doctor_title);
		doctorLabel = (ImageView) view.findViewById(R.id.chat_list_item_doctor_lable);
	}

	/**
	 * Every call first hides the labels, message and time, so message and time stay hidden unless
	 * a previewable message is found below.
	 */
	protected void bind(Visit common, Visit disease, Visit patientInfo) {
		Visit item = common;
		officialLabel.setVisibility(View.GONE);
		groupLabel.setVisibility(View.GONE);
		doctorLabel.setVisibility(View.GONE);
		// Any exception from the image loader is caught and printed, so a failed avatar load never
		// stops the title and preview from being bound.
		try {
			ImageLoader2.getInstance().displayImageWithPlaceholder(header, item.head, AppConfig.thumbSize, R.drawable.header);
		}catch (Exception e) {
			e.printStackTrace();
		}

		title.setText(item.getVisitName());
		EMConversation conversation = ConversationManager.getInstance().findGroupConversation(item.easemob_group_id);
		message.setVisibility(View.GONE);
		time.setVisibility(View.GONE);
		if (conversation != null) {
			EMMessage lastMessage = conversation.getLastMessage();
			EMMessage firstMessage = lastMessage;
			// Position of the last message; the loop below steps this index down to move to
			// earlier messages.
			int index = conversation.getMessagePosition(firstMessage);

			// Walk back past messages of content type 12 or 14 to find the one to show
			int contentType = 0;
			// The loop stops in one of two ways: a message of any other type sets index to -1 and
			// stays selected, or a skipped type at index 0 clears firstMessage. Example with types
			// [5, 12, 14]: index 2 (14) steps to 1 (12), which steps to 0 (5), which is kept. If
			// the position is negative, the loop never runs and the last message is kept with
			// contentType 0.
			while(index >= 0 && firstMessage != null) {
				try {
					// A message without this attribute throws; treating it as 0 sends it to the
					// default branch, so it is shown.
					contentType = firstMessage.getIntAttribute("msg.content.type");
				} catch (EaseMobException e) {
					contentType = 0;
				}
				switch (contentType) {
					case 12:
					case 14:
						if (index == 0) {
							firstMessage = null;
						}else {
							firstMessage = conversation.getMessage(--index);
						}
						break;
					default:
						index = -1;
						break;
				}
			}
			// When a message was selected, contentType still holds that message's type, because
			// the loop's last pass read it.
			if (firstMessage != null) {
				message.setVisibility(View.VISIBLE);
				time.setVisibility(View.VISIBLE);
				String userName = conversation.getUserName();
				// The draft is looked up by the conversation's user name; a non-empty draft
				// replaces the normal preview in the final branch.
				String draft = ConversationManager.getInstance().getExtra(userName);
				// The unknown-type check runs before the draft check, so such a message shows the
				// unknown notice even when a draft exists.
				if (MsgUtil.isUnKnownType(contentType) && firstMessage.getFrom() != null) {
					message.setText(R.string.chat_unknown_msg);
				} else if(firstMessage.getType() == EMMessage.Type.TXT
						&& (contentType == 100 || contentType == 14)) {
					// These text messages show a blank preview, and the time is blanked to match
					// further down.
					message.setText("");
				} else {
					if (Util.isEmpty(draft)) {
						if (firstMessage.direct == EMMessage.Direct.SEND) {
							switch (firstMessage.status) {
								case INPROGRESS:
									String sendingMsgFmt = context.getString(com.calbevel.doctor.R.string.sending, MsgUtil.getMsgContent(context, firstMessage));
									SpannableStringBuilder sendingSpanStr = new SpannableStringBuilder(sendingMsgFmt);
									// The gray span always covers characters 0 to 6, so the
									// formatted sending text must be at least six characters long,
									// or setSpan throws.
									sendingSpanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_999999)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
									message.setText(sendingSpanStr);
									break;
								case FAIL:
									String failMsgFmt = context.getString(com.calbevel.doctor.R.string.send_fail, MsgUtil.getMsgContent(context, firstMessage));
									SpannableStringBuilder failSpanStr = new SpannableStringBuilder(failMsgFmt);
									// The first four characters of the formatted fail text are
									// colored red; as above, the text must be at least that long.
									failSpanStr.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
									message.setText(failSpanStr);
									break;
								case SUCCESS:
									message.setText(MsgUtil.getMessageDigest(context, firstMessage));
									break;
								default:
									message.setText(MsgUtil.getMessageDigest(context, firstMessage));
									break;
							}
						} else {
							message.setText(MsgUtil.getMessageDigest(context, firstMessage));
						}
					} else {
						String draftFmt = context.getString(R.string.draft, draft);
						SpannableStringBuilder drSpanStr = new SpannableStringBuilder(draftFmt);
						// The first four characters of the formatted draft text are shown gray.
						drSpanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_999999)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						message.setText(drSpanStr);
					}
				}

				if(firstMessage.getType() == EMMessage.Type.TXT
						&& (contentType == 100 || contentType == 14)) {
					time.setText("");
				} else {
					// The time comes from the selected message, not necessarily the last one,
					// because skipped types are passed over.
					time.setText(Util.getFormatChatTime(context, firstMessage.getMsgTime()));
				}
			}
		}
	}

	@Override
	protected void bind(Object data, Object history, Object patient) {
		bind((Visit) data, (Visit) history, (Visit) patient);
	}
}
