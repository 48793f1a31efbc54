package com.calbevel.doctor.media;

import static com.calbevel.doctor.media.Screens.list;
import static com.calbevel.doctor.media.Screens.loadedUrl;
import static com.calbevel.doctor.media.Screens.popup;
import static com.calbevel.doctor.media.Screens.row;
import static com.calbevel.doctor.media.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.BrowserActivity;
import com.calbevel.doctor.activity.SelectCollectActivity;
import com.calbevel.doctor.activity.SelectShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An article in the browser, collected into a folder of the collection's, uncollected and forwarded. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	/** Opens the article from the feed; the page loads once the server said whether it is collected. */
	static BrowserActivity open(ListView feed, String title, String tid) {
		tap(row(feed, title));
		BrowserActivity browser = AppRun.next(BrowserActivity.class);
		AppRun.waitUntil("the page", () -> loadedUrl(browser) != null);
		assertTrue(loadedUrl(browser), loadedUrl(browser).endsWith("/article/" + tid));
		return browser;
	}

	/** The share popup from the title's share button. */
	static View share(Activity browser) {
		AppRun.click(browser, R.id.common_title_right);
		return popup();
	}

	@Test
	public void articleIsCollectedIntoAFolderUncollectedAndForwarded() {
		AppRun.startServer();
		Activity home = AppRun.login("13800000003", "123456");
		AppRun.click(home, R.id.home_tab_chat);
		ListView feed = list(home, R.id.fragment_media_list);
		BrowserActivity browser = open(feed, "2型糖尿病诊疗进展", "500002");
		View sheet = share(browser);
		assertEquals("收藏", AppRun.texts(sheet.findViewById(R.id.share_collect_txt)).trim());

		sheet.findViewById(R.id.share_collect_btn).performClick();
		SelectCollectActivity select = AppRun.next(SelectCollectActivity.class);
		tap(row(list(select, R.id.select_collection_list), "默认收藏夹"));
		AppRun.waitUntil("collected", select::isFinishing);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// The host hands the folder chosen back to the browser.
		shadowOf(browser).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		browser.finish();

		// Opened again, the server says the article is collected, and it can be uncollected.
		browser = open(feed, "2型糖尿病诊疗进展", "500002");
		sheet = share(browser);
		assertEquals("取消收藏", AppRun.texts(sheet.findViewById(R.id.share_collect_txt)).trim());
		sheet.findViewById(R.id.share_collect_btn).performClick();
		View confirm = popup();
		assertTrue(AppRun.texts(confirm).contains("确定取消收藏这篇文章吗？"));
		confirm.findViewById(R.id.confirm_popup_right).performClick();
		AppRun.waitUntil("uncollected", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		browser.finish();

		browser = open(feed, "2型糖尿病诊疗进展", "500002");
		sheet = share(browser);
		assertEquals("收藏", AppRun.texts(sheet.findViewById(R.id.share_collect_txt)).trim());
		// Forwarding to a group hands the link and the article on to the share screen.
		sheet.findViewById(R.id.share_group_btn).performClick();
		Intent forward = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SelectShareActivity.class.getName(), forward.getComponent().getClassName());
		assertTrue(forward.getStringExtra("intent.session.forward").endsWith("/article/500002"));
		assertEquals("500002", forward.getStringExtra("message.article.tid"));
		assertEquals(1, forward.getIntExtra("intent.share.mode", 0));
	}
}
