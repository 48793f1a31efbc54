/*
 * Drives the consult tab: a list of consults from ConsultListManager with a header, and an empty
 * view that repeats the header's appointment, history and coupon entries and adds certification
 * panels. onCreateView inflates and wires the views once and starts a consult refresh. Results
 * arrive through the listener callbacks: onStateChanged shows the list or the error view, and the
 * other callbacks refresh badge counts or redraw the adapter. onPageStart refreshes coupon text
 * and badges, reloads consults when needed, requests auth info and registers the fragment with
 * five managers; onPageEnd unregisters it from the same five. Auth results come back as delayed
 * runnables on the shared handler, which onDestroy clears.
 */
package com.calbevel.doctor.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ConsultApplyListActivity;
import com.calbevel.doctor.activity.ConsultHistoryActivity;
import com.calbevel.doctor.activity.MyCouponsActivity;
import com.calbevel.doctor.activity.QCodeCaptureActivity;
import com.calbevel.doctor.adapter.ConsultListAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.CompleteListener;
import com.calbevel.doctor.chat.ConsultChangeListener;
import com.calbevel.doctor.chat.ConsultListManager;
import com.calbevel.doctor.chat.ConversationListener;
import com.calbevel.doctor.chat.ConversationManager;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.OnRefreshListener;
import com.calbevel.doctor.chat.PatientListManager;
import com.calbevel.doctor.chat.StateListener;
import com.calbevel.doctor.net.data.GetConsultListData;
import com.calbevel.fragment.TrackedFragment;
import com.calbevel.net.request.GetAuthInfoRequest;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.NumberTextView;

import java.util.List;

public class HomeTabConsultFragment extends TrackedFragment implements OnRefreshListener, StateListener, ConversationListener, CompleteListener, ConsultChangeListener {

    /**
     * Shared with the auth listener and runnables, which post delayed UI updates on it; it is
     * bound to the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();
    /**
     * Package-visible so the auth runnables can hide it or show its error state.
     */
    LoadingView authLoadingView;
    /**
     * setItems replaces the rows and notifyAdapterChanged redraws them.
     */
    ConsultListAdapter consultAdapter;
    private FrameLayout consultRootView;
    private View historyHeaderView;
    private View appointmentHeaderView;
    private View appointmentEmptyView;
    private View historyEmptyView;
    /**
     * Coupon text views exist twice, in the header and in the empty view, and updateCouponHint
     * writes both pairs with the same text.
     */
    private TextView couponHintHeader;
    private TextView couponButtonHeader;
    private TextView couponHintEmpty;
    private TextView couponButtonEmpty;
    private ListView consultListView;
    private View certifiedView;
    private View notCertifiedView;
    /**
     * Badge views are duplicated the same way, so updateNumbers sets header and empty-view copies
     * to the same counts.
     */
    private NumberTextView appointmentNumHeader;
    private NumberTextView appointmentNumEmpty;
    private NumberTextView historyNumHeader;
    private NumberTextView historyNumEmpty;
    private LoadingView homeLoadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "HomeTabConsultFragment";

        // Inflated without a parent, so the root's layout params are not applied; the fragment
        // framework attaches the returned view.
        consultRootView = (FrameLayout) inflater.inflate(R.layout.fragment_home_tab_consult, null);
        initViews();

        // The refresh starts before any listener is registered; onPageStart later registers and
        // calls flushPending.
        loadConsultData();

        return consultRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops delayed auth runnables still queued, so none of them touch views after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called here, by the retry listener and by onPageStart; it shows the spinner, then asks the
     * shared manager to refresh.
     */
    final void loadConsultData() {
        homeLoadingView.showLoading();
        ConsultListManager.getInstance().refresh();
    }

    /**
     * Hands the manager's current consult list to the adapter; when the adapter reports empty, the
     * ListView shows the empty view instead.
     */
    private void showConsultData() {
        homeLoadingView.hide();

        List<GetConsultListData.ConsultDataItem> consultList = ConsultListManager.getInstance().getConsultList();
        consultAdapter.setItems(consultList);
    }

    /**
     * Reached when onStateChanged gets false; it puts the home loading view into its error state,
     * where the retry listener is attached.
     */
    private void showLoading() {
        homeLoadingView.showError();
    }

    /**
     * Wires every view once; it must run before any other method here touches the view fields.
     */
    private void initViews() {
        homeLoadingView = (LoadingView) consultRootView.findViewById(R.id.home_tab_consult_loading_view);
        homeLoadingView.setRetryListener(new ConsultRetryListener(this));

        authLoadingView = (LoadingView) consultRootView.findViewById(R.id.auth_info_loading_view);
        authLoadingView.setBackgroundResource(R.color.light_bg);
        authLoadingView.setRetryListener(new AuthInfoRetryListener(this));

        consultAdapter = new ConsultListAdapter(getActivity());

        consultListView = (ListView) consultRootView.findViewById(R.id.fragment_consult_list);
        // The header is added before setAdapter at the end, which older ListView versions require.
        View headerView = View.inflate(getActivity(), R.layout.consult_list_header_view, null);
        appointmentHeaderView = headerView.findViewById(R.id.consult_list_header_appointment);
        appointmentHeaderView.setOnClickListener(new AppointmentClickListener(this));
        appointmentNumHeader = (NumberTextView) headerView.findViewById(R.id.consult_list_header_appointment_num);
        historyHeaderView = headerView.findViewById(R.id.consult_list_header_history);
        historyHeaderView.setOnClickListener(new HistoryClickListener(this));
        historyNumHeader = (NumberTextView) headerView.findViewById(R.id.consult_list_header_history_num);
        couponHintHeader = (TextView) headerView.findViewById(R.id.consult_list_coupon_hint);
        couponButtonHeader = (TextView) headerView.findViewById(R.id.consult_list_coupon_btn);
        couponButtonHeader.setOnClickListener(new CouponButtonClickListener(this));

        consultListView.addHeaderView(headerView);
        consultListView.setOnItemClickListener(new ConsultItemClickListener(this));

        // The empty view reuses the header's ids, so each lookup is scoped to emptyView to get its
        // own copies.
        View emptyView = consultRootView.findViewById(R.id.fragment_consult_empty_view);
        appointmentEmptyView = emptyView.findViewById(R.id.consult_list_header_appointment);
        appointmentEmptyView.setOnClickListener(new AppointmentEmptyClickListener(this));
        appointmentNumEmpty = (NumberTextView) emptyView.findViewById(R.id.consult_list_header_appointment_num);
        historyEmptyView = emptyView.findViewById(R.id.consult_list_header_history);
        historyEmptyView.setOnClickListener(new HistoryEmptyClickListener(this));
        historyNumEmpty = (NumberTextView) emptyView.findViewById(R.id.consult_list_header_history_num);
        certifiedView = emptyView.findViewById(R.id.consult_list_certified);
        notCertifiedView = emptyView.findViewById(R.id.consult_list_not_certify);
        emptyView.findViewById(R.id.consult_list_empty_btn).setOnClickListener(new MyAccountClickListener(this));
        emptyView.findViewById(R.id.consult_list_empty_certify_btn).setOnClickListener(new CertifySubmitClickListener(this));
        couponHintEmpty = (TextView) emptyView.findViewById(R.id.consult_list_coupon_hint);
        couponButtonEmpty = (TextView) emptyView.findViewById(R.id.consult_list_coupon_btn);
        couponButtonEmpty.setOnClickListener(new ConsultCouponClickListener(this));

        // The list hides itself and shows emptyView whenever the adapter has no consult rows.
        consultListView.setEmptyView(emptyView);

        consultListView.setAdapter(consultAdapter);
    }

    /**
     * Called from the header and empty-view history listeners.
     */
    final void openConsultHistory() {
        Intent intent = new Intent(getActivity(), ConsultHistoryActivity.class);
        getActivity().startActivity(intent);
    }

    final void openConsultApplyList() {
        Intent intent = new Intent(getActivity(), ConsultApplyListActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * With at least one coupon it opens the coupon list; with zero or a negative count it opens
     * the QR capture screen.
     */
    final void openCouponOrCertify() {
        if (AccountManager.getInstance().getCouponsNum() > 0) {
            MyCouponsActivity.open(getActivity());
        } else {
            QCodeCaptureActivity.start(getActivity());
        }
    }

    /**
     * Each call creates a new response listener, whose result is posted 200 ms later on handler
     * and ends in updateCertifyState.
     */
    final void loadAuthInfo() {
        authLoadingView.showLoading();
        forwardRequest(new GetAuthInfoRequest(), new AuthInfoResponseListener(this));
    }

    /**
     * Shows exactly one of the two empty-view panels, chosen by the account's authenticated flag.
     */
    final void updateCertifyState() {
        if (AccountManager.getInstance().isAuthenticated()) {
            certifiedView.setVisibility(View.VISIBLE);
            notCertifiedView.setVisibility(View.GONE);
        } else {
            notCertifiedView.setVisibility(View.VISIBLE);
            certifiedView.setVisibility(View.GONE);
        }
    }

    /**
     * With coupons, the formatted hint is coloured from index 4 up to length minus 5; a
     * 20-character text colours indices 4 to 14. setSpan throws if that end falls before 4, so the
     * text needs at least 9 characters.
     */
    private void updateCouponHint() {
        int couponsNum = AccountManager.getInstance().getCouponsNum();
        if (couponsNum > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.consult_empty_coupon_hint, couponsNum));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_ff6600));
            spannableStringBuilder.setSpan(foregroundColorSpan, 4, spannableStringBuilder.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponHintHeader.setText(spannableStringBuilder);
            couponButtonHeader.setText(getString(R.string.consult_empty_coupon_btn_text));

            couponHintEmpty.setText(spannableStringBuilder);
            couponButtonEmpty.setText(getString(R.string.consult_empty_coupon_btn_text));
        } else {
            couponHintHeader.setText(getString(R.string.consult_empty_coupon_hint2));
            couponButtonHeader.setText(getString(R.string.consult_empty_coupon_btn_text2));

            couponHintEmpty.setText(getString(R.string.consult_empty_coupon_hint2));
            couponButtonEmpty.setText(getString(R.string.consult_empty_coupon_btn_text2));
        }
    }

    private void updateNumbers() {
        // The appointment badge adds pending applies and unread expired applies; for example, 2
        // pending plus 1 expired shows 3.
        int reqNum = AccountManager.getInstance().getConsultApplyNum() + AccountManager.getInstance().getUnreadApplyExpired();
        int historyNum = AccountManager.getInstance().getUnreadConsultHistory();
        // Each badge is null-checked on its own, so an unset one is skipped without stopping the
        // others.
        if (null != appointmentNumHeader) {
            appointmentNumHeader.setNumber(reqNum);
        }
        if (null != historyNumHeader) {
            historyNumHeader.setNumber(historyNum);
        }
        if (null != appointmentNumEmpty) {
            appointmentNumEmpty.setNumber(reqNum);
        }
        if (null != historyNumEmpty) {
            historyNumEmpty.setNumber(historyNum);
        }
    }

    private void notifyAdapterChanged() {
        consultAdapter.notifyDataSetChanged();
    }

    /**
     * true shows the manager's list; false shows the error view with its retry button.
     */
    @Override
    public void onStateChanged(boolean show) {
        if (show) {
            showConsultData();
        } else {
            showLoading();
        }
    }

    @Override
    public void onGroupsChanged() {
        notifyAdapterChanged();
    }

    /**
     * Redraws rows only; the end flag is not used here.
     */
    public void onListChanged(boolean end) {
        notifyAdapterChanged();
    }

    /**
     * After a completed load, the badge counts and the rows are refreshed together.
     */
    @Override
    public void onComplete() {
        updateNumbers();
        notifyAdapterChanged();
    }

    @Override
    public void onPageStart() {
        super.onPageStart();

        updateCouponHint();
        updateNumbers();
        notifyAdapterChanged();

        // Reloads only when not already loading and the manager has not reached its end. Once the
        // end is reached, the cached list is shown without a request. While a load is running,
        // nothing new starts.
        if (!homeLoadingView.isLoading() && !ConsultListManager.getInstance().isReachedEnd()) {
            loadConsultData();
        } else if (ConsultListManager.getInstance().isReachedEnd()) {
            showConsultData();
        }


        // Auth info is requested on every page start.
        loadAuthInfo();

        ConversationManager.getInstance().addListener(this);
        AccountManager.getInstance().addObserver(this);
        GroupInfoManager.getInstance().addListener(this);
        PatientListManager.getInstance().addListener(this);

        // The listener is added before flushPending, so whatever the manager held back is
        // delivered to this fragment.
        ConsultListManager.getInstance().addListener(this);
        ConsultListManager.getInstance().flushPending();

        // The reload comes after registration, so its change callback reaches onDataChanged.
        ConversationManager.getInstance().reload();
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();

        // Removes the same five registrations made in onPageStart, so the managers stop calling
        // into a hidden page.
        ConversationManager.getInstance().removeListener(this);
        AccountManager.getInstance().removeObserver(this);
        GroupInfoManager.getInstance().removeListener(this);
        PatientListManager.getInstance().removeListener(this);
        ConsultListManager.getInstance().removeListener(this);
    }

    /**
     * Conversation changes only redraw the rows; the consult list is not refetched here.
     */
    @Override
    public void onDataChanged() {
        notifyAdapterChanged();
    }

}
