/*
 * Click handler that opens AccountInfoActivity for the captured uid, passing it through UidParser
 * under the intent.account.uid extra.
 */
package com.calbevel.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.calbevel.common.util.UidParser;
import com.calbevel.doctor.activity.AccountInfoActivity;

class OpenAccountUidListener implements View.OnClickListener {

    final ChatAdapter owner;
    final String uid;

    OpenAccountUidListener(ChatAdapter owner_, String uid_) {
        owner = owner_;
        uid = uid_;
    }

    /**
     * owner.context is used to start the activity, so the intent carries no launch flags of its
     * own.
     */
    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.context, AccountInfoActivity.class);
        i.putExtra("intent.account.uid", UidParser.parse(uid));
        owner.context.startActivity(i);
    }
}
