package com.calbevel.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.CompleteListener;
import com.calbevel.doctor.chat.ConsultChangeListener;
import com.calbevel.doctor.chat.ConsultListManager;
import com.calbevel.doctor.chat.ConversationListener;
import com.calbevel.doctor.chat.ConversationManager;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.HeartBeatManager;
import com.calbevel.doctor.chat.LoadListener;
import com.calbevel.doctor.chat.OnRefreshListener;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.chat.UserInfoChangeListener;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.home.HomeMediaFragment;
import com.calbevel.doctor.home.HomeTabConsultFragment;
import com.calbevel.doctor.home.HomeTabVisitFragment;
import com.calbevel.doctor.home.HomeVisitFragment;
import com.calbevel.doctor.home.InvitePatientFragment;
import com.calbevel.doctor.home.PatientRecordListFragment;
import com.calbevel.doctor.home.QcodeFragment;
import com.calbevel.doctor.startup.UpgradeHelper;
import com.calbevel.fragment.BaseFragment;
import com.calbevel.image.ImageLoader2;
import com.calbevel.widget.CheckButtonView;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.HomeTabView;
import com.calbevel.widget.image.FixWidthImageView;

public class HomeActivity extends BaseNetActivity implements OnRefreshListener, ConversationListener, UserInfoChangeListener, LoadListener, CompleteListener,
        ConsultChangeListener {

    CommonTitle titleBar;

    CheckButtonView leftPanel;

    private CheckButtonView rightPanel;

    HomeTabView serviceTab;

    HomeTabView chatTab;

    HomeTabView messageTab;

    HomeTabView patientTab;

    HomeTabView addTab;

    private FixWidthImageView tipsImage;

    BaseFragment[] fragments = new BaseFragment[7];

    private int currentTab = 0;

    public static final void start(Context context, int curtab) {
        Intent intent = new Intent();
        intent.putExtra("intent.home.tab", curtab);
        intent.setClass(context, HomeActivity.class);
        context.startActivity(intent);
    }

    final void selectTab(int newTab) {
        int oldTab = currentTab;
        currentTab = newTab;
        updateTitleBar();
        UpgradeHelper.getInstance().checkUpdateThrottled();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        BaseFragment oldFragment = fragments[oldTab];
        BaseFragment newFragment = fragments[currentTab];
        if (oldFragment.isAdded()) {
            fragmentTransaction.hide(oldFragment);
            oldFragment.onPageEnd();
        }
        if (newFragment.isAdded()) {
            fragmentTransaction.show(newFragment);
            newFragment.onPageStart();
        } else {
            fragmentTransaction.add(R.id.home_container, newFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void readTabExtra() {
        Intent intent = getIntent();
        if (intent.hasExtra("intent.home.tab")) {
            currentTab = intent.getIntExtra("intent.home.tab", 0);
        }
    }

    private void refreshBadges() {
        refreshServiceBadge();
        refreshChatState();
        refreshMessageBadge();
        refreshPatientBadge();
    }

    private void refreshServiceBadge() {
        if (serviceTab != null) {
            int notifies = ConversationManager.getInstance().getSystemUnreadCount() + ConversationManager.getInstance().getGroupUnreadCount()
                    + AccountManager.getInstance().getConsultApplyNum() + AccountManager.getInstance().getUnreadApplyExpired()
                    + AccountManager.getInstance().getUnreadConsultHistory();
            serviceTab.setNotifyNum(notifies);
        }
    }

    private void refreshChatState() {
        if (chatTab != null) {
            if (AccountManager.getInstance().hasNewArticles()) {
                chatTab.showNotify();
            } else {
                chatTab.hideNotify();
            }
        }
    }

    private void refreshMessageBadge() {
        if (messageTab != null) {
            messageTab.setNotifyNum(ConversationManager.getInstance().getTotalUnreadCount() + AccountManager.getInstance().getGroupApplyNum()
                    + AccountManager.getInstance().getUnreadFollower() + AccountManager.getInstance().getUnreadCouponMessage()
                    + AccountManager.getInstance().getUnreadMeetingMessage());
        }
    }

    private void refreshPatientBadge() {
        if (patientTab != null) {
            patientTab.setNotifyNum(AccountManager.getInstance().getUnreadDoctorRecord());
            if (AccountManager.getInstance().hasNewRecords()) {
                patientTab.showNotify();
            } else {
                patientTab.hideNotify();
            }
        }
    }

    private void refreshLeftBadge() {
        if (leftPanel != null) {
            leftPanel.setLeftNum(ConversationManager.getInstance().getGroupUnreadCount() + AccountManager.getInstance().getConsultApplyNum()
                    + AccountManager.getInstance().getUnreadApplyExpired() + AccountManager.getInstance().getUnreadConsultHistory());

            leftPanel.setRightNum(ConversationManager.getInstance().getSystemUnreadCount());
        }
    }

    final void refreshMessageTitle() {
        if ((titleBar != null) && (currentTab == 0)) {
            titleBar.setLeftNotifyNum(AccountManager.getInstance().getUnreadFollower() + AccountManager.getInstance().getUnreadCouponMessage()
                    + AccountManager.getInstance().getUnreadMeetingMessage());
        }
    }

    public boolean patientTitleAlt = false;

    final void loadAvatar() {
        if (currentTab == 0) {
            titleBar.showLeftImg();
            try {
                ImageLoader2.getInstance().displayImage(titleBar.getLeftImg(), AccountManager.getInstance().getAccountInfo().head, AppConfig.thumbSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindTitle() {
        titleBar = (CommonTitle) findViewById(R.id.home_title);
    }

    private void initTabs() {
        messageTab = (HomeTabView) findViewById(R.id.home_tab_message);
        messageTab.setTabContent(R.string.home_tab_message, R.drawable.icon_chat_normal, R.drawable.icon_chat_pressed);

        chatTab = (HomeTabView) findViewById(R.id.home_tab_chat);
        chatTab.setTabContent(R.string.home_tab_media, R.drawable.g_medical_icon_normal, R.drawable.g_medical_icon_pressed);

        serviceTab = (HomeTabView) findViewById(R.id.home_tab_service);
        serviceTab.setTabContent(R.string.service, R.drawable.home_tab_icon_normal, R.drawable.home_tab_icon_pressed);

        patientTab = (HomeTabView) findViewById(R.id.home_tab_patient);
        patientTab.setTabContent(R.string.home_tab_patient, R.drawable.home_patient_icon_normal, R.drawable.home_patient_icon_pressed);

        addTab = (HomeTabView) findViewById(R.id.home_tab_add);
        addTab.setTabContent(R.string.home_tab_add, R.drawable.invite_tab_icon_normal, R.drawable.invite_tab_icon_pressed);
        showTips();

        serviceTab.setOnClickListener(tabClickListener);
        chatTab.setOnClickListener(tabClickListener);
        messageTab.setOnClickListener(tabClickListener);
        patientTab.setOnClickListener(tabClickListener);
        addTab.setOnClickListener(tabClickListener);

        fragments[0] = new HomeVisitFragment();
        fragments[1] = new HomeMediaFragment();
        fragments[2] = new HomeTabConsultFragment();
        fragments[3] = new HomeTabVisitFragment();
        fragments[4] = new PatientRecordListFragment();
        fragments[6] = new InvitePatientFragment();
        fragments[5] = new QcodeFragment();

        selectTab(currentTab);
    }

    private void showTips() {
        if (!Preferences.getInstance().isTipsClicked()) {
            tipsImage = (FixWidthImageView) findViewById(R.id.home_add_patient_tips);
            tipsImage.setImageDrawable(getResources().getDrawable(R.drawable.add_patient_tips));
            tipsImage.setVisibility(View.VISIBLE);
        }
    }

    private void updateTitleBar() {
        serviceTab.setSelected(currentTab == 2 || currentTab == 3);
        chatTab.setSelected(currentTab == 1);
        messageTab.setSelected(currentTab == 0);
        patientTab.setSelected(currentTab == 4);
        addTab.setSelected(currentTab == 6 || currentTab == 5);

        if ((currentTab == 2) || (currentTab == 3)) {
            // 咨询 和 远程
            titleBar.reset();
            if (leftPanel == null) {
                leftPanel = new CheckButtonView(this, null);
                leftPanel.setLeftText(getString(R.string.consult));
                leftPanel.setRightText(getString(R.string.visit));
                leftPanel.setCheckButtonOnClickListener(new HomeTabSwitchListener(this));
            }
            refreshLeftBadge();
            if (currentTab == 3) {
                leftPanel.selectRight();
            } else {
                leftPanel.selectLeft();
            }
            titleBar.setCenterView(leftPanel);
        } else if (currentTab == 1) {
            // 媒体
            titleBar.reset();
            titleBar.setCenterText(R.string.home_tab_media_collect);
            titleBar.setRightIcon(R.drawable.icon_search, 0);
            titleBar.setRightClickListener(new HomeSearchClickListener(this));
        } else if (currentTab == 0) {
            // 消息
            titleBar.reset();
            titleBar.setCenterText(R.string.home_tab_message);
            loadAvatar();
            refreshMessageTitle();
            titleBar.setLeftClickListener(new HomeMyAccountClickListener(this));
        } else if (currentTab == 4) {
            // 患者
            titleBar.reset();
            if (patientTitleAlt) {
                titleBar.setCenterText(R.string.home_tab_patient2);
                titleBar.setRightText(R.string.patient_list_title_right_txt2);
            } else {
                titleBar.setCenterText(R.string.home_tab_patient);
                titleBar.setRightText(R.string.patient_list_title_right_txt1);
            }
            titleBar.setRightClickListener(new HomePatientTabClickListener(this));
        } else if (currentTab == 6 || currentTab == 5) {
            // 添加患者 二维码分享
            titleBar.reset();
            if (null == rightPanel) {
                rightPanel = new CheckButtonView(this, null);
                rightPanel.setLeftText(getString(R.string.home_tab_qcode));
                rightPanel.setRightText(getString(R.string.home_tab_add_phone));
                rightPanel.setCheckButtonOnClickListener(new HomeMessageTabSwitchListener(this));
            }
            titleBar.setCenterView(rightPanel);
        }
    }

    private View.OnClickListener tabClickListener = new HomeTabClickListener(this);

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onLoadSuccess() {
        this.runOnUiThread(new HomeRefreshRunnable(this));
    }

    @Override
    public void onStateChanged(boolean ok) {
        refreshServiceBadge();
        refreshLeftBadge();
    }

    @Override
    public void onGroupsChanged() {
        ConversationManager.getInstance().refresh();
    }

    @Override
    public void onComplete() {
        refreshMessageTitle();
        refreshLeftBadge();
        refreshBadges();
    }

    @Override
    public void onUserInfoChanged() {
        ConversationManager.getInstance().refresh();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void onDataChanged() {
        refreshServiceBadge();
        refreshLeftBadge();
        refreshMessageBadge();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "HomeActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The restored tab fragments go; initTabs adds new ones.
        if (savedInstanceState != null) {
            removeRestoredFragments(R.id.home_container);
        }
        ConversationManager.getInstance().register(this);

        HeartBeatManager.getInstance().activateTask("DOCTOR_TIME_PENDING_INTENT_HOME_PAGE");
        HeartBeatManager.getInstance().activateTask("DOCOR_TIME_PENDING_INTENT_SERVICE");

        readTabExtra();
        bindTitle();
        initTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConversationManager.getInstance().unregister(this);

        HeartBeatManager.getInstance().cancelTask("DOCTOR_TIME_PENDING_INTENT_HOME_PAGE");
        HeartBeatManager.getInstance().cancelTask("DOCOR_TIME_PENDING_INTENT_SERVICE");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent.getBooleanExtra("intent.home.keep.tab", false)) {
            super.onNewIntent(intent);
        } else if (intent.hasExtra("intent.home.tab")) {
            selectTab(intent.getIntExtra("intent.home.tab", 2));
            super.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ConversationManager.getInstance().removeListener((ConversationListener) this);
        AccountManager.getInstance().removeObserver((CompleteListener) this);
        AccountManager.getInstance().removeListener((LoadListener) this);
        UserInfoManager.getInstance().removeListener(this);
        GroupInfoManager.getInstance().removeListener(this);
        ConsultListManager.getInstance().removeListener(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectTab(savedInstanceState.getInt("save.curtab"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ensureLoggedIn()) {
            updateTitleBar();
            refreshBadges();
            refreshLeftBadge();
            ConversationManager.getInstance().addListener((ConversationListener) this);
            AccountManager.getInstance().addObserver((CompleteListener) this);
            AccountManager.getInstance().addListener((LoadListener) this);
            UserInfoManager.getInstance().addListener(this);
            GroupInfoManager.getInstance().addListener(this);
            ConsultListManager.getInstance().addListener(this);
            HeartBeatManager.getInstance().rescheduleAll();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("save.curtab", currentTab);
        super.onSaveInstanceState(outState);
    }

    public void onTipsClick(View v) {
        if (null != tipsImage) {
            tipsImage.setVisibility(View.GONE);
            Preferences.getInstance().markTipsClicked();
        }
        if (rightPanel != null && rightPanel.isRightSelected()) {
            selectTab(6);
        } else {
            selectTab(5);
        }
    }
}
