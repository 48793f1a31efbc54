/*
 * Binds rows of an image cursor to picture cells. newView inflates a cell and stores its views in
 * a PicViewHolder tag. bindView reads that tag, sets the open and check click handlers, shows the
 * spacer after the last row, marks the check icon from the activity's selectedIds and loads the
 * image through ImageLoader.
 */
package com.calbevel.doctor.activity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calbevel.doctor.R;
import com.calbevel.image.ImageLoader;
import com.calbevel.image.ImageSize;

class SelectPicAdapter extends CursorAdapter {
    final SelectPicActivity activity;

    public SelectPicAdapter(SelectPicActivity activity, Context context, Cursor c, int flags) {
        super(context, c, flags);
        this.activity = activity;
    }

    @Override // android.support.v4.widget.CursorAdapter
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor's column 0 must be the image id and column 1 its orientation, because the
        // columns are read by position.
        long id = cursor.getLong(0);
        int orientation = cursor.getInt(1);
        // Example: id 42 gives the external images content URI with the path segment 42 appended.
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Long.toString(id)).build();
        // The tag is set in newView, so each view bound here already carries its holder.
        PicViewHolder holder = (PicViewHolder) view.getTag();
        // New listeners are created on every bind because a recycled cell may now show a different
        // picture id.
        view.setOnClickListener(new PicItemClickListener(this, id));
        holder.iconLayout.setOnClickListener(new PicCheckListener(this, view, id));
        // the spacer view is only shown below the last item
        if (cursor.isLast()) {
            holder.holder.setVisibility(View.VISIBLE);
        } else {
            holder.holder.setVisibility(View.GONE);
        }
        // The icon is set in both branches so that a recycled cell never keeps the previous
        // picture's check state.
        if (this.activity.selectedIds.contains(Long.valueOf(id))) {
            holder.checkIcon.setImageResource(R.drawable.icon_multi_check);
        } else {
            holder.checkIcon.setImageResource(R.drawable.icon_multi_uncheck);
        }
        // A failed image load only prints the stack trace; the rest of the cell is still bound.
        try {
            ImageLoader.getInstance().display(holder.picImage, uri, ImageSize.SCALED, orientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.support.v4.widget.CursorAdapter
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The view is inflated against the parent without attaching it, so the layout params come
        // from the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.select_pic_item_view, parent, false);
        PicViewHolder holder = new PicViewHolder(this);
        holder.iconLayout = (FrameLayout) view.findViewById(R.id.select_pic_item_icon_layout);
        holder.checkIcon = (ImageView) view.findViewById(R.id.select_pic_item_icon);
        holder.picImage = (ImageView) view.findViewById(R.id.select_pic_item_img);
        holder.holder = view.findViewById(R.id.select_pic_item_holder);
        view.setTag(holder);
        return view;
    }
}
