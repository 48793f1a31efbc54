package com.calbevel.net.result;

/**
 * Pairs the server alarm_id with the client's local_alarm_id so local alarms can be matched to
 * their server ids.
 */
public class AddMedicinePlanResult$AlarmSpan
{
    public String alarm_id;
    public String local_alarm_id;
}
