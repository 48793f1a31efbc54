/*
 * Shows a horizontally scrolling strip of blood-sugar readings, with one vertical column per
 * record holding a type label, a coloured line drawn by FingerBloodView and the value. Pixel sizes
 * are read once from dimension resources in the constructor. A single horizontal LinearLayout is
 * then added as the only child of the scroll view. setData copies the list and rebuilds every
 * column from scratch, and click listeners go on that inner container rather than on the scroll
 * view itself.
 */
package com.calbevel.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.data.FingerBloodRecordsData;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖记录视图
 */
public class FingerBloodRecordView extends HorizontalScrollView {
	//类型文字、数据的高度
	private int typeHeight;
	private int dataHeight;

	private int itemWidth;
	private int lineHeight;

	//左侧padding
	private int padding;
	/**
	 * Elements must be FingerBloodRecordsData, because renderRecords casts each one.
	 */
	private ArrayList records = new ArrayList();
	private Context context;
	private LinearLayout container;

	/**
	 * 构造函数
	 *
	 * @param context
	 * @param attrs
	 */
	public FingerBloodRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		loadDimensions();
		setupContainer();
	}

	/**
	 * 取尺寸参数
	 */
	private void loadDimensions() {
		Resources r = getResources();

		typeHeight = r.getDimensionPixelSize(R.dimen.record_finger_blood_view_item_type_height);
		dataHeight = r.getDimensionPixelSize(R.dimen.record_finger_blood_view_item_data_height);

		itemWidth = r.getDimensionPixelSize(R.dimen.record_finger_blood_view_item_width);
		lineHeight = r.getDimensionPixelSize(R.dimen.record_finger_blood_view_item_line_height);

		padding = r.getDimensionPixelSize(R.dimen.record_finger_blood_view_padding);
	}

	/**
	 * 创建内容视图
	 */
	private void setupContainer() {
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams lp = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		// A HorizontalScrollView takes one direct child, so every column goes into this container.
		addView(container, lp);
	}

	/**
	 * 更新数据
	 */
	private void renderRecords() {
		// Items rendered earlier go first, so an empty list leaves the container empty.
		container.removeAllViews();
		if (records.size() == 0) {
			return;
		}

		//单项布局展现，横向居左居中显示
		LinearLayout.LayoutParams didp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

		//类型布局参数
		LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(itemWidth, typeHeight);

		//单项血糖数据布局参数
		LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(itemWidth, dataHeight);

		//血糖颜色条布局参数
		LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(itemWidth, lineHeight);

		int lineType;

		for (int i = 0; i < records.size(); ++i) {
			FingerBloodRecordsData rd = (FingerBloodRecordsData) records.get(i);

			LinearLayout layout = new LinearLayout(context);
			// The left padding is the configured padding minus half an item width; for example,
			// padding 40 and width 60 give 10 px, and a padding under half the width gives a
			// negative value.
			layout.setPadding(padding - itemWidth / 2, 0, 0, 0);
			layout.setOrientation(LinearLayout.VERTICAL);

			//单项布局 - 类型文字
			TextView type = new TextView(context);
			type.setText(rd.getType());
			type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_px_28));
			type.setTextColor(getResources().getColor(R.color.black));
			type.setSingleLine();
			type.setGravity(Gravity.CENTER);
			layout.addView(type, plp);

			int type_id = rd.getFingerBloodTypeID();

			// The first column gets a right-half line and the last gets a left-half line, so the
			// line only reaches inward at both ends. With a single record, i is 0 and the first
			// branch wins, which gives a right-half line.
			lineType = FingerBloodView.LINE_FULL;
			if (i == 0) {
				lineType = FingerBloodView.LINE_RIGHT_HALF;
			} else if (i == records.size() - 1) {
				lineType = FingerBloodView.LINE_LEFT_HALF;
			}

			FingerBloodView fingerBlood = new FingerBloodView(context, lineType, rd.getData(), type_id);

			//单项布局 - 血糖颜色线
			layout.addView(fingerBlood, clp);
			TextView data = new TextView(context);

			// A value of 0 counts as no reading and shows a placeholder string in the neutral
			// colour. Any other value is coloured by warning().
			if (rd.getData() == 0) {
				data.setText(R.string.none_value_holder);
				data.setTextColor(getResources().getColor(R.color.text_color_666666));
			} else {
				data.setText(String.valueOf(rd.getData()));

				if (rd.warning()) {
					data.setTextColor(getResources().getColor(R.color.text_color_ff6600));
				} else {
					data.setTextColor(getResources().getColor(R.color.text_color_666666));
				}
			}

			data.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_px_36));
			data.setSingleLine();
			data.setGravity(Gravity.CENTER);

			//单项布局 - 血糖值
			layout.addView(data, dlp);
			//将单项布局添加到血糖视图 - 单项视图布局
			container.addView(layout, didp);
		}
	}

	/**
	 * 设置数据集
	 *
	 * @param records
	 */
	public void setData(List records) {
		this.records.clear();
		this.records.addAll(records);
		// The field holds its own list, so later changes to the caller's list are not drawn until
		// setData is called again.
		renderRecords();
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// The null check covers calls made before setupContainer has run; after that, the listener
		// goes on the container only.
		if (container != null) {
			container.setOnClickListener(l);
		}
	}
}
