package com.calbevel.net.result;

/**
 * One meeting, with its links, state and times.
 */
public class MeetingsResult$Record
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
