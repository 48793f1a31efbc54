// Stand-in for the obfuscated Volley name com.b.a.a.f = toolbox.HurlStack: hands on to com.android.volley.toolbox.HurlStack.
package com.b.a.a;

import com.android.volley.toolbox.HurlStack;

public class f extends HurlStack {
}
