/*
 * Click handler that opens AccountInfoActivity for one account, whose uid string was fixed when
 * the listener was created.
 */
package com.calbevel.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.calbevel.common.util.UidParser;
import com.calbevel.doctor.activity.AccountInfoActivity;

class OpenAccountListener implements View.OnClickListener {

    final ChatAdapter owner;
    final String uid;

    OpenAccountListener(ChatAdapter owner_, String uid_) {
        owner = owner_;
        uid = uid_;
    }

    @Override
    public void onClick(View arg0) {
        Intent i = new Intent(owner.context, AccountInfoActivity.class);
        // The raw uid is converted with UidParser before it is attached under the
        // intent.account.uid key that the activity reads.
        i.putExtra("intent.account.uid", UidParser.parse(uid));
        owner.context.startActivity(i);
    }

}
