/*
 * Popup window built from the popup_hongbao_hint layout; its button dismisses it, and it is
 * focusable, touchable outside and animated with CommonPopupAnim.
 */
package com.calbevel.widget.popup;

import android.app.Activity;

import com.calbevel.doctor.R;

public class HongbaoPopup extends BasePopupWindow {

	public HongbaoPopup(Activity ctx) {
		super(ctx, R.layout.popup_hongbao_hint);

		initViews();
	}

	private void initViews() {
		this.getContentView().findViewById(R.id.hongbao_popup_btn).setOnClickListener(new HongbaoClickListener(this));
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.CommonPopupAnim);
	}

}
