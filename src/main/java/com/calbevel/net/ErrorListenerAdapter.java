package com.calbevel.net;

import com.b.a.ab;
import com.b.a.ad;
import com.b.a.x;

class ErrorListenerAdapter implements x {

    final ResponseListener listener;

    ErrorListenerAdapter(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(ad volleyError) {

        if (listener == null) {
            return;
        }

        if (volleyError instanceof ApiError) {

            ApiError e = (ApiError) volleyError;
            listener.onError(e.statusCode, e.message);

        } else if (volleyError instanceof ab) {

            listener.onError(-2, "数据解析失败");

        } else {

            listener.onError(-1, "网络访问超时");
        }
    }
}
