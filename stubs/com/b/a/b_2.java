// Stand-in for the obfuscated Volley name com.b.a.b_2 = Cache: the same interface as com.android.volley.Cache.
package com.b.a;

import com.android.volley.Cache;

public interface b_2 extends Cache {
}
