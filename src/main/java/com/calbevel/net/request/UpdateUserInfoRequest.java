/*
 * Describes the request that uploads changed profile fields to the account update endpoint. It has
 * no result class of its own.
 */
package com.calbevel.net.request;

/**
 * Updates profile fields. Only the fields filled in on UpdateUserInfoRequest.Query are sent.
 */
public class UpdateUserInfoRequest extends BaseUploadRequest
{
    @Override
    public String path()
    {
        return "api/v1/account/updateUserInfo";
    }

/**
 * Every field is a String, including numeric-looking ones such as age, bmi, body_height and
 * body_weight. Callers must format numbers as text before setting them.
 */
public static class Query
{
    public String account_state;
    public String age;
    public String auth_info;
    public String bmi;
    public String body_height;
    public String body_weight;
    public String department;
    public String diagnosis_time;
    public String dm_type;
    public String field;
    public String head;
    public String hospital;
    public String is_register;
    public String nick_name;
    public String patient_type;
    public String personal_info;
    public String real_name;
    public String resume;
    public String sex;
    public String title;
    public String to_uid;
}
}
