/*
 * Lists the users related to an account: its followers (category 0) or the users it follows
 * (category 4). It builds on BaseListActivity's list, title bar and loading view. onIntentReceived
 * reads the category and uid and creates the adapter. In noDataMode it only picks the empty text;
 * otherwise it clears items, sends the matching list request and registers it with addRequest.
 * Handler messages update the screen: 1 and 3 push the shared items list into the user-info cache
 * and the adapter, 3 also removes the loading footer and updates the follow count, and 2 shows the
 * error state. loadData and onSetupViews set the title and an optional tip header based on whether
 * uid is the signed-in account. Tapping an item opens AccountInfoActivity for that user.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.UserInfoAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetUserInfoListData;

import java.util.ArrayList;

public class FollowerListActivity extends BaseListActivity {

    GetUserInfoListData listData;
    private BaseRequest request = null;
    BaseRequest.BaseResponseListener listener = new FollowerListResponseListener(this);

    /**
     * With pageCount, this controls when onRefresh asks for another page.
     */
    private int pageIndex = 0;
    int pageCount = 0;
    ArrayList items = new ArrayList<Object>();
    private int category;
    private long uid;

    @Override
    protected void onIntentReceived(Intent intent) {
        // The extras are read only if present. A missing category keeps the field default 0, which
        // selects followers, and a missing uid keeps 0.
        if (intent.hasExtra("intent.follower.category")) {
            category = intent.getIntExtra("intent.follower.category", -1);
        }
        if (intent.hasExtra("intent.account.uid")) {
            uid = intent.getLongExtra("intent.account.uid", -1L);
        }
        adapter = new UserInfoAdapter(this);
        if (noDataMode) {
            if (category == 0) {
                emptyTextResId = R.string.empty_fan;
            } else if (category == 4) {
                emptyTextResId = R.string.empty_follow;
            }
        } else {
            GetUserInfoListData listData = new GetUserInfoListData();
            // to_uid picks whose follower or follow list is fetched.
            listData.to_uid = uid;
            // Cleared before the new request so entries from an earlier list are not mixed into
            // the new one.
            items.clear();
            if (category == 0) {
                request = RequestManager.getInstance().getFollowerList(listData, listener);
            } else if (category == 4) {
                request = RequestManager.getInstance().getFollowList(listData, listener);
            }
            // For a category other than 0 or 4, no request is made and request stays null.
            addRequest(request);
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 2:
                listView.applyEdgeGlow();
                if (loadingView != null) {
                    loadingView.showError();
                }
                break;
            case 3: {
                listView.removeLoadingFooter();
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // Only message 3 reports items.size() as the follow count for this category.
                AccountManager.getInstance().updateFollowCount(category, items.size());
                UserInfoManager.getInstance().updateUserInfoList(items);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                break;
            }

            case 1: {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                UserInfoManager.getInstance().updateUserInfoList(items);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }

    protected void openUserInfo(GetUserInfoListData.UserInfoDataItem item, int index) {
        try {
            // item.uid is a string. A non-numeric value is caught here, and no profile opens.
            long uid = Long.parseLong(item.uid);
            Intent intent = new Intent(this, AccountInfoActivity.class);
            intent.putExtra("intent.account.uid", uid);
            startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemSelected(Object object, int index) {
        openUserInfo((GetUserInfoListData.UserInfoDataItem) object, index);
    }

    @Override
    protected void loadData() {
        // The left title text is "me" for the signed-in account's own list and "back" for anyone
        // else's.
        if (AccountManager.getInstance().isUid(uid)) {
            titleBar.setLeftText(R.string.me);
        } else {
            titleBar.setLeftText(R.string.back);
        }
        // Category 3 gets a title here, although onIntentReceived sends no request for it.
        switch (category) {
            case 0:
                titleBar.setCenterText(R.string.fans);
                break;
            case 3:
                titleBar.setCenterText(getString(R.string.group_list_title));
                break;
            case 4:
                titleBar.setCenterText(getString(R.string.follow));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSetupViews() {
        // The tip header appears only on the signed-in account's own fan or follow list.
        if (AccountManager.getInstance().isUid(uid) && (category == 0
                || category == 4)) {
            TextView tipView = new TextView(getApplicationContext());
            if (category == 0) {
                tipView.setText(getString(R.string.first_follower_tip));
            } else if (category == 4) {
                tipView.setText(getString(R.string.first_follow_tip));
            }
            // getDimension returns pixels, so the text size is set with COMPLEX_UNIT_PX and is not
            // scaled a second time.
            int padding = (int) getResources().getDimension(R.dimen.px15);
            tipView.setPadding(padding, padding, padding, padding);
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.text_size_px_28));
            tipView.setTextColor(getResources().getColor(R.color.text_color_999999));
            listView.addHeaderView(tipView);
        }
    }

    @Override
    public void onRefresh() {
        synchronized (this) {
            // More is requested only while pageIndex is one behind pageCount. With pageCount 2 and
            // pageIndex 1, a refresh sets pageIndex to 2 and fetches. A second refresh before
            // pageCount grows does nothing.
            if (pageIndex == pageCount - 1) {
                pageIndex = pageCount;
                request.doGetMore(listData);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Re-sends the last request rather than moving to a new page.
        if (request != null) {
            request.retry();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "FollowerListActivity";
        super.onCreate(savedInstanceState);
    }
}
