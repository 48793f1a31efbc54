/*
 * Holds a paged list of medicine intake records, each with dose, times, status and the alarm it
 * belongs to.
 */
package com.calbevel.net.result;

import com.calbevel.common.util.UidParser;

public class MedicineRecordsResult extends BaseModel
{
    @Override
    public MedicineRecordsResult.Record[] getItems()
    {
        return record_list;
    }

    public MedicineRecordsResult.Record[] record_list;

public static class Record
{
    public String record_id;
    public String local_record_id;
    public String name;
    public double eat_dose;
    public String eat_dose_unit;
    public long record_time;
    public long edit_time;
    public int status;
    public String alarm_id;
    public String local_alarm_id;
    public int is_alarm;
    
    /**
     * eat_dose uses Java's double text, so 1 prints as "1.0". The unit follows with no space.
     */
    public String getName()
    {
        return UidParser.orEmpty(name) + " " + eat_dose + UidParser.orEmpty(eat_dose_unit);
    }
}
}
