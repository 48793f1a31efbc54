/*
 * Keeps a row's label view so recycled rows skip findViewById.
 */
package com.calbevel.doctor.activity;

import android.widget.TextView;

class CollectionViewHolder {
	public TextView labelView;
}
