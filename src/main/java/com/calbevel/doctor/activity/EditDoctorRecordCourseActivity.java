/*
 * Lets a doctor add, edit or delete one course entry (description, types, diagnosis time and
 * images) under a patient record. The entry arrives as JSON in the launching intent, and its
 * presence alone puts the screen in edit mode, which adds a delete action to the title bar.
 * Widgets, pickers and onActivityResult write into the shared record field, and updateSubmitState
 * enables submit once the entry has a description or images. Submit either uploads local images on
 * a background task first or sends an add or update request directly. Deletion goes through a
 * confirm dialog before deleteCourse runs.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.calbevel.net.request.AddDoctorRecordCourseRequest;
import com.calbevel.net.request.BaseDeleteRequest;
import com.calbevel.net.request.DelDoctorRecordCourseRequest;
import com.calbevel.net.request.UpdateDoctorRecordCourseRequest;
import com.calbevel.net.result.DoctorRecordCoursesResult;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.ImageGallary;
import com.calbevel.widget.popup.ConfirmPopupFactory;
import com.calbevel.widget.popup.GridPicker;
import com.calbevel.widget.popup.SelectorPopupController;
import com.calbevel.widget.popup.TimePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EditDoctorRecordCourseActivity extends BaseNetActivity {

    /**
     * Returns null for a null intent; otherwise the course record is JSON under "intent.record",
     * the key startForResult and finishWithResult also use.
     */
    public static DoctorRecordCoursesResult.Record getRecordFromIntent(Intent data) {
        return data == null ? null : (DoctorRecordCoursesResult.Record) JsonMapper.fromJson(data.getStringExtra("intent.record"), DoctorRecordCoursesResult.Record.class);
    }

    /**
     * Passes the course as JSON under "intent.record" and a second id under "intent.to.uid", which
     * onCreate stores as recordId.
     */
    public static void startForResult(Fragment fragment, int requestCode,
                              DoctorRecordCoursesResult.Record record, String toUid) {
        Intent intent = new Intent(fragment.getActivity(), EditDoctorRecordCourseActivity.class);
        intent.putExtra("intent.record", JsonMapper.toJson(record));
        intent.putExtra("intent.to.uid", toUid);
        fragment.startActivityForResult(intent, requestCode);
    }

    private CommonTitle titleBar;

    EditText remarkInput;
    ImageGallary caseGallery;

    /**
     * True whenever a course record was passed in, whatever its fields. It makes submit call
     * updateCourse and shows the delete action.
     */
    boolean editing;
    TextView diagnosisTimeView;
    TextView typeView;
    /**
     * Shared model, written by the listeners and result handlers and read by updateSubmitState and
     * every request builder; it is non-null after onCreate.
     */
    DoctorRecordCoursesResult.Record record;
    /**
     * Parent record id, read from the "intent.to.uid" extra and sent as record_id in the add,
     * update and delete requests.
     */
    private String recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "EditDoctorRecordCourseActivity";
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("state.photo.uri");
        }

        setContentView(R.layout.activity_edit_doctor_record_course);

        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.setRightColor(getResources().getColor(R.color.text_color_ff3b30));

        caseGallery = (ImageGallary) findViewById(R.id.record_case_gallary);
        caseGallery.setAddClickListener(galleryAddListener);
        caseGallery.setOnClickListener(galleryClickListener);

        remarkInput = (EditText) findViewById(R.id.edit_record_course_remark);
        remarkInput.setOnTouchListener(new CourseDescTouchListener(this));

        diagnosisTimeView = (TextView) findViewById(R.id.edit_record_course_first_diagnose_time);
        diagnosisTimeView.setOnClickListener(new CourseTimeClickListener(this));

        typeView = (TextView) findViewById(R.id.edit_record_course_type);
        typeView.setOnClickListener(new CourseTypeClickListener(this));

        submitButton = findViewById(R.id.record_case_btn);
        submitButton.setOnClickListener(new CourseSubmitClickListener(this));

        Intent intent = getIntent();
        record = getRecordFromIntent(intent);
        recordId = intent.getStringExtra("intent.to.uid");

        if (record != null) {
            editing = true;
            remarkInput.setText(record.desp);
            // Puts the cursor after the last character; for example, 12 characters puts it at 12.
            // This runs before onResume attaches remarkWatcher, so filling the field does not
            // reach the watcher.
            remarkInput.setSelection(remarkInput.getText().length());
            // The course types are shown as one string built by CommonUtils.join.
            typeView.setText(CommonUtils.join(record.getTypes()));
            if (!CommonUtils.isEmpty(record.getUrls())) {
                for (String url : record.getUrls()) {
                    caseGallery.addImage(url);
                }
            }
        } else {
            record = new DoctorRecordCoursesResult.Record();
            // New courses default to the current time; the later check covers edited courses whose
            // time is missing.
            record.diagnosis_time = DateUtils.now();
            editing = false;
        }
        if (editing) {
            titleBar.setCenterText(R.string.edit_record_course);
            titleBar.setRightText(R.string.delete);
            titleBar.setRightClickListener(new CourseDeleteClickListener(this));
        } else {
            titleBar.setCenterText(R.string.add_record_course);
            titleBar.setRightText(null);
            titleBar.setRightClickListener(null);
        }

        // Only an edited course with diagnosis_time <= 0 can reach this, since new courses were
        // given a time just above.
        if (record.diagnosis_time <= 0) {
            record.diagnosis_time = DateUtils.now();
        }
        diagnosisTimeView.setText(DateUtils.format(DateUtils.toCalendar(record.diagnosis_time), getString(R.string.time_formate2)));
        updateSubmitState();
    }

    final void finishWithResult(DoctorRecordCoursesResult.Record record) {
        Intent intent = new Intent();
        intent.putExtra("intent.record", JsonMapper.toJson(record));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Attached in onResume and removed in onPause, so it sees only edits made while the screen is
     * in front.
     */
    private TextWatcher remarkWatcher = new CourseRemarkWatcher(this);

    @Override
    protected void onPause() {
        super.onPause();
        remarkInput.removeTextChangedListener(remarkWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        remarkInput.addTextChangedListener(remarkWatcher);
    }

    private View submitButton;

    /**
     * A non-empty description or at least one image enables submit; types and time are not
     * checked. For example, no text and one gallery image still enables the button.
     */
    final void updateSubmitState() {
        if (!CommonUtils.isEmpty(record.desp) || !CommonUtils.isEmpty(record.getUrls())) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Splits gallery paths by the "http" prefix into local files and remote URLs. Both TreeMaps
     * are keyed by gallery index, so they iterate in gallery order and keep positions even when
     * empty entries are dropped. For example, [local at 0, remote at 1] puts 0 in localUrls and 1
     * in serverUrls, so CourseImageUploadTask runs on a new thread. With no local files, the paths
     * go straight into the record and the request is sent from here.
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
        if (localUrls.size() > 0) {
            new Thread(new CourseImageUploadTask(this, localUrls, serverUrls)).start();
        } else {
            record.setUrls(caseGallery.getPaths());
            if (editing) {
                updateCourse();
            } else {
                addCourse();
            }
        }
    }

    /**
     * The type list and image URLs are sent as joined strings; urls stays unset when its join is
     * empty.
     */
    final void addCourse() {
        showLoading(R.string.adding);
        AddDoctorRecordCourseRequest request = new AddDoctorRecordCourseRequest();
        request.query = new AddDoctorRecordCourseRequest.Query();
        request.query.record_id = recordId;
        request.query.desp = record.desp;
        request.query.type = CommonUtils.join(record.getTypes());
        request.query.diagnosis_time = record.diagnosis_time;
        String urls = CommonUtils.join(record.getUrls());
        if (!CommonUtils.isEmpty(urls)) {
            request.query.urls = urls;
        }
        sendRequest(request, new CourseAddCallback(this));
    }

    /**
     * Sends the same payload as addCourse plus course_id, which identifies the existing entry to
     * change.
     */
    final void updateCourse() {
        showLoading(R.string.updating);
        UpdateDoctorRecordCourseRequest request = new UpdateDoctorRecordCourseRequest();
        request.query = new UpdateDoctorRecordCourseRequest.Query();
        request.query.record_id = recordId;
        request.query.course_id = record.course_id;
        request.query.desp = record.desp;
        request.query.type = CommonUtils.join(record.getTypes());
        request.query.diagnosis_time = record.diagnosis_time;
        String urls = CommonUtils.join(record.getUrls());
        if (!CommonUtils.isEmpty(urls)) {
            request.query.urls = urls;
        }
        sendRequest(request, new CourseUpdateCallback(this));
    }

    /**
     * The delete query is built from recordId and then given the course_id of the entry being
     * removed.
     */
    final void deleteCourse() {
        showLoading(R.string.deleting);
        DelDoctorRecordCourseRequest request = new DelDoctorRecordCourseRequest();
        request.query = new BaseDeleteRequest.Query(recordId);
        request.query.course_id = record.course_id;
        sendRequest(request, new CourseDeleteCallback(this));
    }

    private TimePicker timePicker;

    /**
     * The picker is built once and reused, so it opens at the time the record had when the picker
     * was first shown.
     */
    final void showTimePicker() {
        if (timePicker == null) {
            timePicker = new TimePicker(this, (byte) 7,
                    DateUtils.toCalendar(record.diagnosis_time));
            timePicker.setCallback(new CourseDateSetListener(this));
            timePicker.setOnDismissListener(new CourseDismissListener(this));
        }
        timePicker.show(Gravity.BOTTOM);
    }

    GridPicker typePicker;

    /**
     * The picker is built once with the record's types at that moment as the initial selection,
     * and later opens reuse it.
     */
    final void showTypePicker() {
        if (typePicker == null) {
            typePicker = new GridPicker(this, getString(R.string.record_course_type),
                    getResources().getStringArray(R.array.record_course_types),
                    (String[]) record.getTypes().toArray(new String[0]));
            typePicker.setOnDismissListener(new CourseTypesDismissListener(this));
        }
        typePicker.show(Gravity.BOTTOM);
    }

    ////////////// Gallery ////////////////

    SelectorPopupController photoDialog;
    Uri photoUri;

    /**
     * Keeps the camera output URI across recreation, so a capture result can still fall back to
     * it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("state.photo.uri", photoUri);
    }

    private View.OnClickListener galleryClickListener = new CourseImageClickListener(this);

    /**
     * The dialog instance is reused, but its items and listener are reassigned on every open.
     */
    final void showPhotoMenu() {
        if (photoDialog == null) {
            photoDialog = new SelectorPopupController(this);
        }
        photoDialog.setItems(getResources().getStringArray(R.array.selector_take_photo),
                new CoursePickImageDialogListener(this));
        photoDialog.show(Gravity.BOTTOM);
    }

    private View.OnClickListener galleryAddListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showPhotoMenu();
        }
    };

    private ConfirmPopupFactory deleteDialog;

    /**
     * The confirm popup, with its hint and button labels, is created once and shown centered on
     * each delete request.
     */
    final void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmPopupFactory(this, new CourseClosePopupListener(this),
                    getString(R.string.delete_record_course_hint),
                    getString(R.string.delete), getString(R.string.cancel));
        }
        deleteDialog.show(Gravity.CENTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 is one image from the result URI or photoUri, 2 is a set of MediaStore
        // image ids, and 3 is a list of ids to remove. Other codes and cancelled results are
        // ignored.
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
                // Images alone can enable submit, so the record is resynced from the gallery and
                // the button rechecked after each change.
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
            }
        }
    }
}
