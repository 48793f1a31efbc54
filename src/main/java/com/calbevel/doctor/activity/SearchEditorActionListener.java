/*
 * Starts a new search when the keyboard's search action or an Enter key press arrives: the trimmed
 * keyword is checked, paging state is reset, the request is sent and the keyboard is hidden.
 */
package com.calbevel.doctor.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.calbevel.doctor.R;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean rst = false;
		// Enter is matched only on ACTION_DOWN, so one key press does not run the search twice.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event
						.getAction() == KeyEvent.ACTION_DOWN)) {
			activity.keyword = activity.searchEdit.getText().toString().trim();
			// 调用服务器求搜
			if (activity.keyword.length() == 0) {
				activity.showToast(R.string.input_keyword_hint);
			} else {
				// pageIndex and userInfoData are reset before search, so responses for earlier
				// keywords or pages fail SearchResponseListener's match and are dropped.
				activity.pageIndex = 0;
				activity.userInfoData = null;
				activity.listView.reset();
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.search(activity.keyword);
				activity.emptyText.setVisibility(View.GONE);
				activity.listContainer.setVisibility(View.VISIBLE);
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			// The event is consumed even for an empty keyword, so only the toast appears and no
			// default action follows.
			rst = true;
		}
		return rst;
	}

}
