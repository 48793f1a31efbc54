/*
 * Shows one group's summary: header image, name, member count, description and an official label.
 * The layout is inflated into this frame in the constructor, but the child lookups happen in
 * onFinishInflate, which runs when this view is itself inflated from XML. setGroupInfo therefore
 * relies on that callback having run.
 */
package com.calbevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetGroupListData;
import com.calbevel.image.ImageLoader2;

public class GroupInfoView extends FrameLayout {

	private ImageView headerView;
	private View officialLabel;
	private TextView nameView;
	private TextView memberView;
	private TextView despView;

	public GroupInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.group_list_item_view, this, true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		headerView = (ImageView) findViewById(R.id.group_item_header);
		nameView = (TextView) findViewById(R.id.group_item_name);
		memberView = (TextView) findViewById(R.id.group_item_member);
		despView = (TextView) findViewById(R.id.group_item_desp);
		officialLabel = findViewById(R.id.group_item_official_lable);
	}

	public void setGroupInfo(GetGroupListData.GroupDataItem item) {
		try {
			// Errors from the image loader are printed and ignored so that the label and text
			// fields still get set.
			ImageLoader2.getInstance().displayImageWithPlaceholder(headerView, item.group_head, AppConfig.thumbSize, R.drawable.group_header);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A group_type of 2 shows the official label and every other value hides it, so a reused
		// view is always reset.
		if (item.group_type == 2) {
			officialLabel.setVisibility(View.VISIBLE);
		} else {
			officialLabel.setVisibility(View.GONE);
		}

		nameView.setText(item.group_name);
		// The member count is formatted into a string resource rather than shown as a bare number.
		memberView.setText(getResources().getString(R.string.group_members, item.group_members));
		despView.setText(item.group_desp);
	}
}
