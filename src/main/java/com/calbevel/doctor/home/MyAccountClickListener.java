/*
 * Starts MyAccountActivity from the hosting activity when the empty view's account button is
 * clicked; getActivity() must be non-null at that point.
 */
package com.calbevel.doctor.home;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.MyAccountActivity;

class MyAccountClickListener implements View.OnClickListener {
    final HomeTabConsultFragment fragment;

    MyAccountClickListener(HomeTabConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MyAccountActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
