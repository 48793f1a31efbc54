/*
 * Request bundling account, user_type, account_type, passwd and verify_code, with plain
 * BaseResponseData named as the response type.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class ChangePassWDData extends BaseRequestData {
    public String account;
    public int user_type;
    public int account_type;
    public String passwd;
    public String verify_code;

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
