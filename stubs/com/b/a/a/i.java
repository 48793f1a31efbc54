// Stand-in for the obfuscated Volley name com.b.a.a.i = toolbox.JsonRequest: sends the given text as a JSON
// body and hands the parsed result to the y listener.
package com.b.a.a;

import com.b.a.p;
import com.b.a.x;
import com.b.a.y;

import java.nio.charset.Charset;

public abstract class i<T> extends p<T> {

	private static final Charset UTF_8 = Charset.forName("utf-8");

	private final y<T> listener;
	private final String requestBody;

	public i(int method, String url, String requestBody, y<T> listener, x errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
		this.requestBody = requestBody;
	}

	@Override
	protected void deliverResponse(T response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}

	@Override
	public byte[] getBody() {
		return requestBody == null ? null : requestBody.getBytes(UTF_8);
	}
}
