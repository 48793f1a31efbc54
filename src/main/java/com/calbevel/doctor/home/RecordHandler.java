/*
 * Runs fragment work on the handler's thread when MedicalRecordResponseListener sends a message.
 * Message 1 builds the record views, message 2 shows the loading view's error state, and other
 * codes are ignored.
 */
package com.calbevel.doctor.home;

import android.os.Handler;
import android.os.Message;

class RecordHandler extends Handler {
    final PersonalRecordFragment fragment;

    RecordHandler(PersonalRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.populateRecordView();
                break;
            case 2:
                if (fragment.loadingView != null) {
                    fragment.loadingView.showError();
                }
                break;
        }
    }
}
