/*
 * Fetches details for several groups in one call, naming them in group_id_list. The response's
 * group_list reuses GetGroupListData.GroupDataItem, the same item type the paged group list
 * returns.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetGroupInfoBatchData extends BaseRequestData {

    @Override
    public Class getResponseDataClass() {
        return GetGroupInfoBatchData.GroupInfoBatchData.class;
    }

    /**
     * 要获取信息的群ID列表，逗号分隔，格式：id1,id2,id3
     */
    public String group_id_list;

    /**
     * （不传该字段或者该字段为0）最近在左；（该字段为1）群组状态在左
     */
    public int type = 0;

public static class GroupInfoBatchData extends BaseResponseData {
        public GetGroupListData.GroupDataItem group_list[];
    }
}
