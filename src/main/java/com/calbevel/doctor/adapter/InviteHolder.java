/*
 * Caches one invite row's views: name, time, state, avatar, action button and background layout.
 * This lets InviteAdapter rebind a reused row without new lookups.
 */
package com.calbevel.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.widget.CommonBtn;

class InviteHolder {
	public TextView name;
	public TextView time;
	public TextView state;
	public ImageView head;
	public CommonBtn button;
	public View layout;
	
	final InviteAdapter adapter;
	
	InviteHolder(InviteAdapter adapter) {
		this.adapter = adapter;
	}
}
