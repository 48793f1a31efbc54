// Stand-in for the obfuscated Volley name com.b.a.s = RequestQueue: hands on to com.android.volley.RequestQueue.
package com.b.a;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.ResponseDelivery;

public class s extends RequestQueue {

	/** Callbacks are delivered on the main thread. */
	public s(b_2 cache, Network network, int threadPoolSize) {
		super(cache, network, threadPoolSize);
	}

	public s(b_2 cache, Network network, int threadPoolSize, ResponseDelivery delivery) {
		super(cache, network, threadPoolSize, delivery);
	}
}
