/*
 * Maps Volley failures to ResponseListener.onError codes: ApiError passes the server's errcode and
 * msg, a ParseError becomes -2, and every other error becomes -1 with the timeout message, even
 * when it was not a timeout.
 */
package com.calbevel.net;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListenerAdapter implements Response.ErrorListener {

    final ResponseListener listener;

    ErrorListenerAdapter(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        if (listener == null) {
            return;
        }

        if (volleyError instanceof ApiError) {

            ApiError e = (ApiError) volleyError;
            listener.onError(e.statusCode, e.message);

        } else if (volleyError instanceof ParseError) {

            listener.onError(-2, "数据解析失败");

        } else {

            listener.onError(-1, "网络访问超时");
        }
    }
}
