/*
 * Shows the visit tab: a list of system conversations from ConversationManager, with a history
 * header and an empty view that offers history and a start-visit button. Each page start fills the
 * adapter from the manager, registers for changes and asks the manager to reload. onDataChanged
 * refills the adapter, and onPageEnd unregisters.
 */
package com.calbevel.doctor.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.easemob.chat.EMConversation;
import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.ConversationAdapter;
import com.calbevel.doctor.chat.ConversationListener;
import com.calbevel.doctor.chat.ConversationManager;
import com.calbevel.fragment.TrackedFragment;

import java.util.List;

public class HomeTabVisitFragment extends TrackedFragment implements ConversationListener {

    ConversationAdapter visitAdapter;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "HomeTabVisitFragment";

        View rootView = inflater.inflate(R.layout.fragment_home_tab_visit, null);
        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        visitAdapter = new ConversationAdapter(getActivity());

        listView = (ListView) rootView.findViewById(R.id.fragment_visit_list);
        View headerView = View.inflate(getActivity(), R.layout.visit_list_header_view, null);
        // The whole header row is clickable and opens visit history.
        headerView.setOnClickListener(new VisitHistoryHeaderClickListener(this));
        listView.addHeaderView(headerView);

        View emptyView = rootView.findViewById(R.id.fragment_visit_empty_view);
        // Lookups are scoped to emptyView, so its own history entry and start button get the
        // listeners.
        emptyView.findViewById(R.id.visit_list_header_history).setOnClickListener(new VisitHistoryEmptyClickListener(this));
        emptyView.findViewById(R.id.start_visit).setOnClickListener(new StartVisitClickListener(this));
        // The empty view appears whenever the adapter has no conversations.
        listView.setEmptyView(emptyView);

        listView.setAdapter(visitAdapter);
        listView.setOnItemClickListener(new VisitItemClickListener(this));
    }

    /**
     * Replaces the adapter's items with the manager's current system conversations.
     */
    private void refreshVisitList() {
        List<EMConversation> list = ConversationManager.getInstance().getSystemConversations();
        visitAdapter.setItems(list);
    }

    @Override
    public void onPageStart() {
        super.onPageStart();

        // Fills from current data first, so the list is not blank while the reload runs.
        refreshVisitList();
        ConversationManager.getInstance().addListener(this);
        // The reload runs after the listener is added, so its change notification reaches
        // onDataChanged.
        ConversationManager.getInstance().reload();
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        ConversationManager.getInstance().removeListener(this);
    }

    @Override
    public void onDataChanged() {
        refreshVisitList();
    }

}
