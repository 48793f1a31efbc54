/*
 * Builds a forward intent for the share picker from the page title and current URL, tagged with
 * message type 5, then opens the owner's popup with it.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.util.CardNumberUtils;

class BrowserForwardClickListener implements View.OnClickListener {

	// 当前关联的Activity
	final BrowserActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	BrowserForwardClickListener(BrowserActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		Intent forwardIntent = new Intent(owner, SelectShareActivity.class);

		// Blank titles are skipped, so the text is either title, newline and URL, or the URL
		// alone.
		StringBuilder forwardString = new StringBuilder("");
		if (!CardNumberUtils.isBlankCard(owner.title)) {
			forwardString.append(owner.title).append("\n");
		}
		forwardString.append(owner.webView.getUrl());

		forwardIntent.putExtra("intent.session.forward", owner.getString(R.string.forward_url_msg, forwardString.toString()));
		forwardIntent.putExtra("intent.msg.type", 5);

		Bundle bundle = owner.getIntent().getExtras();

		// When the launching extras carry an article tid, all of them are copied and the popup
		// opens in article mode; otherwise only the URL is attached.
		if (bundle != null && !Util.isEmpty(bundle.getString("message.article.tid"))) {
			forwardIntent.putExtras(bundle);
			owner.showPopup(forwardIntent, true);
		} else {
			forwardIntent.putExtra("browser.url", owner.webView.getUrl());
			owner.showPopup(forwardIntent, false);
		}

	}

}
