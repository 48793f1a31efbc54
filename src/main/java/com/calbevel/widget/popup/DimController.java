/*
 * PopupListener that fades the popup's activity window to 40 percent opacity on show and back to
 * fully opaque on dismiss.
 */
package com.calbevel.widget.popup;

import android.view.WindowManager;

/**
 * 该类用于处理弹出Popup时候的阴影逻辑。popup显示的时候，默认的背景会变暗，消失的时候变会原始 背景颜色。这个监听器将只处理这个效果
 * 
 */
class DimController implements PopupListener {
	final BasePopupWindow popup;

	DimController(BasePopupWindow popup) {
		this.popup = popup;
	}

	public void onPopupShow() {
		// The attributes are changed on the returned object and then written back with
		// setAttributes so the window applies them.
		WindowManager.LayoutParams lp = popup.activity.getWindow().getAttributes();
		lp.alpha = 0.4f;
		popup.activity.getWindow().setAttributes(lp);
	}

	public void onPopupDismiss() {
		WindowManager.LayoutParams lp = popup.activity.getWindow().getAttributes();
		lp.alpha = 1f;
		popup.activity.getWindow().setAttributes(lp);
	}
}
