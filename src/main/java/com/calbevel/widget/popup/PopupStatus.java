/*
 * States PopupStatusUpdater reads to decide what a loading popup displays.
 */
package com.calbevel.widget.popup;

public enum PopupStatus {
	LOADING, REGISTERING, FAILED, BPERROR,DEFAULT,SHOWLOADING,HX_FAIL;
}
