/*
 * Immutable pairing of an icon resource id and a text label.
 */
package com.calbevel.widget.menu;

public class MenuItem {
	public final int iconRes;
	public final String label;

	public MenuItem(int iconRes, String label) {
		this.iconRes = iconRes;
		this.label = label;
	}
}
