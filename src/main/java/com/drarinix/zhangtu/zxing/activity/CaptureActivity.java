/*
 * Full-screen QR scanner: the camera opens once the activity is resumed and a preview surface
 * exists, a CaptureActivityHandler is created for it, and decoded results come back through
 * handleDecode. QR text that begins with one of three BaseApi prefixes is fetched through
 * CacheManager with a DecodeResultCallback. Other QR text opens in BrowserActivity, and non-QR
 * results go back to the handler as decode_failed. The hasSurface flag and the captureHandler
 * field are shared with the surface callbacks and the helper runnables. onPause clears the handler
 * and closes the camera, and onResume builds a new CameraManager each time.
 */
package com.drarinix.zhangtu.zxing.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.drarinix.core.net.CacheManager;
import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.activity.BrowserActivity;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.zxing.camera.CameraManager;
import com.drarinix.zhangtu.zxing.utils.CaptureActivityHandler;
import com.drarinix.zhangtu.zxing.utils.CaptureController;
import com.drarinix.zhangtu.zxing.utils.InactivityTimer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.lang.reflect.Field;

public final class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    private static final String TAG = CaptureActivity.class.getSimpleName();

    private SurfaceView previewView = null;// 预览view
    private RelativeLayout container;// 中间扫描预览布局
    RelativeLayout cropView;// 剪切的矩形布局
    private Rect cropRect = null;// 剪切的矩形
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume reads it to open the camera
     * at once instead of waiting for the callback.
     */
    private boolean hasSurface = false;// 是否有SurfaceView
    CameraManager cameraManager;

    /**
     * Null before the camera opens and after onPause; DecodeFailedRunnable and
     * restartPreviewAfterDelay check for null before sending to it.
     */
    CaptureActivityHandler captureHandler;
    private InactivityTimer inactivityTimer;

    View scanLine;

    LoadingDialog2 loadingView;

    public Handler getHandler() {
        return captureHandler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Starts the scanner for a result with the zxing scan action and QR mode extra, and turns off
     * the opening transition; the Fragment overload below keeps the default transition.
     */
    public static void lauchNative(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        intent.setAction("com.google.zxing.client.android.SCAN");
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);
    }

    public static void lauchNative(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        intent.setAction("com.google.zxing.client.android.SCAN");
        fragment.startActivityForResult(intent, requestCode);
    }

    private CaptureController controller;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        previewView = (SurfaceView) findViewById(R.id.capture_preview);
        container = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = findViewById(R.id.capture_scan_line);

        CngToolBar toolbar = (CngToolBar) findViewById(R.id.toolbar);
        toolbar.setLeftListener(new CloseClickListener(this));

        controller = new CaptureController(this);

        inactivityTimer = new InactivityTimer(this);

        // The scan line starts one parent height above its place and slides down to it over two
        // seconds, restarting endlessly at constant speed.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(2000);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        scanLine.startAnimation(animation);

        loadingView = new LoadingDialog2(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication());

        // Cleared so initCamera2 builds a new handler for the new CameraManager instead of keeping
        // one created with the previous, closed camera.
        captureHandler = null;

        // If the surface still exists from before the pause, the camera opens now; otherwise
        // surfaceCreated opens it when the surface appears.
        if (hasSurface) {
            initCamera2(previewView.getHolder());
        } else {
            previewView.getHolder().addCallback(this);
        }
        
        controller.onResume();
    }

    @Override
    protected void onPause() {
        // The handler is stopped and nulled before the camera driver closes, so the helper
        // runnables that check captureHandler see it gone.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        controller.onPause();
        inactivityTimer.close();
        cameraManager.closeDriver();

        // When no surface arrived, the callback added in onResume is removed so a late
        // surfaceCreated cannot open the camera while paused.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
       super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        controller.shutdown();
        super.onDestroy();
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Only the first creation opens the camera; a repeat call while hasSurface is set does
        // nothing.
        if (!hasSurface) {
            hasSurface = true;
            initCamera2(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public void handleDecode(Result rawResult, Bundle bundle) {
        controller.onActivity();
        final String qrcode = rawResult.getText();
        Logger.info("qrcode", "qrcode=" + qrcode);
        if (rawResult.getBarcodeFormat() == BarcodeFormat.QR_CODE) {
            inactivityTimer.onDecoded();
            // Null text, or text outside the three in-app prefixes, ends the scanner and opens the
            // text in the browser.
            if (qrcode == null || (!qrcode.startsWith(BaseApi.tagUrl()) && !qrcode.startsWith(BaseApi.userUrl())
                            && !qrcode.startsWith(BaseApi.sightUrl()))) {
                finish();
                BrowserActivity.luanch(this, qrcode);
                return;
            }
            final String url = qrcode + (qrcode.contains("?") ? "&" : "?") + "appid=YOUR_APP_ID";
            Log.d("qrcode", "url=" + url);
            // The callback gets the unmodified scanned text, so its prefix checks see the scanned
            // string rather than the request URL.
            CacheManager.load(url, TAG, new DecodeResultCallback(this, qrcode));
            return;
        }
        // 二维码解析失败
        Message msg = Message.obtain(captureHandler, R.id.decode_failed);
        msg.sendToTarget();
    }

    private void initCamera2(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A late surface callback can arrive after the camera was already opened from onResume;
        // returning here avoids opening it twice.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // One handler per resume, since onResume nulls the field; the crop rect is computed
            // after opening so the camera resolution is known.
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, cameraManager, 768);
            }
            // 计算剪切的矩形
            updateCropRect();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }

    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", new CameraErrorOkListener(this));
        builder.setOnCancelListener(new CameraErrorCancelListener(this));
        builder.show();
    }

    /**
     * Does nothing when no handler exists, for example between onPause and the next camera open.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    /**
     * Null until the camera has opened at least once.
     */
    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * Maps the crop view from container pixels to preview pixels, pairing container width with
     * preview y and container height with preview x. Example: preview 1920x1080, container
     * 1080x1920, crop at left 240, top 400, size 600x600 gives the same rect, since each ratio is
     * 1. Multiplying before dividing keeps integer precision.
     */
    private void updateCropRect() {
        int preview_height = cameraManager.getCameraResolution().y;
        int preview_width = cameraManager.getCameraResolution().x;
        int[] pos = new int[2];
        cropView.getLocationInWindow(pos);
        int cropLeft = pos[0];
        // Window coordinates include the status bar, so its height is subtracted; when
        // getStatusBarHeight fails it returns 0 and nothing is subtracted.
        int cropTop = pos[1] - getStatusBarHeight();
        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();

        int container_height = container.getHeight();
        int container_width = container.getWidth();

        int x = cropLeft * preview_height / container_width;
        int y = cropTop * preview_width / container_height;
        int width = cropWidth * preview_height / container_width;
        int height = cropHeight * preview_width / container_height;

        cropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * Reads the internal status_bar_height resource id by reflection and converts it to pixels;
     * any exception leaves the result at 0.
     */
    private int getStatusBarHeight() {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Every close path, including the dialogs, the toolbar and the decode callbacks, comes through
     * here, so none plays an exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
