/*
 * Closes the attached BasePopupWindow whenever a back key event reaches the popup's content view.
 */
package com.calbevel.widget.popup;

import android.view.KeyEvent;
import android.view.View;

/**
 * 当popup显示后，仅仅处理用户触发BACK键操作。如果点击返回按钮，将会关闭该POPUP
 * 
 */
class BackKeyListener implements View.OnKeyListener {
	final BasePopupWindow popup;

	BackKeyListener(BasePopupWindow popup) {
		this.popup = popup;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popup.dismiss();
		}
		// Returning false leaves the event unconsumed.
		return false;
	}
}
