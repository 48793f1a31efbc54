/*
 * Loading popup whose content is a LoadingContent from buildContent; showState, showLoading and
 * showMessage cast the popup field to LoadingContent and delegate to it.
 */
package com.calbevel.widget.popup;

import android.content.Context;

/*
 * 加载弹窗
 */
public class LoadingPopup extends BasePopup {
	
	public LoadingPopup(Context context) {
		super(context);
	}

	@Override
	protected ContentPopup createPopup(Object... args) {
		return buildContent(args);
	}

	public void showState(PopupStatus state) {
		((LoadingContent) popup).setState(state);
	}
	
	public void showLoading(String message) {
		((LoadingContent) popup).showLoading(message);
	}
	
	public void showMessage(String message, int messageCode) {
		((LoadingContent) popup).showMessage(message, messageCode);
	}

	/**
	 * Protected so a subclass can supply its own LoadingContent.
	 */
	protected LoadingContent buildContent(Object... args) {
		return new LoadingContent(this, this.context);
	}
}
