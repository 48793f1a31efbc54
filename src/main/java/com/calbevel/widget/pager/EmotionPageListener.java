/*
 * Receives a picked emotion's code or a press of the delete cell.
 */
package com.calbevel.widget.pager;

public abstract interface EmotionPageListener {

	public abstract void onEmotionSelected(String emotionCode);

	public abstract void onDeleteClick();

}
