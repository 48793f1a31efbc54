/*
 * Renders one coupon row: the constructor inflates a layout into this frame and caches its child
 * views, and bindData fills them from a coupon record. The expiry time is in seconds and is
 * multiplied by 1000 before it is compared with the clock. That comparison sets both the time text
 * colour and whether the row reads as expired. setData is bindData with the unselected background.
 */
package com.calbevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calbevel.doctor.net.data.GetCouponsData;
import com.calbevel.doctor.util.Util;

public class CouponsItemView extends FrameLayout {
	private Context context;

	public TextView nameView;

	public TextView codeView;

	public TextView timeView;

	private View itemView;

	private View contentView;

	public CouponsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(com.calbevel.doctor.R.layout.coupon_item_view, this);
		initViews();
	}

	private void initViews() {
		itemView = contentView.findViewById(com.calbevel.doctor.R.id.coupon_item_view);
		nameView = (TextView) contentView.findViewById(com.calbevel.doctor.R.id.coupon_item_name);
		codeView = (TextView) contentView.findViewById(com.calbevel.doctor.R.id.coupon_item_code);
		timeView = (TextView) contentView.findViewById(com.calbevel.doctor.R.id.coupon_item_time);
	}

	private boolean hasMoreThanThreeDaysLeft(long time) {
		// Three days is 259,200,000 ms, which still fits in an int, so the int product cannot
		// overflow before the long subtraction. The result is true only when at least that much
		// time remains, and a past time gives a negative difference and false.
		return time - System.currentTimeMillis() >= 3 * 24 * 3600 * 1000;
	}

	public void bindData(GetCouponsData.CouponsItemData data, boolean isSelected) {
		nameView.setText(data.name);
		codeView.setText(context.getString(com.calbevel.doctor.R.string.coupon_item_code, data.code));

		// Colour and text are decided separately, so a coupon with under three days left gets the
		// second colour, and so does an already expired one.
		if (hasMoreThanThreeDaysLeft(data.expire_time * 1000L)) {
			timeView.setTextColor(getResources().getColor(com.calbevel.doctor.R.color.text_color_535353));
		} else {
			timeView.setTextColor(getResources().getColor(com.calbevel.doctor.R.color.text_color_fd5234));
		}

		// An expire_time at or before now shows the expired string instead of a formatted date;
		// for example, an expire_time of 100 is compared as 100,000 ms.
		if (data.expire_time * 1000L <= System.currentTimeMillis()) {
			timeView.setText(com.calbevel.doctor.R.string.coupon_expired);
		} else {
			timeView.setText(context.getString(com.calbevel.doctor.R.string.coupon_item_time,
					Util.getFormatTime(context, data.expire_time * 1000L)));
		}
		// The selected flag only changes the background drawable of the outer item view.
		itemView.setBackgroundResource(
				isSelected ? com.calbevel.doctor.R.drawable.ticket_choose : com.calbevel.doctor.R.drawable.ticket_normal);
	}

	public void setData(GetCouponsData.CouponsItemData data) {
		bindData(data, false);
	}
}
