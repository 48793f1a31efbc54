// Stand-in for the obfuscated Volley name com.b.a.f = DefaultRetryPolicy: hands on to com.android.volley.DefaultRetryPolicy.
package com.b.a;

import com.android.volley.DefaultRetryPolicy;

public class f extends DefaultRetryPolicy {

	public f(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
		super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
	}
}
