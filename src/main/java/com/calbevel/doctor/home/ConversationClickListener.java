/*
 * Opens ChatActivity for a tapped conversation. The conversation's user name goes in as the
 * session id, and the session type depends on whether it is a group and whether GroupInfoManager
 * counts that group as a visit group.
 */
package com.calbevel.doctor.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMConversation;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.chat.GroupInfoManager;

class ConversationClickListener implements AdapterView.OnItemClickListener {
    final HomeVisitFragment owner;
    ConversationClickListener(HomeVisitFragment owner_) {
        owner = owner_;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts the list's header row.
        EMConversation c = (EMConversation) parent.getItemAtPosition(position);
        Intent intent = new Intent(owner.getActivity(), ChatActivity.class);
        intent.putExtra("intent.session.id", c.getUserName());
        // session type: 2 visit group, 1 other group, 0 single chat
        int type;
        if(c.isGroup()) {
            // For a group conversation the user name serves as the group id passed to
            // isVisitGroup; a group it reports as a visit group gets type 2, any other group gets
            // 1.
            if(GroupInfoManager.getInstance().isVisitGroup(c.getUserName())) {
                type = 2;
            } else
                type = 1;
        } else {
            type = 0;
        }
        intent.putExtra("intent.session.type", type);
        owner.startActivity(intent);
    }
}
