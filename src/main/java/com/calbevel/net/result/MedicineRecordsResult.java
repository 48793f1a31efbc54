package com.calbevel.net.result;

/**
 * Pages of medicine intake records. The items are record_list.
 */
public class MedicineRecordsResult extends BaseModel
{
    @Override
    public MedicineRecordsResult$Record[] getItems()
    {
        return record_list;
    }

    public MedicineRecordsResult$Record[] record_list;
}
