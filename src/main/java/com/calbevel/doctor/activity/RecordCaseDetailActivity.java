/*
 * Shows one medical case record as a list of its images under a header holding the record's info
 * and type. The record comes through the static currentRecord, which callers set with
 * setCurrentRecord before launching. The intent extra "intent.case.record.id" must match that
 * record's ID, and any mismatch finishes the activity at once. onDestroy clears the static so the
 * record does not outlive the screen.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.CaseImageAdapter;
import com.calbevel.doctor.data.MedicalCaseRecord;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonBackTitle;

public class RecordCaseDetailActivity extends BaseNetActivity {
	/**
	 * Static handoff between the caller and this activity; it stays set until onDestroy clears it.
	 */
	static MedicalCaseRecord currentRecord = null;

	private ListView listView;
	CaseImageAdapter imageAdapter;

	private TextView infoText;
	private TextView typeText;

	private String recordId = null;

	public static void setCurrentRecord(MedicalCaseRecord record) {
		RecordCaseDetailActivity.currentRecord = record;
	}

	private void initTitle() {
		CommonBackTitle titleBar = (CommonBackTitle) this.findViewById(R.id.record_case_detail_title);
		titleBar.setLeftText(R.string.record);
		titleBar.setCenterText(R.string.record_case);
	}

	private void initHeader() {
		// The header is inflated without a parent and added to the list before setAdapter.
		LinearLayout header = (LinearLayout) View.inflate(this, R.layout.record_case_detail_list_header, null);
		infoText = (TextView) header.findViewById(R.id.record_case_detail_info);
		typeText = (TextView) header.findViewById(R.id.record_case_detail_type);
		infoText.setText(currentRecord.getRecordInfo(this));
		typeText.setText(currentRecord.getRecordType(this));
		listView = (ListView) findViewById(R.id.record_case_detail_list);
		listView.addHeaderView(header);
		imageAdapter = new CaseImageAdapter(this);
		imageAdapter.setItems(currentRecord.getAllImages());
		listView.setAdapter(imageAdapter);
		listView.setOnItemClickListener(new ImageItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "RecordCaseDetailActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_case_detail);

		// Three guards, each of which finishes immediately: no current record, no id extra, or an
		// empty or different id.
		if (currentRecord == null) {
			finish();
			return;
		}

		Intent i = getIntent();
		if (!i.hasExtra("intent.case.record.id")) {
			finish();
			return;
		}

		recordId = i.getStringExtra("intent.case.record.id");
		if (Util.isEmpty(recordId) || !recordId.equals(currentRecord.getRecordID())) {
			finish();
			return;
		}

		initTitle();

		initHeader();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request code 1, scrolls the list to the returned index; if the extra is missing, the
		// position is left unchanged.
		if (resultCode == RESULT_OK && requestCode == 1) {
			if (data.hasExtra("intent.request.index")) {
				int currentIndex = data.getIntExtra("intent.request.index", 0);
				listView.setSelection(currentIndex);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared after super.onDestroy so a later launch cannot reuse a stale record.
		RecordCaseDetailActivity.currentRecord = null;
	}
}
