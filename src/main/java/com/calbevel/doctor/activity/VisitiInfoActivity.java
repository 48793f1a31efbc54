/*
 * Shows the members of a remote-monitoring group and lets the doctor close the visit. onCreate
 * sets up the title and loading view, then requestGroupInfo sends a group-info request keyed by
 * the session id from the intent. Results come back as handler messages to onMessage: message 1
 * builds the list from groupInfo, message 2 shows the retry error, and messages 3 and 4 report the
 * outcome of closing the visit. groupInfo is never assigned in this class, so it must be filled
 * before message 1 or a close-visit action is handled.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.UserInfoAdapter;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetGroupInfoData;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.ListUserInfoView;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.popup.ConfirmPopupFactory;

public class VisitiInfoActivity extends DoctorBaseActivity {
    BaseRequest request;
    /**
     * Package-visible and not assigned in this class. showGroupInfo ignores a null value, but
     * showCloseVisitDialog and message 3 read its fields directly.
     */
    GetGroupInfoData.GroupInfo groupInfo;

    private LoadingView loadingView;

    private ListView listView;

    UserInfoAdapter adapter;

    /**
     * Built on the first close-visit tap and then reused, so its text keeps the patient name from
     * that first build.
     */
    private ConfirmPopupFactory closePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.pageName = "VisitiInfoActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_info);
        initTitle();
        initLoadingView();
        requestGroupInfo();
    }

    private void initTitle() {
        CommonBackTitle title = (CommonBackTitle) findViewById(R.id.monitor_info_title);
        title.setLeftText(R.string.remote_monitor);
        title.setCenterText(R.string.remote_monitor_lable);
    }

    private void initLoadingView() {
        loadingView = (LoadingView) findViewById(R.id.monitor_list_loading_view);
        loadingView.setRetryListener(new VisitiInfoRetryClickListener(this));
    }

    /**
     * Opens the account page for a user id given as text. The id must parse as a long: "10086"
     * becomes 10086L, while a null or non-numeric id only prints a stack trace and opens nothing.
     */
    final void openAccountInfo(String uid) {
        try {
            long uidInt = Long.parseLong(uid);
            Intent intent = new Intent(this, AccountInfoActivity.class);
            intent.putExtra("intent.account.uid", uidInt);
            startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(android.os.Message message) {
        // Message codes: 1 means group info loaded, 2 means loading failed or there was no session
        // id, 3 means closing the visit succeeded, and 4 means it failed.
        switch (message.what) {
            case 1:
                showGroupInfo();
                break;
            case 2:
                if (this.loadingView != null) {
                    this.loadingView.showError();
                }
                break;
            case 3:
                ToastUtils.showToastResource(VisitiInfoActivity.this, R.string.toast_stop_visit_success, Toast.LENGTH_SHORT).show();
                // Clears the group's flag in the shared GroupInfoManager, keyed by
                // easemob_group_id, before the home screen is started and this page finishes.
                GroupInfoManager.getInstance().updateGroupFlag(groupInfo.easemob_group_id, false);
                startActivity(new Intent(VisitiInfoActivity.this, HomeActivity.class));
                finish();
                break;
            case 4:
                // The text carried in the message is preferred; an empty one falls back to the
                // generic stop-visit failure string.
                String errorString = handler.getMessageText(message);
                if (Util.isEmpty(errorString)) {
                    errorString = getString(R.string.toast_stop_visit_fail);
                }
                ToastUtils.showToastText(VisitiInfoActivity.this, errorString, Toast.LENGTH_SHORT).show();
                break;
        }

    }

    private void requestGroupInfo() {
        Intent intent = getIntent();
        // Without the "intent.session.id" extra no request is made, and message 2 goes straight to
        // the handler so the error state shows.
        if (intent != null && intent.hasExtra("intent.session.id")) {
            String groupId = intent.getStringExtra("intent.session.id");
            GetGroupInfoData data = new GetGroupInfoData(groupId, null);
            // The listener receives this activity and the group id; addRequest then registers the
            // request with the inherited request handling.
            request = RequestManager.getInstance().getGroupInfo(data, new VisitiInfoGroupResponseListener(this, groupId));
            addRequest(request);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Headers stack in the order they are added, so the screen reads doctors, then assistants,
     * then the patient header, with the patient as the adapter's only row.
     */
    private void showGroupInfo() {
        if (groupInfo == null) {
            return;
        }

        loadingView.setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.monitor_doc_list);

        // A single params object is shared by every row view added to the doctor and assistant
        // headers.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The doctor header is added only when there is at least one doctor. Its rows live inside
        // the header view rather than in the adapter, so each row gets its own click listener.
        if (groupInfo.doctor_list != null && groupInfo.doctor_list.length > 0) {
            // 添加主治医生列表标题
            LinearLayout docListHeader = (LinearLayout) View.inflate(this, R.layout.monitor_list_doc_header_view, null);

            // 填充主治医生列表
            for (int idx = 0; idx < groupInfo.doctor_list.length; idx++) {
                ListUserInfoView userInfoView = new ListUserInfoView(this, null);
                GetUserInfoListData.UserInfoDataItem item = groupInfo.doctor_list[idx];
                userInfoView.setData(item);
                userInfoView.setOnClickListener(new VisitiInfoPatientClickListener(this, item));
                docListHeader.addView(userInfoView, layoutParams);
            }
            listView.addHeaderView(docListHeader);
        }

        adapter = new UserInfoAdapter((this));
        listView.setAdapter(adapter);
        // Item clicks for adapter rows arrive here; doctor rows and assistant rows carry their own
        // listeners instead.
        listView.setOnItemClickListener(new VisitiInfoItemClickListener(this));

        // 设置助理列表
        if (groupInfo.assistant_list != null && groupInfo.assistant_list.length > 0) {
            // Here the header is added to the list before its rows are filled. This works like the
            // doctor case because the rows go into the same view object.
            LinearLayout docListHeader = (LinearLayout) View.inflate(this, R.layout.monitor_list_assistant_header_view,
                    null);
            listView.addHeaderView(docListHeader);

            for (int idx = 0; idx < groupInfo.assistant_list.length; idx++) {
                ListUserInfoView userInfoView = new ListUserInfoView(this, null);
                GetUserInfoListData.UserInfoDataItem item = groupInfo.assistant_list[idx];
                userInfoView.setData(item);
                userInfoView.setOnClickListener(new VisitiInfoUidClickListener(this, item));
                docListHeader.addView(userInfoView, layoutParams);
            }

        }

        // The patient section header is added even when groupInfo.patient is null, which leaves
        // that section with no rows.
        View userListHeader = View.inflate(this, R.layout.monitor_list_user_header_view, null);
        listView.addHeaderView(userListHeader);

        // 填充用户信息
        if (groupInfo.patient != null) {
            // Copies only uid, head, nick_name and real_name into a list item and wraps it in a
            // one-element array, which becomes the adapter's whole data set.
            GetUserInfoListData.UserInfoDataItem item = new GetUserInfoListData.UserInfoDataItem();
            item.uid = groupInfo.patient.uid;
            item.head = groupInfo.patient.head;
            item.nick_name = groupInfo.patient.nick_name;
            item.real_name = groupInfo.patient.real_name;
            GetUserInfoListData.UserInfoDataItem[] userList = new GetUserInfoListData.UserInfoDataItem[1];
            userList[0] = item;
            adapter.setItems(userList);
        }
    }

    public void onCloseVisit(View view) {
        showCloseVisitDialog();
    }

    private void showCloseVisitDialog() {
        // Returns without a dialog when the group has no patient.
        if (groupInfo.patient == null) {
            return;
        }
        if (closePopup == null) {
            String nickName = groupInfo.patient.nick_name;
            String realName = groupInfo.patient.real_name;
            // Builds the patient label. With both names, nick "A" and real "B" give "A(B)". With
            // no real name, the nickname alone is used; with only a real name, the real name is
            // used.
            StringBuilder sb = new StringBuilder();
            if (nickName == null || nickName.isEmpty() || realName == null || realName.isEmpty()) {
                if (realName == null || realName.isEmpty()) {
                    sb.append(nickName);
                } else {
                    if (nickName != null && !nickName.isEmpty()) {
                    } else {
                        sb.append(realName);
                    }
                }
            } else {
                //nick(real)
                sb.append(nickName).append("(").append(realName).append(")");
            }
            closePopup = new ConfirmPopupFactory(this, new VisitiInfoChangeConfirmListener(this), getString(R.string.popup_close_visit_txt, sb.toString()), getString(R.string.cancel),
                    getString(R.string.popup_close_visit_confirm));

        }
        // Skips showing the popup again if it is already open when the button is tapped.
        if (!closePopup.isShowing()) {
            closePopup.show(Gravity.CENTER);
        }
    }
}
