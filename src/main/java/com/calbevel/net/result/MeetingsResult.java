package com.calbevel.net.result;

/**
 * Pages of meetings. The items are meeting_list.
 */
public class MeetingsResult extends BaseModel
{
    @Override
    public MeetingsResult$Record[] getItems()
    {
        return meeting_list;
    }

    public MeetingsResult$Record[] meeting_list;
}
