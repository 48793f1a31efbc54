/*
 * Adapts a BaseRequest2 to Volley: the constructor snapshots method, URL and body, and routes
 * Volley's delivered result through the success and error adapters built from the given listener.
 * parseNetworkResponse reads the body as JSON, maps it to BaseResponse, maps its data object to
 * the request's result class, and decides between success and ApiError. An ApiListener set with
 * setListener is also called directly from that parsing step, separately from the adapters.
 */
package com.calbevel.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.calbevel.common.util.CommonUtils;
import com.calbevel.common.util.JsonMapper;
import com.calbevel.common.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyApiRequest extends JsonRequest {

    private Context context;
    private BaseRequest2 request;
    private ApiListener listener;

    public VolleyApiRequest(Context context, BaseRequest2 request, ResponseListener listener) {

        // URL and body are computed here once, so changes to the request's query after
        // construction are not sent.
        super(request.method(), request.getUrl(), request.getBody(), new SuccessListenerAdapter(listener), new ErrorListenerAdapter(listener));

        setShouldCache(false);
        // 5000 ms initial timeout, at most one retry, backoff multiplier 1.0.
        setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));

        this.context = context;
        this.request = request;

        LogUtils.logError("VolleyRequest", "request path: " + request.path() + ", method: " + request.method());
    }

    private static JSONObject parseJsonBody(NetworkResponse response) {

        try {
            // An empty body from readBody fails JSON parsing and yields an empty object.
            return new JSONObject(readBody(response));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Returns "" when response or response.data is null. An unsupported charset falls back to the
     * platform default.
     */
    private static String readBody(NetworkResponse response) {

        String s = "";

        if (response != null && response.data != null) {

            try {
                s = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                s = new String(response.data);
            }
        }

        return s;
    }

    @Override
    public Map<String, String> getHeaders() {

        // A new map holding only User-Agent, shaped like
        // MedApp/<versionName>(<MANUFACTURER>;<MODEL>;Android;<RELEASE>); the JSON content type
        // comes from JsonRequest, not from these headers.
        Map<String, String> headers = new HashMap<>();

        StringBuilder sb = new StringBuilder();

        sb.append("MedApp/").append(CommonUtils.getVersionName(context));
        sb.append("(").append(Build.MANUFACTURER).append(";").append(Build.MODEL).append(";").append("Android;").append(Build.VERSION.RELEASE).append(")");

        String ua = sb.toString();

        headers.put("User-Agent", ua);

        return headers;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {

        JSONObject jo = parseJsonBody(response);

        LogUtils.logError("VolleyRequest", "response: " + jo);

        BaseResponse r = (BaseResponse) JsonMapper.fromJson(jo, BaseResponse.class);

        Object data = null;

        if (r != null) {

            // optJSONObject gives null when data is missing or not an object; that null is what
            // gets mapped to the result class.
            data = JsonMapper.fromJson(jo.optJSONObject("data"), request.getResultClass());
            r.data = data;

            LogUtils.logError("VolleyRequest", "result: " + JsonMapper.toJson(data));
        }

        // A null envelope from JsonMapper is reported as a parse failure, which
        // ErrorListenerAdapter turns into -2.
        if (r == null) {

            if (listener != null) {
                listener.onError(-2, "数据解析失败");
            }

            return Response.error(new ParseError(response));

        // a GET on doctorRecord answering 201 also counts as success
        } else if (r.isSuccessful()
                || ("api/v1/medical/doctorRecord".equals(request.path()) && request.method() == 0 && r.errcode == 201)) {

            if (listener != null) {
                listener.onSuccess(data);
            }

            return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));

        } else {

            if (listener != null) {
                listener.onError(r.errcode, r.msg);
            }

            // Any other errcode lands here, e.g. 201 on a POST to doctorRecord, since the 201
            // exception only covers GET.
            return Response.error(new ApiError(response, r.errcode, r.msg));
        }
    }

    public void setListener(ApiListener listener) {
        this.listener = listener;
    }
}
