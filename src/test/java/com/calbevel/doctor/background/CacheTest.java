package com.calbevel.doctor.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.activity.SplashActivity;
import com.calbevel.doctor.chat.ConsultListManager;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.PatientListManager;
import com.calbevel.doctor.net.data.GetConsultListData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import apiserver.ApiServer;

/** B2: the user, group, consult and patient caches, and the network monitor. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

	static String home(Activity home) {
		return AppRun.texts(home.getWindow().getDecorView());
	}

	@Test
	public void cachesFillFromTheServerAndFollowItsChanges() throws Exception {
		AppRun.startServer();
		Host.foreground(true);
		Activity home = AppRun.login("13800000001", "123456");
		// The senders of the conversations get their names from the user cache.
		AppRun.waitUntil("the patient's name", () -> home(home).contains("芳芳(王芳)"));
		assertFalse(home(home).contains("200001"));

		// The consult tab fills the consult list (open consults only); screens that pick patients
		// fill the patient list.
		AppRun.click(home, R.id.home_tab_service);
		AppRun.waitUntil("the consult list", () -> ConsultListManager.getInstance().isReachedEnd());
		List<GetConsultListData.ConsultDataItem> consults = ConsultListManager.getInstance().getConsultList();
		assertEquals(1, consults.size());
		assertEquals("15400003", consults.get(0).easemob_group_id);
		PatientListManager.getInstance().reset();
		AppRun.waitUntil("the patient list", () -> PatientListManager.getInstance().getPatients().size() == 3);
		AppRun.click(home, R.id.home_tab_message);

		// The official account writes in its group, then removes the doctor from it: the chat
		// SDK's group-change listener drops the conversation.
		JSONObject msg = new JSONObject().put("msgId", "m1").put("from", "1000001").put("to", "15400002").put("chatType", "GroupChat")
				.put("type", "TXT").put("body", new JSONObject().put("text", "本周糖友讲座周五开讲")).put("attrs", new JSONObject());
		Host.call("/chat/sendAs", new JSONObject().put("from", "1000001").put("msg", msg));
		AppRun.waitUntil("the official group's message", () -> home(home).contains("本周糖友讲座周五开讲"));
		String official = Host.login("10000000001", 1);
		Host.call("/api/v1/group/deleteGroupMember", new JSONObject().put("skey", official).put("group_id", "400002").put("uid_list", "100001"));
		AppRun.waitUntil("the conversation gone", () -> !home(home).contains("本周糖友讲座周五开讲"));

		// The group map is kept on disk: after a restart with no server, the start reads it back.
		File file = new File(Host.app().getFilesDir(), "account/group_100001");
		AppRun.waitUntil("the group map saved", file::exists);
		GroupInfoManager.getInstance().onLogout();
		assertNull(GroupInfoManager.getInstance().getGroupId("15400005"));
		ApiServer.stop();
		AppRun.launch(SplashActivity.class);
		AppRun.next(HomeActivity.class);
		assertEquals("400005", GroupInfoManager.getInstance().getGroupId("15400005"));
		assertTrue(GroupInfoManager.getInstance().isVisitGroup("15400005"));

		// Offline, the monitor says so and pauses the beats.
		Host.connectivity(false);
		assertEquals(home.getString(R.string.network_isnot_available), ShadowToast.getTextOfLatestToast());
		assertNull(Host.alarm(Host.HOME_BEAT));
	}
}
