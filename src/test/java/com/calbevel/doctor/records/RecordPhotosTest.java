package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;

import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.EditDoctorRecordActivity;
import com.calbevel.doctor.activity.ImageViewActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.doctor.activity.SelectPicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 4's photos: the album picks up to the room left under six, the viewer deletes one, all are uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RecordPhotosTest {

	@Test
	public void albumLimitPreviewDelete() {
		Robolectric.setupContentProvider(Device.class, MediaStore.AUTHORITY);
		for (int i = 0; i < 6; i++) {
			Device.photo();
		}
		startServer();
		PersonalRecordActivity hub = EditDoctorRecordTest.hub("王芳");
		waitText(root(hub), "2型糖尿病");
		tap(root(hub), hub.getString(R.string.doc_detail_title_right));
		EditDoctorRecordActivity edit = openForResult(hub, EditDoctorRecordActivity.class);
		ViewGroup gallery = (ViewGroup) edit.findViewById(R.id.record_case_gallary);
		assertEquals(2, gallery.getChildCount());

		// One photo is in: the album offers five more and refuses a sixth.
		gallery.getChildAt(1).performClick();
		tap(popup(), "从相册选择");
		SelectPicActivity album = openForResult(edit, SelectPicActivity.class);
		GridView grid = (GridView) album.findViewById(R.id.select_pic_gridview);
		waitUntil("the device's photos", () -> grid.getChildCount() == 6);
		assertTrue(texts(root(album)).contains(album.getString(R.string.select_pic_hint, 5)));
		for (int i = 0; i < 6; i++) {
			grid.getChildAt(i).findViewById(R.id.select_pic_item_icon_layout).performClick();
		}
		assertEquals(album.getString(R.string.select_pic_max, 5), toast());
		tap(root(album), album.getString(R.string.select_pic_done, 5, 5));
		back(edit, album);
		assertEquals(7, gallery.getChildCount());

		// The viewer pages through all six and deletes the second.
		gallery.getChildAt(0).performClick();
		ImageViewActivity viewer = openForResult(edit, ImageViewActivity.class);
		((ViewPager) viewer.findViewById(R.id.image_viewer)).setCurrentItem(1);
		waitText(root(viewer), viewer.getString(R.string.select_pic_title_selected, 2, 6));
		viewer.findViewById(R.id.image_viewer_title).findViewById(com.calbevel.widget.WidgetViewIds.common_title_right).performClick();
		waitText(root(viewer), viewer.getString(R.string.select_pic_title_selected, 2, 5));
		viewer.onBackPressed();
		back(edit, viewer);
		assertEquals(6, gallery.getChildCount());

		tap(root(edit), edit.getString(R.string.save));
		back(hub, edit);
		waitUntil("the saved record", () -> EditDoctorRecordTest.record(hub, "200001").url_list.length == 5);
	}
}
