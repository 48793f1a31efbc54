/*
 * Holds a paged list of patients. Each patient carries profile data and the chat groups they
 * belong to.
 */
package com.calbevel.net.result;

public class PatientRecordsResult extends BaseModel
{
    @Override
    public PatientRecordsResult.Record[] getItems()
    {
        return record_list;
    }

    public PatientRecordsResult.Record[] record_list;

/**
 * One group a patient belongs to: its ids, type and state.
 */
public static class GroupInfo
{
    public String group_id;
    public int group_type;
    public String easemob_group_id;
    public int group_state;
}

public static class Record
{
    public int sex;
    /**
     * Starts at -1, so a missing age differs from an age of 0.
     */
    public int age = -1;
    public String phone;
    public String uid;
    public String head;
    public String real_name;
    public String nick_name;
    public String remark;
    public String diagnosis;
    public PatientRecordsResult.GroupInfo[] group_list;
    public String account;
}
}
