/*
 * Renders one medication record as a list row with the medicine and dose, the hour of the record,
 * a day header, and a status icon with a label. init inflates the layout once and caches its views
 * and two format strings. bind fills them per record, shows the day header only when the record's
 * calendar day differs from the previous item's, and maps the numeric status to an icon and a
 * label.
 */
package com.calbevel.doctor.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbevel.common.adapter.AdapterItemView;
import com.calbevel.common.util.DateUtils;
import com.calbevel.doctor.R;
import com.calbevel.net.result.MedicineRecordsResult;

import java.util.Calendar;

public class MedicineHistoryView extends AdapterItemView<MedicineRecordsResult.Record> {

    private TextView tag;

    private TextView dose;

    private TextView time;

    private TextView status;

    private String dayTimeFormat;

    private String hourTimeFormat;

    public MedicineHistoryView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        View converter = View.inflate(context, R.layout.list_item_medicine_history, this);

        tag = (TextView) converter.findViewById(R.id.tag);
        dose = (TextView) converter.findViewById(R.id.dose);
        time = (TextView) converter.findViewById(R.id.time);
        status = (TextView) converter.findViewById(R.id.status);

        dayTimeFormat = context.getString(R.string.day_time_format);
        hourTimeFormat = context.getString(R.string.hour_time_format);
    }

    @Override
    protected void bind(MedicineRecordsResult.Record item, MedicineRecordsResult.Record lastItem,
            MedicineRecordsResult.Record nextItem) {
        // There is no space between the dose and its unit. For example, the name "X", a dose of 2
        // and the unit "mg" give "X 2mg".
        dose.setText(item.name + " " + item.eat_dose + item.eat_dose_unit);

        // The timestamp is parsed once and then formatted twice: as the row's hour and as the day
        // header text.
        long itemTime = DateUtils.parseTime(item.record_time);
        time.setText(DateUtils.formatTime(itemTime, hourTimeFormat));
        tag.setText(DateUtils.formatTime(itemTime, dayTimeFormat));

        // Show the day header only for the first record of a day
        if (lastItem == null) {
            tag.setVisibility(VISIBLE);
        } else {
            // Day of year and year must both match. Comparing only the day would merge the same
            // date in different years.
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

        // status: 1 = already taken, 2 = not taken, otherwise pending
        if (1 == item.status) {
            // The icon goes in the top slot, and the zero arguments clear the other three sides,
            // which matters when a reused row held another status.
            status.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_alreay_eat, 0, 0);
            status.setText(getResources().getString(R.string.medicine_already_eat));
        } else if (2 == item.status) {
            status.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_not_eat, 0, 0);
            status.setText(getResources().getString(R.string.medicine_not_eat));
        } else {
            // For a pending dose, only is_alarm == 1 shows the alarm icon. Any other value shows
            // the cancelled-alarm icon.
            if (item.is_alarm == 1) {
                status.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_alarm, 0, 0);
            } else {
                status.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_alarm_cancel, 0, 0);
            }
            status.setText(getResources().getString(R.string.medicine_to_eat));
        }
    }
}
