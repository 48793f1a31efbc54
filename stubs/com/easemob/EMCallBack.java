/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: the result callback of its
 * asynchronous calls. The stand-in calls it on its own background threads.
 */
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
