/*
 * Holds one patient case record as a doctor sees it: patient identity, diagnosis, notes, relation
 * flag and attached file urls. It converts the urls between plain strings and RecordUrl wrappers.
 */
package com.calbevel.net.result;

import com.calbevel.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorRecordResult
{
    public String case_id;
    public long diagnosis_time;
    public String uid;
    public String phone;
    public String real_name;
    public int sex;
    public String sex_tag;
    /**
     * Starts at -1 so that an age absent from the response is distinguishable from an age of 0.
     */
    public int age = -1;
    public String diagnosis;
    public String record_id;
    public String desp;
    public String remark;
    public boolean is_dp_relation;
    public DoctorRecordResult.RecordUrl[] url_list;

    /**
     * null clears url_list. Otherwise each string, null included, gets its own RecordUrl in the
     * same order.
     */
    public void setUrls(List<String> urls)
    {
        if (urls != null)
        {
            url_list = new DoctorRecordResult.RecordUrl[urls.size()];
            for (int i = 0; i < urls.size(); ++i)
            {
                DoctorRecordResult.RecordUrl url = new DoctorRecordResult.RecordUrl();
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
     * Never returns null. Null wrappers and empty urls are skipped, so the result can be shorter
     * than url_list.
     */
    public ArrayList<String> getUrls()
    {
        ArrayList<String> urls = new ArrayList<>();
        if (url_list != null)
        {
            for (DoctorRecordResult.RecordUrl url : url_list)
            {
                if (url != null && !CommonUtils.isEmpty(url.url))
                {
                    urls.add(url.url);
                }
            }
        }
        return urls;
    }

public static class RecordUrl
{
    public String url;
}
}
