/*
 * Owns a single Volley RequestQueue: the constructor starts it with one network dispatcher thread
 * over HurlStack and installs the TLS trust manager; addRequest tags each request with the
 * manager's context and enqueues it.
 */
package com.calbevel.net;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

public class RequestManager {

    private RequestQueue requestQueue;
    private Context context;

    public RequestManager(Context c, Cache cache) {

        this.context = c;

        // Pool size 1 means requests go over the network one at a time.
        requestQueue = new RequestQueue(cache, new BasicNetwork(new HurlStack()), 1);
        requestQueue.start();

        // Replaces HttpsURLConnection's default socket factory process-wide; HurlStack uses it for
        // HTTPS connections opened after this.
        SslTrustManager.install();
    }

    public static final RequestManager create(Context c) {
        return new RequestManager(c, new NoCache());
    }

    public void addRequest(ApiRequestHolder request) {

        Request volleyRequest = request.getRequest();
        volleyRequest.setTag(context);

        requestQueue.add(volleyRequest);
    }

}
