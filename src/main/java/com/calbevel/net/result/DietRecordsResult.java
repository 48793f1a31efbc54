package com.calbevel.net.result;

/**
 * Pages of diet records. The items are record_list.
 */
public class DietRecordsResult extends BaseModel
{
    @Override
    public DietRecordsResult$Record[] getItems()
    {
        return record_list;
    }

    public DietRecordsResult$Record[] record_list;
}
