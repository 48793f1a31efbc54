package com.calbevel.net.result;

import com.calbevel.common.util.UidParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One medicine plan. eat_span lists its dose times.
 */
public class MedicinePlansResult$Record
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
    public MedicinePlansResult$Record$EatSpan[] eat_span;

    /**
     * Returns local alarm ids in span order. Null spans and null ids are skipped. The list is
     * never null.
     */
    public List<String> getLocalAlarmIds()
    {
        List<String> localAlarmIds = new ArrayList<>();
        if (eat_span != null)
        {
            for (MedicinePlansResult$Record$EatSpan span : eat_span)
            {
                if (span != null && span.local_alarm_id != null)
                {
                    localAlarmIds.add(span.local_alarm_id);
                }
            }
        }
        return localAlarmIds;
    }

    public String getName()
    {
        // Name and format joined by a space. The space is kept even when both parts are missing.
        return UidParser.orEmpty(name) + " " + UidParser.orEmpty(format);
    }

    /**
     * True when any non-null span has a nonzero is_alarm. False for a null or empty eat_span.
     */
    public boolean isAlarm()
    {
        if (eat_span != null)
        {
            for (MedicinePlansResult$Record$EatSpan span : eat_span)
            {
                if (span != null && span.is_alarm != 0)
                {
                    return true;
                }
            }
        }
        return false;
    }
}
