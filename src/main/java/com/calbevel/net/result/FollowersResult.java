/*
 * Holds a paged list of followers as user info items.
 */
package com.calbevel.net.result;

import com.calbevel.doctor.net.data.GetUserInfoListData;

public class FollowersResult extends BaseModel
{
    @Override
    public GetUserInfoListData.UserInfoDataItem[] getItems()
    {
        return user_list;
    }

    public GetUserInfoListData.UserInfoDataItem[] user_list;
}
