/*
 * Holds a user's authentication state and a timestamp from the server.
 */
package com.calbevel.net.result;

public class AuthInfoResult
{
    public String uid;
    public int auth_state;
    public long timestamp;
}
