/*
 * Shows a list of case images, one image per row, using the local copy when it exists and the
 * network copy otherwise. The constructor records the screen width. getView inflates and tags a
 * CaseImageViewHolder for each new row, then binds the image and hides the divider on the last
 * row.
 */
package com.calbevel.doctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.data.MedicalCaseImageRecord;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;

public class CaseImageAdapter extends BaseListAdapter {
    private int screenWidth;

    public CaseImageAdapter(Context context) {
        super(context);
        // The context is cast to Activity to reach its window manager, so constructing this
        // adapter with a non-Activity Context throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CaseImageViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.record_case_detail_item_view, null);
            viewHolder = new CaseImageViewHolder(this);
            viewHolder.image = (ImageView) view.findViewById(R.id.record_case_detail_item_img);
            viewHolder.tail = view.findViewById(R.id.record_case_detail_item_tail);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CaseImageViewHolder) view.getTag();
        }

        MedicalCaseImageRecord item = (MedicalCaseImageRecord) getItem(position);
        String image = item.getLocalImage();
        // The network address is the fallback when the local path is empty or does not name an
        // existing file, e.g. after the local file was deleted.
        if (Util.isEmpty(image) || !Util.isFile(image)) {
            image = item.getNetImage();
        }

        // The divider under the row is hidden only on the last position, e.g. with 3 items
        // position 2 has no tail, so the list ends without a separator.
        if (position == getCount() - 1) {
            viewHolder.tail.setVisibility(View.GONE);
        } else {
            viewHolder.tail.setVisibility(View.VISIBLE);
        }

        try {
            // Images are requested at size 640 with the 450 placeholder, and any loader exception
            // is printed and ignored.
            ImageLoader2.getInstance().displayImageWithOptions(viewHolder.image, image, 640, R.drawable.shape_default_img_450, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
