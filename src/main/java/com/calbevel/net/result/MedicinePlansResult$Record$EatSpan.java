package com.calbevel.net.result;

import com.calbevel.common.util.UidParser;

/**
 * One dose time within a plan.
 */
public class MedicinePlansResult$Record$EatSpan
{
    public String alarm_id;
    public String local_alarm_id;
    public int is_alarm;
    public String name;
    public double eat_dose;
    public String eat_dose_unit;
    public long eat_time;
    public String remarks;

    public String getDose() {
        // Dose with a space before the unit, e.g. 2.5 and "mg" give "2.5 mg". Whole doses show
        // ".0".
        return eat_dose + " " + UidParser.orEmpty(eat_dose_unit);
    }

    public String getName() {
        // Unlike getDose, there is no space between dose and unit, e.g. "X 2.5mg".
        return UidParser.orEmpty(name) + " " + eat_dose + UidParser.orEmpty(eat_dose_unit);
    }
}
