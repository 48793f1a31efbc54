/*
 * Handles a pick from the account share menu. The chosen row sets a share mode on a prepared
 * intent and launches it with a slide-up animation, then the share popup is closed.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;

import com.calbevel.doctor.R;
import com.calbevel.widget.callback.IndexCallback;

class AccountShareDialogListener implements IndexCallback {
    final AccountInfoActivity activity;
    final Intent intent;

    AccountShareDialogListener(AccountInfoActivity accountInfoActivity, Intent intent) {
        this.activity = accountInfoActivity;
        this.intent = intent;
    }

    @Override
    public void onIndexSelected(int index) {
        // Rows 0, 1 and 2 map to share modes 1, 2 and 3. The same intent object is reused, so
        // putExtra replaces any mode left from an earlier pick. Any other index starts nothing.
        switch (index) {
            case 0:
                this.intent.putExtra("intent.share.mode", 1);
                this.activity.startActivity(this.intent);
                this.activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
                break;
            case 1:
                this.intent.putExtra("intent.share.mode", 2);
                this.activity.startActivity(this.intent);
                this.activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
                break;
            case 2:
                this.intent.putExtra("intent.share.mode", 3);
                this.activity.startActivity(this.intent);
                this.activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
                break;
        }
        // This runs after every index, including unmatched ones. The null and isShowing checks
        // cover a popup that was never created or is already closed.
        if (this.activity.sharePopup != null && this.activity.sharePopup.isShowing()) {
            this.activity.sharePopup.dismiss();
        }
    }
}
