package com.calbevel.doctor.wallet;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.get;
import static com.calbevel.doctor.AppRun.launch;
import static com.calbevel.doctor.AppRun.login;
import static com.calbevel.doctor.AppRun.next;
import static com.calbevel.doctor.AppRun.startServer;
import static com.calbevel.doctor.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.activity.HongBaoActivity;
import com.calbevel.doctor.activity.SelectCouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A red packet sent into a consult chat, grabbed by the patient, and opened with its winners. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

	@Before
	public void setUp() {
		startServer();
	}

	@Test
	public void sendGrabAndOpen() {
		login("13800000001", "123456");
		// opened as the consult list opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
		intent.putExtra("intent.session.id", "15400003");
		intent.putExtra("intent.session.type", 3);
		ChatActivity chat = launch(ChatActivity.class, intent);
		View panel = chat.findViewById(R.id.chat_input_plus);
		click(chat, R.id.chat_right_btn);
		// While the "+" panel shows, the chat lays itself out again on every frame (ChatLayoutListener),
		// so the looper is stepped here instead of run until idle.
		for (int i = 0; i < 500 && Ui.find(panel, "红包") == null; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		Ui.tapRow(chat, "红包");
		click(chat, R.id.chat_right_btn);
		for (int i = 0; i < 500 && panel.getVisibility() == View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}

		SelectCouponActivity select = next(SelectCouponActivity.class);
		waitUntil("the coupons to send", () -> Ui.find(select.getWindow().getDecorView(), "20元问诊券") != null);
		Ui.tapRow(select, "20元问诊券");
		assertTrue(Ui.shown(select).contains("已选1个，共20.00元"));
		Ui.tap(select, "发红包");
		waitUntil("the red packet sent", select::isFinishing);
		assertEquals("红包已发出", ShadowToast.getTextOfLatestToast());
		waitUntil("the red packet in the chat", () -> redPacket(chat.getWindow().getDecorView()) != null);

		redPacket(chat.getWindow().getDecorView()).performClick();
		HongBaoActivity opened = next(HongBaoActivity.class);
		waitUntil("the red packet", () -> Ui.shown(opened).contains("共1个红包"));
		get("/debug/grabRed?uid=200001&red_id=" + opened.getIntent().getStringExtra("intent.hongbao.id"));
		waitUntil("the patient's notice", () -> Ui.shown(chat).contains("领取了红包"));
		// opened again as the bubble, now scrolled up by the notice, opens it
		HongBaoActivity again = launch(HongBaoActivity.class, opened.getIntent());
		waitUntil("the winner", () -> Ui.shown(again).contains("已领取1/1个\n芳芳\n"));
		assertTrue(Ui.shown(again).contains("20元问诊券"));
	}

	/** The doctor's own red-packet bubble that shows in the chat. */
	private static View redPacket(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view.getId() == R.id.chat_item_right_hongbao && view.getHeight() > 0) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = redPacket(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
