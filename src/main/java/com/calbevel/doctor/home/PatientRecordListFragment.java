/*
 * Shows the doctor's patient list in pages and keeps two growing arrays: every fetched record, and
 * those AccountManager flags as having a new record. startLoading resets to page 0 and clears both
 * arrays. Each reply is passed through filterResult, and filter mode on HomeActivity picks which
 * rows reach the adapter. Long press leads through a dialog and a confirm popup to deleteRecord.
 * While the page is shown, changes from GroupInfoManager and AccountManager trigger a redraw.
 */
package com.calbevel.doctor.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.calbevel.common.util.UidParser;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.doctor.adapter2.PatientItemView;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.CompleteListener;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.OnRefreshListener;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.util.Util;
import com.calbevel.fragment.CallbackListFragment;
import com.calbevel.net.request.DelPatientRecordRequest;
import com.calbevel.net.request.GetPatientRecordsRequest;
import com.calbevel.net.result.PatientRecordsResult;
import com.calbevel.widget.EmptyView;
import com.calbevel.widget.popup.ConfirmPopupFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatientRecordListFragment extends CallbackListFragment<PatientRecordsResult.Record> implements OnRefreshListener, CompleteListener {

    /**
     * Every record fetched since the last startLoading, in arrival order and with null entries
     * kept. reloadRecords rebuilds it from the adapter.
     */
    private PatientRecordsResult.Record[] records;

    /**
     * The records whose uid AccountManager reports as having a new record, with nulls removed.
     * This is the set shown in filter mode.
     */
    private PatientRecordsResult.Record[] filteredRecords;

    private EmptyView emptyView;

    /**
     * Adds a fetched page to both arrays and returns a copy whose record_list holds the page rows
     * the current mode shows. Null input clears both arrays and returns null. Null entries are
     * dropped from the filtered array but kept in the full one.
     */
    PatientRecordsResult filterResult(PatientRecordsResult result) {
        // The old arrays are taken and the fields nulled first, so a null result leaves both
        // cleared.
        PatientRecordsResult.Record[] previous = records;
        PatientRecordsResult.Record[] previousFiltered = filteredRecords;
        records = null;
        filteredRecords = null;
        PatientRecordsResult result_t = null;
        if (result != null) {
            PatientRecordsResult.Record[] page = result.record_list;
            List<PatientRecordsResult.Record> all = new ArrayList<PatientRecordsResult.Record>();
            if (previous != null) {
                all.addAll(Arrays.asList(previous));
            }
            if (page != null) {
                all.addAll(Arrays.asList(page));
            }
            // Example: 3 earlier records plus a page of 2 give records a length of 5, while the
            // returned copy carries only the 2 page rows.
            records = all.toArray(new PatientRecordsResult.Record[0]);
            List<PatientRecordsResult.Record> tmp = new ArrayList<PatientRecordsResult.Record>();
            if (page != null) {
                for (PatientRecordsResult.Record itor : page) {
                    if (itor != null && AccountManager.getInstance().hasNewRecord(itor.uid)) {
                        tmp.add(itor);
                    }
                }
            }
            // The page-only rows are captured before earlier filtered rows are prepended. The
            // result then holds just this page, while filteredRecords holds the whole run.
            PatientRecordsResult.Record[] pageFiltered = tmp.toArray(new PatientRecordsResult.Record[0]);
            if (previousFiltered != null) {
                tmp.addAll(0, Arrays.asList(previousFiltered));
            }
            filteredRecords = tmp.toArray(new PatientRecordsResult.Record[0]);
            result_t = new PatientRecordsResult();
            // Filter mode returns only the flagged page rows. Otherwise the raw page is passed
            // through, which may be null or contain nulls.
            if (isFilterMode()) {
                result_t.record_list = pageFiltered;
            } else {
                result_t.record_list = page;
            }
            // total_num and hasnext are copied unchanged from the server, so in filter mode
            // total_num may differ from the rows shown.
            result_t.total_num = result.total_num;
            result_t.hasnext = result.hasnext;
        }
        return result_t;
    }

    void showDeleteConfirm(int position, PatientRecordsResult.Record record, String title) {
        // The display title is formatted into popup_del_patient_txt. DeletePatientCallback carries
        // the position and record on to deleteRecord.
        ConfirmPopupFactory factory = new ConfirmPopupFactory(getActivity(), new DeletePatientCallback(this, position, record), getString(R.string.popup_del_patient_txt, title), getString(R.string.cancel), getString(R.string.popup_del_patient_confirm));
        factory.show(Gravity.CENTER);
    }

    void deleteRecord(int position, String to_uid, String account) {
        setHostTitleRes(R.string.deleting);
        DelPatientRecordRequest request = new DelPatientRecordRequest();
        request.query = new DelPatientRecordRequest.Query();
        request.query.to_uid = to_uid;
        request.query.account = account;
        forwardRequest(request, new DeletePatientResponseListener(this, to_uid, position));
    }

    /**
     * The next page number to request. startLoading sets it to 0 and both response listeners add
     * one on success, so after the first page loads it reads 1.
     */
    int pageIndex = 0;

    final void reloadRecords() {
        // Rebuilds both arrays from the adapter's current rows, for use after a row removal or
        // before showing the filtered set. Nulls stay in records but are dropped from
        // filteredRecords.
        records = (PatientRecordsResult.Record[]) adapter.getItems().toArray(new PatientRecordsResult.Record[0]);
        List<PatientRecordsResult.Record> tmp = new ArrayList<PatientRecordsResult.Record>();
        if (records != null) {
            for (PatientRecordsResult.Record itor : records) {
                if (itor != null && AccountManager.getInstance().hasNewRecord(itor.uid)) {
                    tmp.add(itor);
                }
            }
        }
        filteredRecords = tmp.toArray(new PatientRecordsResult.Record[0]);
    }

    private void refreshIfNeeded() {
        // This only acts when HomeActivity's current tab is 4; the cast assumes the host is
        // HomeActivity.
        if (((HomeActivity) getActivity()).getCurrentTab() == 4) {
            // The list restarts from page 0 unless a load is already running, when needReload is
            // set (as onItemClicked does) or AccountManager reports unread, new or refreshing
            // records. Otherwise the current rows are just redrawn.
            if (!loadingView.isLoading() && (needReload || AccountManager.getInstance().getUnreadDoctorRecord() > 0 || AccountManager.getInstance().hasNewRecords() || AccountManager.getInstance().isRefreshing())) {
                startLoading();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private boolean isFilterMode() {
        // Returns false for any host but HomeActivity; otherwise HomeActivity's patientTitleAlt
        // flag decides.
        return !(getActivity() instanceof HomeActivity) ? false : ((HomeActivity) getActivity()).patientTitleAlt;
    }

    protected PatientItemView createItemViewHolder(Context context, Object item) {
        return new PatientItemView(context);
    }

    protected void onItemClicked(int position, Object data) {
        PatientRecordsResult.Record item = (PatientRecordsResult.Record) data;
        long uid = UidParser.parseUid(item.uid);
        Intent intent = new Intent(getActivity(), PersonalRecordActivity.class);
        intent.putExtra("intent.personal.record.mode", 1);
        intent.putExtra("intent.personal.record.uid", uid);
        intent.putExtra("intent.personal.record.account", item.account);
        String consult_group_id = GroupInfoManager.getInstance().getConsultGroupIdByPatient(item.uid);
        String visit_group_id = GroupInfoManager.getInstance().getVisitGroupIdByPatient(item.uid);
        // An active consult group wins over an active visit group. If neither is active, no group
        // id extra is sent.
        if (GroupInfoManager.getInstance().isConsultActive(consult_group_id)) {
            intent.putExtra("intent.personal.record.easemob.group.id", consult_group_id);
        } else if (GroupInfoManager.getInstance().isVisitActive(visit_group_id)) {
            intent.putExtra("intent.personal.record.easemob.group.id", visit_group_id);
        }
        startActivity(intent);
        // Set after opening the record so that refreshIfNeeded reloads the list on the next page
        // start.
        needReload = true;
    }

    protected void loadNextPage(Object item) {
        super.loadNextPage(item);
        GetPatientRecordsRequest request = new GetPatientRecordsRequest();
        request.query = new GetPatientRecordsRequest.Query();
        request.query.page_index = pageIndex;
        forwardRequest(request, new PatientLoadMoreListener(this));
    }

    @Override
    public void onGroupsChanged() {
        adapter.notifyDataSetChanged();
    }

    protected boolean onItemLongClicked(int position, Object data) {
        PatientRecordsResult.Record item = (PatientRecordsResult.Record) data;
        // The UserInfoManager name is tried first. If it is empty, a name built from nick_name and
        // real_name is used, and 12 is passed to both calls.
        String title = UserInfoManager.getInstance().getDisplayName(item.uid, 12);
        if (Util.isEmpty(title)) {
            title = Util.getTruncName(item.nick_name, item.real_name, 12);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setItems(getResources().getStringArray(R.array.patient_list_long_click), new PatientLongClickListener(this, position, item, title));
        AlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        return true;
    }

    @Override
    public void onComplete() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageStart() {
        // This runs before markRecordsRead, so the reload check sees AccountManager's state as it
        // was before this page start.
        refreshIfNeeded();
        AccountManager.getInstance().markRecordsRead();
        GroupInfoManager.getInstance().addListener(this);
        AccountManager.getInstance().addObserver(this);
    }

    @Override
    public void onPageEnd() {
        // These removals pair with the registrations in onPageStart, so no updates arrive while
        // the page is hidden.
        GroupInfoManager.getInstance().removeListener(this);
        AccountManager.getInstance().removeObserver(this);
    }

    @Override
    protected View createEmptyView() {
        View view = View.inflate(getActivity(), R.layout.empty_view_common, null);
        emptyView = (EmptyView) view.findViewById(R.id.empty_text);
        if (isFilterMode()) {
            emptyView.setText(R.string.remote_patient_filter_no_data);
        } else {
            emptyView.setText(R.string.remote_patient_no_data);
        }
        return view;
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // Resets paging and drops both arrays, so the first page's filterResult starts from empty.
        pageIndex = 0;
        records = null;
        filteredRecords = null;
        GetPatientRecordsRequest request = new GetPatientRecordsRequest();
        request.query = new GetPatientRecordsRequest.Query();
        request.query.page_index = pageIndex;
        forwardRequest(request, new PatientRefreshListener(this));
    }

    public void updateEmptyText() {
        if (isFilterMode()) {
            // In filter mode the arrays are first rebuilt from the adapter's current rows and then
            // only the flagged rows are shown. Otherwise records is shown as last stored, which is
            // null right after startLoading.
            reloadRecords();
            emptyView.setText(R.string.remote_patient_filter_no_data);
            adapter.setItems(filteredRecords);
        } else {
            emptyView.setText(R.string.remote_patient_no_data);
            adapter.setItems(records);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "HomeTabPatientListFragment";
        super.onCreate(savedInstanceState);
    }
}
