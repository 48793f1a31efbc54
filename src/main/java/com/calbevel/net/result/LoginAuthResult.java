/*
 * Holds the login reply: a need_secret flag and the secret text.
 */
package com.calbevel.net.result;

public class LoginAuthResult
{
    public int need_secret;
    public String secret;
}
