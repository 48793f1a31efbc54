/*
 * Holds a paged list of meeting participants as user info items.
 */
package com.calbevel.net.result;

import com.calbevel.doctor.net.data.GetUserInfoListData;

public class MeetingParticipantsResult extends BaseModel
{
    @Override
    public GetUserInfoListData.UserInfoDataItem[] getItems()
    {
        return participant_list;
    }

    public GetUserInfoListData.UserInfoDataItem[] participant_list;
}
