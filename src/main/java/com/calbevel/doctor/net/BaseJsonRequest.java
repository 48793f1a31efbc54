/*
 * Sends a Volley JSON request whose only header is a User-Agent built from the app version and the
 * device's manufacturer, model and Android release. BaseRequest creates one for each send.
 */
package com.calbevel.doctor.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calbevel.doctor.startup.UpgradeHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseJsonRequest extends JsonObjectRequest {
    public BaseJsonRequest(final int method, final String url, final JSONObject jsonRequest, final Response.Listener listener, final Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map getHeaders() {
        final Map headers = new HashMap<String, String>();
        final StringBuilder headerStr = new StringBuilder();
        headerStr.append("ZYTang").append('/').append(UpgradeHelper.getInstance().getVersionName());
        final String model = Build.MODEL;
        final String manufacturer = Build.MANUFACTURER;
        headerStr.append('(').append(manufacturer).append(';');
        headerStr.append(model).append(';');
        headerStr.append("Android").append(';');
        final String osVersion = Build.VERSION.RELEASE;
        headerStr.append(osVersion).append(')');
        headers.put("User-Agent", headerStr.toString());
        return headers;
    }

}
