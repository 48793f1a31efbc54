/*
 * Lists a patient's medical case records with paging. initData builds the query for page 0 and
 * obtains a request object from RequestManager, then initViews binds the adapter, the loading view
 * and the list callbacks. onMessage copies caseList into the adapter and hides the loading view,
 * or shows the error state. The list view calls onRefresh and onLoadMore, which continue or retry
 * that same request object.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.MedicalRecordCaseAdapter;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetMedicalCaseRecordListData;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;

import java.util.ArrayList;

/**
 * 病例
 */
public class PersonalRecordCaseActivity extends BaseRequestActivity implements RefreshListener {
    // 获取到的病历
    ArrayList caseList = new ArrayList();
    //病历BaseRequest
    BaseRequest caseRequest = null;
    long toUid;
    GetMedicalCaseRecordListData caseQuery;
    MedicalRecordCaseAdapter caseAdapter;
    //加载页面View
    private LoadingView loadingView;
    //外面ListView
    private LoadingListView caseListView;
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "PersonalRecordCaseActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_record_case);
        // initData runs before initViews, so the adapter handed to the list view already exists.
        initData();
        setupTitle();
        initViews();
    }

    private void initData() {
        caseAdapter = new MedicalRecordCaseAdapter(this);

        Intent intent = getIntent();
        // A missing uid extra gives 0, which is sent as to_uid unchanged; page_index starts at 0.
        toUid = intent.getLongExtra("intent.personal.record.uid", 0);
        caseQuery = new GetMedicalCaseRecordListData();
        caseQuery.to_uid = toUid;
        caseQuery.page_index = 0;

        // 获取病例列表
        caseRequest = RequestManager.getInstance().getMedicalRecordList(caseQuery, new CaseRecordListResponseListener(this));

    }

    private void setupTitle() {
        CommonBackTitle titleView = (CommonBackTitle) findViewById(R.id.personal_record_case_title);
        titleView.setLeftText(R.string.back);
        titleView.setCenterText(R.string.personal_record_case_btn);

    }

    private void initViews() {
        loadingView = (LoadingView) findViewById(R.id.record_loading_view);
        loadingView.setRetryListener(new RetryClickListener(this));

        caseListView = (LoadingListView) findViewById(R.id.personal_record_list);
        caseListView.setEmptyView(findViewById(R.id.list_empty_view));
        caseListView.setLoaderListener(this);
        caseListView.setAdapter(caseAdapter);
        caseListView.setOnItemClickListener(new CaseRecordItemClickListener(this));

    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Codes 3 and 5 both hide the loading view and rebind caseList; code 5 also removes
            // the list's loading footer.
            case 3: {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                caseAdapter.setItems(caseList);
                caseAdapter.notifyDataSetChanged();
                break;
            }

            case 5: {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                caseAdapter.setItems(caseList);
                caseAdapter.notifyDataSetChanged();
                caseListView.removeLoadingFooter();
                break;
            }
            case 4: {
                // Code 4 switches the loading view to its error state, whose retry button was
                // wired in initViews.
                caseListView.applyEdgeGlow();
                if (loadingView != null) {
                    loadingView.showError();
                }
                break;
            }

        }
    }

    @Override
    public void onRefresh() {
        // The next page is fetched only when currentPage is exactly one behind page_index. For
        // example, with page_index 2 and currentPage 1, currentPage becomes 2 and doGetMore runs,
        // and a second call does nothing until page_index moves on. Both start at 0, so nothing is
        // fetched until page_index is raised. The lock stops two calls from both passing the
        // check.
        synchronized (this) {
            if (caseRequest != null) {
                if (currentPage == caseQuery.page_index - 1) {
                    currentPage = caseQuery.page_index;
                    caseRequest.doGetMore(caseQuery);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // This re-runs the existing request through retry and does nothing while no request
        // exists.
        if (caseRequest != null) {
            caseRequest.retry();
        }
    }
}
