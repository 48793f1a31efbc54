/*
 * Lists the chat groups of one account, taken from the intent extra or else from the signed-in
 * account, and opens a group's info page when a row is tapped. onIntentReceived sets the adapter
 * and, unless noDataMode is on, clears the groups list and queues the group-list request with a
 * listener that holds this activity. onMessage updates the screen by message code, onRefresh asks
 * for the next page under a lock, and onLoadMore retries the current request.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.GroupListAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetGroupListData;
import com.calbevel.doctor.net.data.GetGroupListData.GroupDataItem;

import java.util.ArrayList;

/**
 * 群聊天列表
 */
public class GroupListActivity extends BaseListActivity {

    /**
     * Index of the page last asked for; together with totalPages it gates onRefresh, and since
     * both start at 0 the check 0 == 0 - 1 fails until totalPages is raised.
     */
    private int loadingPage = 0;

    private BaseRequest request;

    int totalPages = 0;

    /**
     * Raw list that is cleared before the first request and handed to the adapter on codes 1 and
     * 3.
     */
    ArrayList groups = new ArrayList();

    GetGroupListData listData;

    long accountUid;

    @Override
    protected void onIntentReceived(Intent intent) {
        adapter = new GroupListAdapter(this);
        if (intent.hasExtra("intent.account.uid")) {
            accountUid = intent.getLongExtra("intent.account.uid", 0);
        } else {
            accountUid = AccountManager.getInstance().getUid();
        }
        // In noDataMode no request is built, so request stays null and only the empty-text
        // resource is chosen.
        if (noDataMode) {
            emptyTextResId = R.string.empty_group;
        } else {
            groups.clear();
            request = RequestManager.getInstance().getGroupList(new GetGroupListData(String.valueOf(accountUid)), new GroupListResponseListener(this));
            addRequest(request);
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Codes 1 and 3 both hide the loading view, pass groups through
        // GroupInfoManager.fetchGroupList and rebind the adapter, and 3 also removes the loading
        // footer; code 2 shows the error state instead.
        switch (msg.what) {
            case 1: {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                GroupInfoManager.getInstance().fetchGroupList(groups);
                adapter.setItems(groups);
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
                GroupInfoManager.getInstance().fetchGroupList(groups);
                adapter.setItems(groups);
                adapter.notifyDataSetChanged();
                listView.removeLoadingFooter();
                break;
            }
        }
    }

    protected void openGroupInfo(GroupDataItem groupInfo, int position) {
        Intent intent = new Intent(this, GroupInfoActivity.class);
        intent.putExtra("intent.group.id", groupInfo.group_id);
        startActivity(intent);
    }

    @Override
    protected void onItemSelected(Object item, int position) {
        openGroupInfo((GroupDataItem) item, position);
    }

    @Override
    protected void loadData() {
        // The left title text reads "me" when the listed account is the current user's own, and
        // "back" otherwise.
        if (AccountManager.getInstance().isUid(accountUid)) {
            titleBar.setLeftText(R.string.me);
        } else {
            titleBar.setLeftText(R.string.back);
        }
        titleBar.setCenterText(R.string.group_list_title);
    }

    @Override
    public void onRefresh() {
        // The lock makes the check and the advance of loadingPage one step; e.g. with totalPages 3
        // and loadingPage 2, one call moves loadingPage to 3 and asks for more, and later calls do
        // nothing until totalPages reaches 4.
        synchronized (this) {
            // only request the next page once the previous one has arrived
            if (loadingPage == totalPages - 1) {
                loadingPage = totalPages;
                request.doGetMore(listData);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Re-sends the current request, and does nothing before one exists.
        if (request != null) {
            request.retry();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pageName is set first so that it is already in place when the base onCreate runs.
        pageName = "GroupListActivity";
        super.onCreate(savedInstanceState);
    }

}
