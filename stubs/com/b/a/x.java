// Stand-in for the obfuscated Volley name com.b.a.x = Response.ErrorListener (com.b.a.p adapts it to Volley's).
package com.b.a;

public interface x {

	void onErrorResponse(ad error);
}
