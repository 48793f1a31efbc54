/*
 * Two-button confirmation popup with a fixed size from dimension resources and a shared animation
 * style. Its layout holds a message and two text buttons. bind fills them in and wires the left
 * button to cancel and the right to confirm; each button then dismisses the popup.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calbevel.doctor.R;

class ConfirmPopup extends ContentPopup {
	private TextView txtMessage, leftButton, rightButton;
	private View view;
	final ConfirmPopupFactory factory;

	public ConfirmPopup(ConfirmPopupFactory factory, Context context,
			ConfirmCallback callback, String message, String button1,
			String button2) {
		super();
		this.factory = factory;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.confirm_popup_view, null);
		setContentView(view);
		setWidth(context.getResources().getDimensionPixelSize(
				R.dimen.confirm_popup_width));
		setHeight(context.getResources().getDimensionPixelSize(
				R.dimen.confirm_popup_height));
		setAnimationStyle(R.style.CommonPopupAnim);

		txtMessage = (TextView) view.findViewById(R.id.confirm_popup_txt);
		leftButton = (TextView) view.findViewById(R.id.confirm_popup_left);
		rightButton = (TextView) view.findViewById(R.id.confirm_popup_right);
		// Must run after the three views are looked up, since bind writes into them.
		bind(callback, message, button1, button2);
	}

	@Override
	public void refresh() {
	}

	/**
	 * Can be called again to reuse the popup; it replaces both click listeners with new ones that
	 * hold the new callback.
	 */
	public void bind(ConfirmCallback callback, String message, String button1,
			String button2) {
		txtMessage.setText(message);
		leftButton.setText(button1);
		leftButton.setOnClickListener(new LeftClickListener(this, callback));
		rightButton.setText(button2);
		rightButton.setOnClickListener(new RightClickListener(this, callback));
	}
}
