package com.calbevel.doctor.net.data;

/**
 * Summary shown as the group entry of GetDiscoveryData.
 */
public class GetDiscoveryData$GroupEntry {
        public int group_num;
        public int member_num;
        public String head;
    }
