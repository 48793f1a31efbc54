package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.EditDoctorRecordActivity;
import com.calbevel.doctor.activity.EditTextActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.net.result.DoctorRecordResult;
import com.calbevel.widget.WidgetViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 4's form rules: a name is needed to save, typed fields reach the record, leaving the text editor asks to keep an edit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class EditRecordFieldsTest {

	@Test
	public void fieldsAndTextEditorBack() {
		startServer();
		// 刘强 has no record yet: the first view makes one from his profile.
		PersonalRecordActivity hub = EditDoctorRecordTest.hub("刘强");
		waitText(root(hub), "13900000002");
		tap(root(hub), hub.getString(R.string.doc_detail_title_right));
		EditDoctorRecordActivity edit = openForResult(hub, EditDoctorRecordActivity.class);
		assertTrue(edit.findViewById(R.id.record_case_btn).isEnabled());
		type(edit, R.id.edit_record_name, " ");
		assertFalse(edit.findViewById(R.id.record_case_btn).isEnabled());
		type(edit, R.id.edit_record_name, "刘强");
		type(edit, R.id.edit_record_patient_number, "MZ2024088");
		type(edit, R.id.edit_record_remark, "复查肾功能");

		// Back from the description editor with an unsaved edit: keep it.
		edit.findViewById(R.id.edit_record_description).performClick();
		EditTextActivity text = openForResult(edit, EditTextActivity.class);
		assertTrue(texts(root(text)).contains(text.getString(R.string.description)));
		type(text, R.id.edit_text, "口干多饮三月。");
		text.findViewById(R.id.title).findViewById(WidgetViewIds.common_title_left).performClick();
		popupText("是否使用已编辑的内容？");
		popupClick(R.id.confirm_popup_right);
		back(edit, text);
		waitText(root(edit), "口干多饮三月。");

		tap(root(edit), edit.getString(R.string.save));
		back(hub, edit);
		waitText(root(hub), "MZ2024088");
		DoctorRecordResult saved = EditDoctorRecordTest.record(hub, "200002");
		assertEquals("口干多饮三月。", saved.desp);
		assertEquals("复查肾功能", saved.remark);
		assertEquals("MZ2024088", saved.case_id);
	}
}
