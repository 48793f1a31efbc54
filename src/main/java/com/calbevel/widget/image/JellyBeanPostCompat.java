package com.calbevel.widget.image;

import android.view.View;

/**
 * API 16 and later: runs the command on the view's next animation frame.
 */
class JellyBeanPostCompat {
	static void postOnAnimation(View view, Runnable command) {
		view.postOnAnimation(command);
	}
}
