/*
 * Lists the doctor's patients and hands a coupon, identified by the hongbao code from the
 * launching intent, to the patient the user picks. The list comes from the shared
 * PatientListManager: the activity registers as its StateListener in onCreate, resets it, and
 * fills the adapter or shows an error in onStateChanged. Choosing a patient goes through
 * openConfirmPopup to a confirmation popup. sendHongbao posts a HandOutCouponRequest, and
 * onMessage then closes the screen with RESULT_OK on code 1 or shows an error toast on code 2.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.PatientListAdapter;
import com.calbevel.doctor.chat.PatientListManager;
import com.calbevel.doctor.chat.StateListener;
import com.calbevel.doctor.util.Util;
import com.calbevel.net.request.HandOutCouponRequest;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.popup.ConfirmPopupFactory;

/**
 * 将抵用券发放给用户
 */
public class SendHongbaoToPatientActivity extends DoctorBaseActivity implements StateListener {

    private ListView listView;
    private LoadingView loadingView;
    PatientListAdapter adapter;
    /**
     * Coupon code read from the intent extra; if the extra is absent it stays null and is put into
     * the request as null.
     */
    private String hongbaoCode;
    private ConfirmPopupFactory confirmPopup;

    // Entry point for the item click listener, which lives outside this class.
    static void openConfirmPopup(SendHongbaoToPatientActivity activity, String uid, String name) {
        activity.showConfirmPopup(uid, name);
    }

    /**
     * A fresh popup is built on every call and replaces the field; the patient's name is formatted
     * into the prompt string, and the listener gets the uid so confirming targets that patient.
     */
    private void showConfirmPopup(final String uid, String name) {
        confirmPopup = new ConfirmPopupFactory(this, new SendHongbaoToPatientConfirmListener(this, uid), getString(R.string.popup_send_hongbao_to_patient_txt, name),
                getString(R.string.cancel), getString(R.string.popup_send_hongbao_to_patient_confirm));
        confirmPopup.show(Gravity.CENTER);
    }

    /**
     * The loading indicator is dismissed only in onMessage, so it stays up until code 1 or 2
     * arrives.
     */
    final void sendHongbao(String uid) {
        showLoading(getString(R.string.handing_out));
        HandOutCouponRequest request = new HandOutCouponRequest();
        request.query = new HandOutCouponRequest.Query();
        // The chosen patient's uid becomes to_uid and the hongbao code becomes the coupons field.
        request.query.to_uid = uid;
        request.query.coupons = hongbaoCode;
        sendRequest(request, new SendHongbaoToPatientCallback(this));
    }

    private void initTitle() {
        CommonTitle title = (CommonTitle) findViewById(R.id.send_hongbao_to_patient_title);
        ((CommonTitle) title).setLeftText(R.string.back);
        ((CommonTitle) title).setLeftClickListener(new SendHongbaoToPatientCloseClickListener(this));
        ((CommonTitle) title).setCenterText(R.string.send_hongbao_to_patient);
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.send_hongbao_to_patient_list_view);
        listView.setEmptyView(findViewById(R.id.send_hongbao_to_patient_empty_view));
        // The header is added before setAdapter, which ListView requires for header views on older
        // platform versions.
        listView.addHeaderView(View.inflate(this, R.layout.send_hongbao_to_patient_header, null));
        loadingView = (LoadingView) findViewById(R.id.send_hongbao_to_patient_loading_view);
        // The error state shown by onStateChanged on failure offers the retry that this listener
        // handles.
        loadingView.setRetryListener(new SendHongbaoToPatientTipClickListener(this));
        adapter = new PatientListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SendHongbaoToPatientItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = SendHongbaoToPatientActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_hongbao_to_patient);
        initTitle();
        initListView();
        readIntentExtras();
        // Registered after initListView and before reset() is called, so any callback from the
        // reset finds the adapter and loading view already built.
        PatientListManager.getInstance().addListener(this);
        PatientListManager.getInstance().reset();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        hongbaoCode = intent.getStringExtra("intent.hongbao.code");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is a singleton, so the listener is removed here to stop it holding on to a
        // destroyed activity.
        PatientListManager.getInstance().removeListener(this);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Code 1 means the coupon went out: RESULT_OK tells the caller, and the exit uses the
            // same downward animation as Back.
            case 1:
                dismissLoading();
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(0, R.anim.anim_from_top_down);
                break;
            case 2:
                dismissLoading();
                String errorMessage = ErrorMessages.fromMessage(msg);
                // Falls back to the generic send_hongbao_failed text when the message carries no
                // error text.
                errorMessage = Util.isEmpty(errorMessage) ? getString(R.string.send_hongbao_failed) : errorMessage;
                ToastUtils.showToastText(this, errorMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onStateChanged(boolean succ) {
        // On success the adapter takes the manager's current patient list and the loading view
        // hides; on failure only the error state is shown and the existing items stay.
        if (succ) {
            adapter.setItems(PatientListManager.getInstance().getPatients());
            loadingView.hide();
        } else {
            loadingView.showError();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.anim_from_top_down);
    }
}
