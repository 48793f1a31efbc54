/*
 * Callback interface that reports a change in the set of groups.
 */
package com.calbevel.doctor.chat;

public interface OnRefreshListener {
	public void onGroupsChanged();
}
