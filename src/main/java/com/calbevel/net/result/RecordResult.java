package com.calbevel.net.result;

/**
 * Id the server gives a newly added entry: record_id for records, course_id for courses.
 */
public class RecordResult
{
    public String record_id;
    public String course_id;
}
