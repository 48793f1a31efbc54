/*
 * Collects profile details (avatar, name, hospital, department, job title) for an account being
 * signed up, then finishes the sign-up. onCreate reads the account name, password and verification
 * code from the intent and requests the account's existing auth info. That result comes back to
 * onMessage as message 9 or 10, which fills the form or shows an error. Submitting runs a chain
 * through the same handler: an optional avatar upload on a background thread, then register, then
 * login, then HomeActivity. Each step starts only from the previous step's success message.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.activity.AvatarEditActivity;
import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AnalyticsTracker;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.GetConsoleData;
import com.calbevel.doctor.net.data.GetDoctorAuthInfoData;
import com.calbevel.doctor.net.data.RegisterInfoData;
import com.calbevel.doctor.startup.LoginHelper;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.popup.CategoryPicker;
import com.calbevel.widget.popup.DepartmentPicker;
import com.calbevel.widget.popup.SelectorPopupController;

public class AccountInfoSettingActivity extends DoctorBaseActivity implements View.OnClickListener {

    private ImageView avatarView;
    private EditText nameInput;
    private EditText hospitalInput;
    private CommonBtn submitButton;
    private TextView departmentText;
    private TextView jobTitleText;
    private View departmentLayout;
    private View jobTitleLayout;

    SelectorPopupController avatarDialog;
    private DepartmentPicker departmentDialog;
    private CategoryPicker jobTitleDialog;

    private GetConsoleData.Department[] departments;
    private String[] jobTitles;

    private String accountName;
    private String accountPassword;
    private String verifyCode;

    /**
     * Camera capture target, kept in the saved state. If the activity is recreated while another
     * app takes the photo, onActivityResult still has a uri to fall back on.
     */
    Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before the views are built, so a result delivered right after recreation
            // can use it.
            cameraUri = savedInstanceState.getParcelable("state.camera.uri");
        }
        setContentView(R.layout.activity_account_info_setting);
        // Must run before loadAuthInfo, because the auth request is built from accountName.
        readIntentExtras();
        initViews();
        // Runs after initViews, because the loaded values are written into those views when
        // message 9 arrives.
        loadAuthInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("state.camera.uri", cameraUri);
    }

    private void loadAuthInfo() {
        showLoading(R.string.loading);
        GetDoctorAuthInfoData getInfoData = new GetDoctorAuthInfoData(accountName);
        addRequest(RequestManager.getInstance().getDoctorAuthInfo(getInfoData, new AccountInfoSettingResponseListener(this)));
    }

    /**
     * All three extras must be present, or none of them is read and the account fields stay null.
     * The keys are matched exactly as written, including "accout.name".
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra("accout.name") || !intent.hasExtra("account.pwd") || !intent.hasExtra("account.vc")) {
            return;
        }
        accountName = intent.getStringExtra("accout.name");
        accountPassword = intent.getStringExtra("account.pwd");
        verifyCode = intent.getStringExtra("account.vc");
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.account_info_setting_avatar);
        avatarView.setOnClickListener(this);
        nameInput = (EditText) findViewById(R.id.account_info_setting_name);
        hospitalInput = (EditText) findViewById(R.id.account_info_setting_hospital);
        nameInput.addTextChangedListener(fieldWatcher);
        hospitalInput.addTextChangedListener(fieldWatcher);
        submitButton = (CommonBtn) findViewById(R.id.account_info_setting_submit);
        submitButton.setOnClickListener(this);

        departmentText = (TextView) findViewById(R.id.account_info_setting_department);
        jobTitleText = (TextView) findViewById(R.id.account_info_setting_job_title);
        departmentLayout = findViewById(R.id.account_info_setting_department_layout);
        departmentLayout.setOnClickListener(this);
        jobTitleLayout = findViewById(R.id.account_info_setting_job_title_layout);
        jobTitleLayout.setOnClickListener(this);
    }

    /**
     * The button is enabled only when all four fields are non-empty. A form with name, hospital
     * and department filled but no job title stays disabled.
     */
    final void updateSubmitState() {
        if (nameInput.getText().toString().length() == 0 || hospitalInput.getText().toString().length() == 0
                || departmentText.getText().toString().length() == 0 || jobTitleText.getText().toString().length() == 0) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_info_setting_avatar:
                showAvatarDialog();
                break;
            case R.id.account_info_setting_department_layout:
                showDepartmentPicker();
                break;
            case R.id.account_info_setting_job_title_layout:
                showJobTitlePicker();
                break;
            case R.id.account_info_setting_submit:
                commit();
                break;
        }
    }

    private void login() {
        showLoading(R.string.login_loading);
        // The login outcome comes back through handler as message 103, 104, 106 or 102.
        LoginHelper.getInstance().login2(handler, accountName, accountPassword);
    }

    private void showAvatarDialog() {
        if (avatarDialog == null) {
            avatarDialog = new SelectorPopupController(this);
        }
        // The items are set again on every show, while the popup itself is created only once.
        avatarDialog.setItems(getResources().getStringArray(R.array.selector_take_photo), new AccountImageChooser(this));
        avatarDialog.show(Gravity.BOTTOM);
    }

    private void showJobTitlePicker() {
        // The titles are read from Preferences once and cached for later opens.
        if (jobTitles == null) {
            jobTitles = Preferences.getInstance().getTitles();
        }
        if (jobTitleDialog == null) {
            // The picker is built only on the first open, with the job title text shown at that
            // moment as its starting value. Later opens reuse the same picker.
            jobTitleDialog = new CategoryPicker(this, getString(R.string.job_title), jobTitles, jobTitleText, jobTitleText.getText().toString(), false, null);
            jobTitleDialog.setOnDismissListener(new AccountInfoRefreshOnDismiss(this));
        }
        jobTitleDialog.show(Gravity.BOTTOM);
    }

    private void showDepartmentPicker() {
        if (departments == null) {
            departments = Preferences.getInstance().getDepartments();
        }
        if (departmentDialog == null) {
            // Built once, in the same way as the job title picker, from the cached departments and
            // the department text current at first open.
            departmentDialog = new DepartmentPicker(this, getString(R.string.department), departments, departmentText, departmentText.getText().toString());
            departmentDialog.setOnDismissListener(new AccountInfoRefreshOnDismissAlt(this));
        }
        departmentDialog.show(Gravity.BOTTOM);
    }

    private void commit() {
        showLoading(R.string.committing);
        // When no avatar was chosen, message 8 sends control straight to register. Otherwise
        // AvatarUploadTask runs off the main thread and reports back through the handler.
        if (Util.isEmpty(avatarUri)) {
            // no avatar to upload, go straight to registering
            handler.sendEmptyMessage(8);
        } else {
            new Thread(new AvatarUploadTask(this)).start();
        }
    }

    private void register() {
        showLoading(R.string.login_registering);
        // The current form values are copied into the shared fields that message 9 also uses to
        // fill the form.
        nickName = nameInput.getText().toString();
        hospital = hospitalInput.getText().toString();
        department = departmentText.getText().toString();
        jobTitle = jobTitleText.getText().toString();
        RegisterInfoData data = new RegisterInfoData();
        data.account = accountName;
        data.passwd = accountPassword;
        data.verify_code = verifyCode;
        data.hospital = hospital;
        // The head field is sent only when an uploaded avatar path is present. Without one the
        // request carries no head.
        if (!Util.isEmpty(avatarPath)) {
            data.head = avatarPath;
        }
        data.nick_name = nickName;
        data.department = department;
        data.title = jobTitle;
        addRequest(RequestManager.getInstance().register(data, new AvatarUploadResponseListener(this)));
    }

    /**
     * Form values and avatar locations, package-visible and shared between register,
     * onActivityResult and the message handler.
     */
    String hospital;
    String department;
    String jobTitle;
    String avatarUri;
    String avatarPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so the avatar stays as it was.
        if (resultCode == RESULT_OK) {
            // 1 and 2: picked from album or camera, 3: returned from the avatar editor
            if (requestCode == 1 || requestCode == 2) {
                Uri uri = null;
                // Uses the returned data uri first. If there is none, it falls back to the saved
                // camera uri.
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                } else {
                    uri = cameraUri;
                }
                if (uri != null) {
                    Intent intent = new Intent(this, AvatarEditActivity.class);
                    intent.putExtra("custom.avatar.uri", uri);
                    // The chosen image goes through AvatarEditActivity, and its result comes back
                    // here as request 3.
                    startActivityForResult(intent, 3);
                }
            } else if (requestCode == 3) {
                // A missing "avatar.qualified" extra counts as qualified. Only an explicit false
                // rejects the edited avatar.
                if (data.getBooleanExtra("avatar.qualified", true) == true) {
                    avatarUri = data.getStringExtra("custom.avatar.uri");
                    ImageLoader2.getInstance().displayImageWithPlaceholder(avatarView, avatarUri, AppConfig.largeSize, R.drawable.login_defined_button);
                }
            }
        }
    }

    /**
     * URL of the existing avatar, shown at medium size when message 9 arrives.
     */
    String headUrl;
    String nickName;

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 6: // avatar uploaded
            case 8: // no avatar to upload
                register();
                break;
            case 7: // avatar upload failed
                dismissLoading();
                showError(getString(R.string.commit_fail));
                break;
            case 4: // registered
                AnalyticsTracker.getInstance().trackEvent(this, "RegisterStep2");
                login();
                break;
            case 5: // registration failed
                dismissLoading();
                showError(handler.getMessageText(msg));
                break;
            case 103: // logged in
                dismissLoading();
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                // Each static instance is cleared when its screen is destroyed.
                if (RegisterActivity.instance != null) {
                    RegisterActivity.instance.finish();
                }
                if (CheckAccountActivity.instance != null) {
                    CheckAccountActivity.instance.finish();
                }
                break;
            case 104: // login failed
                dismissLoading();
                showError(R.string.login_fail);
                break;
            case 106: // user info could not be loaded after login
                dismissLoading();
                showError(R.string.login_user_info_error);
                break;
            case 102:
                dismissLoading();
                // For this case the error text is the String carried in msg.obj itself.
                showError((String) msg.obj);
                break;
            case 10: // loading the existing account info failed
                dismissLoading();
                // Shows the error for 2000 ms and passes a listener to run when the toast is
                // dismissed.
                showToast(handler.getMessageText(msg), R.drawable.icon_popup_error, 2000, new AccountInfoFinishOnDismiss(this));
                break;
            case 9: // existing account info loaded
                dismissLoading();
                nameInput.setText(nickName);
                hospitalInput.setText(hospital);
                departmentText.setText(department);
                jobTitleText.setText(jobTitle);
                ImageLoader2.getInstance().displayImageWithPlaceholder(avatarView, headUrl, AppConfig.mediumSize, R.drawable.login_defined_button);
                // Re-evaluated here because setText on pre-filled fields may have made all four
                // non-empty.
                updateSubmitState();
                break;
        }
    }

    /**
     * Back presses are swallowed because super is not called, so the user cannot leave this step
     * with the back key.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Created during construction, before onCreate, so it already exists when initViews attaches
     * it to both inputs.
     */
    private TextWatcher fieldWatcher = new AccountInfoTextWatcher(this);
}
