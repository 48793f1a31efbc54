/*
 * Cache of a collection row's two text views, kept in the row's tag.
 */
package com.calbevel.doctor.activity;

import android.widget.TextView;

class CollectionItemViewHolder {
	
	public TextView titleView;
	
	public TextView countView;
}
