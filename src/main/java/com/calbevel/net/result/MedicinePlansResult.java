package com.calbevel.net.result;

/**
 * Pages of medicine plans. The items are record_list.
 */
public class MedicinePlansResult extends BaseModel
{
    @Override
    public MedicinePlansResult$Record[] getItems()
    {
        return record_list;
    }

    public MedicinePlansResult$Record[] record_list;
}
