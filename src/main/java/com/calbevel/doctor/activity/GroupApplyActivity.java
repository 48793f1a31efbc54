/*
 * Lists pending group join applications and lets the user agree to or reject each one.
 * onIntentReceived creates the adapter with this activity as its agree and reject listener, clears
 * the shared applies list and sends the list request. Handler messages update the screen: 1 and 3
 * show applies, and 2 shows the error state. 4 and 6 remove the row at the position in msg.obj
 * from both applies and the adapter, lower the account's apply count and show a success toast,
 * while 5 and 7 show failure toasts. Agree sends an add-member request straight away, and reject
 * first asks for confirmation in a popup. Back returns to HomeActivity on tab 3 with a slide-right
 * animation.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.GroupApplyAdapter;
import com.calbevel.doctor.adapter.GroupApplyListener;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.AddGroupMemberData;
import com.calbevel.doctor.net.data.GetGroupApplyListData;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.popup.ConfirmPopupFactory;

import java.util.ArrayList;

public class GroupApplyActivity extends BaseListActivity implements GroupApplyListener {

    GetGroupApplyListData listData;
    private BaseRequest request;

    private int page = 0;
    int pageCount = 0;
    BaseRequest lastRequest;
    /**
     * Kept so onBackPressed can cancel an agree request that is still pending.
     */
    private BaseRequest addMemberRequest;

    private ConfirmPopupFactory popup;
    /**
     * Shared with the adapter through setItems. Removals are made in both places so their
     * positions stay in step.
     */
    ArrayList applies = new ArrayList<GetGroupApplyListData.GroupApplyItem>();

    @Override
    protected void onIntentReceived(Intent intent) {
        adapter = new GroupApplyAdapter(this, this);
        // Cleared before the new list request so entries from an earlier load are not kept.
        applies.clear();
        request = RequestManager.getInstance().getGroupApplyList(new GetGroupApplyListData(),
                new GroupApplyResponseListener(this));
        addRequest(request);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                adapter.setItems(applies);
                adapter.notifyDataSetChanged();
                break;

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
                adapter.setItems(applies);
                adapter.notifyDataSetChanged();
                listView.removeLoadingFooter();
                break;
            }
            case 4: {
                // intValue() makes the call List.remove(int), which removes by position rather
                // than searching for an equal Integer. Position 2 drops the third application.
                applies.remove(((Integer) msg.obj).intValue());
                // The same position is removed from the adapter so it stays aligned with applies.
                adapter.removeItem(((Integer) msg.obj).intValue());
                AccountManager.getInstance().decreaseGroupApply();
                ToastUtils.showToastResource(this, R.string.toast_apply_reject_success, Toast.LENGTH_SHORT).show();
                break;
            }
            case 5: {
                ToastUtils.showToastResource(this, R.string.toast_apply_reject_fail, Toast.LENGTH_SHORT).show();
                break;
            }
            case 6: {
                applies.remove(((Integer) msg.obj).intValue());
                adapter.removeItem(((Integer) msg.obj).intValue());
                AccountManager.getInstance().decreaseGroupApply();
                ToastUtils.showToastResource(this, R.string.toast_apply_agree_success, Toast.LENGTH_SHORT).show();
                break;
            }
            case 7: {
                ToastUtils.showToastResource(this, R.string.toast_apply_agree_fail, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }

    protected void openApplicant(GetGroupApplyListData.GroupApplyItem item, int index) {
        Intent intent = new Intent(this, AccountInfoActivity.class);
        try {
            intent.putExtra("intent.account.uid", Long.parseLong(item.uid));
            startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemSelected(Object object, int index) {
        openApplicant((GetGroupApplyListData.GroupApplyItem) object, index);
    }

    @Override
    public void onAgree(int id) {
        AddGroupMemberData addGroupMemberData = new AddGroupMemberData();
        // The group and applicant come from the adapter item at position id, and uid_list gets
        // that one applicant's uid.
        addGroupMemberData.group_id = ((GetGroupApplyListData.GroupApplyItem) adapter.getItem(id)).group_id;
        addGroupMemberData.uid_list = ((GetGroupApplyListData.GroupApplyItem) adapter.getItem(id)).uid;
        // The position goes to the response listener so that the success message can remove the
        // matching row.
        addMemberRequest = RequestManager.getInstance().addGroupMember(addGroupMemberData,
                new GroupApplyAgreeResponseListener(this, id));
    }

    @Override
    public void onReject(int id) {
        // A new confirm popup is built on each reject unless one is already showing. The position
        // id travels with its listener.
        if (popup != null && popup.isShowing()) {
            return;
        }
        popup = new ConfirmPopupFactory(this,
                new GroupApplyAcceptDialogListener(this, id),
                getString(R.string.popup_reject_apply_txt),
                getString(R.string.cancel), getString(R.string.popup_reject_apply));
        popup.show(Gravity.CENTER);
    }

    @Override
    protected void loadData() {
        // The left text names the chat tab, and its click goes to a dedicated back listener.
        titleBar.setLeftText(R.string.home_tab_chat);
        titleBar.setLeftClickListener(new GroupApplyBackClickListener(this));
        titleBar.setCenterText(R.string.group_apply_title);
    }

    @Override
    public void onRefresh() {
        synchronized (this) {
            // Same rule as the follower list: more is fetched only when page is one behind
            // pageCount, and page then advances to pageCount.
            if (page == pageCount - 1) {
                page = pageCount;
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
    public void onBackPressed() {
        // The base back handling runs first, then any pending requests are cancelled before
        // leaving.
        super.onBackPressed();
        if (lastRequest != null) {
            lastRequest.cancelRequest();
        }
        if (addMemberRequest != null) {
            addMemberRequest.cancelRequest();
        }
        Intent intent = new Intent(this, HomeActivity.class);
        // Asks HomeActivity to keep tab 3 selected instead of opening on its default tab.
        intent.putExtra("intent.home.keep.tab", true);
        intent.putExtra("intent.home.tab", 3);
        startActivity(intent);
        finish();
        // Called after finish so that the slide-right animation applies to this screen's exit.
        overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "GroupApplyActivity";
        // Set before super.onCreate so the empty-list text is already in place when the base
        // onCreate runs.
        emptyTextResId = R.string.empty_group_apply;
        super.onCreate(savedInstanceState);
    }
}
