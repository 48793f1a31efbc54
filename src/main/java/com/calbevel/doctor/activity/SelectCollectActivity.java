/*
 * Lets the user pick a collection to file an item into. onCreate requests page 0 of the collection
 * list, and messages 0 and 1 show the list or an error. Picking a row calls collect, which sends
 * an addCollection request for the tid from the launching intent; messages 2 and 3 report success
 * or failure. On success the chosen id is returned as the activity result and the screen exits
 * with a slide-down animation.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.AddCollectionData;
import com.calbevel.doctor.net.data.GetSelectCollectionData;
import com.calbevel.doctor.net.data.GetSelectCollectionData.SelectCollectionData;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.ToastUtils;

/**
 * 选择收藏夹页面
 */
public class SelectCollectActivity extends DoctorBaseActivity {

    private ListView listView;
    CollectionListAdapter adapter;

    private LoadingView loadingView;
    /**
     * Must be non-null before message 0 arrives, because showCollections reads its
     * collection_list.
     */
    SelectCollectionData collectionData;
    private BaseRequest request;

    private String collectionId;

    /**
     * Keeps the id in collectionId so the success branch can return it; tid comes from the
     * "intent.select.tid" extra and is null if the caller did not set it.
     */
    final void collect(String id) {
        collectionId = id;

        AddCollectionData data = new AddCollectionData();
        data.collection_id = id;
        data.tid = getIntent().getStringExtra("intent.select.tid");
        RequestManager.getInstance().addCollection(data, new CollectActionResponseListener(this));
    }

    private void initTitle() {
        CommonTitle title = (CommonTitle) findViewById(R.id.select_collection_title);
        title.setLeftText(R.string.cancel);
        title.setLeftClickListener(new SelectCollectCloseListener(this));
        title.setCenterText(R.string.select_collect);
    }

    private void initList() {
        listView = (ListView) findViewById(R.id.select_collection_list);
        listView.setOnItemClickListener(new SelectCollectItemClickListener(this));

        adapter = new CollectionListAdapter(this);
        listView.setAdapter(adapter);
        loadingView = (LoadingView) findViewById(R.id.collection_loadingview);
    }

    private void loadCollections() {
        GetSelectCollectionData data = new GetSelectCollectionData();
        // Only the first page is ever requested here.
        data.page_index = 0;
        request = RequestManager.getInstance().getCollectionList(data, new CollectListResponseListener(this));
        addRequest(request);
    }

    private void showCollections() {
        loadingView.setVisibility(View.GONE);
        adapter.setItems(collectionData.collection_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "SelectCollectActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_collection);
        initTitle();
        initList();
        loadCollections();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // load collection completed.
            showCollections();
            break;
        case 1:
            // load collections failed.
            if (loadingView != null) loadingView.showError();
            break;
        case 2:
            // collect completed.
            dismissLoading();
            ToastUtils.showToastResource(this, R.string.collect_success, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("intent.select.id", collectionId);
            // The caller receives the picked collection id under "intent.select.id".
            setResult(RESULT_OK, intent);
            finish();
            // Uses the same slide-down exit as onBackPressed, so both ways out look alike.
            overridePendingTransition(0, R.anim.anim_from_top_down);
            break;
        case 3:
            // collect failed.
            dismissLoading();
            String error = ErrorMessages.getErrorMessage(msg);
            // Falls back to the generic collect_fail text when the message carries no error text.
            showError(Util.isEmpty(error) ? getString(R.string.collect_fail) : error);
            break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.anim_from_top_down);
    }
}
