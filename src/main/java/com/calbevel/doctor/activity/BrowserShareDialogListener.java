package com.calbevel.doctor.activity;

import android.content.Intent;

import com.calbevel.doctor.R;
import com.calbevel.widget.callback.IndexCallback;

/**
 * Handles the browser share-sheet choice. Indices 0 to 2 tag the prepared intent with share mode
 * 1, 2 or 3 plus the current URL and start it with a bottom-up animation; index 3 toggles the
 * article's collection state. Every choice, including unknown ones, ends by dismissing the share
 * popup if it is showing.
 */
class BrowserShareDialogListener implements IndexCallback {

	// 当前关联的Activity
	final BrowserActivity activity;
	/**
	 * Intent supplied by the caller; choices 0 to 2 add extras to it and launch it.
	 */
	final Intent intent;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	BrowserShareDialogListener(BrowserActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onIndexSelected(int index) {

		switch (index) {
		case 0:
			intent.putExtra("intent.share.mode", 1);
			intent.putExtra("browser.url", activity.webView.getUrl());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
			break;

		case 1:
			intent.putExtra("intent.share.mode", 2);
			intent.putExtra("browser.url", activity.webView.getUrl());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
			break;

		case 2:
			intent.putExtra("intent.share.mode", 3);
			intent.putExtra("browser.url", activity.webView.getUrl());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
			break;

		case 3:

			// An already collected article prompts for removal; otherwise the collection picker
			// opens for a result with request code 1.
			if (activity.collected) {
				activity.showUncollectDialog();
			} else {
				// This local intent shadows the field, so the prepared share intent is left
				// untouched in this branch.
				Intent intent = new Intent(activity, SelectCollectActivity.class);
				intent.putExtra("intent.select.tid", activity.articleTid);
				intent.putExtra("intent.select.title", activity.getIntent().getExtras().getString("message.article.title"));
				intent.putExtra("intent.select.url", activity.url);
				activity.startActivityForResult(intent, 1);
				activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
			}

			break;

		default:
			break;
		}

		if (activity.sharePopup != null && activity.sharePopup.isShowing()) {
			activity.sharePopup.dismiss();
		}

	}

}
