/*
 * Shows one patient's record to the doctor. onCreateView either shows an invite screen when the
 * patient uid is "0", or asks the server whether a doctor-patient relation exists.
 * RecordResponseListener then calls readIntentExtras, which fires the mixed medical record
 * request. MedicalRecordResponseListener stores that result in medicalRecord and signals
 * RecordHandler, which calls populateRecordView to build the list's headers and footers around the
 * medicine adapter. Unread-record dots are refreshed from AccountManager when the list is built,
 * on page start, and on each onComplete while the page is visible. The record is marked read on
 * destroy if it was loaded.
 */
package com.calbevel.doctor.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.CompleteListener;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.data.FingerBloodRecords;
import com.calbevel.doctor.data.PatientCondition;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetMedicalCaseRecordListData;
import com.calbevel.doctor.net.data.GetMedicalRecordMixData;
import com.calbevel.doctor.util.Util;
import com.calbevel.common.util.UidParser;
import com.calbevel.fragment.TrackedFragment;
import com.calbevel.image.ImageLoader2;
import com.calbevel.net.request.GetDoctorRecordRequest;
import com.calbevel.widget.CommonArrowBtn;
import com.calbevel.widget.FingerBloodRecordView;
import com.calbevel.widget.HintArrowBtn;
import com.calbevel.widget.LoadingView;

import java.util.List;

public class PersonalRecordFragment extends TrackedFragment implements CompleteListener {

    /**
     * A full-screen overlay added in onCreateView. It is shown with the invite button for uid "0",
     * or by RecordResponseListener with a no-relation message.
     */
    View emptyView;
    /**
     * Hidden once populateRecordView runs with a record. RecordHandler switches it to its error
     * state on message 2.
     */
    LoadingView loadingView;
    View caseView;
    /**
     * Created in populateRecordView and null until then. updateSectionVisibility checks for this
     * before touching the dots.
     */
    HintArrowBtn dietRecordBtn;
    HintArrowBtn bloodPressureBtn;
    private ListView recordList;

    /**
     * Consult application description, time in seconds and title, filled by readIntentExtras. They
     * are shown only when the activity reports a consult application.
     */
    private String applyDescription;
    private long applyTime;
    private String applyTitle;
    View medicineHistoryView;
    View fingerBloodHistoryView;
    private MedicineSolutionAdapter medicineAdapter;
    /**
     * Handle to the pending mixed record request, kept from requestMedicalRecord.
     */
    BaseRequest recordRequest = null;
    private TextView nameView;

    /**
     * Copied from the activity's patientUid in onCreateView. When it is "0", no target uid is put
     * into the doctor record query.
     */
    private String recordUid;
    /**
     * The activity's account value, used in the doctor record query and in invites.
     */
    String account;
    /**
     * Set in onCreateView. It lets RecordResponseListener load the record even when the server
     * reports no relation.
     */
    boolean hasRelation;
    /**
     * Null until MedicalRecordResponseListener stores a successful response. populateRecordView,
     * onPageStart and onDestroy each check it first.
     */
    GetMedicalRecordMixData.MedicalRecordMix medicalRecord;
    /**
     * Dot views for unread record types 5, 6, 4 and 3. They are assigned in populateRecordView.
     */
    private View caseDotView;
    private View fingerBloodDotView;
    private View noMedicineDotView;
    private View medicineHistoryDotView;

    /**
     * Receives message 1 (record loaded) and message 2 (request failed) from
     * MedicalRecordResponseListener. Pending messages are dropped in onDestroy.
     */
    Handler handler = new RecordHandler(this);
    View.OnClickListener fingerBloodClickListener = new FingerBloodHistoryClickListener(this);

    /**
     * Reads the consult application details from the host activity's intent, then starts the mixed
     * record request. Because the request is asynchronous, the extras are in place before
     * populateRecordView can use them. applyTime falls back to 0 when its extra is absent.
     */
    final void readIntentExtras() {
        Intent intent = getActivity().getIntent();
        applyDescription = intent.getStringExtra("intent.personal.apply.desp");
        applyTime = intent.getLongExtra("intent.personal.apply.time", 0L);
        applyTitle = intent.getStringExtra("intent.personal.apply.title");
        requestMedicalRecord();
    }

    /**
     * Requires the host to be a PersonalRecordActivity; with any other host the cast throws.
     */
    final String getPatientUid() {
        return ((PersonalRecordActivity) getActivity()).patientUid;
    }

    final String getRecordUid() {
        return recordUid;
    }

    /**
     * Parses the uid string into the numeric id that is sent to the account info screen.
     */
    final long getPatientId() {
        return UidParser.parseUid(getPatientUid());
    }

    /**
     * Requests the combined record for the current patient. The reply goes to
     * MedicalRecordResponseListener, which fills medicalRecord.
     */
    private void requestMedicalRecord() {
        GetMedicalRecordMixData data = new GetMedicalRecordMixData();
        data.to_uid = getPatientUid();
        recordRequest = RequestManager.getInstance().getMedicalRecordMix(data, new MedicalRecordResponseListener(this));
    }

    /**
     * Shows or hides each section's unread dot from AccountManager's per-patient record type
     * flags: 5 case images, 4 no-medicine section, 3 medicine history, 6 finger blood, 2 diet
     * button, 1 blood pressure button.
     */
    private void updateSectionVisibility() {
        // All six views exist only after populateRecordView has built the list. Calls from
        // onPageStart or onComplete that come before that return here without effect.
        if (caseDotView == null || noMedicineDotView == null || medicineHistoryDotView == null || fingerBloodDotView == null || dietRecordBtn == null || bloodPressureBtn == null) {
            return;
        }
        String uid = getPatientUid();
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager.checkRecordType(uid, 5)) {
            caseDotView.setVisibility(View.VISIBLE);
        } else {
            caseDotView.setVisibility(View.GONE);
        }

        if (accountManager.checkRecordType(uid, 4)) {
            noMedicineDotView.setVisibility(View.VISIBLE);
        } else {
            noMedicineDotView.setVisibility(View.GONE);
        }

        if (accountManager.checkRecordType(uid, 3)) {
            medicineHistoryDotView.setVisibility(View.VISIBLE);
        } else {
            medicineHistoryDotView.setVisibility(View.GONE);
        }

        if (accountManager.checkRecordType(uid, 6)) {
            fingerBloodDotView.setVisibility(View.VISIBLE);
        } else {
            fingerBloodDotView.setVisibility(View.GONE);
        }

        if (accountManager.checkRecordType(uid, 2)) {
            dietRecordBtn.showLabelDot();
        } else {
            dietRecordBtn.hideLabelDot();
        }

        if (accountManager.checkRecordType(uid, 1)) {
            bloodPressureBtn.showLabelDot();
        } else {
            bloodPressureBtn.hideLabelDot();
        }
    }

    /**
     * Lets the activity refresh its visit view first. While a visit is active, it then gives the
     * list a bottom padding of the px116 dimension.
     */
    private void updateListPadding() {
        PersonalRecordActivity activity = (PersonalRecordActivity) getActivity();
        activity.updateVisitView();
        if (activity.isVisitActive()) {
            recordList.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.px116));
        }
    }

    @Override
    public void onComplete() {
        updateSectionVisibility();
    }

    /**
     * Builds the whole record list once medicalRecord is set. The order is: an optional consult
     * header, the profile header, the case image header, the no-medicine header, then footers for
     * medicine history, finger blood, and the diet and blood pressure buttons, with the medicine
     * adapter as the list body. While medicalRecord is null it does nothing.
     */
    public void populateRecordView() {
        if (medicalRecord != null) {
            loadingView.setVisibility(View.GONE);

            // Opening the record clears the unread flag for type 4, the no-medicine section.
            AccountManager.getInstance().clearRecordType(getPatientUid(), 4);

            // Clicking anywhere on the profile header opens the account info screen.
            View view = (LinearLayout) View.inflate(getActivity(), R.layout.personal_record_header_view, null);
            view.setOnClickListener(new AccountInfoClickListener(this));

            ImageView headImg = (ImageView) view.findViewById(R.id.personal_record_head);
            // A failure while loading the head image is printed and ignored, so the rest of the
            // header still builds.
            try {
                ImageLoader2.getInstance().displayImage(headImg, medicalRecord.head, AppConfig.largeSize);
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView applyTxt = (TextView) view.findViewById(R.id.personal_record_apply_txt);
            // A consult application gets an extra header above the profile showing the apply time
            // and title. The profile header also shows the description text.
            if (((PersonalRecordActivity) getActivity()).isConsultApply()) {
                View headerView = View.inflate(getActivity(), R.layout.personal_record_consult_header, null);
                ((TextView) headerView.findViewById(R.id.consult_apply_time)).setText(Util.getFormatTime2(getActivity(), applyTime * 1000L));
                // The title line keeps its layout text when applyTitle is empty.
                if (!Util.isEmpty(applyTitle)) {
                    ((TextView) headerView.findViewById(R.id.consult_apply_title)).setText(getString(R.string.consult_apply_hint1) + applyTitle);
                }
                recordList.addHeaderView(headerView);
                applyTxt.setVisibility(View.VISIBLE);
                applyTxt.setText(applyDescription);
            } else {
                applyTxt.setVisibility(View.GONE);
            }

            nameView = (TextView) view.findViewById(R.id.personal_record_name);
            // The display name comes from Util.getTruncName with a limit of 12. onPageStart may
            // later replace it with the cached display name.
            nameView.setText(Util.getTruncName(medicalRecord.nick_name, medicalRecord.real_name, 12));
            String realNameTxt;
            // An empty verified real name shows the generic none string.
            if (Util.isEmpty(medicalRecord.true_real_name)) {
                realNameTxt = getString(R.string.none);
            } else {
                realNameTxt = medicalRecord.true_real_name;
            }
            ((TextView) view.findViewById(R.id.personal_record_realname)).setText(getString(R.string.personal_record_real_name, realNameTxt));
            // An age below zero or equal to 1000 shows the no-age text. For example, 35 is
            // displayed, while -1 shows the no-age text.
            if (medicalRecord.age < 0 || medicalRecord.age == 1000) {
                ((TextView) view.findViewById(R.id.personal_record_age)).setText(getString(R.string.personal_record_age_none));
            } else {
                ((TextView) view.findViewById(R.id.personal_record_age)).setText(getString(R.string.personal_record_age, medicalRecord.age));
            }

            // A zero weight counts as unknown. Height and BMI below follow the same pattern, with
            // BMI treated as unknown when its string is empty.
            if (medicalRecord.body_weight == 0) {
                ((TextView) view.findViewById(R.id.personal_record_weight)).setText(getString(R.string.personal_record_weight_none));
            } else {
                ((TextView) view.findViewById(R.id.personal_record_weight)).setText(getString(R.string.personal_record_weight, medicalRecord.body_weight));
            }

            String typeStr = medicalRecord.patient_type;
            // A non-empty patient type string is mapped to its display name through
            // PatientCondition.
            if (Util.isEmpty(typeStr)) {
                ((TextView) view.findViewById(R.id.personal_record_type)).setText(getString(R.string.personal_record_type_none));
            } else {
                ((TextView) view.findViewById(R.id.personal_record_type)).setText(getString(R.string.personal_record_type, PatientCondition.getPatientNameString(typeStr)));
            }

            //性别
            int sex = medicalRecord.sex;
            // Sex 0 shows none, 1 male and 2 female. Any other value leaves the view's layout text
            // unchanged.
            if (sex == 0) {
                ((TextView) view.findViewById(R.id.personal_record_sex)).setText(getString(R.string.personal_record_sex, getString(R.string.none)));
            } else if (sex == 1) {
                ((TextView) view.findViewById(R.id.personal_record_sex)).setText(getString(R.string.personal_record_sex, getString(R.string.male)));
            } else if (sex == 2) {
                ((TextView) view.findViewById(R.id.personal_record_sex)).setText(getString(R.string.personal_record_sex, getString(R.string.female)));
            }

            if (medicalRecord.body_height == 0) {
                ((TextView) view.findViewById(R.id.personal_record_height)).setText(getString(R.string.personal_record_height_none));
            } else {
                ((TextView) view.findViewById(R.id.personal_record_height)).setText(getString(R.string.personal_record_height, medicalRecord.body_height));
            }

            if (Util.isEmpty(medicalRecord.bmi)) {
                ((TextView) view.findViewById(R.id.personal_record_bmi)).setText(getString(R.string.personal_record_bmi_none));
            } else {
                ((TextView) view.findViewById(R.id.personal_record_bmi)).setText(getString(R.string.personal_record_bmi, medicalRecord.bmi));
            }

            // The profile header is added after the optional consult header, so it appears below
            // it.
            recordList.addHeaderView(view);

            view = View.inflate(getActivity(), R.layout.personal_record_header_case_view, null);
            // The case dot view comes from this header, and taps on the case view go to
            // recordClickListener.
            caseDotView = view.findViewById(R.id.dot_view);
            View emptyCaseView = view.findViewById(R.id.personal_record_header_case_empty_view);
            caseView = view.findViewById(R.id.personal_record_case_view);
            caseView.setOnClickListener(recordClickListener);
            ImageView caseImg1 = ((ImageView) view.findViewById(R.id.record_case1));
            ImageView caseImg2 = ((ImageView) view.findViewById(R.id.record_case2));
            ImageView caseImg3 = ((ImageView) view.findViewById(R.id.record_case3));
            // All three thumbnails start invisible. Each one becomes visible only when a URL is
            // assigned to it.
            caseImg1.setVisibility(View.INVISIBLE);
            caseImg2.setVisibility(View.INVISIBLE);
            caseImg3.setVisibility(View.INVISIBLE);
            recordList.addHeaderView(view);

            // A null or empty record_list shows the empty-case view instead of the thumbnails.
            if (medicalRecord.record_list != null && medicalRecord.record_list.length > 0) {
                caseView.setVisibility(View.VISIBLE);
                emptyCaseView.setVisibility(View.GONE);
                // fill at most three case thumbnails
                int index = 0;
                // index counts the thumbnails filled across all items. Items with no regular part
                // or no URLs are skipped. For example, items with 2 and 4 URLs fill slots 1 and 2
                // from the first item and slot 3 from the second.
                for (GetMedicalCaseRecordListData.MedicalCaseRecordListDataItem item : medicalRecord.record_list) {
                    if (item.regular != null && item.regular.record_url != null && item.regular.record_url.length != 0) {
                        for (String url : item.regular.record_url) {
                            // A failed load is swallowed. Because index was not advanced, the next
                            // URL tries the same slot.
                            try {
                                if (index == 0) {
                                    ImageLoader2.getInstance().displayImageWithOptions(caseImg1, url, AppConfig.largeSize, R.drawable.shape_default_img_200, false);
                                    caseImg1.setVisibility(View.VISIBLE);
                                    index++;
                                } else if (index == 1) {
                                    ImageLoader2.getInstance().displayImageWithOptions(caseImg2, url, AppConfig.largeSize, R.drawable.shape_default_img_200, false);
                                    caseImg2.setVisibility(View.VISIBLE);
                                    index++;
                                } else if (index == 2) {
                                    ImageLoader2.getInstance().displayImageWithOptions(caseImg3, url, AppConfig.largeSize, R.drawable.shape_default_img_200, false);
                                    caseImg3.setVisibility(View.VISIBLE);
                                    index++;
                                } else {
                                    // This break stops the current item's URLs once all three
                                    // slots are full. The index check below then ends the outer
                                    // loop.
                                    break;
                                }
                            } catch (Exception e) {
                            }
                        }
                        if (index == 3) {
                            break;
                        }
                    }
                }
            } else {
                emptyCaseView.setVisibility(View.VISIBLE);
                caseView.setVisibility(View.GONE);
            }

            // The adapter holds the medicine solution records. It becomes the list body only after
            // every header and footer has been added.
            medicineAdapter = new MedicineSolutionAdapter(this, getActivity());
            medicineAdapter.setItems(medicalRecord.medicine_solution.record_list);
            view = View.inflate(getActivity(), R.layout.personal_record_header_no_medicine_solution_view, null);
            noMedicineDotView = view.findViewById(R.id.dot_view);
            emptyCaseView = view.findViewById(R.id.personal_record_header_case_empty_view);
            recordList.addHeaderView(view);
            // When there are no medicine solution records, this header's empty view is shown.
            if (medicalRecord.medicine_solution.record_list.length <= 0) {
                emptyCaseView.setVisibility(View.VISIBLE);
            } else {
                emptyCaseView.setVisibility(View.GONE);
            }

            medicineHistoryView = View.inflate(getActivity(), R.layout.personal_record_header_medicine_history, null);
            medicineHistoryDotView = medicineHistoryView.findViewById(R.id.dot_view);
            // Medicine history and everything added after it are footers, so they sit below the
            // adapter rows.
            recordList.addFooterView(medicineHistoryView);
            medicineHistoryView.setOnClickListener(recordClickListener);

            // day_time is in seconds and is scaled to milliseconds both for the records and for
            // the date title.
            FingerBloodRecords records = new FingerBloodRecords(medicalRecord.blood.day_time * 1000L);
            records.handleFingerBloodRequest(medicalRecord.blood);

            // With records, the footer shows the chart and a date title, both of which open the
            // detail screen, plus a history entry routed to recordClickListener. Without records,
            // a placeholder footer still supplies the finger blood dot.
            if (records.hasRecord()) {
                view = View.inflate(getActivity(), R.layout.personal_record_header_finger_blood_view, null);
                fingerBloodDotView = view.findViewById(R.id.dot_view);
                List allRecords = records.getAllRecords();
                FingerBloodRecordView fingerBloodRecordView = (FingerBloodRecordView) view.findViewById(R.id.personal_record_finger_blood_view);
                fingerBloodRecordView.setData(allRecords);
                fingerBloodRecordView.setOnClickListener(this.fingerBloodClickListener);
                CommonArrowBtn dateView = (CommonArrowBtn) view.findViewById(R.id.personal_record_finger_blood_title);
                dateView.setText(DateFormat.format(getResources().getString(R.string.record_finger_time_format_history), records.getDate()));
                dateView.setOnClickListener(fingerBloodClickListener);
                fingerBloodHistoryView = view.findViewById(R.id.personal_record_finger_blood_history);
                fingerBloodHistoryView.setOnClickListener(recordClickListener);
                recordList.addFooterView(view);
            } else {
                view = View.inflate(getActivity(), R.layout.personal_record_header_no_finger_blood_view, null);
                fingerBloodDotView = view.findViewById(R.id.dot_view);
                recordList.addFooterView(view);
            }

            view = View.inflate(getActivity(), R.layout.personal_record_other_record_view, null);
            // The diet button always gets its fixed label and an empty hint.
            dietRecordBtn = (HintArrowBtn) view.findViewById(R.id.record_diet_record_btn);
            dietRecordBtn.setOnClickListener(recordClickListener);
            dietRecordBtn.setLabelWithHint(getString(R.string.record_diet_record_btn), "");

            bloodPressureBtn = (HintArrowBtn) view.findViewById(R.id.record_blood_presure_record_btn);
            bloodPressureBtn.setOnClickListener(recordClickListener);
            // The first blood pressure entry supplies the button hint as its high and low values.
            // An empty list leaves the hint blank.
            if (medicalRecord.blood_pressure.record_list.length > 0) {
                GetMedicalRecordMixData.BloodPressure.Pressure pressure = medicalRecord.blood_pressure.record_list[0];
                bloodPressureBtn.setLabelWithHint(getString(R.string.record_blood_presure_record_btn), getString(R.string.record_blood_presure_label, pressure.high_pressure, pressure.low_pressure));
            } else {
                bloodPressureBtn.setLabelWithHint(getString(R.string.record_blood_presure_record_btn), "");
            }
            recordList.addFooterView(view);
            // setAdapter is called after every addHeaderView and addFooterView call.
            recordList.setAdapter(medicineAdapter);

            // The dots are refreshed here because their views did not exist during any earlier
            // call.
            updateSectionVisibility();

            updateListPadding();
        }
    }

    /**
     * Shared by the case view, the medicine history view, the finger blood history view, and the
     * diet and blood pressure buttons. As a field initializer, it is set during construction,
     * before populateRecordView can run.
     */
    private View.OnClickListener recordClickListener = new RecordEntryClickListener(this);

    @Override
    public void onPageStart() {
        super.onPageStart();

        // Registering here and unregistering in onPageEnd means onComplete callbacks arrive only
        // while the page is shown.
        AccountManager.getInstance().addListener(this);

        // Refreshes the header name from the user info cache, which MedicalRecordResponseListener
        // updates. The current text is kept if the cache returns an empty name.
        if (nameView != null && medicalRecord != null) {
            String name = UserInfoManager.getInstance().getDisplayName(medicalRecord.uid, 12);
            if (!Util.isEmpty(name)) {
                nameView.setText(name);
            }
        }

        updateSectionVisibility();
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();

        AccountManager.getInstance().removeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pageName is assigned before super.onCreate runs, so the base fragment already has it
        // during its own onCreate.
        pageName = "PatientRecordFragment";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_record, container, false);

        loadingView = (LoadingView) view.findViewById(R.id.record_loading_view);
        loadingView.setRetryListener(new PersonalRecordRetryClickListener(this));

        recordList = (ListView) view.findViewById(R.id.personal_record_list);

        // The overlay is added over the whole fragment layout at match-parent size and stays
        // hidden until needed.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_doctor_record_course_with_no_relation, null);
        emptyView.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) view).addView(emptyView, params);

        // recordUid and getPatientUid both read the activity's patientUid.
        recordUid = ((PersonalRecordActivity) getActivity()).patientUid;
        account = ((PersonalRecordActivity) getActivity()).account;
        // Any nonzero fromSource (opened from a chat group or a consult application) counts as a
        // relation.
        hasRelation = ((PersonalRecordActivity) getActivity()).fromSource != 0;
        // A patient uid of "0" shows the invite screen and skips the server relation check.
        if ("0".equals(getPatientUid())) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.reminder_regist_btn).setOnClickListener(new InviteClickListener(this));
        } else {
            // Otherwise the doctor record query carries the doctor's uid, the target uid when it
            // is not "0", and the account. RecordResponseListener then decides whether the record
            // loads.
            GetDoctorRecordRequest request = new GetDoctorRecordRequest();
            request.query = new GetDoctorRecordRequest.Query();
            request.query.uid = "" + AccountManager.getInstance().getUid();
            if (!"0".equals(recordUid)) {
                request.query.to_uid = recordUid;
            }
            request.query.account = account;
            forwardRequest(request, new RecordResponseListener(this));
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops a late response from building views after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);

        // The record is marked read only if it was actually loaded.
        if (medicalRecord != null) {
            AccountManager.getInstance().markRecordRead(getPatientUid());
        }
    }
}
