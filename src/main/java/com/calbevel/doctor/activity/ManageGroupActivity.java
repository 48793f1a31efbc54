/*
 * Lets the user review and remove members of one group. onIntentReceived reads the group id from
 * the launching intent, creates the editable member adapter and queues the first member-list
 * request. onMessage maps message codes to the shown list (taken from the members field), an error
 * view, or a removal-failure toast. Removing a member goes through the confirm popup built by
 * showRemoveMemberDialog. Leaving by the back key runs initLoadingView, which hands the number of
 * deleted members back to the caller when memberDeleted is set.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.EditUserListAdapter;
import com.calbevel.doctor.adapter.OnUserRemoveListener;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetGroupMemberListData;
import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.popup.ConfirmPopupFactory;

import java.util.ArrayList;

public class ManageGroupActivity extends BaseListActivity {

    /**
     * Public and set only from the "intent.group.id" extra; stays null when that extra is missing.
     */
    public String groupId;

    GetGroupMemberListData memberListData;

    private BaseRequest request = null;

    private int currentPage = 0;

    int lastPage = 0;

    /**
     * memberDeleted and deletedMemberNum are read in this class only by initLoadingView, to build
     * the activity result.
     */
    boolean memberDeleted = false;

    int deletedMemberNum = 0;

    /**
     * Raw list given to the adapter on each successful load message; onMessage passes this list
     * object itself to setItems.
     */
    ArrayList members = new ArrayList();
    private ConfirmPopupFactory removeMemberDialog;
    private OnUserRemoveListener memberActionListener = new ManageGroupErrorCallback(
            this);

    /**
     * A new confirm popup is built on each call unless one is already showing, and its confirm
     * action carries the member's uid list and list position. It is shown centered.
     */
    void showRemoveMemberDialog(int position, String uidList) {
        if (removeMemberDialog != null && removeMemberDialog.isShowing()) {
            return;
        }
        removeMemberDialog = new ConfirmPopupFactory(this,
                new ManageGroupRemoveConfirmAction(this, uidList, position),
                getString(R.string.popup_remove_group_member),
                getString(R.string.cancel), getString(R.string.ok));
        removeMemberDialog.show(Gravity.CENTER);
    }

    final void initLoadingView() {
        // Without a deletion no result is set, so the caller gets the platform default of
        // RESULT_CANCELED with no data; with one, the count travels under "intent.del.member.num".
        if (memberDeleted) {
            Intent intent = new Intent();
            intent.putExtra("intent.del.member.num",
                    deletedMemberNum);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        // Without a group id the method returns before the adapter and request exist, so no
        // members load and request stays null.
        if (intent.hasExtra("intent.group.id")) {
            groupId = intent.getStringExtra("intent.group.id");
        } else {
            return;
        }
        adapter = new EditUserListAdapter(this, memberActionListener);
        memberListData = new GetGroupMemberListData();
        memberListData.group_id = intent.getStringExtra("intent.group.id");
        request = RequestManager.getInstance().getGroupMemberList(memberListData,
                new ManageGroupMembersResponseListener(this));
        addRequest(request);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Code 3 also removes the loading footer and then falls through into code 1, so the
            // loading view is hidden again and the items are set a second time.
            case 3:
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                listView.removeLoadingFooter();
                adapter.setItems(members);
                // falls through
            case 1:
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                adapter.setItems(members);
                break;
            // Code 2 is the load-failure path: edge glow on the list plus the loading view's error
            // state.
            case 2:
                listView.applyEdgeGlow();
                if (loadingView != null) {
                    loadingView.showError();
                }
                break;
            // Code 4 only shows a toast; the list is left as it was.
            case 4:
                ToastUtils.showToastResource(this, R.string.toast_remove_group_member_fail, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    protected void openAccountInfo(UserInfoDataItem item, int position) {
        // uid arrives as a string; a non-numeric value such as "abc" throws NumberFormatException,
        // which is caught and printed, so no profile screen opens.
        try {
            long uid = Long.parseLong(item.uid);
            Intent intent = new Intent(this, AccountInfoActivity.class);
            intent.putExtra("intent.account.uid", uid);
            startActivity(intent);
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onItemSelected(Object item, int position) {
        // The cast requires each row item to be a UserInfoDataItem; anything else throws
        // ClassCastException.
        openAccountInfo((UserInfoDataItem) item, position);
    }

    @Override
    protected void loadData() {
        // Sets up only the title bar; the member load itself is started in onIntentReceived.
        titleBar.setLeftText(R.string.back);
        titleBar.setLeftClickListener(new ManageGroupClickListener(this));
        titleBar.setCenterText(R.string.group_manage_member);
    }

    @Override
    public void onRefresh() {
        synchronized (this) {
            // Fetches another page only when currentPage is exactly one behind lastPage: with
            // currentPage 2 and lastPage 3, currentPage becomes 3 and doGetMore runs; at 3 and 3 a
            // second call does nothing, so repeated refresh events cannot ask for the same page
            // twice. The lock keeps the check and the update together.
            if (currentPage == lastPage - 1) {
                currentPage = lastPage;
                request.doGetMore(memberListData);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Re-issues the current request; with no group id request is null and nothing happens.
        if (request != null) {
            request.retry();
        }

    }

    @Override
    public void onBackPressed() {
        initLoadingView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        pageName = "ManageGroupActivity";
        super.onCreate(savedInstanceState);
    }

}
