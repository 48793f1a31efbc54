package com.calbevel.doctor.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calbevel.doctor.activity.AccountInfoActivity;

/**
 * The right avatar is always the current user's, so this opens AccountInfoActivity with no uid,
 * which shows the user's own profile.
 */
class HeadClickListener implements OnClickListener {

    final ChatAdapter adapter;

    HeadClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(adapter.context, AccountInfoActivity.class));
    }
}
