/*
 * Caches the icon and label views of one inflated menu cell.
 */
package com.calbevel.widget.menu;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemHolder {
	ImageView icon;
	TextView label;
}
