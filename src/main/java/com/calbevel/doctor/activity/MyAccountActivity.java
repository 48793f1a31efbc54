/*
 * Builds the signed-in doctor's own account page: a profile header, a footer of entry buttons with
 * counts, and a list of the doctor's consult services of type 1. onCreate registers this activity
 * with AccountManager four ways, inflates the layout and queues the user-info request. onMessage
 * code 1 then builds the header, footer and list from accountInfo, and code 2 shows the error
 * view. Later listener callbacks refresh the counts: the typed onResult and load callbacks post
 * runnables to the UI thread, and onComplete rewrites the fan, coupon and meeting labels and the
 * new-comment hint. The registrations are undone in onDestroy.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.ConsultServiceStatusAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.CompleteListener;
import com.calbevel.doctor.chat.IntResultListener;
import com.calbevel.doctor.chat.LoadListener;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.chat.StringResultListener;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.doctor.net.data.AccountInfo.ConsultService;
import com.calbevel.doctor.net.data.GetUserInfoData;
import com.calbevel.image.ImageLoader2;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.HintArrowBtn;
import com.calbevel.widget.LoadingView;

import java.util.ArrayList;

public class MyAccountActivity extends BaseActivity implements
        LoadListener, StringResultListener, IntResultListener, CompleteListener {

    private LoadingView loadingView;
    private ListView listView;
    private ConsultServiceStatusAdapter serviceAdapter;
    private View profileView;

    /**
     * The header and footer widgets are assigned only in bindAccountInfo, so they stay null until
     * a successful load; onComplete checks them for that reason.
     */
    ImageView headImage;
    TextView nameText;
    TextView idText;
    private TextView newCommentText;
    HintArrowBtn couponBtn;
    HintArrowBtn purseBtn;
    HintArrowBtn conferenceBtn;
    HintArrowBtn fansBtn;
    HintArrowBtn scanBtn;
    HintArrowBtn followBtn;
    HintArrowBtn groupsBtn;
    HintArrowBtn collectBtn;
    HintArrowBtn settingBtn;

    BaseRequest request;

    /**
     * Profile data every label is built from; bindAccountInfo and onComplete leave the views alone
     * while it is null.
     */
    AccountInfo accountInfo;

    private boolean returnToHome = false;

    /**
     * Requests the profile for the signed-in uid; the response listener is handed this activity.
     */
    private void loadUserInfo() {
        GetUserInfoData requestData = new GetUserInfoData();
        requestData.to_uid = String.valueOf(AccountManager.getInstance()
                .getUid());
        request = RequestManager.getInstance().getUserInfo(requestData,
                new MyAccountInfoResponseListener(this));
        addRequest(request);
    }

    private void initTitle() {
        CommonBackTitle titleBar = (CommonBackTitle) findViewById(R.id.my_account_title);
        titleBar.setCenterText(R.string.me);
        titleBar.setLeftText(R.string.home_tab_message);
    }

    private void initViews() {
        loadingView = (LoadingView) findViewById(R.id.my_account_loading_view);
        loadingView.setRetryListener(new MyAccountRetryClickListener(this));
        listView = (ListView) findViewById(R.id.my_account_service_list);
        // The adapter is created here but attached only in bindAccountInfo, after the header and
        // footer views are added.
        serviceAdapter = new ConsultServiceStatusAdapter(this);
    }

    private void bindAccountInfo() {
        // The whole page is built in one pass here: the loading view is hidden and the views are
        // inflated only once accountInfo is present.
        if (accountInfo != null) {
            loadingView.setVisibility(View.GONE);
            View headerView = View.inflate(this,
                    R.layout.my_account_list_header_view, null);
            listView.addHeaderView(headerView);
            profileView = headerView.findViewById(R.id.my_account_view);
            profileView.setOnClickListener(new MyAccountInfoClickListener(this));
            headImage = (ImageView) headerView.findViewById(R.id.my_account_head);
            nameText = (TextView) headerView.findViewById(R.id.my_account_name);
            View vImage = headerView.findViewById(R.id.my_account_v);
            // Any is_v other than 1 hides the V badge and shows the not-authenticated label
            // instead.
            if (accountInfo.doctor_info.is_v != 1) {
                vImage.setVisibility(View.GONE);
                headerView.findViewById(R.id.my_account_not_auth_label)
                        .setVisibility(View.VISIBLE);
            }
            View cert = headerView.findViewById(R.id.my_account_certify);
            View certHint = headerView.findViewById(R.id.my_account_certify_hint);
            // The certify entry and its hint appear, and become tappable, only while
            // AccountManager reports the account as not authenticated.
            if (!AccountManager.getInstance().isAuthenticated()) {
                certHint.setVisibility(View.VISIBLE);
                cert.setVisibility(View.VISIBLE);
                cert.setOnClickListener(new MyAccountCertifyClickListener(this));
                headerView.findViewById(R.id.my_account_certify_hint)
                        .setVisibility(View.VISIBLE);
            } else {
                certHint.setVisibility(View.GONE);
                cert.setVisibility(View.GONE);
            }
            idText = (TextView) headerView.findViewById(R.id.my_account_id);
            // Image loading errors are swallowed so a bad head image does not stop the rest of the
            // binding.
            try {
                ImageLoader2.getInstance().displayImage(headImage, accountInfo.head,
                        AppConfig.thumbSize);
            } catch (Exception e) {
            }
            nameText.setText(accountInfo.real_name);
            idText.setText(getString(R.string.user_info_uid_prefix,
                    accountInfo.uid));
            // add comment hint
            newCommentText = (TextView) headerView.findViewById(R.id.my_account_new_comment);
            // The new-comment hint shows for any unread comment count above 0; onComplete repeats
            // this check later.
            if (AccountManager.getInstance().getUnreadComment() > 0) {
                newCommentText.setVisibility(View.VISIBLE);
            } else {
                newCommentText.setVisibility(View.GONE);
            }

            View footerView = View.inflate(this,
                    R.layout.my_account_list_footer_view, null);
            listView.addFooterView(footerView);
            scanBtn = (HintArrowBtn) findViewById(R.id.my_account_scan_qrcode);
            scanBtn.setLabelWithHint(getString(R.string.qcode_capture_title), "");
            scanBtn.setOnClickListener(clickListener);
            couponBtn = (HintArrowBtn) footerView
                    .findViewById(R.id.my_account_hint_coupon);
            couponBtn.setOnClickListener(clickListener);
            // The coupon button shows the coupon total together with the unread coupon message
            // count.
            couponBtn.setLabelWithCounts(getString(R.string.coupons),
                    accountInfo.coupons_num, AccountManager.getInstance()
                            .getUnreadCouponMessage());
            purseBtn = (HintArrowBtn) footerView
                    .findViewById(R.id.my_account_hint_purse);
            purseBtn.setOnClickListener(clickListener);
            // A null balance shows "0"; otherwise the balance is formatted through
            // purse_money_unit, so a balance of "12.5" is inserted into that resource string.
            purseBtn.setLabelWithHint(
                    getString(R.string.purse),
                    accountInfo.wallet_balance == null ? "0" : getString(
                            R.string.purse_money_unit, accountInfo.wallet_balance));
            purseBtn.setLabel2TextColor(getResources().getColor(R.color.text_color_ff6600));
            conferenceBtn = (HintArrowBtn) footerView
                    .findViewById(R.id.my_account_hint_conference);
            conferenceBtn.setOnClickListener(clickListener);
            // The conference button carries only the unread meeting count as its hint.
            conferenceBtn.setLabelResWithHint(R.string.conference, AccountManager
                    .getInstance().getUnreadMeetingMessage());
            fansBtn = (HintArrowBtn) footerView
                    .findViewById(R.id.my_account_hint_fans);
            fansBtn.setOnClickListener(clickListener);
            fansBtn.setLabelResWithCounts(R.string.fans,
                    accountInfo.follower_num, AccountManager.getInstance()
                            .getUnreadFollower());
            followBtn = (HintArrowBtn) footerView
                    .findViewById(R.id.my_account_hint_follow);
            followBtn.setOnClickListener(clickListener);
            // Follow and group buttons pass 0 as the unread figure alongside their totals.
            followBtn.setLabelResWithCounts(R.string.follow,
                    accountInfo.follow_num, 0);
            groupsBtn = (HintArrowBtn) footerView
                    .findViewById(R.id.my_account_hint_groups);
            groupsBtn.setOnClickListener(clickListener);
            groupsBtn.setLabelResWithCounts(R.string.group_list_title,
                    accountInfo.group_num, 0);
            collectBtn = (HintArrowBtn) footerView
                    .findViewById(R.id.my_account_hint_collect);
            collectBtn.setOnClickListener(clickListener);
            collectBtn.setLabelWithHint(getString(R.string.collect), "");
            settingBtn = (HintArrowBtn) footerView
                    .findViewById(R.id.my_account_hint_setting);
            settingBtn.setOnClickListener(clickListener);
            settingBtn.setLabelWithHint(getString(R.string.setting), "");
            // Only services with service_type 1 reach the list; when doctor_info or its service
            // list is null, setItems is skipped and the adapter keeps what it had.
            if (accountInfo.doctor_info != null
                    && accountInfo.doctor_info.consult_service_list != null) {
                ArrayList services = new ArrayList();
                for (ConsultService service : accountInfo.doctor_info.consult_service_list) {
                    if (service.service_type == 1) {
                        services.add(service);
                    }
                }
                serviceAdapter.setItems(services);
            }
            // The adapter is set after addHeaderView and addFooterView, the order older ListView
            // versions require for header and footer views.
            listView.setAdapter(serviceAdapter);
            listView.setOnItemClickListener(new MyAccountConsultItemClickListener(this));
        }
    }

    /**
     * One listener object handles every footer button and the scan button; it is created with the
     * instance, before onCreate runs.
     */
    private View.OnClickListener clickListener = new MyAccountClickListener(this);

    @Override
    public void onMessage(Message msg) {
        // Code 1 builds the page from accountInfo; code 2 switches the loading view to its error
        // state.
        switch (msg.what) {
            case 1:
                bindAccountInfo();
                break;
            case 2:
                if (loadingView != null) {
                    loadingView.showError();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each label is refreshed only when its button exists and accountInfo is set, since this can
     * be called before the first successful load has built the footer.
     */
    @Override
    public void onComplete() {
        if (fansBtn != null) {
            if (accountInfo != null) {
                fansBtn.setLabelResWithCounts(R.string.fans,
                        accountInfo.follower_num, AccountManager.getInstance()
                                .getUnreadFollower());
            }
        }
        if (couponBtn != null) {
            if (accountInfo != null) {
                couponBtn.setLabelWithCounts(getString(R.string.coupons),
                        accountInfo.coupons_num, AccountManager.getInstance()
                                .getUnreadCouponMessage());
            }
        }
        if (conferenceBtn != null) {
            if (accountInfo != null) {
                conferenceBtn.setLabelResWithHint(R.string.conference,
                        AccountManager.getInstance().getUnreadMeetingMessage());
            }
        }
        if (newCommentText != null) {
            if (AccountManager.getInstance().getUnreadComment() > 0) {
                newCommentText.setVisibility(View.VISIBLE);
            } else {
                newCommentText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both onResult overloads, and the load callbacks below, post a runnable with runOnUiThread so
     * the view work runs on the UI thread whichever thread calls them.
     */
    @Override
    public void onResult(int num) {
        runOnUiThread(new MyAccountCouponsRunnable(this, num));
    }

    @Override
    public void onResult(String balance) {
        runOnUiThread(new MyAccountPurseRunnable(this, balance));
    }

    @Override
    public void onLoadSuccess() {
        runOnUiThread(new MyAccountRefreshRunnable(this));
    }

    @Override
    public void onLoadFailed() {
        runOnUiThread(new MyAccountUpdateRunnable(this));
    }

    /**
     * With returnToHome set, both back paths open HomeActivity on tab 3 with a slide-right
     * animation before finishing; otherwise onBack just finishes and the back key falls to the
     * default handling.
     */
    public void onBack(View view) {
        if (returnToHome) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("intent.home.tab", 3);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (returnToHome) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("intent.home.tab", 3);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "MyAccountActivity";
        super.onCreate(savedInstanceState);
        // Each of the four registrations is matched by a removal in onDestroy; a new registration
        // here needs its removal there.
        AccountManager.getInstance().addListener(this);
        AccountManager.getInstance().addObserver(this);
        AccountManager.getInstance().addCouponListener(this);
        AccountManager.getInstance().addContactListener(this);
        setContentView(R.layout.activity_my_account);

        // bindAccountInfo uses loadingView and listView without null checks, so initViews must
        // have run before code 1 is handled.
        loadUserInfo();
        initTitle();
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeListener(this);
        AccountManager.getInstance().removeObserver(this);
        AccountManager.getInstance().removeCouponListener(this);
        AccountManager.getInstance().removeContactListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the service rows from the adapter's current items each time the screen returns
        // to the foreground.
        if (serviceAdapter != null) {
            serviceAdapter.notifyDataSetChanged();
        }
    }
}
