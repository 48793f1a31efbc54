// Stand-in for the obfuscated Volley name com.b.a.g = ExecutorDelivery: hands on to com.android.volley.ExecutorDelivery.
package com.b.a;

import com.android.volley.ExecutorDelivery;

import java.util.concurrent.Executor;

public class g extends ExecutorDelivery {

	public g(Executor executor) {
		super(executor);
	}
}
