package com.calbevel.net.result;

/**
 * Pages of blood pressure records. The items are record_list.
 */
public class BloodPressureRecordsResult extends BaseModel
{
    @Override
    public BloodPressureRecordsResult$Record[] getItems()
    {
        return record_list;
    }

    public BloodPressureRecordsResult$Record[] record_list;
}
