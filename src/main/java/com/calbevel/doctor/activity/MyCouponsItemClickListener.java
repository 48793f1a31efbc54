/*
 * Handles a tap on a coupon row. An expired coupon only shows a toast; otherwise the coupon's code
 * is handed to the screen for sending it to a patient, opened for a result.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetCouponsData;
import com.calbevel.widget.ToastUtils;

class MyCouponsItemClickListener implements AdapterView.OnItemClickListener {

    final MyCouponsActivity activity;

    MyCouponsItemClickListener(MyCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GetCouponsData.CouponsItemData data = (GetCouponsData.CouponsItemData) activity.couponAdapter.getItem(position);
        // expire_time is in seconds and is scaled to milliseconds to compare with the clock; for
        // example, 5 becomes 5000. A coupon expiring exactly now counts as expired.
        if (data.expire_time * 1000L <= System.currentTimeMillis()) {
            ToastUtils.showToastResource(activity, R.string.send_coupon_expired, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(activity, SendHongbaoToPatientActivity.class);
            intent.putExtra("intent.hongbao.code", data.code);
            activity.startActivityForResult(intent, 100);
            activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
            // The refresh flag is set only after the send screen is started, never for an expired
            // coupon.
            activity.needsRefresh = true;
        }
    }
}
