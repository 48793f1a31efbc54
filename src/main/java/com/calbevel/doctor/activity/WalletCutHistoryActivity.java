/*
 * Lists wallet deduction history page by page. initData creates the adapter and a trade-history
 * request starting at page 0, and initViews then binds that adapter and registers this activity as
 * the list's loader listener. Responses arrive as handler messages: 1 and 3 push the shared items
 * list into the adapter (3 also removes the loading footer), and 2 shows the error view. onRefresh
 * requests the next page only when loadedPage is one below totalPages, and onLoadMore re-sends the
 * current request.
 */
package com.calbevel.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.WalletCutAdapter;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetTradeHistoryData;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;

import java.util.ArrayList;

public class WalletCutHistoryActivity extends DoctorBaseActivity implements RefreshListener{
    private WalletCutAdapter adapter;

    GetTradeHistoryData historyData;
    private int loadedPage = 0; // 已经加载页数目
    /**
     * Package-visible and not set in this class; onRefresh compares loadedPage against it.
     */
    int totalPages = 0;

    BaseRequest request = null;

    private CommonBackTitle titleBar;
    /**
     * Raw list handed to the adapter on every message 1 or 3. It is package-visible and not filled
     * in this class.
     */
    ArrayList items = new ArrayList();
    private LoadingListView listView;
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName="WalletCutHistoryActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_cut_history);

        // initData must run before initViews, because initViews hands the adapter to the list
        // view.
        initData();
        initTitle();
        initViews();
    }

    private void initData()  {
    	adapter = new WalletCutAdapter(this);
    	historyData = new GetTradeHistoryData();
    	historyData.page_flag = 0;
		historyData.page_id = "0";
		historyData.page_time = 0;
    	request = RequestManager.getInstance().getTradeHistory(historyData,new WalletCutHistoryResponseListener(this));
    }
    
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, WalletCutHistoryActivity.class);
        context.startActivity(intent);
    }

    private void initTitle() {
        this.titleBar = (CommonBackTitle) findViewById(R.id.wallet_cut_history_title);
        titleBar.setLeftText(R.string.back);
        titleBar.setCenterText(R.string.wallet_cut_title);
    }

    private void initViews() {
        this.loadingView = (LoadingView) findViewById(R.id.wallet_cut_history_loading);
        loadingView.setRetryListener(new WalletCutHistoryRetryListener(this));
        this.listView = (LoadingListView) findViewById(R.id.wallet_cut_history_listview);
        this.listView.setLoaderListener(this);
        // The empty view is shown whenever the adapter has no items.
        listView.setEmptyView(findViewById(R.id.wallet_cut_history_empty));
        this.listView.setAdapter(adapter);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (this.loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
               adapter.setItems(items);
               adapter.notifyDataSetChanged();
                break;
            case 2:
            	listView.applyEdgeGlow();
                if (this.loadingView != null) {
                    loadingView.showError();
                }
                break;
            case 3:
            	if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            	adapter.setItems(items);
                adapter.notifyDataSetChanged();
                listView.removeLoadingFooter();
            	break;
        }
    }

    @Override
    public void onRefresh() {
    	// Locks on the activity so two refresh callbacks cannot both see the last page and fetch
    	// it twice; loadedPage is advanced before doGetMore. Example: with totalPages 3 and
    	// loadedPage 2, loadedPage becomes 3 and doGetMore runs once; a second call sees 3, not 2,
    	// and does nothing. With totalPages 0 the test needs loadedPage -1, so no fetch happens.
    	synchronized(this){
    		int currentPage = loadedPage;
    		if(currentPage == totalPages -1) {
        		loadedPage = totalPages ;
        		request.doGetMore(historyData);
        	}
    	}
    }

    @Override
    public void onLoadMore() {
        // Retries the existing request object rather than building a new one; does nothing if
        // there is none.
        if (request != null) {
            request.retry();
        }
        
    }
   
   
}
