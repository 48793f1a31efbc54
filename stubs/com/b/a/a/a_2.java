// Stand-in for the obfuscated Volley name com.b.a.a.a_2 = toolbox.BasicNetwork: hands on to com.android.volley.toolbox.BasicNetwork.
package com.b.a.a;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;

public class a_2 extends BasicNetwork {

	public a_2(HttpStack httpStack) {
		super(httpStack);
	}
}
