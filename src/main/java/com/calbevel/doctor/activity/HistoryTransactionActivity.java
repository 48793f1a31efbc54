/*
 * Shows the signed-in account's transaction records in a paged list, with a right title-bar action
 * and a retry action on the loading view. onCreate builds the query and request, then the title
 * bar, then the list views; this order matters because initViews hands the list the adapter made
 * in initRequest. Responses reach the screen through onMessage codes, onRefresh asks for the next
 * page with the same query object, and onLoadMore retries the request.
 */
package com.calbevel.doctor.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.TransactionAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetHistoryTransactionData;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;

import java.util.ArrayList;

public class HistoryTransactionActivity extends DoctorBaseActivity implements RefreshListener {
    private CommonBackTitle titleBar;

    private LoadingView loadingView;

    private LoadingListView listView;

    private TransactionAdapter adapter;

    /**
     * Paging gate: with both counters at 0, the check 0 == -1 keeps onRefresh from asking for more
     * until totalPages is raised.
     */
    int totalPages = 0;
    private int loadingPage = 0;
    BaseRequest request = null;
    /**
     * Shared with the adapter through setItems on codes 1 and 3.
     */
    ArrayList records = new ArrayList();
    GetHistoryTransactionData query;

    private void initRequest() {
        adapter = new TransactionAdapter(this);
        query = new GetHistoryTransactionData();
        // The query starts with zeroed paging fields and the current user as to_uid, and onRefresh
        // later passes this same object to doGetMore.
        query.page_flag = 0;
        query.page_id = "0";
        query.page_time = 0;
        query.to_uid = AccountManager.getInstance().getUid();
        request = RequestManager.getInstance().getIncomeDetails(query, new HistoryTransactionResponseListener(this));
    }

    private void initTitle() {
        titleBar = (CommonBackTitle) findViewById(R.id.history_transaction_title);
        titleBar.setLeftText(R.string.back);
        titleBar.setCenterText(R.string.purse_transaction_record);
        titleBar.setRightText(R.string.purse_withdraw_cut);
        titleBar.setRightClickListener(new HistoryTransactionWalletClickListener(this));
    }

    private void initViews() {
        loadingView = (LoadingView) findViewById(R.id.history_transaction_loadingview);
        loadingView.setRetryListener(new HistoryTransactionRetryClickListener(this));
        listView = (LoadingListView) findViewById(R.id.history_transaction_listview);
        // This activity receives the list's onRefresh and onLoadMore callbacks.
        listView.setLoaderListener(this);
        listView.setEmptyView(findViewById(R.id.history_transaction_empty_view));
        listView.setAdapter(adapter);
    }

    @Override
    public void onMessage(Message msg) {
        // Codes 1 and 3 hide the loading view and rebind records, and 3 also removes the loading
        // footer; code 2 shows the error state.
        switch (msg.what) {
            case 1: {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                adapter.setItems(records);
                adapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                listView.applyEdgeGlow();
                if (loadingView != null) {
                    loadingView.showError();
                }
                break;
            }
            case 3: {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                adapter.setItems(records);
                adapter.notifyDataSetChanged();
                listView.removeLoadingFooter();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "HistoryTransactionActivity";
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitle and initViews, whose findViewById calls would
        // otherwise return null.
        setContentView(R.layout.activity_history_transaction);
        initRequest();
        initTitle();
        initViews();
    }

    @Override
    public void onRefresh() {
        // The lock makes the check and the advance one step; e.g. with totalPages 2 and
        // loadingPage 1, one call sets loadingPage to 2 and requests more, and repeats wait for
        // totalPages 3.
        synchronized (this) {
            // only request the next page once the previous one has arrived
            if (loadingPage == totalPages - 1) {
                loadingPage = totalPages;
                request.doGetMore(query);
            }
        }

    }

    @Override
    public void onLoadMore() {
        // Re-sends the existing request if one was built.
        if (request != null) {
            request.retry();
        }
    }
}
