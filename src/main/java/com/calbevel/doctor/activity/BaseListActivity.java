/*
 * Template for list screens. onCreate inflates the shared list layout, reads the intent, then
 * calls the subclass hooks in a fixed order: onIntentReceived, loadData, onSetupViews. The adapter
 * must be assigned by then, because onCreate reads its count and binds it to the list. The loading
 * view is hidden when the intent carries the no-data flag or the adapter already holds items, and
 * item taps come back through onItemSelected.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.BaseListAdapter;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.EmptyView;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;

public abstract class BaseListActivity extends DoctorBaseActivity implements RefreshListener {

	protected LoadingView loadingView;
	protected LoadingListView listView;
	protected BaseListAdapter adapter;
	protected boolean noDataMode = false;

	protected int emptyTextResId = R.string.empty_default;

	/** 标题栏 **/
	protected CommonBackTitle titleBar;

	private void initLoadingView() {
		this.loadingView = (LoadingView) findViewById(R.id.list_loading_view);
		this.loadingView.setRetryListener(new BaseListRetryListener(this));
		this.listView = (LoadingListView) this.findViewById(R.id.base_list_view);
	}

	protected abstract void onIntentReceived(Intent intent);

	protected void onSetupViews() {
	}

	protected abstract void onItemSelected(Object obj, int position);

	protected abstract void loadData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_list);

		titleBar = (CommonBackTitle) findViewById(R.id.base_list_title);

		Intent intent = getIntent();

		// Only the presence of the extra matters; its value is not read here.
		if (intent != null && intent.hasExtra("intent.no.data")) {
			noDataMode = true;
		}

		initLoadingView();

		onIntentReceived(intent);

		loadData();

		onSetupViews();

		EmptyView emptyView = (EmptyView) findViewById(R.id.list_empty_view);
		emptyView.setText(emptyTextResId);

		this.listView.setEmptyView(emptyView);

		if (noDataMode) {
			loadingView.setVisibility(View.GONE);
		}

		// Items already present after loadData mean no initial load is pending, so the loading
		// view and the list footer are removed.
		if (adapter.getCount() > 0) {
			loadingView.setVisibility(View.GONE);
			this.listView.removeLoadingFooter();
		}

		this.listView.setLoaderListener(this);
		this.listView.setAdapter(this.adapter);

		this.listView.setOnItemClickListener(new BaseListItemClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.adapter != null) {
			this.adapter.notifyDataSetChanged();
		}
	}

}
