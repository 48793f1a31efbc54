/*
 * Request with one finger-blood record's type, value, time, edit_time and remarks; the declared
 * response type, the nested FingerBloodRecordID, adds only a record_id string to BaseResponseData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class AddFingerBloodRecordData extends BaseRequestData {

    public String type;
    public float value;
    public long time;
    public long edit_time;
    public String remarks;

    @Override
    public Class getResponseDataClass() {
        return FingerBloodRecordID.class;
    }

    public static class FingerBloodRecordID extends BaseResponseData {
        public String record_id;
    }

}
