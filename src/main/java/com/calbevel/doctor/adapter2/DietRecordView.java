/*
 * Renders one diet record as a list row: the meal label coloured by type code, the calories, the
 * food text, the time, and an optional thumbnail. init inflates the layout once and caches its
 * views, format strings, the heat unit and the thumbnail size in pixels. bind fills them per
 * record and compares the record with the one before it to decide whether to show a day header.
 * Tapping the thumbnail hands the record to DietImageClickListener, which opens the image viewer.
 */
package com.calbevel.doctor.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.common.adapter.AdapterItemView;
import com.calbevel.common.util.DateUtils;
import com.calbevel.doctor.R;
import com.calbevel.image.ImageLoader2;
import com.calbevel.net.result.DietRecordsResult;

import java.util.Calendar;

public class DietRecordView extends AdapterItemView<DietRecordsResult.Record> {

    private TextView tag;

    private TextView type;

    private ImageView image;

    private TextView heatTag;

    private TextView heatValue;

    private TextView feeling;

    private TextView recordTime;

    private TextView share;

    private String recordTimeFormat;

    private String dayTimeFormat;

    private String heatUnit;

    /**
     * The pixel size of the px160 dimension, passed to the image loader as the thumbnail size.
     */
    private int imageSize;

    public DietRecordView(Context context) {
        super(context);

    }

    @Override
    protected void init(Context context) {
        View converter = View.inflate(context, R.layout.list_item_diet_record, this);

        image = (ImageView) converter.findViewById(R.id.image);
        tag = (TextView) converter.findViewById(R.id.tag);
        type = (TextView) converter.findViewById(R.id.type);

        heatTag = (TextView) converter.findViewById(R.id.heat_tag);
        heatValue = (TextView) converter.findViewById(R.id.heat_value);

        feeling = (TextView) converter.findViewById(R.id.feeling);
        recordTime = (TextView) converter.findViewById(R.id.record_time);
        share = (TextView) converter.findViewById(R.id.share);

        dayTimeFormat = context.getString(R.string.day_time_format);
        recordTimeFormat = context.getString(R.string.record_time_format);
        heatUnit = context.getString(R.string.heat_unit);

        imageSize = context.getResources().getDimensionPixelSize(R.dimen.px160);
    }

    @Override
    protected void bind(DietRecordsResult.Record item,
            DietRecordsResult.Record lastItem,
            DietRecordsResult.Record nextItem) {

        // Type codes 2, 4 and 6 each get their own colour. Any other code, including unknown ones,
        // falls to the default colour.
        switch (item.type) {
            case 2:
                type.setTextColor(getResources().getColor(R.color.text_color_3acbd8));
                break;
            case 4:
                type.setTextColor(getResources().getColor(R.color.text_color_ffab2e));
                break;
            case 6:
                type.setTextColor(getResources().getColor(R.color.text_color_866eca));
                break;
            default:
                type.setTextColor(getResources().getColor(R.color.text_color_9acd68));
        }
        type.setText(item.getMeal() + "");

        // Zero or negative calories hide both the label and the value. The value text is only
        // updated when shown. For example, 350 with the heat unit appended is shown as "350"
        // followed by that unit string.
        if (item.calories <= 0) {
            heatTag.setVisibility(GONE);
            heatValue.setVisibility(GONE);
        } else {
            heatTag.setVisibility(VISIBLE);
            heatValue.setVisibility(VISIBLE);
            heatValue.setText(item.calories + heatUnit);
        }
        feeling.setText(item.food);

        long itemTime = DateUtils.parseTime(item.record_time);
        // Show the day header only for the first record of a day
        if (lastItem == null) {
            tag.setVisibility(VISIBLE);
        } else {
            // Both day of year and year must match the previous record for the header to be
            // hidden, so the same date in different years still gets a header.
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
        // The header text is set whether or not the header is visible.
        tag.setText(DateUtils.formatTime(itemTime, dayTimeFormat));
        recordTime.setText(DateUtils.formatTime(itemTime, recordTimeFormat));
        if (item.noImage()) {
            image.setVisibility(GONE);
        } else {
            image.setVisibility(VISIBLE);
            // Errors thrown by the loader are printed and swallowed, so the rest of the row stays
            // bound.
            try {
                ImageLoader2.getInstance().displayImageWithOptions(image, item.img[0], imageSize,
                        R.color.default_img, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The click listener is only attached when an image is shown, so the viewer is opened
            // only for records that passed the noImage() check.
            image.setOnClickListener(new DietImageClickListener(this, item));
        }

    }
}
