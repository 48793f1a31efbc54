/*
 * Models the discovery response: a group_entry summary of counts and a head, and an array of
 * recommended groups.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

public class GetDiscoveryData extends BaseResponseData{
    /**
     * Non-null on a new instance, whereas recommend_list starts null.
     */
    public GetDiscoveryData.GroupEntry group_entry = new GetDiscoveryData.GroupEntry();
    public GetDiscoveryData.RecommendGroup recommend_list[];

public static class GroupEntry {
        public int group_num;
        public int member_num;
        public String head;
    }

public static class RecommendGroup {
        public String id;
        public int type;
        public String name;
        public int member_num;
    }
}
