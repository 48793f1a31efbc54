// Stand-in for the obfuscated Volley name com.b.a.p = Request: a com.android.volley.Request whose parse step
// and error listener use the obfuscated types; Volley's parseNetworkResponse(NetworkResponse) hands on to
// parseNetworkResponse(m), and Volley's errors reach the x listener as ad.
package com.b.a;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public abstract class p<T> extends Request<T> {

	public p(int method, String url, final x errorListener) {
		super(method, url, errorListener == null ? null : new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				errorListener.onErrorResponse(ad.of(error));
			}
		});
	}

	protected abstract w<T> parseNetworkResponse(m response);

	@Override
	protected final Response<T> parseNetworkResponse(NetworkResponse response) {
		return parseNetworkResponse(new m(response)).response;
	}
}
