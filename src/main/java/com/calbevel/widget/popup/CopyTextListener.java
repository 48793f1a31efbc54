/*
 * On click, shows a hint toast, copies the popup owner's text to the system clipboard and
 * dismisses the popup.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.calbevel.doctor.R;

class CopyTextListener implements View.OnClickListener {
	final CopyPopupWindow popup;
	final TipPopupManager data;

	CopyTextListener(CopyPopupWindow popup, TipPopupManager data) {
		this.popup = popup;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		com.calbevel.widget.ToastUtils.showToastResource(popup.owner.context, R.string.popup_copy_text_hint, 0).show();
		ClipboardManager cm = (ClipboardManager) popup.owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The older android.text ClipboardManager is used, which takes plain text.
		cm.setText(popup.owner.text);

		popup.dismiss();
	}
}
