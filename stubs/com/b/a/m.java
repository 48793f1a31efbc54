// Stand-in for the obfuscated Volley name com.b.a.m = NetworkResponse: a com.android.volley.NetworkResponse
// whose statusCode, data and headers are also readable under the obfuscated field names a, b and c.
package com.b.a;

import com.android.volley.NetworkResponse;

import java.util.Map;

public class m extends NetworkResponse {

	/** statusCode */
	public final int a;
	/** data */
	public final byte[] b;
	/** headers */
	public final Map<String, String> c;

	public m(NetworkResponse response) {
		super(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
		a = statusCode;
		b = data;
		c = headers;
	}
}
