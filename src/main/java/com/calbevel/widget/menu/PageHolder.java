package com.calbevel.widget.menu;

import android.widget.GridView;

/**
 * container view holder for each page
 * 
 */
class PageHolder {
	/**
	 * The page's grid. Its adapter is always a MenuGridAdapter.
	 */
	GridView grid;
}
