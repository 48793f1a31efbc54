/*
 * Opens a chat screen for a tapped consult row, passing the item's group id and a fixed session
 * type.
 */
package com.calbevel.doctor.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.net.data.GetConsultListData;

class ConsultItemClickListener implements AdapterView.OnItemClickListener {
    final HomeTabConsultFragment fragment;

    ConsultItemClickListener(HomeTabConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
        // getItemAtPosition resolves through the list's header wrapper, so index already accounts
        // for the header row.
        GetConsultListData.ConsultDataItem consultData = (GetConsultListData.ConsultDataItem) parent.getItemAtPosition(index);
        Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
        intent.putExtra("intent.session.id", consultData.easemob_group_id);
        // Session type 3 is used for every consult row, while VisitItemClickListener passes 0, 1
        // or 2.
        intent.putExtra("intent.session.type", 3);
        fragment.startActivity(intent);
    }
}
