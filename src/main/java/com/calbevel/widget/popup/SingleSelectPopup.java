/*
 * Single-wheel picker content for a CategoryPicker. The constructor inflates the layout, wires the
 * buttons and configures the wheels, and the owner then calls fillData to load its options and
 * preselect one. Scrolls and taps on the wheel update selectedIndex, which
 * SingleSelectClickListener reads on OK to fill the target view.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelClickedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.calbevel.doctor.R;
import com.calbevel.doctor.util.Util;

class SingleSelectPopup extends ContentPopup {
	private Context context;
	private View contentView;
	TextView cancelButton;
	TextView okButton;
	private TextView titleView;
	private AbstractWheel pickerWheel;
	private boolean cyclic;
	String unit;
	/**
	 * Index into owner.options of the option OK will write; set first by fillData, then by the
	 * scroll and click listeners.
	 */
	int selectedIndex;
	final CategoryPicker owner;
	
	public SingleSelectPopup(CategoryPicker owner, Context context, boolean cyclic, String unit) {
		this.owner = owner;
		this.context = context;
		this.cyclic = cyclic;
		this.unit = unit;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.single_picker_popup_view, null);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setAnimationStyle(R.style.SelectorPopupAnim);

		bindViews();
		setupWheels();
	}

	@Override
	public void refresh() {
	}

	private void bindViews() {
		cancelButton = (TextView) contentView.findViewById(R.id.picker_popup_cancel);
		// clickListener is a field initialiser, which runs before this constructor body, so it is
		// already set here; the same holds for the wheel listeners used in setupWheels.
		cancelButton.setOnClickListener(clickListener);
		okButton = (TextView) contentView.findViewById(R.id.picker_popup_ok);
		okButton.setOnClickListener(clickListener);
		titleView = (TextView) contentView.findViewById(R.id.picker_popup_title);
	}

	// 填充
	public void fillData() {
		titleView.setText(owner.title);
		// Defaults to the first option when selectedOption is null or matches nothing; with
		// duplicates the first equal entry wins, so options {"a","b","b"} with "b" give 1.
		int n = 0;
		if (owner.selectedOption != null) {
			for (int i = 0; i < owner.options.length; i++) {
				if (owner.options[i].equals(owner.selectedOption)) {
					n = i;
					break;
				}
			}
		}
		pickerWheel.setViewAdapter(new ArrayWheelAdapter(context, owner.options));

		// Set together with the wheel position so that OK without any scrolling writes the
		// preselected option.
		selectedIndex = n;
		pickerWheel.setCurrentItem(n);
	}

	public void setupWheels() {
		pickerWheel = (AbstractWheel) contentView.findViewById(R.id.single_picker_popup_wheel);
		pickerWheel.setCyclic(cyclic);
        pickerWheel.setVisibleItems(5);// Scroll visible item count amount
        pickerWheel.addScrollingListener(scrollStateListener);
        pickerWheel.addClickingListener(itemClickListener);

		// The side wheels are disabled and hold one empty item each, so they show blank columns
		// with five visible rows, like the main wheel.
		String names[] = { "" };
        AbstractWheel leftWheel = (AbstractWheel) contentView.findViewById(R.id.time_picker_popup_wheel_left);
        leftWheel.setEnabled(false);
        leftWheel.setViewAdapter(new ArrayWheelAdapter(context, names));
        leftWheel.setVisibleItems(5);

        AbstractWheel rightWheel = (AbstractWheel) contentView.findViewById(R.id.time_picker_popup_wheel_right);
        rightWheel.setEnabled(false);
        rightWheel.setViewAdapter(new ArrayWheelAdapter(context, names));
        rightWheel.setVisibleItems(5);
		// A non-empty unit gets its own disabled one-item wheel; otherwise that wheel is taken out
		// of the layout with GONE. A null unit also makes OK write the bare option.
		if (!Util.isEmpty(unit)) {
			AbstractWheel unitWheel = (AbstractWheel) contentView.findViewById(R.id.single_picker_popup_unit_wheel);
			unitWheel.setEnabled(false);
			unitWheel.setViewAdapter(new ArrayWheelAdapter(context, new String[] { unit }));
			unitWheel.setVisibleItems(5);
		} else {
			contentView.findViewById(R.id.single_picker_popup_unit_wheel).setVisibility(View.GONE);
		}
	}
	
	OnWheelClickedListener itemClickListener = new WheelSelectionListener(this);
	OnWheelScrollListener scrollStateListener = new SingleSelectScrollListener(this);
	
	private View.OnClickListener clickListener = new SingleSelectClickListener(this);
}
