/*
 * Holds a paged list of treatment courses. Each course stores its type labels and file urls as
 * arrays of small wrapper objects. The set methods build those arrays from plain string lists, and
 * the get methods turn them back into lists. Empty values are dropped on the way back, so a round
 * trip can shorten a list.
 */
package com.calbevel.net.result;

import com.calbevel.common.util.CommonUtils;
import java.util.ArrayList;
import java.util.List;

public class DoctorRecordCoursesResult extends BaseModel
{
    @Override
    public DoctorRecordCoursesResult.Record[] getItems()
    {
        return course_list;
    }

    public DoctorRecordCoursesResult.Record[] course_list;

public static class Record
{
    public String course_id;
    public long diagnosis_time;
    public String desp;
    public DoctorRecordCoursesResult.RecordType[] type_list;
    public DoctorRecordCoursesResult.RecordUrl[] url_list;

    /**
     * A null list clears url_list, and an empty list gives an empty array. A null element is still
     * wrapped, as a RecordUrl whose url is null.
     */
    public void setUrls(List<String> urls)
    {
        if (urls != null)
        {
            url_list = new DoctorRecordCoursesResult.RecordUrl[urls.size()];
            for (int i = 0; i < urls.size(); ++i)
            {
                DoctorRecordCoursesResult.RecordUrl url = new DoctorRecordCoursesResult.RecordUrl();
                url.url = urls.get(i);
                url_list[i] = url;
            }
        }
        else
        {
            url_list = null;
        }
    }

    /**
     * Works like setUrls: null gives a null array, and each string is wrapped in its own
     * RecordType, nulls included.
     */
    public void setTypes(List<String> types)
    {
        if (types != null)
        {
            type_list = new DoctorRecordCoursesResult.RecordType[types.size()];
            for (int i = 0; i < types.size(); ++i)
            {
                DoctorRecordCoursesResult.RecordType type = new DoctorRecordCoursesResult.RecordType();
                type.type = types.get(i);
                type_list[i] = type;
            }
        }
        else
        {
            type_list = null;
        }
    }

    /**
     * Never returns null. It skips null wrappers and urls that CommonUtils.isEmpty rejects, so
     * ["a", ""] set earlier comes back as ["a"].
     */
    public ArrayList<String> getUrls()
    {
        ArrayList<String> urls = new ArrayList<>();
        if (url_list != null)
        {
            for (DoctorRecordCoursesResult.RecordUrl url : url_list)
            {
                if (url != null && !CommonUtils.isEmpty(url.url))
                {
                    urls.add(url.url);
                }
            }
        }
        return urls;
    }

    /**
     * Filters like getUrls but is typed as List. A null type_list yields an empty list.
     */
    public List<String> getTypes()
    {
        List<String> types = new ArrayList<>();
        if (type_list != null)
        {
            for (DoctorRecordCoursesResult.RecordType type : type_list)
            {
                if (type != null && !CommonUtils.isEmpty(type.type))
                {
                    types.add(type.type);
                }
            }
        }
        return types;
    }
}

public static class RecordType
{
    public String type;
}

public static class RecordUrl
{
    public String url;
}
}
