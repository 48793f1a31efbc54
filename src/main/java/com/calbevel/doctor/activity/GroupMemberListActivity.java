/*
 * Shows the members of the group named by the intent's group id and, for a group manager, adds a
 * manage action to the title bar. initLoadingView resets paging state and the members list, then
 * queues the member-list request, both at start and after an OK result for request code 100.
 * Deletions reported by such results are summed in deletedNum, and leaving through back or
 * finishWithResult passes that count to the caller. onMessage rebinds the adapter or shows the
 * error state by message code, and tapping a row opens that member's account info.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.UserInfoAdapter;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetGroupMemberListData;
import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;

import java.util.ArrayList;

/**
 * 群聊成员列表（含删除）
 */
public class GroupMemberListActivity extends BaseListActivity {

    /**
     * Paging gate shared with totalPages in onRefresh; initLoadingView puts both back to 0.
     */
    private int loadingPage = 0;

    private BaseRequest request;

    int totalPages = 0;

    ArrayList members = new ArrayList();

    GetGroupMemberListData listData;

    String groupId;

    /**
     * Running total for this screen; it starts at 0 and only grows in onActivityResult.
     */
    private int deletedNum; // 刪除成员个数

    private void initLoadingView() {
        // Clearing members and zeroing both counters first keeps rows from an earlier load out of
        // the new list and returns the onRefresh gate to its closed 0 == -1 state.
        members.clear();
        loadingPage = 0;
        totalPages = 0;

        GetGroupMemberListData data = new GetGroupMemberListData();
        data.group_id = groupId;
        request = RequestManager.getInstance().getGroupMemberList(data, new GroupMemberListResponseListener(this));
        addRequest(request);
    }

    final void finishWithResult() {
        // With no deletions the activity's default result is left unchanged; e.g. results
        // reporting 1 and then 2 deletions give RESULT_OK with 3.
        if (deletedNum != 0) {
            Intent data = new Intent();
            data.putExtra("intent.del.member.num", deletedNum);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        adapter = new UserInfoAdapter(this);
        // Without the extra, groupId stays null and the request is still sent with a null
        // group_id.
        if (intent.hasExtra("intent.group.id")) {
            groupId = intent.getStringExtra("intent.group.id");
        }
        initLoadingView();
    }

    @Override
    public void onMessage(Message msg) {
        // Codes 1 and 3 hide the loading view and rebind members, and 3 also hides the footer that
        // onActivityResult shows before a reload; code 2 shows the error state.
        switch (msg.what) {
            case 1: {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                adapter.setItems(members);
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
                adapter.setItems(members);
                adapter.notifyDataSetChanged();
                listView.hideFooter();
                break;
            }
        }
    }

    protected void openMemberInfo(UserInfoDataItem memberInfo, int position) {
        Intent intent = new Intent(this, AccountInfoActivity.class);
        // The passed item is replaced by the adapter's item at position, so the row index decides
        // which member opens.
        memberInfo = (UserInfoDataItem) adapter.getItem(position);
        String memberId = memberInfo.uid;
        // uid is a string, and Long.parseLong throws NumberFormatException if it is not a plain
        // decimal number.
        intent.putExtra("intent.account.uid", Long.parseLong(memberId));
        startActivity(intent);
    }

    @Override
    protected void onItemSelected(Object item, int position) {
        openMemberInfo((UserInfoDataItem) item, position);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        titleBar.setLeftClickListener(new GroupMemberListManageClickListener(this));
        titleBar.setCenterText(R.string.group_info_member_title);
        // The manage action appears only when the caller set intent.group.manager to true; it
        // defaults to false.
        if (intent.getBooleanExtra("intent.group.manager", false)) {
            titleBar.setRightText(R.string.manage);
            titleBar.setRightClickListener(new GroupMemberListAddClickListener(this));
        }
    }

    @Override
    public void onRefresh() {
        // Same one-page-at-a-time gate as in the group list: the page counter advances and
        // doGetMore runs only when loadingPage equals totalPages - 1.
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
        if (request != null) {
            request.retry();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // Counts add up across repeated results, and a missing extra adds 0.
                deletedNum += data.getIntExtra("intent.del.member.num", 0);
                if (listView != null) {
                    listView.showFooter();
                }
                initLoadingView();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishWithResult so the deletion count reaches the caller.
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "GroupMemberListActivity";
        super.onCreate(savedInstanceState);
    }

}
