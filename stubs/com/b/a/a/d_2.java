// Stand-in for the obfuscated Volley name com.b.a.a.d_2 = toolbox.HttpHeaderParser: a(headers) = parseCharset,
// a(response) = parseCacheHeaders, handing on to com.android.volley.toolbox.HttpHeaderParser.
package com.b.a.a;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.b.a.m;

import java.util.Map;

public class d_2 {

	public static String a(Map<String, String> headers) {
		return HttpHeaderParser.parseCharset(headers);
	}

	public static Cache.Entry a(m response) {
		return HttpHeaderParser.parseCacheHeaders(response);
	}
}
