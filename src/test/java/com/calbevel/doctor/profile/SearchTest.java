/*
 * Registers eleven doctors sharing a name prefix, opens search from the discover tab's title, and
 * checks the empty-keyword toast and the clear button. A shared-prefix search then fills two
 * pages, loaded by scrolling, before a single-name search opens a profile.
 */
package com.calbevel.doctor.profile;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.login;
import static com.calbevel.doctor.AppRun.next;
import static com.calbevel.doctor.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.AccountInfoActivity;
import com.calbevel.doctor.activity.SearchActivity;
import com.calbevel.widget.WidgetViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching accounts from the discover tab; a result opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ProfileScreens {

	@Test
	public void searchFindsAccountsPageByPageAndOpensOne() throws Exception {
		// Names run 测试医生0 to 测试医生10 on phones 13600000000 to 13600000010; eleven is one more than
		// a page.
		register("测试医生", 11, null);
		Activity home = login("13800000001", "123456");
		click(home, R.id.home_tab_chat);
		click(home, WidgetViewIds.common_title_right);
		SearchActivity search = next(SearchActivity.class);
		EditText input = search.findViewById(R.id.etSearch);
		View clear = search.findViewById(R.id.ivDeleteText);
		// The empty-result text must not show before any search has run.
		assertFalse("no result text before a search", texts(search).contains(search.getString(R.string.empty_search)));

		// Searching with an empty box only toasts the keyword prompt.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		type(search, R.id.etSearch, "王");
		// The clear icon shows only while the box has text and hides again once cleared.
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", input.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());

		// 10 a page: the loading row asks for the next one.
		type(search, R.id.etSearch, "测试");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView list = search.findViewById(R.id.base_list_view);
		// The first call waits for 10 data rows, then selecting the last row reaches the loading
		// row, which asks for the next page; the second waits for 11.
		scrollToEnd(list, 10);
		scrollToEnd(list, 11);
		// 测试医生10, the eleventh name, comes only from the second page.
		waitFor(search, "测试医生10");

		type(search, R.id.etSearch, "李");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(search, "市中心医院  心内科");
		tapText("李娜");
		AccountInfoActivity profile = next(AccountInfoActivity.class);
		waitFor(profile, "擅长： 高血压");
		// Opening the profile leaves the search screen's results in place.
		assertTrue(texts(search).contains("李娜"));
	}
}
