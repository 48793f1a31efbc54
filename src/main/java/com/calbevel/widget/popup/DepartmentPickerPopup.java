/*
 * Two-wheel popup for picking a primary and then a secondary department. The constructor inflates
 * the layout, wires the cancel and ok views and prepares the wheels; initWheels, called later by
 * DepartmentPicker, fills the primary wheel and the matching secondary wheel. Wheel clicks and
 * finished scrolls update primaryIndex and secondaryIndex, a new primary rebuilds the secondary
 * wheel, and ok writes the chosen name to the owner's TextView.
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

class DepartmentPickerPopup extends ContentPopup {
	final DepartmentPicker owner;

	private Context context;
	AbstractWheel primaryWheel;
	AbstractWheel secondaryWheel;
	/**
	 * Working selection, changed by the wheel listeners and read by PickerClickListener when ok is
	 * pressed.
	 */
	int primaryIndex;
	int secondaryIndex;
	private View contentView;
	TextView cancelView;
	private TextView titleView;
	TextView okView;

	public DepartmentPickerPopup(DepartmentPicker owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.contentView = inflater.inflate(R.layout.double_timer_picker_popup_view, null);
		setContentView(this.contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setAnimationStyle(R.style.SelectorPopupAnim);

		bindViews();
		setupWheels();
	}

	/**
	 * Field initializers run before the constructor body, so these listeners exist when bindViews
	 * and setupWheels attach them.
	 */
	OnWheelClickedListener changeListener = new WheelChangeListener(this);
	OnWheelScrollListener stopListener = new WheelScrollListener(this);

	final void setSelectedText(String text) {
		// Nothing happens when the owner was given no TextView.
		if (this.owner.departmentView != null) {
			this.owner.departmentView.setText(text);
			this.owner.departmentView.setTag(text);
		}
	}

	// update second wheel content. Triggered by first wheel
	final void updateSecondaryWheel() {
		// Empty names stay null but keep their slot, so wheel positions still equal
		// secondary_department indexes.
		String[] texts = new String[this.owner.departments[this.primaryIndex].secondary_department.length];

		for (int i = 0; i < texts.length; i++) {
			String deptName = owner.departments[this.primaryIndex].secondary_department[i];
			if (!Util.isEmpty(deptName)) {
				texts[i] = deptName;
			}
		}

		ArrayWheelAdapter<String> timeAdapter = new ArrayWheelAdapter<String>(this.context, texts);
		secondaryWheel.setViewAdapter(timeAdapter);
		// Only the wheel is reset to 0; callers reset secondaryIndex themselves.
		secondaryWheel.setCurrentItem(0);
	}

	private View.OnClickListener clickListener = new PickerClickListener(this);

	private void bindViews() {
		this.cancelView = (TextView) this.contentView.findViewById(R.id.picker_popup_cancel);
		this.cancelView.setOnClickListener(this.clickListener);
		this.okView = (TextView) this.contentView.findViewById(R.id.picker_popup_ok);
		this.okView.setOnClickListener(this.clickListener);
		this.titleView = (TextView) this.contentView.findViewById(R.id.picker_popup_title);
		// Placeholder title, replaced by owner.title once initWheels runs.
		this.titleView.setText(R.string.select_time);
	}

	@Override
	public void refresh() {

	}

	public void initWheels() {
		this.titleView.setText(this.owner.title);

		// prepare primary pickers
		String[] texts = new String[this.owner.departments.length];

		for (int i = 0; i < texts.length; i++) {
			texts[i] = owner.departments[i].primary_department;
		}

		// start from the owner's current selection
		this.primaryIndex = owner.primaryIndex;
		this.secondaryIndex = owner.secondaryIndex;

		ArrayWheelAdapter<String> adapterPrimary = new ArrayWheelAdapter<String>(this.context, texts);
		this.primaryWheel.setViewAdapter(adapterPrimary);

		// Must run before the secondary setCurrentItem below, because it resets that wheel to 0.
		updateSecondaryWheel();

		// no loop
		this.primaryWheel.setCyclic(false);
		// Cyclic mode set in setupWheels is turned off here, so both wheels end non-cyclic.
		this.secondaryWheel.setCyclic(false);

		this.primaryWheel.setCurrentItem(owner.primaryIndex);
		this.secondaryWheel.setCurrentItem(owner.secondaryIndex);
	}

	public void setupWheels() {
		this.primaryWheel = (AbstractWheel) this.contentView.findViewById(R.id.double_picker_popup_wheel1);
		this.secondaryWheel = (AbstractWheel) this.contentView.findViewById(R.id.double_picker_popup_wheel2);

		this.primaryWheel.setCyclic(true);
		this.primaryWheel.setVisibleItems(5);
		this.primaryWheel.addScrollingListener(this.stopListener);
		this.primaryWheel.addClickingListener(this.changeListener);
		this.secondaryWheel.setCyclic(true);
		this.secondaryWheel.setVisibleItems(5);
		this.secondaryWheel.addScrollingListener(this.stopListener);
		this.secondaryWheel.addClickingListener(this.changeListener);

		{
			// The two side wheels get five blank rows each and five visible items; no listeners
			// are attached to them.
			String[] texts = { "", "", "", "", "" };
			AbstractWheel wheel = (AbstractWheel) this.contentView.findViewById(R.id.time_picker_popup_wheel_left);
			ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this.context, texts);
			wheel.setViewAdapter(adapter);
			wheel.setVisibleItems(5);
			wheel = (AbstractWheel) this.contentView.findViewById(R.id.time_picker_popup_wheel_right);
			adapter = new ArrayWheelAdapter<String>(this.context, texts);
			wheel.setViewAdapter(adapter);
			wheel.setVisibleItems(5);
		}
	}
}
