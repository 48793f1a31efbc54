/*
 * Shows one patient's record: a list header with the record's details and up to six images,
 * followed by a paged list of course entries. startLoading requests the record, and loadCourses
 * fetches further courses after the last loaded one, with callback objects handling the replies.
 * Edits go through two editor activities started for result. onActivityResult uses request code 1
 * for the record and 2 for a course, then updates record or the adapter's list. The same details
 * live in two view copies, the list header and the empty view, and onActivityResult refills both
 * after a record edit.
 */
package com.calbevel.doctor.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.common.adapter.AdapterItemView;
import com.calbevel.common.util.TimeUtil;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.EditDoctorRecordActivity;
import com.calbevel.doctor.activity.EditDoctorRecordCourseActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.doctor.adapter2.RecordCourseView;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.util.Util;
import com.calbevel.fragment.CallbackListFragment;
import com.calbevel.image.ImageLoader2;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.request.BaseGetRequest;
import com.calbevel.net.request.GetDoctorRecordCoursesRequest;
import com.calbevel.net.request.GetDoctorRecordRequest;
import com.calbevel.net.result.DoctorRecordCoursesResult;
import com.calbevel.net.result.DoctorRecordResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Needs a PersonalRecordActivity host, because getToUid, getAccount and applyBottomPadding cast
 * getActivity() to it.
 */
public class DoctorRecordFragment extends CallbackListFragment {
    /**
     * Overlay offering to create a record; FirstDiagnoseClickListener and FirstEditClickListener
     * check its visibility before they open the editor.
     */
    View emptyRecordView;
    /**
     * Second full-screen overlay, added after emptyRecordView, so it is drawn above it when both
     * are visible.
     */
    View noRelationRecordView;
    /**
     * Record being shown, null until one is loaded or returned by the editor; editCourse and
     * loadCourses read record_id from it, so they need it set.
     */
    DoctorRecordResult record;

    /**
     * Value TextViews of the list header, filled by fillHeaderView; the matching *Layout fields
     * hold whole rows whose visibility is switched on once a value exists.
     */
    private TextView headerName;
    private TextView headerSex;
    private TextView headerAge;
    private TextView headerDiagnoseTime;
    private TextView headerRemark;
    private TextView headerPatientNumber;
    private TextView headerDiagnose;
    private TextView headerPhone;
    private TextView headerDescription;
    private View headerRemarkLayout;
    private View headerPatientNumberLayout;
    private View headerDiagnoseLayout;
    private View headerDescriptionLayout;
    private View headerAddCourse;

    /**
     * The same rows inside the empty view, filled by fillEmptyView.
     */
    private TextView emptyName;
    private TextView emptySex;
    private TextView emptyAge;
    private TextView emptyDiagnoseTime;
    private TextView emptyRemark;
    private TextView emptyPatientNumber;
    private TextView emptyDiagnose;
    private TextView emptyPhone;
    private TextView emptyDescription;
    private View emptyRemarkLayout;
    private View emptyPatientNumberLayout;
    private View emptyDiagnoseLayout;
    private View emptyDescriptionLayout;
    private View emptyAddCourse;

    /**
     * Two image rows per copy; the fill methods show only the first row for one to three images
     * and both rows for four or more.
     */
    private ViewGroup headerImageLayout1;
    private ViewGroup headerImageLayout2;
    private ViewGroup emptyImageLayout1;
    private ViewGroup emptyImageLayout2;
    protected ResponseListener recordCallback = new CoursesLoadCallback(this);
    /**
     * Receives the page responses requested by loadCourses.
     */
    protected ResponseListener coursesCallback = new CoursesUpdateCallback(this);
    /**
     * The six image slots of the empty view in image1..image6 order; slot i shows url i.
     */
    private List emptyImageViews = new ArrayList();
    /**
     * Adapter position of the course being edited, or -1 while a new course is being added;
     * onActivityResult reads it when request code 2 returns.
     */
    private int editingCourseIndex = -1;
    /**
     * Header copy of the six image slots, in the same order as emptyImageViews.
     */
    private List headerImageViews = new ArrayList();

    @Override
    protected int getDividerHeight() {
        // Rows are separated by one px1 dimension.
        return this.getResources().getDimensionPixelSize(R.dimen.px1);
    }

    @Override
    protected AdapterItemView createItemViewHolder(Context context, Object item) {
        // Every list item is a course record; the cast fails for anything else.
        return this.createCourseItem(context, (DoctorRecordCoursesResult.Record)item);
    }

    /**
     * Builds a new RecordCourseView on each call; the course argument is not read here.
     */
    protected RecordCourseView createCourseItem(Context context, DoctorRecordCoursesResult.Record course) {
        return new RecordCourseView(context);
    }

    @Override
    protected void onItemClicked(int position, Object item) {
        // Remembers the clicked position so the edited course can replace it when the editor
        // returns.
        this.editCourse(position, (DoctorRecordCoursesResult.Record)item);
    }

    protected void editCourse(int position, DoctorRecordCoursesResult.Record course) {
        // Stored before the editor starts, because onActivityResult reads it to choose between
        // appending (-1) and replacing.
        this.editingCourseIndex = position;
        // Request code 2 routes the result to the course branch of onActivityResult; record must
        // be non-null here.
        EditDoctorRecordCourseActivity.startForResult(this, 2, course, this.record.record_id);
    }

    protected void loadCourses(DoctorRecordCoursesResult.Record lastCourse) {
        // Runs the base class's paging step before the request is sent.
        super.loadNextPage(lastCourse);
        GetDoctorRecordCoursesRequest request = new GetDoctorRecordCoursesRequest();
        // The request starts from the last loaded course's diagnosis_time and course_id and
        // carries the record id, so lastCourse must not be null.
        request.query = new BaseGetRequest.Query(lastCourse.diagnosis_time, lastCourse.course_id, 10, 2);
        ((BaseGetRequest.Query)request.query).record_id = this.record.record_id;
        // The reply is handled by coursesCallback.
        this.forwardRequest(request, this.coursesCallback);
    }

    @Override
    protected void loadNextPage(Object lastItem) {
        // Items are course records, so the last item from the base class is cast to one.
        this.loadCourses((DoctorRecordCoursesResult.Record)lastItem);
    }

    @Override
    protected Drawable createDivider() {
        // The light_bg colour resource serves as the divider drawable.
        return this.getResources().getDrawable(R.color.light_bg);
    }

    @Override
    protected List createHeaderViews() {
        ArrayList headers = new ArrayList();
        // Inflated without a parent; each detail row inside has a tag label and a value TextView.
        View header = View.inflate(this.getActivity(), R.layout.header_view_record_course, null);
        // Tapping the first-diagnose area or its edit button opens the record editor, unless the
        // add-record overlay is showing.
        header.findViewById(R.id.doctor_record_first_diagnose).setOnClickListener(new FirstDiagnoseClickListener(this));
        header.findViewById(R.id.doctor_record_first_edit_btn).setOnClickListener(new FirstEditClickListener(this));

        // Each label is the localized field name followed by a colon, and each value view is kept
        // for fillHeaderView.
        View nameRow = header.findViewById(R.id.doctor_record_name);
        ((TextView)nameRow.findViewById(R.id.tag)).setText(this.getString(R.string.name) + ":");
        this.headerName = (TextView)nameRow.findViewById(R.id.value);
        View sexRow = header.findViewById(R.id.doctor_record_sex);
        ((TextView)sexRow.findViewById(R.id.tag)).setText(this.getString(R.string.sex) + ":");
        this.headerSex = (TextView)sexRow.findViewById(R.id.value);
        View ageRow = header.findViewById(R.id.doctor_record_age);
        ((TextView)ageRow.findViewById(R.id.tag)).setText(this.getString(R.string.age) + ":");
        this.headerAge = (TextView)ageRow.findViewById(R.id.value);
        View diagnoseTimeRow = header.findViewById(R.id.doctor_record_first_diagnose_time);
        ((TextView)diagnoseTimeRow.findViewById(R.id.tag)).setText(this.getString(R.string.first_diagnose_time) + ":");
        this.headerDiagnoseTime = (TextView)diagnoseTimeRow.findViewById(R.id.value);
        View remarkRow = header.findViewById(R.id.doctor_record_remark);
        ((TextView)remarkRow.findViewById(R.id.tag)).setText(this.getString(R.string.remark) + ":");
        this.headerRemark = (TextView)remarkRow.findViewById(R.id.value);
        // The remark, patient number, diagnose and description rows are kept whole, so
        // fillHeaderView can make them visible once they have content.
        this.headerRemarkLayout = remarkRow;
        View patientNumberRow = header.findViewById(R.id.doctor_record_patient_number);
        ((TextView)patientNumberRow.findViewById(R.id.tag)).setText(this.getString(R.string.patient_number) + ":");
        this.headerPatientNumber = (TextView)patientNumberRow.findViewById(R.id.value);
        this.headerPatientNumberLayout = patientNumberRow;
        View diagnoseRow = header.findViewById(R.id.doctor_record_diagnose);
        ((TextView)diagnoseRow.findViewById(R.id.tag)).setText(this.getString(R.string.diagnose) + ":");
        this.headerDiagnose = (TextView)diagnoseRow.findViewById(R.id.value);
        this.headerDiagnoseLayout = diagnoseRow;
        View phoneRow = header.findViewById(R.id.doctor_record_phone);
        ((TextView)phoneRow.findViewById(R.id.tag)).setText(this.getString(R.string.phone) + ":");
        this.headerPhone = (TextView)phoneRow.findViewById(R.id.value);
        View descriptionRow = header.findViewById(R.id.doctor_record_description);
        ((TextView)descriptionRow.findViewById(R.id.tag)).setText(this.getString(R.string.description) + ":");
        this.headerDescription = (TextView)descriptionRow.findViewById(R.id.value);
        this.headerDescriptionLayout = descriptionRow;
        ImageView image1 = (ImageView)header.findViewById(R.id.image1);
        ImageView image2 = (ImageView)header.findViewById(R.id.image2);
        ImageView image3 = (ImageView)header.findViewById(R.id.image3);
        ImageView image4 = (ImageView)header.findViewById(R.id.image4);
        ImageView image5 = (ImageView)header.findViewById(R.id.image5);
        ImageView image6 = (ImageView)header.findViewById(R.id.image6);
        // Order matters: fillHeaderView shows urls.get(i) in slot i and reads exactly six slots.
        this.headerImageViews.add(image1);
        this.headerImageViews.add(image2);
        this.headerImageViews.add(image3);
        this.headerImageViews.add(image4);
        this.headerImageViews.add(image5);
        this.headerImageViews.add(image6);
        this.headerImageLayout1 = (ViewGroup)header.findViewById(R.id.image_layout1);
        this.headerImageLayout2 = (ViewGroup)header.findViewById(R.id.image_layout2);
        // The add-course button starts the course editor in add mode.
        this.headerAddCourse = header.findViewById(R.id.doctor_record_add_course);
        this.headerAddCourse.setOnClickListener(new AddCourseClickListener(this));
        headers.add(header);
        return headers;
    }

    @Override
    protected View createEmptyView() {
        View emptyView = View.inflate(this.getActivity(), R.layout.empty_view_record_course, null);
        // The empty view copies the header layout but has its own listeners for the first-diagnose
        // area and the edit button.
        emptyView.findViewById(R.id.doctor_record_first_diagnose).setOnClickListener(new EditRecordClickListener(this));
        emptyView.findViewById(R.id.doctor_record_first_edit_btn).setOnClickListener(new EditRecordOnClickListener(this));
        // Label and value wiring matches createHeaderViews, but these value views are filled by
        // fillEmptyView.
        View nameRow = emptyView.findViewById(R.id.doctor_record_name);
        ((TextView)nameRow.findViewById(R.id.tag)).setText(this.getString(R.string.name) + ":");
        this.emptyName = (TextView)nameRow.findViewById(R.id.value);
        View sexRow = emptyView.findViewById(R.id.doctor_record_sex);
        ((TextView)sexRow.findViewById(R.id.tag)).setText(this.getString(R.string.sex) + ":");
        this.emptySex = (TextView)sexRow.findViewById(R.id.value);
        View ageRow = emptyView.findViewById(R.id.doctor_record_age);
        ((TextView)ageRow.findViewById(R.id.tag)).setText(this.getString(R.string.age) + ":");
        this.emptyAge = (TextView)ageRow.findViewById(R.id.value);
        View diagnoseTimeRow = emptyView.findViewById(R.id.doctor_record_first_diagnose_time);
        ((TextView)diagnoseTimeRow.findViewById(R.id.tag)).setText(this.getString(R.string.first_diagnose_time) + ":");
        this.emptyDiagnoseTime = (TextView)diagnoseTimeRow.findViewById(R.id.value);
        View remarkRow = emptyView.findViewById(R.id.doctor_record_remark);
        ((TextView)remarkRow.findViewById(R.id.tag)).setText(this.getString(R.string.remark) + ":");
        this.emptyRemark = (TextView)remarkRow.findViewById(R.id.value);
        this.emptyRemarkLayout = remarkRow;
        View patientNumberRow = emptyView.findViewById(R.id.doctor_record_patient_number);
        ((TextView)patientNumberRow.findViewById(R.id.tag)).setText(this.getString(R.string.patient_number) + ":");
        this.emptyPatientNumber = (TextView)patientNumberRow.findViewById(R.id.value);
        this.emptyPatientNumberLayout = patientNumberRow;
        View diagnoseRow = emptyView.findViewById(R.id.doctor_record_diagnose);
        ((TextView)diagnoseRow.findViewById(R.id.tag)).setText(this.getString(R.string.diagnose) + ":");
        this.emptyDiagnose = (TextView)diagnoseRow.findViewById(R.id.value);
        this.emptyDiagnoseLayout = diagnoseRow;
        View phoneRow = emptyView.findViewById(R.id.doctor_record_phone);
        ((TextView)phoneRow.findViewById(R.id.tag)).setText(this.getString(R.string.phone) + ":");
        this.emptyPhone = (TextView)phoneRow.findViewById(R.id.value);
        View descriptionRow = emptyView.findViewById(R.id.doctor_record_description);
        ((TextView)descriptionRow.findViewById(R.id.tag)).setText(this.getString(R.string.description) + ":");
        this.emptyDescription = (TextView)descriptionRow.findViewById(R.id.value);
        this.emptyDescriptionLayout = descriptionRow;
        ImageView image1 = (ImageView)emptyView.findViewById(R.id.image1);
        ImageView image2 = (ImageView)emptyView.findViewById(R.id.image2);
        ImageView image3 = (ImageView)emptyView.findViewById(R.id.image3);
        ImageView image4 = (ImageView)emptyView.findViewById(R.id.image4);
        ImageView image5 = (ImageView)emptyView.findViewById(R.id.image5);
        ImageView image6 = (ImageView)emptyView.findViewById(R.id.image6);
        // The same slot order holds here: slot i shows url i.
        this.emptyImageViews.add(image1);
        this.emptyImageViews.add(image2);
        this.emptyImageViews.add(image3);
        this.emptyImageViews.add(image4);
        this.emptyImageViews.add(image5);
        this.emptyImageViews.add(image6);
        this.emptyImageLayout1 = (ViewGroup)emptyView.findViewById(R.id.image_layout1);
        this.emptyImageLayout2 = (ViewGroup)emptyView.findViewById(R.id.image_layout2);
        this.emptyAddCourse = emptyView.findViewById(R.id.doctor_record_add_course);
        // Both the header's and the empty view's add-course buttons lead to editCourse(-1, null).
        this.emptyAddCourse.setOnClickListener(new AddCourseClickListener(this));
        return emptyView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Base set-up runs before the overlays are appended, so the overlays come after its views
        // in child order.
        super.onViewCreated(view, savedInstanceState);
        // Overlay for a patient with no record yet; its button starts the record editor. The root
        // view must be a ViewGroup, since both overlays are added to it below.
        View addRecordView = View.inflate(this.getActivity(), R.layout.empty_view_doctor_record, null);
        this.noRelationRecordView = LayoutInflater.from(this.getActivity()).inflate(R.layout.empty_view_doctor_record_with_no_relation, null);
        addRecordView.findViewById(R.id.doctor_record_add_record).setOnClickListener(new AddRecordClickListener(this));
        this.emptyRecordView = addRecordView;
        // Both overlays start hidden until a record result decides which one to
        // show.
        this.emptyRecordView.setVisibility(View.GONE);
        this.noRelationRecordView.setVisibility(View.GONE);
        // Each overlay covers the whole fragment.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup)view).addView(this.emptyRecordView, params);
        ((ViewGroup)view).addView(this.noRelationRecordView, params);
    }

    @Override
    protected void startLoading() {
        // Base loading step runs before the record request is built.
        super.startLoading();
        String toUid = this.getToUid();
        GetDoctorRecordRequest request = new GetDoctorRecordRequest();
        request.query = new GetDoctorRecordRequest.Query();
        ((GetDoctorRecordRequest.Query)request.query).uid = "" + AccountManager.getInstance().getUid();
        // A target uid of "0" leaves to_uid unset; any other value, null included, is copied into
        // the query.
        if (!"0".equals(toUid)) {
            ((GetDoctorRecordRequest.Query)request.query).to_uid = toUid;
        }

        ((GetDoctorRecordRequest.Query)request.query).account = this.getAccount();
        // Each load creates a new RecordDetailCallback for the record response.
        this.forwardRequest(request, new RecordDetailCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled or any other result changes nothing.
        if(-1 == resultCode) {
            // Request code 1 comes from editing the record, 2 from editing a course
            if(1 == requestCode) {
                // The returned record replaces the current one, even when it is null.
                this.record = EditDoctorRecordActivity.getRecordFromIntent(data);
                // With a record, hide the add-record overlay and refresh both view copies.
                if(this.record != null) {
                    this.emptyRecordView.setVisibility(View.GONE);
                    this.fillEmptyView();
                    this.fillHeaderView();
                } else {
                    // A null result brings the add-record overlay back.
                    this.emptyRecordView.setVisibility(View.VISIBLE);
                }
            } else if(2 == requestCode) {
                // A null course from the editor is treated as removal of the edited item.
                DoctorRecordCoursesResult.Record course = EditDoctorRecordCourseActivity.getRecordFromIntent(data);
                if(course == null) {
                    // Removes the adapter item at the remembered position.
                    this.adapter.removeItem(this.editingCourseIndex);
                } else {
                    // The adapter's list is changed here and then passed back through setItems.
                    List items = (List)this.adapter.getItems();
                    // Index -1 means add mode, so the new course is appended.
                    if(this.editingCourseIndex == -1) {
                        items.add(course);
                    } else {
                        // Replace in place: editing position 3 removes item 3 and inserts the new
                        // course at 3, and sorting may then move it.
                        items.remove(this.editingCourseIndex);
                        items.add(this.editingCourseIndex, course);
                    }

                    // Re-sorting with RecordTimeComparator keeps the list ordered even when an
                    // edit changes a course's time.
                    Collections.sort(items, new RecordTimeComparator(this));
                    this.adapter.setItems(items);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pageName is set before super.onCreate, so it is already in place while the base onCreate
        // runs.
        this.pageName = "DoctorRecordFragment";
        super.onCreate(savedInstanceState);
    }

    /**
     * Copies record into the empty view's rows and image slots, and does nothing when record is
     * null. A missing or empty text field shows personal_record_none.
     */
    final void fillEmptyView() {
        if(this.record != null) {
            if(this.record.real_name != null && !this.record.real_name.isEmpty()) {
                this.emptyName.setText(this.record.real_name);
            } else {
                this.emptyName.setText(R.string.personal_record_none);
            }

            if(this.record.sex_tag != null && !this.record.sex_tag.isEmpty()) {
                this.emptySex.setText(this.record.sex_tag);
            } else {
                this.emptySex.setText(R.string.personal_record_none);
            }

            // Age counts only if it is not -1 and below 200: 35 shows "35", while 250 and -1 show
            // the placeholder.
            if(this.record.age != -1 && this.record.age < 200) {
                this.emptyAge.setText(String.valueOf(this.record.age));
            } else {
                this.emptyAge.setText(R.string.personal_record_none);
            }

            if(this.record.phone != null && !this.record.phone.isEmpty()) {
                this.emptyPhone.setText(this.record.phone);
            } else {
                this.emptyPhone.setText(R.string.personal_record_none);
            }

            // The diagnosis time is formatted with time_formate5; a null, empty or "1970.1.1"
            // result is treated as no date.
            String time = TimeUtil.format(TimeUtil.toDate(this.record.diagnosis_time),
                    getString(R.string.time_formate5));
            if(time != null && !Util.isEmpty(time) && !"1970.1.1".equals(time)) {
                this.emptyDiagnoseTime.setText(time);
            } else {
                this.emptyDiagnoseTime.setText(R.string.personal_record_none);
            }

            // A present patient number makes its row visible; when it is absent only the text
            // changes and the row keeps its current visibility, and the diagnosis, remark and
            // description rows follow the same rule.
            if(this.record.case_id != null && !this.record.case_id.isEmpty()) {
                this.emptyPatientNumberLayout.setVisibility(View.VISIBLE);
                this.emptyPatientNumber.setText(this.record.case_id);
            } else {
                this.emptyPatientNumber.setText(R.string.personal_record_none);
            }

            if(this.record.diagnosis != null && !this.record.diagnosis.isEmpty()) {
                this.emptyDiagnoseLayout.setVisibility(View.VISIBLE);
                this.emptyDiagnose.setText(this.record.diagnosis);
            } else {
                this.emptyDiagnose.setText(R.string.personal_record_none);
            }

            if(this.record.remark != null && !this.record.remark.isEmpty()) {
                this.emptyRemarkLayout.setVisibility(View.VISIBLE);
                this.emptyRemark.setText(this.record.remark);
            } else {
                this.emptyRemark.setText(R.string.personal_record_none);
            }

            if(this.record.desp != null && !this.record.desp.isEmpty()) {
                this.emptyDescriptionLayout.setVisibility(View.VISIBLE);
                this.emptyDescription.setText(this.record.desp);
            } else {
                this.emptyDescription.setText(R.string.personal_record_none);
            }

            // getUrls must not return null, since size() is called on it; the size picks the image
            // rows: 0 hides both, 1–3 shows the first, 4 or more shows both.
            ArrayList urls = this.record.getUrls();
            if(urls.size() <= 0) {
                this.emptyImageLayout1.setVisibility(View.GONE);
                this.emptyImageLayout2.setVisibility(View.GONE);
            } else if(urls.size() <= 3) {
                this.emptyImageLayout1.setVisibility(View.VISIBLE);
                this.emptyImageLayout2.setVisibility(View.GONE);
            } else {
                this.emptyImageLayout1.setVisibility(View.VISIBLE);
                this.emptyImageLayout2.setVisibility(View.VISIBLE);
            }

            // Fills exactly six slots: with 5 urls, slots 0–4 load urls 0–4 and slot 5 is blanked.
            // Urls past the sixth are not shown, but the click listener still receives the whole
            // list.
            for(int i = 0 ;  i < 6; ++i) {
                ImageView image = (ImageView)this.emptyImageViews.get(i);
                if(i < urls.size()) {
                    String url = (String)urls.get(i);
                    image.setVisibility(View.VISIBLE);
                    // The preview listener gets the full url list and this slot's index.
                    image.setOnClickListener(new ImagePreviewClickListener(this, urls, i));
                    ImageLoader2.getInstance().displayImageWithOptions(image, url,
                            this.getResources().getDimensionPixelSize(R.dimen.px160), 0, false);
                } else {
                    // Unused slots become INVISIBLE and keep their space; they also lose their
                    // listener and bitmap, so an image from earlier data is not left showing.
                    image.setVisibility(View.INVISIBLE);
                    image.setOnClickListener(null);
                    image.setImageBitmap(null);
                }
            }
        }
    }

    /**
     * Applies the same rules as fillEmptyView to the list header copy; only the image click
     * listener differs.
     */
    final void fillHeaderView() {
        if(this.record != null) {
            if(this.record.real_name != null && !this.record.real_name.isEmpty()) {
                this.headerName.setText(this.record.real_name);
            } else {
                this.headerName.setText(R.string.personal_record_none);
            }

            if(this.record.sex_tag != null && !this.record.sex_tag.isEmpty()) {
                this.headerSex.setText(this.record.sex_tag);
            } else {
                this.headerSex.setText(R.string.personal_record_none);
            }

            if(this.record.age != -1 && this.record.age < 200) {
                this.headerAge.setText(String.valueOf(this.record.age));
            } else {
                this.headerAge.setText(R.string.personal_record_none);
            }

            if(this.record.phone != null && !this.record.phone.isEmpty()) {
                this.headerPhone.setText(this.record.phone);
            } else {
                this.headerPhone.setText(R.string.personal_record_none);
            }

            String time = TimeUtil.format(TimeUtil.toDate(this.record.diagnosis_time),
                    getString(R.string.time_formate5));
            // The same "1970.1.1" and empty checks decide whether a date is shown.
            if(time != null && !Util.isEmpty(time) && !"1970.1.1".equals(time)) {
                this.headerDiagnoseTime.setText(time);
            } else {
                this.headerDiagnoseTime.setText(R.string.personal_record_none);
            }

            if(this.record.case_id != null && !this.record.case_id.isEmpty()) {
                this.headerPatientNumberLayout.setVisibility(View.VISIBLE);
                this.headerPatientNumber.setText(this.record.case_id);
            } else {
                this.headerPatientNumber.setText(R.string.personal_record_none);
            }

            if(this.record.diagnosis != null && !this.record.diagnosis.isEmpty()) {
                this.headerDiagnoseLayout.setVisibility(View.VISIBLE);
                this.headerDiagnose.setText(this.record.diagnosis);
            } else {
                this.headerDiagnose.setText(R.string.personal_record_none);
            }

            if(this.record.remark != null && !this.record.remark.isEmpty()) {
                this.headerRemarkLayout.setVisibility(View.VISIBLE);
                this.headerRemark.setText(this.record.remark);
            } else {
                this.headerRemark.setText(R.string.personal_record_none);
            }

            if(this.record.desp != null && !this.record.desp.isEmpty()) {
                this.headerDescriptionLayout.setVisibility(View.VISIBLE);
                this.headerDescription.setText(this.record.desp);
            } else {
                this.headerDescription.setText(R.string.personal_record_none);
            }

            // The same row rule applies here: 0 urls hide both rows, 1–3 show the first, 4 or more
            // show both.
            ArrayList urls = this.record.getUrls();
            if(urls.size() <= 0) {
                this.headerImageLayout1.setVisibility(View.GONE);
                this.headerImageLayout2.setVisibility(View.GONE);
            } else if(urls.size() <= 3) {
                this.headerImageLayout1.setVisibility(View.VISIBLE);
                this.headerImageLayout2.setVisibility(View.GONE);
            } else {
                this.headerImageLayout1.setVisibility(View.VISIBLE);
                this.headerImageLayout2.setVisibility(View.VISIBLE);
            }

            for(int i = 0; i < 6; ++i) {
                ImageView image = (ImageView)this.headerImageViews.get(i);
                if(i < urls.size()) {
                    String url = (String)urls.get(i);
                    image.setVisibility(View.VISIBLE);
                    image.setOnClickListener(new ImageGridClickListener(this, urls, i));
                    ImageLoader2.getInstance().displayImageWithOptions(image, url,
                            this.getResources().getDimensionPixelSize(R.dimen.px160), 0, false);
                } else {
                    // Blank slots are cleared here just as in the empty view.
                    image.setVisibility(View.INVISIBLE);
                    image.setOnClickListener(null);
                    image.setImageBitmap(null);
                }
            }
        }
    }

    /**
     * Patient uid from the host; must be called while attached to a PersonalRecordActivity, or the
     * cast fails.
     */
    final String getToUid() {
        return ((PersonalRecordActivity)this.getActivity()).patientUid;
    }

    /**
     * Account from the same host, sent with the record request.
     */
    private String getAccount() {
        return ((PersonalRecordActivity)this.getActivity()).account;
    }

    /**
     * Asks the host to refresh its visit view, then reserves px116 of bottom padding on the list
     * while a visit is active; when no visit is active, the padding is left as it is.
     */
    final void applyBottomPadding() {
        PersonalRecordActivity activity = (PersonalRecordActivity)this.getActivity();
        activity.updateVisitView();
        if(activity.isVisitActive()) {
            this.listView.setPadding(0, 0, 0, this.getResources().getDimensionPixelSize(R.dimen.px116));
        }
    }
}
