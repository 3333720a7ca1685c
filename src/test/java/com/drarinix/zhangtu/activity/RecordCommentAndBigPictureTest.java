package com.drarinix.zhangtu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.activity.trip.TripBigPicActivity;
import com.drarinix.zhangtu.activity.trip.TripDetailView;
import com.drarinix.zhangtu.bean.SigleRecordInfo;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.ExploreApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.cache.StorageHelper;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Gallery;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The comment box of a record, and a record's pictures opened full screen from its card. */
@RunWith(RobolectricTestRunner.class)
public class RecordCommentAndBigPictureTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aCommentSentFromTheBoxIsKeptOnTheRecord() throws Exception {
        User author = Accounts.register(server, "13800000912", "secret");
        Accounts.signedIn(server, "13800000911", "secret");
        String record = SocialData.publishRecord(author.uid, "Ferry at sunset");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordCommentActivity.class)
                .putExtra("item_id", record).putExtra("item_type", RecordCommentActivity.COMMENT_MODE_RECORD);
        RecordCommentActivity box = Robolectric.buildActivity(RecordCommentActivity.class, open).setup().get();
        ((EditText) box.findViewById(R.id.edit_comment)).setText("What a sky");
        assertEquals("10", ((TextView) box.findViewById(R.id.textview_num)).getText().toString());
        int[] panel = new int[2]; // a tap on the panel's edge, not outside it, keeps the box open
        box.findViewById(R.id.linlayout_sendcomment).getLocationInWindow(panel);
        long now = SystemClock.uptimeMillis();
        box.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, panel[0] + 2, panel[1] + 2, 0));
        box.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, panel[0] + 2, panel[1] + 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(box.isFinishing());
        box.findViewById(R.id.textview_send).performClick();
        ServerRule.idleUntil(box::isFinishing);

        String comments = SocialData.call(r -> TripApi.getRecordOrTripCommentList(record, 1, 1, 10, "comments", r));
        assertTrue(comments, comments.contains("What a sky"));
        RecordCommentActivity again = Robolectric.buildActivity(RecordCommentActivity.class, open).setup().get();
        again.findViewById(R.id.relative_empty).performClick(); // a tap beside the box closes it
        assertTrue(again.isFinishing());
    }

    @Test
    public void theSecondPictureOfACardOpensFullScreenAtThatPicture() throws Exception {
        User me = Accounts.register(server, "13800000913", "secret");
        String record = SocialData.recordWithTwoPictures(server, me.uid, "Two views");

        SigleRecordInfo info = JsonUtil.fromJson(SocialData.call(r -> ExploreApi.getRecordInfo(record, "record", r)),
                SigleRecordInfo.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TripDetailView card = new TripDetailView(host, null);
        card.setData(info.data);
        card.findViewById(R.id.draweeView_img03).performClick(); // with two pictures, the second
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TripBigPicActivity.class.getName(), started.getComponent().getClassName());

        TripBigPicActivity big = Robolectric.buildActivity(TripBigPicActivity.class, started).setup().get();
        ViewPager pager = (ViewPager) big.findViewById(R.id.viewpager_bigpic);
        assertEquals(1, pager.getCurrentItem());
        assertNotEquals("each page its own picture", Screens.picture((SimpleDraweeView) pager.getChildAt(0)), Screens.picture((SimpleDraweeView) pager.getChildAt(1)));
        ViewGroup dots = (ViewGroup) big.findViewById(R.id.ad_layout_dot);
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        assertTrue(!dots.getChildAt(1).isEnabled());
        ((ViewPager) big.findViewById(R.id.viewpager_bigpic)).setCurrentItem(0, false); // turned back: the dots follow
        assertTrue(!dots.getChildAt(0).isEnabled());

        long now = SystemClock.uptimeMillis(); // a real tap on the picture closes the screen
        big.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        big.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(big.isFinishing());
    }

    @Test
    public void aPictureOpenedFromTheDetailIsLikedThereAndTheServerCountsIt() throws Exception {
        User author = Accounts.register(server, "13800000914", "secret");
        Accounts.signedIn(server, "13800000915", "secret");
        String record = SocialData.recordWithTwoPictures(server, author.uid, "Two views");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", record);
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(detail), "Two views") != null);

        assertTrue("the pictures have room", detail.findViewById(R.id.draweeView_img03).getHeight() > 0);
        detail.findViewById(R.id.draweeView_img03).performClick(); // with two pictures, the second
        ImageBrowserActivity browser = Screens.open(detail, ImageBrowserActivity.class);
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.textView_num)).getText().toString());
        String second = ((com.drarinix.zhangtu.bean.Record) browser.getIntent().getSerializableExtra("record")).pics.get(1).pic_url;
        assertTrue("the second picture shown second", Screens.picture(detail.findViewById(R.id.draweeView_img03)).startsWith(second));
        assertEquals(author.username, ((TextView) browser.findViewById(R.id.textView_name)).getText().toString());
        browser.findViewById(R.id.linearlayout_like).performClick();
        assertEquals("1", ((TextView) browser.findViewById(R.id.textView_like)).getText().toString());
        ServerRule.idleUntil(() -> SocialData.call(r -> ExploreApi.getRecordInfo(record, "record", r)).contains("\"like_cnt\":1"));
        browser.findViewById(R.id.linearlayout_like).performClick(); // a second tap takes the like back
        assertEquals("0", ((TextView) browser.findViewById(R.id.textView_like)).getText().toString());

        SharedPreferencesUtil.getInstance().clearUserJson(); // a guest's tap opens the login and keeps the count
        browser.findViewById(R.id.linearlayout_like).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", ((TextView) browser.findViewById(R.id.textView_like)).getText().toString());
    }

    @Test
    public void theThirdOfThreePicturesOpensFullScreenAtThatPicture() throws Exception {
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        String record = server.server.backend().addRecord(Accounts.register(server, "13800000916", "secret").uid,
                "{\"content\":\"Three views\"}", jpeg.toByteArray(), jpeg.toByteArray(), jpeg.toByteArray());
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", record)).setup().get();
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(detail), "Three views") != null);
        detail.findViewById(R.id.draweeView_img03).performClick();
        assertEquals("3/3", ((TextView) Screens.open(detail, ImageBrowserActivity.class).findViewById(R.id.textView_num)).getText().toString());
    }

    @Test
    public void aPictureIsFetchedWrittenToTheCardAndAddedToTheGalleryOnce() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a card with room, writable
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery.install(File.createTempFile("shot", ".jpg"), 0, 0);
        ImageBrowserActivity browser = firstOfTwoPictures("13800000937");
        browser.findViewById(R.id.imageView_download).performClick(); // fetched through the picture library
        ServerRule.idleUntil(() -> "图片保存成功".equals(Accounts.lastToast()));
        String url = browser.adapter.getPic(0).pic_url;
        File saved = StorageHelper.getCacheFile(url);
        assertEquals(saved.getAbsolutePath(), Gallery.added.getAsString(MediaStore.Images.Media.DATA));
        @SuppressWarnings("unchecked")
        byte[] served = ((Map<String, byte[]>) ReflectionHelpers.getField(server.server.backend(), "files")).get(url.substring(url.lastIndexOf('/') + 1));
        assertArrayEquals("the server's bytes", served, Files.readAllBytes(saved.toPath()));
        Gallery.added = null;
        browser.findViewById(R.id.imageView_download).performClick(); // saved before: not fetched or added again
        ServerRule.idleUntil(() -> "图片已保存".equals(Accounts.lastToast()));
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
        assertEquals(null, Gallery.added);
    }

    @Test
    public void aPictureWhoseAddressHasNoFileExtensionIsSavedToo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery.install(File.createTempFile("shot", ".jpg"), 0, 0);
        String uid = Accounts.register(server, "13800000941", "secret").uid;
        String record = SocialData.recordWithTwoPictures(server, uid, "Two views");
        @SuppressWarnings("unchecked")
        Map<String, byte[]> files = (Map<String, byte[]>) ReflectionHelpers.getField(server.server.backend(), "files");
        @SuppressWarnings("unchecked")
        Map<String, Object> pic = ((java.util.List<Map<String, Object>>) ReflectionHelpers.getField(
                ((Map<?, ?>) ReflectionHelpers.getField(server.server.backend(), "records")).get(record), "pics")).get(0);
        String url = (String) pic.get("pic_url"); // a store that names its pictures without an extension
        files.put(url.substring(url.lastIndexOf('/') + 1, url.length() - 4), files.get(url.substring(url.lastIndexOf('/') + 1)));
        pic.put("pic_url", url.substring(0, url.length() - 4));
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", record)).setup().get();
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(detail), "Two views") != null);
        detail.findViewById(R.id.draweeView_img02).performClick();
        ShadowToast.reset();
        Screens.open(detail, ImageBrowserActivity.class).findViewById(R.id.imageView_download).performClick();
        ServerRule.idleUntil(() -> Accounts.lastToast() != null);
        assertEquals("图片保存成功", Accounts.lastToast());
    }

    @Test
    public void aSaveWithNoCardOrNoRoomSaysItFailedAndWritesNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageBrowserActivity browser = firstOfTwoPictures("13800000939");
        File saved = StorageHelper.getCacheFile(browser.adapter.getPic(0).pic_url);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        browser.findViewById(R.id.imageView_download).performClick();
        ServerRule.idleUntil(() -> "图片保存失败".equals(Accounts.lastToast()));
        ShadowToast.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a card with 8 MB free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 2048, 2048);
        browser.findViewById(R.id.imageView_download).performClick();
        ServerRule.idleUntil(() -> "图片保存失败".equals(Accounts.lastToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(saved.exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded
    public void theViewersSpinnerHidesOnceThePictureArrives() throws Exception {
        ImageBrowserActivity browser = firstOfTwoPictures("13800000940");
        android.view.View spinner = Screens.root(browser).findViewById(R.id.progress_bar_bigpic);
        ServerRule.idleUntil(() -> spinner.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void aZoomedPictureDraggedToItsEdgeGivesTheNextSwipeToTheNextPicture() throws Exception {
        ImageBrowserActivity browser = firstOfTwoPictures("13800000917");
        ViewPager pager = browser.findViewById(R.id.viewPager);
        long now = SystemClock.uptimeMillis();
        for (long t : new long[]{now, now + 100}) { // a double tap zooms in
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 160, 200, 0));
        }
        long down = now + 1000; // one slow drag pans the zoomed picture to its right edge and on past it: the pager does not leap
        int[] xs = {300, 250, 100, 80, 60, 60};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < xs.length - 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 300 * i, action, xs[i], 200, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1/2", ((TextView) browser.findViewById(R.id.textView_num)).getText().toString());
        Screens.swipeSideways(pager, 300, 20); // and the next swipe turns the page
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.textView_num)).getText().toString());
    }

    @Test
    public void aPinchWhoseFirstFingerLiftsFirstZoomsThePictureAndKeepsThePage() throws Exception {
        ImageBrowserActivity browser = firstOfTwoPictures("13800000927");
        long t = SystemClock.uptimeMillis();
        browser.dispatchTouchEvent(Screens.fingers(t, t, MotionEvent.ACTION_DOWN, 0, 120));
        browser.dispatchTouchEvent(Screens.fingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 120, 200));
        for (int i = 1; i <= 6; i++) { // the two fingers spread apart
            browser.dispatchTouchEvent(Screens.fingers(t, t + 10 + 16 * i, MotionEvent.ACTION_MOVE, 0, 120 - 15 * i, 200 + 15 * i));
        }
        browser.dispatchTouchEvent(Screens.fingers(t, t + 120, MotionEvent.ACTION_POINTER_UP, 0, 30, 290)); // the first lifts
        for (int i = 1; i <= 8; i++) { // the other drags the zoomed picture to its edge and on
            browser.dispatchTouchEvent(Screens.fingers(t, t + 120 + 16 * i, MotionEvent.ACTION_MOVE, 1, 290 - 30 * i));
        }
        browser.dispatchTouchEvent(Screens.fingers(t, t + 260, MotionEvent.ACTION_UP, 1, 50));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1/2", ((TextView) browser.findViewById(R.id.textView_num)).getText().toString());
    }

    /** The picture browser opened at the first picture of a new user's record with two. */
    private ImageBrowserActivity firstOfTwoPictures(String phone) throws Exception {
        String record = SocialData.recordWithTwoPictures(server, Accounts.register(server, phone, "secret").uid, "Two views");
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", record)).setup().get();
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(detail), "Two views") != null);
        detail.findViewById(R.id.draweeView_img02).performClick(); // the first picture
        ImageBrowserActivity browser = Screens.open(detail, ImageBrowserActivity.class);
        return browser;
    }
}
