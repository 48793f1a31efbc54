/*
 * Shows a paged list of finger-blood records for a user id taken from the launch intent. onCreate
 * reads the uid, sets the title, builds the list with its empty view and adapter, and then calls
 * onRefresh to start loading. The first onRefresh builds the request parameters and sends the
 * request through RequestManager with a response listener. Later calls ask the same request for
 * more with the same parameters. Handler messages update the screen: 1 and 3 push the records list
 * into the adapter, 3 also removes the loading footer, and 2 applies the edge glow. Any request
 * still held is cancelled in onDestroy.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.FingerBloodHistoryAdapter;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetFingerBloodRecordData;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.EmptyView;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;

import java.util.ArrayList;

public class FingerBloodAllHistoryActivity extends DoctorBaseActivity implements RefreshListener {

    private CommonBackTitle titleBar;

    private LoadingListView listView;
    private FingerBloodHistoryAdapter adapter;

    /**
     * Handed to the adapter as it stands each time message 1 or 3 arrives.
     */
    ArrayList records = new ArrayList<>();

    private LoadingView loadingView;

    String uid;
    /**
     * Stays null until the first onRefresh, and that null check decides between starting a new
     * request and asking for more.
     */
    GetFingerBloodRecordData recordData = null;
    private BaseRequest request;

    /**
     * When the extra is missing, uid stays null and message 2 is posted to the handler.
     */
    private void loadUid() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("intent.fb.uid")) {
            uid = intent.getStringExtra("intent.fb.uid");
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    private void initTitle() {
        titleBar = (CommonBackTitle) findViewById(R.id.finger_blood_all_history_title);
        titleBar.setLeftText(R.string.record);
        titleBar.setCenterText(R.string.record_finger_history);
    }

    private void initViews() {
        loadingView = (LoadingView) findViewById(R.id.list_loading_view);
        loadingView.setRetryListener(new FingerBloodAllHistoryMoreClickListener(this));
        listView = (LoadingListView) findViewById(R.id.finger_blood_all_history_list);
        listView.setLoaderListener(this);
        EmptyView emptyView = new EmptyView(this, R.string.empty_fingerblood);
        // The empty view fills the list's parent and is added to it so that setEmptyView can
        // switch between it and the list.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) listView.getParent()).addView(emptyView);

        listView.setEmptyView(emptyView);
        // Built after loadUid, so the adapter gets the uid read from the intent.
        adapter = new FingerBloodHistoryAdapter(this, uid);
        listView.setAdapter(adapter);
        // The first load starts only after the adapter is attached, so messages 1 and 3 have an
        // adapter to fill.
        onRefresh();
    }

    private void showRecords() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        adapter.setItems(records);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 2:
                listView.applyEdgeGlow();
                break;
            case 3: {
                showRecords();
                listView.removeLoadingFooter();
                break;
            }
            case 1: {
                showRecords();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "FingerBloodAllHistoryActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_blood_all_history);
        loadUid();
        initTitle();
        initViews();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still held and clears the reference.
        if (request != null) {
            request.cancelRequest();
            request = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Locking on the activity stops two refreshes from both seeing recordData as null and
        // creating two requests.
        synchronized (this) {
            if (recordData == null) {
                recordData = new GetFingerBloodRecordData(uid);
                // Type 2 with page_flag 0 and page_time 0 starts from the first page. The detail
                // screen uses type 1 with a day_time instead.
                recordData.type = 2;
                recordData.page_flag = 0;
                recordData.page_time = 0L;
                recordData.page_num = 5;
                request = RequestManager.getInstance().getFingerBloodRecord(recordData,
                        new FingerBloodAllHistoryResponseListener(this));
            } else if (null != request) {
                // Later refreshes reuse the same recordData object to fetch the next page.
                request.doGetMore(recordData);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Re-sends the last request rather than moving to a new page. Paging goes through
        // onRefresh.
        if (request != null) {
            request.retry();
        }
    }
}
