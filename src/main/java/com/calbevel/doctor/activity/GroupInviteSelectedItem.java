/*
 * Invitee record kept index-aligned with the avatar strip: uid, shown name, and a status that
 * starts at -1 and later receives the invite's result code.
 */
package com.calbevel.doctor.activity;

class GroupInviteSelectedItem {

	final GroupInviteActivity activity;
	public String uid;
	public String displayName;
	public int status;
	
	public GroupInviteSelectedItem(GroupInviteActivity activity, String uid, String displayName, int status) {
		this.activity = activity;
		this.uid = uid;
		this.displayName = displayName;
		this.status = status;
	}
	
}
