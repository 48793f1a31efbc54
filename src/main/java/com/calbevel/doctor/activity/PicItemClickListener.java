/*
 * Opens ImageViewActivity for the tapped picture. The intent carries the viewer mode, the
 * selection limit, the data source, the picture's cursor id and the current selection as a long
 * array, and the activity is started for a result with request code 1.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.R;

class PicItemClickListener implements View.OnClickListener {
    final SelectPicAdapter adapter;
    final long cursorId;

    PicItemClickListener(SelectPicAdapter adapter, long cursorId) {
        this.adapter = adapter;
        this.cursorId = cursorId;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, ImageViewActivity.class);
        intent.putExtra("intent.image.viewer.mode", 2);
        intent.putExtra("intent.image.viewer.max.count", this.adapter.activity.limit);
        intent.putExtra("intent.image.viewer.data.source", 1);
        intent.putExtra("intent.image.viewer.cursor.id", this.cursorId);
        // The boxed ids are copied in list order into a primitive array because the extra is a
        // long[]; an empty selection gives an empty array.
        long[] pass = new long[this.adapter.activity.selectedIds.size()];
        int i = 0;
        while (i < this.adapter.activity.selectedIds.size()) {
            pass[i] = ((Long) this.adapter.activity.selectedIds.get(i)).longValue();
            i++;
        }
        intent.putExtra("intent.image.viewer.data", pass);
        this.adapter.activity.startActivityForResult(intent, 1);
        // The viewer slides up from the bottom while the picker stays still.
        this.adapter.activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
    }
}
