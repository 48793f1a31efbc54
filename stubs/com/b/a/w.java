// Stand-in for the obfuscated Volley name com.b.a.w = Response: holds the com.android.volley.Response that
// com.b.a.p hands back to Volley; a(result, entry) = success, a(error) = error.
package com.b.a;

import com.android.volley.Cache;
import com.android.volley.Response;

public final class w<T> {

	final Response<T> response;

	private w(Response<T> response) {
		this.response = response;
	}

	public static <T> w<T> a(T result, Cache.Entry cacheEntry) {
		return new w<T>(Response.success(result, cacheEntry));
	}

	public static <T> w<T> a(ad error) {
		return new w<T>(Response.<T>error(error));
	}
}
