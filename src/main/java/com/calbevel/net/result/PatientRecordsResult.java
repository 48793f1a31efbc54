package com.calbevel.net.result;

/**
 * Pages of patient records. The items are record_list.
 */
public class PatientRecordsResult extends BaseModel
{
    @Override
    public PatientRecordsResult$Record[] getItems()
    {
        return record_list;
    }

    public PatientRecordsResult$Record[] record_list;
}
