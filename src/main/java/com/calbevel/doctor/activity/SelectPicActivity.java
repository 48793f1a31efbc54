/*
 * Lets the user pick images from the device's external media store in a grid and hands the chosen
 * row IDs back to the caller. A CursorLoader queries ID and orientation for images over 100 bytes,
 * newest-modified first, and the loader callbacks swap that cursor into the adapter. The selection
 * lives in selectedIds as Long objects. Preview passes it to ImageViewActivity and replaces it
 * with the list that comes back. Done returns it sorted in descending order as a long array under
 * intent.select_pic_ids. The limit defaults to 6 and can be replaced by the caller's
 * intent.select_pic_count extra.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.CommonTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SelectPicActivity extends BaseNetActivity implements LoaderManager.LoaderCallbacks {
	/**
	 * Only these two columns are fetched, so the adapter's cursor has no other image columns to
	 * read.
	 */
	public static final String[] projection = new String[]{
		MediaStore.Images.Media._ID,
		MediaStore.Images.Media.ORIENTATION
	};
	private GridView gridView;
	private CommonBtn doneButton;
	private CommonBtn previewButton;
	private TextView hintView;
	/**
	 * Used only in the hint and done-button text and as the preview's max count; nothing in this
	 * class stops selectedIds from growing past it.
	 */
	int limit = 6;
	
	private CursorAdapter adapter = null;
	/**
	 * Raw list; every reader casts elements to Long, so anything else added here makes the
	 * comparator and the array copies throw ClassCastException.
	 */
	ArrayList selectedIds = new ArrayList();
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// Runs after super.onBackPressed has started finishing, so the exit uses the slide-down
		// animation.
		overridePendingTransition(0, R.anim.anim_from_top_down);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the base class already sees the page name while its
		// own onCreate runs.
		pageName = "SelectPicActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_pic);
		
		Intent intent = getIntent();
		// Without the extra the default of 6 stays; getIntExtra falls back to 0 only if the extra
		// exists but is not an int.
		if(intent != null && intent.hasExtra("intent.select_pic_count")) {
			limit = intent.getIntExtra("intent.select_pic_count", 0);
		}
		
		initTitle();
		initViews();
	}
	
	private void initTitle() {
		CommonTitle title = (CommonTitle)findViewById(R.id.select_pic_title);
		title.setCenterText(R.string.album);
		title.setRightText(R.string.cancel);
		title.setRightClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Cancelling returns RESULT_CANCELED with an empty intent, so the caller gets no
				// IDs.
				setResult(Activity.RESULT_CANCELED, intent);
				finish();
				overridePendingTransition(0, R.anim.anim_from_top_down);
			}
		});
	}
	
	/**
	 * Sorts IDs in descending order using explicit comparisons instead of subtraction, so large
	 * IDs cannot overflow. For example, compare(3, 7) returns 1, so 7 sorts first and [3, 7]
	 * becomes [7, 3].
	 */
	private Comparator idComparator = new Comparator() {
		public int compare(Object lhs, Object rhs) {
			long id1 = (Long)lhs;
			long id2 = (Long)rhs;
			
			if(id1 < id2) {
				return 1;
			}
			else if(id1 > id2) {
				return -1;
			}
			else {
				return 0;
			}
		}
	};
	
	private void initViews() {
		gridView = (GridView)findViewById(R.id.select_pic_gridview);
		
		// Starts with a null cursor; rows appear only once onLoadFinished swaps in the loader's
		// result.
		adapter = new SelectPicAdapter(this, this, null, 0);
		gridView.setAdapter(adapter);
		
		// Loader id 0 leads to onCreateLoader; initLoader reuses an existing loader with that id
		// rather than querying again.
		getSupportLoaderManager().initLoader(0, null, this);
		
		previewButton = (CommonBtn)findViewById(R.id.select_pic_preview);
		doneButton = (CommonBtn)findViewById(R.id.select_pic_done);
		hintView = (TextView)findViewById(R.id.select_pic_hint);
		// Must come after the three findViewById calls because updateButtons dereferences all
		// three views.
		updateButtons();
	}
	
	private void finishWithResult() {
		Intent intent = new Intent();
		// Sorts selectedIds in place, so the stored selection keeps the descending order.
		Collections.sort(selectedIds, idComparator);
		long[] ids = new long[selectedIds.size()];
		for(int i = 0; i < selectedIds.size(); i++) {
			ids[i] = (Long)selectedIds.get(i);
		}
		intent.putExtra("intent.select_pic_ids", ids);
		setResult(Activity.RESULT_OK, intent);
		finish();
		overridePendingTransition(0, R.anim.anim_from_top_down);
	}
	
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		setCursor(loader, (Cursor)data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		adapter.swapCursor(null);
	}
	
	public void onDone(View view) {
		finishWithResult();
	}
	
	public void onPreview(View view) {
		// With an empty selection the sort still runs but nothing is launched.
		Collections.sort(selectedIds, idComparator);
		if(selectedIds.size() > 0) {
			Intent intent = new Intent(SelectPicActivity.this, ImageViewActivity.class);
			intent.putExtra("intent.image.viewer.mode", 2);
			intent.putExtra("intent.image.viewer.max.count", limit);
			intent.putExtra("intent.image.viewer.data.source", 2);
			long[] ids = new long[selectedIds.size()];
			for(int i = 0; i < selectedIds.size(); i++) {
				ids[i] = (Long)selectedIds.get(i);
			}
			intent.putExtra("intent.image.viewer.data", ids);
			// Request code 1 is the only one onActivityResult acts on.
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == this.RESULT_OK && requestCode == 1) {
			// The returned IDs replace the whole selection rather than merging with it. If the
			// done flag is also set, the activity finishes with that new selection.
			if(data.hasExtra("intent.request.select.ids")) {
				long[] ids = data.getLongArrayExtra("intent.request.select.ids");
				
				selectedIds.clear();
				for(int i = 0; i < ids.length; i++) {
					selectedIds.add(ids[i]);
				}
				
				if(data.getBooleanExtra("intent.request.done", false)) {
					finishWithResult();
				}
				
				updateButtons();
				adapter.notifyDataSetChanged();
			}
			
			if(data.hasExtra("intent.request.index")) {
				int idx = data.getIntExtra("intent.request.index", 0);
				
				// Scrolls only when the returned index lies outside the visible range; e.g. with
				// positions 0 to 11 visible, index 20 scrolls and index 5 does not.
				if(idx < gridView.getFirstVisiblePosition() || idx > gridView.getLastVisiblePosition()) {
					gridView.smoothScrollToPosition(idx);
				}
			}
		}
	}
	
	/**
	 * The hint shows only when nothing is selected, and preview only when something is. The done
	 * text is formatted with the selection size and the limit, e.g. 2 and 6.
	 */
	final void updateButtons() {
		if(selectedIds.size() > 0) {
			hintView.setVisibility(View.GONE);
			previewButton.setVisibility(View.VISIBLE);
		}
		else {
			hintView.setVisibility(View.VISIBLE);
			previewButton.setVisibility(View.GONE);
		}
		
		hintView.setText(getString(R.string.select_pic_hint, new Object[]{limit}));
		doneButton.setText(getString(R.string.select_pic_done, new Object[]{selectedIds.size(), limit}));
	}

	public void setCursor(Loader loader, Cursor cursor) {
		adapter.swapCursor(cursor);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// Filters out rows whose SIZE is 100 bytes or less and orders by DATE_MODIFIED descending,
		// so the newest edits come first.
		return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.SIZE + " > 100", null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
	}


}
