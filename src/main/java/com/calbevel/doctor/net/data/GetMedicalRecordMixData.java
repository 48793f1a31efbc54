/*
 * Request for one person's combined record, keyed by to_uid and the is_dp_relation flag, with
 * getResponseDataClass naming MedicalRecordMix as the reply type. MedicalRecordMix gathers profile
 * fields, account sub-objects, finger blood data, pressure readings, a medicine plan, a case
 * record list and consult state into one object. The nested Serializable holders carry its arrays
 * of readings and plan entries.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

import java.io.Serializable;

public class GetMedicalRecordMixData extends BaseRequestData {

	public String to_uid;
	public boolean is_dp_relation;
	public GetMedicalRecordMixData() {
	}

	@Override
	public Class getResponseDataClass() {
		return MedicalRecordMix.class;
	}

	public static class MedicalRecordMix extends BaseResponseData {
		public String uid;
		public String nick_name;
		public String head;
		public String real_name;
		public String true_real_name;
		public int body_weight;
		public int body_height;
		public int sex;
		/**
		 * Age keeps -1 whenever no value is assigned over it, unlike PatientItemData in
		 * GetMyPatientListData, which starts at 1000.
		 */
		public int age = -1;
		/**
		 * dm_info and blood start as fresh objects, so they are non-null unless null is assigned
		 * over them. visit_info, blood_pressure, medicine_solution, record_list and consult_info
		 * start null.
		 */
		public AccountInfo.DMInfo dm_info = new AccountInfo.DMInfo();
		public AccountInfo.VisitInfo visit_info;
		public BloodPressure blood_pressure;
		public GetFingerBloodRecordData.FingerBloodRecordDataItemDay blood = new GetFingerBloodRecordData.FingerBloodRecordDataItemDay();
		public MedicineSolution medicine_solution;
		public GetMedicalCaseRecordListData.MedicalCaseRecordListDataItem[] record_list;
		public String patient_type;
		public boolean is_dp_relation;
		public String bmi;
		public ConsultInfo consult_info;
	}

	public static class ConsultInfo implements Serializable {
		private static final long serialVersionUID = 251464755646462963L;
		public String easemob_group_id;
		public String group_id;
		public int consult_state;
	}

	public static class BloodPressure implements  Serializable {
		public Pressure[] record_list;

		public static class Pressure {
			public String record_id;
			public int high_pressure;
			public int low_pressure;
			public int heart_rate;
			public String remarks;
			public long record_time;
			public long edit_time;
		}
	}

	public static class MedicineSolution implements Serializable{
		public Solution[] record_list;
		
		public static class Solution {
			public String record_id;
			public String name;
			public String format;
			public String remarks;
			public int cycle;
			public int times;
			/**
			 * Each EatSpan is one dose entry with its own dose, unit, time and alarm fields;
			 * is_alarm is an int, not a boolean.
			 */
			public EatSpan[] eat_span;
			public long start_time;
			public long edit_time;
			public String category;
			
			public static class EatSpan {
				public int eat_dose;
				public String eat_dose_unit;
				public long eat_time;
				public int is_alarm;
				public String alarm_id;

			}
		}
	}
}
