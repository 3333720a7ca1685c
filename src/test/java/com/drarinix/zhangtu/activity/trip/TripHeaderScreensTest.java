package com.drarinix.zhangtu.activity.trip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.testing.Gallery;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The screens the trip page's header opens: QR code (TripQrcodeActivity), description (TripDescActivity), cover (TripUploadCoverActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // the trip's header alone fills a small screen
public class TripHeaderScreensTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static View root(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getWindow().getDecorView();
    }

    /** The trip page, once it shows the trip's name. */
    private static TripRecordListActivity tripPage(String tripId, String name) throws Exception {
        com.drarinix.zhangtu.bean.trip.Trip trip = new com.drarinix.zhangtu.bean.trip.Trip();
        trip.trip_id = tripId;
        TripRecordListActivity page = Robolectric.buildActivity(TripRecordListActivity.class,
                new Intent().putExtra("trip", trip)).setup().get();
        ServerRule.idleUntil(() -> TripUsers.withText(root(page), name) != null);
        return page;
    }

    /** Opens the trip page and presses a row of its header; the intent it starts. */
    private static Intent fromHeader(String tripId, String name, int rowId) throws Exception {
        TripRecordListActivity page = tripPage(tripId, name);
        root(page).findViewById(rowId).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    private static void edit(User user, String tripId, String field, String value) throws Exception {
        ServerRule.Reply reply = new ServerRule.Reply();
        BaseApi.editTrip(user.uid, tripId, field, value, "edit-" + field, reply);
        TripUsers.data(reply.await());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theQrCodeScreenShowsTheTripsCodeAndShares() throws Exception {
        User owner = TripUsers.logIn(server, "13800000701", "Ann");
        String tripId = TripUsers.newTrip(owner, "Coded trip");
        edit(owner, tripId, "start_time", "2030-05-01");
        edit(owner, tripId, "end_time", "2030-05-03");
        TripQrcodeActivity qr = Robolectric.buildActivity(TripQrcodeActivity.class,
                fromHeader(tripId, "Coded trip", R.id.item_trip_details_header_qrcode)).setup().get();
        assertEquals("Coded trip", text(qr, R.id.txt_trip_qrcode_name));
        assertEquals("Ann", text(qr, R.id.txt_trip_qrcode_user_name));
        assertEquals("待出发", text(qr, R.id.txt_trip_qrcode_header_statue));
        TripQrcodeActivity going = Robolectric.buildActivity(TripQrcodeActivity.class, // one with no dates is under way
                fromHeader(TripUsers.newTrip(owner, "Open trip"), "Open trip", R.id.item_trip_details_header_qrcode)).setup().get();
        assertEquals("进行中", text(going, R.id.txt_trip_qrcode_header_statue));
        assertEquals("2030/05/01 3天", text(qr, R.id.txt_trip_qrcode_time));
        assertTrue(qr.trip.qrcode.contains(tripId));
        assertTrue("the code shown", com.drarinix.zhangtu.testing.Screens.picture((com.facebook.drawee.view.SimpleDraweeView) qr.findViewById(R.id.sd_trip_qrcode)).contains(tripId));

        qr.findViewById(R.id.layout_right_menu).performClick();
        Intent share = shadowOf(qr).getNextStartedActivity();
        assertTrue(share.getComponent().getClassName().endsWith("ShareActivity"));
    }

    @Test
    public void theDescriptionShowsTheDatesDaysAndIntroduction() throws Exception {
        User owner = TripUsers.logIn(server, "13800000702", "Ann");
        String tripId = TripUsers.newTrip(owner, "Long trip");
        edit(owner, tripId, "start_time", "2024-05-01");
        edit(owner, tripId, "end_time", "2024-05-03");
        edit(owner, tripId, "introduction", "Three slow days");
        TripDescActivity desc = Robolectric.buildActivity(TripDescActivity.class,
                fromHeader(tripId, "Long trip", R.id.item_trip_details_header_desc)).setup().get();
        assertEquals("Long trip", text(desc, R.id.txt_trip_desc_name));
        assertEquals("Ann", text(desc, R.id.txt_trip_desc_user_name));
        assertEquals("已结束", text(desc, R.id.txt_trip_desc_header_statue)); // its dates are past
        assertEquals("2024/05/01", text(desc, R.id.txt_trip_desc_start_time));
        assertEquals("2024/05/03", text(desc, R.id.txt_trip_desc_end_time));
        assertEquals(desc.getString(R.string.trip_desc_total_days, 3), text(desc, R.id.txt_trip_desc_total_day));
        assertEquals("Three slow days", text(desc, R.id.txt_trip_desc_content));
        desc.findViewById(R.id.layout_right_menu).performClick();
        assertEquals("shared as a trip", 3, shadowOf(desc).getNextStartedActivity().getIntExtra("item_type", 0));
        desc.findViewById(R.id.layout_left_menu).performClick();
        assertTrue(desc.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the name takes its real lines; the hint is drawn
    public void aLongTripNameLeavesTheOwnersAddACoverInTheOpen() throws Exception {
        User owner = TripUsers.logIn(server, "13800000710", "Ann");
        String name = "从西湖出发沿着钱塘江一路向南经过富春江新安江千岛湖再翻过黄山到达徽州古城看白墙黑瓦的村落最后在屯溪老街喝一杯茶";
        TripRecordListActivity page = tripPage(TripUsers.newTrip(owner, name), name);
        View hint = page.findViewById(R.id.txt_cover);
        assertEquals(View.VISIBLE, hint.getVisibility()); // the trip has no cover yet
        assertFalse("the name runs over the hint", Screens.overlap(hint, page.findViewById(R.id.txt_trip_name)));
        assertTrue("the hint reads on the picture in the cover's place", Screens.wordContrast((TextView) hint) >= 3);
    }

    @Test
    public void aPhotoTakenForTheCoverIsUploaded() throws Exception {
        User owner = TripUsers.logIn(server, "13800000703", "Ann");
        String tripId = TripUsers.newTrip(owner, "Bare trip");
        TripUploadCoverActivity cover = coverWithATakenPhoto(tripId);
        int[] reloads = TripUsers.heard("action_reference_trip");
        int[] covers = TripUsers.heard("record_upload_trip_cover_successed");

        cover.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(cover::isFinishing);
        assertEquals("the trip lists reload with the new cover", 1, reloads[0]);
        assertEquals("the trip page takes the new cover", 1, covers[0]);
        String url = TripUsers.tripOnServer(owner.uid, tripId).get("cover").getAsString();
        assertNotNull(url);
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                got.write(buffer, 0, n);
            }
            assertArrayEquals(Files.readAllBytes(taken.toPath()), got.toByteArray());
        }
    }

    @Test
    public void aCoverTheServerRefusesLeavesTheScreenOpen() throws Exception {
        User owner = TripUsers.logIn(server, "13800000704", "Ann");
        String tripId = TripUsers.newTrip(owner, "Short-lived trip");
        TripUploadCoverActivity cover = coverWithATakenPhoto(tripId);
        ServerRule.Reply gone = new ServerRule.Reply();
        TripApi.disband(tripId, owner.uid, "disband", gone); // trip/setCover now answers 足迹不存在
        TripUsers.data(gone.await());

        cover.findViewById(R.id.layout_right_menu).performClick();
        assertTrue("the cover is sent, not met by a prompt", cover.progressDialog.isShowing());
        ServerRule.idleUntil(() -> cover.isFinishing() || !cover.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(cover.isFinishing());
        server.server.stop(); // sent again out of the server's reach: it says so and its spinner stops
        cover.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(() -> cover.getString(R.string.str_net_failed).equals(TripUsers.lastToast()));
        assertFalse(cover.progressDialog.isShowing());
    }

    private File taken;

    /** The cover screen of tripId after the camera took a photo for it. */
    private TripUploadCoverActivity coverWithATakenPhoto(String tripId) throws Exception {
        TripUploadCoverActivity cover = Robolectric.buildActivity(TripUploadCoverActivity.class,
                new Intent().putExtra("trip_id", tripId)).setup().get();
        ServerRule.idleUntil(() -> cover.photoAdapter.getItems() != null); // the gallery is listed before the camera is opened
        RecyclerView photos = cover.findViewById(R.id.recyclerView_photo);
        root(cover);
        cover.findViewById(R.id.layout_right_menu).performClick(); // nothing chosen yet: a prompt, no upload
        assertEquals(cover.getString(R.string.no_selected_photo), TripUsers.lastToast());
        photos.getChildAt(0).performClick();

        // the camera writes its photo where it was asked to
        ShadowActivity.IntentForResult camera = shadowOf(cover).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        taken = new File(output.getPath());
        Files.write(taken.toPath(), jpeg.toByteArray());
        Gallery.added = null;
        Gallery.install(taken, 0, 0);
        shadowOf(cover).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ServerRule.idleUntil(() -> Gallery.added != null); // tagged with its time and entered in the gallery

        return cover;
    }

    @Test
    public void aCoverShotIsChosenWhenTheScreenWasMadeAgainWhileTheCameraWasOpen() throws Exception {
        TripUsers.logIn(server, "13800000706", "Ann");
        org.robolectric.android.controller.ActivityController<TripUploadCoverActivity> screen = Robolectric.buildActivity(
                TripUploadCoverActivity.class, new Intent().putExtra("trip_id", "1")).setup();
        root(screen.get());
        ((RecyclerView) screen.get().findViewById(R.id.recyclerView_photo)).getChildAt(0).performClick(); // the camera
        ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        TripUploadCoverActivity cover = screen.recreate().get(); // the app was restored while the camera was in front
        shadowOf(cover).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(shot.getPath(), cover.photoAdapter.getSelectedPhoto().data);
    }

    @Test
    public void aCoverShotIsListedOnceAndStaysChosenOnceTheGalleryListsIt() throws Exception {
        TripUsers.logIn(server, "13800000705", "Ann");
        File before = File.createTempFile("before", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", before);
        Gallery.install(before, 0, 0); // the phone already holds a photo
        TripUploadCoverActivity cover = Robolectric.buildActivity(TripUploadCoverActivity.class,
                new Intent().putExtra("trip_id", "1")).setup().get();
        RecyclerView photos = cover.findViewById(R.id.recyclerView_photo);
        ServerRule.idleUntil(() -> cover.photoAdapter.getItems() != null && cover.photoAdapter.getItems().size() == 1);
        root(cover);
        photos.getChildAt(0).performClick(); // the camera
        ShadowActivity.IntentForResult camera = shadowOf(cover).getNextStartedActivityForResult();
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", shot); // the camera's part
        Gallery.added = null;
        shadowOf(cover).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ServerRule.idleUntil(() -> Gallery.added != null);

        Gallery.install(shot, 0, 0); // the gallery now lists the shot and tells its watchers, as MediaStore does after an insert
        ServerRule.idleUntil(() -> cover.photoAdapter.getItems().size() != 2); // the list is loaded again
        int listed = 0;
        for (com.drarinix.zhangtu.bean.Photo p : cover.photoAdapter.getItems()) {
            listed += p.data.equals(shot.getPath()) ? 1 : 0;
        }
        assertEquals("the shot is listed once", 1, listed);
        assertTrue(cover.photoAdapter.getSelectedPhoto().isSelected); // and shown chosen
        assertEquals(View.VISIBLE, photos.findViewHolderForAdapterPosition(cover.photoAdapter.getSelectedPosition()).itemView.findViewById(R.id.img_select).getVisibility());
        assertEquals(shot.getPath(), cover.photoAdapter.getSelectedPhoto().data);
    }
}
