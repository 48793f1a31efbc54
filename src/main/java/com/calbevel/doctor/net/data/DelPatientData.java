/*
 * Request pairing a doctor_uid with a patient_uid, passed to the constructor in that order, with
 * getResponseDataClass naming plain BaseResponseData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class DelPatientData extends BaseRequestData {

    public String doctor_uid;
    public String patient_uid;

    public DelPatientData(String doctor_uid, String patient_uid) {
        this.doctor_uid = doctor_uid;
        this.patient_uid = patient_uid;
    }

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
