/*
 * A medical case record with a visit date, hospital, case type, server record id and list of
 * images. The constructor builds it from a server list item: it wraps each URL as a network image
 * and turns the visit time from seconds into a Date. Access to the image list is synchronized.
 * getAllImages returns a copy, while getImages returns the live list. getRecordInfo and
 * getRecordType turn the fields into display text.
 */
package com.calbevel.doctor.data;

import android.content.Context;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetMedicalCaseRecordListData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MedicalCaseRecord {

	/**
	 * CASE_TYPE_NONE is the default type and maps to empty text in getRecordType.
	 */
	public static final int CASE_TYPE_NONE = 0;
	public static final int CASE_TYPE_SHEET = 1;
	public static final int CASE_TYPE_RECIPE = 2;
	public static final int CASE_TYPE_CGM = 3;
	public static final int CASE_TYPE_FILM = 4;
	public static final int CASE_TYPE_PATHOLOGY = 5;

	private Date date;
	private String hospital;
	private int id;
	private int type = 0;
	private String recordID;

	private long uid;
	private List<MedicalCaseImageRecord> images = new ArrayList<MedicalCaseImageRecord>();

	/**
	 * item.regular and its URL list must not be null. The 1000L factor makes the multiplication
	 * use long arithmetic, so 1,500,000,000 seconds becomes 1,500,000,000,000 ms without wrapping.
	 */
	public MedicalCaseRecord(GetMedicalCaseRecordListData.MedicalCaseRecordListDataItem item) {
		List<MedicalCaseImageRecord> imageRecords = new ArrayList<MedicalCaseImageRecord>();
		for (String url : item.regular.record_url) {
			MedicalCaseImageRecord imageRecord = new MedicalCaseImageRecord();
			imageRecord.setNetImage(url);
			imageRecords.add(imageRecord);
		}
		setRecordID(item.regular.record_id);
		setDate(new Date(item.regular.visiting_time * 1000L));
		setHospital(item.regular.hospital);
		setType(item.record_type);

		setImages(imageRecords);
	}

	public synchronized void addImageRecord(MedicalCaseImageRecord record) {
		images.add(record);
	}

	public synchronized void clearImageRecord() {
		images.clear();
	}

	/**
	 * A snapshot copy: later changes to the record do not affect it, and changes to it do not
	 * affect the record.
	 */
	public synchronized List<MedicalCaseImageRecord> getAllImages() {
		return new ArrayList<MedicalCaseImageRecord>(images);
	}

	public Date getDate() {
		return date;
	}

	public String getHospital() {
		return hospital;
	}

	/**
	 * The internal list itself, unlike getAllImages.
	 */
	public synchronized List<MedicalCaseImageRecord> getImages() {
		return images;
	}

	public String getRecordID() {
		return recordID;
	}

	/**
	 * date must be set before this is called, or the Calendar call fails. One is added to
	 * Calendar.MONTH because it counts from 0, so the third month is passed as 3. A null hospital
	 * prints as empty.
	 */
	public String getRecordInfo(Context context) {
		StringBuilder stringBuilder = new StringBuilder();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		String dateStr = context.getString(R.string.record_case_date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
		stringBuilder.append(dateStr).append("  ").append(hospital != null ? hospital : "");
		return stringBuilder.toString();
	}

	/**
	 * Any type outside 1–5 gives an empty string.
	 */
	public String getRecordType(Context context) {
		if (type == CASE_TYPE_SHEET) {
			return context.getString(R.string.record_case_case_type_sheet);
		} else if (type == CASE_TYPE_RECIPE) {
			return context.getString(R.string.record_case_case_type_recipe);
		} else if (type == CASE_TYPE_CGM) {
			return context.getString(R.string.record_case_case_type_cgm);
		} else if (type == CASE_TYPE_FILM) {
			return context.getString(R.string.record_case_case_type_film);
		} else if (type == CASE_TYPE_PATHOLOGY) {
			return context.getString(R.string.record_case_case_type_pathology);
		}
		return "";
	}

	public int getType() {
		return type;
	}

	public long getUid() {
		return uid;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public void setID(int id) {
		this.id = id;
	}

	/**
	 * Clears and refills the existing list, so callers holding it from getImages see the new
	 * images.
	 */
	public synchronized void setImages(List<MedicalCaseImageRecord> images) {
		this.images.clear();
		this.images.addAll(images);
	}

	public void setRecordID(String recordID) {
		this.recordID = recordID;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("MedicalCaseRecord\t").append("uid : " + uid).append(",\tid : ").append(id).append(", hospital : ").append(hospital)
			.append(", date : ").append(date).append(", type : ").append(type).append(", recordid : ").append(recordID);
		for (MedicalCaseImageRecord record : images) {
			stringBuilder.append(record.toString());
		}
		return stringBuilder.toString();
	}
}
