/*
 * Holds the server's answer to adding a medicine plan: the new alarm ids, and spans pairing each
 * server alarm id with its local id.
 */
package com.calbevel.net.result;

public class AddMedicinePlanResult extends RecordResult
{
    public String[] alarm_id;
    public AddMedicinePlanResult.AlarmSpan[] alarm_span;

public static class AlarmSpan
{
    public String alarm_id;
    public String local_alarm_id;
}
}
