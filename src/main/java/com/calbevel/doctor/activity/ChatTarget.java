/*
 * Pairs a chat group id with the user shown for it; consult and patient rows of the share list
 * carry it as their payload.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.data.GetUserInfoListData;

class ChatTarget {
    public String groupId;
    public GetUserInfoListData.UserInfoDataItem user;

    public ChatTarget(String groupId, GetUserInfoListData.UserInfoDataItem user) {
        this.user = user;
        this.groupId = groupId;
    }
}
