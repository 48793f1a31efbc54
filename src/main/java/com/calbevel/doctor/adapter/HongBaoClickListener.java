/*
 * Opens HongBaoActivity for one item id captured when the row was bound, passing the id as a
 * String extra under "intent.hongbao.id".
 */
package com.calbevel.doctor.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calbevel.doctor.activity.HongBaoActivity;

class HongBaoClickListener implements OnClickListener {

    final ChatAdapter adapter;
    /**
     * The id is passed on exactly as given; this class does no check on it.
     */
    final String hongBaoId;
    
    HongBaoClickListener(ChatAdapter adapter, String hongBaoId) {
        this.adapter = adapter;
        this.hongBaoId = hongBaoId;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, HongBaoActivity.class);
        intent.putExtra("intent.hongbao.id", hongBaoId);
        adapter.context.startActivity(intent);
    }

}
