/*
 * Starts the app under Robolectric and checks that the manifest's application class is created
 * with its work handler set, and that a widget-module layout and the login layout both inflate
 * with the views the screens look up.
 */
package com.calbevel.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.calbevel.widget.WidgetLayoutIds;
import com.calbevel.widget.WidgetViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void applicationStartsFromManifestAndLayoutsInflate() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof SMTApplication);
		assertNotNull(SMTApplication.getWorkHandler());
		// Equal ids mean the widget module's constant refers to the app's own common_title layout,
		// so inflating through either gives the same view tree.
		assertEquals(R.layout.common_title, WidgetLayoutIds.common_title);
		View title = LayoutInflater.from(app).inflate(WidgetLayoutIds.common_title, null);
		assertNotNull(title.findViewById(WidgetViewIds.common_title_center_txt));
		View login = LayoutInflater.from(app).inflate(R.layout.activity_login, null);
		assertNotNull(login.findViewById(R.id.login_title));
	}
}
