package com.calbevel.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command: the host's part and no more. It starts the stand-in server, points the app's
 * setting at it, launches the manifest's launcher activity and keeps the started screens as the
 * system does: a stack whose top shows, a finished screen going and handing its result to the screen
 * that started it for one. The system's camera and gallery answer with the picture named by
 * doctor.camera.image, the contacts app with the phone's contact (Device holds the phone's photos
 * and contacts); shown SurfaceViews get their surface; the app's alarms come when due.
 * Every screen prints with the texts of its topmost window, a picture (target/screens) and the
 * shown notices; toasts, popups and sounds print as they come. The optional property start.steps
 * is what a user does, separated by ';', on the
 * topmost window that has it (a popup or dialog, then the screen): "tap:TEXT" taps the visible view
 * showing TEXT (or with that id name), "tap:X,Y" touches that point of the picture, "hold:X,Y" or
 * "hold:TEXT" holds a finger still there for 2 s, "drag:X1,Y1,X2,Y2" drags a finger, "type:ID=TEXT"
 * types into a field, "enter" presses the keyboard's action key, "back" the back key, "qr:TEXT" holds a
 * QR code of TEXT in front of the camera, "push:NAME=VALUE&..." is a push from the push server,
 * "notice:TEXT" taps the shown notice; {sms:PHONE} in a step is the last SMS code the server sent
 * to PHONE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	/** The started screens, the shown one last. */
	private final List<Screen> screens = new ArrayList<>();
	/** The SurfaceViews that have their surface. */
	private final Set<View> surfaces = Collections.newSetFromMap(new WeakHashMap<>());
	private int shown;
	/** The toasts printed; the popups and dialogs that show with their printed texts; the media players, whether playing. */
	private int toastsShown;
	private final Map<View, String> popups = new WeakHashMap<>();
	private final Map<ShadowMediaPlayer, Boolean> players = Collections.synchronizedMap(new WeakHashMap<>());
	/** An AMR frame's bytes after its header byte, by the frame type in the header (bits 3-6). */
	private static final int[] AMR_FRAME_BYTES = {12, 13, 15, 17, 19, 20, 26, 31, 5, 6, 5, 5, 0, 0, 0, 0};

	/** A started screen, and the screen that started it for a result with that intent. */
	private static final class Screen {
		final ActivityController<? extends Activity> controller;
		final Activity caller;
		final Intent request;
		boolean stopped;

		Screen(ActivityController<? extends Activity> controller, Activity caller, Intent request) {
			this.controller = controller;
			this.caller = caller;
			this.request = request;
		}

		Activity activity() {
			return controller.get();
		}
	}

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppLauncher.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		System.out.println("server: " + AppRun.startServer());
		// The app's process is in the foreground while its screens show.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(process));
		// A frame comes every 16 ms of the app's clock, as a display's does.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		// The speaker: the media player knows each sound file's length.
		ShadowMediaPlayer.setMediaInfoProvider(AppLauncher::sound);
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.put(shadow, false));
		// A device's zygote has used the graphics natives on the main thread before any app thread runs; on
		// Arm, a first picture decode from the image loader's worker thread aborts the JVM (JNIEnv of the
		// wrong thread in BitmapFactory's natives). One decode here, on the main thread, does that part.
		BitmapFactory.decodeFile(Device.PHOTO);
		// The phone's photos (the picture named by doctor.camera.image, and each one the camera takes) and contacts.
		Robolectric.setupContentProvider(Device.class, MediaStore.AUTHORITY);
		Robolectric.setupContentProvider(Device.class, ContactsContract.AUTHORITY);
		if (System.getProperty("doctor.camera.image") != null) {
			Device.paths.add(System.getProperty("doctor.camera.image"));
		}
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		screens.add(new Screen(Robolectric.buildActivity(launcher, main.setClassName(RuntimeEnvironment.getApplication(), launcher.getName())).setup(), null, null));
		settle();
		String steps = System.getProperty("start.steps", "");
		for (String step : steps.split(";")) {
			if (step.trim().isEmpty()) {
				continue;
			}
			System.out.println("> " + step.trim());
			String[] kv = sms(step.trim()).split(":", 2);
			if (kv[0].equals("type")) {
				String[] field = kv[1].split("=", 2);
				TextView view = (TextView) find(field[0]);
				// the finger puts the keyboard on the field first
				view.requestFocus();
				view.setText(field[1]);
			} else if (kv[0].equals("qr")) {
				AppRun.camera(kv[1]);
			} else {
				if (kv[0].equals("back")) {
					back();
				} else if (kv[0].equals("push")) {
					AppRun.push(push(kv[1]));
				} else if (kv[0].equals("notice")) {
					notice(kv[1]);
				} else if (kv[0].equals("enter")) {
					enter();
				} else if (kv[0].equals("hold") && !kv[1].matches("\\d+,\\d+")) {
					touch(true, centre(find(kv[1])));
				} else if (kv[0].matches("drag|hold") || kv[1].matches("\\d+,\\d+")) {
					touch(kv[0].equals("hold"), Arrays.stream(kv[1].split(",")).mapToInt(Integer::parseInt).toArray());
				} else {
					AppRun.tap(find(kv[1]));
				}
				settle();
			}
		}
	}

	/** {sms:PHONE} in a step is what the user reads on that phone: the last SMS code the server sent it. */
	private static String sms(String step) {
		Matcher m = Pattern.compile("\\{sms:(\\d+)}").matcher(step);
		return m.find() ? sms(step.replace(m.group(), AppRun.get("/debug/sms?phone=" + m.group(1)).replaceAll("\\D", ""))) : step;
	}

	/**
	 * The push server sends a push, its fields NAME=VALUE separated by '&'; a value reads as Java
	 * would: true or false, a number (200002L a long), else text.
	 */
	private static Intent push(String fields) {
		Intent push = new Intent();
		for (String field : fields.split("&")) {
			String[] kv = field.split("=", 2);
			if (kv[1].matches("true|false")) {
				push.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
			} else if (kv[1].matches("-?\\d+L")) {
				push.putExtra(kv[0], Long.parseLong(kv[1].substring(0, kv[1].length() - 1)));
			} else if (kv[1].matches("-?\\d+")) {
				push.putExtra(kv[0], Integer.parseInt(kv[1]));
			} else {
				push.putExtra(kv[0], kv[1]);
			}
		}
		return push;
	}

	private static NotificationManager notices() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The user taps the shown notice with that text (or title): its content intent runs, and an auto-cancel notice goes. */
	private static void notice(String text) throws Exception {
		for (StatusBarNotification shown : notices().getActiveNotifications()) {
			Notification n = shown.getNotification();
			if (text.contentEquals(shadowOf(n).getContentText()) || text.contentEquals(shadowOf(n).getContentTitle())) {
				n.contentIntent.send();
				if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
					notices().cancel(shown.getTag(), shown.getId());
				}
				return;
			}
		}
		throw new AssertionError("no notice shows " + text);
	}

	/**
	 * A finger on the topmost window, at points of the printed picture: a tap at one point, a hold
	 * there, or a drag from the first to the last in moves a frame apart, as a user drags.
	 */
	private void touch(boolean hold, int... xy) throws Exception {
		View window = windows().get(0);
		View root = top().activity().getWindow().getDecorView();
		Rect frame = frame(window, root.getWidth(), root.getHeight());
		int moves = xy.length > 2 ? 12 : 0;
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i <= moves + 1; i++) {
			if (hold && i == 1) {
				keep();
			}
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i <= moves ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			float f = moves == 0 ? 0 : Math.min(i, moves) / (float) moves;
			float x = xy[0] + (xy[xy.length - 2] - xy[0]) * f - frame.left;
			float y = xy[1] + (xy[xy.length - 1] - xy[1]) * f - frame.top;
			MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
			window.dispatchTouchEvent(event);
			event.recycle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/**
	 * The finger stays still for 2 s as the app's clocks count them: its uptime, a frame every 16 ms,
	 * and the wall clock (the voice recorder times a clip on it).
	 */
	private void keep() throws Exception {
		long uptime = SystemClock.uptimeMillis() + 2000;
		long wall = System.currentTimeMillis() + 2000;
		while (SystemClock.uptimeMillis() < uptime || System.currentTimeMillis() < wall) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			watch();
			Thread.sleep(16);
		}
	}

	/** The centre of the view's part that its parents leave on the screen, as a point of the printed picture. */
	private int[] centre(View view) {
		View root = top().activity().getWindow().getDecorView();
		Rect frame = frame(view.getRootView(), root.getWidth(), root.getHeight());
		Rect shown = new Rect();
		if (!view.getGlobalVisibleRect(shown)) {
			throw new AssertionError("off the screen: " + view);
		}
		return new int[] {frame.left + shown.centerX(), frame.top + shown.centerY()};
	}

	/**
	 * The keyboard's action key on the focused field, else on the topmost window's first field: the
	 * field's editor action, the one that its imeOptions name, or next or done as a keyboard picks.
	 */
	private void enter() {
		View window = windows().get(0);
		View focused = window.findFocus() instanceof EditText ? window.findFocus() : AppRun.first(window, v -> v instanceof EditText);
		int action = ((EditText) focused).getImeOptions() & EditorInfo.IME_MASK_ACTION;
		if (action == EditorInfo.IME_ACTION_UNSPECIFIED) {
			action = focused.focusSearch(View.FOCUS_DOWN) != null ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
		}
		((EditText) focused).onEditorAction(action);
	}

	/**
	 * Prints what shows or plays for a moment during a step: each toast, each popup or dialog when it
	 * shows and again when its texts change, each sound when it starts.
	 */
	private void watch() {
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		if (toasts.size() > toastsShown) {
			toastsShown = toasts.size();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		List<View> windows = windows();
		popups.keySet().retainAll(windows);
		for (View window : windows) {
			if (window == top().activity().getWindow().getDecorView()) {
				continue;
			}
			String texts = AppRun.texts(window).trim().replace("\n", " | ");
			if (!texts.isEmpty() && !texts.equals(popups.put(window, texts))) {
				System.out.println("popup: " + texts);
			}
		}
		synchronized (players) {
			for (Map.Entry<ShadowMediaPlayer, Boolean> player : players.entrySet()) {
				if (player.getKey().isReallyPlaying() && !player.getValue()) {
					System.out.println("sound: " + new File(path(player.getKey().getDataSource())).getName()
							+ ", " + player.getKey().getDurationRaw() / 1000.0 + " s");
				}
				player.setValue(player.getKey().isReallyPlaying());
			}
		}
	}

	/** The file or uri that a media player was given. */
	private static String path(DataSource source) {
		return ReflectionHelpers.getField(source, "dataSource");
	}

	/** The media player knows how long a sound file plays: an AMR file, 20 ms a frame after its 6-byte header. */
	private static ShadowMediaPlayer.MediaInfo sound(DataSource source) {
		try {
			byte[] amr = Files.readAllBytes(Paths.get(path(source)));
			if (amr.length < 6 || !new String(amr, 0, 6, StandardCharsets.US_ASCII).equals("#!AMR\n")) {
				return null;
			}
			int frames = 0;
			for (int i = 6; i < amr.length; i += 1 + AMR_FRAME_BYTES[(amr[i] >> 3) & 15]) {
				frames++;
			}
			return new ShadowMediaPlayer.MediaInfo(frames * 20, 0);
		} catch (IOException | InvalidPathException e) {
			return null;
		}
	}

	/** Where the window manager puts a window on a screen of that size. */
	private static Rect frame(View window, int width, int height) {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
		Rect frame = new Rect();
		Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, width, height), params.x, params.y, frame);
		return frame;
	}

	private Screen top() {
		return screens.isEmpty() ? null : screens.get(screens.size() - 1);
	}

	/** The windows that show, the topmost first: the shown screen's popups and dialogs, then the screen. */
	private List<View> windows() {
		List<View> windows = new ArrayList<>();
		if (screens.isEmpty()) {
			return windows;
		}
		Activity screen = top().activity();
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			if (root.getVisibility() == View.VISIBLE && (root == screen.getWindow().getDecorView() || owner(root.getContext()) == screen)) {
				windows.add(0, root);
			}
		}
		return windows;
	}

	private static Activity owner(Context context) {
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context instanceof Activity ? (Activity) context : null;
	}

	/** The view showing the label in the topmost window that has one. */
	private View find(String label) {
		for (View window : windows()) {
			View view = AppRun.find(window, label);
			if (view != null) {
				return view;
			}
		}
		throw new AssertionError("nothing shows " + label);
	}

	/** The back key goes to the topmost window that takes keys: a focusable popup or a dialog, else the screen. */
	private void back() {
		for (View window : windows()) {
			if ((((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
				window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				return;
			}
		}
	}

	/**
	 * Lets the app run, doing the host's part as it comes due, until for 3 s it asks none; then prints
	 * what shows. The main looper runs in slices of 10 ms of the app's clock (AppRun.await), frames
	 * coming every 16 ms, so a screen that lays itself out again on every frame settles too.
	 */
	private void settle() throws Exception {
		while (AppRun.await(3000, () -> {
			watch();
			return started() || finished() != null || bare() != null || !AppRun.dueAlarms().isEmpty();
		})) {
			if (!AppRun.dueAlarms().isEmpty()) {
				AppRun.alarms().fireAlarm(AppRun.dueAlarms().get(0));
			} else if (started()) {
				start();
			} else if (finished() != null) {
				close(finished());
			} else {
				SurfaceView view = bare();
				surfaces.add(view);
				AppRun.surface(view);
			}
		}
		print();
	}

	private static boolean started() {
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
	}

	private Screen finished() {
		return screens.stream().filter(s -> s.activity().isFinishing()).findFirst().orElse(null);
	}

	/** A SurfaceView of the shown screen without its surface yet. */
	private SurfaceView bare() {
		for (View window : windows()) {
			View view = AppRun.first(window, v -> v instanceof SurfaceView && v.getWidth() > 0 && !surfaces.contains(v));
			if (view != null) {
				return (SurfaceView) view;
			}
		}
		return null;
	}

	/** Shows the activity the app started, as the system does; the camera and the gallery answer for other apps. */
	private void start() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Screen below = top();
		ShadowActivity.IntentForResult started;
		do {
			// the shown screen's own start, when it started it (a notice's start is the system's)
			started = below == null ? null : shadowOf(below.activity()).getNextStartedActivityForResult();
		} while (started != null && started.intent != intent);
		Activity caller = started != null && started.requestCode >= 0 ? below.activity() : null;
		ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		if (found == null) {
			answer(intent, caller);
			return;
		}
		Class<? extends Activity> cls = Class.forName(found.activityInfo.name).asSubclass(Activity.class);
		int flags = intent.getFlags();
		if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
			screens.forEach(s -> s.activity().finish());
		}
		// A single-task screen, or one asked for with CLEAR_TOP, comes forward with the screens above it gone.
		Screen existing = screens.stream().filter(s -> s.activity().getClass() == cls && !s.activity().isFinishing()).findFirst().orElse(null);
		if (existing != null && (found.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
			screens.subList(screens.indexOf(existing) + 1, screens.size()).forEach(s -> s.activity().finish());
			if (found.activityInfo.launchMode != ActivityInfo.LAUNCH_MULTIPLE || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
				existing.controller.newIntent(intent);
				return;
			}
			existing.activity().finish();
		}
		if (below != null) {
			below.controller.pause();
		}
		screens.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), caller, intent));
		if (below != null) {
			below.controller.stop();
			below.stopped = true;
		}
	}

	/**
	 * The system's camera writes the picture to the uri it was given; its gallery hands the picture
	 * back; the contacts app hands back the phone's contact.
	 */
	private static void answer(Intent intent, Activity caller) throws Exception {
		String image = System.getProperty("doctor.camera.image");
		String action = String.valueOf(intent.getAction());
		boolean camera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
		boolean gallery = (action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT))
				&& (String.valueOf(intent.getType()).startsWith("image/") || String.valueOf(intent.getData()).startsWith("content://media/"));
		boolean contacts = action.equals(Intent.ACTION_PICK) && Contacts.CONTENT_URI.equals(intent.getData());
		if (contacts && caller != null) {
			shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Device.CONTACT));
			return;
		}
		if (caller == null || image == null || !camera && !gallery) {
			System.out.println("(another app: " + intent + ")");
			return;
		}
		Intent data = null;
		if (camera) {
			try (OutputStream out = caller.getContentResolver().openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
				Files.copy(Paths.get(image), out);
			}
		} else {
			data = new Intent().setData(Uri.fromFile(new File(image)));
		}
		shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, data);
	}

	/** A finished screen goes: the one under it shows again, and the result it set reaches the screen that started it for one. */
	private void close(Screen done) {
		boolean wasTop = done == top();
		if (!done.stopped) {
			done.controller.pause();
		}
		screens.remove(done);
		Screen under = top();
		if (wasTop && under != null && under.stopped) {
			under.controller.restart();
		}
		if (done.caller != null && !done.caller.isDestroyed()) {
			shadowOf(done.caller).receiveResult(done.request, shadowOf(done.activity()).getResultCode(), shadowOf(done.activity()).getResultIntent());
		}
		if (wasTop && under != null) {
			under.controller.resume();
			under.stopped = false;
		}
		if (!done.stopped) {
			done.controller.stop();
		}
		done.controller.destroy();
	}

	private void print() throws Exception {
		if (screens.isEmpty()) {
			System.out.println("== no screen: the app has closed");
			return;
		}
		Activity screen = top().activity();
		List<View> windows = windows();
		System.out.println("== screen: " + screen.getClass().getSimpleName() + (windows.get(0) == screen.getWindow().getDecorView() ? "" : ", popup"));
		System.out.print(AppRun.texts(windows.get(0)));
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = windows.size() - 1; i >= 0; i--) {
			// Each window where the window manager puts it on the screen.
			View window = windows.get(i);
			Rect frame = frame(window, bitmap.getWidth(), bitmap.getHeight());
			canvas.save();
			canvas.translate(frame.left, frame.top);
			window.draw(canvas);
			canvas.restore();
		}
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, String.format("%02d-%s.png", ++shown, screen.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + file.getPath());
		for (StatusBarNotification shown : notices().getActiveNotifications()) {
			System.out.println("notice: " + shadowOf(shown.getNotification()).getContentTitle() + ": " + shadowOf(shown.getNotification()).getContentText());
		}
	}
}
