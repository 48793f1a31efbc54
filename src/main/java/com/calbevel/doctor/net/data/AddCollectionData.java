/*
 * Request with collection_id and tid; getResponseDataClass names plain BaseResponseData, so no
 * extra reply fields are declared.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class AddCollectionData extends BaseRequestData {
    public String collection_id;
    public String tid;

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
