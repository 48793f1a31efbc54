/*
 * Request with account, passwd and user_type; its declared response type, LoginData, holds uid,
 * skey and timestamp strings.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class DoLoginData extends BaseRequestData {
    public String account;
    public String passwd;
    /**
     * user_type is 1 unless changed before the request is used.
     */
    public int user_type = 1;

    @Override
    public Class getResponseDataClass() {
        return LoginData.class;
    }

    public static class LoginData extends BaseResponseData {

        public static final int RESPONSE_ACCOUNT_NOT_EXIST = 201;
        public static final int RESPONSE_PASSWD_ERROR = 203;

        public String uid;
        public String skey;
        public String timestamp;
    }

}
