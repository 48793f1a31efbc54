package com.calbevel.doctor.profile;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.launch;
import static com.calbevel.doctor.AppRun.next;
import static com.calbevel.doctor.AppRun.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.activity.AccountInfoActivity;
import com.calbevel.doctor.activity.MyAccountActivity;
import com.calbevel.widget.WidgetViewIds;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** What the identity and profile tests share: taps on any window (popups too), photos, screens started for a result. */
abstract class ProfileScreens {

	@Before
	public void startServer() {
		AppRun.startServer();
	}

	/** Texts of every window on screen, the top one last. */
	static String screen() {
		StringBuilder sb = new StringBuilder();
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			sb.append(AppRun.texts(root));
		}
		return sb.toString();
	}

	static void waitFor(String text) {
		waitUntil(text, () -> screen().contains(text));
	}

	static String texts(Activity activity) {
		return AppRun.texts(activity.getWindow().getDecorView());
	}

	static void waitFor(Activity activity, String text) {
		waitUntil(text, () -> texts(activity).contains(text));
	}

	/** Taps what shows the text in the topmost window that has it. */
	static void tapText(String text) {
		waitFor(text);
		List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
		for (int i = roots.size() - 1; i >= 0; i--) {
			View view = AppRun.find(roots.get(i), text);
			if (view != null) {
				AppRun.tap(view);
				return;
			}
		}
	}

	/** Scrolls a list to its last row, as a user's swipe does, once it holds this many data rows. */
	static void scrollToEnd(ListView list, int rows) {
		waitUntil(rows + " rows", () -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows);
		list.setSelection(list.getCount() - 1);
	}

	static Intent nextIntent() {
		waitUntil("a started activity", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String nextScreen() {
		return nextIntent().getComponent().getShortClassName();
	}

	/** A PNG of the given size, as the camera or the gallery hands one back. */
	static Uri photo(int width, int height) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				image.setRGB(x, y, x * 40 + y);
			}
		}
		File file = File.createTempFile("photo", ".png");
		ImageIO.write(image, "png", file);
		return Uri.fromFile(file);
	}

	/** The system's camera or gallery answers the picker the app started. */
	static void answerPicker(Activity caller, Uri photo) {
		shadowOf(caller).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().setData(photo));
	}

	/** Shows the screen the caller started for a result, lets the test use it, then hands its result back. */
	static <T extends Activity> void forResult(Activity caller, Class<T> cls, java.util.function.Consumer<T> use) {
		Intent intent = nextIntent();
		T screen = launch(cls, intent);
		use.accept(screen);
		waitUntil(cls.getSimpleName() + " to finish", screen::isFinishing);
		shadowOf(caller).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	static MyAccountActivity openMe(Activity home) {
		click(home, WidgetViewIds.common_title_left_img);
		MyAccountActivity me = next(MyAccountActivity.class);
		waitFor(me, "ID：");
		return me;
	}

	/** Doctors who sign up on the server as the app would (SMS code, register, login), each following a user if given. */
	static void register(String namePrefix, int count, String follow) throws Exception {
		for (int i = 0; i < count; i++) {
			String phone = String.format("136%08d", i);
			AppRun.get("/api/v1/sms/sendSMSCode?phone=" + phone);
			String code = AppRun.get("/debug/sms?phone=" + phone).replaceAll("\\D", "");
			AppRun.get("/api/v1/account/register?account=" + phone + "&verify_code=" + code + "&passwd=1&real_name="
					+ URLEncoder.encode(namePrefix + i, "UTF-8"));
			String login = AppRun.get("/api/v1/account/login?account=" + phone + "&passwd=1");
			String skey = login.replaceAll(".*\"skey\":\"(\\w+)\".*", "$1");
			if (follow != null) {
				AppRun.get("/api/v1/relation/followUser?opt=0&to_uid=" + follow + "&skey=" + skey);
			}
		}
	}

	/** A profile opened as the lists and search open it, once its data shows. */
	static AccountInfoActivity profile(long uid, String shows) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class).putExtra("intent.account.uid", uid);
		AccountInfoActivity activity = launch(AccountInfoActivity.class, intent);
		waitFor(activity, shows);
		return activity;
	}
}
