/*
 * Opens the account info screen for one fixed uid when a view set up by the chat adapter is
 * tapped, passing the uid as an extra.
 */
package com.calbevel.doctor.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calbevel.doctor.activity.AccountInfoActivity;

class AccountClickListener implements OnClickListener {

    final ChatAdapter adapter;
    
    final long uid;
    
    AccountClickListener(ChatAdapter adapter, long uid) {
        this.adapter = adapter;
        this.uid = uid;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AccountInfoActivity.class);
        // The uid is stored as a long extra, so it has to be read back with a long getter under
        // this same key.
        intent.putExtra("intent.account.uid", uid);
        adapter.context.startActivity(intent);
    }
}
