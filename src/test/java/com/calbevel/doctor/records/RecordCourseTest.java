/*
 * Opens 王芳's record hub and adds a course with two types and a remark, edits the remark, then
 * deletes the course, returning to the hub each time. The hub's course list is checked after each
 * step, and the server's course count after adding and after deleting. Each editor opened with
 * openForResult is closed with back before the hub is checked.
 */
package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.EditDoctorRecordCourseActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.net.request.BaseGetRequest;
import com.calbevel.net.request.GetDoctorRecordCoursesRequest;
import com.calbevel.net.result.DoctorRecordCoursesResult;
import com.calbevel.widget.WidgetViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A course added with its types and text, edited, then deleted; the hub's list follows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RecordCourseTest {

	/**
	 * Counts the courses the server returns for record 910001.
	 */
	static int courses(PersonalRecordActivity hub) {
		GetDoctorRecordCoursesRequest r = new GetDoctorRecordCoursesRequest();
		// r.query is cast back to BaseGetRequest.Query to reach record_id.
		r.query = new BaseGetRequest.Query(0L, "", 10, 0);
		((BaseGetRequest.Query) r.query).record_id = "910001";
		return ((DoctorRecordCoursesResult) call(hub, r)).course_list.length;
	}

	@Test
	public void addEditDeleteCourse() {
		startServer();
		PersonalRecordActivity hub = hub("王芳");
		waitText(root(hub), "初诊，给予二甲双胍0.5g每日两次。");
		tap(root(hub), hub.getString(R.string.add_record_course));
		EditDoctorRecordCourseActivity add = openForResult(hub, EditDoctorRecordCourseActivity.class);
		assertTrue(texts(root(add)).contains(hub.getString(R.string.add_record_course)));
		// Save stays disabled until a remark is typed.
		assertFalse(add.findViewById(R.id.record_case_btn).isEnabled());
		type(add, R.id.edit_record_course_remark, "复诊，加用阿卡波糖。");
		add.findViewById(R.id.edit_record_course_type).performClick();
		View types = popup();
		tap(types, "复诊");
		tap(types, "用药");
		tap(types, hub.getString(R.string.ok));
		// The chosen types show joined by a comma in tap order.
		waitText(root(add), "复诊,用药");
		tap(root(add), hub.getString(R.string.save));
		back(hub, add);
		ListView list = (ListView) hub.findViewById(WidgetViewIds.load_list_content);
		waitText(list, "复诊，加用阿卡波糖。");
		// The hub starts with two courses; adding one makes three.
		assertEquals(3, courses(hub));

		tapRow(list, "复诊，加用阿卡波糖。");
		EditDoctorRecordCourseActivity edit = openForResult(hub, EditDoctorRecordCourseActivity.class);
		assertTrue(texts(root(edit)).contains(hub.getString(R.string.edit_record_course)));
		type(edit, R.id.edit_record_course_remark, "复诊，加用阿卡波糖50mg。");
		tap(root(edit), hub.getString(R.string.save));
		back(hub, edit);
		waitText(list, "复诊，加用阿卡波糖50mg。");

		// Delete, from the editor's title; the left button of the question deletes.
		tapRow(list, "复诊，加用阿卡波糖50mg。");
		EditDoctorRecordCourseActivity del = openForResult(hub, EditDoctorRecordCourseActivity.class);
		// Delete sits in the editor's title, as its right-hand button.
		del.findViewById(R.id.title).findViewById(WidgetViewIds.common_title_right).performClick();
		popupText(hub.getString(R.string.delete_record_course_hint));
		popupClick(R.id.confirm_popup_left);
		back(hub, del);
		// Waits on a substring so the check holds whatever else the row shows.
		waitUntil("the row removed", () -> !texts(list).contains("阿卡波糖50mg"));
		// Back to the two courses the hub started with.
		assertEquals(2, courses(hub));
	}
}
