/*
 * Edits the signed-in doctor's field and resume. The inputs are pre-filled from intent extras and
 * capped at 30 and 1000 characters. commitInfo shows a loading state and sends both texts for the
 * current account's uid. returnResult hands the current texts back as an OK result, and back press
 * always calls it.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.net.request.UpdateUserInfoRequest;
import com.calbevel.widget.CommonTitle;

public class EditDoctorInfoActivity extends BaseNetActivity {

    String field;
    String resume;
    private EditText fieldInput;
    private EditText resumeInput;
    private CommonTitle titleBar;

    private void initInputs() {
        fieldInput = (EditText) findViewById(R.id.edit_doctor_info_field_input);
        resumeInput = (EditText) findViewById(R.id.edit_doctor_info_resume_input);
        fieldInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        resumeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        Intent intent = getIntent();
        // Both extras must be present. If only one is passed, neither input is filled.
        if (intent.hasExtra("intent.doctor.field") && intent.hasExtra("intent.doctor.resume")) {
            field = intent.getStringExtra("intent.doctor.field");
            resume = intent.getStringExtra("intent.doctor.resume");
            fieldInput.setText(field);
            resumeInput.setText(resume);
        }
    }

    private void initTitle() {
        titleBar = (CommonTitle) findViewById(R.id.edit_doctor_info_title);
        titleBar.setLeftIcon(R.drawable.icon_back, 0);
        titleBar.setLeftClickListener(new EditInfoSubmitListener(this));
        titleBar.setRightClickListener(new EditInfoResetListener(this));
    }

    final void returnResult() {
        Intent data = new Intent();
        // Reads the inputs, not the fields, so edits are returned even if commitInfo never ran.
        data.putExtra("intent.doctor.field", fieldInput.getText().toString());
        data.putExtra("intent.doctor.resume", resumeInput.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }

    final void commitInfo() {
        showLoading(getString(R.string.committing));
        // The fields are updated before the request, so they hold the submitted text whatever the
        // reply.
        field = fieldInput.getText().toString();
        resume = resumeInput.getText().toString();
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        UpdateUserInfoRequest.Query query = new UpdateUserInfoRequest.Query();
        // Sends the signed-in user's uid as a string, not an id from the intent.
        query.to_uid = String.valueOf(AccountManager.getInstance().getAccountInfo().uid);
        query.field = field;
        query.resume = resume;
        request.query = query;
        sendRequest(request, new EditInfoSaveCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Back press returns the current texts with RESULT_OK, so leaving never reports a cancel.
        returnResult();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "EditDoctorInfoActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_doctor_info);
        initTitle();
        initInputs();
    }
}
