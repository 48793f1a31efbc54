/*
 * Request data carrying collection_id, tid and opt, all unset until the caller fills them; the
 * reply is read as plain BaseResponseData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class ManageCollectionData extends BaseRequestData {
    public String collection_id;
    public String tid;
    public int opt;

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
