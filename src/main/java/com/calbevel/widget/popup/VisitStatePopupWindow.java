/*
 * Content for the visit popup: a switch, a hint and an action button kept in step, so the button
 * is enabled only while the channel shows as open. User toggles go through VisitSwitchListener and
 * button taps through VisitButtonClickListener, while the owner's show methods set the state
 * directly.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.widget.SwitchButton;

class VisitStatePopupWindow extends ContentPopup {
	TextView actionButton;
	TextView hintView;
	private SwitchButton visitSwitch;
	final VisitStatePopup owner;
	
	public VisitStatePopupWindow(VisitStatePopup owner, Context context) {
		this.owner = owner;

		View view = View.inflate(context, R.layout.view_toggle_visit_state, null);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		// The height is read through owner.context, so the owner's context must already be set
		// when it builds this window.
		setHeight(this.owner.context.getResources().getDimensionPixelSize(R.dimen.px100));
		setAnimationStyle(R.style.SelectorPopupAnim);

		visitSwitch = (SwitchButton) view.findViewById(R.id.personal_record_visit_switch);
		visitSwitch.setOnStateChangeListener(new VisitSwitchListener(this, owner));
		hintView = (TextView) view.findViewById(R.id.personal_record_visit_hint);
		actionButton = (TextView) view.findViewById(R.id.personal_record_visit_btn);
		actionButton.setOnClickListener(new VisitButtonClickListener(this, owner));
	}

	@Override
	public void refresh() {
	}

	/**
	 * Sets the hint and the button directly alongside the switch, matching what
	 * VisitSwitchListener does for an off state.
	 */
	public void showVisitClosed() {
		visitSwitch.turnOff();
		hintView.setText(R.string.personal_record_close_visit_hint);
		actionButton.setEnabled(false);
	}

	public void showVisitOpen() {
		visitSwitch.turnOn();
		hintView.setText(R.string.personal_record_open_visit_hint);
		actionButton.setEnabled(true);
	}
}
