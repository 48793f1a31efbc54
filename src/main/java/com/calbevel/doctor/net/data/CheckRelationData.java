/*
 * Request sending a single to_uid; its declared response type, RelationData, carries hasRelation
 * as an int, not a boolean.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class CheckRelationData extends BaseRequestData {
    public String to_uid;

    @Override
    public Class getResponseDataClass() {
        return RelationData.class;
    }

    public static class RelationData extends BaseResponseData {
        public int hasRelation;
    }
}
