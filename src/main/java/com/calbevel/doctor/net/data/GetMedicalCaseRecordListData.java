/*
 * Requests a user's medical case records by page_index rather than by a page_time cursor, and
 * pairs the request with MedicalCaseRecordListData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetMedicalCaseRecordListData extends BaseRequestData {
    public long to_uid;
    public int page_index;

    @Override
    public Class getResponseDataClass() {
        return GetMedicalCaseRecordListData.MedicalCaseRecordListData.class;
    }

public static class MedicalCaseRecordListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        public GetMedicalCaseRecordListData.MedicalCaseRecordListDataItem[] record_list;
    }

public static class MedicalCaseRecordListDataItem {
        public int record_type;
        public GetMedicalCaseRecordListData.MedicalCaseRecordRegularType regular;
    }

public static class MedicalCaseRecordRegularType {
        /**
         * Arrives as a String, while GetMedicalCaseRecordInfoData.record_id is a long, so passing
         * an id from this list to that request needs a conversion.
         */
        public String record_id;
        public String hospital;
        public long visiting_time;
        public String[] record_url;
    }
}
