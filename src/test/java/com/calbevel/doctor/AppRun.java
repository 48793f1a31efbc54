package com.calbevel.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.message.PushAgent;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSurfaceView;

import apiserver.ApiServer;

/** Drives the app as its host and its user would: the server, started screens, taps and waits. */
public final class AppRun {

	private AppRun() {
	}

	/** A fresh server from the seed, with the app's setting pointed at it. */
	public static String startServer() {
		ApiServer.stop();
		String url = ApiServer.start(0);
		System.setProperty("doctor.server", url);
		return url;
	}

	/** Runs the main looper until the condition holds; network answers arrive on other threads. */
	public static void waitUntil(String what, BooleanSupplier condition) {
		if (!await(15000, condition)) {
			throw new AssertionError("timed out waiting for " + what);
		}
	}

	/** Whether the condition came to hold within the time, the app's clock moving with the real one. */
	public static boolean await(long millis, BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + millis;
		while (true) {
			// Delayed posts come due as they would on a device.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > deadline) {
				return false;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** Waits for the next activity the app starts and shows it, as the host does. */
	public static Activity next() {
		waitUntil("a started activity", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return launch(cls, intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Class<T> expected) {
		Activity activity = next();
		if (!expected.isInstance(activity)) {
			throw new AssertionError("expected " + expected.getSimpleName() + " but got " + activity.getClass().getSimpleName());
		}
		return (T) activity;
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Logs a seeded doctor in through the login screen and returns Home. */
	public static Activity login(String account, String password) {
		Activity login = launch(com.calbevel.doctor.activity.LoginActivity.class);
		type(login, R.id.login_user_name, account);
		type(login, R.id.login_pwd, password);
		click(login, R.id.login_btn);
		return next(com.calbevel.doctor.activity.HomeActivity.class);
	}

	/** The first shown view under v that matches. */
	public static View first(View v, Predicate<View> p) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (p.test(v)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = first(((ViewGroup) v).getChildAt(i), p);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first shown view under root that shows the label, or has it as its id name. */
	public static View find(View root, String label) {
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(label, "id", RuntimeEnvironment.getApplication().getPackageName());
		return first(root, v -> id != 0 && v.getId() == id || v instanceof TextView && label.contentEquals(((TextView) v).getText()));
	}

	/**
	 * A touch lands on the innermost view that handles clicks, or on the list row holding the view;
	 * a disabled view takes it and does nothing.
	 */
	public static void tap(View view) {
		for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
			if (v.hasOnClickListeners()) {
				if (v.isEnabled()) {
					v.performClick();
				}
				return;
			}
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		view.performClick();
	}

	/** The system's alarm service. */
	public static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/** The app's alarms that have come due: the app sets them on the wall clock. */
	public static List<ShadowAlarmManager.ScheduledAlarm> dueAlarms() {
		List<ShadowAlarmManager.ScheduledAlarm> due = new ArrayList<>();
		for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
			if (a.getTriggerAtMs() <= System.currentTimeMillis()) {
				due.add(a);
			}
		}
		return due;
	}

	/** A push reaches the device: the push agent starts the service the app named, and the device runs it; returns its start. */
	public static Intent push(Intent push) throws Exception {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushAgent.ACTION_PUSH).putExtras(push));
		waitUntil("the push service started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(Class.forName(start.getComponent().getClassName()).asSubclass(Service.class), start).create().startCommand(0, 1);
		return start;
	}

	/** The window system gives a shown SurfaceView its surface: created, then changed to the view's size. */
	public static void surface(SurfaceView view) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGB_565, view.getWidth(), view.getHeight());
		}
	}

	/** Puts a QR code of the text in front of the stand-in camera: a picture file named by doctor.camera.image. */
	public static void camera(String text) throws Exception {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 300; y++) {
			for (int x = 0; x < 300; x++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
			}
		}
		File file = File.createTempFile("camera", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		System.setProperty("doctor.camera.image", file.getPath());
	}

	/** Texts of the visible text views under a view, in tree order. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}

	/** A POST with a JSON body on the server, as another user's app or the chat service's client would. */
	public static JSONObject post(String path, JSONObject body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("doctor.server") + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** A plain GET on the server, for its run-only endpoints (e.g. the last SMS code). */
	public static String get(String path) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("doctor.server") + path).openConnection();
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
