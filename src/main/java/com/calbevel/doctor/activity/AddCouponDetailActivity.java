/*
 * Shows the coupons added during this session and holds them in a static list that
 * AddCouponsActivity reads and appends to. The list outlives any single screen until clearCoupons
 * is called. The screen shows a count header, the coupon rows and a footer with the coupon rules,
 * and it can open the full rules in a browser.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.CouponsListAdapter;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.net.data.GetCouponsData;
import com.calbevel.widget.CommonBackTitle;

import java.util.ArrayList;

public class AddCouponDetailActivity extends BaseNetActivity {

	/**
	 * Shared by every instance of this screen and by AddCouponsActivity through the static methods
	 * below.
	 */
	private static ArrayList coupons = new ArrayList();

	private ListView couponList;
	private CouponsListAdapter couponAdapter;

	public static void addCoupon(GetCouponsData.CouponsItemData couponData) {
		coupons.add(couponData);
	}

	public static ArrayList getCoupons() {
		// Returns a new list holding the same coupon objects, so adding to or removing from the
		// copy leaves the shared list unchanged.
		return new ArrayList(coupons);
	}

	public static void clearCoupons() {
		coupons.clear();
	}

	/**
	 * Whether a coupon with this code is in the list.
	 */
	static boolean containsCode(ArrayList list, String code) {
		// Linear scan that casts each element to CouponsItemData and compares codes. An empty list
		// returns false.
		for (Object coupon : list) {
			if (((GetCouponsData.CouponsItemData) coupon).code.equals(code)) {
				return true;
			}
		}
		return false;
	}

	private void initTitle() {
		CommonBackTitle title = (CommonBackTitle) findViewById(R.id.add_coupons_detail_title);
		title.setLeftText(R.string.back);
		title.setCenterText(R.string.add_coupons_detail_title);
	}

	private void initList() {
		couponList = (ListView) findViewById(R.id.add_coupons_detail_list);
		View headerView = View.inflate(this, R.layout.add_coupons_detail_header, null);
		TextView countText = (TextView) headerView.findViewById(R.id.add_coupons_detail_count);
		// The count is fixed when the header is built. Coupons added later do not update it.
		countText.setText(String.valueOf(coupons.size()));
		couponList.addHeaderView(headerView);
		View footerView = View.inflate(this, R.layout.add_coupons_detail_footer, null);
		TextView infoText = (TextView) footerView.findViewById(R.id.add_coupons_detail_rule_info);
		infoText.setText(Preferences.getInstance().getCouponReadme());
		footerView.setOnClickListener(new AddCouponDetailClickListener(this));
		couponList.addFooterView(footerView);
		couponAdapter = new CouponsListAdapter(this);
		couponList.setAdapter(couponAdapter);
		// The adapter gets the shared list itself, not a copy.
		couponAdapter.setItems(coupons);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so it is already in place if the base class reads it
		// there.
		pageName = "AddCouponDetailActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_coupon_detail);
		initTitle();
		initList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onDone(View v) {
		finish();
	}

	public void onShowDetail(View v) {
		Intent intent = new Intent(this, BrowserActivity.class);
		intent.putExtra("browser.url", Preferences.getInstance().getCouponReadmeUrl());
		// The rules page is opened with sharing turned off.
		intent.putExtra("browser.sharable", false);
		startActivity(intent);
	}

}
