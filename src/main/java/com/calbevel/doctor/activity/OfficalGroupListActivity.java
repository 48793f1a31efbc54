/*
 * Shows a list of groups from an array handed over through the static setter, and opens a group's
 * detail screen when a row is tapped. onIntentReceived builds the adapter from that static array,
 * and loadData only fills the title bar. The refresh, load-more and message hooks are empty, so
 * the list stays as first filled.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.GroupListAdapter;
import com.calbevel.doctor.net.data.GetGroupListData;

public class OfficalGroupListActivity extends BaseListActivity {

    /**
     * Static, so the array outlives any one instance; it is set by setGroupItems and reset to null
     * in onDestroy once the screen is finishing, so a recreated screen still shows it.
     */
    private static GetGroupListData.GroupDataItem[] groupItems;

    /**
     * The array is read only in onIntentReceived, so it has to be set before that runs for the
     * rows to appear.
     */
    public static void setGroupItems(GetGroupListData.GroupDataItem[] items) {
        groupItems = items;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        adapter = new GroupListAdapter(this);
        // With no array set, the adapter is created but given no items.
        if (groupItems != null) {
            adapter.setItems(groupItems);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "OfficalGroupListActivity";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {
        titleBar.setLeftText(R.string.back);
        titleBar.setCenterText(R.string.offical_group);
    }

    @Override
    protected void onItemSelected(Object object, int position) {
        openGroupInfo((GetGroupListData.GroupDataItem) object, position);
    }

    protected void openGroupInfo(GetGroupListData.GroupDataItem item, int position) {

        Intent intent = new Intent(this, GroupInfoActivity.class);
        // Only the group id goes into the intent, under the key "intent.group.id".
        intent.putExtra("intent.group.id", item.group_id);
        startActivity(intent);
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            groupItems = null;
        }
    }
}
