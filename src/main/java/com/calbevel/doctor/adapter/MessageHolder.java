/*
 * Keeps a message row's time and content views so MessageAdapter can reuse them.
 */
package com.calbevel.doctor.adapter;

import android.widget.TextView;

class MessageHolder {
	TextView time;
	TextView content;

	final MessageAdapter adapter;
	
	MessageHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
	
}
