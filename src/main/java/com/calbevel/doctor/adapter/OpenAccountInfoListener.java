/*
 * Click handler that opens AccountInfoActivity from the adapter's context with no extras, so the
 * activity gets no account uid from this click.
 */
package com.calbevel.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.AccountInfoActivity;

class OpenAccountInfoListener implements View.OnClickListener {

    final ChatAdapter owner;

    OpenAccountInfoListener(ChatAdapter owner_) {
        owner = owner_;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.context, AccountInfoActivity.class);
        owner.context.startActivity(i);
    }

}
