/*
 * Shows a patient's records under two tabs, doctor records and patient records, each held by its
 * own fragment that switchTab adds once and afterwards only hides or shows. onCreate resolves the
 * patient uid from the intent, either directly or through a chat group id, then looks up the visit
 * and consult group ids that drive the bottom action area chosen by mode. Dialogs and popups are
 * built on first use and reused. onMessage reacts to numbered messages by updating visitStarted,
 * shared group state and the result returned to the caller. While resumed, the activity listens to
 * AccountManager so onComplete can toggle the new-record badge.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.common.util.CommonUtils;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.CompleteListener;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.PatientListManager;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.home.DoctorRecordFragment;
import com.calbevel.doctor.home.PersonalRecordFragment;
import com.calbevel.fragment.BaseFragment;
import com.calbevel.net.request.DelPatientRecordRequest;
import com.calbevel.net.request.GetDoctorRecordRequest;
import com.calbevel.net.request.GetDoctorReminder;
import com.calbevel.widget.CheckButtonView;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.popup.ConfirmPopupFactory;
import com.calbevel.widget.popup.SettingPopupController;
import com.calbevel.widget.popup.SingleConfirmPopup;
import com.calbevel.widget.popup.VisitStatePopup;

/**
 * 病历记录
 */
public class PersonalRecordActivity extends BaseRequestActivity implements CompleteListener {
    /**
     * Read from the intent and sent as query.account in the record and delete requests.
     */
    public String account;
    /**
     * Any non-zero value hides the more button on the right of the title.
     */
    public int fromSource;
    /**
     * String form of the patient uid; "0" means no uid, and requests then leave to_uid unset.
     */
    public String patientUid;
    CheckButtonView tabSwitcher;
    TextView visitEntryView;
    TextView sendCouponView;
    VisitStatePopup moreMenu;
    /**
     * Whether the patient's visit group is active; it is read in onCreate and onResume, changed by
     * onMessage results, and picks the state the more menu shows.
     */
    boolean visitStarted;
    boolean recordsLoaded = false;
    boolean casesLoaded = false;
    //标题
    private CommonBackTitle titleBar;
    // 图文咨询服务申请
    private View consultApplyView;
    // 开启远程视诊界面
    private View visitActionView;
    private View visitHintView;
    private SettingPopupController visitSettingMenu;
    // 0无操作、1开启远程视诊、2申请图文咨询
    private int mode;
    /**
     * Index 0 holds the doctor-record fragment and index 1 the patient-record fragment, matching
     * the left and right sides of the tab switcher.
     */
    private BaseFragment[] fragments = new BaseFragment[2];
    /**
     * Starts at -1, so the first switchTab call always proceeds and has no previous fragment to
     * hide.
     */
    private int currentTab = -1;

    //申请图文咨询，orderId 申请订单ID
    String orderId;
    private ConfirmPopupFactory agreeConsultDialog;
    private ConfirmPopupFactory closeVisitDialog;
    private ConfirmPopupFactory openVisitDialog;
    private ConfirmPopupFactory closeVisitDialogOld;
    private ConfirmPopupFactory deletePatientDialog;

    //视频诊疗小组聊天组id
    String easemobGroupId;
    //咨询小组聊天组id
    String groupIdByUid;
    private ConfirmPopupFactory unregisterVisitDialog;
    private ConfirmPopupFactory unregisterCouponDialog;
    SingleConfirmPopup doctorRecordTab;
    SingleConfirmPopup patientRecordTab;

    /**
     * Reports whether either bottom panel is visible, which updateVisitView sets from mode.
     */
    public boolean isVisitActive() {
        return visitActionView.getVisibility() == View.VISIBLE ||
                consultApplyView.getVisibility() == View.VISIBLE;
    }

    /**
     * Click listeners are replaced on each call, so they reflect the consult group's state at the
     * moment this runs.
     */
    public void updateVisitView() {
        if (mode == 1) {
            consultApplyView.setVisibility(View.GONE);
            visitActionView.setVisibility(View.VISIBLE);

            // In mode 1 an active consult group makes the entry text jump to the consult and wires
            // coupon selection; otherwise both buttons get toggle listeners and the hint may
            // appear.
            boolean isConsultActive = GroupInfoManager.getInstance().isConsultActive(groupIdByUid);
            if (isConsultActive) {
                visitEntryView.setText(R.string.remote_jump_to_consult);
                visitEntryView.setOnClickListener(new OpenChatByIdClickListener(this));
                sendCouponView.setOnClickListener(new SelectCouponClickListener(this));
                visitHintView.setVisibility(View.GONE);
            } else {
                visitEntryView.setOnClickListener(new ModeToggleClickListener(this));
                sendCouponView.setOnClickListener(new ModeToggleAltClickListener(this));
                // The hint appears only while Preferences allows it, and its image is set each
                // time it is shown.
                if (Preferences.getInstance().shouldShowVisitHint()) {
                    visitHintView.setVisibility(View.VISIBLE);
                    ImageView tips_iv = (ImageView) findViewById(R.id.visit_hint_img);
                    tips_iv.setImageDrawable(getResources().getDrawable(R.drawable.visit_tips));
                } else {
                    visitHintView.setVisibility(View.GONE);
                }
            }
        } else if (mode == 2) {
            // Mode 2 shows only the consult apply panel and binds its refuse and agree buttons.
            visitHintView.setVisibility(View.GONE);
            visitActionView.setVisibility(View.GONE);
            consultApplyView.setVisibility(View.VISIBLE);
            View refuseView = consultApplyView.findViewById(R.id.consult_apply_refuse);
            View agreeView = consultApplyView.findViewById(R.id.consult_apply_agree);

            refuseView.setOnClickListener(new RefuseConsultClickListener(this));
            agreeView.setOnClickListener(new AgreeConsultClickListener(this));

        } else {
            // Any other mode, including 0, hides all three bottom views.
            visitHintView.setVisibility(View.GONE);
            visitActionView.setVisibility(View.GONE);
            consultApplyView.setVisibility(View.GONE);
        }
    }

    /**
     * mode is set only from the intent in onCreate, so this answer stays fixed for the life of the
     * screen.
     */
    public boolean isConsultApply() {
        return mode == 2;
    }

    @Override
    public void onBackPressed() {
        // A visible hint consumes the back press, so the first back only closes the hint.
        if (visitHintView.getVisibility() == View.VISIBLE) {
            visitHintView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen marks this patient's records as read, whichever tab was viewed.
        AccountManager.getInstance().markRecordRead(patientUid);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the addListener in onResume, so this activity is registered with
        // AccountManager only while it is in the foreground.
        AccountManager.getInstance().removeListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed on every resume from GroupInfoManager, which overwrites any value set earlier
        // by onMessage.
        visitStarted = GroupInfoManager.getInstance().isVisitActive(easemobGroupId);
        AccountManager.getInstance().addListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "PersonalRecordActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_record);
        //患者的UID
        Intent intent = getIntent();
        // A uid extra takes priority; without it, the uid is looked up from the chat group id
        // extra. The long is turned into a string, so a zero uid becomes "0".
        if (intent.hasExtra("intent.personal.record.uid")) {
            patientUid = intent.getLongExtra("intent.personal.record.uid", 0) + "";
        } else {
            String emobGroupId = intent.getStringExtra("intent.personal.record.easemob.group.id");
            patientUid = GroupInfoManager.getInstance().getPatientUid(emobGroupId);
        }
        fromSource = intent.getIntExtra("intent.personal.record.from", 0);
        account = intent.getStringExtra("intent.personal.record.account");
        mode = intent.getIntExtra("intent.personal.record.mode", 0);
        orderId = intent.getStringExtra("intent.personal.record.orderid");

        // Both group ids are derived from patientUid, so they must be looked up after the uid has
        // been resolved.
        easemobGroupId = GroupInfoManager.getInstance().getVisitGroupIdByPatient(patientUid);
        groupIdByUid = GroupInfoManager.getInstance().getConsultGroupIdByPatient(patientUid);

        visitStarted = GroupInfoManager.getInstance().isVisitActive(easemobGroupId);

        titleBar = (CommonBackTitle) findViewById(R.id.load_list_title);

        //右边点击事件
        titleBar.setRightIcon(R.drawable.icon_more, 0);
        titleBar.setRightClickListener(new PersonalRecordClickListener(this));
        if (fromSource != 0) {
            titleBar.setRightVisible(View.GONE);
        }

        // 标题头部切换文本
        tabSwitcher = new CheckButtonView(this);
        tabSwitcher.setLeftText(getString(R.string.doctor_record));
        tabSwitcher.setRightText(getString(R.string.patient_record));

        tabSwitcher.setCheckButtonOnClickListener(new PersonalRecordPopupListener(this));
        titleBar.setCenterView(tabSwitcher);

        consultApplyView = findViewById(R.id.consult_apply_btns);
        visitActionView = findViewById(R.id.personal_record_visit_action);
        visitHintView = findViewById(R.id.visit_hint);
        visitEntryView = (TextView) findViewById(R.id.personal_record_visit_entry);
        sendCouponView = (TextView) findViewById(R.id.personal_record_send_coupon);

        // Fragments restored by the system are removed, so the container holds only the new pair
        // built below.
        if (savedInstanceState != null) {
            removeRestoredFragments(R.id.load_list_fragment_container);
        }
        fragments[0] = new DoctorRecordFragment();
        fragments[1] = new PersonalRecordFragment();

        // The screen opens on the patient tab when there is an unread record, otherwise on the
        // doctor tab, and the switcher's selection is set to match.
        if (AccountManager.getInstance().hasNewRecord(patientUid)) {
            switchTab(1);
            tabSwitcher.selectRight();
        } else {
            switchTab(0);
            tabSwitcher.selectLeft();
        }

    }

    public void onDismissHint(View v) {
        visitHintView.setVisibility(View.GONE);
    }

    // 切换页面
    final void switchTab(int tab) {
        // Repeated tabs and indexes outside 0..1 are ignored. For example, going from -1 to 0 has
        // no previous fragment, so fragment 0 is only added; a later switch from 0 to 1 hides
        // fragment 0, calls its onPageEnd and adds fragment 1.
        if (currentTab != tab && tab >= 0 && tab < 2) {
            int prevTab = currentTab;
            currentTab = tab;
            BaseFragment prevFragment = null;
            if (prevTab >= 0 && prevTab < 2) {
                prevFragment = fragments[prevTab];
            }
            BaseFragment curFragment = fragments[currentTab];
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (prevFragment != null && prevFragment.isAdded()) {
                ft.hide(prevFragment);
                prevFragment.onPageEnd();
            }
            // A fragment is added the first time and only shown or hidden afterwards, which keeps
            // its state. onPageStart runs only on later switches, not on the first add.
            if (curFragment.isAdded()) {
                ft.show(curFragment);
                curFragment.onPageStart();
            } else {
                ft.add(R.id.load_list_fragment_container, curFragment);
            }
            // Allowing state loss lets a switch commit even after state has been saved, though
            // such a change may not survive a restore.
            ft.commitAllowingStateLoss();
        }
    }

    private void refreshReminder() {
        // Used by message codes 10 and 12 before the screen finishes; it also marks AccountManager
        // as refreshing.
        sendRequest(new GetDoctorReminder(), new ReminderListener(this));
        AccountManager.getInstance().setRefreshing(true);
    }

    private String getPatientName() {
        return UserInfoManager.getInstance().getName(patientUid);
    }

    /**
     * 加载病历
     */
    final void loadDoctorRecords() {
        // The query carries the logged-in uid, the patient uid unless it is "0", and the account.
        // loadPatientRecords builds the same query and differs only in the response listener.
        GetDoctorRecordRequest request = new GetDoctorRecordRequest();
        request.query = new GetDoctorRecordRequest.Query();
        request.query.uid = AccountManager.getInstance().getUid() + "";
        if (!"0".equals(patientUid)) {
            request.query.to_uid = patientUid;
        }
        request.query.account = account;
        sendRequest(request, new PersonalRecordRelationCouponListener(this));
    }

    /**
     * 加载病历
     */
    final void loadPatientRecords() {
        GetDoctorRecordRequest request = new GetDoctorRecordRequest();
        request.query = new GetDoctorRecordRequest.Query();
        request.query.uid = AccountManager.getInstance().getUid() + "";
        if (!"0".equals(patientUid)) {
            request.query.to_uid = patientUid;
        }
        request.query.account = account;
        sendRequest(request, new PersonalRecordRelationVisitListener(this));

    }

    final void showUnregisterVisit() {
        if (unregisterVisitDialog == null) {
            unregisterVisitDialog = new ConfirmPopupFactory(this, new PersonalRecordInvitePatientDialogListener(this),
                    getString(R.string.remote_monitor_unregister_visit_msg),
                    getString(R.string.cancel),
                    getString(R.string.remote_monitor_unregister_btn));
        }

        // The dismiss listener is set on every show, replacing the previous one; the dialog itself
        // is created once.
        unregisterVisitDialog.setOnDismissListener(new PersonalRecordInviteDismissListener(this));
        unregisterVisitDialog.show(Gravity.CENTER);
    }

    final void showUnregisterCoupon() {
        if (unregisterCouponDialog == null) {
            unregisterCouponDialog = new ConfirmPopupFactory(this, new PersonalRecordInviteRetryDialogListener(this),
                    getString(R.string.remote_monitor_unregister_coupon_msg),
                    getString(R.string.cancel),
                    getString(R.string.remote_monitor_unregister_btn));
        }
        unregisterCouponDialog.setOnDismissListener(new PersonalRecordInviteRetryDismissListener(this));
        unregisterCouponDialog.show(Gravity.CENTER);
    }

    final void showVisitSettings() {
        if (visitSettingMenu == null) {
            visitSettingMenu = new SettingPopupController(this);
        }
        // Showing is skipped while the menu is already open; the items are read again from
        // resources each time.
        if (!visitSettingMenu.isShowing()) {
            String[] items = getResources().getStringArray(R.array.visit_patient_setting);
            visitSettingMenu.setItems(items, new PersonalRecordActionListener(this));
            int offsetX = 0;
            // The menu is placed below the title bar. offsetY is the title height plus the status
            // bar height, for example 48 + 24 = 72 pixels.
            int offsetY = getResources().getDimensionPixelOffset(R.dimen.common_title_height) + getStatusBarHeight();
            visitSettingMenu.showAt(Gravity.RIGHT | Gravity.TOP, offsetX, offsetY);
        }
    }

    final void deletePatient() {
        // A loading state is shown first; to_uid is omitted when the uid is "0".
        showLoading(R.string.deleting);
        DelPatientRecordRequest r = new DelPatientRecordRequest();
        r.query = new DelPatientRecordRequest.Query();
        if (!"0".equals(patientUid)) {
            r.query.to_uid = patientUid;
        }
        r.query.account = account;
        sendRequest(r, new PersonalRecordDeletePatientListener(this));
    }

    final void showDeletePatient() {
        if (deletePatientDialog == null) {
            // The patient name is put into the message only when the dialog is first created, so
            // later calls reuse that text.
            String msg = getString(R.string.popup_del_patient_txt, getPatientName());
            deletePatientDialog = new ConfirmPopupFactory(this, new PersonalRecordDeleteDialogListener(this),
                    msg,
                    getString(R.string.cancel),
                    getString(R.string.popup_del_patient_confirm));
        }
        deletePatientDialog.show(Gravity.CENTER);
    }

    // 同意图文咨询
    final void showAgreeConsult() {
        if (agreeConsultDialog == null) {
            agreeConsultDialog = new ConfirmPopupFactory(this, new PersonalRecordAgreeConsultListener(this),
                    getString(R.string.popup_agree_consult_txt),
                    getString(R.string.cancel),
                    getString(R.string.popup_agree_consult_confirm));
        }

        agreeConsultDialog.show(Gravity.CENTER);
    }

    //拒绝图文咨询
    final void showRefuseConsult() {
        if (closeVisitDialog == null) {
            closeVisitDialog = new ConfirmPopupFactory(this, new PersonalRecordRefuseConsultListener(this),
                    getString(R.string.popup_refuse_consult_txt),
                    getString(R.string.cancel),
                    getString(R.string.popup_refuse_consult_confirm));
        }


        closeVisitDialog.show(Gravity.CENTER);
    }

    // 开启视频诊视
    final void showOpenVisit() {
        if (openVisitDialog == null) {
            openVisitDialog = new ConfirmPopupFactory(this, new PersonalRecordOpenVisitListener(this),
                    getString(R.string.popup_open_visit_txt, getPatientName()),
                    getString(R.string.cancel),
                    getString(R.string.remote_open_visit));
            // The dismiss listener is attached once at creation, and the isShowing check keeps a
            // second tap from showing the dialog twice.
            openVisitDialog.setOnDismissListener(new PersonalRecordVisitDismissListener(this));
        }

        if (!openVisitDialog.isShowing()) {
            openVisitDialog.show(Gravity.CENTER);
        }
    }

    final void showCloseVisit() {
        if (closeVisitDialogOld == null) {
            closeVisitDialogOld = new ConfirmPopupFactory(this, new VisitCloseListener(this),
                    getString(R.string.popup_close_visit_txt, getPatientName()),
                    getString(R.string.cancel),
                    getString(R.string.popup_close_visit_confirm));
            closeVisitDialogOld.setOnDismissListener(new ActivityDismissListener(this));
        }

        if (!closeVisitDialogOld.isShowing()) {
            closeVisitDialogOld.show(Gravity.CENTER);
        }
    }

    final void showMoreMenu() {
        // The menu is created once. Each call resets its open or closed state from visitStarted
        // and anchors it at the bottom, offset by the height of the visit action view.
        if (moreMenu == null) {
            moreMenu = new VisitStatePopup(this);
            moreMenu.setButtonClickListener(new OpenChatClickListener(this));
            moreMenu.setStateListener(new ToggleListener(this));
            moreMenu.setOnDismissListener(new ButtonsEnableOnDismiss(this));
        }

        if (visitStarted) {
            moreMenu.showVisitOpen();
        } else {
            moreMenu.showVisitClosed();
        }

        moreMenu.showAt(Gravity.BOTTOM, 0, visitActionView.getHeight());
    }

    final void dismissMoreMenu() {
        // When the menu is showing, this only redraws its state from the current visitStarted; it
        // does not hide the menu.
        if (moreMenu != null && moreMenu.isShowing()) {
            if (visitStarted) {
                moreMenu.showVisitOpen();
            } else {
                moreMenu.showVisitClosed();
            }
        }
    }


    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Codes 10 and 12 do the same work: they refresh reminders, lower the consult-apply
            // count, return orderId under "item.position" with RESULT_OK, and finish.
            case 10: {
                refreshReminder();

                AccountManager.getInstance().decreaseConsultApply();
                Intent intent = new Intent();
                intent.putExtra("item.position", orderId);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case 11:
                showToast(getString(R.string.toast_apply_reject_fail));
                break;
            case 12: {
                refreshReminder();

                AccountManager.getInstance().decreaseConsultApply();

                Intent intent = new Intent();
                intent.putExtra("item.position", orderId);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case 13:
                showToast(getString(R.string.toast_apply_agree_fail));
                break;
            case 6: {
                // Message 16, posted 500 ms later, dismisses the loading state and redraws the
                // more menu with the new visitStarted; codes 7, 14 and 15 post it the same way.
                handler.sendEmptyMessageDelayed(16, 500);
                visitStarted = true;
                String emobGroupId = handler.getMessageText(msg);
                // Only when the message carries a group id is it adopted as easemobGroupId and
                // marked active for this patient.
                if (!CommonUtils.isEmpty(emobGroupId)) {
                    easemobGroupId = emobGroupId;
                    showToast(getString(R.string.toast_start_visit_success));
                    GroupInfoManager.getInstance().updateGroupState(emobGroupId, true, patientUid);
                }
                break;
            }
            case 7: {
                handler.sendEmptyMessageDelayed(16, 500);
                visitStarted = false;
                String errMsg = handler.getMessageText(msg);
                // The message's own text is shown if present, otherwise a default failure toast.
                if (CommonUtils.isEmpty(errMsg)) {
                    errMsg = getString(R.string.toast_start_visit_fail);
                }
                showToast(errMsg);
                break;
            }

            case 14: {
                handler.sendEmptyMessageDelayed(16, 500);
                visitStarted = false;
                showToast(getString(R.string.toast_stop_visit_success));
                // The group id is looked up again by patient uid rather than taken from
                // easemobGroupId.
                String groupId = GroupInfoManager.getInstance().getVisitGroupIdByPatient(patientUid);
                GroupInfoManager.getInstance().updateGroupFlag(groupId, false);
                break;
            }

            case 15: {
                handler.sendEmptyMessageDelayed(16, 500);
                // Code 15 leaves visitStarted true, since the visit is still running.
                visitStarted = true;
                String errMsg = handler.getMessageText(msg);
                if (CommonUtils.isEmpty(errMsg)) {
                    errMsg = getString(R.string.toast_stop_visit_fail);
                }
                showToast(errMsg);
                break;
            }

            case 8: {

                showToast(getString(R.string.toast_del_patient_success));
                // The patient is removed from the list and the visit group marked inactive, then
                // HomeActivity opens with tab extra 4 and this screen finishes.
                String emobGroupId = GroupInfoManager.getInstance().getVisitGroupIdByPatient(patientUid);
                PatientListManager.getInstance().removePatient(emobGroupId, patientUid);
                GroupInfoManager.getInstance().updateGroupState(emobGroupId, false, patientUid);
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("intent.home.tab", 4);
                startActivity(intent);
                finish();
                break;
            }
            case 9: {
                String errMsg = handler.getMessageText(msg);
                if (CommonUtils.isEmpty(errMsg)) {
                    errMsg = getString(R.string.toast_del_patient_fail);
                }
                showToast(errMsg);
                break;
            }
            case 16: {
                dismissLoading();
                dismissMoreMenu();
                break;
            }
        }
    }

    @Override
    public void onComplete() {
        // The badge follows AccountManager's unread state for this patient each time it reports
        // completion.
        if (AccountManager.getInstance().hasNewRecord(patientUid)) {
            tabSwitcher.showNotify();
        } else {
            tabSwitcher.hideNotify();
        }
    }
}
