package com.drarinix.zhangtu.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.BrowserActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.activity.trip.TripSettingActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The scanner: Robolectric's camera stands in for the device and is handed one preview frame showing a QR code. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Shows the camera a QR code of text and returns the screen the scanner opens as it closes.
     * The host creates the preview surface; the frame is the camera's landscape luminance plane,
     * the code drawn upright in the middle of the scan window.
     */
    private static Intent scan(String text) throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // the preview is turned a quarter and the scan window mapped for the portrait screen the scanner is held in
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, capture.getPackageManager().getActivityInfo(capture.getComponentName(), 0).screenOrientation);
        SurfaceView preview = capture.findViewById(R.id.capture_preview);
        capture.surfaceCreated(preview.getHolder());
        CameraManager cameraManager = ReflectionHelpers.getField(capture, "cameraManager");
        Camera camera = ReflectionHelpers.getField(cameraManager, "camera");
        Point resolution = cameraManager.getCameraResolution();
        int width = resolution.x, height = resolution.y;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 140, 140);
        Rect window = capture.getCropRect();
        int left = window.centerX() - code.getWidth() / 2, top = window.centerY() - code.getHeight() / 2;
        byte[] frame = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int px = height - 1 - y - left, py = x - top;
                boolean dark = px >= 0 && py >= 0 && px < code.getWidth() && py < code.getHeight() && code.get(px, py);
                frame[x + y * width] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(new byte[width * height]); // first a frame with no code in it: the scanner asks for another
        camera.setOneShotPreviewCallback(null);
        ServerRule.idleUntil(() -> {
            shadowOf(camera).invokePreviewCallback(frame); // the frame, whenever the scanner asks for one
            camera.setOneShotPreviewCallback(null); // as on the device, a one-shot callback hears one frame
            return capture.isFinishing();
        });
        return shadowOf(capture).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void theAppsOwnCodesOpenTheUserTheTripAndTheScenicSpot() throws Exception {
        User other = Accounts.register(server, "13800000801", "secret");

        Intent user = scan(BaseApi.userUrl() + "/" + other.uid);
        assertOpens(PersonalOtherActivity.class, user);
        assertEquals(other.uid, user.getStringExtra("uid"));
        assertEquals(other.username, user.getStringExtra("username"));

        Intent trip = scan(BaseApi.tagUrl() + "/501");
        assertOpens(TripSettingActivity.class, trip);
        assertEquals("501", trip.getStringExtra("tripid"));

        assertOpens(ScenicDetailActivity.class, scan(BaseApi.sightUrl() + "/101"));
    }

    @Test
    public void anyOtherCodeOpensInTheBrowser() throws Exception {
        Intent page = scan("https://example.org/menu");
        assertOpens(BrowserActivity.class, page);
        assertEquals("https://example.org/menu", page.getStringExtra("url"));
        CaptureActivity closing = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        closing.findViewById(R.id.layout_left_menu).performClick(); // the close button
        org.junit.Assert.assertTrue(closing.isFinishing());
    }
}
