/*
 * Wraps one API call. sendRequest turns a BaseRequestData into a GET query string or a JSON body
 * and sends it through one Volley queue shared by every instance. The inner listeners turn the
 * reply into a BaseResponse for a BaseResponseListener. mFinished gates cancelRequest and retry,
 * and the account uid captured at send time drops replies that arrive after the login changes.
 */
package com.calbevel.doctor.net;

import android.os.Looper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import com.calbevel.common.util.JsonMapper;
import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.image.Logger;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest {
    /**
     * errcode is the server's code on success. It is -1 for an unmapped body or a failure with no
     * HTTP response, and the HTTP status otherwise; response is null on every failure path.
     */
    public static interface BaseResponseListener {
        public void onResponse(BaseRequestData request, int errcode, String errmsg, BaseResponse response);
    }

    /**
     * The listeners are built once and read url and the delivered data from the outer instance
     * when the reply arrives.
     */
    public BaseRequest(final int method, final String url, final BaseRequestData data, final BaseResponseListener listener) {
        this.method = method;
        this.url = url;
        this.data = data;
        baseListener = listener;
        this.listener = new Response.Listener() {

            @Override
            public void onResponse(final Object response) {
                onResponse((JSONObject) response);
            }

            public void onResponse(final JSONObject response) {
                // Set before any early return, so retry becomes possible and cancelRequest a no-op
                // even when the reply is dropped.
                mFinished = true;
                BaseResponse tmpResponse = new BaseResponse();
                tmpResponse = (BaseResponse) JsonMapper.fromJson(response, BaseResponse.class);
                if (tmpResponse == null) {
                    baseListener.onResponse(BaseRequest.this.data, -1, null, null);
                    return;
                } else if (tmpResponse.errcode == 103) {
                    RequestManager.getInstance().logout();
                    Logger.e("BaseRequest", "onResponse url = " + url + ", " + "103 logout");
                    return;
                } else {
                    try {
                        // Only the data object is mapped, into the class the request data names,
                        // and its raw text is kept in jsonStr. A JSONException leaves data null
                        // but the response is still delivered.
                        if (response.has("data")) {
                            final JSONObject dataObj = response.getJSONObject("data");
                            tmpResponse.jsonStr = dataObj.toString();
                            tmpResponse.data = (BaseResponseData) JsonMapper.fromJson(dataObj,
                                    data.getResponseDataClass());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // mRequestUid is captured in sendRequest. If the logged-in uid differs now, the
                // reply belongs to another account and is discarded without calling the listener.
                if (mRequestUid != AccountManager.getInstance().getUid()) {
                    Logger.e("BaseRequest", "account changed, drop response");
                    return;
                }

                if (baseListener != null) {
                    baseListener.onResponse(BaseRequest.this.data, tmpResponse.errcode, tmpResponse.msg, tmpResponse);
                }

                Logger.e("BaseRequest", "onResponse url = " + url + ", " + "response = " + response);
            }
        };
        errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                mFinished = true;
                if (baseListener != null) {
                    // A null error is reported as -1 with no message. When error.networkResponse is null, the
                    // result is -1 with a fixed timeout message.
                    if (error == null) {
                        baseListener.onResponse(BaseRequest.this.data, -1, null, null);
                    } else if (error.networkResponse == null) {
                        baseListener.onResponse(BaseRequest.this.data, -1, "网络访问超时", null);
                    } else {
                        baseListener.onResponse(BaseRequest.this.data, error.networkResponse.statusCode, error.getMessage(), null);
                    }
                }

                Logger.log("BaseRequest", "onErrorResponse error = " + (error == null ? null : error.getMessage()));
            }
        };
    }

    /**
     * Appends name=value& for each non-null public field, including inherited ones such as skey
     * and time, with values URL-encoded as UTF-8. An exception stops the loop, and the pairs
     * already appended are kept.
     */
    private static void appendParameter(final StringBuilder url, final Object parameter) {
        if (parameter == null) {
            return;
        }

        try {
            final Class clazz = parameter.getClass();
            final Field[] fields = clazz.getFields();
            for (final Field field : fields) {
                final Object obj = field.get(parameter);
                if (obj == null) {
                    continue;
                }

                url.append(field.getName()).append('=').append(URLEncoder.encode(obj.toString(), "UTF-8")).append('&');
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels only while the current send is unfinished; Volley then delivers nothing for it.
     */
    public void cancelRequest() {
        if (!mFinished) {
            mRequest.cancel();
            Logger.log("BaseRequest", "cancelRequest url = " + url);
        }
    }

    /**
     * Replaces the request data and sends again with the same url and method. Null data sends
     * nothing.
     */
    public void doGetMore(final BaseRequestData data) {
        if (data != null) {
            this.data = data;
            sendRequest();
            return;
        }
    }

    /**
     * Resends only after the previous send has finished.
     */
    public void retry() {
        if (mFinished) {
            sendRequest();
        }
    }

    public void sendRequest() {
        // The queue is static and is started on the first send of any instance.
        if (queue == null) {
            queue = new NoCacheNoUICallbackRequestQueue();
            queue.start();
        }

        mRequestUid = AccountManager.getInstance().getUid();
        JSONObject body = null;
        String tmpUrl = url;
        // method 0 is GET: parameters go into the query string
        if (method == 0) {
            final StringBuilder urlBuilder = new StringBuilder(tmpUrl);
            urlBuilder.append('?');
            appendParameter(urlBuilder, data);
            // Example: path a/b with skey=k and client=1 becomes a/b?skey=k&client=1 once the
            // trailing & is dropped. With null data it stays a/b?.
            final int size = urlBuilder.length();
            if (urlBuilder.charAt(size - 1) == '&') {
                urlBuilder.deleteCharAt(size - 1);
            }
            tmpUrl = urlBuilder.toString();
        } else {
            // Other methods send a JSON body built from JsonMapper's output. Null data or a
            // JSONException sends no body.
            if (data != null) {
                try {
                    body = new JSONObject(JsonMapper.toJson(data));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        mRequest = new BaseJsonRequest(method, AppConfig.serverUrl(tmpUrl), body, listener, errorListener);
        mRequest.setShouldCache(false);
        // 8000 ms timeout with one retry. Volley adds timeout times multiplier, so the retry waits
        // 16000 ms.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        Logger.e("BaseRequest", "sendRequest url = " + url);
        if (mFinished) {
            mFinished = false;
        }
        queue.add(mRequest);
    }

    private final static class NoCacheNoUICallbackRequestQueue extends RequestQueue {

        public NoCacheNoUICallbackRequestQueue() {
            // No cache and four network threads. The delivery executor never runs callbacks on the
            // main thread: a runnable posted from there goes to a new cached pool, and any other
            // runs inline.
            super(new NoCache(), new BasicNetwork(new HurlStack()), 4, new ExecutorDelivery(new Executor() {

                @Override
                public void execute(final Runnable runnable) {
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        Executors.newCachedThreadPool().execute(runnable);
                    } else {
                        runnable.run();
                    }
                }
            }));
        }
    }

    private String url = null;
    private int method;
    private Response.Listener listener;
    private Response.ErrorListener errorListener;
    BaseRequestData data = null;
    BaseResponseListener baseListener;
    /**
     * True from a reply or error until the next send.
     */
    boolean mFinished = false;
    private JsonObjectRequest mRequest;
    long mRequestUid;
    private static RequestQueue queue = null;

}
