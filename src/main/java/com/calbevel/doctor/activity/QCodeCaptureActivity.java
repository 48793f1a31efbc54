/*
 * Runs a ZXing CaptureActivity that scans codes and reacts to coupon and article results. On each
 * resume it creates a new CameraManager and either opens it immediately, when the surface
 * survived, or waits for surfaceCreated. initCamera opens the driver and builds the
 * CaptureResultHandler. Decoded frames go through handleDecode to returnScanResult, which posts an
 * Intent to that handler. Outcomes come back through the ActivityHandler to onMessage, which
 * updates the popups and a coupon counter mirrored in AddCouponDetailActivity's list. onPause
 * stops the handler before closing the camera.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.client.android.AmbientLightManager;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.DecodeFormatManager;
import com.google.zxing.client.android.DecodeHintManager;
import com.google.zxing.client.android.InactivityTimer;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.net.data.GetCouponsData;
import com.calbevel.doctor.net.data.GetTweetInfo;
import com.calbevel.doctor.startup.MessageCallback;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.popup.ConfirmPopupFactory;
import com.calbevel.widget.popup.LoadingPopup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

public class QCodeCaptureActivity extends CaptureActivity implements MessageCallback {
	/**
	 * Built with this activity as its callback; it also runs the delayed runnables and extracts
	 * error text for onMessage.
	 */
	ActivityHandler messageHandler;

	/**
	 * Replaced in onResume by the list from AddCouponDetailActivity.getCoupons; onMessage case 1
	 * appends to it.
	 */
	ArrayList<GetCouponsData.CouponsItemData> coupons = new ArrayList<GetCouponsData.CouponsItemData>();
	/**
	 * Null before the camera opens and after onPause; while it is null, postMessage drops
	 * messages.
	 */
	CaptureResultHandler captureHandler;

	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to decide whether to open
	 * the camera immediately.
	 */
	private boolean hasSurface;
	private ViewfinderView viewfinderView;

	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	private AmbientLightManager ambientLightManager;

	private Collection decodeFormats;
	private Map decodeHints;
	private String characterSet;
	private CameraManager cameraManager;

	private View couponsLayout;
	private TextView couponsCountText;
	private LoadingPopup resultPopup;
	private ConfirmPopupFactory progressPopup;

	/**
	 * Drives both the visibility and the enabled state of the coupons layout, and decides whether
	 * onShowDetail opens anything.
	 */
	int couponCount;

	/**
	 * Nothing is sent when captureHandler is null, for example after onPause.
	 */
	private void postMessage(int resId, Object obj) {
		if (captureHandler != null) {
			Message msg = Message.obtain(captureHandler, resId, obj);
			captureHandler.sendMessage(msg);
		}
	}

	/**
	 * Requires a non-null holder. It returns early when cameraManager.isOpen() is true, and creates
	 * captureHandler only once per resume.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		if (cameraManager.isOpen()) {
			return;
		}
		// An exception from openDriver is swallowed and captureHandler stays null, so no frames
		// are decoded and posted results are dropped.
		try {
			cameraManager.openDriver(surfaceHolder);
			if (captureHandler == null) {
				captureHandler = new CaptureResultHandler(this, this, decodeFormats, decodeHints, characterSet, cameraManager);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Updates the popup text first, then shows the popup only if it is not already visible, so
	 * repeated errors reuse the open popup.
	 */
	void showErrorPopup(String message) {
		resultPopup.showMessage(message, R.drawable.icon_popup_error);
		if (!resultPopup.isShowing()) {
			resultPopup.show(Gravity.CENTER);
		}
	}
	
	/**
	 * Makes the viewfinder overlay visible; called on every resume.
	 */
	private void showCouponsLayout()
	{
		viewfinderView.setVisibility(View.VISIBLE);
	}

	final void showAddingCoupon() {
		resultPopup.showLoading(getString(R.string.adding_coupon));
		resultPopup.show(Gravity.CENTER);
	}

	final void showRecognizeSuccess() {
		resultPopup.showMessage(getString(R.string.qcode_recognize_ok), R.drawable.icon_popup_success);
		if (!resultPopup.isShowing()) {
			resultPopup.show(Gravity.CENTER);
		}
	}

	/**
	 * Only replaces the content of a popup that is already showing, such as the loading popup from
	 * showAddingCoupon; otherwise nothing is shown.
	 */
	private void showAddCouponSuccess() {
		if (resultPopup != null && resultPopup.isShowing()) {
			resultPopup.showMessage(getString(R.string.add_coupon_success_hint), R.drawable.icon_popup_success);
		}
	}

	/**
	 * Packs the result under ZXing's standard SCAN_RESULT extra keys, using the launching intent's
	 * action, and posts the Intent to captureHandler as return_scan_result.
	 */
	private void returnScanResult(Result rawResult) {
		Intent intent = new Intent(getIntent().getAction());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.putExtra("SCAN_RESULT", rawResult.toString());
		intent.putExtra("SCAN_RESULT_FORMAT", rawResult.getBarcodeFormat().toString());
		byte[] rawBytes = rawResult.getRawBytes();
		// Raw bytes are added only when present and non-empty.
		if (rawBytes != null && rawBytes.length > 0) {
			intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
		}
		Map metadata = rawResult.getResultMetadata();
		if (metadata != null) {
			if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
				intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
			}
			Number orientation = (Number) metadata.get(ResultMetadataType.ORIENTATION);
			if (orientation != null) {
				intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
			}
			String ecLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
			if (ecLevel != null) {
				intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
			}
			@SuppressWarnings("unchecked")
			Iterable<byte[]> byteSegments = (Iterable<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
			if (byteSegments != null) {
				int i = 0;
				// Segments are numbered from zero, so two segments give
				// SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
				for (byte[] byteSegment : byteSegments) {
					intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegment);
					i++;
				}
			}
		}
		postMessage(R.id.return_scan_result, intent);
	}

	@Override
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	@Override
	public Handler getHandler() {
		return captureHandler;
	}

	@Override
	public CameraManager getCameraManager() {
		return cameraManager;
	}

	@Override
	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void handleDecode(Result rawResult) {
		// Resets the inactivity timer before the result is handled.
		inactivityTimer.onActivity();
		returnScanResult(rawResult);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		messageHandler = new ActivityHandler(this);
		// Keeps the screen on while the camera preview runs.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_qcode_capture);

		// The surface does not exist yet; surfaceCreated sets this flag later.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
		ambientLightManager = new AmbientLightManager(this);

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		couponsLayout = findViewById(R.id.capture_coupons_layout);
		// Disabled until onResume knows how many coupons exist.
		couponsLayout.setEnabled(false);
		couponsCountText = (TextView) findViewById(R.id.capture_coupons_count);
		resultPopup = new LoadingPopup(this);
	}

	@Override
	protected void onDestroy() {
		// Any popup still showing is dismissed before super.onDestroy, so no popup stays attached
		// to the finishing window.
		inactivityTimer.shutdown();
		if (progressPopup != null && progressPopup.isShowing()) {
			progressPopup.dismiss();
		}
		if (resultPopup != null && resultPopup.isShowing()) {
			resultPopup.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_FOCUS:
			case KeyEvent.KEYCODE_CAMERA:
				// Consume camera and focus keys
				return true;
			case KeyEvent.KEYCODE_BACK:
				finish();
				return true;
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		// The decode handler is stopped and cleared before the camera driver closes, so late
		// results are dropped by postMessage.
		if (captureHandler != null) {
			captureHandler.quitSync();
			captureHandler = null;
		}
		inactivityTimer.onPause();
		ambientLightManager.stop();
		beepManager.close();
		cameraManager.closeDriver();
		// If the surface never appeared, the callback added in onResume is removed so that a later
		// surfaceCreated does not open the camera while paused.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			surfaceView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the counter from the shared list; for example, 2 coupons make the layout
		// visible and enabled with the text "2", and 0 makes it gone and disabled.
		coupons = AddCouponDetailActivity.getCoupons();
		couponCount = coupons.size();
		couponsLayout.setVisibility(couponCount > 0 ? View.VISIBLE : View.GONE);
		couponsLayout.setEnabled(couponCount > 0);
		couponsCountText.setText(String.valueOf(couponCount));

		// A new manager is created on each resume because onPause closed the previous driver; the
		// viewfinder must draw from the same manager.
		cameraManager = new CameraManager(getApplication());
		viewfinderView.setCameraManager(cameraManager);
		captureHandler = null;
		showCouponsLayout();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the camera.
			surfaceHolder.addCallback(this);
		}

		beepManager.updatePrefs();
		ambientLightManager.start(cameraManager);
		inactivityTimer.onResume();

		Intent intent = getIntent();

		decodeFormats = null;
		characterSet = null;

		if (intent != null) {
			// Formats, hints, the framing rectangle and the camera id are applied only for the
			// ZXing SCAN action; a missing or negative SCAN_CAMERA_ID leaves the default camera.
			if ("com.google.zxing.client.android.SCAN".equals(intent.getAction())) {
				decodeFormats = DecodeFormatManager.parseDecodeFormats(intent);
				decodeHints = DecodeHintManager.parseDecodeHints(intent);
				int desiredWidth = getResources().getDimensionPixelOffset(R.dimen.qcode_width);
				// The height is also read from qcode_width, so the framing rectangle is square.
				int desiredHeight = getResources().getDimensionPixelOffset(R.dimen.qcode_width);
				cameraManager.setManualFramingRect(desiredWidth, desiredHeight);
				if (intent.hasExtra("SCAN_CAMERA_ID")) {
					int cameraId = intent.getIntExtra("SCAN_CAMERA_ID", -1);
					if (cameraId >= 0) {
						cameraManager.setManualCameraId(cameraId);
					}
				}
			}
			// The character set is read for any intent, not only for the SCAN action.
			characterSet = intent.getStringExtra("CHARACTER_SET");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps repeated callbacks from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	Pattern urlPattern = Pattern.compile("^(http://|https://)?((?:[A-Za-z0-9]+-[A-Za-z0-9]+|[A-Za-z0-9]+)\\.)+([A-Za-z]+)[/\\?\\:]?.*$");

	@Override
	public void onMessage(Message msg) {
		// Message codes: 1 = coupon added, 2 = coupon add failed, 3 = article recognized, 4 =
		// unknown coupon.
		switch (msg.what) {
			case 1: {
				// Turns the open popup into a success message before the coupon is stored in the
				// local list, the shared list and the account counter.
				showAddCouponSuccess();
				com.calbevel.doctor.net.data.GetCouponsData.CouponsItemData coupon = (com.calbevel.doctor.net.data.GetCouponsData.CouponsItemData) msg.obj;
				coupons.add(coupon);
				AddCouponDetailActivity.addCoupon(coupon);
				AccountManager.getInstance().addCoupon();
				beepManager.playBeepSoundAndVibrate();
				++couponCount;
				couponsLayout.setEnabled(couponCount > 0);
				if (couponCount > 0)
				{
					couponsLayout.setVisibility(View.VISIBLE);
				}
				couponsCountText.setText(String.valueOf(couponCount));
				// After the counter update, the coupon option preference is reset to 0, and
				// RetryRunnable is posted three seconds later.
				Preferences.getInstance().setCouponOption(0);
				messageHandler.postDelayed(new RetryRunnable(this), 3000);
				break;
			}
			case 2: {
				String message = messageHandler.getMessageText(msg);
				// Shows the server's message text, or the generic failure string when that text is
				// empty, and posts CouponFailedRetryRunnable three seconds later.
				showErrorPopup(Util.isEmpty(message) ? getString(R.string.add_coupons_fail) : message);
				messageHandler.postDelayed(new CouponFailedRetryRunnable(this), 3000);
				break;
			}
			case 3: {
				showRecognizeSuccess();
				GetTweetInfo.TweetData item = (GetTweetInfo.TweetData) msg.obj;
				// Opens the recognized article in BrowserActivity, passing the current uid as a
				// string.
				BrowserActivity.openArticle(QCodeCaptureActivity.this, item.tid, item.url, item.title, item.cover, item.brief, "" + AccountManager.getInstance().getUid(), item.author);
				break;
			}
			case 4:
				showErrorPopup(getString(R.string.add_coupon_unknow_coupon));
				break;
		}
	}

	/**
	 * Same authentication gate as the other entry points: unauthenticated accounts go to
	 * certification.
	 */
	public static void start(Activity activity) {
		if (!AccountManager.getInstance().isAuthenticated()) {
			CertifySubmitActivity.start(activity);
		} else {
			Intent i = new Intent();
			i.setClass(activity, QCodeCaptureActivity.class);
			activity.startActivity(i);
		}
	}

	/**
	 * Finishes the scanner after opening manual entry, so Back does not return here.
	 */
	public void onManule(View v) {
		startActivity(new Intent(QCodeCaptureActivity.this, AddCouponsActivity.class));
		finish();
	}

	public void onBack(View v) {
		finish();
	}

	public void onShowDetail(View v) {
		// Does nothing until at least one coupon has been counted.
		if (couponCount != 0) {
			startActivity(new Intent(QCodeCaptureActivity.this, AddCouponDetailActivity.class));
		}
	}
}
