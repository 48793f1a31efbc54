/*
 * Renders one blood pressure record as a list row. init inflates the layout into this view once
 * and caches its text views and two date format strings, and bind then fills them for each record.
 * bind also uses the record before it (lastItem) to decide whether to show a day header.
 * Out-of-range readings are marked through the selected state of the value view, so the layout's
 * selectors decide how they look.
 */
package com.calbevel.doctor.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbevel.common.adapter.AdapterItemView;
import com.calbevel.common.util.DateUtils;
import com.calbevel.doctor.R;
import com.calbevel.net.result.BloodPressureRecordsResult;

import java.util.Calendar;

public class BloodPressureHistoryView extends AdapterItemView<BloodPressureRecordsResult.Record> {

    private TextView tag;

    private TextView bloodPressureValue;

    private TextView heartBeatTag;

    private TextView heartBeatValue;

    private TextView recordTime;

    private TextView feeling;

    private TextView share;

    private String recordTimeFormat;

    private String dayTimeFormat;

    public BloodPressureHistoryView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        // Passing this as the root attaches the inflated children to this view, so the lookups
        // below search this row.
        View converter = View.inflate(context, R.layout.list_item_blood_pressure_history, this);

        tag = (TextView) converter.findViewById(R.id.tag);
        bloodPressureValue = (TextView) converter.findViewById(R.id.blood_pressure_value);
        heartBeatTag = (TextView) converter.findViewById(R.id.heart_beat_tag);
        heartBeatValue = (TextView) converter.findViewById(R.id.heart_beat_value);
        recordTime = (TextView) converter.findViewById(R.id.record_time);
        feeling = (TextView) converter.findViewById(R.id.feeling);
        share = (TextView) converter.findViewById(R.id.share);

        recordTimeFormat = context.getString(R.string.record_time_format);
        dayTimeFormat = context.getString(R.string.day_time_format);
    }

    @Override
    protected void bind(BloodPressureRecordsResult.Record item,
            BloodPressureRecordsResult.Record lastItem,
            BloodPressureRecordsResult.Record nextItem) {

        // Highlight values outside the normal range
        if (item.high_pressure <= 140 && item.high_pressure >= 90 && item.low_pressure <= 90 && item.low_pressure >= 60
                && item.high_pressure - item.low_pressure <= 60 && item.high_pressure - item.low_pressure >= 20) {
            // Only readings that pass all six checks count as normal. For example, 120/80 has a
            // gap of 40, so it is not selected, while 150/95 fails the high limit of 140 and ends
            // up selected.
            bloodPressureValue.setSelected(false);
        } else {
            bloodPressureValue.setSelected(true);
        }

        // For example, 120 and 80 are shown as "120 / 80".
        bloodPressureValue.setText(item.high_pressure + " / " + item.low_pressure);

        // A rate of zero or below hides both the label and the value. The text is still set below,
        // so it reads "0" while hidden.
        if (item.heart_rate <= 0) {
            heartBeatTag.setVisibility(GONE);
            heartBeatValue.setVisibility(GONE);
        } else {
            heartBeatTag.setVisibility(VISIBLE);
            heartBeatValue.setVisibility(VISIBLE);
        }
        heartBeatValue.setText(item.heart_rate + "");
        feeling.setText(item.remarks);
        // A new listener is attached on every bind because the row may be reused for another
        // record.
        share.setOnClickListener(new BloodPressureClickListener(this));

        long itemTime = DateUtils.parseTime(item.record_time);
        recordTime.setText(DateUtils.formatTime(itemTime, recordTimeFormat));

        // Show the day header only for the first record of a day
        if (lastItem == null) {
            tag.setVisibility(VISIBLE);
        } else {
            // Both day of year and year must match, so records on the same date in different years
            // still each get a header.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(itemTime);
            int day1 = calendar.get(Calendar.DAY_OF_YEAR);
            int year1 = calendar.get(Calendar.YEAR);

            calendar.setTimeInMillis(DateUtils.parseTime(lastItem.record_time));
            int day2 = calendar.get(Calendar.DAY_OF_YEAR);
            int year2 = calendar.get(Calendar.YEAR);
            if (day1 == day2 && year1 == year2) {
                tag.setVisibility(GONE);
            } else {
                tag.setVisibility(VISIBLE);
            }
        }
        // The header text is set even when the header is hidden.
        tag.setText(DateUtils.formatTime(itemTime, dayTimeFormat));
    }
}
