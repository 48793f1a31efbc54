/*
 * Renders one treatment-course record as a list row: the date, the joined type names, a
 * description, and up to six thumbnails in two rows of three. init caches the six image views in
 * grid order. bind shows as many thumbnails as there are URLs, hides the unused cells, and gives
 * each shown image a RecordCourseImageClickListener carrying the full URL list and that image's
 * position.
 */
package com.calbevel.doctor.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.common.adapter.AdapterItemView;
import com.calbevel.common.util.CommonUtils;
import com.calbevel.common.util.DateUtils;
import com.calbevel.doctor.R;
import com.calbevel.image.ImageLoader2;
import com.calbevel.net.result.DoctorRecordCoursesResult;

import java.util.ArrayList;
import java.util.List;

public class RecordCourseView extends AdapterItemView<DoctorRecordCoursesResult.Record> {

    private TextView time;

    private TextView type;

    private TextView desp;

    private ViewGroup imageLayout1;

    private ViewGroup imageLayout2;

    /**
     * Holds the six image views in order image1 to image6. The first three fill the first row and
     * the rest fill the second, and bind reads them by index 0 to 5.
     */
    private List imageViews;

    private String timeFormat;

    private int imageSize;

    public RecordCourseView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {

        View converter = View.inflate(context, R.layout.list_item_record_course, this);

        time = (TextView) converter.findViewById(R.id.doctor_record_course_time);
        type = (TextView) converter.findViewById(R.id.doctor_record_course_type);
        desp = (TextView) converter.findViewById(R.id.doctor_record_course_desp);
        ImageView image1 = (ImageView) converter.findViewById(R.id.image1);
        ImageView image2 = (ImageView) converter.findViewById(R.id.image2);
        ImageView image3 = (ImageView) converter.findViewById(R.id.image3);
        ImageView image4 = (ImageView) converter.findViewById(R.id.image4);
        ImageView image5 = (ImageView) converter.findViewById(R.id.image5);
        ImageView image6 = (ImageView) converter.findViewById(R.id.image6);
        imageViews = new ArrayList();
        imageViews.add(image1);
        imageViews.add(image2);
        imageViews.add(image3);
        imageViews.add(image4);
        imageViews.add(image5);
        imageViews.add(image6);
        imageLayout1 = (ViewGroup) converter.findViewById(R.id.image_layout1);
        imageLayout2 = (ViewGroup) converter.findViewById(R.id.image_layout2);

        timeFormat = getResources().getString(R.string.time_formate2);
        imageSize = getResources().getDimensionPixelSize(R.dimen.px160);
    }

    @Override
    protected void bind(DoctorRecordCoursesResult.Record item, DoctorRecordCoursesResult.Record lastItem,
            DoctorRecordCoursesResult.Record nextItem) {

        // diagnosis_time is parsed to milliseconds, then formatted with time_formate2.
        time.setText(DateUtils.formatTime(DateUtils.parseTime(item.diagnosis_time), timeFormat));

        // The type names are joined into one string. An empty result hides the view.
        String typeStr = CommonUtils.join(item.getTypes());
        if (CommonUtils.isEmpty(typeStr)) {
            type.setVisibility(GONE);
        } else {
            type.setVisibility(VISIBLE);
            type.setText(typeStr);
        }

        if (CommonUtils.isEmpty(item.desp)) {
            desp.setVisibility(GONE);
        } else {
            desp.setVisibility(VISIBLE);
            desp.setText(item.desp);
        }

        // Images are laid out in two rows of three
        ArrayList<String> urls = item.getUrls();
        // With 0 URLs both rows are hidden, with 1 to 3 only the first row shows, and with 4 or
        // more both show. For example, 4 URLs fill the first row and the first cell of the second.
        if (urls.size() <= 0) {
            imageLayout1.setVisibility(GONE);
            imageLayout2.setVisibility(GONE);
        } else if (urls.size() <= 3) {
            imageLayout1.setVisibility(VISIBLE);
            imageLayout2.setVisibility(GONE);
        } else {
            imageLayout1.setVisibility(VISIBLE);
            imageLayout2.setVisibility(VISIBLE);
        }

        // The loop always covers six cells, so any URL beyond the sixth is never shown.
        for (int i = 0; i < 6; i++) {
            ImageView imageview = (ImageView) imageViews.get(i);
            if (i < urls.size()) {
                String url = urls.get(i);
                imageview.setVisibility(VISIBLE);
                imageview.setOnClickListener(new RecordCourseImageClickListener(this, urls, i));
                // A placeholder of 0 is passed here, unlike the colour resource used in the diet
                // rows.
                ImageLoader2.getInstance().displayImageWithOptions(imageview, url, imageSize, 0, false);
            } else {
                // INVISIBLE keeps the cell's space so the grid stays aligned. Clearing the
                // listener and bitmap stops a reused row from showing or opening a previous
                // record's image.
                imageview.setVisibility(INVISIBLE);
                imageview.setOnClickListener(null);
                imageview.setImageBitmap(null);
            }
        }

    }
}
