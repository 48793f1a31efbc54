package com.calbevel.net.result;

/**
 * Pages of reminders. The items are record_list.
 */
public class MedicineRemindsResult extends BaseModel
{
    @Override
    public MedicineRemindsResult$Record[] getItems()
    {
        return record_list;
    }

    public MedicineRemindsResult$Record[] record_list;
}
