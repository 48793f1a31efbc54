package com.calbevel.net.result;

/**
 * Pages of meeting participants. The items are participant_list.
 */
public class MeetingParticipantsResult extends BaseModel
{
    @Override
    public RemoteUserInfo[] getItems()
    {
        return participant_list;
    }

    public RemoteUserInfo[] participant_list;
}
