/*
 * Shows the signed-in doctor's profile, fetched as auth info for the current account. The reply
 * reaches onMessage: 1 fills the views from profile, and 2 puts the loading view into its error
 * state. Both back press and onFinish open HomeActivity and finish, so leaving always goes home
 * rather than to the previous screen.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetDoctorAuthInfoData;
import com.calbevel.image.ImageLoader2;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.LoadingView;

public class DoctorProfileActivity extends DoctorBaseActivity {

    private ImageView avatar;
    private TextView nameText;
    private TextView titleText;
    private TextView contactText;
    private TextView fieldText;
    private TextView resumeText;
    private ImageView verifiedIcon;
    private LoadingView loadingView;

    BaseRequest profileRequest;
    GetDoctorAuthInfoData.DoctorProfile profile;

    private void requestProfile() {
        getIntent();
        // The account comes from AccountManager, not from an intent extra, so only the signed-in
        // user's profile is shown.
        GetDoctorAuthInfoData authData = new GetDoctorAuthInfoData(AccountManager.getInstance().getAccountInfo().account);
        profileRequest = RequestManager.getInstance().getDoctorAuthInfo(authData, new DoctorProfileResponseListener(this));
        // The request is also handed to the base class through addRequest.
        addRequest(profileRequest);
    }

    private void initTitle() {
        CommonBackTitle title = (CommonBackTitle) findViewById(R.id.doctor_profile_title);
        title.setLeftClickListener(new DoctorProfileHomeListener(this));
        title.setCenterText(R.string.doc_detail_title);
    }

    private void initViews() {
        avatar = (ImageView) findViewById(R.id.account_detail_doc_header);
        nameText = (TextView) findViewById(R.id.account_detail_doc_name);
        titleText = (TextView) findViewById(R.id.account_detail_doc_title);
        contactText = (TextView) findViewById(R.id.account_detail_doc_contact);
        fieldText = (TextView) findViewById(R.id.account_detail_doc_field);
        resumeText = (TextView) findViewById(R.id.account_detail_doc_resume);
        verifiedIcon = (ImageView) findViewById(R.id.account_detail_doc_v);
        loadingView = (LoadingView) findViewById(R.id.doctor_profile_loading_view);
        loadingView.setRetryListener(new ProfileRetryListener(this));
    }

    private void showProfile() {
        // Nothing in this class assigns profile. Message 1 assumes it is set.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // Image loading errors are caught, so the text fields below are still filled.
        try {
            ImageLoader2.getInstance().displayImage(avatar, profile.head, AppConfig.largeSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        nameText.setText(profile.real_name);
        titleText.setText(profile.title);
        // String concatenation turns a null hospital or department into the text "null".
        contactText.setText(profile.hospital + " " + profile.department);
        fieldText.setText(profile.field);
        resumeText.setText(profile.resume);
        // Only is_v 1 shows the verified icon. Any other value hides it.
        if (profile.is_v == 1) {
            verifiedIcon.setVisibility(View.VISIBLE);
        } else {
            verifiedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 1:
                showProfile();
                break;
            case 2:
                if (loadingView != null) {
                    loadingView.showError();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "DoctorProfileActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_profile);
        // Sent before initViews. showProfile and the error branch rely on the views initViews
        // finds.
        requestProfile();
        initTitle();
        initViews();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Takes a View so it can serve as a click handler. It does the same as back press.
     */
    public void onFinish(final View view) {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
