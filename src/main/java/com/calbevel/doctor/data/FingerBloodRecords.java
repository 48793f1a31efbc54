/*
 * Holds one day's finger blood readings for a user. Records arrive from a server day item through
 * handleFingerBloodRequest or through addRecord. They are kept in one list guarded by the instance
 * lock. getAllRecords returns one entry per default time slot, fills gaps with empty placeholders
 * and then appends other types. getAllValideRecords keeps only nonzero readings in the same order.
 * getNextType suggests the index for the next entry, based on the latest reading or the hour of
 * day.
 */
package com.calbevel.doctor.data;

import com.calbevel.doctor.R;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.net.data.GetFingerBloodRecordData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FingerBloodRecords {

	/**
	 * Slot names are loaded from resources when the class is first loaded, so the application
	 * context must already exist by then. Their order defines the slot indices used across this
	 * class and FingerBloodRecordsData.
	 */
	public static String[] DEFAULT_TIME = SMTApplication.getAppContext().getResources().getStringArray(R.array.record_finger_blood_timestamp);
	private int id;
	private long uid;
	private Date date;
	protected boolean isDefault = false;

	private List<FingerBloodRecordsData> mRecords = new ArrayList<FingerBloodRecordsData>();

	public synchronized void addRecord(FingerBloodRecordsData record) {
		mRecords.add(record);
	}

	/**
	 * The first pass collects records whose type is no default slot. The second pass adds, for
	 * each slot, the first matching record, or else a placeholder with value 0 dated to this day.
	 * Example with slots [A, B, C] and records B=5.2 and X=6.0: the result is [placeholder A, B,
	 * placeholder C, X]. A second record for the same slot is left out.
	 */
	public synchronized List<FingerBloodRecordsData> getAllRecords() {
		List<FingerBloodRecordsData> recordsData = new ArrayList<FingerBloodRecordsData>();
		List<FingerBloodRecordsData> customData = new ArrayList<FingerBloodRecordsData>();

		for (FingerBloodRecordsData bloodRecordsData : mRecords) {
			boolean flag = true;
			for (String s : DEFAULT_TIME) {
				if (s.equals(bloodRecordsData.getType())) {
					flag = false;
					break;
				}
			}
			if (flag) {
				customData.add(bloodRecordsData);
			}
		}

		for (String s : DEFAULT_TIME) {
			boolean flag = false;

			for (FingerBloodRecordsData bloodRecordsData : mRecords) {
				if (s.equals(bloodRecordsData.getType())) {
					flag = true;
					recordsData.add(bloodRecordsData);
					break;
				}
			}

			if (!flag) {
				recordsData.add(new FingerBloodRecordsData(s, getDate()));
			}
		}

		recordsData.addAll(customData);
		return recordsData;
	}

	/**
	 * 排序后的所有有效记录
	 */
	public synchronized List<FingerBloodRecordsData> getAllValideRecords() {
		List<FingerBloodRecordsData> recordsData = new ArrayList<FingerBloodRecordsData>();
		List<FingerBloodRecordsData> customData = new ArrayList<FingerBloodRecordsData>();

		for (FingerBloodRecordsData bloodRecordsData : mRecords) {
			boolean flag = true;
			for (String s : DEFAULT_TIME) {
				if (bloodRecordsData.getData() != 0 && s.equals(bloodRecordsData.getType())) {
					flag = false;
					break;
				}
			}
			if (flag && bloodRecordsData.getData() != 0) {
				customData.add(bloodRecordsData);
			}
		}

		for (String s : DEFAULT_TIME) {
			for (FingerBloodRecordsData bloodRecordsData : mRecords) {
				if (bloodRecordsData.getData() != 0 && s.equals(bloodRecordsData.getType())) {
					recordsData.add(bloodRecordsData);
					break;
				}
			}

		}

		recordsData.addAll(customData);
		return recordsData;
	}

	public Date getDate() {
		return date;
	}

	public int getID() {
		return id;
	}

	/**
	 * Finds the latest nonzero reading; because the comparison is >=, a tie goes to the later list
	 * position. When there is none, or it is older than 9,000,000 ms (2.5 hours), the index is
	 * chosen by hour: before 5 gives the list size, 5–8 gives 0, 9–10 gives 1, and so on up to
	 * 21–23, which gives 6. Otherwise the next list index is returned, or the list size once the
	 * latest is at index 6 or later. Example: a reading at index 2 taken one hour ago gives 3.
	 */
	public synchronized int getNextType() {
		long lastTime = 0;
		int lastIndex = -1;
		for (int i = 0; i < mRecords.size(); i++) {
			FingerBloodRecordsData data = mRecords.get(i);
			if (data.getData() != 0 && data.getDate().getTime() >= lastTime) {
				lastTime = data.getDate().getTime();
				lastIndex = i;
			}
		}

		Calendar calender = Calendar.getInstance();
		if (lastIndex == -1 || lastTime <= calender.getTimeInMillis() - 9 * 1000 * 1000) {
			int id = calender.get(Calendar.HOUR_OF_DAY);
			if (id < 5) {
				lastIndex = mRecords.size();
			} else if (id < 9) {
				lastIndex = 0;
			} else if (id < 11) {
				lastIndex = 1;
			} else if (id < 13) {
				lastIndex = 2;
			} else if (id < 16) {
				lastIndex = 3;
			} else if (id < 19) {
				lastIndex = 4;
			} else if (id < 21) {
				lastIndex = 5;
			} else if (id < 24) {
				lastIndex = 6;
			} else {
				lastIndex = 0;
			}
		} else {
			if (lastIndex >= 6) {
				lastIndex = mRecords.size();
			} else {
				lastIndex = lastIndex + 1;
			}
		}

		return lastIndex;
	}

	public long getUid() {
		return uid;
	}

	/**
	 * Returns the internal list itself, so changes made through it change this object.
	 */
	public synchronized List<FingerBloodRecordsData> getmRecords() {
		return mRecords;
	}

	/**
	 * Server times are in seconds and are multiplied into milliseconds. A value that fails to
	 * parse stays 0, and zero values are skipped. A null day or a null list adds nothing.
	 */
	public void handleFingerBloodRequest(GetFingerBloodRecordData.FingerBloodRecordDataItemDay itemDay) {
		if (itemDay != null && itemDay.record_list != null) {
			for (GetFingerBloodRecordData.FingerBloodRecordDataItem item : itemDay.record_list) {
				float value = 0;
				try {
					value = Float.parseFloat(item.value);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (value != 0) {
					Date date = new Date(((long)item.time) * 1000);
					FingerBloodRecordsData data = new FingerBloodRecordsData(item.type, date);
					data.setData(value);
					data.setRecordID(item.id);
					data.setInfo(item.remarks);
					addRecord(data);
				}
			}
		}
	}

	/**
	 * Placeholders carry value 0, so they never count as records here.
	 */
	public boolean hasRecord() {
		for (FingerBloodRecordsData data : mRecords) {
			if (data.getData() != 0) {
				return true;
			}
		}
		return false;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public FingerBloodRecords(long date) {
		this.date = new Date(date);
	}

	public synchronized void removeRecord(FingerBloodRecordsData record) {
		mRecords.remove(record);
	}

	/**
	 * Compares year, month and day of month in the local time zone and ignores the time of day; a
	 * null argument gives false.
	 */
	public boolean sameDate(Date date) {
		if (date == null) {
			return false;
		}
		if (this.date.getYear() == date.getYear() && this.date.getMonth() == date.getMonth() && this.date.getDate() == date.getDate()) {
			return true;
		}
		return false;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public void setID(int id) {
		this.id = id;
	}

	public void setStatus(int status) {

	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	/**
	 * Copies into the existing list, so references obtained earlier from getmRecords see the new
	 * contents.
	 */
	public synchronized void setmRecords(List<FingerBloodRecordsData> mRecords) {
		this.mRecords.clear();
		this.mRecords.addAll(mRecords);
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("uid : " + uid).append(", id : " + getID()).append(", date : " + date).append(", isDefault : " + isDefault + "\n");
		for (FingerBloodRecordsData bloodRecordsData : mRecords) {
			stringBuilder.append("record : ").append(bloodRecordsData.toString()).append("\n");
		}
		return stringBuilder.toString();
	}
}
