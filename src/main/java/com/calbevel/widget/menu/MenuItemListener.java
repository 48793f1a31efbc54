/*
 * Receives a menu click with its page, in-page position and item.
 */
package com.calbevel.widget.menu;

public interface MenuItemListener {
	public abstract void onItemClick(int pageIndex, int position, MenuItem item);
}
