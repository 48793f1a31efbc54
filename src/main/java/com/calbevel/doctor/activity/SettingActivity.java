/*
 * Settings screen: two notification switches bound to preference keys, buttons for password
 * change, about and feedback, a version row that starts an update check, and a logout
 * confirmation. The three arrow buttons share one SettingItemClickListener, and the version row
 * has its own listener. versionListener is set on the UpgradeHelper singleton in onCreate and
 * cleared in onDestroy, so update-check results reach this screen only while it exists.
 */
package com.calbevel.doctor.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.startup.UpgradeHelper;
import com.calbevel.doctor.startup.UpgradeResultListener;
import com.calbevel.widget.CommonArrowBtn;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.PreferenceSwitchButton;
import com.calbevel.widget.popup.ConfirmPopupFactory;

public class SettingActivity extends BaseNetActivity {
	private PreferenceSwitchButton groupNotifySwitch;
	private PreferenceSwitchButton followerNotifySwitch;
	CommonArrowBtn changePwdBtn;
    CommonArrowBtn aboutBtn;
    CommonArrowBtn feedbackBtn;
    private ConfirmPopupFactory logoutPopup;
    TextView versionText;
    ProgressBar versionLoading;
    private View versionView;
    /**
     * Shared by the password, about and feedback buttons.
     */
    private View.OnClickListener clickListener = new SettingItemClickListener(this);
    private UpgradeResultListener versionListener = new SettingUpdateCallback(this);

    /**
     * 初始化标题
     */
    private void initTitle() {
        CommonBackTitle title = (CommonBackTitle) findViewById(R.id.setting_title);
        title.setLeftText(R.string.me);
        title.setCenterText(R.string.setting);
    }
    
    /**
     * 初始化控件
     */
    private void initViews() {
    	groupNotifySwitch = (PreferenceSwitchButton)findViewById(R.id.setting_group_notification_btn);
    	followerNotifySwitch = (PreferenceSwitchButton)findViewById(R.id.setting_follower_notification_btn);
		// Each switch is tied to its own preference key through setPreferenceName.
		groupNotifySwitch.setPreferenceName("preferences_msg_notification_enable");
		followerNotifySwitch.setPreferenceName("preferences_follower_notification_enable");
        changePwdBtn = (CommonArrowBtn) findViewById(R.id.change_pwd_btn);
        changePwdBtn.setOnClickListener(clickListener);
        aboutBtn = (CommonArrowBtn) findViewById(R.id.setting_about_btn);
        aboutBtn.setOnClickListener(clickListener);
        feedbackBtn = (CommonArrowBtn) findViewById(R.id.setting_feedback_btn);
        feedbackBtn.setOnClickListener(clickListener);

        versionText = (TextView) findViewById(R.id.setting_version_txt);
        // The version row starts with the installed version name and with its progress bar hidden.
        versionText.setText(UpgradeHelper.getInstance().getVersionName());
        versionLoading = (ProgressBar) findViewById(R.id.setting_version_loading);
        versionLoading.setVisibility(View.GONE);
        versionView = findViewById(R.id.setting_version);
        versionView.setOnClickListener(new SettingCheckUpdateClickListener(this));
    }
    
    /**
     * Public and taking a View, the shape a layout onClick handler needs; it only opens the logout
     * popup.
     */
    public void onLogout(View view) {
    	showLogoutPopup();
    }
        
    private void showLogoutPopup() {
        // The popup is built once and reused, and the isShowing check stops a second tap from
        // showing it twice.
        if (logoutPopup == null) {
            logoutPopup = new ConfirmPopupFactory(this, new SettingLogoutConfirmListener(this), getString(R.string.popup_logout_txt), getString(R.string.cancel),
                    getString(R.string.popup_logtou_right));
        }
        if (!logoutPopup.isShowing()) {
            logoutPopup.show(Gravity.CENTER);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = SettingActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // setResultListener replaces the helper's listener; onDestroy sets it back to null so the
        // singleton no longer refers to this activity.
        UpgradeHelper.getInstance().setResultListener(versionListener);
        initTitle();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpgradeHelper.getInstance().setResultListener(null);
    }

	@Override
	protected void onPause() {
		super.onPause();
		groupNotifySwitch.initView();
		followerNotifySwitch.initView();
	}
}
