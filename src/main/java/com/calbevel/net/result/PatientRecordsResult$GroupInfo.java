package com.calbevel.net.result;

/**
 * One group a patient belongs to, with its type and state codes.
 */
public class PatientRecordsResult$GroupInfo
{
    public String group_id;
    public int group_type;
    public String easemob_group_id;
    public int group_state;
}
