/*
 * Network callback for saving doctor info. On success it shows a toast, writes the activity's
 * field and resume values into AccountManager, then returns the result. On error it shows the
 * server's message as it came.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.net.ResponseListener;

class EditInfoSaveCallback implements ResponseListener {
    final EditDoctorInfoActivity activity;

    EditInfoSaveCallback(EditDoctorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        this.activity.dismissLoading();
        this.activity.showError(msg);
    }

    public void onSuccess(Void v) {
        this.activity.dismissLoading();
        this.activity.showToast(R.string.toast_save_success);
        // The account copy is updated only in the success path, so a failed save leaves it
        // unchanged.
        AccountManager.getInstance().setField(this.activity.field);
        AccountManager.getInstance().setResume(this.activity.resume);
        this.activity.returnResult();
    }

    @Override
    public void onSuccess(Object obj) {
        onSuccess((Void) obj);
    }
}
