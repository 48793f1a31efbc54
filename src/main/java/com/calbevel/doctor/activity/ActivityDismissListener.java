/*
 * When a dialog closes, this hides the more menu unless cases were just loaded.
 */
package com.calbevel.doctor.activity;

import android.content.DialogInterface;

class ActivityDismissListener implements DialogInterface.OnDismissListener {

    final PersonalRecordActivity activity;

    /**
     * <p>Constructor for ActivityDismissListener.</p>
     *
     * @param activity a {@link PersonalRecordActivity} object.
     */
    ActivityDismissListener(final PersonalRecordActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.casesLoaded) {
            activity.dismissMoreMenu();
        }
        // The flag is reset on every dismiss. VisitCloseListener.onConfirm sets it true, so only
        // the next dismiss skips hiding the menu.
        activity.casesLoaded = false;
    }

}
