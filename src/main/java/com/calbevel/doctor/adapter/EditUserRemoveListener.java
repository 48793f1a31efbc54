package com.calbevel.doctor.adapter;

import android.view.View;

/**
 * Passes a click on a user row's remove icon to the adapter's OnUserRemoveListener, along with the
 * row position and uid captured when the listener was made.
 */
class EditUserRemoveListener implements View.OnClickListener {
	final EditUserListAdapter adapter;
	final int position;
	final String uid;


    EditUserRemoveListener(EditUserListAdapter adapter, int pos, String u)
    {
        this.adapter = adapter;
        position = pos;
        uid = u;
    }

    @Override
    public void onClick(View v)
    {
        // The listener is read from the adapter at click time. The adapter only attaches this
        // object when that field is not null.
        adapter.listener.onUserRemove(position, uid);
    }
}
