/*
 * Dialog button handler installed only when the running version is in the forced list. Button type
 * 5 starts HolderActivity in a new, cleared task with no transition animation. Every other button
 * type ends the process with System.exit(0).
 */
package com.calbevel.doctor.startup;

import android.content.Intent;

import com.umeng.update.UmengDialogButtonListener;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.HolderActivity;
import com.calbevel.activity.BaseActivity;

class UpgradeDialogListener implements UmengDialogButtonListener {
    final UpgradeHelper helper;

    UpgradeDialogListener(UpgradeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(int type) {
        switch (type) {
            case 5:
                // 如果当前Activity还存在，启动Holder Activity
                if (BaseActivity.currentActivity != null) {
                    Intent intent = new Intent(BaseActivity.currentActivity, HolderActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the existing back stack before
                    // HolderActivity starts, so back cannot return to earlier screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    BaseActivity.currentActivity.startActivity(intent);
                    BaseActivity.currentActivity.overridePendingTransition(R.anim.anim_no_anim, R.anim.anim_no_anim);
                }
                break;
            default:
                // 其他按钮直接退出应用
                System.exit(0);
                break;
        }
    }
}
