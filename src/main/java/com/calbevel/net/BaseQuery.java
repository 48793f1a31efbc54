/*
 * Session fields BaseRequest2 appends to the URL or body; time is epoch seconds at construction.
 */
package com.calbevel.net;

public class BaseQuery {

    public String device_id;
    public final int client = 1;
    public final long time = System.currentTimeMillis() / 1000;
    public String skey;

}
