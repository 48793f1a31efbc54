/*
 * Response envelope; errcode starts at -1, so only an assigned 0 counts as success.
 */
package com.calbevel.net;

public class BaseResponse {

    public int errcode = -1;
    public String msg;
    public Object data;

    public boolean isSuccessful() {
        return errcode == 0;
    }

}
