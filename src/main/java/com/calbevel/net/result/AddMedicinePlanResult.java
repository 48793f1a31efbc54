package com.calbevel.net.result;

/**
 * Result of adding a plan. Adds server alarm ids to the fields from RecordResult.
 */
public class AddMedicinePlanResult extends RecordResult
{
    public String[] alarm_id;
    public AddMedicinePlanResult$AlarmSpan[] alarm_span;
}
