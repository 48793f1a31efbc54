/*
 * Lays out up to six image thumbnails plus a trailing add button, centred horizontally: in one row
 * when there are at most three children, and in rows of three otherwise. readAttributes sizes the
 * cells and inserts the add button. addImage records a path and inserts a thumbnail just before
 * that button, so for every image, child i matches entry i of paths. removeImage relies on that
 * match, onMeasure derives the height from the child count, and onLayout places each child in its
 * cell. Listeners set on the gallery are handed to thumbnails only as they are created.
 */
package com.calbevel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.StyleableIds;
import com.calbevel.image.ImageLoader2;

import java.util.ArrayList;

import junit.framework.Assert;

/**
 * <p>
 * 图片控件
 * </p>
 */
public class ImageGallary extends ViewGroup {

    /**
     * Cell width in pixels, from attribute index 0 or the image_gallary_width dimension; every
     * child is also measured at exactly this width.
     */
    private int itemWidth;

    private int itemHeight;

    private int marginTop;

    private int marginBottom;

    private int horizontalPadding;

    private int verticalPadding;

    /**
     * Together with maxRows this gives 3 × 2 = 6 image cells; onLayout accepts one more child for
     * the add button.
     */
    private final int maxColumns = 3;

    private final int maxRows = 2;

    private ImageView addButton;

    /**
     * Number of children, including the add button. It is kept by hand rather than read from
     * getChildCount: addChildView raises it and removeImage lowers it.
     */
    private int childCount = 0;

    /**
     * Top and bottom padding are read once at construction, so padding set later is not reflected
     * in layout or measurement.
     */
    private int paddingTop;

    private int paddingBottom;

    /**
     * Applied to each thumbnail when addImage creates it; changing it later does not reach
     * thumbnails already added.
     */
    private OnClickListener clickListener = null;

    private OnLongClickListener longClickListener = null;

    private ArrayList paths = new ArrayList();

    public ImageGallary(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ImageGallary(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Attribute indices are 0 width, 1 height, 2 horizontal gap, 3 vertical gap, 4 top margin and
     * 5 bottom margin, each falling back to a dimension resource. Both constructors end with the
     * add button as the only child and childCount at 1.
     */
    private void readAttributes(AttributeSet attrs) {
        Context context = getContext();
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.ImageGallary);
        itemWidth = ta.getDimensionPixelSize(0,
                        getResources().getDimensionPixelSize(R.dimen.image_gallary_width));
        itemHeight = ta.getDimensionPixelSize(1,
                        getResources().getDimensionPixelSize(R.dimen.image_gallary_height));
        marginTop = ta.getDimensionPixelSize(4,
                        getResources().getDimensionPixelSize(R.dimen.image_gallary_margin_top));
        marginBottom = ta.getDimensionPixelSize(5,
                        getResources().getDimensionPixelSize(R.dimen.image_gallary_margin_bottom));
        horizontalPadding = ta.getDimensionPixelSize(
                        2,
                        getResources().getDimensionPixelSize(R.dimen.image_gallary_horizontal_padding));
        verticalPadding = ta.getDimensionPixelSize(
                        3,
                        getResources().getDimensionPixelSize(R.dimen.image_gallary_vertical_padding));
        ta.recycle();

        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        addButton = new ImageView(getContext());
        addButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addButton.setImageResource(R.drawable.add_record_bg);
        android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(itemWidth, itemHeight);
        addButton.setLayoutParams(params);
        addChildView(addButton);
    }

    private void addChildView(View child) {
        // Inserts before the last child. The add button itself goes to 0 with childCount 0; the
        // first image, with childCount 1, also goes to 0 and pushes the button to 1; the next goes
        // to 1 and the button to 2, so the button stays last.
        int size = Math.max(0, childCount - 1);
        addView(child, size);
        // Measures the child at exactly the cell size here, because onMeasure never measures
        // children itself.
        child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        childCount++;
        requestLayout();
    }

    public int indexOfView(View child) {
        int ret = indexOfChild(child);
        return ret;
    }

    /**
     * 添加图片
     */
    public boolean addImage(String path) {
        boolean ret = false;
        // Accepts an image while childCount, images plus button, is at most 6, so at most six
        // images fit; a rejected call returns false and records no path.
        if (childCount <= 6) {
        	paths.add(path);
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The loader gets the larger cell side as its target size; a loader exception is only
            // logged, and the thumbnail and its path are still added.
            try {
                ImageLoader2.getInstance().displayImageWithOptions(iv,
                		path,
                        Math.max(itemHeight, itemWidth),
                        R.drawable.shape_default_img_200, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            iv.setOnClickListener(clickListener);
            iv.setOnLongClickListener(longClickListener);
            iv.setBackgroundResource(R.color.lable_bg);
            addChildView(iv);
            ret = true;
        }
        return ret;
    }

    /**
     * 删除一个图片
     */
    public void removeImage(String path) {
    	// Removes the first matching path; its index is also the thumbnail's child index, since
    	// images sit before the add button in insertion order. An unknown path changes nothing.
    	int index = paths.indexOf(path);
    	if(index >= 0 && index < paths.size()) {
    		paths.remove(index);
    		removeViewAt(index);
    		childCount--;
    	}
    }

    /**
     * 返回所有的图片本地路径
     */
    public ArrayList getPaths() {
        // Returns a copy, so callers cannot change the list that stays aligned with the children.
        return new ArrayList(paths);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Requires 1 to 7 children (six cells plus the add button); otherwise the assertion throws
        // during layout.
        boolean err = childCount > 0 && childCount <= (maxColumns * maxRows + 1);
        Assert.assertEquals(err, true);
        if (childCount <= maxColumns) {
            // 水平布局
            int width = (r - l - itemWidth * childCount - horizontalPadding * (childCount - 1)) / 2;
            for (int i = 0; i < childCount; i++) {
                View v = getChildAt(i);
                v.layout(width, paddingTop + marginTop, width + itemWidth, paddingTop + itemHeight
                                + marginTop);
                width += (itemWidth + horizontalPadding);
            }
        } else {
            // 矩阵布局
            for (int i = 0; i < childCount; i++) {
                int column = i % maxColumns;
                // Always centres a full three-column row, so a partly filled last row lines up
                // under the first columns.
                int width = (r - l - itemWidth * maxColumns - horizontalPadding * (maxColumns - 1)) / 2;
                width = width + column * (itemWidth + horizontalPadding);
                int row = i / maxColumns;
                // Example: itemHeight 200 and vertical gap 20 put child 4 in row 1, column 1, with
                // its top at paddingTop + 220 + marginTop.
                int height = paddingTop + row * (itemHeight + verticalPadding) + marginTop;
                View v = getChildAt(i);
                v.layout(width, height, width + itemWidth, height + itemHeight);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthSpec = widthMeasureSpec;
        // At most six children count toward the height, and rows is that count divided by three,
        // rounded up: 4 children give (4 + 2) / 3 = 2 rows.
        int childHeight = Math.min(childCount, maxColumns * maxRows);
        int rows = (childHeight + maxColumns - 1) / maxColumns;
        int width = getDefaultSize(getSuggestedMinimumWidth(), childWidthSpec);
        int height = (paddingTop + paddingBottom + (verticalPadding * (rows - 1)) + itemHeight
                        * rows + marginTop);
        // Adds marginBottom when there are more than three children, otherwise marginTop a second
        // time. Example: 2 children, itemHeight 200, marginTop 10 and no padding give 200 + 10 +
        // 10 = 220.
        height += (childCount > maxColumns ? marginBottom : marginTop);
        setMeasuredDimension(width, height);
    }

    public void setAddClickListener(OnClickListener clickListener) {
        addButton.setOnClickListener(clickListener);
    }

    /**
     * Overridden to store the listener for new thumbnails rather than making the gallery itself
     * clickable.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
