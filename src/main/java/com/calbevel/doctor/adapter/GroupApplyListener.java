/*
 * Callback for agree and reject taps on a join-request row. It receives that row's adapter
 * position.
 */
package com.calbevel.doctor.adapter;

public interface GroupApplyListener {
	public void onReject(int position);
	public void onAgree(int position);
}
