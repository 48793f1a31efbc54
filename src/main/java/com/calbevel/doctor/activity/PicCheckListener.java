/*
 * Toggles a picture's selection when its check area is clicked, keeping the cursor id in the
 * activity's selectedIds and switching the check icon. Adding a picture is refused once the
 * selection has reached the activity's limit, and a centered toast naming the limit is shown
 * instead. The activity's buttons are refreshed after each handled click.
 */
package com.calbevel.doctor.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.widget.ToastUtils;

class PicCheckListener implements View.OnClickListener {
    final SelectPicAdapter adapter;
    final long cursorId;
    final View itemView;

    PicCheckListener(SelectPicAdapter adapter, View itemView, long cursorId) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.cursorId = cursorId;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The holder is read from the whole item view, not from v, which is only the icon layout.
        // Without a tag, nothing happens, including the button update.
        PicViewHolder vh = (PicViewHolder) this.itemView.getTag();
        if (vh != null) {
            // The id is boxed to a Long so that contains and remove match by value rather than by
            // index.
            if (this.adapter.activity.selectedIds.contains(Long.valueOf(this.cursorId))) {
                this.adapter.activity.selectedIds.remove(Long.valueOf(this.cursorId));
                vh.checkIcon.setImageResource(R.drawable.icon_multi_uncheck);
            } else if (this.adapter.activity.selectedIds.size() < this.adapter.activity.limit) {
                this.adapter.activity.selectedIds.add(Long.valueOf(this.cursorId));
                vh.checkIcon.setImageResource(R.drawable.icon_multi_check);
            } else if (this.adapter.activity.selectedIds.size() == this.adapter.activity.limit) {
                Toast toast = ToastUtils.showToastText(this.adapter.activity.getApplicationContext(), this.adapter.activity.getString(R.string.select_pic_max, new Object[]{Integer.valueOf(this.adapter.activity.limit)}), 1);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            this.adapter.activity.updateButtons();
        }
    }
}
