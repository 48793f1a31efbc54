/*
 * Shows a paged list of diet records, one DietRecordView per record, with no divider, header or
 * footer. startLoading sends the first-page request through the refresh callback. loadNextPage
 * sends a request anchored on a given record through the load-more callback. Both callbacks pass
 * results back to the fragment's base-class load or refresh handlers. When the host is
 * DietHistoryActivity, both requests carry its to_uid.
 */
package com.calbevel.doctor.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.calbevel.common.adapter.AdapterItemView;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.DietHistoryActivity;
import com.calbevel.doctor.adapter2.DietRecordView;
import com.calbevel.fragment.CallbackListFragment;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.request.BaseGetRequest;
import com.calbevel.net.request.GetDietRecordsRequest;
import com.calbevel.net.result.DietRecordsResult;

import java.util.List;

public class DietHistoryFragment extends CallbackListFragment {
    /**
     * Both callbacks are created once per fragment and reused for every request of their kind.
     */
    private ResponseListener refreshCallback = new DietHistoryRefreshCallback(this);
    private ResponseListener loadMoreCallback = new DietHistoryLoadMoreCallback(this);

    @Override
    protected int getDividerHeight() {
        return 0;
    }

    @Override
    protected AdapterItemView createItemViewHolder(Context context, Object data) {
        // The cast throws ClassCastException if the list holds anything other than a Record.
        DietRecordView view = this.createAdapter(context, (DietRecordsResult.Record)data);
        return view;
    }

    protected DietRecordView createAdapter(Context context, DietRecordsResult.Record item) {
        return new DietRecordView(getActivity());
    }

    /**
     * Empty, so taps on a record do nothing unless a subclass overrides this.
     */
    protected void onRecordItemClick(int pos, DietRecordsResult.Record item) {
    }

    @Override
    protected void onItemClicked(int pos, Object data) {
        this.onRecordItemClick(pos, (DietRecordsResult.Record)data);
    }

    protected void loadMore(DietRecordsResult.Record data) {
        // Calls the base version explicitly, because calling the overridden loadNextPage here
        // would loop back into loadMore without end.
        super.loadNextPage(data);
        GetDietRecordsRequest req = new GetDietRecordsRequest();
        // The request is anchored on the given record's time and id, with a last argument of 1,
        // where the first page passes 0L, null and 0 in those places.
        req.query = new BaseGetRequest.Query(3, data.record_time, data.record_id, 5, 1);
        if (getActivity() instanceof DietHistoryActivity) {
            ((BaseGetRequest.Query) req.query).to_uid = ((DietHistoryActivity) getActivity()).getToUid();
        }
        this.forwardRequest(req, this.loadMoreCallback);
    }

    @Override
    protected void loadNextPage(Object data) {
        loadMore((DietRecordsResult.Record)data);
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
    protected View createEmptyView() {
        return View.inflate(getActivity(), R.layout.empty_view_record, null);
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        GetDietRecordsRequest req = new GetDietRecordsRequest();
        req.query = new BaseGetRequest.Query(3, 0L, null, 5, 0);
        if (getActivity() instanceof DietHistoryActivity) {
            ((BaseGetRequest.Query) req.query).to_uid = ((DietHistoryActivity) getActivity()).getToUid();
        }
        this.forwardRequest(req, this.refreshCallback);
    }
}
