/*
 * Lets a doctor create or edit a patient medical record. The record arrives as JSON in the
 * launching intent, the form is filled from it, and user edits are written back into the shared
 * record field. Whether the screen adds or updates is decided once in onCreate from record_id and
 * kept in editing. Submit splits the gallery images into local files and already-uploaded http
 * paths: if there are local files, a background upload task takes over; otherwise an add or update
 * request is sent at once. Image picks, image removals and text edits from child screens come back
 * through onActivityResult, which updates the record and the submit button.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.common.util.CommonUtils;
import com.calbevel.common.util.DateUtils;
import com.calbevel.common.util.JsonMapper;
import com.calbevel.doctor.R;
import com.calbevel.image.BitmapUtils;
import com.calbevel.net.request.AddDoctorRecordRequest;
import com.calbevel.net.request.UpdateDoctorRecordRequest;
import com.calbevel.net.result.DoctorRecordResult;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.ImageGallary;
import com.calbevel.widget.popup.CategoryPicker;
import com.calbevel.widget.popup.SelectorPopupController;
import com.calbevel.widget.popup.TimePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EditDoctorRecordActivity extends BaseNetActivity {

    /**
     * Returns null for a null intent; otherwise the record is JSON under "intent.record", the same
     * key startForResult and finishWithResult write.
     */
    public static DoctorRecordResult getRecordFromIntent(Intent data) {
        return data == null ? null : (DoctorRecordResult) JsonMapper.fromJson(data.getStringExtra("intent.record"), DoctorRecordResult.class);
    }

    /**
     * Serialises the record to JSON under "intent.record" and puts the target uid under
     * "intent.to.uid"; onCreate reads both back. The result arrives in the fragment's
     * onActivityResult under the given requestCode.
     */
    public static void startForResult(Fragment fragment, int requestCode,
                             DoctorRecordResult record, String toUid) {
        Intent intent = new Intent(fragment.getActivity(), EditDoctorRecordActivity.class);
        intent.putExtra("intent.record", JsonMapper.toJson(record));
        intent.putExtra("intent.to.uid", toUid);
        fragment.startActivityForResult(intent, requestCode);
    }

    private CommonTitle titleBar;

    /**
     * True only when the incoming record has a non-empty record_id. It makes submit call
     * updateRecord instead of addRecord and selects the edit title.
     */
    boolean editing;
    private EditText nameInput;
    private EditText remarkInput;
    private TextView maleView;
    private TextView femaleView;

    TextView ageView;
    private EditText caseIdInput;
    private TextView diagnosisView;
    private TextView descriptionView;
    private EditText phoneInput;
    TextView diagnosisTimeView;

    ImageGallary caseGallery;

    /**
     * Shared model for the whole screen. onCreate guarantees it is non-null; click listeners,
     * pickers and onActivityResult write into it, and updateSubmitState and the request builders
     * read from it.
     */
    DoctorRecordResult record;
    /**
     * Target uid taken from "intent.to.uid"; only addRecord sends it.
     */
    private String toUid;

    /**
     * Check-box icons for the two sex options. onCreate sets their bounds because
     * setCompoundDrawables draws a drawable at its own bounds, which would otherwise be empty.
     */
    private Drawable uncheckedIcon;
    private Drawable checkedIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "EditDoctorRecordActivity";
        super.onCreate(savedInstanceState);
        // Restores the camera output URI, so a capture result delivered after the activity is
        // recreated can still be found in onActivityResult.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("state.photo.uri");
        }

        setContentView(R.layout.activity_edit_doctor_record);

        uncheckedIcon = getResources().getDrawable(R.drawable.check_box_uncheck);
        uncheckedIcon.setBounds(0, 0, uncheckedIcon.getMinimumWidth(), uncheckedIcon.getMinimumHeight());
        checkedIcon = getResources().getDrawable(R.drawable.check_box_check);
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());

        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.setRightColor(getResources().getColor(R.color.text_color_ff3b30));

        nameInput = (EditText) findViewById(R.id.edit_record_name);
        remarkInput = (EditText) findViewById(R.id.edit_record_remark);
        phoneInput = (EditText) findViewById(R.id.edit_record_phone);

        maleView = (TextView) findViewById(R.id.edit_record_sex_male);
        maleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the redraw when male is already selected. Sex 1 is male and 2 is female,
                // the only two values updateSexViews distinguishes.
                if (record.sex != 1) {
                    record.sex = 1;
                    updateSexViews();
                }
            }
        });

        femaleView = (TextView) findViewById(R.id.edit_record_sex_female);
        femaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (record.sex != 2) {
                    record.sex = 2;
                    updateSexViews();
                }
            }
        });

        ageView = (TextView) findViewById(R.id.edit_record_age);
        ageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAgePicker();
            }
        });

        diagnosisTimeView = (TextView) findViewById(R.id.edit_record_first_diagnose_time);
        diagnosisTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });

        caseIdInput = (EditText) findViewById(R.id.edit_record_patient_number);
        diagnosisView = (TextView) findViewById(R.id.edit_record_diagnose);
        diagnosisView.setOnClickListener(new RecordDiagnosisEditListener(this));
        descriptionView = (TextView) findViewById(R.id.edit_record_description);
        descriptionView.setOnClickListener(new RecordDescEditListener(this));

        caseGallery = (ImageGallary) findViewById(R.id.record_case_gallary);
        caseGallery.setAddClickListener(galleryAddListener);
        caseGallery.setOnClickListener(galleryClickListener);

        // submit
        submitButton = findViewById(R.id.record_case_btn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        Intent intent = getIntent();
        // A null intent yields null here, and the else branch below replaces it with an empty
        // record.
        record = getRecordFromIntent(intent);
        toUid = intent.getStringExtra("intent.to.uid");

        if (record != null) {
            // A record passed without a record_id is still shown in the form, but it is submitted
            // as a new record.
            if (!CommonUtils.isEmpty(record.record_id)) {
                editing = true;
            } else {
                editing =false;
            }
            // Fields are filled here, before onResume attaches the text watchers, so filling the
            // form does not fire them.
            nameInput.setText(record.real_name);
            moveCursorToEnd(nameInput);
            remarkInput.setText(record.remark);
            moveCursorToEnd(remarkInput);
            updateSexViews();
            // Ages outside 0..199 leave the age view blank. That is the same range
            // updateSubmitState requires and the age picker's numbers0To199 list offers. For
            // example, age -1 shows nothing and keeps submit disabled.
            if (record.age >= 0 && record.age < 200) {
                ageView.setText(record.age + getString(R.string.unit_age));
                ageView.setTag(record.age);
            }
            caseIdInput.setText(record.case_id);
            moveCursorToEnd(caseIdInput);
            diagnosisView.setText(record.diagnosis);
            descriptionView.setText(record.desp);
            if (!CommonUtils.isEmpty(record.phone)) {
                phoneInput.setText(record.phone);
            }
            // Null entries in url_list are skipped, so only actual URL strings reach the gallery.
            if (record.url_list != null) {
                for (DoctorRecordResult.RecordUrl url : record.url_list) {
                    if (url != null) {
                        caseGallery.addImage(url.url);
                    }
                }
            }
        } else {
            record = new DoctorRecordResult();
            editing = false;
        }
        // In add mode the right title text and its click action are removed.
        if (editing) {
            titleBar.setCenterText(R.string.edit_medical_case);
        } else {
            titleBar.setCenterText(R.string.add_medical_case);
            titleBar.setRightText(null);
            titleBar.setRightClickListener(null);
        }

        // A record with no diagnosis time defaults to now, which also meets the diagnosis_time > 0
        // condition in updateSubmitState.
        if (record.diagnosis_time <= 0) {
            record.diagnosis_time = DateUtils.now();
        }
        diagnosisTimeView.setText(DateUtils.format(DateUtils.toCalendar(record.diagnosis_time), getString(R.string.time_formate2)));
        updateSubmitState();
    }

    /**
     * Puts the cursor after the last character; for example, text "abcd" puts it at index 4.
     */
    private void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().toString().length());
    }

    final void finishWithResult(DoctorRecordResult record) {
        Intent intent = new Intent();
        intent.putExtra("intent.record", JsonMapper.toJson(record));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Each watcher is bound to this activity and attached only between onResume and onPause, so a
     * paused screen gets no edit events.
     */
    private TextWatcher nameWatcher = new RecordNameWatcher(this);
    private TextWatcher remarkWatcher = new RecordRemarkWatcher(this);
    private TextWatcher phoneWatcher = new RecordPhoneWatcher(this);
    private TextWatcher caseIdWatcher = new RecordCaseIdWatcher(this);

    @Override
    protected void onPause() {
        super.onPause();
        nameInput.removeTextChangedListener(nameWatcher);
        remarkInput.removeTextChangedListener(remarkWatcher);
        caseIdInput.removeTextChangedListener(caseIdWatcher);
        phoneInput.removeTextChangedListener(phoneWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nameInput.addTextChangedListener(nameWatcher);
        remarkInput.addTextChangedListener(remarkWatcher);
        caseIdInput.addTextChangedListener(caseIdWatcher);
        phoneInput.addTextChangedListener(phoneWatcher);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("state.photo.uri", photoUri);
    }

    private View submitButton;

    /**
     * Enables submit only when the name has non-blank text, a non-zero sex is chosen, age is in
     * 0..199 and a diagnosis time is set. For example, a name of "  " trims to empty, so the
     * button stays disabled whatever else is filled in.
     */
    final void updateSubmitState() {
        if (record.real_name != null && record.real_name.trim().length() > 0
                && record.sex != 0 && record.age >= 0 && record.age < 200
                && record.diagnosis_time > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * For sex 1 or 2 it also copies the localized label into sex_tag. Any other value shows both
     * boxes unchecked and leaves sex_tag unchanged.
     */
    final void updateSexViews() {
        if (record.sex == 1) {
            record.sex_tag = getString(R.string.male);
            maleView.setCompoundDrawables(checkedIcon, null, null, null);
            femaleView.setCompoundDrawables(uncheckedIcon, null, null, null);
        } else if (record.sex == 2) {
            record.sex_tag = getString(R.string.female);
            maleView.setCompoundDrawables(uncheckedIcon, null, null, null);
            femaleView.setCompoundDrawables(checkedIcon, null, null, null);
        } else {
            maleView.setCompoundDrawables(uncheckedIcon, null, null, null);
            femaleView.setCompoundDrawables(uncheckedIcon, null, null, null);
        }
    }

    /**
     * Sorts gallery paths into local files (no "http" prefix) and remote URLs. Both TreeMaps are
     * keyed by gallery index, so they iterate in gallery order. For example, paths [remote at 0,
     * local file at 1, empty at 2] give serverUrls {0} and localUrls {1}; the empty entry is
     * dropped, but the other indices keep their gallery positions.
     */
    final void submit() {
        showLoadingDefault();
        Map<Integer, String> localUrls = new TreeMap<>();
        Map<Integer, String> serverUrls = new TreeMap<>();
        List<String> urls = caseGallery.getPaths();
        if (urls != null) {
            for (int i = 0; i < urls.size(); ++i) {
                String url = urls.get(i);
                if (!CommonUtils.isEmpty(url)) {
                    // paths not starting with http are local images that still need uploading
                    if (!url.startsWith("http")) {
                        localUrls.put(i, url);
                    } else {
                        serverUrls.put(i, url);
                    }
                }
            }
        }
        // If there is any local file, RecordImageUploadTask runs on a new thread with both maps.
        // With no local files, the gallery paths are stored in the record and the request goes out
        // directly from this thread.
        if (localUrls.size() > 0) {
            new Thread(new RecordImageUploadTask(this, localUrls, serverUrls)).start();
        } else {
            record.setUrls(caseGallery.getPaths());
            if (editing) {
                updateRecord();
            } else {
                addRecord();
            }
        }
    }

    /**
     * Builds the add request from the record plus toUid. The image list is sent as one joined
     * string and left unset when the join is empty.
     */
    final void addRecord() {
        showLoading(R.string.adding);
        AddDoctorRecordRequest request = new AddDoctorRecordRequest();
        request.query = new AddDoctorRecordRequest.Query();
        request.query.to_uid = toUid;
        request.query.real_name = record.real_name;
        request.query.case_id = record.case_id;
        request.query.desp = record.desp;
        request.query.diagnosis = record.diagnosis;
        request.query.diagnosis_time = record.diagnosis_time;
        request.query.remark = record.remark;
        request.query.sex = record.sex;
        request.query.age = record.age;
        request.query.phone = record.phone;
        String urls = CommonUtils.join(record.getUrls());
        if (!CommonUtils.isEmpty(urls)) {
            request.query.urls = urls;
        }
        sendRequest(request, new RecordAddCallback(this));
    }

    /**
     * Sends the same fields as addRecord, but keyed by record_id instead of toUid, so it relies on
     * editing being true.
     */
    final void updateRecord() {
        showLoading(R.string.updating);
        UpdateDoctorRecordRequest request = new UpdateDoctorRecordRequest();
        request.query = new UpdateDoctorRecordRequest.Query();
        request.query.record_id = record.record_id;
        request.query.real_name = record.real_name;
        request.query.case_id = record.case_id;
        request.query.desp = record.desp;
        request.query.diagnosis = record.diagnosis;
        request.query.diagnosis_time = record.diagnosis_time;
        request.query.remark = record.remark;
        request.query.sex = record.sex;
        request.query.age = record.age;
        request.query.phone = record.phone;
        String urls = CommonUtils.join(record.getUrls());
        if (!CommonUtils.isEmpty(urls)) {
            request.query.urls = urls;
        }
        sendRequest(request, new RecordUpdateCallback(this));
    }

    private CategoryPicker agePicker;
    private TimePicker timePicker;

    /**
     * The picker is built once around ageView and reused on every later open.
     */
    final void showAgePicker() {
        if (agePicker == null) {
            agePicker = new CategoryPicker(this, getString(R.string.register_personal_info_age),
                    CategoryPicker.numbers0To199, ageView, "30", true, getString(R.string.unit_age));
            agePicker.setOnDismissListener(new RecordAgeDismissListener(this));
        }
        agePicker.show(Gravity.BOTTOM);
    }

    final void showTimePicker() {
        if (timePicker == null) {
            // The picker is created only once, so it starts at the diagnosis time the record had
            // on the first open.
            timePicker = new TimePicker(this, (byte) 7,
                    DateUtils.toCalendar(record.diagnosis_time));
            timePicker.setCallback(new RecordDateSetListener(this));
            timePicker.setOnDismissListener(new RecordDismissListener(this));
        }
        timePicker.show(Gravity.BOTTOM);
    }

    ////////////// Gallery ////////////////

    SelectorPopupController photoDialog;
    /**
     * Used as the image location when a request-code 1 result carries no data URI;
     * onSaveInstanceState keeps it across recreation.
     */
    Uri photoUri;

    private View.OnClickListener galleryClickListener = new RecordImageClickListener(this);

    /**
     * The dialog is created once, but its items and listener are set again on every open.
     */
    final void showPhotoMenu() {
        if (photoDialog == null) {
            photoDialog = new SelectorPopupController(this);
        }
        photoDialog.setItems(getResources().getStringArray(R.array.selector_take_photo),
                new RecordPickImageDialogListener(this));
        photoDialog.show(Gravity.BOTTOM);
    }

    private View.OnClickListener galleryAddListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showPhotoMenu();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 is a single image (from the result URI or photoUri), 2 is a set of
        // MediaStore image ids, 3 is a list of ids to remove from the gallery, and 4 and 5 are new
        // diagnosis and description text. Cancelled results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                }
                if (uri == null) {
                    uri = photoUri;
                }
                if (uri != null) {
                    String photoPath = BitmapUtils.getPathFromUri(this, uri);
                    caseGallery.addImage(photoPath);
                }
                // The gallery is the source of image paths, so the record is resynced after each
                // change and the submit state is rechecked.
                record.setUrls(caseGallery.getPaths());
                updateSubmitState();
            } else if (requestCode == 2) {
                long[] photoIds = data.getLongArrayExtra("intent.select_pic_ids");
                for (long id : photoIds) {
                    String photoPath = BitmapUtils.getPathFromUri(this,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Long.toString(id)).build());
                    caseGallery.addImage(photoPath);
                }
                record.setUrls(caseGallery.getPaths());
                updateSubmitState();
            } else if (requestCode == 3) {
                if (data.hasExtra("intent.request.select.ids")) {
                    ArrayList<String> deleteids = data
                            .getStringArrayListExtra("intent.request.select.ids");
                    for (String id : deleteids) {
                        caseGallery.removeImage(id);
                    }
                    record.setUrls(caseGallery.getPaths());
                    updateSubmitState();
                }
            } else if (requestCode == 4) {
                // Diagnosis and description are not among updateSubmitState's conditions, so it is
                // not called for codes 4 and 5.
                String diagnosis = EditTextActivity.getText(data);
                record.diagnosis = diagnosis;
                diagnosisView.setText(record.diagnosis);
            } else if (requestCode == 5) {
                String description = EditTextActivity.getText(data);
                record.desp = description;
                descriptionView.setText(record.desp);
            }
        }
    }
}
