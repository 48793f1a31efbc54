/*
 * Chat-bubble background callback that opens a guide popup for a text bubble, positioned from the
 * screen rectangles of the bubble and the message list.
 */
package com.calbevel.doctor.activity;

import android.graphics.Rect;
import android.view.View;

import com.calbevel.doctor.adapter.ChatBgCallback;
import com.calbevel.widget.ChatBgLayout;
import com.calbevel.widget.SweetText;

class AdapterCallbackOne implements ChatBgCallback {
	
	final ChatActivity activity;
	
	AdapterCallbackOne(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackgroundChanged(View v, ChatBgLayout bg) {
		// Only SweetText bubbles get the popup; other views that report a change are ignored.
		if(v instanceof SweetText) {
			Rect chatRect = new Rect();
			// Global visible rects put both areas in screen coordinates, so the popup can be
			// placed relative to the list.
			v.getGlobalVisibleRect(chatRect);
			Rect listRect = new Rect();
			activity.listView.getGlobalVisibleRect(listRect);
			activity.showGuidePopup(bg, chatRect, listRect, ((SweetText) v).getText().toString());
		}
	}
}
