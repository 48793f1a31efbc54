/*
 * Drives the doctor-record editor from 王芳's record hub against the test server, with six photos
 * served to the album through the device's media provider. The hub opens the editor, the editor
 * opens the text editor, album and viewer for results, and each result is handed back with back()
 * before the next step reads the editor. A blank name keeps save disabled, and the photo count is
 * capped at six. Saving returns to the hub, and the stored record is then read for the description
 * and five photo links.
 */
package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;

import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import com.calbevel.doctor.Device;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.EditDoctorRecordActivity;
import com.calbevel.doctor.activity.EditTextActivity;
import com.calbevel.doctor.activity.ImageViewActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.doctor.activity.SelectPicActivity;
import com.calbevel.net.result.DoctorRecordResult;
import com.calbevel.widget.WidgetViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Record editing rules: a name is needed to save; typed fields reach the record; leaving the text editor
 * asks to keep an edit; the album offers the room left under six; the viewer deletes one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RecordPhotosTest {

	@Test
	public void formRulesAlbumAndViewer() throws Exception {
		// Registers Device as the provider for the media authority, so the album's photo queries
		// are answered from it.
		Robolectric.setupContentProvider(Device.class, MediaStore.AUTHORITY);
		// Six photos, matching the six grid cells the album waits for below.
		Device.photos(6);
		startServer();
		PersonalRecordActivity hub = hub("王芳");
		waitText(root(hub), "2型糖尿病");
		tap(root(hub), hub.getString(R.string.doc_detail_title_right));
		EditDoctorRecordActivity edit = openForResult(hub, EditDoctorRecordActivity.class);
		// A single space still counts as no name, so save stays disabled.
		type(edit, R.id.edit_record_name, " ");
		assertFalse(edit.findViewById(R.id.record_case_btn).isEnabled());
		type(edit, R.id.edit_record_name, "王芳");
		assertTrue(edit.findViewById(R.id.record_case_btn).isEnabled());
		type(edit, R.id.edit_record_patient_number, "MZ2024088");

		edit.findViewById(R.id.edit_record_description).performClick();
		EditTextActivity text = openForResult(edit, EditTextActivity.class);
		assertTrue(texts(root(text)).contains(text.getString(R.string.description)));
		type(text, R.id.edit_text, "口干多饮五年。");
		text.findViewById(R.id.title).findViewById(WidgetViewIds.common_title_left).performClick();
		popupText("是否使用已编辑的内容？");
		popupClick(R.id.confirm_popup_right);
		back(edit, text);
		waitText(root(edit), "口干多饮五年。");

		// One photo is in: the album offers five more and refuses a sixth.
		ViewGroup gallery = (ViewGroup) edit.findViewById(R.id.record_case_gallary);
		// Child 0 is the photo already in the record, so index 1 is the add entry.
		gallery.getChildAt(1).performClick();
		tap(popup(), "从相册选择");
		SelectPicActivity album = openForResult(edit, SelectPicActivity.class);
		GridView grid = (GridView) album.findViewById(R.id.select_pic_gridview);
		waitUntil("the device's photos", () -> grid.getChildCount() == 6);
		// With one photo in and a cap of six, the room left is 6 - 1 = 5.
		assertTrue(texts(root(album)).contains(album.getString(R.string.select_pic_hint, 5)));
		for (int i = 0; i < 6; i++) {
			grid.getChildAt(i).findViewById(R.id.select_pic_item_icon_layout).performClick();
		}
		assertEquals(album.getString(R.string.select_pic_max, 5), toast());
		// The done label takes the selected count and the room left, 5 of 5 here.
		tap(root(album), album.getString(R.string.select_pic_done, 5, 5));
		back(edit, album);
		// Six photos plus the add entry make seven children.
		assertEquals(7, gallery.getChildCount());

		// The viewer pages through all six and deletes the second.
		gallery.getChildAt(0).performClick();
		ImageViewActivity viewer = openForResult(edit, ImageViewActivity.class);
		((ViewPager) viewer.findViewById(R.id.image_viewer)).setCurrentItem(1);
		// The title is 1-based, so page index 1 reads 2 of 6.
		waitText(root(viewer), viewer.getString(R.string.select_pic_title_selected, 2, 6));
		viewer.findViewById(R.id.image_viewer_title).findViewById(WidgetViewIds.common_title_right).performClick();
		// After the delete, the next photo moves into position 2, and the total drops to 5.
		waitText(root(viewer), viewer.getString(R.string.select_pic_title_selected, 2, 5));
		viewer.onBackPressed();
		back(edit, viewer);
		assertEquals(6, gallery.getChildCount());

		tap(root(edit), edit.getString(R.string.save));
		back(hub, edit);
		// The hub shows the patient number typed earlier only after it reloads the saved record.
		waitText(root(hub), "MZ2024088");
		DoctorRecordResult saved = EditDoctorRecordTest.record(hub, "200001");
		assertEquals("口干多饮五年。", saved.desp);
		assertEquals(5, saved.url_list.length);
	}
}
