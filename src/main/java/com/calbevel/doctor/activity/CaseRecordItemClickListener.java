/*
 * Opens the detail screen for the tapped medical case record. The record is handed over both
 * through a static setter and by its id in the intent.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calbevel.doctor.data.MedicalCaseRecord;

class CaseRecordItemClickListener implements AdapterView.OnItemClickListener {

    final PersonalRecordCaseActivity activity;

    /**
     * <p>
     * Constructor for CaseRecordItemClickListener.
     * </p>
     * 
     * @param activity
     *            a {@link PersonalRecordCaseActivity} object.
     */
    CaseRecordItemClickListener(final PersonalRecordCaseActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MedicalCaseRecord record = ((MedicalCaseRecord) activity.caseAdapter.getItem(position));
        // The record is set on the detail activity statically before startActivity is called, so
        // it is already in place when that screen starts.
        RecordCaseDetailActivity.setCurrentRecord(record);
        Intent detailIntent = new Intent(activity, RecordCaseDetailActivity.class);
        detailIntent.putExtra("intent.case.record.id", record.getRecordID());
        activity.startActivity(detailIntent);
    }

}
