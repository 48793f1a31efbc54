/*
 * Maps a click in one emotion grid page to either a selected emotion code or a delete press on the
 * EmotionPageListener.
 */
package com.calbevel.widget.pager;

import android.view.View;
import android.widget.AdapterView;

import com.calbevel.widget.text.Emotion;
import com.calbevel.widget.text.EmotionManager;

import java.util.List;

class EmotionItemClickListener implements AdapterView.OnItemClickListener {
	final EmotionPagerAdapter owner;
	final int page;

	EmotionItemClickListener(EmotionPagerAdapter owner, int page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		List emotions = EmotionManager.getInstance().getEmotions();
		// The delete cell sits at position 20 on every page but the last, where it is at 18;
		// positions after it do nothing.
		int deleteIndex = page < owner.pageCount - 1 ? 20 : 18;
		// delete button clicked
		if (position == deleteIndex) {
			if (owner.listener != null) {
				owner.listener.onDeleteClick();
			}
		} else if (position < deleteIndex) {
			// Example: page 1, position 5 reads emotion 1 * 20 + 5 = 25.
			int index = page * 20 + position;
			Emotion emotion = (Emotion) emotions.get(index);
			if (emotion != null) {
				if (owner.listener != null) {
					owner.listener.onEmotionSelected(emotion.getCode());
				}
			}
		}
	}

}
