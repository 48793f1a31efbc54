package com.calbevel.net.result;

/**
 * Pages of followers. The items are user_list.
 */
public class FollowersResult extends BaseModel
{
    @Override
    public RemoteUserInfo[] getItems()
    {
        return user_list;
    }

    public RemoteUserInfo[] user_list;
}
