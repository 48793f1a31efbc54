/*
 * Lets a user pick people to invite into a group and adds them one request at a time. parseIntent
 * builds both adapters and, when given a group id, sends a group-info request. Replies arrive as
 * numbered messages in onMessage: code 4 starts loading either patients (official group) or
 * followers, code 1 loads the current member list, and codes 5, 7 and 8 pass the patients list to
 * the adapter. onInviteClick shows a blocking loading popup and calls inviteNext. inviteNext sends
 * an add-member request for the item at inviteIndex and, once that index reaches the end of
 * selectedItems, reports success or lists the failed names.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.GroupInviteAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.PatientListManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.chat.StateListener;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.AddGroupMemberData;
import com.calbevel.doctor.net.data.GetGroupInfoData;
import com.calbevel.doctor.net.data.GetGroupMemberListData;
import com.calbevel.doctor.net.data.GetMyPatientListData;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.EmptyView;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.list.HorizontalImageGallaryView;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;
import com.calbevel.widget.popup.LoadingPopup;
import com.calbevel.widget.popup.SingleConfirmPopup;

import java.util.ArrayList;
import java.util.HashSet;

public class GroupInviteActivity extends DoctorBaseActivity implements StateListener, RefreshListener {

    protected LoadingView loadingView;
    protected CommonTitle titleBar;
    protected HorizontalImageGallaryView selectedGallery;
    protected LoadingListView listView;
    protected GroupInviteAdapter inviteAdapter;
    GroupInviteSelectedAdapter selectedAdapter;
    TextView selectedHintView;

    private LoadingPopup loadingPopup;
    private SingleConfirmPopup alertPopup;

    public String groupId;
    public String easemobGroupId;
    public boolean officialGroup;
    GetGroupMemberListData groupMemberData;
    GetUserInfoListData fansRequestData;
    /**
     * Holds whichever request was sent last (group info, member list or followers); onLoadMore
     * retries it and onRefresh asks it for the next page.
     */
    BaseRequest request = null;
    /**
     * Changed only in onRefresh, where it is compared with totalPage to decide whether another
     * page is fetched.
     */
    private int currentPage = 0;
    int totalPage = 0;

    /**
     * Passed to the adapter as its disabled set on message codes 1 and 4.
     */
    HashSet selectedUids = new HashSet();
    ArrayList patients = new ArrayList();
    ArrayList selectedItems = new ArrayList();
    /**
     * Position in selectedItems of the next add-member request; inviteNext compares it with the
     * list size.
     */
    int inviteIndex = 0;

    /**
     * Each call builds a new popup; for example 5 selected with two failures gives succ 3 plus the
     * two failed names joined by inviteNext.
     */
    private void showInviteResult(int succ, String failNames) {
        alertPopup = new SingleConfirmPopup(this, null,
                this.getString(R.string.invite_group_result, succ, failNames),
                this.getString(R.string.ok), new GroupInviteRefreshClickListener(this));
        alertPopup.setOnDismissListener(new GroupInviteDismissListener(this));
        alertPopup.show();
    }

    private void initViews() {

        loadingView = (LoadingView) findViewById(R.id.group_invite_loading_view);
        loadingView.setRetryListener(new GroupInviteSearchClickListener(this));
        listView = (LoadingListView) findViewById(R.id.group_invite_list_view);
        selectedGallery = (HorizontalImageGallaryView) findViewById(R.id.group_invite_selected_view);
        // selectedAdapter must already exist here, which onCreate guarantees by calling
        // parseIntent first.
        selectedGallery.setAdapter(selectedAdapter);
        selectedHintView = (TextView) findViewById(R.id.group_invite_selected_hint);

        EmptyView emptyView = (EmptyView) findViewById(R.id.group_invite_empty_view);
        // The empty-list text follows the list source: patients for an official group, followers
        // otherwise.
        emptyView.setText(officialGroup ? R.string.remote_patient_no_data : R.string.empty_fan);
        listView.setEmptyView(emptyView);

        // If the adapter already has rows, the loading view and footer go at once; otherwise they
        // stay until a result message hides them.
        if (inviteAdapter.getCount() > 0) {
            loadingView.setVisibility(View.GONE);
            listView.removeLoadingFooter();
        }
        listView.setLoaderListener(this);
        listView.setAdapter(inviteAdapter);
        listView.setOnItemClickListener(new GroupInviteItemClickListener(this));
    }

    private void loadGroupMembers() {
        groupMemberData = new GetGroupMemberListData();
        groupMemberData.group_id = groupId;
        request = RequestManager.getInstance().getGroupMemberList(groupMemberData, new GroupInviteMemberResponseListener(this));
        addRequest(request);
    }

    protected void parseIntent(Intent intent) {
        officialGroup = intent.getBooleanExtra("intent.officialgroup", false);
        // A missing max-invite extra passes -1 to GroupInviteAdapter.
        inviteAdapter = new GroupInviteAdapter(this, intent.getIntExtra("intent.max.invite.num", -1));
        selectedAdapter = new GroupInviteSelectedAdapter(this, this);
        // Without a group id no group-info request is sent, and groupId and easemobGroupId stay
        // null.
        if (intent.hasExtra("intent.group.id")) {
            groupId = intent.getStringExtra("intent.group.id");
            easemobGroupId = intent.getStringExtra("intent.easemobgroup.id");
            request = RequestManager.getInstance().getGroupInfo(new GetGroupInfoData(groupId, null), new GroupInviteInfoResponseListener(this));
            addRequest(request);
        }
    }

    /**
     * When the manager reports isLoaded(), the current list is copied at once; otherwise this
     * activity registers as a listener and resets the manager, and onStateChanged(boolean) copies the
     * list later.
     */
    private void loadPatients() {
        if (PatientListManager.getInstance().isLoaded()) {
            loadPatientList();
        } else {
            PatientListManager.getInstance().addListener(this);
            PatientListManager.getInstance().reset();
        }
    }

    private void loadPatientList() {

        ArrayList in = PatientListManager.getInstance().getPatients();
        // Each patient becomes a UserInfoDataItem with user_type 0 and is appended to patients.
        for (GetMyPatientListData.PatientItemData data : (ArrayList<GetMyPatientListData.PatientItemData>) in) {
            GetUserInfoListData.UserInfoDataItem item = new GetUserInfoListData.UserInfoDataItem();
            item.head = data.head;
            item.nick_name = data.nick_name;
            item.real_name = data.real_name;
            item.uid = data.uid;
            item.user_type = 0;

            patients.add(item);
        }

        // Message 8 is handled in onMessage, which hides the loading view and footer and gives
        // patients to inviteAdapter.
        this.handler.sendEmptyMessage(8);
    }

    private void loadFans() {
        fansRequestData = new GetUserInfoListData();
        // Followers are requested for the signed-in account's uid; onRefresh reuses this same data
        // object for the next page.
        fansRequestData.to_uid = AccountManager.getInstance().getUid();
        request = RequestManager.getInstance().getFollowerList(fansRequestData, new GroupInviteUserResponseListener(this));
        addRequest(request);
    }

    final void onInviteClick() {
        showLoadingDefault();
        inviteNext();
    }

    final void inviteNext() {
        // Only one add-member request is sent per call, and inviteIndex is not changed in this
        // method.
        if (inviteIndex < selectedItems.size()) {
            AddGroupMemberData savedata = new AddGroupMemberData();
            savedata.group_id = groupId;
            // uid_list holds a single uid per request.
            savedata.uid_list = ((GroupInviteSelectedItem) selectedItems.get(inviteIndex)).uid;
            RequestManager.getInstance().addGroupMember(savedata, new GroupInviteResponseDispatcher(this));
        } else {
            StringBuilder fails = new StringBuilder();
            int failCount = 0;
            boolean allSucc = true;
            for (GroupInviteSelectedItem item : (ArrayList<GroupInviteSelectedItem>) selectedItems) {
                // Any status other than 0 counts as a failure; names are joined with 、, so two
                // failures read as first、second.
                if (item.status != 0) {
                    ++failCount;
                    if (fails.length() != 0) {
                        fails.append("、");
                    }
                    fails.append(item.displayName);
                    allSucc = false;
                }
            }
            // With no failures the loading popup turns into a success message; otherwise it is
            // dismissed and the result popup shows the counts.
            if (allSucc) {
                showInviteDone();
            } else {
                if (loadingPopup != null && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
                showInviteResult(selectedItems.size() - failCount, fails.toString());
            }
        }
    }

    final void exitPage() {
        finish();
        // Leaves with R.anim.anim_from_top_down as the exit animation and no enter animation.
        overridePendingTransition(0, R.anim.anim_from_top_down);
    }

    private void showInviteDone() {
        // Acts only while the loading popup is still showing; it shows the success icon, and
        // GroupInviteCloseListener runs when it is dismissed.
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.showMessage(getString(R.string.invite_group_done), R.drawable.icon_popup_success);
            loadingPopup.showDelayed(Gravity.CENTER, 1000);
            loadingPopup.setOnDismissListener(new GroupInviteCloseListener(this));
        }
    }

    final void openChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("intent.session.id", this.easemobGroupId);
        intent.putExtra("intent.session.type", 1);
        intent.putExtra("intent.session.frominfo", "");
        startActivity(intent);
        // finish runs after startActivity, so the invite screen does not stay under the chat.
        finish();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Codes 1 and 4 both give selectedUids to the adapter as disabled before the next
            // load; code 4 chooses the source by officialGroup.
            case 1:
                if (inviteAdapter != null) {
                    inviteAdapter.setDisabledUids(selectedUids);
                }
                loadGroupMembers();
                break;
            case 2:
            case 3:
            case 6:
                listView.applyEdgeGlow();
                if (loadingView != null) {
                    loadingView.showError();
                }
                break;
            case 4:
                if (inviteAdapter != null) {
                    inviteAdapter.setDisabledUids(selectedUids);
                }
                if (officialGroup) {
                    loadPatients();
                } else {
                    loadFans();
                }
                break;
            case 7:
            case 8:
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                listView.removeLoadingFooter();
                inviteAdapter.setItems(patients);
            case 5:
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                inviteAdapter.setItems(patients);
                break;
        }
    }

    @Override
    public void onStateChanged(boolean checked) {
        // The boolean is ignored; any state change copies the manager's current patients.
        loadPatientList();
    }

    @Override
    public void showLoadingDefault() {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(this);
            // Not cancelable, and dispatchKeyEvent also swallows the back key while it shows, so
            // the screen cannot be left during an invite run.
            loadingPopup.setCancelable(false);
        }
        loadingPopup.showLoading(getString(R.string.invite_group_adding));
        loadingPopup.show(Gravity.CENTER);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && loadingPopup != null && loadingPopup.isShowing()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    protected void initTitle() {
        titleBar = (CommonTitle) findViewById(R.id.group_invite_title);
        titleBar.setLeftText(R.string.back);
        titleBar.setLeftClickListener(new GroupInviteTopClickListener(this));
        // The send button starts disabled with a count of 0.
        titleBar.setRightText(this.getString(R.string.invite_group_ok, 0));
        titleBar.setRightClickListener(new GroupInviteLoadClickListener(this));
        titleBar.setRightEnable(false);
        titleBar.setCenterText(officialGroup ? R.string.group_invite_patient_title : R.string.group_invite_title);
    }

    @Override
    public void onRefresh() {
        synchronized (this) {
            // Another page is fetched only when currentPage is one below totalPage; for example
            // totalPage 3 and currentPage 2 sets currentPage to 3 and asks for more, after which
            // the check fails until totalPage changes. The lock keeps two calls from both passing
            // it.
            if (currentPage == totalPage - 1) {
                currentPage = totalPage;
                request.doGetMore(fansRequestData);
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
    public void onBackPressed() {
        // Back always leaves through exitPage and its exit animation.
        exitPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "GroupInviteActivity";

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_invite);

        // parseIntent runs first because initTitle reads officialGroup and initViews uses both
        // adapters it creates.
        parseIntent(this.getIntent());
        initTitle();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the listener registration that loadPatients makes when the patient list was not
        // loaded yet.
        PatientListManager.getInstance().removeListener(this);
    }
}
