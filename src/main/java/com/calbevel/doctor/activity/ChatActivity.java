/*
 * Shows one chat session, either with a single user or with a group, and lets the user send text
 * and voice messages into it. The launching intent supplies the session id, which selects a chat
 * SDK conversation; that conversation is bound to a list adapter, and the title, record icon and
 * send permission are set from chatType. An input bar switches among voice, keyboard and panel
 * layouts through setInputMode, and canSendMessage gates sending, recording, resending and coupon
 * selection. onResume registers the account listener and the new-message receiver and restores the
 * saved draft, and onPause removes them and saves the draft per session. dispatchTouchEvent
 * intercepts touches to close the keyboard or panels, open the text field, and run
 * press-and-release voice recording.
 */
package com.calbevel.doctor.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.ChatAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.AnalyticsTracker;
import com.calbevel.doctor.chat.CompleteListener;
import com.calbevel.doctor.chat.ConsultListManager;
import com.calbevel.doctor.chat.ConversationManager;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.OnRefreshListener;
import com.calbevel.doctor.chat.UserInfoChangeListener;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.voice.VoicePlayer;
import com.calbevel.doctor.util.MsgUtil;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.Logger;
import com.calbevel.widget.ChatBgLayout;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.pager.EmotionPagerAdapter;
import com.calbevel.widget.menu.MenuItem;
import com.calbevel.widget.menu.MenuPagerAdapter;
import com.calbevel.widget.list.OverscrollListView;
import com.calbevel.widget.popup.ConfirmPopupFactory;
import com.calbevel.widget.popup.HongbaoPopup;
import com.calbevel.widget.popup.RecordingPopup;
import com.calbevel.widget.popup.RecordingState;
import com.calbevel.widget.popup.TipPopupManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends CommonActivityBase implements OnRefreshListener, UserInfoChangeListener, CompleteListener {

    String tag = "ChatActivity";

    /**
     * Set only from whether the intent carries the frompatient extra; goBack then just finishes
     * instead of opening the home screen, unless fromInfo is also set, which wins.
     */
    private boolean fromPatient;
    private boolean fromInfo;

    /**
     * Defaults to 0 when the intent has no type extra. Throughout the class, 0 is sent as a single
     * chat, and any nonzero value is sent as a group chat; 2 and 3 also get a monitor attribute
     * and their own title, icon and back target.
     */
    int chatType;
    /**
     * Key for the SDK conversation, the message receipt and the per-session draft; parseIntent
     * finishes the activity when it stays null.
     */
    String sessionId;
    EMConversation conversation;
    CommonBackTitle titleBar;
    ChatAdapter messageAdapter;
    OverscrollListView listView;

    LinearLayout container;
    View emotionLayout;
    private ViewPager emotionPager;
    ImageView[] emotionDots;
    ViewPager plusPager;
    FrameLayout listContainer;
    private FrameLayout inputTxtLayout;
    EditText inputText;
    ImageView recordIcon;
    private ImageView recordIconNew;
    CommonBtn sendButton;
    ImageView inputTxtButton;
    ImageView leftButton;
    ImageView rightButton;
    private Button audioButton;

    private RecordingPopup voicePopup;
    private HongbaoPopup loadingPopup;
    private TipPopupManager guidePopup;

    /**
     * listHeight is the fixed height lockListView gives the list container; it is 0 until it is
     * assigned.
     */
    int pendingHeight = 0;
    int listHeight = 0;
    /**
     * Stays -1 until initViews calls setInputMode(0); dispatchTouchEvent and onBackPressed branch
     * on it.
     */
    int inputMode = -1;

    /**
     * Set by refreshChatInfo and cleared by the first onResume that jumps the list to its last
     * row.
     */
    private boolean needScrollToEnd = false;
    /**
     * refreshChatInfo sets it true for types 0 and 1 and false for types 2 and 3; canSendMessage
     * refuses everything while it is false.
     */
    boolean canSend = false;
    boolean scrollToBottom = true;

    /**
     * Adapter count taken in onPause; onResume compares it with the current count to decide
     * whether new messages arrived while paused.
     */
    private int lastMessageCount = 0;
    /**
     * Read by showKeyboard and hideKeyboard to avoid showing the keyboard twice or reporting a
     * hide that did nothing.
     */
    boolean keyboardShown = false;

    private InputMethodManager inputMethodManager;
    private ConfirmPopupFactory closeVisitPopup;

    /**
     * Returns true only when every check passes, and each refusal shows its own toast. The order
     * of checks is canSend first, then closed consult, then closed visit, then account state 2,
     * then the blacklist.
     */
    private boolean canSendMessage() {
        if (!canSend) {
            // When sending is disabled for group types 2 and 3, removeGroup is called with the
            // session id, the same call refreshChatInfo makes when it loads a group.
            if (3 == chatType || 2 == chatType) {
                GroupInfoManager.getInstance().removeGroup(sessionId);
            }
            ToastUtils.showToastResource(this, R.string.chat_disable, 0).show();
        } else {
            // canConsult runs first, so a closed consult shows only its own toast and the visit
            // check is skipped by the short-circuit.
            if (!canConsult() || !canVisit()) return false;
            if (AccountManager.getInstance().getAccountInfo().account_state == 2) {
                ToastUtils.showToastResource(this, R.string.toast_account_state_2, 0).show();
            } else if (chatType == 0
                    && AccountManager.getInstance().isBlacklisted(sessionId)) {
                ToastUtils.showToastResource(this, R.string.toast_black_list_hint, 0).show();
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Sessions that the group manager does not report as visit groups always pass; only an
     * inactive visit group is refused.
     */
    private boolean canVisit() {
        GroupInfoManager groupMgr = GroupInfoManager.getInstance();
        if (groupMgr.isVisitGroup(sessionId) && !groupMgr.isVisitActive(sessionId)) {
            ToastUtils.showToastResource(this, R.string.toast_visit_has_closed, 0).show();
            return false;
        }
        return true;
    }

    /**
     * Same rule as canVisit, applied to consult groups with their own closed toast.
     */
    private boolean canConsult() {
        GroupInfoManager groupMgr = GroupInfoManager.getInstance();
        if (groupMgr.isConsultGroup(sessionId) && !groupMgr.isConsultActive(sessionId)) {
            ToastUtils.showToastResource(this, R.string.toast_consult_has_closed, 0).show();
            return false;
        }
        return true;
    }

    /**
     * One TipPopupManager is created lazily and reused, and a call made while a tip is showing is
     * ignored rather than replacing it.
     */
    void showGuidePopup(ChatBgLayout anchorView, Rect anchorRect, Rect parentRect, String info) {
        if (guidePopup == null) {
            guidePopup = new TipPopupManager(this);
        }

        if (!guidePopup.isShowing()) {
            guidePopup.show(anchorView, anchorRect, parentRect, info);
        }
    }

    /**
     * Does nothing when the recorded file is missing. Unlike sendText it does not call
     * canSendMessage, because startVoiceRecord already checks before recording starts. Any
     * exception is printed and swallowed, so a failed build never reaches the conversation.
     */
    void sendVoice(String voiceFile, int time, boolean from) {
        File file = new File(voiceFile);
        if (file.exists()) {
            try {
                final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
                // A nonzero chatType sends to a group; type 0 keeps the SDK's default single-chat
                // type.
                if (chatType != 0) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                // Types 2 and 3 are marked with monitor values 3 and 4 respectively; types 0 and 1
                // carry no monitor attribute.
                if (2 == chatType) {
                    message.setAttribute("msg.content.monitor", 3);
                }
                if (3 == chatType) {
                    message.setAttribute("msg.content.monitor", 4);
                }
                message.setReceipt(sessionId);
                VoiceMessageBody voiceMessageBody = new VoiceMessageBody(new File(voiceFile), time);
                message.addBody(voiceMessageBody);
                message.setAttribute("nick_name", AccountManager.getInstance().getRealName());
                // Falls back to an empty string when the account has no real name, so the
                // attribute is never null.
                message.setAttribute("real_name", AccountManager.getInstance().getAccountInfo().real_name != null ? AccountManager.getInstance().getAccountInfo().real_name : "");
                message.setAttribute("msg.content.type", 0);
                // The message is appended locally before the list is redrawn. scrollToLatest then
                // follows it only if the user is already near the bottom.
                conversation.addMessage(message);
                messageAdapter.notifyDataSetChanged();
                scrollToLatest();
                // Each group type has its own analytics call, and type 0 or any other value
                // records the generic ChatMsg event.
                if (1 == chatType) {
                    AnalyticsTracker.getInstance().trackChatGroupMsg(this, sessionId);
                } else if (2 == chatType) {
                    AnalyticsTracker.getInstance().trackMonitorGroupMsg(this, sessionId);
                } else if (3 == chatType) {
                    AnalyticsTracker.getInstance().trackConsultGroupMsg(this, sessionId);
                } else {
                    AnalyticsTracker.getInstance().trackEvent(this, "ChatMsg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from dispatchTouchEvent when the finger lifts during recording. It restores the
     * press-to-talk label and dismisses the recording popup if it is showing.
     */
    private void resetInputHint(boolean isValid) {
        audioButton.setText(R.string.chat_input_type_press_and_talk);

        if (voicePopup != null && voicePopup.isShowing()) {
            voicePopup.dismiss();
        }
    }

    /**
     * Decides between the send button and the right button. Voice mode 1 always shows the add
     * icon. Other modes show send only when the field has text, for example mode 3 with "hi". With
     * an empty field they show the right button, with the keyboard icon in mode 4 and the add icon
     * otherwise.
     */
    private void updateInputButtons(int mode) {
        if (1 == mode) {
            sendButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(R.drawable.add_icon);
        } else if (inputText.getText().toString().length() > 0) {
            sendButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            if (4 == mode) {
                rightButton.setImageResource(R.drawable.icon_keyboard_btn);
            } else {
                rightButton.setImageResource(R.drawable.add_icon);
            }
        }
    }

    /**
     * The field is cleared only after canSendMessage passes, so blocked text stays in place for a
     * retry. Text that is only whitespace is cleared but not sent, and non-blank text is sent
     * untrimmed.
     */
    void sendText(String t) {
        if (canSendMessage()) {
            inputText.setText("");
            // Rechecks the buttons right after clearing, so the send button gives way to the right
            // button.
            updateInputButtons(inputMode);
            if (t.trim().length() > 0) {
                final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                if (chatType != 0) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                if (2 == chatType) {
                    message.setAttribute("msg.content.monitor", 3);
                }
                if (3 == chatType) {
                    message.setAttribute("msg.content.monitor", 4);
                }
                message.addBody(new TextMessageBody(t));
                message.setReceipt(sessionId);
                message.setAttribute("nick_name", AccountManager.getInstance().getRealName());
                message.setAttribute("real_name", AccountManager.getInstance().getAccountInfo().real_name != null ? AccountManager.getInstance().getAccountInfo().real_name : "");
                message.setAttribute("msg.content.type", 0);
                conversation.addMessage(message);
                messageAdapter.notifyDataSetChanged();
                scrollToLatest();
                if (1 == chatType) {
                    AnalyticsTracker.getInstance().trackChatGroupMsg(this, sessionId);
                } else if (2 == chatType) {
                    AnalyticsTracker.getInstance().trackMonitorGroupMsg(this, sessionId);
                } else if (3 == chatType) {
                    AnalyticsTracker.getInstance().trackConsultGroupMsg(this, sessionId);
                } else {
                    AnalyticsTracker.getInstance().trackEvent(this, "ChatMsg");
                }
            }
        }
    }

    /**
     * Stores the mode first, then sets icons and visibility. Modes 2, 3 and 4 leave the emotion
     * and plus panels as they are, and mode 3 leaves the right-hand button to updateInputButtons.
     * An unknown mode still updates inputMode but changes no views.
     */
    final void setInputMode(int mode) {
        inputMode = mode;
        switch (mode) {
            case 0:
                leftButton.setImageResource(R.drawable.icon_voice_btn);
                updateInputButtons(mode);

                inputTxtButton.setVisibility(View.VISIBLE);
                inputTxtButton.setImageResource(R.drawable.icon_emotion_btn);
                inputTxtLayout.setVisibility(View.VISIBLE);
                audioButton.setVisibility(View.GONE);
                emotionLayout.setVisibility(View.GONE);
                plusPager.setVisibility(View.GONE);
                break;
            case 1:
                leftButton.setImageResource(R.drawable.icon_keyboard_btn);
                updateInputButtons(mode);

                inputTxtLayout.setVisibility(View.GONE);
                audioButton.setVisibility(View.VISIBLE);
                emotionLayout.setVisibility(View.GONE);
                plusPager.setVisibility(View.GONE);
                break;
            case 2:
                leftButton.setImageResource(R.drawable.icon_voice_btn);
                updateInputButtons(mode);

                inputTxtButton.setImageResource(R.drawable.icon_keyboard_btn);
                inputTxtLayout.setVisibility(View.VISIBLE);
                audioButton.setVisibility(View.GONE);
                break;
            case 3:
                leftButton.setImageResource(R.drawable.icon_voice_btn);
                updateInputButtons(mode);

                inputTxtButton.setImageResource(R.drawable.icon_emotion_btn);
                inputTxtLayout.setVisibility(View.VISIBLE);
                audioButton.setVisibility(View.GONE);

                // If a panel is still visible when switching to the keyboard, the list container
                // is pinned at listHeight instead of following the layout weight.
                if (emotionLayout.getVisibility() == View.VISIBLE || plusPager.getVisibility() == View.VISIBLE) {
                    // fix listHeight
                    lockListView();
                }
                break;
            case 4:
                leftButton.setImageResource(R.drawable.icon_voice_btn);
                updateInputButtons(mode);

                inputTxtButton.setImageResource(R.drawable.icon_emotion_btn);
                inputTxtLayout.setVisibility(View.VISIBLE);
                audioButton.setVisibility(View.GONE);
                break;
            default:
        }
    }

    /**
     * Marks the message at that conversation index as CREATE again and redraws, but only when
     * sending is currently allowed.
     */
    final void resendMessage(int messageIndex) {
        if (canSendMessage()) {
            conversation.getMessage(messageIndex).status = EMMessage.Status.CREATE;
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new confirm popup on each call; its listener receives the message index to act on
     * when confirmed.
     */
    final void showResendDialog(int messageIndex) {
        new ConfirmPopupFactory(this, new ChatDeleteListener(this, messageIndex),
                getString(R.string.popup_resend), getString(R.string.cancel), getString(R.string.ok))
                .show(Gravity.CENTER);
    }

    /**
     * Applies only to types 2 and 3. It shows the new-record badge when the account reports a new
     * record for the patient uid that the group manager holds for this session.
     */
    private void refreshMonitorIcon() {
        if (2 == chatType || 3 == chatType) {
            if (AccountManager.getInstance().hasNewRecord(GroupInfoManager.getInstance().getPatientUid(sessionId))) {
                recordIconNew.setVisibility(View.VISIBLE);
            } else {
                recordIconNew.setVisibility(View.GONE);
            }
        }
    }

    /**
     * sessionId is overwritten only when the extra is present. If it is still null, the activity
     * finishes and returns false, and onCreate skips all view setup. The adapter and its three
     * callbacks are created here because initViews attaches the adapter to the list.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("intent.session.id")) {
            this.sessionId = intent.getStringExtra("intent.session.id");
        }
        if (this.sessionId != null) {
            this.conversation = EMChatManager.getInstance().getConversation(this.sessionId);
            if (intent.hasExtra("intent.session.frominfo")) {
                this.fromInfo = true;
            } else {
                this.fromInfo = false;
            }
            if (intent.hasExtra("intent.session.frompatient")) {
                this.fromPatient = true;
            } else {
                this.fromPatient = false;
            }
            if (intent.hasExtra("intent.session.type")) {
                this.chatType = intent.getIntExtra("intent.session.type", 0);
            }
            messageAdapter = new ChatAdapter(this);
            messageAdapter.setLinkListener(new AdapterCallbackOne(this));
            messageAdapter.setActionListener(new AdapterCallbackTwo(this));
            messageAdapter.setChatListener(new AdapterCallbackThree(this));
            return true;
        }
        finish();
        return false;
    }

    /**
     * Sets the back label and listeners. The center title is set here only for type 3;
     * refreshChatInfo sets it for types 0 to 2.
     */
    private void initTitle() {
        titleBar = (CommonBackTitle) findViewById(R.id.chat_title);
        if (3 == chatType) {
            titleBar.setLeftText(R.string.home_tab_chat);
        } else if (2 == chatType) {
            titleBar.setLeftText(R.string.visit);
        } else {
            titleBar.setLeftText(R.string.home_tab_chat);
        }
        titleBar.setLeftClickListener(new ChatSimpleClickListener(this));

        if (3 == chatType) {
            // The group name is passed through Util.getFormateTruncName with a limit of 8.
            titleBar.setCenterText(Util.getFormateTruncName(ConsultListManager.getInstance().getGroupName(conversation.getUserName()), 8));
        }
        titleBar.setRightClickListener(new ChatTitleClickListener(this));
    }

    /**
     * The dialog text takes the group name when the popup is first built and is reused after that.
     * A popup that is already showing is left as it is.
     */
    final void showCloseVisitDialog() {
        if (closeVisitPopup == null) {
            closeVisitPopup = new ConfirmPopupFactory(this, new CloseVisitListener(this),
                    getString(R.string.popup_close_visit_txt,
                            GroupInfoManager.getInstance().getGroupName(conversation.getUserName())),
                    getString(R.string.cancel), getString(R.string.popup_close_visit_confirm));
        }

        if (!closeVisitPopup.isShowing()) {
            closeVisitPopup.show(Gravity.CENTER);
        }
    }

    /**
     * Runs at creation and again when onNewIntent switches sessions, so everything that depends on
     * the session is set here. It covers the title, the right icon or text, the record icons,
     * canSend, the unread count and the adapter's conversation. Type 3 gets no right icon or text
     * from this method.
     */
    private void refreshChatInfo() {
        if (chatType == 0) {
            titleBar.setCenterText(MsgUtil.getConversationName(conversation));
        } else if (1 == chatType) {
            titleBar.setCenterText(GroupInfoManager.getInstance().getGroupName(conversation.getUserName()));
        } else if (2 == chatType) {
            titleBar.setCenterText(Util.getFormateTruncName(GroupInfoManager.getInstance().getGroupName(conversation.getUserName()), 8));
        }
        if (chatType == 0) {
            titleBar.setRightIcon(R.drawable.icon_me, View.VISIBLE);
        } else if (1 == chatType) {
            titleBar.setRightIcon(R.drawable.icon_group, View.VISIBLE);
        } else if (2 == chatType) {
            titleBar.setRightText(R.string.remote_close_visit);
        }
        // Types 2 and 3 show the record icon, refresh its new badge and route its clicks to the
        // shared click listener; other types hide both icons.
        if (2 == chatType || 3 == chatType) {
            AnalyticsTracker.getInstance().trackEvent(this, "EnterMonitor");
            recordIcon.setVisibility(View.VISIBLE);
            refreshMonitorIcon();
            recordIcon.setOnClickListener(clickListener);
        } else {
            recordIcon.setVisibility(View.GONE);
            recordIconNew.setVisibility(View.GONE);
        }
        if (chatType == 0) {
            canSend = true;
            UserInfoManager.getInstance().fetchUserInfo(sessionId);
        } else if (1 == chatType || 2 == chatType || 3 == chatType) {
            // Group types 2 and 3 start with sending disabled, and only type 1 starts enabled.
            if (2 == chatType || 3 == chatType) {
                canSend = false;
            } else {
                canSend = true;
            }
            GroupInfoManager.getInstance().removeGroup(sessionId);
            UserInfoManager.getInstance().loadConversation(conversation);
        }
        // Entering the chat clears the unread count before the adapter is given the conversation.
        conversation.resetUnreadMsgCount();
        messageAdapter.setConversation(conversation);
        needScrollToEnd = true;
    }

    /**
     * Adds a list header, whose height is the over-scroll distance, holding a centered loading
     * spinner, and wires the loading listener to it. The list opens at its last row because
     * selection goes to count - 1, and that count includes the header. The plus menu puts a
     * red-packet item first for types 1, 2 and 3, then always adds collect, so type 0 gets one
     * item and type 2 gets two. It ends with setInputMode(0), which needs every view found above.
     */
    private void initViews() {
        this.container = (LinearLayout) findViewById(R.id.chat_cotainer);
        this.listContainer = (FrameLayout) findViewById(R.id.chat_list_container);
        this.listView = (OverscrollListView) findViewById(R.id.chat_list);
        FrameLayout headerLayout = new FrameLayout(this);
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.chat_loading));
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.chat_loading_width),
                getResources().getDimensionPixelSize(R.dimen.chat_loading_width));
        progressParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressParams);
        headerLayout.addView(progressBar);
        int realAbsListHeaderHeight = getResources().getDimensionPixelSize(R.dimen.chat_list_over_scroll_distance);
        headerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, realAbsListHeaderHeight));
        listView.addHeader(headerLayout, realAbsListHeaderHeight);
        listView.setLoadingListListener(new ChatRefreshListener(this));
        // The global layout listener on the whole container is registered before the rest of the
        // input views are looked up.
        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        listView.setAdapter(messageAdapter);
        int count = listView.getCount();
        if (count > 0) {
            listView.setSelection(count - 1);
        }

        this.recordIcon = (ImageView) findViewById(R.id.chat_record_icon);
        this.recordIconNew = (ImageView) findViewById(R.id.chat_record_icon_new);

        this.inputTxtLayout = (FrameLayout) findViewById(R.id.chat_input_txt_layout);
        this.inputTxtButton = (ImageView) findViewById(R.id.chat_input_txt_btn);
        inputTxtButton.setOnClickListener(clickListener);

        inputText = (EditText) findViewById(R.id.chat_input_text);

        inputText.addTextChangedListener(new ChatTextWatcher(this));
        inputText.setOnEditorActionListener(new ChatEditorActionListener(this));

        leftButton = (ImageView) findViewById(R.id.chat_left_btn);
        leftButton.setOnClickListener(clickListener);

        rightButton = (ImageView) findViewById(R.id.chat_right_btn);
        rightButton.setOnClickListener(clickListener);

        audioButton = (Button) findViewById(R.id.chat_input_audio_btn);
        sendButton = (CommonBtn) findViewById(R.id.chat_send_btn);
        sendButton.setOnClickListener(clickListener);

        emotionLayout = findViewById(R.id.chat_input_emotion_layout);
        // Six page-indicator dots are looked up by fixed ids.
        emotionDots = new ImageView[6];
        emotionDots[0] = (ImageView) findViewById(R.id.chat_emotion_dian1);
        emotionDots[1] = (ImageView) findViewById(R.id.chat_emotion_dian2);
        emotionDots[2] = (ImageView) findViewById(R.id.chat_emotion_dian3);
        emotionDots[3] = (ImageView) findViewById(R.id.chat_emotion_dian4);
        emotionDots[4] = (ImageView) findViewById(R.id.chat_emotion_dian5);
        emotionDots[5] = (ImageView) findViewById(R.id.chat_emotion_dian6);

        emotionPager = (ViewPager) findViewById(R.id.chat_input_emotion);
        emotionPager.setOnPageChangeListener(new ChatPageChangeListener(this));

        EmotionPagerAdapter pagerAdapter = new EmotionPagerAdapter(this, new ChatEmotionListener(this));
        emotionPager.setAdapter(pagerAdapter);

        this.plusPager = (ViewPager) findViewById(R.id.chat_input_plus);
        List<MenuItem> tabMenus = new ArrayList<MenuItem>();
        if (1 == chatType) {
            tabMenus.add(new MenuItem(R.drawable.hongbao_icon, getString(R.string.group_hongbao)));
        } else if (3 == chatType || 2 == chatType) {
            tabMenus.add(new MenuItem(R.drawable.hongbao_icon, getString(R.string.hongbao)));
        }
        String str = getString(R.string.collect);
        tabMenus.add(new MenuItem(R.drawable.collect_icon, str));
        MenuPagerAdapter menuPagerAdapter = new MenuPagerAdapter(this);
        menuPagerAdapter.setItems(tabMenus);
        // The menu listener also receives the collect label string.
        menuPagerAdapter.setListener(new ChatMemberResultCallback(this, str));
        plusPager.setAdapter(menuPagerAdapter);
        setInputMode(0);
    }

    /**
     * Types 2 and 3 open the coupon screen with startSend and type 1 with startSelect. Type 0 does
     * nothing even when sending is allowed.
     */
    final void selectCoupon() {
        if (canSendMessage()) {
            if (2 == chatType || 3 == chatType) {
                SelectCouponActivity.startSend(this, sessionId, GroupInfoManager.getInstance().getGroupIdIfNamed(sessionId));
            } else if (1 == chatType) {
                SelectCouponActivity.startSelect(this, sessionId, GroupInfoManager.getInstance().getGroupIdIfNamed(sessionId));
            }
        }
    }

    /**
     * Opens sharing from collections without calling canSendMessage.
     */
    final void openCollection() {
        CollectionActivity.startShare(this, this.chatType, this.sessionId);
    }

    /**
     * Each call starts a new plain thread running ChatLoadMoreTask.
     */
    final void syncInBackground() {
        new Thread(new ChatLoadMoreTask(this)).start();
    }

    /**
     * Requests focus, then calls both showSoftInput and toggleSoftInput with SHOW_FORCED; nothing
     * happens when keyboardShown is already true.
     */
    final void showKeyboard() {
        if (!keyboardShown) {
            inputText.requestFocus();
            inputMethodManager.showSoftInput(inputText, InputMethodManager.SHOW_FORCED);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Returns true only when it asked to hide a keyboard believed visible; dispatchTouchEvent uses
     * false to close panels instead.
     */
    final boolean hideKeyboard() {
        if (keyboardShown) {
            inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    /**
     * Replaces the weighted layout with a fixed height of listHeight, so later layout changes do
     * not resize the list.
     */
    final void lockListView() {
        Logger.log(this.pageName, "lockListView " + this.listHeight);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.listHeight);
        this.listContainer.setLayoutParams(lp);
    }

    /**
     * Height 0 with weight 1 makes the list container fill whatever space the LinearLayout has
     * left again.
     */
    final void unlockListView() {
        Logger.log(this.pageName, "unLockListView ");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1.0f;
        this.listContainer.setLayoutParams(lp);
    }

    /**
     * Scrolls only when the user is near the bottom. For example, with 20 messages,
     * getLastVisiblePosition must be above 16. The target adds the header count so it lands on the
     * last message rather than one row short.
     */
    final void scrollToLatest() {
        if (this.listView != null && this.messageAdapter != null) {
            if (this.listView.getLastVisiblePosition() > this.messageAdapter.getCount() - 4) {
                this.listView.smoothScrollToPosition(this.listView.getHeaderViewsCount() + this.messageAdapter.getCount() - 1);
            }
        }
    }

    /**
     * Stops any voice message that is playing so it does not overlap the recording. The popup is
     * created lazily and recording starts only when it is not already showing.
     */
    private void startVoiceRecord() {
        if (canSendMessage()) {
            if (VoicePlayer.isPlaying) {
                VoicePlayer.current.stop();
            }
            audioButton.setText(R.string.chat_input_type_release_to_stop);
            if (this.voicePopup == null) {
                this.voicePopup = new RecordingPopup(this, new ChatVoiceCallback(this));
            }
            if (!this.voicePopup.isShowing()) {
                this.voicePopup.startRecording(sessionId);
            }
        }
    }

    /**
     * One HongbaoPopup is created lazily, and it is shown only if it is not already visible.
     */
    final void showLoadingPopup() {
        if (this.loadingPopup == null) {
            this.loadingPopup = new HongbaoPopup(this);
        }

        if (!this.loadingPopup.isShowing()) {
            this.loadingPopup.show();
        }
    }

    final void dismissGuidePopup() {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
    }

    /**
     * Title changes are posted to the UI thread because view updates must run there.
     */
    @Override
    public void onGroupsChanged() {
        runOnUiThread(new ChatTitleLoadRunnable(this));
    }

    @Override
    public void onBackPressed() {
        // In mode 2, Back first returns to mode 0 instead of leaving the chat.
        if (inputMode == 2) {
            setInputMode(0);
        } else {
            goBack();
        }
    }

    /**
     * The badge is refreshed only once a session id exists.
     */
    @Override
    public void onComplete() {
        if (!Util.isEmpty(sessionId)) {
            refreshMonitorIcon();
        }
    }

    @Override
    public void onUserInfoChanged() {
        runOnUiThread(new ChatTitleUpdateRunnable(this));
    }

    /**
     * fromInfo wins, then fromPatient (a plain finish), then chatType. Type 2 opens home tab 3,
     * type 3 opens tab 2, and anything else opens tab 0. The slide transition is applied on every
     * path.
     */
    final void goBack() {
        if (this.fromInfo) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("intent.home.tab", 0);
            startActivity(intent);
            finish();
        } else if (this.fromPatient) {
            finish();
        } else if (2 == this.chatType) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("intent.home.tab", 3);
            startActivity(intent);
            finish();
        } else if (3 == this.chatType) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("intent.home.tab", 2);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("intent.home.tab", 0);
            startActivity(intent);
            finish();
        }
        overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pageName is assigned before super.onCreate; lockListView and unlockListView log under
        // it.
        this.pageName = "ChatActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // The user and group listeners are registered before parseIntent, so they are in place
        // even when parseIntent finishes early, and onDestroy removes them in either case.
        UserInfoManager.getInstance().addListener(this);
        GroupInfoManager.getInstance().addListener(this);
        this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (parseIntent()) {
            initTitle();
            initViews();
            refreshChatInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so delayed handler work cannot
        // run after destruction.
        handler.removeCallbacksAndMessages(null);
        UserInfoManager.getInstance().removeListener(this);
        GroupInfoManager.getInstance().removeListener(this);
    }

    /**
     * An intent without a session id restarts the activity with that intent. The same session id
     * leaves the session untouched and only updates fromInfo. A different id swaps the
     * conversation, updates chatType only if the extra is present, and reruns refreshChatInfo.
     * fromPatient is not updated here in any case.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        String sessionId = null;
        if (intent.hasExtra("intent.session.id")) {
            sessionId = intent.getStringExtra("intent.session.id");
        }
        if (sessionId == null) {
            finish();
            startActivity(intent);
        } else {
            if (!sessionId.equals(this.sessionId)) {
                this.sessionId = sessionId;
                this.conversation = EMChatManager.getInstance().getConversation(this.sessionId);
                if (intent.hasExtra("intent.session.type")) {
                    this.chatType = intent.getIntExtra("intent.session.type", 0);
                }
                super.onNewIntent(intent);
                refreshChatInfo();
            }
            if (intent.hasExtra("intent.session.frominfo")) {
                this.fromInfo = true;
            } else {
                this.fromInfo = false;
            }
        }
    }

    /**
     * Saves the adapter count and the draft for this session, where blank text removes any saved
     * draft. It also stops voice playback and hides the keyboard.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AccountManager.getInstance().removeListener(this);
        if (this.messageAdapter != null) {
            this.lastMessageCount = this.messageAdapter.getCount();
        }
        // onResume registers the receiver only after ensureLoggedIn succeeds, and unregistering a
        // receiver that was never registered throws IllegalArgumentException, so the call is
        // guarded.
        try {
            unregisterReceiver(this.receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s = this.inputText.getText().toString();
        if (!Util.isEmpty(s.trim())) {
            ConversationManager.getInstance().putExtra(this.sessionId, s);
        } else {
            ConversationManager.getInstance().removeExtra(this.sessionId);
        }

        if (VoicePlayer.isPlaying && VoicePlayer.current != null) {
            VoicePlayer.current.stop();
        }
        hideKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Everything in onResume, including listener and receiver registration, is skipped when
        // ensureLoggedIn fails.
        if (ensureLoggedIn()) {
            AccountManager.getInstance().addListener(this);
            IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
            // The receiver listens for the chat SDK's new-message broadcast with priority 5.
            intentFilter.setPriority(5);
            registerReceiver(this.receiver, intentFilter);
            messageAdapter.notifyDataSetChanged();
            String extra = ConversationManager.getInstance().getExtra(this.sessionId);
            // A saved draft is restored with the cursor placed at its end.
            if (!Util.isEmpty(extra)) {
                inputText.setText(extra);
                Spannable spannable = inputText.getText();
                if (spannable != null) {
                    Selection.setSelection(spannable, spannable.length());
                }
            }
            // Jumps to the last row on the first resume after refreshChatInfo, or whenever the
            // message count changed while paused.
            if (this.needScrollToEnd || this.lastMessageCount != this.messageAdapter.getCount()) {
                this.listView.setSelection(this.listView.getCount() - 1);
                if (this.needScrollToEnd) {
                    this.needScrollToEnd = false;
                }
            }
            refreshMonitorIcon();
        }
    }

    /**
     * Runs before any child view sees the event. A tap or drag on the list hides the keyboard, or,
     * if no keyboard was showing, closes modes 2 and 4 back to mode 0. In voice mode, the audio
     * button drives recording. In other modes, a press on the text field opens the keyboard and
     * mode 3.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {

            Rect rect = new Rect();
            this.listView.getGlobalVisibleRect(rect);
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                if (!hideKeyboard()
                        && (this.inputMode == 2 ||
                        this.inputMode == 4)) {
                    setInputMode(0);
                }
            }
        }
        if (this.inputMode == 1) {
            // While recording, the finger position decides whether the voice message is sent or cancelled
            Rect rect = new Rect();
            this.audioButton.getGlobalVisibleRect(rect);
            boolean contains = rect.contains((int) event.getX(), (int) event.getY());
            // A press inside the audio button jumps the list to its end and starts recording, then
            // falls through to the normal dispatch at the end.
            if (event.getAction() == MotionEvent.ACTION_DOWN && contains) {
                listView.setSelection(listView.getCount() - 1);
                startVoiceRecord();
            } else if (this.voicePopup == null || !this.voicePopup.isShowing()) {
                return super.dispatchTouchEvent(event);
            } else {
                // While recording, every event is consumed. Lifting inside calls
                // resetInputHint(true), lifting outside calls resetInputHint(false), and dragging
                // outside switches the popup to release-to-cancel.
                if (event.getAction() == MotionEvent.ACTION_UP && contains) {
                    resetInputHint(true);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    resetInputHint(false);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && !contains) {
                    this.voicePopup.setState(RecordingState.RELEASE_TO_CANCEL);
                    return true;
                } else if (event.getAction() != MotionEvent.ACTION_MOVE || !contains) {
                    return true;
                } else {
                    // Dragging back inside the button returns the popup to the recording state.
                    this.voicePopup.setState(RecordingState.RECORDING);
                    return true;
                }
            }
        } else {
            Rect rect = new Rect();
            this.inputText.getGlobalVisibleRect(rect);
            // Mode 3 is set after showKeyboard; setInputMode(3) pins the list height while a panel
            // is still visible.
            if (event.getAction() == MotionEvent.ACTION_DOWN && rect.contains((int) event.getX(), (int) event.getY())) {
                showKeyboard();
                setInputMode(3);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * These listeners are built when the instance is constructed, before onCreate runs. The
     * handler is cleared in onDestroy, and the receiver is registered in onResume and unregistered
     * in onPause.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ChatLayoutListener(this);
    private View.OnClickListener clickListener = new ChatClickListener(this);
    Handler handler = new CloseVisitHandler(this);
    private BroadcastReceiver receiver = new NewMessageReceiver(this);
}
