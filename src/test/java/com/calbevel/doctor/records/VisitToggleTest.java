package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.doctor.activity.VisitHistoryChatActivity;
import com.calbevel.doctor.activity.VisitHistoryListActivity;
import com.calbevel.net.request.GetVisitHistoryListRequest;
import com.calbevel.net.result.VisitHistoryListResult;
import com.calbevel.widget.WidgetViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A visit started from the hub's toggle, a message in its chat, stopped from the chat's
 * title; Home's visit tab lists the open visits; the closed one is read back from the history;
 * the toggle stops an open visit too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VisitToggleTest {

	/** The hub's bottom-bar visit entry opens the toggle, showing the visit's state. */
	static View toggle(HomeActivity home, String name, int hint) {
		tapRow(patients(home, name), name);
		PersonalRecordActivity hub = next(PersonalRecordActivity.class);
		waitText(root(hub), "1390000000");
		tap(root(hub), hub.getString(R.string.visit));
		popupText(hub.getString(hint));
		View toggle = popup();
		toggle.findViewById(R.id.personal_record_visit_switch).performClick();
		return toggle;
	}

	@Test
	public void startStopAndHistory() throws Exception {
		startServer();
		HomeActivity home = (HomeActivity) login("13800000001", "123456");
		View toggle = toggle(home, "陈静", R.string.personal_record_close_visit_hint);
		popupText("确定开始与");
		popupClick(R.id.confirm_popup_right);
		waitUntil("the visit started", () -> home.getString(R.string.toast_start_visit_success).equals(toast()));
		waitText(toggle, home.getString(R.string.personal_record_open_visit_hint));

		tap(toggle, home.getString(R.string.user_info_chat));
		ChatActivity chat = next(ChatActivity.class);
		String group = chat.getIntent().getStringExtra("intent.session.id");
		assertEquals(2, chat.getIntent().getIntExtra("intent.session.type", 0));
		post("/chat/sendAs", "{\"from\":\"200003\",\"msg\":{\"from\":\"200003\",\"to\":\"" + group
				+ "\",\"chatType\":\"GroupChat\",\"type\":\"TXT\",\"body\":{\"text\":\"医生，今天餐后血糖9.1。\"},\"attrs\":{}}}");
		waitText(root(chat), "医生，今天餐后血糖9.1。");
		tap(chat.findViewById(R.id.chat_title), home.getString(R.string.remote_close_visit));
		popupClick(R.id.confirm_popup_right);
		waitUntil("the visit stopped", () -> home.getString(R.string.toast_stop_visit_success).equals(toast()));
		assertTrue(chat.isFinishing());

		// Home's visit tab: the open visit of 刘强; its header leads to the closed ones.
		click(home, R.id.home_tab_service);
		tap(root(home), home.getString(R.string.visit));
		ListView visits = (ListView) shown(home, R.id.fragment_visit_list);
		waitText(visits, "今天血压138/88。");
		// A row opens that patient's visit chat, the list's header row aside.
		tapRow(visits, "刘强");
		assertEquals("15400005", next(ChatActivity.class).getIntent().getStringExtra("intent.session.id"));
		tap(visits, home.getString(R.string.visit_history));
		VisitHistoryListActivity history = next(VisitHistoryListActivity.class);
		ListView closed = (ListView) shown(history, WidgetViewIds.load_list_content);
		waitText(closed, "陈静");
		tapRow(closed, "陈静");
		VisitHistoryChatActivity past = next(VisitHistoryChatActivity.class);
		waitText(root(past), "医生，今天餐后血糖9.1。");
		assertTrue(texts(root(past)).contains(past.getString(R.string.visit_has_bean_closed)));

		// The toggle stops 刘强's open visit; the server lists it among the closed.
		toggle = toggle(home, "刘强", R.string.personal_record_open_visit_hint);
		popupText("确定结束与");
		popupClick(R.id.confirm_popup_right);
		waitText(toggle, home.getString(R.string.personal_record_close_visit_hint));
		GetVisitHistoryListRequest r = new GetVisitHistoryListRequest();
		r.query = new GetVisitHistoryListRequest.Query();
		StringBuilder ids = new StringBuilder();
		for (VisitHistoryListResult.Visit v : ((VisitHistoryListResult) call(history, r)).visit_list) {
			ids.append(v.group_id).append(' ');
		}
		assertTrue(ids.toString(), ids.toString().contains("400005"));
	}
}
