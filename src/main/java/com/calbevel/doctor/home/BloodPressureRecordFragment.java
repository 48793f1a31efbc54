/*
 * Shows a paged list of blood-pressure records with no divider, header or footer, and a dedicated
 * empty view. startLoading requests the first page with a zero cursor. Later pages come from
 * loadNextPage, which casts the base class's last item and passes its record_time and record_id as
 * the cursor. Each request goes through forwardRequest with its own callback. When the fragment is
 * hosted in BloodPressureHistoryActivity, both kinds of request carry that activity's to_uid.
 */
package com.calbevel.doctor.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.calbevel.common.adapter.AdapterItemView;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.BloodPressureHistoryActivity;
import com.calbevel.doctor.adapter2.BloodPressureHistoryView;
import com.calbevel.fragment.CallbackListFragment;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.request.BaseGetRequest;
import com.calbevel.net.request.GetBloodPressureRecordsRequest;
import com.calbevel.net.result.BloodPressureRecordsResult;

import java.util.List;

public class BloodPressureRecordFragment extends CallbackListFragment {
    /**
     * Receives the first-page response requested in startLoading.
     */
    private ResponseListener refreshCallback = new BloodPressureListener(this);
    /**
     * Receives each further page requested by loadRecords.
     */
    private ResponseListener loadMoreCallback = new BloodPressureResponseListener(this);

    @Override
    protected Drawable createDivider() {
        return null;
    }

    @Override
    protected int getDividerHeight() {
        return 0;
    }

    @Override
    protected List createHeaderViews() {
        return null;
    }

    @Override
    protected List createFooterViews() {
        return null;
    }

    @Override
    protected View createEmptyView() {
        View emptyView = View.inflate(getActivity(), R.layout.empty_view_record, null);
        return emptyView;
    }

    @Override
    protected void startLoading() {
        super.startLoading();

        BaseGetRequest request = new GetBloodPressureRecordsRequest();
        // First page: time 0 and a null record id as the cursor, with 10 as the page size; the
        // last argument is 0 here and 1 when paging.
        request.query = new BaseGetRequest.Query(1, 0L, null, 10, 0);
        // Outside the history activity, to_uid keeps whatever the Query constructor gives it.
        if (getActivity() instanceof BloodPressureHistoryActivity) {
            ((BaseGetRequest.Query) request.query).to_uid = ((BloodPressureHistoryActivity) getActivity()).getToUid();
        }
        forwardRequest(request, refreshCallback);
    }

    protected void loadRecords(BloodPressureRecordsResult.Record lastRecord) {
        super.loadNextPage(lastRecord);

        BaseGetRequest request = new GetBloodPressureRecordsRequest();
        // The cursor comes from the last shown record, so lastRecord must not be null or this line
        // throws.
        request.query = new BaseGetRequest.Query(1, lastRecord.record_time, lastRecord.record_id, 10, 1);
        if (getActivity() instanceof BloodPressureHistoryActivity) {
            ((BaseGetRequest.Query) request.query).to_uid = ((BloodPressureHistoryActivity) getActivity()).getToUid();
        }
        forwardRequest(request, loadMoreCallback);
    }

    @Override
    protected void loadNextPage(Object last) {
        BloodPressureRecordsResult.Record lastRecord = (BloodPressureRecordsResult.Record) last;
        loadRecords(lastRecord);
    }

    @Override
    protected AdapterItemView createItemViewHolder(Context context, Object data) {
        return createItemView(context, (BloodPressureRecordsResult.Record) data);
    }

    protected BloodPressureHistoryView createItemView(Context context, BloodPressureRecordsResult.Record data) {
        // The passed record and context are not used here; the view is built from the hosting
        // activity.
        BloodPressureHistoryView view = new BloodPressureHistoryView(getActivity());
        return view;
    }

    protected void onItemUpdated(int index, BloodPressureRecordsResult.Record data) {

    }

    /**
     * Clicks go to onItemUpdated, which is empty here and protected, so a subclass can react by
     * overriding it.
     */
    @Override
    protected void onItemClicked(int index, Object data) {
        onItemUpdated(index, (BloodPressureRecordsResult.Record) data);
    }
}
