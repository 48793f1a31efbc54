/*
 * Shows a paged list of past visits, each as a ChatListItemView, with no divider, header or footer
 * and a visit-history empty view. The first page is requested with flag 0 and zero anchors through
 * the refresh callback. Each next page uses flag 2, anchored on a given visit's group_id and time,
 * through the load-more callback. Tapping a visit opens its chat screen.
 */
package com.calbevel.doctor.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.calbevel.common.adapter.AdapterItemView;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.VisitHistoryChatActivity;
import com.calbevel.doctor.adapter2.ChatListItemView;
import com.calbevel.fragment.CallbackListFragment;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.request.GetVisitHistoryListRequest;
import com.calbevel.net.result.VisitHistoryListResult;

import java.util.List;

public class VisitHistoryFragment extends CallbackListFragment {
    private ResponseListener refreshCallback = new VisitHistoryRefreshCallback(this);
    private ResponseListener loadMoreCallback = new VisitHistoryLoadMoreCallback(this);

    @Override
    protected int getDividerHeight() {
        return 0;
    }

    @Override
    protected AdapterItemView createItemViewHolder(Context context, Object data) {
        // Throws ClassCastException if a list item is not a Visit.
        return createAdapter(context, (VisitHistoryListResult.Visit) data);
    }

    protected ChatListItemView createAdapter(Context context, VisitHistoryListResult.Visit item) {
        return new ChatListItemView(getActivity());
    }

    protected void openVisitChat(int pos, VisitHistoryListResult.Visit item) {
        Intent intent = new Intent(getActivity(), VisitHistoryChatActivity.class);
        // The visit's easemob_group_id becomes the session id, and the session type is fixed at 2
        // for every visit chat.
        intent.putExtra("intent.session.id", item.easemob_group_id);
        intent.putExtra("intent.session.type", 2);
        startActivity(intent);
    }

    @Override
    protected void onItemClicked(int pos, Object data) {
        openVisitChat(pos, (VisitHistoryListResult.Visit) data);
    }

    protected void loadMore(VisitHistoryListResult.Visit data) {
        // Calls the base version explicitly, because the overridden loadNextPage would call
        // loadMore again without end.
        super.loadNextPage(data);
        GetVisitHistoryListRequest request = new GetVisitHistoryListRequest();
        request.query = new GetVisitHistoryListRequest.Query();
        ((GetVisitHistoryListRequest.Query) request.query).page_flag = 2;
        ((GetVisitHistoryListRequest.Query) request.query).page_id = data.group_id;
        ((GetVisitHistoryListRequest.Query) request.query).page_time = data.time;
        forwardRequest(request, loadMoreCallback);
    }

    @Override
    protected void loadNextPage(Object data) {
        loadMore((VisitHistoryListResult.Visit)data);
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
        return View.inflate(getActivity(), R.layout.empty_view_visit_history, null);
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        GetVisitHistoryListRequest request = new GetVisitHistoryListRequest();
        request.query = new GetVisitHistoryListRequest.Query();
        ((GetVisitHistoryListRequest.Query) request.query).page_flag = 0;
        ((GetVisitHistoryListRequest.Query) request.query).page_id = "0";
        ((GetVisitHistoryListRequest.Query) request.query).page_time = 0;
        forwardRequest(request, refreshCallback);
    }
}
