/*
 * Reacts to the visit switch only while the more menu is showing. Switching on before a visit
 * starts asks to open one, and switching off during a visit asks to close it; other cases do
 * nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.widget.OnStateChangedCallback;

class ToggleListener implements OnStateChangedCallback {

    final PersonalRecordActivity activity;

    ToggleListener(final PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(final boolean isOn) {
        if (activity.moreMenu.isShowing()) {
            if (isOn && !activity.visitStarted) {
                activity.showOpenVisit();
            } else if (!isOn && activity.visitStarted) {
                activity.showCloseVisit();
            }
        }
    }

}
