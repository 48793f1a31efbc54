// Stand-in for the obfuscated Volley name com.b.a.ad = VolleyError: a com.android.volley.VolleyError whose
// networkResponse is also readable as the field a (null when no HTTP response came, e.g. a timeout).
package com.b.a;

import com.android.volley.VolleyError;

public class ad extends VolleyError {

	/** networkResponse */
	public final m a;

	public ad(m response) {
		super(response);
		a = response;
	}

	/** Wraps an error raised inside Volley, keeping its message, cause and response. */
	ad(VolleyError error) {
		super(error.getMessage(), error);
		a = error.networkResponse == null ? null : new m(error.networkResponse);
	}

	static ad of(VolleyError error) {
		return error instanceof ad ? (ad) error : new ad(error);
	}
}
