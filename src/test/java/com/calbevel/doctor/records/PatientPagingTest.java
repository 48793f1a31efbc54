/*
 * Invites seven patients directly through RequestManager and waits until every callback has run.
 * It then checks that the list's first page holds ten data rows and that scrolling to the last row
 * loads an eleventh.
 */
package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.InvitePatientData;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Patient list paging: eleven patients come in two pages, the second when the list is scrolled to its end. */
@RunWith(RobolectricTestRunner.class)
public class PatientPagingTest {

	@Test
	public void secondPageOnScroll() {
		startServer();
		HomeActivity home = (HomeActivity) login("13800000001", "123456");
		AtomicInteger done = new AtomicInteger();
		// Phones 13700000100 to 13700000106; each callback counts, whatever its code.
		for (int i = 0; i < 7; i++) {
			RequestManager.getInstance().invitePatient(new InvitePatientData("1370000010" + i, "新患者" + i, null, 0), (d, code, msg, r) -> done.incrementAndGet());
		}
		waitUntil("the invitations", () -> done.get() == 7);
		ListView list = patients(home, "新患者");
		// Data rows are the adapter's count minus header and footer rows.
		assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// Selecting the last row reaches the footer, which asks for the next page.
		list.setSelection(list.getCount() - 1);
		waitUntil("the second page", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 11);
		list.setSelection(list.getCount() - 1);
		// 王芳 is expected among the rows loaded by the second page.
		waitText(list, "王芳");

	}
}
