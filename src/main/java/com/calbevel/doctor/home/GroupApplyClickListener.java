/*
 * Opens GroupApplyActivity, with no extras, when the group apply hint in HomeVisitFragment's list
 * header is tapped.
 */
package com.calbevel.doctor.home;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.GroupApplyActivity;

class GroupApplyClickListener implements View.OnClickListener {
    final HomeVisitFragment owner;
    GroupApplyClickListener(HomeVisitFragment owner_) {
        owner = owner_;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), GroupApplyActivity.class);
        owner.startActivity(intent);
    }
}
