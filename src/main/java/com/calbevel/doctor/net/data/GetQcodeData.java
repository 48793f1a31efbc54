/*
 * Request with no fields of its own, whose reply, QcodeData, holds a single String named secret.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetQcodeData extends BaseRequestData {

    public GetQcodeData() {
    }

    @Override
    public Class getResponseDataClass() {
        return QcodeData.class;
    }

    public static class QcodeData extends BaseResponseData {
        public String secret;
    }
}
