/*
 * Multi-wheel date and time panel for a TimePicker. fieldMask picks the wheels: bit 1 year, 2
 * month, 4 day, 8 hour, 0x10 a colon, 0x20 minute, so 0x07 shows a date and 0x38 a time. Wheels
 * for clear bits stay null, and both the OK handler and updateDayWheel skip them. setupWheels
 * places each wheel from initialMillis, the listeners rebuild the day list when the month changes,
 * and TimePickerClickListener reads the wheel indexes into selectedTime.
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
import com.calbevel.doctor.util.CalendarUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
 * 时间选择器
 */
class TimePickerPanel extends ContentPopup {
	Context context;
	private long initialMillis;
	private View contentView;
	private byte fieldMask = 0;
	private TextView titleView;
	TextView cancelButton;
	TextView okButton;
	// 年、月、日、时、分選擇輪
	AbstractWheel yearWheel;
	AbstractWheel monthWheel;
	AbstractWheel dayWheel;
	AbstractWheel hourWheel;
	private AbstractWheel colonWheel;
	AbstractWheel minuteWheel;
	// 选中的时间
	Calendar selectedTime;
	final TimePicker owner;

	/*
	 * @param initialTime: 初始化显示时间
	 */
	public TimePickerPanel(TimePicker owner, Context context, byte fieldMask, long initialTime) {
		this.owner = owner;
		this.context = context;
		this.fieldMask = fieldMask;
		// Created once and changed in place on each OK, so the callback receives this same object
		// every time.
		this.selectedTime = Calendar.getInstance();

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.time_picker_popup_view, null);

		// Zero means no initial time was given, so the current time is shown instead.
		if (initialTime == 0) {
			initialMillis = System.currentTimeMillis();
		} else {
			initialMillis = initialTime;
		}

		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setAnimationStyle(R.style.SelectorPopupAnim);

		bindViews();
		// bindViews and setupWheels use the listener fields, which are initialised before this
		// body runs.
		setupWheels();
	}

	final void updateDayWheel(AbstractWheel selectedWheel) {
		// Needs both wheels; with either bit clear, the day list is left as it is.
		if (dayWheel == null || monthWheel == null) {
			return;
		}
		// Only a month change rebuilds the day list, from the month index alone; the day wheel's
		// current item is not reset.
		if (selectedWheel == monthWheel) {
			ArrayWheelAdapter adapter = new ArrayWheelAdapter(context,
					CalendarUtil.getDaysOfMonth(monthWheel.getCurrentItem()));
			dayWheel.setViewAdapter(adapter);
		}
	}

	private void bindViews() {
		cancelButton = (TextView) contentView.findViewById(R.id.picker_popup_cancel);
		cancelButton.setOnClickListener(clickListener);
		okButton = (TextView) contentView.findViewById(R.id.picker_popup_ok);
		okButton.setOnClickListener(clickListener);
		titleView = (TextView) contentView.findViewById(R.id.picker_popup_title);
		titleView.setText(R.string.select_time);
	}

	@Override
	public void refresh() {
	}

	/*
	 * 通过时间戳确定需要展示的年月日时分
	 */
	public void setupWheels() {
		// Read in the default locale from initialMillis; each wheel's starting position comes from
		// this calendar.
		Calendar startCalendar = Calendar.getInstance(Locale.getDefault());
		startCalendar.setTime(new Date(initialMillis));

		if ((fieldMask & 1) == 1) {
			yearWheel = (AbstractWheel) contentView.findViewById(R.id.time_picker_popup_wheel_year);
			yearWheel.setVisibility(View.VISIBLE);
			String[] yearsTillNow = CalendarUtil.getYearsTillNow(false);
			yearWheel.setCyclic(true);
			yearWheel.setViewAdapter(new ArrayWheelAdapter(context, yearsTillNow));
			yearWheel.setVisibleItems(5);
			yearWheel.addScrollingListener(scrollStateListener);
            yearWheel.addClickingListener(itemClickListener);
			// Treats the last entry as the current year and counts back by the year difference,
			// then clamps to the list. Example: 51 entries and a start three years ago give 50 - 3
			// = 47; a start in a future year gives 51, clamped to 50; a start before the list
			// gives a negative index, clamped to 0.
			int yearIndex = yearsTillNow.length - 1
					- (Calendar.getInstance().get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR));
			yearWheel.setCurrentItem(Math.max(0, Math.min(yearsTillNow.length - 1, yearIndex)));
		}
		if ((fieldMask & 2) == 2) {
			monthWheel = (AbstractWheel) contentView.findViewById(R.id.time_picker_popup_wheel_month);
			monthWheel.setVisibility(View.VISIBLE);
			monthWheel.setCyclic(true);
			monthWheel.setViewAdapter(new ArrayWheelAdapter(context, CalendarUtil.TIME_MONTHS));
			monthWheel.setVisibleItems(5);
			monthWheel.addScrollingListener(scrollStateListener);
            monthWheel.addClickingListener(itemClickListener);
			// Calendar months are zero-based, so the month maps straight to an index.
			monthWheel.setCurrentItem(startCalendar.get(Calendar.MONTH));
		}
		if ((fieldMask & 4) == 4) {
			dayWheel = (AbstractWheel) contentView.findViewById(R.id.time_picker_popup_wheel_day);
			dayWheel.setVisibility(View.VISIBLE);
			dayWheel.setViewAdapter(new ArrayWheelAdapter(context, CalendarUtil.TIME_DAYS));
			// Passing monthWheel makes updateDayWheel treat the month as changed and swap
			// TIME_DAYS for the chosen month's days, which relies on the month block above having
			// run already. Without a month wheel, TIME_DAYS stays.
			updateDayWheel(monthWheel);
			dayWheel.setCyclic(true);
			dayWheel.setVisibleItems(5);
			dayWheel.addScrollingListener(scrollStateListener);
            dayWheel.addClickingListener(itemClickListener);
			// The day of month is one-based, so index 0 is day 1.
			dayWheel.setCurrentItem(startCalendar.get(Calendar.DAY_OF_MONTH) - 1);
		}
		if ((fieldMask & 8) == 8) {
			hourWheel = (AbstractWheel) contentView.findViewById(R.id.time_picker_popup_wheel_hour);
			hourWheel.setVisibility(View.VISIBLE);
			hourWheel.setViewAdapter(new ArrayWheelAdapter(context, CalendarUtil.TIME_HOURS));
			hourWheel.setCyclic(true);
			hourWheel.setVisibleItems(5);
			hourWheel.addScrollingListener(scrollStateListener);
            hourWheel.addClickingListener(itemClickListener);
			// HOUR_OF_DAY runs from 0 to 23 and is used directly as the index.
			hourWheel.setCurrentItem(startCalendar.get(Calendar.HOUR_OF_DAY));
		}
		if ((fieldMask & 0x10) == 0x10) {
			colonWheel = (AbstractWheel) contentView.findViewById(R.id.time_picker_popup_wheel_colon);
			// A disabled one-item wheel that only shows the separator; it has no field in the
			// result.
			colonWheel.setEnabled(false);
			colonWheel.setVisibility(View.VISIBLE);
			colonWheel.setViewAdapter(new ArrayWheelAdapter(context, new String[] { ":" }));
			colonWheel.setVisibleItems(5);
			colonWheel.addScrollingListener(scrollStateListener);
            colonWheel.addClickingListener(itemClickListener);
		}
		if ((fieldMask & 0x20) == 0x20) {
			minuteWheel = (AbstractWheel) contentView.findViewById(R.id.time_picker_popup_wheel_minute);
			minuteWheel.setVisibility(View.VISIBLE);
			minuteWheel.setViewAdapter(new ArrayWheelAdapter(context, CalendarUtil.TIME_MINUTES));
			minuteWheel.setCyclic(true);
			minuteWheel.setVisibleItems(5);
			minuteWheel.addScrollingListener(scrollStateListener);
            minuteWheel.addClickingListener(itemClickListener);
			// MINUTE, 0 to 59, is used directly as the index.
			minuteWheel.setCurrentItem(startCalendar.get(Calendar.MINUTE));
		}
		// The side wheels hold one empty item each and, unlike the others, do not depend on any
		// bit.
		String names[] = { "" };
        AbstractWheel leftWheel = (AbstractWheel) contentView.findViewById(R.id.time_picker_popup_wheel_left);
        leftWheel.setViewAdapter(new ArrayWheelAdapter(context, names));
        leftWheel.setVisibleItems(5);

        AbstractWheel rightWheel = (AbstractWheel) contentView.findViewById(R.id.time_picker_popup_wheel_right);
        rightWheel.setViewAdapter(new ArrayWheelAdapter(context, names));
        rightWheel.setVisibleItems(5);
	}
	
	/**
	 * One listener of each kind is shared by all wheels; they tell wheels apart by identity, as
	 * updateDayWheel does with monthWheel.
	 */
	OnWheelScrollListener scrollStateListener = new WheelScrollStateListener(this);
	OnWheelClickedListener itemClickListener = new WheelItemListener(this);
	private View.OnClickListener clickListener = new TimePickerClickListener(this);
}
