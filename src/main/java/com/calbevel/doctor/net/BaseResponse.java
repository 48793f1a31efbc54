/*
 * Reply envelope filled by BaseRequest. errcode starts at -1, and 0 means success.
 */
package com.calbevel.doctor.net;

public class BaseResponse {
    public static final int RESPONSE_CODE_OK = 0;

    public BaseResponse() {
        errcode = -1;
    }

    public int errcode;
    public String msg;
    //去掉错误码之后的数据
    public String jsonStr;
    public Object data;
}
