/*
 * Shows the signed-in doctor's coupons in a paged list with a total count header and rule text
 * from Preferences. open and openWithPush send an unauthenticated account to certification instead
 * of this screen. onCreate builds the title bar and list and starts loadCoupons; onMessage code 1
 * shows the error view, and codes 2 and 3 publish couponCount and show the coupon list. Adding
 * coupons sets needsRefresh, which makes the next onResume clear and reload from the first page.
 * The unread coupon badge is refreshed on resume and through onComplete while the activity is
 * registered as an observer, between onResume and onPause.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.CouponsListAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.CompleteListener;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetCouponsData;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;
import com.calbevel.widget.popup.SingleConfirmPopup;

import java.util.ArrayList;

public class MyCouponsActivity extends BaseActivity implements CompleteListener,
        RefreshListener {
    private CommonBackTitle titleBar;
    private LoadingView loadingView;
    private LoadingListView couponList;
    private TextView countText;
    private TextView ruleText;
    private SingleConfirmPopup hongbaoDialog;

    private boolean fromPush;

    public static void open(Activity src) {
        openWithPush(src, false);
    }

    /**
     * isBack is stored as the "intent.from_push" extra, which decides where onBackPressed goes.
     */
    public static void openWithPush(Activity src, boolean isBack) {
        if (!AccountManager.getInstance().isAuthenticated()) {
            CertifySubmitActivity.start(src);
        } else {
            Intent intent = new Intent(src, MyCouponsActivity.class);
            intent.putExtra("intent.from_push", isBack);
            src.startActivity(intent);
        }
    }

    GetCouponsData couponsRequestData;

    /**
     * Set by onAddCoupons and consumed once in onResume.
     */
    boolean needsRefresh;

    /**
     * Pushed to AccountManager and to the header count on load messages 2 and 3; this class only
     * reads it.
     */
    int couponCount;

    private int currentPage = 0;

    int lastPage = 0;

    private BaseRequest request = null;

    CouponsListAdapter couponAdapter;

    ArrayList coupons = new ArrayList();

    final void loadCoupons() {
        // Resets the paging counters under the same lock onRefresh takes, so a refresh cannot see
        // one counter reset and the other not.
        synchronized (this) {
            currentPage = 0;
            lastPage = 0;
        }
        GetCouponsData requestData = new GetCouponsData();
        requestData.to_uid = String.valueOf(AccountManager.getInstance()
                .getUid());
        requestData.page_flag = 0;
        requestData.page_time = 0;
        // page_id is a string here, "0" for the first page, while flag and time are numbers set to
        // 0.
        requestData.page_id = "0";
        request = RequestManager.getInstance().getCoupons(requestData,
                new MyCouponsResponseListener(this));
        addRequest(request);
    }

    private void initTitleBar() {
        titleBar = (CommonBackTitle) findViewById(R.id.my_coupons_title);
        titleBar.setLeftText(R.string.back);
        titleBar.setLeftClickListener(new MyCouponsBackClickListener(this));
        titleBar.setCenterText(R.string.coupons);
        titleBar.setRightIcon(R.drawable.icon_news, 0);
        titleBar.setRightClickListener(new MyCouponsMessageClickListener(this));
    }

    private void initList() {
        loadingView = (LoadingView) findViewById(R.id.coupons_list_loadingview);
        loadingView.setRetryListener(new MyCouponsClearClickListener(this));
        couponList = (LoadingListView) findViewById(R.id.coupons_listview);
        couponList.setLoaderListener(this);
        couponList.setOnItemClickListener(new MyCouponsItemClickListener(this));
        couponAdapter = new CouponsListAdapter(this);
        View header = View.inflate(this, R.layout.coupons_list_header, null);
        countText = (TextView) header.findViewById(R.id.coupons_count);
        // Shows the adapter's count at creation; the loaded total replaces it once a load message
        // arrives with couponCount.
        countText.setText(String.valueOf(couponAdapter.getCount()));
        // The header is added before setAdapter, as older ListView versions require.
        couponList.addHeaderView(header);
        couponList.setAdapter(couponAdapter);
        // The adapter is given the same coupons list that onResume clears on refresh.
        couponAdapter.setItems(coupons);
        ruleText = (TextView) findViewById(R.id.coupons_rule_info);
        ruleText.setText(Preferences.getInstance().getCouponReadme());
    }

    private void showHongbaoDialog() {
        // Built anew on each call and shown with a single acknowledge button.
        hongbaoDialog = new SingleConfirmPopup(this, null,
                getString(R.string.send_hongbao_to_patient_confirm_txt),
                getString(R.string.i_know));
        hongbaoDialog.show();
    }

    private void refreshNotifyNum() {
        // The badge on the right icon shows the unread coupon message count; skipped before the
        // title bar exists.
        if (titleBar != null) {
            titleBar.setRightNotifyNum(AccountManager.getInstance()
                    .getUnreadCouponMessage());
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Code 1 means failure in this activity.
            case 1:
                if (loadingView != null) {
                    loadingView.showError();
                }
                break;
            case 2:
                // Codes 2 and 3 both store couponCount in AccountManager before showing the list
                // and count; code 3 also hides the list footer.
                AccountManager.getInstance().setCouponsNum(couponCount);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (couponAdapter != null) {
                    couponAdapter.setItems(coupons);
                }
                if (countText != null) {
                    countText.setText(String.valueOf(couponCount));
                }
                break;
            case 3:
                AccountManager.getInstance().setCouponsNum(couponCount);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (couponAdapter != null) {
                    couponAdapter.setItems(coupons);
                }
                if (countText != null) {
                    countText.setText(String.valueOf(couponCount));
                }
                couponList.hideFooter();
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
        refreshNotifyNum();
    }

    @Override
    public void onRefresh() {
        synchronized (this) {
            // More is fetched only when currentPage is one below lastPage; loadCoupons sets both
            // to 0, so right after a reload the test 0 == -1 is false until lastPage changes.
            if (currentPage == lastPage - 1) {
                currentPage = lastPage;
                request.doGetMore(couponsRequestData);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Retries the current request; nothing happens before loadCoupons has created one.
        if (request != null) {
            request.retry();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 100 shows the hongbao popup.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            showHongbaoDialog();
        }
    }

    public void onAddCoupons(View view) {
        // Coupon option 0 opens QCodeCaptureActivity with the SCAN action, any other value opens
        // AddCouponsActivity; either way needsRefresh makes the return trip reload the list.
        if (Preferences.getInstance().getCouponOption() == 0) {
            Intent intent = new Intent();
            intent.setAction("com.google.zxing.client.android.SCAN");
            intent.setClass(this, QCodeCaptureActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, AddCouponsActivity.class));
        }
        needsRefresh = true;
    }

    @Override
    public void onBackPressed() {
        // A normal launch just finishes with a slide-right animation; a launch marked from push
        // opens the account screen first so back lands there.
        if (!fromPush) {
            finish();
            overridePendingTransition(R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);
        } else {
            Intent intent = new Intent(this, MyAccountActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "MyCouponsActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        // fromPush is read once here, from the launching intent.
        fromPush = getIntent().getBooleanExtra("intent.from_push", false);
        initTitleBar();
        initList();
        loadCoupons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The observer is removed on pause and re-added in onResume, so badge updates arrive only
        // while the screen is in the foreground; the refresh at the start of onResume covers
        // changes made meanwhile.
        AccountManager.getInstance().removeObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshNotifyNum();
        if (needsRefresh) {
            // After onAddCoupons the list is reset (coupons cleared, loading view shown, footer
            // shown again) and reloaded from the first page; needsRefresh is cleared first so the
            // reload runs once per return.
            AddCouponDetailActivity.clearCoupons();
            needsRefresh = false;
            coupons.clear();
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showLoading();
            }
            couponAdapter.setItems(coupons);
            couponList.showFooter();
            loadCoupons();
        }
        AccountManager.getInstance().addObserver(this);
    }

    public void onShowDetail(View view) {
        // Opens the coupon readme URL from Preferences in the in-app browser with sharing turned
        // off.
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("browser.url",
                Preferences.getInstance().getCouponReadmeUrl());
        intent.putExtra("browser.sharable", false);
        startActivity(intent);
    }
}
