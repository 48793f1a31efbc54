/*
 * Holds a paged list of diet entries. Each entry can give its meal label from type and report
 * whether it has a picture.
 */
package com.calbevel.net.result;

public class DietRecordsResult extends BaseModel
{
    @Override
    public DietRecordsResult.Record[] getItems()
    {
        return record_list;
    }

    public DietRecordsResult.Record[] record_list;

public static class Record
{
    public int type;
    public int calories;
    public long record_time;
    public long edit_time;
    public String record_id;
    public String local_record_id;
    public String[] img;
    public String food;

    public String getMeal()
    {
        // type 1..7 picks a label by position, so type 4 gives meals[3]. Type 0, a negative type
        // or 8 and above gives "".
        String[] meals = new String[] { "凌晨加餐", "早餐", "上午加餐", "午餐", "下午加餐", "晚餐", "晚上加餐" };
        return type > 0 && type <= meals.length ? meals[type - 1] : "";
    }

    public boolean noImage()
    {
        // Only the first entry is checked, so ["", "a.jpg"] still counts as having no image.
        return img == null || img.length <= 0 || img[0] == null || img[0].length() <= 0;
    }
}
}
