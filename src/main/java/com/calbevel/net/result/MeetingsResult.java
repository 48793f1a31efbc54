/*
 * Holds a paged list of meetings. Each has its links, state, host contact, number, times, info
 * text and participant count.
 */
package com.calbevel.net.result;

public class MeetingsResult extends BaseModel
{
    @Override
    public MeetingsResult.Record[] getItems()
    {
        return meeting_list;
    }

    public MeetingsResult.Record[] meeting_list;

public static class Record
{
    public String meeting_id;
    public String name;
    public String user_url;
    public String url;
    public String replay_url;
    public int state;
    public String phone;
    public int number;
    public String uid;
    public long start_time;
    public long end_time;
    public String meeting_info;
    public int participant_num;
}
}
