/*
 * Binds medical case records into reused list rows. Each row shows the record's info text, an
 * optional type label and either an image preview or a CGM block. getView creates and tags a
 * MedicalRecordCaseViewHolder once per new row, then sets each view's visibility in both
 * directions on every call. This keeps a recycled row from keeping the previous record's state.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.data.MedicalCaseImageRecord;
import com.calbevel.doctor.data.MedicalCaseRecord;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;

import java.util.Calendar;

public class MedicalRecordCaseAdapter extends BaseListAdapter {
    public MedicalRecordCaseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedicalRecordCaseViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.record_case_item_view, null);
            viewHolder = new MedicalRecordCaseViewHolder(this);
            viewHolder.title = (TextView) convertView.findViewById(R.id.record_case_item_title);
            viewHolder.picNum = (TextView) convertView.findViewById(R.id.record_case_item_pic_num);
            viewHolder.type = (TextView) convertView.findViewById(R.id.record_case_item_type);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.record_case_image);
            viewHolder.cgmLayout = (LinearLayout) convertView.findViewById(R.id.record_case_cgm);
            viewHolder.cgmValue1 = (TextView) convertView.findViewById(R.id.record_case_cgm_value1);
            viewHolder.cgmValue2 = (TextView) convertView.findViewById(R.id.record_case_cgm_value2);
            viewHolder.tail = convertView.findViewById(R.id.record_case_tail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MedicalRecordCaseViewHolder) convertView.getTag();
        }

        // A null item skips all binding, so the returned row is not updated for that position.
        MedicalCaseRecord item = (MedicalCaseRecord) getItem(position);
        if (item != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(item.getDate());
            // getRecordInfo and getRecordType both take the context, so their text can come from
            // resources.
            viewHolder.title.setText(item.getRecordInfo(context));

            String medicalTransRecord = item.getRecordType(context);
            // The type label is hidden when getRecordType returns an empty value and is shown with
            // that text otherwise.
            if (Util.isEmpty(medicalTransRecord)) {
                viewHolder.type.setVisibility(View.GONE);
            } else {
                viewHolder.type.setVisibility(View.VISIBLE);
                viewHolder.type.setText(medicalTransRecord);
            }

            // As in the other list adapters, the tail divider is hidden only for the last
            // position.
            if (position == getCount() - 1) {
                viewHolder.tail.setVisibility(View.GONE);
            } else {
                viewHolder.tail.setVisibility(View.VISIBLE);
            }

            // type 3 records show the CGM values instead of an image
            if (item.getType() == 3) {
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.cgmLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.cgmLayout.setVisibility(View.GONE);
                // The image count badge appears only for two or more images. For example, 3 images
                // show pic_num formatted with 3, while 1 image hides the badge and shows just the
                // preview.
                if (item.getAllImages().size() > 0) {
                    if (item.getAllImages().size() > 1) {
                        viewHolder.picNum.setVisibility(View.VISIBLE);
                        viewHolder.picNum.setText(context.getString(R.string.pic_num, item.getAllImages().size()));
                    } else {
                        viewHolder.picNum.setVisibility(View.GONE);
                    }

                    // Only the first image is previewed, preferring its local file and falling
                    // back to the network address when the path is empty or not a file.
                    String image = ((MedicalCaseImageRecord) item.getAllImages().get(0)).getLocalImage();
                    if (Util.isEmpty(image) || !Util.isFile(image)) {
                        image = ((MedicalCaseImageRecord) item.getAllImages().get(0)).getNetImage();
                    }
                    try {
                        ImageLoader2.getInstance().displayImageWithOptions(viewHolder.image, image, 640, R.drawable.shape_default_img_200, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    viewHolder.picNum.setVisibility(View.GONE);
                    // A record with no images still calls the loader, with a null address and the
                    // 200 placeholder, so the image view gets a request for this record rather
                    // than only the previous row's.
                    ImageLoader2.getInstance().displayImageWithOptions(viewHolder.image, null, 640, R.drawable.shape_default_img_200, false);
                }
            }
        }
        return convertView;
    }
}
