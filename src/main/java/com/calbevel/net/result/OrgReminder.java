/*
 * Holds an organisation's refresh times and unread counters.
 */
package com.calbevel.net.result;

public class OrgReminder
{
    public long article_refresh_time;
    public long response_time;
    public int unread_follower_num;
    public int unread_meeting_message_num;
    public int group_apply_num;
    public int unread_notify_message_num;
}
