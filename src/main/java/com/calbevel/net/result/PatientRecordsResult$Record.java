package com.calbevel.net.result;

/**
 * age stays -1 unless set, so 0 is a valid age. group_list may be null.
 */
public class PatientRecordsResult$Record
{
    public int sex;
    public int age = -1;
    public String phone;
    public String uid;
    public String head;
    public String real_name;
    public String nick_name;
    public String remark;
    public String diagnosis;
    public PatientRecordsResult$GroupInfo[] group_list;
    public String account;
}
