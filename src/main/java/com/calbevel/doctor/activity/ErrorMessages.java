package com.calbevel.doctor.activity;

import android.os.Message;

/**
 * Reads the error text that ActivityHandler.sendTextMessage attaches to a message, or null when
 * none was attached.
 */
class ErrorMessages {

	static String getMessage(Message msg) {
		return msg == null ? null : msg.getData().getString("msg");
	}

	static String getErrorMessage(Message msg) {
		return getMessage(msg);
	}

	static String getErrorText(Message msg) {
		return getMessage(msg);
	}

	static String fromMessage(Message msg) {
		return getMessage(msg);
	}
}
