/*
 * Receives the position and uid of a user whose remove icon was clicked in EditUserListAdapter.
 */
package com.calbevel.doctor.adapter;

public interface OnUserRemoveListener
{
    public void onUserRemove(int index, String uid);
}
