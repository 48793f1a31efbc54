/*
 * Holds a paged list of medicine plans. Each plan carries its intake spans, and helpers read the
 * spans to collect local alarm ids, detect whether any alarm is on, and build display text.
 */
package com.calbevel.net.result;

import com.calbevel.common.util.UidParser;
import java.util.ArrayList;
import java.util.List;

public class MedicinePlansResult extends BaseModel
{
    @Override
    public MedicinePlansResult.Record[] getItems()
    {
        return record_list;
    }

    public MedicinePlansResult.Record[] record_list;

public static class Record
{
    public String record_id;
    public String local_record_id;
    public String name;
    public int cycle;
    public long edit_time;
    public long start_time;
    public String format;
    public String remarks;
    public String category;
    public int times;
    public MedicinePlansResult.Record.EatSpan[] eat_span;

    /**
     * Keeps the span order, skipping null spans and spans without a local alarm id. Never returns
     * null.
     */
    public List<String> getLocalAlarmIds()
    {
        List<String> localAlarmIds = new ArrayList<>();
        if (eat_span != null)
        {
            for (MedicinePlansResult.Record.EatSpan span : eat_span)
            {
                if (span != null && span.local_alarm_id != null)
                {
                    localAlarmIds.add(span.local_alarm_id);
                }
            }
        }
        return localAlarmIds;
    }

    /**
     * Always joins with one space; each part first passes through UidParser.orEmpty.
     */
    public String getName()
    {
        return UidParser.orEmpty(name) + " " + UidParser.orEmpty(format);
    }

    /**
     * True as soon as one non-null span has a nonzero is_alarm. A null or empty eat_span gives
     * false.
     */
    public boolean isAlarm()
    {
        if (eat_span != null)
        {
            for (MedicinePlansResult.Record.EatSpan span : eat_span)
            {
                if (span != null && span.is_alarm != 0)
                {
                    return true;
                }
            }
        }
        return false;
    }

public static class EatSpan
{
    public String alarm_id;
    public String local_alarm_id;
    public int is_alarm;
    public String name;
    public double eat_dose;
    public String eat_dose_unit;
    public long eat_time;
    public String remarks;

    /**
     * The dose prints by Java's double formatting, so 2 becomes "2.0 " followed by the unit.
     */
    public String getDose() {
        return eat_dose + " " + UidParser.orEmpty(eat_dose_unit);
    }

    public String getName() {
        // Unlike getDose, there is no space between dose and unit, so a dose of 0.5 gives name + "
        // 0.5" + unit.
        return UidParser.orEmpty(name) + " " + eat_dose + UidParser.orEmpty(eat_dose_unit);
    }
}
}
}
