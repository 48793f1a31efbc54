/*
 * Callback interface telling consult-list observers that the list state changed.
 */
package com.calbevel.doctor.chat;

public interface ConsultChangeListener {
	void onStateChanged(boolean loadmore);
}
