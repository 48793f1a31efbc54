/*
 * Full-screen image pager with three modes, chosen by intent extras. Mode 0 browses a list of
 * passed paths and can only go back. Mode 1 views the passed paths with a delete action. Mode 2 is
 * a multi-select view whose pages come from a MediaStore query run through a CursorLoader.
 * parseIntent sets mode, dataSource, index and the shared lists, then creates the pager adapter.
 * initTitle and initViewPager use that state, and in mode 2 loadCursorData later replaces the
 * pages and the starting position. finishWithResult packs the mode-specific result when the user
 * leaves.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.View;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.ImageAdapter;
import com.calbevel.image.Logger;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.MutipleTouchViewPager;

import java.util.ArrayList;

public class ImageViewActivity extends BaseNetActivity implements LoaderManager.LoaderCallbacks<Cursor> {
	
	/**
	 * Screen width, and height minus the status bar; both are passed to ImageAdapter.
	 */
	private int screenWidth;
	private int screenHeight;
	
	private String title;
	// 0 单向只读浏览模式，只能返回；1 单项看大图模式，可以删除；2 多选模式
	private int mode = 0;
	// 0 使用传入的图片路径；1、2 从媒体库加载
	private int dataSource = 0;
	/**
	 * Position of the current page; it is package-private so the listener classes in this package
	 * can reach it.
	 */
	int index = 0;
	/**
	 * MediaStore id of the image to open first in mode 2; -1 means open at the first checked image
	 * found in the cursor.
	 */
	private long cursorId = 0;
	/**
	 * Largest number of selections, shown in the done button text; it defaults to 6 when the extra
	 * is missing.
	 */
	int maxCount = 6;
	
	MutipleTouchViewPager viewPager;
	ImageAdapter pagerAdapter;
	CommonTitle titleBar;
	CommonBtn doneButton;
	private View footer;
	private View.OnClickListener doneClickListener = new ImageViewBottomClickListener(this);
	
	/**
	 * Holds String paths when dataSource is 0 and PhotoItem objects after a cursor load; either
	 * kind goes to the pager adapter.
	 */
	ArrayList imagePaths = new ArrayList();
	/**
	 * Returned as the result in mode 1.
	 */
	ArrayList selectedIds = new ArrayList();
	/**
	 * Kept in step with imagePaths after a cursor load: cursorIds.get(i) is the MediaStore id of
	 * page i.
	 */
	ArrayList cursorIds = new ArrayList();
	/**
	 * Boxed Long MediaStore ids that are checked in mode 2; seeded from the intent and returned as
	 * a long[].
	 */
	ArrayList checkedIds = new ArrayList();
	
	private Intent resultIntent = new Intent();
	
	/**
	 * Wraps a single path in a one-element list and opens it at position 0.
	 */
	public static void start(Activity activity, String imagePath) {
		ArrayList imagePaths = new ArrayList();
		imagePaths.add(imagePath);
		
		start(activity, imagePaths, 0);
	}
	
	/**
	 * Always opens read-only mode 0 with dataSource 0 and an empty title, sliding in from the
	 * bottom.
	 */
	public static void start(Activity activity, ArrayList imagePaths, int index) {
		Intent intent = new Intent(activity, ImageViewActivity.class);
		intent.putStringArrayListExtra("intent.image.viewer.data", imagePaths);
		intent.putExtra("intent.image.viewer.title", "");
		intent.putExtra("intent.image.viewer.mode", 0);
		intent.putExtra("intent.image.viewer.data.source", 0);
		intent.putExtra("intent.image.viewer.index", index);
		
		activity.startActivity(intent);
		
		activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
		
	}
	
	/**
	 * Looks up the platform's "status_bar_height" dimen by name and returns 0 if the resource is
	 * not found.
	 */
	private int getStatusBarHeight2() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", 
				"android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	
	/**
	 * Builds the result for the current mode. Mode 0 returns index, and mode 1 returns
	 * selectedIds. Mode 2 returns index, the checked ids unboxed into a long[] (for example [12,
	 * 40] becomes long[]{12, 40}), and a done flag.
	 */
	final void finishWithResult() {
		if (mode == 0) {
			resultIntent.putExtra("intent.request.index", index);
		} else if (mode == 1) {
			resultIntent.putStringArrayListExtra("intent.request.select.ids", selectedIds);
		} else if (mode == 2) {
			resultIntent.putExtra("intent.request.index", index);
			int count = checkedIds.size();
			long[] selected = new long[count];
			for (int i = 0 ; i < count; i++) {
				selected[i] = (Long)checkedIds.get(i);
			}
			resultIntent.putExtra("intent.request.select.ids", selected);
			resultIntent.putExtra("intent.request.done", true);
		}
		setResult(Activity.RESULT_OK, resultIntent);
		
		this.finish();
		overridePendingTransition(0, R.anim.anim_from_top_down);
	}
	
	@Override
	public void onBackPressed() {
		finishWithResult();
	}
	
	private void parseIntent() {
		Intent intent = getIntent();
		
		// The hasExtra checks keep the field defaults when an extra is absent.
		if (intent.hasExtra("intent.image.viewer.mode")) {
			mode = intent.getIntExtra("intent.image.viewer.mode", 0);
		}
		
		if (intent.hasExtra("intent.image.viewer.data.source")) {
			dataSource = intent.getIntExtra("intent.image.viewer.data.source", 0);
		}
		
		if (mode == 0 || mode == 1) {
			if (intent.hasExtra("intent.image.viewer.title")) {
				title = intent.getStringExtra("intent.image.viewer.title");
			}
			
			if (dataSource == 0) {
				if (intent.hasExtra("intent.image.viewer.index")) {
					index = intent.getIntExtra("intent.image.viewer.index", 0);
					// A negative index is logged and reset to 0.
					if (index < 0) {
						Logger.e(pageName, "INTENT_IMAGE_VIEWER_INDEX less than 0!");
						index = 0;
					}
				}
				
				for (String p : intent.getStringArrayListExtra("intent.image.viewer.data")) {
					imagePaths.add(p);
				}
			} else {
				Logger.e(pageName, "WRONG PARAM!");
			}
			
		} else if (mode == 2) {
			if (intent.hasExtra("intent.image.viewer.max.count")) {
				maxCount = intent.getIntExtra("intent.image.viewer.max.count", 6);
			}
			
			// Mode 2 only accepts data sources 1 and 2, because it loads pages from MediaStore
			// rather than from passed paths.
			if (dataSource == 1 || dataSource == 2) {
				if (intent.hasExtra("intent.image.viewer.cursor.id")) {
					cursorId = intent.getLongExtra("intent.image.viewer.cursor.id", 0);
				} else {
					cursorId = -1;
				}
				
				for (long v : intent.getLongArrayExtra("intent.image.viewer.data")) {
					checkedIds.add(v);
				}
				
				// Starts the asynchronous MediaStore query; its rows arrive in onLoadFinished,
				// which fills the pages.
				getSupportLoaderManager().initLoader(0, null, this);
			} else {
				Logger.e(pageName, "WRONG PARAM!");
			}
			
		} else {
			Logger.e(pageName, "WRONG PARAM!");
		}
		
		// Created in every mode; in mode 2 the list is still empty here and is replaced once the
		// cursor loads.
		pagerAdapter = new ImageAdapter(this, screenWidth, screenHeight);
		pagerAdapter.setItems(imagePaths);
	}

	/**
	 * Sets the left icon by mode, adds a delete action in mode 1 and a select action in mode 2. In
	 * mode 2 the check icon itself is drawn by updateTitle.
	 */
	private void initTitle() {
		titleBar = (CommonTitle)findViewById(R.id.image_viewer_title);
		if (mode == 0) {
			titleBar.setLeftIcon(R.drawable.icon_back, 0);
		} else if (mode == 1) {
			titleBar.setLeftIcon(R.drawable.icon_close, 0);
			titleBar.setRightIcon(R.drawable.icon_delete, 0);
			titleBar.setRightClickListener(new ImageViewDeleteClickListener(this));
		} else if (mode == 2) {
			titleBar.setLeftIcon(R.drawable.icon_close, 0);
			titleBar.setRightClickListener(new ImageViewSelectClickListener(this));
		}
		titleBar.setLeftClickListener(new ImageViewBackClickListener(this));
		
		updateTitle();
	}
	
	/**
	 * Shows 1-based progress, for example index 2 of 5 images gives the arguments 3 and 5. Mode 2
	 * does nothing until cursorIds covers index, and then also draws the check state of the
	 * current id.
	 */
	final void updateTitle() {
		if (mode == 0) {
			titleBar.setCenterText(title + getString(R.string.select_pic_title_progress, index + 1, imagePaths.size()));
		} else if (mode == 1) {
			titleBar.setCenterText(getString(R.string.select_pic_title_selected, index + 1, imagePaths.size()));
		} else if (mode == 2) {
			if (cursorIds.size() > index) {
				titleBar.setCenterText(getString(R.string.select_pic_title_progress, index + 1, imagePaths.size()));
				boolean checked = false;
				long id = (Long)cursorIds.get(index);
				checked = checkedIds.contains(id);
				titleBar.setRightIcon(checked ? R.drawable.icon_multi_check : R.drawable.icon_multi_uncheck, 0);
			}
		}
	}
	
	private void initViewPager() {
		viewPager = (MutipleTouchViewPager)findViewById(R.id.image_viewer);
		viewPager.setOnPageChangeListener(new ImageViewPageChangeListener(this));
		viewPager.setAdapter(pagerAdapter);
		
		// Modes 0 and 1 jump to the start page now; mode 2 has no pages yet and jumps in
		// loadCursorData.
		if (mode == 0 || mode == 1) {
			viewPager.setCurrentItem(index, false);
		}
		
		footer = findViewById(R.id.image_viewer_footer);
		// The footer with the done button only exists for media-store sources; loadCursorData uses
		// doneButton, which is only assigned here.
		if (dataSource == 0) {
			footer.setVisibility(View.GONE);
		} else {
			doneButton = (CommonBtn)findViewById(R.id.image_viewer_select_pic_done);
			doneButton.setOnClickListener(doneClickListener);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "ImageViewActivity";
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_viewer);
		
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		
		screenWidth = mDisplayMetrics.widthPixels;
		screenHeight = mDisplayMetrics.heightPixels - getStatusBarHeight2();
		
		// parseIntent must run first, because initTitle reads mode and initViewPager attaches the
		// pagerAdapter it creates.
		parseIntent();
		initTitle();
		initViewPager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		CursorLoader cl = null;
		// With dataSource 2 and some checked ids, the query is limited to those ids; for example
		// [5, 9] gives "(_size > 100) AND ((_id=5) OR (_id=9))". Otherwise it returns every image
		// over 100 bytes. Both queries sort by newest modification first.
		if (dataSource == 2 && checkedIds.size() > 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("(").append(MediaStore.MediaColumns.SIZE).append(" > 100) AND (");
			for (int i = 0; i < checkedIds.size(); i++) {
				long v = (Long)checkedIds.get(i);
				if (i != 0) {
					sb.append(" OR ");
				}
				sb.append("(").append(MediaStore.Images.Media._ID).append("=").append(v).append(")");
			}
			sb.append(")");
			
			cl = new CursorLoader(this,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, SelectPicActivity.projection, sb.toString(),
					null, MediaStore.Images.Media.DATE_MODIFIED
					+ " DESC");
		} else {
			cl = new CursorLoader(this,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, SelectPicActivity.projection, MediaStore.MediaColumns.SIZE + " > 100",
					null, MediaStore.Images.Media.DATE_MODIFIED
					+ " DESC");
		}
		return cl;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		loadCursorData(loader, data);
	}

	/**
	 * Reads column 0 as the id and column 1 as the orientation, so SelectPicActivity.projection
	 * has to list them in that order. Rebuilds imagePaths and cursorIds together in cursor order,
	 * then moves the pager and refreshes the title and the done button.
	 */
	public void loadCursorData(Loader<Cursor> loader, Cursor data) {
		if (data != null) {
			imagePaths.clear();
			cursorIds.clear();
			int i = 0;
			data.moveToFirst();
			boolean found = false;
			while (!data.isAfterLast()) {
				long itemId = data.getLong(0);
				int orientation = data.getInt(1);
				// Only the first matching row sets index. If no row matches, index keeps its
				// previous value.
				if (!found) {
					if (cursorId == -1) {
						if (checkedIds.contains(itemId)) {
							found = true;
							index = i;
						}
					} else {
						if (itemId == cursorId) {
							found = true;
							index = i;
						}
					}
				}
				
				// Builds the image's content URI by appending its id to the external images URI.
				Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
						.appendPath(Long.toString(itemId)).build();
				imagePaths.add(new PhotoItem(this, imageUri, orientation));
				cursorIds.add(itemId);
				data.moveToNext();
				i++;
			}
			updateTitle();
			
			pagerAdapter.setItems(imagePaths);
			viewPager.setCurrentItem(index, false);
			// Shows the checked count against the limit, for example 2 and 6.
			doneButton.setText(getString(R.string.select_pic_done, checkedIds.size(), maxCount));
		}
	}	

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// The cursor is only read inside loadCursorData and never stored, so there is nothing to
		// release here.
		;
	}

}
