// Stand-in for the obfuscated Volley name com.b.a.y = Response.Listener (called by com.b.a.a.i.deliverResponse).
package com.b.a;

public interface y<T> {

	void onResponse(T response);
}
