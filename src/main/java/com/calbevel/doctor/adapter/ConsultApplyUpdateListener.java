package com.calbevel.doctor.adapter;

import android.view.View;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.widget.ToastUtils;

/**
 * The update button of an application whose service_type is not 1: the patient's app is too old
 * for it, so the tap tells the doctor to have the patient upgrade and apply again.
 */
class ConsultApplyUpdateListener implements View.OnClickListener {
    final ConsultApplyAdapter owner;

    ConsultApplyUpdateListener(ConsultApplyAdapter owner_) {
        owner = owner_;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToastResource(owner.context, R.string.consult_apply_need_update, Toast.LENGTH_SHORT).show();
    }
}
