/*
 * Drives the barcode scanning loop and routes each scanned code. The constructor starts a decode
 * thread and the camera preview, then requests a frame. The decode thread answers with success or
 * failure, and each failure immediately requests the next frame. A returned scan result on the
 * app's own host adds a coupon for type 1 or fetches a tweet for type 2; other matching links open
 * in the browser.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.DecodeThread;
import com.google.zxing.client.android.ViewfinderResultPointCallback;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.AddCouponData;
import com.calbevel.doctor.net.data.GetTweetInfo;
import com.calbevel.image.Logger;

import java.util.Collection;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class handles all the messaging which comprises the state machine for
 * capture.
 */
final class CaptureResultHandler extends Handler {

    final QCodeCaptureActivity activity;

    private final CaptureActivity captureActivity;
    private final DecodeThread decodeThread;
    /**
     * PREVIEW while a frame request is pending, SUCCESS after a decode, DONE once quitSync has
     * run.
     */
    private PreviewState state;
    private final CameraManager cameraManager;

    /**
     * <p>
     * Constructor for CaptureResultHandler.
     * </p>
     * 
     * @param captureActivity
     *            a {@link QCodeCaptureActivity} object.
     * @param decodeFormats
     *            a {@link java.util.Collection} object.
     * @param baseHints
     *            a {@link java.util.Map} object.
     * @param characterSet
     *            a {@link java.lang.String} object.
     * @param cameraManager
     *            a {@link com.google.zxing.client.android.camera.CameraManager} object.
     */
    public CaptureResultHandler(QCodeCaptureActivity captureActivity,
                                CaptureActivity mCaptureActivity,
                                Collection decodeFormats,
                                Map baseHints, String characterSet, CameraManager cameraManager) {
        this.activity = captureActivity;
        this.captureActivity = mCaptureActivity;
        // The decode thread is created and started before the first frame request, which is sent
        // to its handler.
        decodeThread = new DecodeThread(mCaptureActivity, decodeFormats,
                baseHints, characterSet, new ViewfinderResultPointCallback(mCaptureActivity.getViewfinderView()));
        decodeThread.start();
        // Starting in SUCCESS lets the restartPreview call below pass its guard and issue the
        // first frame request.
        state = PreviewState.SUCCESS;
        // Start ourselves capturing previews and decoding.
        this.cameraManager = cameraManager;
        cameraManager.startPreview();
        restartPreview();
    }

    /**
     * Shows the adding state and sends an add-coupon request of type 1 with the scanned code. The
     * reply comes back through AddCouponResponseListener.
     */
    private void addCoupon(String code) {
        activity.showAddingCoupon();

        AddCouponData couponData = new AddCouponData();
        couponData.type = 1;
        couponData.coupon = code;
        RequestManager.getInstance().addCoupon(couponData, new AddCouponResponseListener(this));
    }

    /**
     * <p>
     * restartPreview.
     * </p>
     */
    final void restartPreview() {
        // Does nothing unless the last decode succeeded, so calls made while a frame is pending,
        // or after quitSync, are ignored.
        if (state == PreviewState.SUCCESS) {
            state = PreviewState.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            captureActivity.drawViewfinder();
        }
    }

    /**
     * Stops scanning: marks DONE, stops the camera, asks the decode thread to quit and waits at
     * most 500 ms for it. An interrupt just ends the wait.
     */
    public void quitSync() {
        state = PreviewState.DONE;
        cameraManager.stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /** {@inheritDoc} */
    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreview();
        } else if (message.what == R.id.decode_succeeded) {
            // Marking SUCCESS here is what lets a later restartPreview request the next frame.
            state = PreviewState.SUCCESS;
            captureActivity.handleDecode((Result) message.obj);
        } else if (message.what == R.id.decode_failed) {
            // We're decoding as fast as possible, so when one decode fails,
            // start another.
            state = PreviewState.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        } else if (message.what == R.id.return_scan_result) {
            Intent intent = (Intent) message.obj;
            String code = intent.getStringExtra("SCAN_RESULT");
            Logger.log("QCodeCaptureActivity", "get code : " + code);
            if (activity.urlPattern.matcher(code).matches()) {
                String type = null, content = null;
                if (code.contains("doctorapp.example")) {
                    // Example: for a link ending in ?type=1&content=AB12, index points just past
                    // the question mark, and the tokens give type 1 and content AB12. Without a
                    // question mark, indexOf gives -1, index is 0 and nothing is parsed. A
                    // trailing question mark makes index equal the length, so it is skipped too.
                    int index = code.indexOf("?") + 1;
                    if (index > 0 && index < code.length()) {
                        String params = code.substring(index);
                        StringTokenizer str = new StringTokenizer(params, "&");
                        while (str.hasMoreElements()) {
                            String token = str.nextToken();
                            if (token.startsWith("type=")) {
                                type = token.substring("type=".length());
                            } else if (token.startsWith("content=")) {
                                content = token.substring("content=".length());
                            }
                        }
                    }
                    // Type 2 treats content as a tweet id. Returning here skips the delayed
                    // restart, leaving the preview stopped while the request runs.
                    if (type != null && type.equals("2")) {
                        GetTweetInfo info = new GetTweetInfo();
                        info.tid = content;
                        activity.showAddingCoupon();
                        RequestManager.getInstance().getTweet(info, new AddTweetResponseListener(this));
                        return;
                    } else if (type != null && type.equals("1")) {
                        // At 99 or more held coupons, the code is refused and the preview restarts
                        // after 5000 ms.
                        if (activity.couponCount >= 99) {
                            activity.showErrorPopup(activity.getString(R.string.add_coupon_too_many_coupons));
                            activity.captureHandler.postDelayed(new RestartPreviewRunnable(this), 5000);
                            return;
                        }
                        // A code already in the activity's coupon list is refused as a duplicate
                        // instead of being sent again.
                        if (!AddCouponDetailActivity.containsCode(activity.coupons, content)) {
                            addCoupon(content);
                            return;
                        } else {
                            activity.showErrorPopup(activity.getString(R.string.add_coupon_error_duplicated));
                            activity.captureHandler.postDelayed(new DuplicateCouponRestartPreviewRunnable(this), 5000);
                            return;
                        }
                    }
                }
                // Reached for any matching link that is not a type 1 or type 2 code on the app
                // host, including links with no query.
                activity.showRecognizeSuccess();
                Intent urlIntent = new Intent();
                urlIntent.putExtra("browser.url", code);
                urlIntent.setClass(activity, BrowserActivity.class);
                activity.startActivity(urlIntent);
            } else {
                activity.showErrorPopup(activity.getString(R.string.add_coupon_unknow_coupon));
            }
            // Only the browser and unknown-code paths get here; each is followed by a preview
            // restart after 5000 ms.
            activity.captureHandler.postDelayed(new OtherCodeRestartPreviewRunnable(this), 5000);
        }
    }

}
