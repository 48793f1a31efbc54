/*
 * Shows the home visit tab: a list of normal chat conversations from ConversationManager under a
 * header that announces pending group applications. While the page is visible the fragment is
 * registered with AccountManager and ConversationManager, so onComplete redraws the apply hint and
 * onDataChanged reloads the conversations; onPageEnd unregisters both. onPageStart also refreshes
 * both views directly and asks ConversationManager to reload.
 */
package com.calbevel.doctor.home;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.ConversationAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.CompleteListener;
import com.calbevel.doctor.chat.ConversationListener;
import com.calbevel.doctor.chat.ConversationManager;
import com.calbevel.fragment.TrackedFragment;
import com.calbevel.widget.anim.HeightAnimation;
import com.calbevel.widget.util.SpanUtils;

public class HomeVisitFragment extends TrackedFragment implements ConversationListener, CompleteListener {
    ConversationAdapter adapter;

    private ListView listView;
    private TextView groupApplyHint;

    private void initViews(View view) {
        adapter = new ConversationAdapter(getActivity());
        listView = (ListView) view.findViewById(R.id.fragment_visit_list);
        View header = View.inflate(getActivity(), R.layout.chat_header_group_apply, null);
        groupApplyHint = (TextView) header.findViewById(R.id.group_apply_num_hint);
        groupApplyHint.setOnClickListener(new GroupApplyClickListener(this));
        // Called before the header is attached, so the hint starts in its current state.
        updateGroupApplyHint();
        listView.addHeaderView(header);
        // The empty view follows the adapter's own items; the header row does not count.
        listView.setEmptyView(view.findViewById(R.id.fragment_visit_empty_view));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ConversationClickListener(this));
    }

    private void updateGroupApplyHint() {
        int num = AccountManager.getInstance().getGroupApplyNum();
        // Only a positive count shows the hint; zero or a negative value hides it.
        if(num > 0) {
            // expand the hint from 1px to its full height when it first appears
            if(groupApplyHint.getVisibility() == View.GONE) {
                groupApplyHint.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) groupApplyHint.getLayoutParams();
                params.height = 1;
                groupApplyHint.setLayoutParams(params);
                HeightAnimation animation = new HeightAnimation(groupApplyHint);
                animation.setDuration(500L);
                // Grows from 1 px to the px80 dimension over the 500 ms set above.
                animation.setHeights(1, getResources().getDimensionPixelOffset(R.dimen.px80));
                groupApplyHint.startAnimation(animation);
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder("");
            String end = getString(R.string.group_apply_num_hint);
            // Example: with 3 pending applications the text is "3", styled with the
            // text_size_px_32 size and text_color_ff6600 color, followed by the
            // group_apply_num_hint string.
            SpanUtils.appendStyled(getActivity(), ssb, String.valueOf(num),
                    R.dimen.text_size_px_32, R.color.text_color_ff6600);
            ssb.append(end);
            groupApplyHint.setText(ssb);
        } else {
            groupApplyHint.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        pageName = "HomeTabVisitFragment";
        View view = inflater.inflate(R.layout.fragment_home_tab_visit, null);
        initViews(view);
        return view;
    }

    private void refreshVisits() {
        // Replaces all adapter items with the current normal conversations on each call rather
        // than merging.
        adapter.setItems(ConversationManager.getInstance().getNormalConversations());
    }

    @Override
    public void onComplete() {
        updateGroupApplyHint();
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        refreshVisits();
        updateGroupApplyHint();
        // Observers are added on every page start and removed on page end, so updates reach the
        // fragment only while its page is showing.
        AccountManager.getInstance().addObserver(this);
        ConversationManager.getInstance().addListener(this);
        // reload comes after addListener so any change it reports reaches onDataChanged.
        ConversationManager.getInstance().reload();
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        AccountManager.getInstance().removeObserver(this);
        ConversationManager.getInstance().removeListener(this);
    }

    @Override
    public void onDataChanged() {
        refreshVisits();
    }
}
