/*
 * Fills the verify code field with the given text and puts the cursor at its end; nothing happens
 * while the field is null.
 */
package com.calbevel.doctor.activity;

class ChangePwdSetTextTask implements Runnable {

	final ChangePwdActivity activity;
	final String text;

	ChangePwdSetTextTask(ChangePwdActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		if (activity.verifyInput != null) {
			activity.verifyInput.setText(text);
			activity.verifyInput.setSelection(text.length());
		}
	}
}
