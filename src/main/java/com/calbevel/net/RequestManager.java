package com.calbevel.net;

import android.content.Context;

import com.b.a.p;
import com.b.a.s;

public class RequestManager {

    private s requestQueue;
    private Context context;

    /**
     * Each manager starts its own queue and reinstalls the trust manager, replacing the default
     * HTTPS socket factory again.
     */
    public RequestManager(Context c, com.b.a.b_2 network) {

        this.context = c;

        requestQueue = new s(network, new com.b.a.a.a_2(new com.b.a.a.f()), 1);
        requestQueue.start();

        SslTrustManager.install();
    }

    public static final RequestManager create(Context c) {
        return new RequestManager(c, new com.b.a.a.j());
    }

    public void addRequest(ApiRequestHolder request) {

        p volleyRequest = request.getRequest();
        volleyRequest.setTag(context);

        requestQueue.add(volleyRequest);
    }

}
