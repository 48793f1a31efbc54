// Stand-in for the obfuscated Volley name com.b.a.a.j = toolbox.NoCache: hands on to com.android.volley.toolbox.NoCache.
package com.b.a.a;

import com.android.volley.toolbox.NoCache;
import com.b.a.b_2;

public class j extends NoCache implements b_2 {
}
