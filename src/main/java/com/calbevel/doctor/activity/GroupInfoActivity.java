/*
 * Shows a chat group's details and lets the current user open the group chat, apply to join, mute
 * the group or reach the member list. onCreate sends the group-info request before it builds the
 * title and list views. Replies arrive as numbered messages in onMessage: code 1 requests the
 * member list, and code 3 either binds the group info into the list headers the first time or only
 * redraws the row of member heads. bindGroupInfo runs its body once, guarded by initialized, and
 * reads groupInfo.join_state to choose which header rows and bottom-button state to show. The
 * quit, settings, loading and permission popups are built on first use and then reused.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.UserInfoAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetGroupInfoData;
import com.calbevel.doctor.net.data.GetGroupMemberListData;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.doctor.net.data.JointGroupData;
import com.calbevel.image.ImageLoader2;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.ListUserInfoView;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.SwitchButton;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.popup.ConfirmPopupFactory;
import com.calbevel.widget.popup.LoadingPopup;
import com.calbevel.widget.popup.SingleConfirmPopup;
import com.calbevel.widget.popup.SettingPopupController;

import java.util.ArrayList;

public class GroupInfoActivity extends DoctorBaseActivity {

    /**
     * Set outside the methods shown here; bindGroupInfo and onBottomBtnClick do nothing while it
     * is null.
     */
    GetGroupInfoData.GroupInfo groupInfo;
    /**
     * Raw list whose elements updateMemberHeads casts to GetUserInfoListData.UserInfoDataItem,
     * reading at most the first five.
     */
    ArrayList memberList = new ArrayList();

    private CommonBackTitle titleBar;
    private CommonBtn bottomButton;
    private LoadingView loadingView;
    private ListView userListView;
    private TextView memberNumView;
    private UserInfoAdapter memberAdapter;

    BaseRequest groupInfoRequest;
    private BaseRequest groupMemberRequest;
    private BaseRequest jointRequest;

    private ConfirmPopupFactory quitPopup;
    private LoadingPopup loadingPopup;
    private SingleConfirmPopup noPermissionPopup;
    private SettingPopupController settingPopup;

    String groupId;
    String easemobGroupId;

    private LinearLayout memberHeadContainer;
    private View memberHeaderContainer;

    /**
     * Becomes true on the first full run of bindGroupInfo, so header views are added to
     * userListView only once; onMessage code 3 uses it to choose between a full bind and a head
     * refresh.
     */
    private boolean initialized = false;

    /**
     * Both flags are set only inside bindGroupInfo when join_state is 2, and otherwise stay false.
     */
    boolean isDoctor = false;
    boolean isOwner = false;

    /**
     * The uid string must parse as a long; a null or non-numeric uid throws NumberFormatException,
     * which prints a stack trace and opens nothing.
     */
    final void openAccountInfo(String uid) {
        try {
            Intent intent = new Intent(this, AccountInfoActivity.class);
            intent.putExtra("intent.account.uid", Long.parseLong(uid));
            startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void loadGroupInfo() {

        // Either extra may be absent, which leaves that id null; the request is still sent with
        // whatever ids were found.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("intent.group.id")) {
            groupId = intent.getStringExtra("intent.group.id");
        }
        if (intent != null && intent.hasExtra("intent.easemob.group.id")) {
            easemobGroupId = intent.getStringExtra("intent.easemob.group.id");
        }
        groupInfoRequest = RequestManager.getInstance().getGroupInfo(new GetGroupInfoData(groupId, easemobGroupId), new GroupInfoResponseListener(this));
        addRequest(groupInfoRequest);
    }

    private void loadGroupMembers() {
        GetGroupMemberListData requestData = new GetGroupMemberListData();
        requestData.group_id = groupId;
        // Only group_id is set, so this depends on groupId having been read from the intent in
        // loadGroupInfo.
        groupMemberRequest = RequestManager.getInstance().getGroupMemberList(requestData, new GroupMembersResponseListener(this));
        addRequest(groupMemberRequest);
    }

    private void initTitle() {
        titleBar = (CommonBackTitle) findViewById(R.id.group_info_title);
        titleBar.setLeftText(R.string.back);
        titleBar.setCenterText(R.string.groupinfo);
    }

    private void initViews() {
        loadingView = (LoadingView) findViewById(R.id.group_info_loading_view);
        loadingView.setRetryListener(new GroupInfoRetryClickListener(this));
        bottomButton = (CommonBtn) findViewById(R.id.group_info_send_btn);
        userListView = (ListView) findViewById(R.id.group_user_list);

        memberAdapter = new UserInfoAdapter(this);

        // Runs after initTitle in onCreate, which matters because bindGroupInfo may call titleBar;
        // if groupInfo is still null here it returns at once, and a later code-3 message binds it.
        bindGroupInfo();
    }

    private void bindGroupInfo() {

        // A missing groupInfo returns without setting initialized, so a later call can still bind;
        // after one full run every call returns here, because the headers below are added rather
        // than replaced.
        if (groupInfo == null || initialized) {
            return;
        }

        initialized = true;

        if (groupInfo.join_state == 2) {
            // Uids are compared as strings, so the numeric account uid is turned into decimal text
            // to match item.uid and the group owner.
            final String myUid = String.valueOf(AccountManager.getInstance().getUid());
            // The owner comes from the local EMGroupManager cache; if the group is not cached,
            // owner stays null and the user counts as not the owner.
            EMGroup group = EMGroupManager.getInstance().getGroup(groupInfo.easemob_group_id);
            String owner = group != null ? group.getOwner() : null;
            if (groupInfo.doctor_list != null) {
                for (GetUserInfoListData.UserInfoDataItem item : groupInfo.doctor_list) {
                    if (item != null && item.uid != null && item.uid.equals(myUid)) {
                        isDoctor = true;
                        break;
                    }
                }
            }

            // The more icon and its click handler appear only for a member who is neither the
            // cached owner nor listed in doctor_list.
            if ((owner == null || !owner.equals(myUid)) && !isDoctor) {
                titleBar.setRightIcon(R.drawable.icon_more, 0);
                titleBar.setRightClickListener(new GroupInfoRefreshClickListener(this));
            }

            // isOwner needs both conditions, so an owner who is missing from doctor_list keeps
            // isOwner false.
            if (owner != null && owner.equals(myUid) && isDoctor) {
                isOwner = true;
            }
        }

        // From here the header views are added in the order they appear above the member rows.
        loadingView.setVisibility(View.GONE);
        View header = View.inflate(this, R.layout.group_info_header_desp_view, null);
        ImageView imageView = (ImageView) header.findViewById(R.id.group_info_header);
        try {
            ImageLoader2.getInstance().displayImageWithPlaceholder(imageView, groupInfo.group_head, AppConfig.thumbSize, R.drawable.group_header);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView title = (TextView) header.findViewById(R.id.group_info_title);
        title.setText(groupInfo.group_name);
        TextView desp = (TextView) header.findViewById(R.id.group_info_desp);
        desp.setText(groupInfo.group_desp);
        userListView.addHeaderView(header);
        // join_state 1 shows a disabled bottom button with the applying text, 2 adds the mute
        // switch row, 3 enables the button with the apply text; any other value adds none of these
        // rows and leaves the button as laid out.
        if (groupInfo.join_state == 1) {
            LinearLayout joinView = (LinearLayout) View.inflate(this, R.layout.group_info_header_join_view, null);
            bottomButton.setText(R.string.group_state_applying);
            bottomButton.setEnabled(false);
            userListView.addHeaderView(joinView);
        } else if (groupInfo.join_state == 2) {
            View header2 = View.inflate(this, R.layout.group_info_header_setting_view, null);
            SwitchButton muteButton = (SwitchButton) header2.findViewById(R.id.group_info_switch_button);
            // The switch gets its starting state from the saved blocked flag before
            // setOnStateChangeListener, so turnOn or turnOff here runs with no listener attached.
            if (Preferences.getInstance().isGroupBlocked(groupInfo.easemob_group_id)) {
                muteButton.turnOn();
            } else {
                muteButton.turnOff();
            }
            muteButton.setOnStateChangeListener(new GroupInfoMuteSwitchListener(this));
            userListView.addHeaderView(header2);
        } else if (groupInfo.join_state == 3) {
            LinearLayout joinView = (LinearLayout) View.inflate(this, R.layout.group_info_header_join_view, null);
            bottomButton.setText(R.string.group_state_apply_joint);
            bottomButton.setEnabled(true);
            userListView.addHeaderView(joinView);
        }

        View footerView = new View(this);
        // An empty footer with the R.dimen.px116 height adds blank space below the last row.
        footerView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px116)));
        userListView.addFooterView(footerView);

        boolean limitShown = false;
        // The doctor block needs group_type 2, a non-null doctor_list and at least one doctor or
        // assistant; for example 0 doctors and 2 assistants gives count 2, and the block shows
        // only the two assistant rows.
        if (groupInfo.group_type == 2) {
            if (groupInfo.doctor_list != null) {
                int count = groupInfo.doctor_list.length;
                if (groupInfo.assistant_list != null) {
                    count += groupInfo.assistant_list.length;
                }
                if (count > 0) {
                    LinearLayout docView = (LinearLayout) View.inflate(this, R.layout.group_info_header_doc_info_view, null);
                    TextView numView = (TextView) docView.findViewById(R.id.group_info_header_doc_member_limit);
                    // When the doctor block is shown the member limit is shown here, and header4
                    // skips it, so it appears once either way.
                    numView.setText(getString(R.string.group_info_member_limit, groupInfo.member_limit));
                    limitShown = true;
                    LinearLayout listView = (LinearLayout) docView.findViewById(R.id.group_info_doc_info_list);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    for (int i=0; i<groupInfo.doctor_list.length; ++i) {
                        ListUserInfoView infoView = new ListUserInfoView(this, null);
                        GetUserInfoListData.UserInfoDataItem item = groupInfo.doctor_list[i];
                        infoView.setData(item);
                        // Doctor rows get GroupInfoMemberNameClickListener while assistant rows
                        // below get GroupInfoMemberAvatarClickListener, each bound to its own
                        // item.
                        infoView.setOnClickListener(new GroupInfoMemberNameClickListener(this, item));
                        listView.addView(infoView, lp);
                    }
                    if (groupInfo.assistant_list != null) {
                        for (int i=0; i<groupInfo.assistant_list.length; ++i) {
                            ListUserInfoView infoView = new ListUserInfoView(this, null);
                            GetUserInfoListData.UserInfoDataItem item = groupInfo.assistant_list[i];
                            infoView.setData(item);
                            infoView.setOnClickListener(new GroupInfoMemberAvatarClickListener(this, item));
                            listView.addView(infoView, lp);
                        }
                    }
                    userListView.addHeaderView(docView);
                }
            }
        }

        LinearLayout header4 = (LinearLayout) View.inflate(this, R.layout.group_info_header_user_list_lable, null);
        // This is the count from groupInfo, not memberList.size(); onActivityResult lowers it
        // locally after members are removed.
        int member_num = groupInfo.member_num;
        memberNumView = (TextView) header4.findViewById(R.id.group_info_member_num);
        memberNumView.setText(getString(R.string.group_info_member_num, member_num));
        if (!limitShown) {
            TextView numView = (TextView) header4.findViewById(R.id.group_info_member_limit);
            numView.setText(getString(R.string.group_info_member_limit, groupInfo.member_limit));
        }
        userListView.addHeaderView(header4);

        // The whole head strip is clickable; its images are filled now and filled again by
        // updateMemberHeads on each code-3 message after binding.
        FrameLayout header5 = (FrameLayout) View.inflate(this, R.layout.group_info_member_head_list, null);
        header5.setOnClickListener(new GroupInfoMemberListClickListener(this));
        memberHeadContainer = (LinearLayout) header5.findViewById(R.id.group_info_member_head_list);
        memberHeaderContainer = header5.findViewById(R.id.group_info_member_header_container);
        updateMemberHeads();
        userListView.addHeaderView(header5);

        // The adapter is set only after every header and the footer are in place, since older
        // Android ListView versions reject addHeaderView once an adapter is set.
        userListView.setAdapter(memberAdapter);
    }

    private void updateMemberHeads() {

        // Both containers exist only after bindGroupInfo has inflated header5; before that this
        // returns without drawing.
        if (memberHeaderContainer == null || memberHeadContainer == null) {
            return;
        }

        // The invite slot is offered to doctors in a type-2 group and to joined members
        // (join_state 2) of a type-1 group.
        final boolean hasAddBtn = (groupInfo.group_type == 2 && isDoctor)
                || (groupInfo.group_type == 1 && groupInfo.join_state == 2);

        // At most five slots are filled; for example 3 members with the add button gives count 4:
        // slot 0 is the add button, slots 1 to 3 show members 0 to 2, and slot 4 is cleared. With
        // 7 members and no add button, slots 0 to 4 show members 0 to 4.
        final int count = Math.min(5, memberList.size() + (hasAddBtn ? 1 : 0));
        for (int i=0; i<5; ++i) {
            // head images sit at every other child of the container
            ImageView imageView = (ImageView) memberHeadContainer.getChildAt(i * 2);
            // Unused slots lose their image, background and click handler, so a shorter member
            // list leaves no stale heads from an earlier draw.
            if (i >= count) {
                imageView.setImageDrawable(null);
                imageView.setBackgroundResource(0);
                imageView.setOnClickListener(null);
            } else if (hasAddBtn && i == 0) {
                imageView.setImageResource(R.drawable.add_fans_btn);
                imageView.setOnClickListener(new GroupInfoInviteClickListener(this));
            } else {
                imageView.setBackgroundResource(R.drawable.shape_header_bg);
                // The member index is shifted down by one when slot 0 holds the add button; an
                // image-load exception only affects its own slot.
                try {
                    ImageLoader2.getInstance().displayImage(imageView,
                            ((GetUserInfoListData.UserInfoDataItem) memberList.get(i - (hasAddBtn ? 1 : 0))).head, AppConfig.largeSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The strip is hidden only when there is nothing to show: no members and no add button.
        if (memberList.size() == 0 && !hasAddBtn) {
            memberHeaderContainer.setVisibility(View.GONE);
        } else {
            memberHeaderContainer.setVisibility(View.VISIBLE);
        }
    }

    final void showQuitPopup() {
        // Built on first use with the group name at that moment; later calls reuse it, so its text
        // stays as first built.
        if (quitPopup == null) {
            quitPopup = new ConfirmPopupFactory(this, new GroupInfoDeleteDialogListener(this),
                    getString(R.string.popup_quit_group_txt, groupInfo.group_name), getString(R.string.cancel), getString(R.string.popup_quit_group_right));
        }

        if (!quitPopup.isShowing()) {
            quitPopup.show(Gravity.CENTER);
        }
    }

    final void showSettingPopup() {
        if (settingPopup == null) {
            settingPopup = new SettingPopupController(this);
            settingPopup.setItems(this.getResources().getStringArray(R.array.group_info_setting),
                    new GroupInfoSelectListener(this));
        }

        // Anchored at the top right and pushed down by the title height plus the status bar
        // height, so it opens just below the title bar.
        if (!settingPopup.isShowing()) {
            settingPopup.showAt(Gravity.RIGHT | Gravity.TOP, 0,
                    getResources().getDimensionPixelOffset(R.dimen.common_title_height) + getStatusBarHeight());
        }
    }

    final void showQuittingPopup() {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(this);
            // Touches outside do not dismiss the quitting popup.
            loadingPopup.setOutsideTouchable(false);
        }

        if (!loadingPopup.isShowing()) {
            loadingPopup.showLoading(getString(R.string.popup_quit_group));
            loadingPopup.show(Gravity.CENTER);
        }
    }

    final void showNoPermissionPopup() {
        if (noPermissionPopup == null) {
            // Built once with a null listener; show is called on every call without an isShowing
            // check.
            noPermissionPopup = new SingleConfirmPopup(this, null, getString(R.string.popup_group_no_permision), getString(R.string.ok));
        }

        noPermissionPopup.show();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                loadGroupMembers();
                break;
            case 2:
                if (loadingView != null) {
                    loadingView.showError();
                }
                break;
            case 3:
                // Before binding, code 3 binds the whole page; after binding, it only redraws the
                // heads from the current memberList.
                if (initialized) {
                    updateMemberHeads();
                } else {
                    bindGroupInfo();
                }

                break;
            case 4:
                if (loadingView != null) {
                    loadingView.showError();
                }
                break;
            case 5:
                if (groupInfo != null) {
                    // Setting join_state to 1 makes onBottomBtnClick return early, so the button
                    // cannot send a second join request.
                    groupInfo.join_state = 1;
                    bottomButton.setText(R.string.group_state_applying);
                    bottomButton.setEnabled(false);
                }
                break;
            case 7:
                if (groupInfo != null) {
                    // Removing the conversation needs groupInfo for the Easemob id, but
                    // HomeActivity opens even when groupInfo is null.
                    EMChatManager.getInstance().deleteConversation(groupInfo.easemob_group_id);
                }
                startActivity(new Intent(this, HomeActivity.class));
                break;
            case 8:
                if (loadingPopup != null && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
                ToastUtils.showToastResource(this, R.string.toast_quit_group_fail, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK carries the removed count; for example member_num 20 and
        // intent.del.member.num 3 gives 17, then the member list is requested again so memberList
        // matches.
        if (resultCode == RESULT_OK && requestCode == 100) {
            int dm = data.getIntExtra("intent.del.member.num", 0);
            groupInfo.member_num -= dm;
            if (memberNumView != null) {
                memberNumView.setText(getString(R.string.group_info_member_num, groupInfo.member_num));
            }
            loadGroupMembers();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The pending join request is cancelled only while the loading popup is up.
        if (loadingPopup != null && loadingPopup.isShowing() && jointRequest != null) {
            jointRequest.cancelRequest();
        }
    }

    public void onBottomBtnClick(View view) {
        // State 1, which onMessage code 5 sets after a join request, makes the button do nothing.
        if (groupInfo == null || groupInfo.join_state == 1) {
            return;
        }
        if (groupInfo.join_state == 2) {
            Intent intent = new Intent(this, ChatActivity.class);
            // The chat opens with session type 1, an empty frominfo and the Easemob group id as
            // text.
            intent.putExtra("intent.session.id", String.valueOf(groupInfo.easemob_group_id));
            intent.putExtra("intent.session.type", 1);
            intent.putExtra("intent.session.frominfo", "");
            startActivity(intent);
        } else if (groupInfo.join_state == 3) {
            // The join request is not passed to addRequest; it is kept in jointRequest so
            // onBackPressed can cancel it.
            jointRequest = RequestManager.getInstance().joinGroup(new JointGroupData(groupId), new GroupInfoSaveResponseListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pageName is set before super.onCreate so it already holds this value while the base
        // class's onCreate runs.
        pageName = "GroupInfoActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);

        // The group-info request goes out before the views exist; initTitle must then precede
        // initViews, because bindGroupInfo uses titleBar.
        loadGroupInfo();

        initTitle();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed before the window goes away, and the reference is cleared so a
        // later call builds a new one.
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
            loadingPopup = null;
        }
    }
}
