/*
 * Closes the collection article list, replacing the default exit transition with a top-down
 * animation and no enter animation.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.R;

class CollectionArticleCloseClickListener implements View.OnClickListener {
	
	final CollectionArticleListActivity activity;
	
	CollectionArticleCloseClickListener(CollectionArticleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// This must follow finish() so the custom transition applies to this exit.
		activity.overridePendingTransition(0, R.anim.anim_from_top_down);
    }
}
