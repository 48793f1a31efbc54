/*
 * Logs a doctor in, opens the feed on Home's second tab and walks through it in order. It checks
 * that doctor-only articles are listed and follows an author from a row. It then checks that the
 * recommended list reloads that follow state, that unfollowing goes through a confirm popup, and
 * that an empty next page leaves the rows alone. Last, a tap on the banner pager must open an
 * article. The feed and the recommended list share one list id, so follow reads a row's button in
 * either of them.
 */
package com.calbevel.doctor.media;

import static com.calbevel.doctor.media.Screens.list;
import static com.calbevel.doctor.media.Screens.loadedUrl;
import static com.calbevel.doctor.media.Screens.popup;
import static com.calbevel.doctor.media.Screens.row;
import static com.calbevel.doctor.media.Screens.rows;
import static com.calbevel.doctor.media.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.BrowserActivity;
import com.calbevel.doctor.activity.RecommendArticleListActivity;
import com.calbevel.widget.AutoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The doctor feed on Home's second tab, its banners, the recommended list and following authors. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	/**
	 * Waits through row until the titled row is scrolled on screen, then returns the trimmed label
	 * of its follow button, compared below against the followed and unfollowed labels.
	 */
	static String follow(ListView list, String title) {
		return AppRun.texts(row(list, title).findViewById(R.id.article_follow_btn)).trim();
	}

	@Test
	public void doctorFeedShowsArticlesAndBannersAndFollowsAnAuthor() {
		AppRun.startServer();
		Activity home = AppRun.login("13800000003", "123456");
		AppRun.click(home, R.id.home_tab_chat);
		ListView feed = list(home, R.id.fragment_media_list);
		assertEquals("关注", follow(feed, "2型糖尿病诊疗进展"));
		String texts = rows(feed);
		assertTrue(texts, texts.contains("糖友之家") && texts.contains("胰岛素注射的常见误区"));
		assertFalse("patient-only articles stay out of the doctor feed", texts.contains("糖尿病患者的饮食指南"));

		// The label changes only after the click's work completes, so it is polled rather than
		// read at once.
		row(feed, "2型糖尿病诊疗进展").findViewById(R.id.article_follow_btn).performClick();
		AppRun.waitUntil("followed", () -> follow(feed, "2型糖尿病诊疗进展").equals("已关注"));
		// The recommended list comes from the server again and shows the author followed.
		tap(row(feed, "推荐文章"));
		RecommendArticleListActivity recommended = AppRun.next(RecommendArticleListActivity.class);
		ListView all = list(recommended, R.id.fragment_media_list);
		assertEquals("已关注", follow(all, "运动与血糖控制"));

		// Unfollowing asks first.
		row(all, "运动与血糖控制").findViewById(R.id.article_follow_btn).performClick();
		// popup waits briefly and returns the content of the latest popup window, here the
		// unfollow confirmation.
		View confirm = popup();
		assertTrue(AppRun.texts(confirm).contains("确定不再关注糖友之家吗？"));
		confirm.findViewById(R.id.confirm_popup_right).performClick();
		// Polled as well, since the label turns back only once the confirmed unfollow has gone
		// through.
		AppRun.waitUntil("unfollowed", () -> follow(all, "运动与血糖控制").equals("关注"));

		// The four articles fill one page; the next is empty and leaves them in place.
		recommended.onLoadMore();
		// onLoadMore asks for the next page; the toast is the only visible sign that it came back
		// empty.
		AppRun.waitUntil("the empty page", () -> "暂无新内容".equals(ShadowToast.getTextOfLatestToast()));
		// Worked count: with one header and one footer, the adapter reports 6, and 6 minus the
		// footer gives 5, which equals 4 plus the header, so no row was added or dropped.
		assertEquals(4 + all.getHeaderViewsCount(), all.getAdapter().getCount() - all.getFooterViewsCount());
		recommended.finish();
		// Reopened after finish, the list is read again, so the unfollow must be what the server
		// now holds.
		tap(row(feed, "推荐文章"));
		assertEquals("关注", follow(list(AppRun.next(RecommendArticleListActivity.class), R.id.fragment_media_list), "运动与血糖控制"));

		AutoScrollViewPager banners = (AutoScrollViewPager) home.findViewById(R.id.org_spread_pager);
		assertEquals(2, banners.getCount());
		assertEquals(View.VISIBLE, home.findViewById(R.id.org_spread_indicator).getVisibility());
		// A tap on the pager opens a banner's article, checked by the tail of the URL the browser
		// loaded.
		tap(banners);
		assertTrue(loadedUrl(AppRun.next(BrowserActivity.class)).endsWith("/article/500002"));
	}
}
