/*
 * Holds a consultation service's description, pricing, coupon and balance details, and the
 * offering doctor. Each getter returns its field unchanged, so a missing string stays null and a
 * missing number stays 0.
 */
package com.calbevel.net.result;

public class ConsultDescriptionResult {

	public String service_title;
	public String service_desp;
	public String service_id;
	public String logo;
	public int consult_state;
	/**
	 * A double, like coupon_max and balance. Amounts are not rounded here.
	 */
	public double price;
	/**
	 * Paired with duration_unit below. This class does no conversion between them.
	 */
	public int duration_value;
	public int duration_unit;
	public int is_consult;
	public double coupon_max;
	public int coupon_number;
	public double balance;
	/**
	 * Null until the response supplies it. Callers of getDoctorInfo must check before reading the
	 * nested fields.
	 */
	public ConsultDescriptionResult.DoctorInfo doctor_info;
	public int service_type;

	public String getServiceTitle() {
		return service_title;
	}

	public String getServiceDesp() {
		return service_desp;
	}

	public String getServiceId() {
		return service_id;
	}

	public String getLogo() {
		return logo;
	}

	public int getConsultState() {
		return consult_state;
	}

	public double getPrice() {
		return price;
	}

	public int getDurationValue() {
		return duration_value;
	}

	public int getDurationUnit() {
		return duration_unit;
	}

	public int getIsConsult() {
		return is_consult;
	}

	public double getCouponMax() {
		return coupon_max;
	}

	public int getCouponNumber() {
		return coupon_number;
	}

	public double getBalance() {
		return balance;
	}

	public ConsultDescriptionResult.DoctorInfo getDoctorInfo() {
		return doctor_info;
	}

	public int getServiceType() {
		return service_type;
	}

/**
 * Holds profile details of the doctor who offers the service. Its getters return the raw fields.
 */
public static class DoctorInfo {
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
}
