/*
 * Lets the user choose how many coupons of each price to send. setData groups the incoming coupons
 * by numeric price, sorts the groups with HongbaoComparator and rebuilds one row per group with a
 * name, a count and an input field. editTexts is kept in the same order as priceGroups, and
 * getSelectedHongbao pairs them by index. One shared text watcher is attached to every field, and
 * the keyboard helpers act on those same fields.
 */
package com.calbevel.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetCouponsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HongbaoListView extends LinearLayout {
	/**
	 * Holds HongbaoGroup entries; their order after sorting sets both the row order and the order
	 * in which codes are joined.
	 */
	private ArrayList priceGroups = new ArrayList();

	/**
	 * Parallel to priceGroups: entry i is the input field of group i.
	 */
	ArrayList editTexts = new ArrayList();

	private InputMethodManager inputMethodManager;

	private TextWatcher textWatcher = new HongbaoSumTextWatcher(this);

	OnValidChangedListener listener;

	public HongbaoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	private void rebuildViews() {
		// Each rebuild drops the old rows and their fields so that the two lists stay aligned.
		removeAllViews();

		editTexts.clear();

		LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		for (HongbaoGroup gp : (ArrayList<HongbaoGroup>) priceGroups) {
			View v = View.inflate(getContext(), R.layout.hongbao_price_item, null);

			TextView name = (TextView) v.findViewById(R.id.hongbao_name);
			name.setText(getContext().getString(R.string.hongbao_list_name, gp.amount));

			TextView count = (TextView) v.findViewById(R.id.hongbao_count);
			count.setText(getContext().getString(R.string.hongbao_list_count, gp.coupons.size()));

			EditText et = (EditText) v.findViewById(R.id.hongbao_txt);
			et.addTextChangedListener(textWatcher);

			editTexts.add(et);

			addView(v, lp);
		}
	}

	public void showKeyboard() {
		// Only the first field gets focus and the keyboard, and with no groups nothing happens.
		if (editTexts.size() > 0) {
			((EditText) editTexts.get(0)).requestFocus();
			inputMethodManager.showSoftInput((View) editTexts.get(0), InputMethodManager.SHOW_FORCED);
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

	public void hideKeyboard() {
		for (EditText edittext : (ArrayList<EditText>) editTexts) {
			// The keyboard is hidden using the window token of whichever field has focus.
			if (edittext.hasFocus()) {
				inputMethodManager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
			}
		}
	}

	public String getSelectedHongbao() throws HongbaoListException {
		StringBuilder result = new StringBuilder();

		for (int i = 0; i < priceGroups.size(); ++i) {
			try {
				HongbaoGroup gp = (HongbaoGroup) priceGroups.get(i);
				EditText et = (EditText) editTexts.get(i);
				// Empty or non-numeric text throws NumberFormatException, which is caught below,
				// so that group adds nothing.
				int selectCount = Integer.parseInt(et.getText().toString());
				// Asking for more than a group holds aborts the whole call with a message that
				// carries the price and the available count; for example, asking for 5 of 3
				// throws.
				if (selectCount > gp.coupons.size()) {
					throw new HongbaoListException(this, getContext().getString(R.string.send_hongbao_error1, gp.amount, gp.coupons.size()));
				}

				// The codes of the first selectCount coupons in each group are joined with commas,
				// so 2 from one group and 1 from another give three codes. A zero or negative
				// count adds nothing.
				for (int index = 0; index < selectCount; ++index) {
					if (result.length() != 0) {
						result.append(",");
					}
					GetCouponsData.CouponsItemData couponsItemData = (GetCouponsData.CouponsItemData) gp.coupons.get(index);
					result.append(couponsItemData.code);
				}
			} catch (NumberFormatException e) {

			} catch (NullPointerException e) {

			}
		}
		return result.toString();
	}

	public void setData(List data) {
		priceGroups.clear();

		// Each coupon joins the first group whose price parses to the same float, so "5" and
		// "5.00" share a group; otherwise it starts a new group keyed by its own price string.
		for (Object o : data) {
			boolean isAdded = false;

			GetCouponsData.CouponsItemData couponsItemData = (GetCouponsData.CouponsItemData) o;

			for (Object o2 : priceGroups) {
				HongbaoGroup hongbaoGroup = (HongbaoGroup) o2;
				try {
					// A null price on either side skips that group, and an unparseable price is
					// caught, so each such coupon ends up in a new group of its own.
					if (hongbaoGroup.amount == null || couponsItemData.price == null) {
						continue;
					}
					float selectCount = Float.parseFloat(couponsItemData.price);
					float amount = Float.parseFloat(hongbaoGroup.amount);
					if (selectCount == amount) {
						hongbaoGroup.addCoupon(couponsItemData);
						isAdded = true;
						break;
					}
				} catch (NumberFormatException e) {

				}
			}

			if (!isAdded) {
				priceGroups.add(new HongbaoGroup(this, couponsItemData.price, couponsItemData));
			}
		}

		// Sorting runs before rebuildViews, so the rows and editTexts follow the sorted order.
		Collections.sort(priceGroups, new HongbaoComparator(this));
		rebuildViews();
	}

	public void setOnHongbaoListener(OnValidChangedListener listener) {
		this.listener = listener;
	}
}
