/*
 * Shows a medicine record list with no divider, header or footer views, using one listener for
 * first loads and another for later pages. startLoading asks for the first page with no cursor.
 * loadNextPage continues from the last shown record's time and id. When the host is
 * MedicineHistoryActivity, both requests target that activity's patient uid.
 */
package com.calbevel.doctor.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.MedicineHistoryActivity;
import com.calbevel.doctor.adapter2.MedicineHistoryView;
import com.calbevel.fragment.CallbackListFragment;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.request.BaseGetRequest;
import com.calbevel.net.request.GetMedicineRecordsRequest;
import com.calbevel.net.result.MedicineRecordsResult;

import java.util.List;

public class MedicineRecordListFragment extends CallbackListFragment<MedicineRecordsResult.Record> {

    private ResponseListener refreshListener = new MedicineRefreshListener(this);

    private ResponseListener loadMoreListener = new MedicineLoadMoreListener(this);

    @Override
    protected int getDividerHeight() {
        return 0;
    }

    @Override
    protected Drawable createDivider() {
        return null;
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
    protected MedicineHistoryView createItemViewHolder(Context context, Object item) {
        return new MedicineHistoryView(context);
    }

    @Override
    protected View createEmptyView() {
        return View.inflate(getActivity(), R.layout.empty_view_record, null);
    }

    @Override
    protected void onItemClicked(int position, Object item) {
    }

    @Override
    protected void loadNextPage(Object last) {
        // The cast assumes the list's last item is a medicine record, since its record_time and
        // record_id become the paging cursor below.
        MedicineRecordsResult.Record item = (MedicineRecordsResult.Record) last;
        super.loadNextPage(item);
        GetMedicineRecordsRequest request = new GetMedicineRecordsRequest();
        // The last row's record_time and record_id are the cursor, and the final argument is 1
        // where startLoading passes 0.
        request.query = new BaseGetRequest.Query(3, item.record_time, item.record_id, 5, 1);
        if (getActivity() instanceof MedicineHistoryActivity) {
            request.query.to_uid = ((MedicineHistoryActivity) getActivity()).getToUid();
        }
        forwardRequest(request, loadMoreListener);
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        GetMedicineRecordsRequest request = new GetMedicineRecordsRequest();
        // Time 0L and a null record id are used because there is no earlier row to page from.
        request.query = new BaseGetRequest.Query(3, 0L, null, 5, 0);
        if (getActivity() instanceof MedicineHistoryActivity) {
            request.query.to_uid = ((MedicineHistoryActivity) getActivity()).getToUid();
        }
        forwardRequest(request, refreshListener);
    }
}
