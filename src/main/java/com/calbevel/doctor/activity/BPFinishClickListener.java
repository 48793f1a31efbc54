/*
 * Click listener that finishes the owning BP activity on any tap of the view it is attached to.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class BPFinishClickListener implements View.OnClickListener {

    // 当前关联的Activity
    final BPActivity owner;

    /**
     * <p>
     * 默认构造方法，传入当前Activity引用
     * </p>
     * 
     * @param activity
     */
    BPFinishClickListener(BPActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }

}
