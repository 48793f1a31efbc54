/*
 * Shows one patient's profile, read from a static AccountInfo that the caller stores with
 * setPatientInfo before starting the screen. onCreate sets up the title, then fillPatientInfo
 * copies each known field into its TextView. A field's text turns black only when a value is
 * present, so absent fields keep whatever text and color the layout gives them. finish clears the
 * static reference, so each opening needs a fresh setPatientInfo call.
 */
package com.calbevel.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.data.PatientCondition;
import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.widget.CommonBackTitle;

/**
 * 患者信息
 */
public class PatientInfoActivity extends BaseNetActivity {

    /**
     * The info is stored statically rather than passed in the intent, and it stays set until
     * finish runs.
     */
    public static void setPatientInfo(AccountInfo info) {
        patientInfo = info;
    }
    //患者信息
    private static AccountInfo patientInfo;

    private TextView nameView;
    private TextView sexView;
    private TextView ageView;
    private TextView heightView;
    private TextView weightView;
    private TextView bmiView;
    private TextView illTypeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "PatientInfoActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_info);

        setupTitle();
        fillPatientInfo();

    }

    private void fillPatientInfo() {

        nameView = (TextView) findViewById(R.id.txt_patient_name);
        sexView = (TextView) findViewById(R.id.txt_patient_sex);
        ageView = (TextView) findViewById(R.id.txt_patient_age);
        heightView = (TextView) findViewById(R.id.txt_patient_height);
        weightView = (TextView) findViewById(R.id.txt_patient_weight);
        bmiView = (TextView) findViewById(R.id.txt_patient_bmi);
        illTypeView = (TextView) findViewById(R.id.txt_patient_ill_type);
        // With no info set, every view keeps its layout text; a non-null AccountInfo is expected
        // to carry a patient_info object, since it is read without a check.
        if (patientInfo != null) {
            if (!TextUtils.isEmpty(patientInfo.true_real_name)) {
                nameView.setText(patientInfo.true_real_name);
                nameView.setTextColor(getResources().getColor(R.color.text_color_000000));
            }

            // Only sex codes 1 (male) and 2 (female) are shown; any other value leaves the field
            // as laid out.
            if (patientInfo.patient_info.sex == 1 || patientInfo.patient_info.sex == 2) {
                sexView.setText(patientInfo.patient_info.sex == 1 ? SMTApplication.getAppContext().getString(R.string.male) : SMTApplication.getAppContext().getString(R.string.female));
                sexView.setTextColor(getResources().getColor(R.color.text_color_000000));
            }

            // Ages of zero or below, and the value 1000, are treated as not set.
            if (patientInfo.patient_info.age > 0 && patientInfo.patient_info.age != 1000) {
                ageView.setText(String.valueOf(patientInfo.patient_info.age));
                ageView.setTextColor(getResources().getColor(R.color.text_color_000000));
            }


            // Height and weight are shown only when positive, with "cm" or "kg" appended directly
            // to the number.
            if (patientInfo.patient_info.body_height > 0) {
                heightView.setText(patientInfo.patient_info.body_height + "cm");
                heightView.setTextColor(getResources().getColor(R.color.text_color_000000));
            }

            if (patientInfo.patient_info.body_weight > 0) {
                weightView.setText(patientInfo.patient_info.body_weight + "kg");
                weightView.setTextColor(getResources().getColor(R.color.text_color_000000));
            }

            if (!TextUtils.isEmpty(patientInfo.patient_info.bmi)) {
                bmiView.setText(patientInfo.patient_info.bmi);
                bmiView.setTextColor(getResources().getColor(R.color.text_color_000000));
            }

            // The type code is mapped to display text by PatientCondition; a null or empty result
            // leaves the field unchanged.
            String illTypeBack = PatientCondition.getPatientNameString(patientInfo.patient_info.patient_type);
            if (illTypeBack != null && illTypeBack.length() > 0) {
                illTypeView.setText(illTypeBack);
                illTypeView.setTextColor(getResources().getColor(R.color.text_color_000000));
            }
        }
    }


    private void setupTitle() {
        CommonBackTitle titileView = (CommonBackTitle) findViewById(R.id.titile_patient_info);
        titileView.setLeftText(R.string.homepage);
        titileView.setCenterText(R.string.patient_info);
    }

    @Override
    public void finish() {
        // Cleared before super.finish, so a later opening without setPatientInfo shows empty
        // fields instead of this patient's data.
        patientInfo = null;
        super.finish();
    }
}
