/*
 * Lets the doctor edit the remark name shown for one account and saves it to the server. onCreate
 * reads the account uid and current remark from the intent, prefills the input, and wires the
 * title bar's back and save buttons to listeners. submitRemark checks the text and sends
 * UpdateAccountRemarkData through RequestManager. onMessage then returns the new name to the
 * caller on code 1 or shows an error popup on code 2. A single lazily created LoadingPopup serves
 * both the saving indicator and the error message.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.UpdateAccountRemarkData;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.popup.LoadingPopup;

/**
 * 设置备注名称
 * 
 */
public class SetRemarkNameActivity extends DoctorBaseActivity {
    /**
     * Stays 0 when the intent has no uid extra; it is sent as its decimal string, so 0 goes out as
     * "0".
     */
    long accountUid;
    /**
     * Holds the remark from the intent until submitRemark overwrites it with the input text, which
     * onMessage returns to the caller.
     */
    public String remarkName;
    private CommonBackTitle titleBar;
    private EditText nameInput;
    private LoadingPopup loadingPopup;

    /**
     * Uses the same popup instance as showSavingPopup, so after a failed save the loading content
     * is replaced by the message and icon instead of a second popup appearing.
     */
    private void showToast3(String info, int iconId) {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(this);
        }
        loadingPopup.showMessage(info, iconId);
        loadingPopup.showDelayed(Gravity.CENTER, 2000);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Both extras are optional; with no remark, remarkName stays null and setText shows an
        // empty field.
        if (intent != null) {
            if (intent.hasExtra("intent.account.uid")) {
                accountUid = intent.getLongExtra("intent.account.uid", 0);
            }
            if (intent.hasExtra("intent.account.remark")) {
                remarkName = intent.getStringExtra("intent.account.remark");
            }
        }
    }

    private void initTitle() {
        titleBar = (CommonBackTitle) findViewById(R.id.set_remark_title);
        titleBar.setCenterText(R.string.set_remark_title);
        titleBar.setRightText(R.string.save);
        titleBar.setLeftClickListener(new SetRemarkNameCloseClickListener(this));
        titleBar.setRightClickListener(new SetRemarkNameSaveClickListener(this));
    }

    final void submitRemark() {
        remarkName = nameInput.getText().toString();
        // Empty input is rejected without a request: any popup that is showing, such as the saving
        // indicator, is closed and a toast explains.
        if (Util.isEmpty(remarkName)) {
            if (loadingPopup != null && loadingPopup.isShowing()) {
                loadingPopup.dismiss();
            }
            ToastUtils.showToastResource(SetRemarkNameActivity.this, R.string.toast_emtpy_remark_name, Toast.LENGTH_SHORT).show();
        } else {
            UpdateAccountRemarkData request = new UpdateAccountRemarkData();
            request.to_uid = String.valueOf(accountUid);
            request.remark_name = remarkName;
            // The listener is given the request object along with the activity.
            RequestManager.getInstance().updateAccountRemark(request, new SetRemarkNameResponseListener(this, request));
        }
    }

    /**
     * Creates the popup on first use and switches it to the loading text; on code 1 onMessage
     * dismisses it, and on code 2 showToast3 replaces its content.
     */
    final void showSavingPopup() {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(this);
        }
        loadingPopup.showLoading(getString(R.string.setting_remark_name));
        loadingPopup.show(Gravity.CENTER);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (loadingPopup != null && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
                Intent intent = new Intent();
                // The saved name goes back under intent.remark.name together with RESULT_OK.
                intent.putExtra("intent.remark.name", remarkName);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(0, R.anim.anim_from_top_down);
                break;
            case 2:
                String errorMessage = ErrorMessages.fromMessage(msg);
                errorMessage = Util.isEmpty(errorMessage) ? getString(R.string.toast_set_remark_fail) : errorMessage;
                showToast3(errorMessage, R.drawable.icon_popup_error);
                break;
        }
    }

    public void initInput() {
        nameInput = (EditText) findViewById(R.id.set_remark_txt);
        nameInput.setText(remarkName);
        Util.anchorEditText(nameInput);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.anim_from_top_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = SetRemarkNameActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_remark);
        // Extras have to be read before initInput, which prefills the field from remarkName.
        readIntentExtras();
        initTitle();
        initInput();
    }
}
