/*
 * Puts a code string into the account check screen's input and moves the cursor to its end.
 */
package com.calbevel.doctor.activity;

class SetAccountTextRunnable implements Runnable {
	
	final CheckAccountActivity activity;
	final String text;
	
	SetAccountTextRunnable(CheckAccountActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
	    // Skipped when the input view is null; setSelection uses the text length to place the
	    // cursor after the last character.
	    if (null != activity.codeInput) {
	    	activity.codeInput.setText(text);
	    	activity.codeInput.setSelection(text.length());
	    }
	}
}
