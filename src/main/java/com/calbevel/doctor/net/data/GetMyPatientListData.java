/*
 * Request for a page of patients tied to to_uid, paged by page_flag, page_id and page_time; the
 * reply, PatientListData, wraps total_num, hasnext and user_list. Each PatientItemData is
 * Serializable and carries profile fields, consult ids and state, and visit_state.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

import java.io.Serializable;

public class GetMyPatientListData extends BaseRequestData {

	public String to_uid;
	public int page_flag;
	public long page_id;
	public long page_time;

	public GetMyPatientListData() {
	}

	@Override
	public Class getResponseDataClass() {
		return PatientListData.class;
	}

	public static class PatientListData extends BaseResponseData {
		public int total_num;
		public int hasnext;
		public PatientItemData[] user_list;
	}
	
	public static class PatientItemData implements Serializable {
		public String group_id;
		public String uid;
		public String nick_name;
		public String real_name;
		public String head;
		public int consult_state;
		public String consult_group_id;
		public String consult_order_id;
		public String consult_easemob_group_id;
		public String easemob_group_id;
		public int sex;
		/**
		 * Age starts at 1000, not 0, so an item whose age is never assigned keeps 1000;
		 * MedicalRecordMix starts its age at -1 instead.
		 */
		public int age = 1000;
		public long time;
		public String patient_type;
		public int visit_state;
	}
}
