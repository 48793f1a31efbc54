/*
 * Back button handler for the consult application list. It cancels any request in flight, returns
 * to the home screen with tab index 2 and finishes with a right-slide transition.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.R;

class ConsultApplyBackListener implements View.OnClickListener {
    final ConsultApplyListActivity activity;

    ConsultApplyBackListener(ConsultApplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.request != null) {
            activity.request.cancelRequest();
        }
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("intent.home.tab", 2);
        activity.startActivity(intent);
        activity.finish();
        // Called after finish() so these slide animations replace the default exit transition.
        activity.overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
    }
}
