/*
 * Receives the outcome of a chat SDK operation and posts a different task to the UI thread for
 * error, progress and success. The codes and messages passed in are not used.
 */
package com.calbevel.doctor.adapter;

import android.app.Activity;

import com.easemob.EMCallBack;

class ChatCallbackListener implements EMCallBack {

    final ChatAdapter adapter;
    
    ChatCallbackListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onError(int i, String s) {
        // The adapter's context must be an Activity, or this cast throws; runOnUiThread moves the
        // task to the UI thread whatever thread delivers the callback.
        Activity activity = (Activity) adapter.context;
        activity.runOnUiThread(new NotifyDataTaskA(this));
    }

    @Override
    public void onProgress(int i, String s) {
        Activity activity = (Activity) adapter.context;
        activity.runOnUiThread(new NotifyDataTaskB(this));
    }

    @Override
    public void onSuccess() {
        Activity activity = (Activity) adapter.context;
        activity.runOnUiThread(new NotifyDataTaskC(this));
    }
}
