package com.calbevel.net.result;

import com.calbevel.doctor.util.Util;

/**
 * Pages of finished visits. The items are visit_list.
 */
public class VisitHistoryListResult extends BaseModel
{
    @Override
    public VisitHistoryListResult.Visit[] getItems()
    {
        return visit_list;
    }

    public VisitHistoryListResult.Visit[] visit_list;

/**
 * One visit group. time is when the visit ended and, with group_id, anchors the next page.
 */
public static class Visit
{
    public String group_id;
    public String easemob_group_id;
    public String group_name;
    public String head;
    public long time;

    public String getVisitName()
    {
        // Shortened like visit group names in the conversation list.
        return Util.getFormateTruncName(group_name, 10);
    }
}
}
