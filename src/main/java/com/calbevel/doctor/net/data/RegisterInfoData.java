/*
 * Request data with account, passwd, verify_code, nick_name, hospital, department, title and head,
 * all strings null until set; the reply is read as BaseResponseData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class RegisterInfoData extends BaseRequestData {
    public String account;
    public String passwd;
    public String verify_code;
    public String nick_name;
    public String hospital;
    public String department;
    public String title;
    public String head;

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
