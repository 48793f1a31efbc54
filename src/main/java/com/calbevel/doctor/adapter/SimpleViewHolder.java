/*
 * Holds a single view reference, the root, and nothing else.
 */
package com.calbevel.doctor.adapter;

import android.view.View;

class SimpleViewHolder {
	View root;
}
