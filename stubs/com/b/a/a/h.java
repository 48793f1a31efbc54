// Stand-in for the obfuscated Volley name com.b.a.a.h = toolbox.JsonObjectRequest: sends a JSONObject body
// and parses the reply to a JSONObject.
package com.b.a.a;

import com.b.a.ab;
import com.b.a.m;
import com.b.a.w;
import com.b.a.x;
import com.b.a.y;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class h extends i<JSONObject> {

	public h(int method, String url, JSONObject jsonRequest, y<JSONObject> listener, x errorListener) {
		super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
	}

	@Override
	protected w<JSONObject> parseNetworkResponse(m response) {
		try {
			String json = new String(response.b, d_2.a(response.c));
			return w.a(new JSONObject(json), d_2.a(response));
		} catch (UnsupportedEncodingException e) {
			return w.a(new ab(response));
		} catch (JSONException e) {
			return w.a(new ab(response));
		}
	}
}
