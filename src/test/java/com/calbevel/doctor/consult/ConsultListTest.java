/*
 * Checks the consult tab of the service page for a certified doctor and for one without
 * certification. Before login, a patient message is posted to a group over raw HTTP so that the
 * finished consult's read-only chat has content. The ongoing list, the chat a row opens, the
 * history list and its read-only chat are checked in turn; then Home is closed and a second
 * account sees the empty state, whose button leads to certification. Screen text is read and
 * tapped through ConsultApplyTest's helpers.
 */
package com.calbevel.doctor.consult;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.consult.ConsultApplyTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.CertifySubmitActivity;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.activity.ConsultHistoryActivity;
import com.calbevel.doctor.activity.VisitHistoryChatActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsultListTest {

	/** A patient, who uses another app, writes to a chat group. */
	static void patientSays(String uid, String group, String text) throws Exception {
		// The server's base URL comes from the doctor.server system property.
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("doctor.server") + "/chat/sendAs").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			// The JSON is built by concatenation with uid, group and text inserted verbatim; msgId
			// and the empty attrs are the same on every call.
			out.write(("{\"from\":\"" + uid + "\",\"msg\":{\"msgId\":\"t1\",\"from\":\"" + uid + "\",\"to\":\"" + group
					+ "\",\"chatType\":\"GroupChat\",\"type\":\"TXT\",\"body\":{\"text\":\"" + text + "\"},\"attrs\":{}}}")
					.getBytes(StandardCharsets.UTF_8));
		}
		// Reading the response code completes the request, and any code but 200 fails the test.
		assertEquals(200, c.getResponseCode());
	}

	@Test
	public void ongoingConsultsAndTheirHistory() throws Exception {
		startServer();
		// This group is the finished consult, whose read-only chat must later show this message.
		patientSays("200003", "15400004", "谢谢医生，参数调好了。");
		Activity home = login("13800000001", "123456");
		click(home, R.id.home_tab_service);
		waitUntil("the consults", () -> screen(home).contains("病情描述：餐后血糖波动大，头晕。"));
		assertTrue(screen(home), screen(home).contains("第1天/共1天\n"));
		assertTrue(screen(home).contains("您当前有4个未发红包\n去发红包\n"));
		assertFalse(screen(home).contains("胰岛素泵"));

		// A tap opens the consult's chat.
		((ListView) home.findViewById(R.id.fragment_consult_list)).performItemClick(null, 1, 0);
		ChatActivity chat = next(ChatActivity.class);
		// A consult chat opens with session type 3.
		assertEquals(3, chat.getIntent().getIntExtra("intent.session.type", 0));
		waitUntil("the consult's messages", () -> screen(chat).contains("医生，这是我最近一周的血糖记录。"));

		// The finished consult is in the history and opens read-only.
		tap(home, R.id.consult_list_header_history);
		ConsultHistoryActivity history = next(ConsultHistoryActivity.class);
		waitUntil("the history", () -> screen(history).contains("病情描述：胰岛素泵参数怎么调？"));
		assertFalse(screen(history).contains("餐后血糖"));
		((ListView) history.findViewById(R.id.base_list_view)).performItemClick(null, 0, 0);
		VisitHistoryChatActivity past = next(VisitHistoryChatActivity.class);
		waitUntil("the past messages", () -> screen(past).contains("谢谢医生，参数调好了。"));
		// The read-only chat shows the consult-ended notice.
		assertTrue(screen(past).contains("该问诊已结束"));

		// A doctor not yet certified is sent to certification.
		close(home);
		Activity other = login("13800000002", "123456");
		click(other, R.id.home_tab_service);
		waitUntil("the empty tab", () -> screen(other).contains("提交认证"));
		assertTrue(screen(other).contains("您还没有可发的红包\n获取红包\n"));
		tap(other, R.id.consult_list_empty_certify_btn);
		next(CertifySubmitActivity.class);
	}
}
