/*
 * Bridges Volley's success callback to ResponseListener.onSuccess, passing the parsed data
 * unchanged and ignoring responses when no listener was given.
 */
package com.calbevel.net;

import com.android.volley.Response;

class SuccessListenerAdapter implements Response.Listener {

    final ResponseListener listener;

    SuccessListenerAdapter(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object v) {

        if (listener != null) {
            listener.onSuccess(v);
        }
    }
}
