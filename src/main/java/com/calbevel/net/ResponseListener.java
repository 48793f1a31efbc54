/*
 * Callback pair; statusCode is the server's errcode, or -1 or -2 from ErrorListenerAdapter.
 */
package com.calbevel.net;

public interface ResponseListener<T> {

    void onSuccess(T data);

    void onError(int statusCode, String message);
}
