/*
 * Opens the image viewer for a case record when one of its images is tapped, passing every image
 * path, the tapped index and the record type as the title.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.data.MedicalCaseImageRecord;
import com.calbevel.doctor.util.Util;

import java.util.ArrayList;
import java.util.List;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final RecordCaseDetailActivity activity;

	ImageItemClickListener(RecordCaseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ArrayList<String> list = new ArrayList<String>();
		// 生成原始数据集合
		for (MedicalCaseImageRecord data : (List<MedicalCaseImageRecord>) activity.imageAdapter.getItems()) {
			// Each image prefers its local path; an empty path, or one that Util.isFile rejects,
			// falls back to getNetImage.
			String path = data.getLocalImage();
			if (Util.isEmpty(path) || !Util.isFile(path)) {
				path = data.getNetImage();
			}
			list.add(path);
		}
		// With one header row, a tap at position 3 opens the viewer at index 2.
		Intent intent = new Intent(activity, ImageViewActivity.class);
		intent.putExtra("intent.image.viewer.mode", 0);
		intent.putExtra("intent.image.viewer.data.source", 0);
		// The list has exactly one entry per adapter item; the list view's header rows come
		// before them.
		intent.putExtra("intent.image.viewer.index", position - ((ListView) parent).getHeaderViewsCount());
		// The title comes from the static currentRecord, which must already be set when this
		// listener runs.
		intent.putExtra("intent.image.viewer.title",
				RecordCaseDetailActivity.currentRecord.getRecordType(activity));
		intent.putStringArrayListExtra("intent.image.viewer.data", list);
		// Started with request code 1, so the activity can match the viewer's result when it
		// returns.
		activity.startActivityForResult(intent, 1);
		activity.overridePendingTransition(R.anim.anim_from_bottom_up,
				R.anim.anim_no_anim);
	}

}
