/*
 * POSTs a record to the medicine path as a JSON body built from Query and expects a RecordResult.
 */
package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;
import com.calbevel.net.result.RecordResult;

public class AddMedicineRecordRequest extends BaseRequest2 {

    @Override
    public String path() {
        return "api/v1/medical/medicine";
    }

    @Override
    public int method() {
        return 1;
    }

    @Override
    public Class getResultClass() {
        return RecordResult.class;
    }

public static class Query {

    public final long record_time;
    public final int status;
    public final String name;
    public final double eat_dose;
    public final String eat_dose_unit;
    /**
     * May be passed as null; nothing here checks it against is_alarm.
     */
    public final String alarm_id;
    public final int is_alarm;
    public final long edit_time;
    /**
     * The only optional field; null unless set after construction.
     */
    public String format;

    /**
     * Every field except format is fixed here; edit_time is the current epoch seconds, e.g. 12345
     * ms becomes 12.
     */
    public Query(long record_time, int status, String name, double eat_dose, String eat_dose_unit, String alarm_id, int is_alarm) {

        this.record_time = record_time;
        this.status = status;
        this.name = name;
        this.eat_dose = eat_dose;
        this.eat_dose_unit = eat_dose_unit;
        this.alarm_id = alarm_id;
        this.is_alarm = is_alarm;
        this.edit_time = System.currentTimeMillis() / 1000;
    }
}
}
