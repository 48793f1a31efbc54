package com.calbevel.doctor.net.data;

/**
 * One day of records; day_time marks the day and record_list holds its entries.
 */
public class GetFingerBloodRecordData$FingerBloodRecordDataItemDay {
        public GetFingerBloodRecordData$FingerBloodRecordDataItem record_list[];
        public long day_time;
    }
