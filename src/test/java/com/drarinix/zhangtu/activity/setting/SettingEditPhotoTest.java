package com.drarinix.zhangtu.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Gallery;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** A new avatar: a photo from the camera tile or the gallery, cropped square on the crop screen and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class SettingEditPhotoTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void cameraPhotoIsCroppedAndBecomesTheAvatar() throws Exception {
        User user = Accounts.signedIn(server, "13800000081", "secret");
        assertEquals("", user.avatar);
        SettingEditPhotoActivity photos = Robolectric.buildActivity(SettingEditPhotoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = photos.findViewById(R.id.recyclerView_photo);
        grid.getChildAt(0).performClick();

        ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage picture = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        picture.getGraphics().setColor(Color.ORANGE);
        picture.getGraphics().fillRect(0, 0, 400, 300);
        ImageIO.write(picture, "jpg", new File(output.getPath()));
        Gallery.added = null;
        Gallery.install(new File(output.getPath()), 0, 0);
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ServerRule.idleUntil(() -> Gallery.added != null); // entered in the phone's gallery

        Intent cropIntent = shadowOf(photos).getNextStartedActivity();
        assertEquals(SettingEditPhotoCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        SettingEditPhotoCropActivity crop = Robolectric.buildActivity(SettingEditPhotoCropActivity.class, cropIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.layout_right_menu).performClick();
        assertTrue("the cropped photo shows while it goes up", crop.previewImage.isShown());
        assertNotNull(crop.previewImage.getDrawable());

        ServerRule.idleUntil(crop::isFinishing);
        String avatar = Accounts.onServer(user.uid).avatar;
        assertFalse(avatar.isEmpty());
        assertEquals(avatar, SharedPreferencesUtil.getInstance().getUser().avatar);
        assertTrue("the photo list closes once the avatar is uploaded", photos.isFinishing());

        try (ServerRule.Hold due = new ServerRule.Hold("user/setAvatar")) { // cropped again, and she signs out while it goes up
            Robolectric.buildActivity(SettingEditPhotoCropActivity.class, cropIntent).setup().get().findViewById(R.id.layout_right_menu).performClick();
            ServerRule.idleUntil(due::holding);
            Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.button_logout).performClick();
        }
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("its late reply does not sign her in again", null, SharedPreferencesUtil.getInstance().getUser());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop is drawn
    public void aCameraPhotoStillGoesToTheCropScreenWhenTheListWasMadeAgainMeanwhile() throws Exception {
        Accounts.signedIn(server, "13800000082", "secret");
        org.robolectric.android.controller.ActivityController<SettingEditPhotoActivity> list =
                Robolectric.buildActivity(SettingEditPhotoActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) list.get().findViewById(R.id.recyclerView_photo)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(list.get()).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage picture = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics stripe = picture.getGraphics();
        stripe.setColor(Color.RED);
        stripe.fillRect(160, 0, 240, 300); // red from x 160 on, black before
        ImageIO.write(picture, "jpg", new File(output.getPath()));
        SettingEditPhotoActivity photos = list.recreate().get(); // the app was restored while the camera was in front
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(photos).getNextStartedActivity();
        assertEquals(output.getPath(), crop.getStringExtra("photo"));
        SettingEditPhotoCropActivity cropping = Robolectric.buildActivity(SettingEditPhotoCropActivity.class, crop).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CropImageView frame = cropping.cropView; // a finger on the window and a second beside it; the first lifts, the other stays still
        Bitmap before = frame.getCroppedBitmap(300, 300);
        float x = frame.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        for (MotionEvent touch : new MotionEvent[]{Screens.fingers(t, t, MotionEvent.ACTION_DOWN, 0, x),
                Screens.fingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, x, x + 100),
                Screens.fingers(t, t + 20, MotionEvent.ACTION_POINTER_UP, 0, x, x + 100),
                Screens.fingers(t, t + 30, MotionEvent.ACTION_MOVE, 1, x + 100), Screens.fingers(t, t + 40, MotionEvent.ACTION_UP, 1, x + 100)}) {
            touch.offsetLocation(0, frame.getHeight() / 2f - 300);
            frame.dispatchTouchEvent(touch);
        }
        assertTrue("the crop window stayed where it was", before.sameAs(frame.getCroppedBitmap(300, 300)));
        // The picture lies at (0, 87)-(320, 327), its window at (40, 87)-(280, 327): shrunk by its lower right corner, moved,
        // and that corner dragged up and left past the opposite one.
        for (float[] drag : new float[][]{{280, 327, 200, 247}, {120, 167, 160, 207}, {240, 287, 0, 87}}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, drag[0], drag[1], 0));
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, drag[2], drag[3], 0));
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, drag[2], drag[3], 0));
        }
        assertTrue("the window is at its least, left of the red", (frame.getCroppedBitmap(300, 300).getPixel(290, 150) >> 16 & 0xff) < 100);
        server.server.stop(); // an upload the server never gets says so and its spinner stops
        cropping.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(() -> cropping.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        assertFalse(((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout) cropping.findViewById(R.id.layout_swipe)).isRefreshing());
    }

    @Test
    public void aGalleryPhotoTappedInTheListGoesToTheCropScreen() throws Exception {
        Gallery.install(new File("/sdcard/DCIM/walk.jpg"), 0, 0);
        Accounts.signedIn(server, "13800000082", "secret");
        SettingEditPhotoActivity photos = Robolectric.buildActivity(SettingEditPhotoActivity.class).setup().get();
        RecyclerView grid = photos.findViewById(R.id.recyclerView_photo);
        ServerRule.idleUntil(() -> grid.getChildCount() == 2); // the camera tile, then the gallery's photo
        View cell = grid.getChildAt(1).findViewById(R.id.simple_draweeview);
        assertEquals("a square cell", cell.getWidth(), cell.getHeight());
        assertFalse("a photo here is tapped, never marked picked", grid.getChildAt(1).findViewById(R.id.img_select).isShown());
        cell.performClick();

        Intent cropIntent = shadowOf(photos).getNextStartedActivity();
        assertEquals(SettingEditPhotoCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/walk.jpg", cropIntent.getStringExtra("photo"));
    }
}
