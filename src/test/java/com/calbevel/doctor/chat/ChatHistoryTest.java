/*
 * Drives the chat screen under Robolectric against the server that setUp starts: messages are
 * seeded through that server, the app logs in, and the assertions read the rendered text of the
 * chat list. The single test runs in a fixed order: first paging of older history, then card
 * messages, then a text with a link whose span, browser intent, long press and clipboard are
 * checked. Every later step reuses the same open chat and its ListView, so each count it checks
 * includes all earlier messages. Checks that depend on delivery are wrapped in AppRun.waitUntil
 * conditions rather than asserted at once.
 */
package com.calbevel.doctor.chat;

import static com.calbevel.doctor.chat.ChatDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.BrowserActivity;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.widget.SweetText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** History, cards and actions: older messages load at the top of the list; shared cards (glucose, account, diet, blood pressure, article, rating) render; a link opens the browser and a long press offers copying. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest {

	@Before
	public void setUp() {
		// Each test begins on the server AppRun provides, before any seeding or login.
		AppRun.startServer();
	}

	@Test
	public void olderMessagesAndCards() throws Exception {
		// Twenty-five messages are seeded so that they exceed the twenty shown on the first page,
		// which leaves five for the older page loaded at the top.
		for (int i = 1; i <= 25; i++) {
			patientSays("200002", "100001", "第" + i + "条");
		}
		// The messages come in on the first login; a later login shows the newest 20 of them.
		Activity first = AppRun.login("13800000001", "123456");
		// A condition that is never true just lets 2500 ms pass, giving the first login time to
		// take in all 25 messages before its screen is closed.
		AppRun.await(2500, () -> false);
		// Closing the first Home before the second login mirrors a logout.
		close(first);
		AppRun.login("13800000001", "123456");
		ChatActivity chat = openChat("200002", 0);
		ListView messages = (ListView) chat.findViewById(R.id.chat_list);
		// The adapter count is one more than the loaded messages, so 21 rows mean 20 messages.
		assertEquals(20, messages.getAdapter().getCount() - 1);
		// Each pass scrolls up by a full list height until the first row is visible.
		AppRun.waitUntil("the top reached", () -> {
			messages.scrollListBy(-messages.getHeight());
			return messages.getFirstVisiblePosition() == 0;
		});
		// After the top load the count is 25 + 1, so every seeded message is present.
		AppRun.waitUntil("the older page", () -> messages.getAdapter().getCount() - 1 == 25);

		// The cards differ by their msg.content.type attribute and the extra keys each card reads,
		// such as the meal, calories and food text that the diet-card check expects later.
		says("200002", "100001", "我的血糖6.5", new JSONObject().put("msg.content.type", 1).put("share.fingerblood.time", "1700000000").put("share.fingerblood.uid", "200001"));
		says("200002", "100001", "推荐医生", new JSONObject().put("msg.content.type", 3).put("share.account.id", "100003"));
		says("200002", "100001", "午餐", new JSONObject().put("msg.content.type", 4).put("message.diet.meal", "午餐").put("message.diet.word", "米饭青菜").put("message.diet.calories", 450).put("message.diet.time", 1700000000));
		says("200002", "100001", "血压128/82", new JSONObject().put("msg.content.type", 5));
		says("200002", "100001", "文章", new JSONObject().put("msg.content.type", 20).put("message.article.title", "控糖饮食指南").put("message.article.abstract", "三餐怎么吃"));
		says("200002", "100001", "", new JSONObject().put("msg.content.type", 30).put("message.evaluate.star", 4));
		// The rating card's star value 4 is looked up at index 3 of the grade words, so stars
		// count from one and the array counts from zero.
		String grade = chat.getResources().getStringArray(R.array.evaluate_grade_word)[3];
		AppRun.waitUntil("the newest cards", () -> {
			// Each pass first scrolls to the last row, because the list shows only part of its
			// rows and the newest cards must be on screen to appear in the text.
			messages.setSelection(messages.getCount() - 1);
			String shown = AppRun.texts(messages);
			return shown.contains("血压128/82") && shown.contains("控糖饮食指南\n三餐怎么吃") && shown.contains(grade);
		});
		// Selecting seven rows from the end brings the earlier cards into view, which the
		// newest-card check did not need.
		messages.setSelection(messages.getCount() - 7);
		// The glucose card's text and the account card's name and title lines must appear one
		// after the other.
		AppRun.waitUntil("the older cards", () -> AppRun.texts(messages).contains("我的血糖6.5 点击查看\n王强\n副主任医师\n"));
		String shown = AppRun.texts(messages);
		assertTrue(shown, shown.contains("午餐\n450千卡\n米饭青菜"));

		// This message holds a URL, which the left-side text view must turn into a clickable span.
		patientSays("200002", "100001", "看看这篇 http://www.example.com/a");
		AppRun.waitUntil("the link", () -> {
			messages.setSelection(messages.getCount() - 1);
			return AppRun.texts(messages).contains("http://www.example.com/a");
		});
		// Once the list is at its end, the last child is the newest row; the left text id is used
		// because the message comes from the other side.
		SweetText text = (SweetText) messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.chat_item_left_txt);
		ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
		// Robolectric records the started intent instead of launching the screen, so it is read
		// back from the application's shadow.
		links[0].onClick(text);
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals("http://www.example.com/a", browser.getStringExtra("browser.url"));
		// The long press shows a copy popup; clicking its content copies the whole message, not
		// only the link.
		text.performLongClick();
		AppRun.waitUntil("the copy tip", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
				&& shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
		// android.text.ClipboardManager is the older clipboard API, whose getText returns the
		// copied text.
		ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("看看这篇 http://www.example.com/a", clipboard.getText().toString());
	}
}
