/*
 * Builds the VolleyApiRequest at construction, so the request's query must be filled first;
 * RequestManager queues what getRequest returns.
 */
package com.calbevel.net;

import android.content.Context;

import com.android.volley.Request;

public class ApiRequestHolder {

    private VolleyApiRequest request;

    public ApiRequestHolder(Context c, BaseRequest2 request, ResponseListener listener) {
        this.request = new VolleyApiRequest(c, request, listener);
    }

    /**
     * Adds a listener called during parsing, in addition to the constructor's listener.
     */
    public void setListener(ApiListener listener) {
        request.setListener(listener);
    }

    public Request getRequest() {
        return request;
    }

}
