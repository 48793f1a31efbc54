/*
 * Shows the finger-blood records for one day of one user. onCreate reads the uid and a millisecond
 * time from the intent and at once requests that day's records (type 1, with the time in seconds)
 * through RequestManager. Message 1 with bloodRecords set builds the title from the record date
 * and fills the list with its valid records. Message 1 without records, or message 2, shows a "no
 * data" toast instead. The title and list are built only after data arrives because both read
 * bloodRecords.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateFormat;
import android.widget.ListView;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.FingerBloodHistoryDetailAdapter;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.data.FingerBloodRecords;
import com.calbevel.doctor.net.data.GetFingerBloodRecordData;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.ToastUtils;

import java.util.List;

public class FingerBloodHistoryDetailActivity extends DoctorBaseActivity {

    private String dateText;
    private CommonBackTitle titleBar;
    private ListView listView;
    private FingerBloodHistoryDetailAdapter adapter;

    String uid;
    long time;
    private List records;
    FingerBloodRecords bloodRecords;

    private void loadIntent() {

        Intent intent = getIntent();
        uid = intent.getStringExtra("intent.fb.uid");
        // Defaults to 0 when the extra is missing, and that 0 is then sent as the day.
        time = intent.getLongExtra("intent.fb.time", 0L);
        requestDetail();
    }

    private void initTitle() {
        titleBar = (CommonBackTitle) findViewById(R.id.finger_blood_history_detail_title);
        titleBar.setLeftText(R.string.back);

        String formatStr = getResources().getString(R.string.record_finger_time_format_history);
        // DateFormat.format applies the pattern from resources to the record date, and that text
        // becomes the title.
        dateText = DateFormat.format(formatStr, bloodRecords.getDate()).toString();
        titleBar.setCenterText(dateText);
    }

    private void initList() {
        listView = (ListView) findViewById(R.id.finger_blood_history_detail_list);
        adapter = new FingerBloodHistoryDetailAdapter(this);
        // Only the records returned by getAllValideRecords are listed.
        records = bloodRecords.getAllValideRecords();
        adapter.setItems(records);
        listView.setAdapter(adapter);
    }

    private void requestDetail() {
        GetFingerBloodRecordData recordData = new GetFingerBloodRecordData(uid);
        recordData.type = 1;
        // The intent time is in milliseconds. Integer division turns 1500999 ms into 1500 s and
        // drops the remainder.
        recordData.day_time = time / 1000L; // second
        recordData.page_flag = 0;
        recordData.page_time = 0L;

        RequestManager.getInstance().getFingerBloodRecord(recordData,
                new FingerBloodHistoryDetailResponseListener(this));
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Message 1 can arrive with no records. In that case the title and list stay
                // unbuilt and only the toast appears.
                if (bloodRecords == null) {
                    ToastUtils.showToastResource(this, R.string.toast_no_finger_blood_data, Toast.LENGTH_SHORT).show();
                } else {
                    initTitle();
                    initList();
                }
                break;
            case 2: {
                ToastUtils.showToastResource(this, R.string.toast_no_finger_blood_data, Toast.LENGTH_SHORT).show();
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "FingerBloodHistoryDetailActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_blood_history_detail);
        loadIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
