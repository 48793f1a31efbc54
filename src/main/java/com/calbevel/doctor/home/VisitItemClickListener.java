/*
 * Opens ChatActivity for a tapped conversation, using the conversation's user name as the session
 * id.
 */
package com.calbevel.doctor.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMConversation;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.chat.GroupInfoManager;

class VisitItemClickListener implements AdapterView.OnItemClickListener {
    final HomeTabVisitFragment fragment;

    VisitItemClickListener(HomeTabVisitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
        // getItemAtPosition resolves through the header wrapper, so index already includes the
        // header row.
        EMConversation conversation = (EMConversation) parent.getItemAtPosition(index);
        Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
        intent.putExtra("intent.session.id", conversation.getUserName());
        // Session type is 0 for a one-to-one chat, 2 for a group that GroupInfoManager marks as a
        // visit group, and 1 for any other group; consult rows use 3.
        int sessionType = 0;
        if (conversation.isGroup()) {
            if (GroupInfoManager.getInstance().isVisitGroup(conversation.getUserName())) {
                sessionType = 2;
            } else {
                sessionType = 1;
            }
        }
        intent.putExtra("intent.session.type", sessionType);
        fragment.getActivity().startActivity(intent);
    }
}
