/*
 * Shows the message history of one chat session. readIntentExtras takes the session id and type
 * from the intent, loads the conversation from EMChatManager and creates a ChatAdapter. With no id
 * it finishes the activity, and onCreate then skips all setup. initList builds the overscroll list
 * with a loading header and a spacer footer, and initConversation sets the title from
 * GroupInfoManager and binds the conversation. The activity listens to GroupInfoManager from
 * onCreate to onDestroy to refresh the title, stops voice playback on pause, and scrolls to the
 * last row on the first resume.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.ChatAdapter;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.OnRefreshListener;
import com.calbevel.doctor.util.Util;
import com.calbevel.doctor.voice.VoicePlayer;
import com.calbevel.widget.ChatBgLayout;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.list.OverscrollListView;
import com.calbevel.widget.popup.TipPopupManager;

public class VisitHistoryChatActivity extends BaseChatActivity implements OnRefreshListener {
	CommonBackTitle titleBar;
	String sessionId;
	EMConversation conversation;
	ChatAdapter messageAdapter;
	OverscrollListView messageList;
	private int sessionType;
	private TipPopupManager popup;
    private final int pageSize = 20;
    /**
     * Set by initConversation so that the first onResume, after notifyDataSetChanged, jumps to the
     * end once; later resumes keep the scroll position.
     */
    private boolean needScrollToEnd = false;
    boolean autoScroll = true;
    private ImageView recordIcon;

    // Entry point for the chat bubble listener, which lives outside this class.
    static void showTipPopup(VisitHistoryChatActivity activity, ChatBgLayout parent, Rect r, Rect margin, String text) {
        activity.showPopup(parent, r, margin, text);
    }

    /**
     * The popup is created on first use and reused; a tap while one is already showing is ignored.
     */
    private void showPopup(ChatBgLayout parent, Rect r, Rect margin, String text) {
        if (popup == null) {
            popup = new TipPopupManager(this);
        }

        if (!popup.isShowing()) {
            popup.show(parent, r, margin, text);
        }
    }

	private boolean readIntentExtras() {
		boolean ret = false;
		Intent intent = getIntent();
		// Missing extras leave sessionId null and sessionType 0, and type 0 falls into the
		// consultation branch of the closed hint.
		if (intent.hasExtra("intent.session.id")) {
			sessionId = intent.getStringExtra("intent.session.id");
		}
        if (intent.hasExtra("intent.session.type")) {
            sessionType = intent.getIntExtra("intent.session.type", 0);
        }
		// With an id, the conversation and adapter are set up and true is returned; without one
		// the activity finishes and false is returned.
		if (sessionId != null) {
			conversation = EMChatManager.getInstance().getConversation(sessionId);
			messageAdapter = new ChatAdapter(this);
            messageAdapter.setLinkListener(new VisitHistoryChatBubbleListener(this));
			ret = true;
		}
		else {
			finish();
		}

		return ret;
	}

	private void initTitle() {
		titleBar = (CommonBackTitle)findViewById(R.id.visit_history_title);
		titleBar.setLeftText(R.string.back);
	}
	
    private void initList() {
        messageList = (OverscrollListView) findViewById(R.id.visit_history_list);
        // Header: a FrameLayout exactly overscrollHeight tall with a square loading spinner
        // centred in it; the same height is passed to addHeader.
        FrameLayout headerView = new FrameLayout(this);
        ProgressBar loading = new ProgressBar(this);
        loading.setIndeterminateDrawable(getResources().getDrawable(R.drawable.chat_loading));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.chat_loading_width), getResources()
                .getDimensionPixelSize(R.dimen.chat_loading_width));
        lp.gravity = Gravity.CENTER;
        loading.setLayoutParams(lp);
        headerView.addView(loading);
        int overscrollHeight = getResources().getDimensionPixelSize(R.dimen.chat_list_over_scroll_distance);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, overscrollHeight));
        messageList.addHeader(headerView, overscrollHeight);
        messageList.setLoadingListListener(new VisitHistoryLoadMoreListener(this));

        // 占位的footer
        View footer = new View(this);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px67)));
        messageList.addFooterView(footer);

        messageList.setAdapter(messageAdapter);
        // getCount includes the footer row, so count - 1 selects the footer and the list rests at
        // its very bottom.
        int count = messageList.getCount();
        if (count > 0) {
            messageList.setSelection(count - 1);
        }
        
        // Type 2 shows the visit-closed text, and every other type, including the default 0, shows
        // the consultation-closed text.
        if(this.sessionType == 2) {
            ((TextView)findViewById(R.id.visit_hitory_closed_hint)).setText(R.string.visit_has_bean_closed);
        } else {
            ((TextView)findViewById(R.id.visit_hitory_closed_hint)).setText(R.string.consult_has_bean_closed);
        }
        
        recordIcon = (ImageView) findViewById(R.id.visit_history_record_icon);
    }
    
	private void initConversation() {
		// The title is the group name looked up by the conversation's user name, passed with a
		// limit of 8 to getFormateTruncName.
		String name = GroupInfoManager.getInstance().getGroupName(conversation.getUserName());
        name = Util.getFormateTruncName(name, 8);
		titleBar.setCenterText(name);
		GroupInfoManager.getInstance().removeGroup(sessionId);
		
		// The closed hint is hidden while GroupInfoManager still reports this visit as active.
		if(GroupInfoManager.getInstance().isVisitActive(sessionId)) {
			((TextView)findViewById(R.id.visit_hitory_closed_hint)).setVisibility(View.GONE);
		}
        
        recordIcon.setVisibility(View.VISIBLE);
        recordIcon.setOnClickListener(new VisitHistoryPersonalRecordClickListener(this));
		
        messageAdapter.setConversation(conversation);
        needScrollToEnd = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    pageName = "VisitHistoryActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit_history);
		if (readIntentExtras()) {
			initTitle();
			initList();
			
			// Registered after initList and before initConversation; onDestroy removes it.
			GroupInfoManager.getInstance().addListener(this);
			initConversation();
		}
	}

    @Override
    public void onGroupsChanged() {
        // The title update is posted with runOnUiThread so it runs on the main thread whichever
        // thread delivers the change.
        runOnUiThread(new VisitHistoryTitleRunnable(this));
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GroupInfoManager.getInstance().removeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// VoicePlayer keeps static playback state, so the current clip is stopped to keep audio
		// from continuing after the screen is left.
		if (VoicePlayer.isPlaying && VoicePlayer.current != null) {
			VoicePlayer.current.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Messages are redrawn on each resume before the one-time scroll requested by
		// initConversation is applied.
		messageAdapter.notifyDataSetChanged();
		if (needScrollToEnd) {
		    messageList.setSelection(messageList.getCount() - 1);
		    needScrollToEnd = false;
		}
	}
}
