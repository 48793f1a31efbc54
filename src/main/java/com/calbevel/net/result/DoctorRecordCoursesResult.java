package com.calbevel.net.result;

/**
 * Pages of course records. The items are course_list.
 */
public class DoctorRecordCoursesResult extends BaseModel
{
    @Override
    public DoctorRecordCoursesResult$Record[] getItems()
    {
        return course_list;
    }

    public DoctorRecordCoursesResult$Record[] course_list;
}
