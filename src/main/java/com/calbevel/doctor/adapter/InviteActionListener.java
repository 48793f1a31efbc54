/*
 * Callback for an invite row's button. It receives the invited phone, uid and invite state of that
 * row's item.
 */
package com.calbevel.doctor.adapter;

public interface InviteActionListener {
	void onInviteAction(String phone, String uid, int state);
}
