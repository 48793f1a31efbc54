/*
 * Opens the message list activity from the browser screen, passing 3 as the intent.msg.type extra.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class BrowserMessageClickListener implements View.OnClickListener {

    // 当前关联的Activity
    final BrowserActivity owner;

    /**
     * <p>
     * 默认构造方法，传入当前Activity引用
     * </p>
     * 
     * @param activity
     */
    BrowserMessageClickListener(BrowserActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到消息列表
        Intent intent = new Intent(owner, MessageListActivity.class);
        intent.putExtra("intent.msg.type", 3);
        owner.startActivity(intent);
    }

}
