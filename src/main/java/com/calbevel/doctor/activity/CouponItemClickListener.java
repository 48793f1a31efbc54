/*
 * Handles taps on coupon rows: an expired coupon only shows a toast, while a valid one changes the
 * adapter's selection and the total is recomputed.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetCouponsData;
import com.calbevel.widget.ToastUtils;

class CouponItemClickListener implements AdapterView.OnItemClickListener {

	final SelectCouponActivity activity;

	CouponItemClickListener(SelectCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GetCouponsData.CouponsItemData coupon = (GetCouponsData.CouponsItemData) activity.adapter
				.getItem(position);
		// expire_time is in seconds and is scaled to milliseconds for the comparison; an
		// expire_time of 5 is compared as 5000 ms.
		if (System.currentTimeMillis() > coupon.expire_time * 1000L) {
			ToastUtils.showToastResource(activity, R.string.coupon_expired,
					Toast.LENGTH_SHORT).show();
		} else {
			// The previous state is read before clearSelection wipes it; otherwise a second tap on
			// the selected coupon would select it again instead of leaving none selected.
			if (2 == activity.type || 3 == activity.type
					|| activity.type == 0) {
				// 单选：清除其他选择后切换当前优惠券
				boolean checked = activity.adapter.isSelected(position);
				activity.adapter.clearSelection();
				if (!checked) {
					activity.adapter.select(position);
				} else {
					activity.adapter.deselect(position);
				}
			} else {
				// Any other type allows several coupons at once, each tap flipping only this row.
				activity.adapter.toggleSelection(position);
			}
			activity.updateTotal();
		}
	}

}
