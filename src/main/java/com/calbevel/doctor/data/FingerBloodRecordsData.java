/*
 * One finger blood reading: a value, a slot type, the reading time, an edit time, a server record
 * id and a remark. A value of 0 means no reading. warning flags out-of-range values, with an upper
 * limit that depends on whether the type is the first default slot.
 */
package com.calbevel.doctor.data;

import com.calbevel.doctor.util.Util;

import java.util.Date;

public class FingerBloodRecordsData {
	public static final float WARNING_VALUE_TOO_LOW = 3.9f;
	public static final float WARNING_VALUE_DEFAULT = 7.8f;
	public static final float WARNING_VALUE_LIMOSIS = 6.1f;
	private float data;
	private Date date;
	private String type;
	private int id;
	private Date editDate;
	private String info;
	private String recordID;
	public FingerBloodRecordsData() {
	}

	/**
	 * editDate starts as a separate copy of date; date must not be null.
	 */
	public FingerBloodRecordsData(String type, Date date) {
		this.type = type;
		this.date = date;
		this.editDate = new Date(date.getTime());
	}

	public float getData() {
		return data;
	}

	public Date getDate() {
		return date;
	}

	public Date getEditDate() {
		return editDate;
	}

	/**
	 * Returns the slot's position in DEFAULT_TIME, or -1 for an empty type or a custom type.
	 */
	public int getFingerBloodTypeID() {
		if (Util.isEmpty(type)) {
			return -1;
		}

		for (int i = 0; i < FingerBloodRecords.DEFAULT_TIME.length; i++) {
			if (type.equals(FingerBloodRecords.DEFAULT_TIME[i])) {
				return i;
			}
		}

		return -1;
	}

	public int getID() {
		return id;
	}

	public String getInfo() {
		return info;
	}

	public String getRecordID() {
		return recordID;
	}

	public String getType() {
		return type;
	}

	/**
	 * Edit times are compared in whole seconds and reading times to the millisecond. Example: edit
	 * times of 10,000 ms and 10,999 ms both give 10 and match.
	 */
	public boolean sameDate(Date date, Date editDate) {
		if (date == null || editDate == null) {
			return false;
		}

		return this.editDate.getTime()/1000 == editDate.getTime()/1000 && this.date.getTime() == date.getTime();
	}

	public void setData(float data) {
		this.data = data;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setEditDate(Date editDate) {
		this.editDate = editDate;
	}

	public void setID(int id) {
		this.id = id;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setRecordID(String recordID) {
		this.recordID = recordID;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Copies every field except id. The Date objects are shared with the source, not copied.
	 */
	public void setValue(FingerBloodRecordsData value) {
		setRecordID(value.recordID);
		setType(value.type);
		setInfo(value.info);
		setData(value.data);
		setDate(value.date);
		setEditDate(value.editDate);
	}

	@Override
	public String toString() {
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("type : ").append(type).append(", info : ").append(info).append(", data : ")
			.append(data).append(", time : ").append(date).append(", id : ").append(getID()).append(", recordID : ").append(recordID)
			.append(", edittiem : ").append(editDate);
		return stringbuilder.toString();
	}

	/**
	 * Any value of 3.9 or below warns, including a placeholder's 0 when its type is set. Above
	 * that, the first slot warns from 6.1 and other types warn from 7.8. Example: 6.5 warns in the
	 * first slot but not in any other.
	 */
	public boolean warning() {
		if (Util.isEmpty(type)) {
			return false;
		} else if (data <= WARNING_VALUE_TOO_LOW) {
			return true;
		} else if (type.equals(FingerBloodRecords.DEFAULT_TIME[0])) {
			return data >= WARNING_VALUE_LIMOSIS;
		} else {
			return data >= WARNING_VALUE_DEFAULT;
		}
	}
}
