/*
 * Pages through images, with each page a PageImageView that fills its parent. An item that is a
 * String is loaded through ImageLoader2 with shape_default_img_200 as the default drawable. An
 * item that is a PhotoItem is loaded through ImageLoader at ImageSize.ORIGIN using its uri and
 * index. Any other item type loads nothing. createView and bindView use the same type dispatch,
 * and recycleView cancels a load with the loader that matches the item's type.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.PhotoItem;
import com.calbevel.image.ImageLoader;
import com.calbevel.image.ImageLoader2;
import com.calbevel.image.ImageSize;
import com.calbevel.widget.image.PageImageView;

public class ImageAdapter extends PagerViewAdapter {
	
	private int width = 0;
	private int height = 0;
	
	public ImageAdapter(Context context, int w, int h) {
		super(context);
		width = w;
		height = h;
	}
	
	@Override
	public String getItemTitle(int position) {		
		// Pages have no title.
		return null;
	}
	
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		
		View thisView = convertView;
		
		if (thisView == null) {
			// Made in code, not inflated. MATCH_PARENT in both directions lets the image fill the
			// page.
			thisView = new PageImageView(context);			
			thisView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		
		// Loader and cast errors are caught and logged. The view is still returned, keeping
		// whatever it last showed.
		try {
			Object item = getItem(position);
			if (item instanceof String) {
				ImageLoader2.getInstance().displayImageWithOptions((PageImageView)thisView, (String)item, 0, R.drawable.shape_default_img_200, false);
			} else if (item instanceof PhotoItem) {
				ImageLoader.getInstance().display((PageImageView)thisView, ((PhotoItem)item).uri, ImageSize.ORIGIN, ((PhotoItem)item).index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		return thisView;
	}

	@Override
	public void bindView(int position, View view) {

		try {
			// Same dispatch as createView, so a page bound again loads the image for its new
			// position.
			Object item = getItem(position);
			if (item instanceof String) {
				ImageLoader2.getInstance().displayImageWithOptions((PageImageView)view, (String)item, 0, R.drawable.shape_default_img_200, false);
			} else if (item instanceof PhotoItem) {
				ImageLoader.getInstance().display((PageImageView)view, ((PhotoItem)item).uri, ImageSize.ORIGIN, ((PhotoItem)item).index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@Override
	protected void recycleView(View view, int position) {
		
		// The item at this position decides which loader is cancelled, so it must be the item the
		// view was loaded for.
		Object item = getItem(position);
		try {
			if (item instanceof String) {
				ImageLoader2.getInstance().cancelDisplay((ImageView)view, false);
			}  else if (item instanceof PhotoItem) {
				ImageLoader.getInstance().cancelDisplay((ImageView)view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (view instanceof ImageView) {
			try {
				BitmapDrawable bd = (BitmapDrawable) ((ImageView)view).getDrawable();
				if (bd != null) {
					Bitmap bm = bd.getBitmap();
					if (bm != null && bm.isRecycled()) {
						bm.recycle();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
