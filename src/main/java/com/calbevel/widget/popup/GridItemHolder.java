/*
 * Caches the label view of one inflated grid picker cell.
 */
package com.calbevel.widget.popup;

import android.widget.TextView;

class GridItemHolder {
	TextView label;
}
