package com.calbevel.widget;

/**
 * Holds the menu callback under the name the account menu uses; the popup controllers take it as
 * a widget.callback.IndexCallback.
 */
public final class OptionMenu {
	public interface IndexCallback extends com.calbevel.widget.callback.IndexCallback {
	}
}
