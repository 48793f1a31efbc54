package com.calbevel.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: the host's part and no more. It starts the stand-in server, points the app's
 * setting at it, launches the manifest's launcher activity, shows each activity the app starts,
 * and prints every screen with its visible texts and a picture (target/screens). The optional
 * property start.steps is what a user does, separated by ';': "tap:TEXT" taps the visible view
 * showing TEXT (or with that id name), "type:ID=TEXT" types into a field.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	private int shown;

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
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		Activity screen = settle(AppRun.launch(launcher, main.setClassName(RuntimeEnvironment.getApplication(), launcher.getName())));
		String steps = System.getProperty("start.steps", "");
		for (String step : steps.split(";")) {
			if (step.trim().isEmpty()) {
				continue;
			}
			System.out.println("> " + step.trim());
			String[] kv = step.trim().split(":", 2);
			if (kv[0].equals("type")) {
				String[] field = kv[1].split("=", 2);
				((TextView) screen.findViewById(id(field[0]))).setText(field[1]);
			} else {
				View view = find(screen.getWindow().getDecorView(), kv[1]);
				if (view == null) {
					throw new AssertionError("nothing to tap shows " + kv[1]);
				}
				// A touch on a label goes to the row that holds it.
				while (!view.isClickable() && view.getParent() instanceof View) {
					view = (View) view.getParent();
				}
				view.performClick();
				screen = settle(screen);
			}
		}
	}

	/** Lets the app run until it starts no other activity, then prints what shows. */
	private Activity settle(Activity screen) throws Exception {
		while (AppRun.await(3000, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null)) {
			screen = AppRun.next();
		}
		print(screen);
		return screen;
	}

	private void print(Activity screen) throws Exception {
		View root = screen.getWindow().getDecorView();
		System.out.println("== screen: " + screen.getClass().getSimpleName());
		System.out.print(AppRun.texts(root));
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, String.format("%02d-%s.png", ++shown, screen.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + file.getPath());
	}

	private static int id(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
	}

	private static View find(View view, String label) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view.getId() != View.NO_ID && view.getId() == id(label)
				|| view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
