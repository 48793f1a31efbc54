package com.calbevel.net.result;

/**
 * Doctor summary nested in a consult description. All fields may be null.
 */
public class ConsultDescriptionResult$DoctorInfo {
	public String uid;
	public String head;
	public String title;
	public String real_name;
	public String hospital;
	public String department;
	public String resume;
	public String field;

	public String getUid() {
		return uid;
	}

	public String getHead() {
		return head;
	}

	public String getTitle() {
		return title;
	}

	public String getRealName() {
		return real_name;
	}

	public String getHospital() {
		return hospital;
	}

	public String getDepartment() {
		return department;
	}

	public String getResume() {
		return resume;
	}

	public String getField() {
		return field;
	}
}
