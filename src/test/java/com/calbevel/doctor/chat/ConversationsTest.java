/*
 * Logs in and reads the Home conversation list as joined text, matching each row's name, hh:mm
 * time, last message and unread count in order. It then fires every scheduled alarm through the
 * shadow AlarmManager so the reminder runs without waiting, checks the header that results, and
 * posts a new patient message, after which the unread count must rise from 1 to 2. Finally it taps
 * a group row and a patient row and checks the session type and id in the intents that open
 * ChatActivity.
 */
package com.calbevel.doctor.chat;

import static com.calbevel.doctor.chat.ChatDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.widget.ListView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Conversations on Home tab 0: name, last message, time and unread count; a new message from another user; a tap opens the chat of the right type. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

	@Before
	public void setUp() {
		AppRun.startServer();
	}

	@Test
	public void listShowsAndOpensConversations() throws Exception {
		Activity home = AppRun.login("13800000001", "123456");
		ListView list = (ListView) home.findViewById(R.id.fragment_visit_list);
		AppRun.waitUntil("the conversations", () -> AppRun.texts(list).contains("芳芳(王芳)\n"));
		String shown = AppRun.texts(list);
		// (?s) lets .* run over the remaining lines, and \d\d:\d\d accepts any hour and minute.
		assertTrue(shown, shown.matches("(?s)芳芳\\(王芳\\)\n\\d\\d:\\d\\d\n张医生您好，我今天早上空腹血糖7.8，需要调整药量吗？\n1\n.*"));
		assertTrue(shown, shown.contains("内分泌医生交流群\n"));
		assertTrue(shown, shown.contains("王强:大家好，下周的病例讨论改到周三。\n1\n"));

		// The reminder alarm comes due as the system fires it: the pending group application heads the list.
		AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			// operation is the PendingIntent each alarm carries; send() delivers it at once.
			alarm.operation.send();
		}
		// The header text is the count 1 followed directly by the apply hint string.
		AppRun.waitUntil("the application header", () -> AppRun.texts(list).startsWith("1" + home.getString(R.string.group_apply_num_hint)));

		patientSays("200001", "100001", "餐后两小时9.2");
		AppRun.waitUntil("the new message in the list", () -> AppRun.texts(list).contains("餐后两小时9.2\n2\n"));

		tapRow(list, "内分泌医生交流群");
		ChatActivity group = AppRun.next(ChatActivity.class);
		// The group row opens a chat with session type 1.
		assertEquals(1, group.getIntent().getIntExtra("intent.session.type", -1));
		assertTrue(screen(group).contains("大家好，下周的病例讨论改到周三。"));
		tapRow(list, "餐后两小时9.2");
		ChatActivity patient = AppRun.next(ChatActivity.class);
		// The patient row opens type 0, with the patient's id as the session id.
		assertEquals(0, patient.getIntent().getIntExtra("intent.session.type", -1));
		assertEquals("200001", patient.getIntent().getStringExtra("intent.session.id"));
		assertTrue(screen(patient).contains("餐后两小时9.2"));
	}
}
