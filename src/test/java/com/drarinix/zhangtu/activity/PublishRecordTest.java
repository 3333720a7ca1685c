package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.testing.Screens.pressKeyboardAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.setting.SettingActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Gallery;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.upload.PublishBean;
import com.drarinix.zhangtu.upload.UploadPicService;
import com.drarinix.zhangtu.upload.UploadQueue;
import com.drarinix.zhangtu.upload.UploadRequest;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.PublishFinishDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import java.util.HashMap;
import org.robolectric.annotation.GraphicsMode;

/** Publishing a record: pick a photo from the gallery, write the comment, and the upload service sends it. */
@RunWith(RobolectricTestRunner.class)
public class PublishRecordTest {

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static File photo;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Picks the gallery's photo, writes the text (and picks a place named so) and publishes; returns the upload started. */
    private Intent publishThroughTheScreens(String text, String place) throws Exception {
        photo = tmp.newFile("lake.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Gallery.install(photo, 30.246, 120.145);

        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) publish.findViewById(R.id.recycler);
        ServerRule.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(1);
        cell.itemView.findViewById(R.id.simple_draweeview).performClick();
        publish.findViewById(R.id.layout_right_menu).performClick();
        idle();

        EditText words = publish.findViewById(R.id.edit_comment);
        TextView left = publish.findViewById(R.id.txt_max_input);
        assertEquals("500", left.getText().toString());
        words.setText(new String(new char[501]).replace('\0', 'a'));
        assertEquals("0", left.getText().toString()); // 500 at most
        words.setText(text);
        TextView where = (TextView) publish.findViewById(R.id.txt_comment_location);
        ServerRule.idleUntil(() -> "西湖".equals(where.getText().toString()));
        if (place != null) {
            publish.findViewById(R.id.comment_location).performClick();
            Intent choose = shadowOf(publish).getNextStartedActivity();
            LocationSelectActivity select = Robolectric.buildActivity(LocationSelectActivity.class, choose).setup().get();
            idle(); // the map settles on the place
            EditText search = (EditText) select.findViewById(R.id.edit_search);
            search.setText(place);
            pressKeyboardAction(search);
            idle();
            RecyclerView found = (RecyclerView) select.findViewById(R.id.location_select_recyclerview);
            ServerRule.idleUntil(() -> RecordDetailTest.shows(found, place));
            for (int i = 0; i < found.getChildCount(); i++) {
                if (RecordDetailTest.shows(found.getChildAt(i), place)) {
                    found.getChildAt(i).performClick();
                    break;
                }
            }
            assertTrue(select.isFinishing());
            shadowOf(publish).receiveResult(choose, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
            assertEquals(place, where.getText().toString());
        }
        publish.findViewById(R.id.layout_right_menu).performClick();
        assertTrue(publish.isFinishing());
        return app().getNextStartedService();
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The host's part: the started upload service runs the upload; returns how it ended. */
    public static UploadRequest.Status runUpload(Intent upload) throws Exception {
        AtomicReference<UploadRequest.Status> end = new AtomicReference<>();
        UploadQueue.StatusListener listener = request -> {
            if (request.getStatus() == UploadRequest.Status.STATUS_COMPLETED || request.getStatus() == UploadRequest.Status.STATUS_ERROR) {
                end.set(request.getStatus());
            }
        };
        UploadQueue.getInstance().addListener(listener);
        Robolectric.buildService(UploadPicService.class, upload).create().startCommand(0, 1);
        ServerRule.idleUntil(() -> end.get() != null);
        UploadQueue.getInstance().removeListener(listener);
        return end.get();
    }

    private String recordsOnServer(User user) throws Exception {
        ServerRule.Reply records = new ServerRule.Reply();
        UserApi.getRecord(user.uid, 1, "records", records);
        return records.await();
    }

    @Test
    public void aPickedPhotoAndCommentArePublishedAsARecord() throws Exception {
        User user = Accounts.signedIn(server, "13800000301", "secret");
        Intent upload = publishThroughTheScreens("Morning at the lake", null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup(); // under the publish screen
        ImageView add = main.get().findViewById(R.id.imageView_add);
        List<Integer> icons = new ArrayList<>(); // its add button turns while the post waits to upload, and rests once it is sent
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Integer> bar = new ArrayList<>(); // the progress the notice shows while the post is sent
        UploadQueue.StatusListener waiting = r -> {
            if (r.getStatus() == UploadRequest.Status.STATUS_WAITING) {
                icons.add(shadowOf(add.getDrawable()).getCreatedFromResId());
            } else if (r.getStatus() == UploadRequest.Status.STATUS_UPLOADING) {
                bar.add(shadowOf(shadowOf(notices).getNotification(1111)).getProgress());
            }
        };
        UploadQueue.getInstance().addListener(waiting);
        assertEquals(UploadRequest.Status.STATUS_COMPLETED, runUpload(upload));
        UploadQueue.getInstance().removeListener(waiting);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList(R.drawable.ic_main_add_rotation), icons);
        assertEquals("all sent, the bar stops at 99 until the server answers", 99, (int) bar.get(bar.size() - 1));
        assertEquals(R.drawable.icon_main_add, shadowOf(add.getDrawable()).getCreatedFromResId());
        main.destroy();
        assertTrue(UploadQueue.getInstance().getAllPublishBeans().isEmpty());
        String body = recordsOnServer(user);
        assertTrue(body, body.contains("Morning at the lake") && body.contains("pic_id") && body.contains("\"scenic_id\":\"101\""));
        Notification done = shadowOf(notices).getNotification(1111);
        assertEquals("the finished notice has no progress bar", 0, shadowOf(done).getMax());
        assertEquals("发布成功", shadowOf(done).getContentText().toString());

        Intent finished = app().getNextStartedActivity();
        assertEquals(PublishFinishDialog.class.getName(), finished.getComponent().getClassName());
        PublishFinishDialog dialog = Robolectric.buildActivity(PublishFinishDialog.class, finished).setup().get();
        assertEquals("西湖", ((TextView) dialog.findViewById(R.id.txt_scenic_name)).getText().toString());
    }

    @Test
    public void aPhoneSizedPhotoTurnedByItsExifIsPublishedUpright() throws Exception {
        User user = Accounts.signedIn(server, "13800000310", "secret");
        Intent upload = publishThroughTheScreens("Tower at noon", null);
        BufferedImage shot = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB); // as the sensor lies
        Random detail = new Random(1);
        for (int y = 0; y < 1200; y++) for (int x = 0; x < 1600; x++) shot.setRGB(x, y, detail.nextInt());
        ImageIO.write(shot, "jpg", photo); // the picked photo as a camera leaves it: over 1 MB, so it is made smaller before it is sent
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6"); // the phone was held upright
        exif.saveAttributes();
        assertEquals(UploadRequest.Status.STATUS_COMPLETED, runUpload(upload));
        String body = recordsOnServer(user);
        assertTrue(body, body.contains("\"pic_width\":900,\"pic_height\":1200"));
    }

    @Test
    public void theFinishedDialogClosesOnATapBesideItsCardNotOnTheCard() {
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), PublishFinishDialog.class)
                .putExtra("scenic_id", "101").putExtra("scenic_name", "西湖");
        PublishFinishDialog dialog = Robolectric.buildActivity(PublishFinishDialog.class, shown).setup().get();
        int[] name = new int[2];
        dialog.findViewById(R.id.txt_scenic_name).getLocationInWindow(name);
        for (int[] at : new int[][]{{name[0] + 5, name[1] + 5}, {5, 5}}) { // a finger on the spot's name, then beside the card
            assertFalse(dialog.isFinishing());
            long now = android.os.SystemClock.uptimeMillis();
            dialog.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
            dialog.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
            idle();
        }
        assertTrue(dialog.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFinishedDialogDimsTheScreenBehindItOnce() {
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), PublishFinishDialog.class)
                .putExtra("scenic_id", "101").putExtra("scenic_name", "西湖");
        PublishFinishDialog dialog = Robolectric.buildActivity(PublishFinishDialog.class, shown).setup().get();
        View root = dialog.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        boolean windowDims = (dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0;
        boolean drawnDim = Color.alpha(screen.getPixel(5, 5)) > 0; // beside the card
        assertTrue("the window's dim or a dim of its own, not both", windowDims != drawnDim);
    }

    @Test
    public void aRecordAtAChosenPlaceWhoseUploadFailedWaitsInTheUploadManagerAndIsSentAgain() throws Exception {
        User user = Accounts.signedIn(server, "13800000302", "secret");
        UploadManagerActivity manager = managerWithAFailedUpload("Evening at the lake", "湖畔咖啡");
        manager.findViewById(R.id.txt_uploadmanager_edit_upload_all).performClick();
        assertFalse("the edit bar goes once the uploads start", manager.findViewById(R.id.txt_uploadmanager_edit_upload_all).isShown());
        assertEquals(UploadRequest.Status.STATUS_COMPLETED, runUpload(app().getNextStartedService()));
        assertTrue(UploadQueue.getInstance().getAllPublishBeans().isEmpty());
        String body = recordsOnServer(user);
        assertTrue(body, body.contains("Evening at the lake") && body.contains("pic_id") && body.contains("湖畔咖啡"));
    }

    /** A record whose upload failed (its photo couldn't be read), then the upload manager with every draft selected. */
    private UploadManagerActivity managerWithAFailedUpload(String content, String place) throws Exception {
        Intent upload = publishThroughTheScreens(content, place);
        File aside = new File(photo.getPath() + ".away");
        assertTrue(photo.renameTo(aside)); // the photo can't be read while the upload runs
        assertEquals(UploadRequest.Status.STATUS_ERROR, runUpload(upload));
        assertEquals("上传失败，请到上传列表重试", shadowOf(shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1112)).getContentText().toString());
        assertEquals(1, UploadQueue.getInstance().getAllPublishBeans().size());
        assertTrue(aside.renameTo(photo));

        UploadManagerActivity manager = Robolectric.buildActivity(UploadManagerActivity.class).setup().get();
        RecyclerView drafts = (RecyclerView) manager.findViewById(R.id.rv_upload_manager);
        assertEquals(2, drafts.getAdapter().getItemCount()); // the draft and the closing spacer
        assertTrue(((TextView) drafts.getChildAt(0).findViewById(R.id.txt_item_upload_manager_time)).getText().toString()
                .matches("保存于 \\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d")); // when it was kept
        assertFalse("the edit bar waits for Edit", manager.findViewById(R.id.txt_uploadmanager_edit_upload_all).isShown());
        manager.findViewById(R.id.layout_right_menu).performClick(); // edit
        assertEquals("上传", ((TextView) manager.findViewById(R.id.txt_uploadmanager_edit_upload_all)).getText().toString());
        assertEquals("取消", ((TextView) manager.findViewById(R.id.textview_right_menu)).getText().toString()); // the edit button ends the edit
        assertTrue(manager.findViewById(R.id.txt_uploadmanager_edit_upload_all).isShown());
        manager.findViewById(R.id.txt_uploadmanager_edit_selected_all).performClick();
        assertTrue(manager.findViewById(R.id.txt_uploadmanager_edit_delete_all).isEnabled());
        assertTrue(manager.findViewById(R.id.txt_uploadmanager_edit_upload_all).isEnabled());
        manager.findViewById(R.id.txt_uploadmanager_edit_selected_all).performClick(); // pressed again: none chosen
        assertFalse(manager.findViewById(R.id.txt_uploadmanager_edit_delete_all).isEnabled());
        manager.findViewById(R.id.txt_uploadmanager_edit_selected_all).performClick();
        return manager;
    }

    @Test
    public void aFailedUploadTappedInTheUploadManagerIsSentAgain() throws Exception {
        Accounts.signedIn(server, "13800000306", "secret");
        UploadManagerActivity manager = managerWithAFailedUpload("Dusk on the pier", "湖畔咖啡");
        manager.findViewById(R.id.layout_right_menu).performClick(); // edit ends
        manager.findViewById(R.id.layout_right_menu).performClick(); // and starts again: nothing chosen yet
        assertFalse(manager.findViewById(R.id.txt_uploadmanager_edit_delete_all).isEnabled());
        manager.findViewById(R.id.layout_right_menu).performClick(); // edit ends
        RecyclerView drafts = (RecyclerView) manager.findViewById(R.id.rv_upload_manager);
        File aside = new File(photo.getPath() + ".away");
        assertTrue(photo.renameTo(aside)); // the first try fails again while the list is open
        drafts.getChildAt(0).findViewById(R.id.btn_item_upload_manager).performClick();
        assertEquals(UploadRequest.Status.STATUS_ERROR, runUpload(app().getNextStartedService()));
        assertTrue(aside.renameTo(photo));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("its upload button is back", drafts.getChildAt(0).findViewById(R.id.btn_item_upload_manager).isShown());
        drafts.getChildAt(0).findViewById(R.id.btn_item_upload_manager).performClick();
        assertEquals(UploadRequest.Status.STATUS_COMPLETED, runUpload(app().getNextStartedService()));
    }

    @Test
    public void aDraftWhoseUploadFailsWhileTheListIsEditedCanBeChosenAgain() throws Exception {
        Accounts.signedIn(server, "13800000307", "secret");
        UploadManagerActivity manager = managerWithAFailedUpload("Wind on the lake", "湖畔咖啡");
        File aside = new File(photo.getPath() + ".away");
        assertTrue(photo.renameTo(aside)); // the next try fails too
        manager.findViewById(R.id.txt_uploadmanager_edit_upload_all).performClick(); // sent again; the edit ends
        manager.findViewById(R.id.layout_right_menu).performClick(); // and starts again while it uploads
        RecyclerView drafts = (RecyclerView) manager.findViewById(R.id.rv_upload_manager);
        ServerRule.idleUntil(() -> drafts.getAdapter().getItemCount() == 1); // an uploading draft can't be chosen
        assertEquals(UploadRequest.Status.STATUS_ERROR, runUpload(app().getNextStartedService()));
        assertTrue(aside.renameTo(photo));
        ServerRule.idleUntil(() -> drafts.getAdapter().getItemCount() == 2); // the failed draft is offered again
        manager.findViewById(R.id.txt_uploadmanager_edit_selected_all).performClick();
        assertTrue(manager.findViewById(R.id.txt_uploadmanager_edit_upload_all).isEnabled());
        SharedPreferencesUtil.getInstance().clearUploads(); // the next test's server numbers its users from the start again
    }

    @Test
    public void aFailedUploadStaysWithItsUserWhileAnotherPublishes() throws Exception {
        User first = Accounts.signedIn(server, "13800000304", "secret");
        managerWithAFailedUpload("Fog over the bridge", "湖畔咖啡");
        PublishBean other = new PublishBean(); // another user's post, sent as the upload manager sends one again
        User second = Accounts.signedIn(server, "13800000305", "secret");
        other.uid = second.uid;
        other.postData = "{\"content\":\"Sun over the bridge\"}";
        other.id = UploadQueue.getInstance().generateId();
        PublishApi.uploadPic(RuntimeEnvironment.getApplication(), other);
        assertEquals(UploadRequest.Status.STATUS_COMPLETED, runUpload(app().getNextStartedService()));
        SharedPreferencesUtil.getInstance().setUser(first);
        UploadManagerActivity manager = Robolectric.buildActivity(UploadManagerActivity.class).setup().get();
        assertEquals(2, ((RecyclerView) manager.findViewById(R.id.rv_upload_manager)).getAdapter().getItemCount());
        other.url = "http://127.0.0.1:1/publish/record"; // his next post, on its way when he signed out and she in, fails
        PublishApi.uploadPic(RuntimeEnvironment.getApplication(), other);
        assertEquals(UploadRequest.Status.STATUS_ERROR, runUpload(app().getNextStartedService()));
        SharedPreferencesUtil.getInstance().setUser(second);
        assertEquals("kept as his draft, though hers has its number", 1, UploadQueue.getInstance().getAllPublishBeans().size());
        SharedPreferencesUtil.getInstance().clearUploads(); // the next test's server numbers its users from the start again
    }

    @Test
    public void aPostStillSendingWhenItsUserLogsOutIsNotInTheNextUsersUploadList() throws Exception {
        User first = Accounts.signedIn(server, "13800000341", "secret");
        UploadManagerActivity drafts = managerWithAFailedUpload("Noon on the dam", null); // her draft, sent again
        User next = Accounts.register(server, "13800000342", "secret");
        drafts.findViewById(R.id.txt_uploadmanager_edit_upload_all).performClick();
        Intent upload = app().getNextStartedService();
        AtomicReference<UploadRequest.Status> end = new AtomicReference<>();
        UploadQueue.StatusListener ended = r -> {
            if (r.getStatus() == UploadRequest.Status.STATUS_COMPLETED || r.getStatus() == UploadRequest.Status.STATUS_ERROR) end.set(r.getStatus());
        };
        UploadQueue.getInstance().addListener(ended);
        synchronized (server.server.backend()) { // a slow network: the post is still on its way
            Robolectric.buildService(UploadPicService.class, upload).create().startCommand(0, 1);
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            setting.findViewById(R.id.button_logout).performClick();
            SharedPreferencesUtil.getInstance().setUser(next); // the next user logs in on the phone
            UploadManagerActivity manager = Robolectric.buildActivity(UploadManagerActivity.class).setup().get();
            assertEquals("only the closing spacer: the last user's post is not theirs", 1,
                    ((RecyclerView) manager.findViewById(R.id.rv_upload_manager)).getAdapter().getItemCount());
        }
        ServerRule.idleUntil(() -> end.get() != null);
        UploadQueue.getInstance().removeListener(ended);
        assertEquals(UploadRequest.Status.STATUS_COMPLETED, end.get());
        SharedPreferencesUtil.getInstance().setUser(first); // she signs in again: the draft she sent is gone, not offered to send twice
        assertTrue(UploadQueue.getInstance().getAllPublishBeans().isEmpty());
    }

    @Test
    public void aFailedUploadDeletedInTheUploadManagerIsGoneThereForGood() throws Exception {
        Accounts.signedIn(server, "13800000303", "secret");
        UploadManagerActivity manager = managerWithAFailedUpload("Rain on the roofs", "湖畔咖啡");
        TextView draft = ((RecyclerView) manager.findViewById(R.id.rv_upload_manager)).getChildAt(0).findViewById(R.id.txt_item_upload_manager_time);
        draft.performClick(); // the draft tapped: no longer chosen, nothing to delete
        assertFalse(draft.isSelected() || manager.findViewById(R.id.txt_uploadmanager_edit_delete_all).isEnabled());
        draft.performClick(); // chosen again
        assertTrue(draft.isSelected() && manager.findViewById(R.id.txt_uploadmanager_edit_delete_all).isEnabled());
        manager.findViewById(R.id.txt_uploadmanager_edit_delete_all).performClick();
        assertEquals(1, ((RecyclerView) manager.findViewById(R.id.rv_upload_manager)).getAdapter().getItemCount()); // the spacer alone

        UploadManagerActivity again = Robolectric.buildActivity(UploadManagerActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rv_upload_manager)).getAdapter().getItemCount());
        assertTrue(UploadQueue.getInstance().getAllPublishBeans().isEmpty());
    }

    @Test
    public void aFailedUploadIsKeptWithItsPicturesInTheirOrder() {
        HashMap<String, File> images = new HashMap<>(); // keyed as the publish path numbers them
        HashMap<String, String> form = new HashMap<>();
        for (int i = 1; i <= 3; i++) {
            images.put("image" + i, new File("/photos/" + i + ".jpg"));
        }
        UploadRequest request = new UploadRequest.UploadRequestBuilder().setFormParams(form).setImages(images).build();
        StringBuilder kept = new StringBuilder();
        for (com.drarinix.zhangtu.upload.PublishBean.PublishImage image : request.toPublishBean().imgs) {
            kept.append(new File(image.imagePath).getName()).append(' ');
        }
        assertEquals("1.jpg 2.jpg 3.jpg ", kept.toString());
    }

    @Test
    public void aRecordMovedToAChosenPlaceOffersNoReviewOfTheSpotItLeft() throws Exception {
        User user = Accounts.signedIn(server, "13800000309", "secret");
        Intent upload = publishThroughTheScreens("Coffee by the water", "湖畔咖啡"); // first placed at 西湖, then moved to a café in Beijing
        assertEquals(UploadRequest.Status.STATUS_COMPLETED, runUpload(upload));
        String body = recordsOnServer(user);
        assertTrue(body, body.contains("\"address\":\"湖畔咖啡\"") && body.contains("\"scenic_id\":\"\""));
        Intent next = app().getNextStartedActivity();
        assertTrue("no review offered for the spot it left",
                next == null || !PublishFinishDialog.class.getName().equals(next.getComponent().getClassName()));
    }
}
