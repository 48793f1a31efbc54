/*
 * Covers the collection screens reached from Me, and the share path into a chat. It checks the
 * default folder's count, a deleted article that can only be uncollected, and an article sent from
 * a folder in share mode. Delivery is checked outside the app: the test logs in to the chat
 * service as the patient and reads his inbox. It waits until the inbox's last message carries the
 * expected article id.
 */
package com.calbevel.doctor.media;

import static com.calbevel.doctor.media.Screens.list;
import static com.calbevel.doctor.media.Screens.me;
import static com.calbevel.doctor.media.Screens.popup;
import static com.calbevel.doctor.media.Screens.row;
import static com.calbevel.doctor.media.Screens.rows;
import static com.calbevel.doctor.media.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.CollectionActivity;
import com.calbevel.doctor.activity.CollectionArticleListActivity;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The collection folders from Me, removing a deleted article, and sending an article into a chat. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

	/** A POST of JSON on the server, as the patient's own app would talk to the chat service. */
	static JSONObject post(String path, JSONObject body) throws Exception {
		return AppRun.post(path, body);
	}

	/** What patient 200001 receives from the chat service. */
	static JSONArray patientInbox() throws Exception {
		// The password sent is the lowercase hex MD5 of the user id, zero-padded to 32 digits so
		// that leading zeros are kept.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("200001".getBytes(StandardCharsets.UTF_8))));
		// The token from this login authorises the poll that follows.
		String token = post("/chat/login", new JSONObject().put("user", "200001").put("password", md5)).getString("token");
		// The poll starts from 0, and callers read the last entry of the messages array.
		return new JSONObject(AppRun.get("/chat/poll?after=0&token=" + token)).getJSONArray("messages");
	}

	/**
	 * Opens a new collection screen from Me and returns its folder list. This is why the test
	 * finishes the old screens before calling it a second time.
	 */
	static ListView folders(Activity me) {
		AppRun.click(me, R.id.my_account_hint_collect);
		return list(AppRun.next(CollectionActivity.class), R.id.collection_list);
	}

	@Test
	public void foldersListArticlesRemoveDeletedOnesAndShareIntoAChat() throws Exception {
		AppRun.startServer();
		Activity me = me(AppRun.login("13800000003", "123456"));
		ListView folders = folders(me);
		// The folder row shows its article count, 2 before the deleted article is removed.
		assertTrue(AppRun.texts(row(folders, "默认收藏夹")).contains("2"));
		tap(row(folders, "默认收藏夹"));
		CollectionArticleListActivity articles = AppRun.next(CollectionArticleListActivity.class);
		ListView list = list(articles, R.id.base_list_view);
		// Waits for a live article's row, so the list has loaded before the deleted row is looked
		// up.
		row(list, "运动与血糖控制");
		// A deleted article opens nothing; its row only offers to uncollect it.
		View deleted = row(list, "取消收藏");
		tap(deleted);
		// Tapping the deleted row started no activity.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		deleted.findViewById(R.id.deleted_article_uncollect).performClick();
		AppRun.waitUntil("removed", () -> !rows(list).contains("取消收藏"));
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		articles.finish();
		((Activity) folders.getContext()).finish();
		// A newly opened folder list shows the count reduced to 1.
		assertTrue(AppRun.texts(row(folders(me), "默认收藏夹")).contains("1"));

		// From a chat's "+": picking an article in share mode sends it to the chat partner.
		CollectionActivity.startShare(me, 0, "200001");
		tap(row(list(AppRun.next(CollectionActivity.class), R.id.collection_list), "默认收藏夹"));
		articles = AppRun.next(CollectionArticleListActivity.class);
		tap(row(list(articles, R.id.base_list_view), "运动与血糖控制"));
		View confirm = popup();
		assertTrue(AppRun.texts(confirm).contains("运动与血糖控制"));
		confirm.findViewById(R.id.confirm_popup_right).performClick();
		// Confirming closes the article list and shows the toast at once. Delivery to the patient
		// is waited for separately below.
		assertTrue(articles.isFinishing());
		assertEquals("已分享", ShadowToast.getTextOfLatestToast());
		// A one-element array lets the polling lambda pass the last message out, because a lambda
		// can only capture effectively final locals.
		JSONObject[] sent = new JSONObject[1];
		AppRun.waitUntil("the patient's message", () -> {
			try {
				JSONArray inbox = patientInbox();
				sent[0] = inbox.length() == 0 ? null : inbox.getJSONObject(inbox.length() - 1);
				return sent[0] != null && "500004".equals(sent[0].getJSONObject("attrs").optString("message.article.tid"));
			} catch (Exception e) {
				// The checked exceptions from the HTTP calls are rethrown unchecked, because the
				// condition lambda can't throw them.
				throw new AssertionError(e);
			}
		});
		// The message must come from the logged-in member's id 100003, carry content type 20 and
		// have non-empty text.
		assertEquals("100003", sent[0].getString("from"));
		assertEquals(20, sent[0].getJSONObject("attrs").getInt("msg.content.type"));
		assertFalse(sent[0].getJSONObject("body").getString("text").isEmpty());
	}
}
