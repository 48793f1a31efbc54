/*
 * Popup for switching the follow-up visit channel on or off. Its content is a
 * VisitStatePopupWindow. The two listeners stored here are read by that window's switch and button
 * handlers, and showVisitClosed and showVisitOpen cast popup to that window and delegate.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.view.View;

import com.calbevel.widget.OnStateChangedCallback;

/*
 * 复诊状态切换弹窗
 */
public class VisitStatePopup extends BasePopup {
	OnStateChangedCallback stateListener;
	View.OnClickListener buttonClickListener;

	public VisitStatePopup(Context context) {
		super(false, context);
	}

	@Override
	protected ContentPopup createPopup(Object... args) {
		return new VisitStatePopupWindow(this, this.context);
	}

	public void setButtonClickListener(View.OnClickListener listener) {
		buttonClickListener = listener;
	}
	
	public void setStateListener(OnStateChangedCallback stateListener) {
		this.stateListener = stateListener;
	}

	// 关闭复诊通道
	public void showVisitClosed() {
		((VisitStatePopupWindow) popup).showVisitClosed();
	}

	// 打开复诊通道
	public void showVisitOpen() {
		((VisitStatePopupWindow) popup).showVisitOpen();
	}
}
