package com.drarinix.zhangtu.fragment.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.ExifInterface;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.BrowserActivity;
import com.drarinix.zhangtu.activity.GalleryActivity;
import com.drarinix.zhangtu.activity.LocationSelectActivity;
import com.drarinix.zhangtu.activity.MainActivity;
import com.drarinix.zhangtu.activity.PublishActivity;
import com.drarinix.zhangtu.activity.PublishRecordTest;
import com.drarinix.zhangtu.activity.RecordDetailActivity;
import com.drarinix.zhangtu.activity.WebPagesTest;
import com.drarinix.zhangtu.activity.trip.TripNewActivity;
import com.drarinix.zhangtu.activity.trip.TripRecordListActivity;
import com.drarinix.zhangtu.adapter.PhotoPickerAdapter;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.PicUri;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.location.LocationHelper;
import com.baidu.location.LocationClient;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.ExploreApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.Gallery;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.upload.UploadPicService;
import com.drarinix.zhangtu.upload.UploadQueue;
import com.drarinix.zhangtu.upload.UploadRequest;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/** The publish steps, started from the main screen, a spot's gallery or a trip's menu: a camera photo kept in the gallery, the place (first fix, a later photo's own place, or the device's address without the server), a trip picked or created from the trip list, the main add button while uploading, the drafts bar, and an own record edited. */
@RunWith(RobolectricTestRunner.class)
public class PublishStepsTest {

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static File photo;

    private static String tripOf(String uid, String name) throws Exception {
        String body = SocialData.call(r -> BaseApi.addTrip(uid, "{\"trip_name\":\"" + name + "\",\"join_check\":\"0\"}", "addtrip", r));
        return new Gson().fromJson(body, JsonObject.class).getAsJsonObject("data").get("trip_id").getAsString();
    }

    private static String recordOnServer(String id) throws Exception {
        return SocialData.call(r -> ExploreApi.getRecordInfo(id, "info", r));
    }

    /** The own record's detail, once it shows its text, then Edit from its more menu. */
    private static PublishActivity editFromDetail(String id, String shown) throws Exception {
        return editorFromDetail(id, shown).get();
    }

    private static ActivityController<PublishActivity> editorFromDetail(String id, String shown) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", id);
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(detail), shown) != null);
        detail.findViewById(R.id.imageView_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_edit).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(PublishActivity.class, edit).setup();
    }

    /** The gallery's photo tapped in the picker that the edited record's picture grid opened. */
    private static void pickTheGallerysPhoto(PublishActivity edit) throws Exception {
        RecyclerView grid = (RecyclerView) edit.findViewById(R.id.recycler);
        ServerRule.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.simple_draweeview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gallery's photo picked on the publish screen, then the comment step. */
    private PublishActivity toCommentStep(PublishActivity publish) throws Exception {
        RecyclerView grid = (RecyclerView) publish.findViewById(R.id.recycler);
        ServerRule.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        publish.findViewById(R.id.layout_right_menu).performClick(); // nothing picked yet
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.simple_draweeview).performClick();
        assertTrue("Next can be tapped once a photo is picked", publish.findViewById(R.id.layout_right_menu).isEnabled());
        publish.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(() -> publish.findViewById(R.id.txt_comment_location) != null);
        return publish;
    }

    @Before
    public void gallery() throws Exception {
        photo = tmp.newFile("street.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Gallery.install(photo, 0, 0);
    }

    @Test
    public void aPhotoAddedWithItsPlacePlacesTheRecordWhereItWasTaken() throws Exception {
        PublishActivity publish = aPhotoAddedOnTheCommentStep("lake.jpg", 30.2460, 120.1450); // taken by the lake in Hangzhou
        TextView where = (TextView) publish.findViewById(R.id.txt_comment_location);
        ServerRule.idleUntil(() -> where.getText().toString().startsWith("浙江省杭州市"));
        assertEquals(2, publish.getDataBuilder().getImages().size());
        String body = publishAndList(publish, SharedPreferencesUtil.getInstance().getUser());
        assertTrue(body, body.matches("(?s).*\"pic_width\":64.*\"pic_width\":40.*")); // sent in the order picked: the street, then the lake
    }

    @Test
    public void aPhotoAddedThatWasTakenWithoutAFixKeepsThePhonesPlace() throws Exception {
        // as the app's cameras store a shot taken with no fix
        PublishActivity publish = aPhotoAddedOnTheCommentStep("indoors.jpg", Double.MIN_VALUE, Double.MIN_VALUE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, publish.getDataBuilder().getImages().size());
        assertEquals("not moved to 0°N 0°E", "故宫", ((TextView) publish.findViewById(R.id.txt_comment_location)).getText().toString());
    }

    /** On the comment step, showing the phone's fix, a gallery photo taken at lat/lng is added through the add tile. */
    private PublishActivity aPhotoAddedOnTheCommentStep(String name, double lat, double lng) throws Exception {
        Accounts.signedIn(server, "13800000509", "secret");
        PublishActivity publish = toCommentStep(Robolectric.buildActivity(PublishActivity.class).setup().get());
        TextView where = (TextView) publish.findViewById(R.id.txt_comment_location);
        ServerRule.idleUntil(() -> "故宫".equals(where.getText().toString())); // the phone's fix, in Beijing

        File shot = tmp.newFile(name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", shot); // told apart from the first by its size
        Gallery.install(shot, lat, lng);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the step shows its pictures
        GridView pics = (GridView) publish.findViewById(R.id.gridlayout_pics);
        pics.getAdapter().getView(1, null, pics).performClick(); // the add tile after the first picture
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> steps = publish.getSupportFragmentManager().getFragments();
        RecyclerView grid = (RecyclerView) steps.get(steps.size() - 1).getView().findViewById(R.id.recycler);
        PhotoPickerAdapter shown = (PhotoPickerAdapter) grid.getAdapter();
        ServerRule.idleUntil(() -> shown.getPhotos() != null && shown.getPhotos().get(0).path.equals(shot.getPath())); // the gallery's new photo
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.simple_draweeview).performClick();
        return publish;
    }

    @Test
    public void aGuestsNextOnTheCommentStepOpensTheLogin() throws Exception {
        com.drarinix.zhangtu.utils.SharedPreferencesUtil.getInstance().clearUserJson(); // no one signed in
        PublishActivity publish = toCommentStep(Robolectric.buildActivity(PublishActivity.class).setup().get());
        publish.findViewById(R.id.img_add_or_del_trip).performClick(); // the trip's add button sends a guest to the login too
        Intent login = shadowOf(publish).getNextStartedActivity();
        assertEquals(com.drarinix.zhangtu.activity.person.LoginActivity.class.getName(), login == null ? null : login.getComponent().getClassName());
        publish.findViewById(R.id.layout_right_menu).performClick();
        Intent next = shadowOf(publish).getNextStartedActivity();
        assertEquals(com.drarinix.zhangtu.activity.person.LoginActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        String lakeside = tripOf(Accounts.signedIn(server, "13800000538", "secret").uid, "Lakeside"); // logged in there, the trip last used is offered
        com.drarinix.zhangtu.utils.SharedPreferencesUtil.getInstance().setTripId(lakeside);
        com.drarinix.zhangtu.AppContext.sendLoginSuccess(publish);
        ServerRule.idleUntil(() -> ((TextView) publish.findViewById(R.id.txt_publish_trip)).getText().toString().contains("Lakeside"));
    }

    @Test
    public void aPickedPictureShowsWholeInsideItsCellOnTheCommentStep() throws Exception {
        PublishActivity publish = toCommentStep(Robolectric.buildActivity(PublishActivity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the step shows its picture and the add tile
        GridView pics = (GridView) publish.findViewById(R.id.gridlayout_pics);
        View cell = pics.getChildAt(0);
        int room = cell.getWidth() - cell.getPaddingLeft() - cell.getPaddingRight();
        assertEquals("not cut off at the cell's edge", room, cell.findViewById(R.id.sd_editpic).getWidth());
    }

    /** Opens the comment step's list of the user's two trips. */
    private static RecyclerView openTripList(PublishActivity publish) throws Exception {
        publish.findViewById(R.id.img_changed_trip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView trips = (RecyclerView) publish.findViewById(R.id.recyclerview_publish_trip_list);
        ServerRule.idleUntil(() -> trips.getAdapter().getItemCount() == 2);
        trips.measure(0, 0);
        trips.layout(0, 0, 1080, 1920);
        return trips;
    }

    /** Publishes from the comment step and returns the publisher's records as the server lists them. */
    private static String publishAndList(PublishActivity publish, User me) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the step shows its pictures
        publish.findViewById(R.id.layout_right_menu).performClick();
        assertTrue(publish.isFinishing());
        assertEquals(UploadRequest.Status.STATUS_COMPLETED, PublishRecordTest.runUpload(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()));
        return SocialData.call(r -> com.drarinix.zhangtu.mode.UserApi.getRecord(me.uid, 1, "records", r));
    }

    @Test
    public void aRecordStartedFromAPagesActivityIsSentForThatActivity() throws Exception {
        User me = Accounts.signedIn(server, "13800000509", "secret");
        BrowserActivity page = WebPagesTest.browserAt(BaseApi.apiBaseUrl + "page/activity/1");
        WebPagesTest.script(page).publishRecordActivity("{\"activity_sn\":\"night\",\"activity_name\":\"西湖夜游\"}"); // as the page's script calls it
        PublishActivity publish = toCommentStep(Screens.open(page, PublishActivity.class));
        assertTrue(Screens.withText(Screens.root(publish), "西湖夜游") != null);
        String body = publishAndList(publish, me);
        assertTrue(body, body.contains("\"activity_sn\":\"night\",\"activity_name\":\"西湖夜游\"")); // named as the square lists it
    }

    @Test
    public void aRecordStartedFromASpotsGalleryIsPlacedAtThatSpotAndOffersItsReview() throws Exception {
        User me = Accounts.signedIn(server, "13800000507", "secret");
        Scenic lake = new Scenic();
        lake.scenic_id = "101";
        lake.scenic_name = "西湖";
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra(":scenic", lake)).setup().get();
        PageRecyclerView pictures = (PageRecyclerView) gallery.findViewById(R.id.pageRecyclerView);
        ServerRule.idleUntil(() -> pictures.getState() == PageState.Empty); // no pictures at the spot yet
        gallery.findViewById(R.id.layout_right_menu).performClick();
        PublishActivity publish = toCommentStep(Screens.open(gallery, PublishActivity.class));
        TextView where = (TextView) publish.findViewById(R.id.txt_comment_location);
        ServerRule.idleUntil(() -> "西湖".equals(where.getText().toString()));
        assertFalse(publish.findViewById(R.id.comment_location).isEnabled()); // the spot's place stays

        String body = publishAndList(publish, me);
        assertTrue(body, body.contains("\"scenic_id\":\"101\""));
        Intent finished = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // and offers to review that spot
        assertEquals(com.drarinix.zhangtu.view.PublishFinishDialog.class.getName(), finished.getComponent().getClassName());
        assertEquals("101", finished.getStringExtra("scenic_id"));
        assertEquals("西湖", finished.getStringExtra("scenic_name"));
    }

    /** The trip's page, opened by its member once its menu offers all five items. */
    private static TripRecordListActivity tripPage(String tripId) throws Exception {
        Trip opened = new Trip();
        opened.trip_id = tripId;
        TripRecordListActivity page = Robolectric.buildActivity(TripRecordListActivity.class,
                new Intent().putExtra("trip", opened)).setup().get();
        ViewGroup menu = (ViewGroup) page.findViewById(R.id.float_menu);
        ServerRule.idleUntil(() -> menu.getChildCount() == 5); // share, like, favourite and, for a member, add a record
        return page;
    }

    @Test
    public void aRecordStartedFromATripsMenuGoesIntoThatTrip() throws Exception {
        User me = Accounts.signedIn(server, "13800000508", "secret");
        String trip = tripOf(me.uid, "Island hopping");
        TripRecordListActivity page = tripPage(trip);
        ViewGroup menu = (ViewGroup) page.findViewById(R.id.float_menu);
        assertEquals(((View) menu.getParent()).getHeight(), menu.getBottom()); // in the page's bottom corner
        assertTrue("add a record sits left of the button", menu.getChildAt(4).getRight() <= menu.getChildAt(0).getLeft());
        tripOf(me.uid, "Lake walk"); // another trip of the same player
        menu.getChildAt(4).performClick();
        ActivityController<PublishActivity> turned;
        synchronized (server.server.backend()) { // turned on the photo step while its trip list is on its way
            turned = Robolectric.buildActivity(PublishActivity.class, shadowOf(page).getNextStartedActivity()).setup().recreate();
        }
        PublishActivity publish = toCommentStep(turned.get());
        TextView chosen = (TextView) publish.findViewById(R.id.txt_publish_trip);
        ServerRule.idleUntil(() -> chosen.getText().toString().contains("Island hopping"));

        String body = publishAndList(publish, me);
        assertTrue(body, body.contains("\"trip_id\":\"" + trip + "\""));
    }

    @Test
    public void aTripPickedInsteadOfTheTripsOwnStaysWhenThePhoneTurns() throws Exception {
        User me = Accounts.signedIn(server, "13800000525", "secret");
        String trip = tripOf(me.uid, "Island hopping");
        String lake = tripOf(me.uid, "Lake walk");
        TripRecordListActivity page = tripPage(trip);
        ((ViewGroup) page.findViewById(R.id.float_menu)).getChildAt(4).performClick(); // add a record to this trip
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        PublishActivity publish = toCommentStep(controller.get());
        ServerRule.idleUntil(() -> ((TextView) publish.findViewById(R.id.txt_publish_trip)).getText().toString().contains("Island hopping"));
        Screens.row(openTripList(publish), "Lake walk").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list closes after a moment

        PublishActivity turned = controller.recreate().get(); // back on the step, the phone turned
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("行程：Lake walk", ((TextView) turned.findViewById(R.id.txt_publish_trip)).getText().toString());
        String body = publishAndList(turned, me);
        assertTrue(body, body.contains("\"trip_id\":\"" + lake + "\""));
    }

    @Test
    public void aTripPickedFromTheListGoesWithTheRecordPlacedByTheFirstFix() throws Exception {
        User me = Accounts.signedIn(server, "13800000501", "secret");
        tripOf(me.uid, "Spring walk");
        String autumn = tripOf(me.uid, "Autumn hike");
        Field fix = LocationHelper.class.getDeclaredField("lastLocation");
        fix.setAccessible(true);
        fix.set(null, null); // the phone has no fix yet

        // The photo is picked and the comment step opened before the screen is resumed, so before any fix.
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class);
        PublishActivity publish;
        synchronized (server.server.backend()) { // the trip list is slow: the fix's address is in before it
            publish = toCommentStep(controller.create().start().postCreate(null).get());
            controller.resume().visible(); // the first fix comes in the centre of Beijing
            PublishCommentFragment comment = (PublishCommentFragment) publish.getSupportFragmentManager().findFragmentById(android.R.id.content);
            ServerRule.idleUntil(() -> comment.regeoFinished);
        }
        TextView where = (TextView) publish.findViewById(R.id.txt_comment_location);
        ServerRule.idleUntil(() -> "故宫".equals(where.getText().toString()));

        TextView trip = (TextView) publish.findViewById(R.id.txt_publish_trip);
        ServerRule.idleUntil(() -> trip.getText().toString().contains("Spring walk") || trip.getText().toString().contains("Autumn hike"));
        RecyclerView trips = openTripList(publish);
        Screens.row(trips, "Autumn hike").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list closes after a moment
        assertNull(publish.findViewById(R.id.recyclerview_publish_trip_list));
        assertEquals("行程：Autumn hike", trip.getText().toString());

        publish.findViewById(R.id.layout_right_menu).performClick();
        assertTrue(publish.isFinishing());
        AtomicInteger reloads = new AtomicInteger();
        IntentFilter reloaded = new IntentFilter("action_reference_trip");
        reloaded.addAction("record__send_success_reference_live_trip_list"); // the trip's page
        LocalBroadcastManager.getInstance(publish).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloads.incrementAndGet();
            }
        }, reloaded);
        assertEquals(UploadRequest.Status.STATUS_COMPLETED, PublishRecordTest.runUpload(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()));
        String body = SocialData.call(r -> com.drarinix.zhangtu.mode.UserApi.getRecord(me.uid, 1, "records", r));
        assertTrue(body, body.contains("\"trip_id\":\"" + autumn + "\"") && body.contains("\"scenic_id\":\"201\""));
        assertEquals("the trip lists and the trip's page reload with the record", 2, reloads.get());
    }

    @Test
    public void aPlacePickedBeforeThePhonesFirstFixIsTheOneSent() throws Exception {
        User me = Accounts.signedIn(server, "13800000511", "secret");
        Field fix = LocationHelper.class.getDeclaredField("lastLocation");
        fix.setAccessible(true);
        fix.set(null, null); // the phone has no fix yet
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class).create().start().postCreate(null);
        PublishActivity publish = toCommentStep(controller.get());
        publish.findViewById(R.id.comment_location).performClick(); // the place picker, which locates for itself
        Intent open = shadowOf(publish).getNextStartedActivityForResult().intent;
        LocationHelper.getInstance().start(RuntimeEnvironment.getApplication());
        LocationSelectActivity picker = pickByName(open, "断桥");
        shadowOf(publish).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        controller.resume().visible(); // back on the step, the first fix comes in the centre of Beijing
        ServerRule.idleUntil(() -> publish.getLocation() != null);
        assertEquals("断桥", ((TextView) publish.findViewById(R.id.txt_comment_location)).getText().toString());
        publish.findViewById(R.id.comment_location).performClick(); // the picker opens again on the place picked
        assertEquals("断桥", ((CngLocation) shadowOf(publish).getNextStartedActivityForResult().intent.getParcelableExtra("location")).poiName);
        String body = publishAndList(publish, me);
        assertTrue(body, body.contains("\"address\":\"断桥\"")); // not the fix's own address
    }

    /** On a new post's comment step, showing 故宫 near the phone, picks 断桥 in the place picker; gives the picker's intent and the result it sends, still to be handed to the step. */
    private static Intent[] bridgePicked(PublishActivity publish) throws Exception {
        ServerRule.idleUntil(() -> "故宫".equals(((TextView) publish.findViewById(R.id.txt_comment_location)).getText().toString()));
        publish.findViewById(R.id.comment_location).performClick();
        Intent open = shadowOf(publish).getNextStartedActivityForResult().intent;
        LocationSelectActivity picker = pickByName(open, "断桥");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return new Intent[]{open, shadowOf(picker).getResultIntent()};
    }

    @Test
    public void aPlacePickedWhileTheStepWasMadeAgainIsTheOneShownAndSent() throws Exception {
        User me = Accounts.signedIn(server, "13800000513", "secret");
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class).setup();
        PublishActivity publish = toCommentStep(controller.get());
        Intent[] picked = bridgePicked(publish);

        Bundle state = new Bundle(); // the phone turned while the picker was in front
        controller.saveInstanceState(state).pause().stop().destroy();
        ActivityController<PublishActivity> again = Robolectric.buildActivity(PublishActivity.class, publish.getIntent());
        PublishActivity turned = again.create(state).start().restoreInstanceState(state).postCreate(state).get();
        shadowOf(turned).receiveResult(picked[0], Activity.RESULT_OK, picked[1]); // before onResume, as on a phone
        again.resume().visible();
        bridgeShownAndSent(turned, me);
    }

    @Test
    public void aPlacePickedAndThenThePhoneTurnedIsTheOneShownAndSent() throws Exception {
        User me = Accounts.signedIn(server, "13800000516", "secret");
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class).setup();
        PublishActivity publish = toCommentStep(controller.get());
        Intent[] picked = bridgePicked(publish);
        shadowOf(publish).receiveResult(picked[0], Activity.RESULT_OK, picked[1]);

        PublishActivity turned = controller.recreate().get(); // back on the step, the phone turned
        bridgeShownAndSent(turned, me);
    }

    /** The rebuilt step, once its own fix and spot lookup are in, shows 断桥 and sends it, not 故宫's spot. */
    private static void bridgeShownAndSent(PublishActivity turned, User me) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("断桥", ((TextView) turned.findViewById(R.id.txt_comment_location)).getText().toString());
        String body = publishAndList(turned, me);
        assertTrue(body, body.contains("\"address\":\"断桥\"") && body.contains("\"scenic_id\":\"\""));
    }

    @Test
    public void aPlacePickedWhileEditingAndThenThePhoneTurnedIsTheOneShownAndSaved() throws Exception {
        User me = Accounts.signedIn(server, "13800000517", "secret");
        String id = server.server.backend().addRecord(me.uid, "{\"content\":\"Boats on the lake\",\"latitude\":\"30.246\",\"longitude\":\"120.145\",\"address\":\"Lakeside\"}");
        ActivityController<PublishActivity> controller = editorFromDetail(id, "Boats on the lake");
        controller.get().findViewById(R.id.comment_location).performClick();
        Intent open = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        LocationSelectActivity picker = pickByName(open, "断桥");
        shadowOf(controller.get()).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        PublishActivity turned = controller.recreate().get(); // back on the step, the phone turned
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("断桥", ((TextView) turned.findViewById(R.id.txt_comment_location)).getText().toString());
        ((EditText) turned.findViewById(R.id.edit_comment)).setText("Boats at dusk"); // so the save sends something either way
        turned.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(turned::isFinishing);
        String body = recordOnServer(id);
        assertTrue(body, body.contains("Boats at dusk") && body.contains("断桥") && !body.contains("Lakeside"));
    }

    @Test
    public void aTripPickedWhileEditingAndThenThePhoneTurnedIsTheOneShownAndSaved() throws Exception {
        User me = Accounts.signedIn(server, "13800000544", "secret");
        String walk = tripOf(me.uid, "Spring walk");
        tripOf(me.uid, "Autumn hike");
        String id = server.server.backend().addRecord(me.uid, "{\"content\":\"Boats on the lake\",\"trip_id\":\"" + walk + "\"}");
        ActivityController<PublishActivity> controller = editorFromDetail(id, "Boats on the lake");
        ServerRule.idleUntil(() -> ((TextView) controller.get().findViewById(R.id.txt_publish_trip)).getText().toString().contains("Spring walk"));
        Screens.row(openTripList(controller.get()), "Autumn hike").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list closes after a moment

        PublishActivity turned = controller.recreate().get(); // back on the step, the phone turned
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("行程：Autumn hike", ((TextView) turned.findViewById(R.id.txt_publish_trip)).getText().toString());
        turned.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(turned::isFinishing);
        String body = recordOnServer(id);
        assertTrue(body, body.contains("Autumn hike") && !body.contains("Spring walk"));
    }

    @Test
    public void aCommentStepMadeAgainInANewProcessKeepsItsPlace() throws Exception {
        User me = Accounts.signedIn(server, "13800000514", "secret");
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class).setup();
        PublishActivity publish = toCommentStep(controller.get());
        ServerRule.idleUntil(() -> "故宫".equals(((TextView) publish.findViewById(R.id.txt_comment_location)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PublishActivity back = Screens.inNewProcess(controller).resume().visible().get(); // no fix yet in the new process
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // its fixes come
        TextView where = (TextView) back.findViewById(R.id.txt_comment_location);
        ServerRule.idleUntil(() -> where.length() > 0); // and the spot lookup's reply
        assertEquals("故宫", where.getText().toString());
        String body = publishAndList(back, me);
        assertTrue(body, body.contains("\"address\":\"故宫\"") && body.contains("\"scenic_id\":\"201\""));
    }

    /** Opens the place picker that open starts, searches name and taps its row. */
    private static LocationSelectActivity pickByName(Intent open, String name) throws Exception {
        LocationSelectActivity picker = Robolectric.buildActivity(LocationSelectActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        EditText search = (EditText) picker.findViewById(R.id.edit_search);
        search.setText(name);
        Screens.pressKeyboardAction(search);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView places = (RecyclerView) picker.findViewById(R.id.location_select_recyclerview);
        places.measure(0, 0);
        places.layout(0, 0, 480, 4000);
        Screens.row(places, name).performClick();
        return picker;
    }

    @Test
    public void aPlaceAddedFromThePickerIsTheOneTheRecordIsSentAt() throws Exception {
        User me = Accounts.signedIn(server, "13800000514", "secret");
        PublishActivity publish = toCommentStep(Robolectric.buildActivity(PublishActivity.class).setup().get());
        ServerRule.idleUntil(() -> "故宫".equals(((TextView) publish.findViewById(R.id.txt_comment_location)).getText().toString()));
        publish.findViewById(R.id.comment_location).performClick();
        Intent open = shadowOf(publish).getNextStartedActivityForResult().intent;
        LocationSelectActivity picker = Robolectric.buildActivity(LocationSelectActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView places = (RecyclerView) picker.findViewById(R.id.location_select_recyclerview);
        places.findViewHolderForAdapterPosition(0).itemView.performLongClick(); // add a new place here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View form = picker.getSupportFragmentManager().findFragmentByTag(AddNewLocationFragment.class.getName()).getView();
        ((EditText) form.findViewById(R.id.edit_name)).setText("湖边小店");
        form.findViewById(R.id.txt_type_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        types.performItemClick(types.getAdapter().getView(3, null, types), 3, types.getAdapter().getItemId(3));
        form.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(picker::isFinishing);
        String poiId = shadowOf(picker).getResultIntent().getStringExtra("poi_id");
        shadowOf(publish).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("湖边小店", ((TextView) publish.findViewById(R.id.txt_comment_location)).getText().toString());
        String body = publishAndList(publish, me);
        assertTrue(body, body.contains("\"poi_id\":\"" + poiId + "\"") && body.contains("\"address\":\"湖边小店\""));
    }

    @Test
    public void aTripTappedAndLeftAtOnceLeavesTheShownTrip() throws Exception {
        User me = Accounts.signedIn(server, "13800000512", "secret");
        tripOf(me.uid, "Spring walk");
        tripOf(me.uid, "Autumn hike");
        PublishActivity publish = toCommentStep(Robolectric.buildActivity(PublishActivity.class).setup().get());
        TextView trip = (TextView) publish.findViewById(R.id.txt_publish_trip);
        ServerRule.idleUntil(() -> trip.getText().toString().contains("Spring walk") || trip.getText().toString().contains("Autumn hike"));
        String shown = trip.getText().toString();
        RecyclerView trips = openTripList(publish);
        assertEquals("the shown trip is marked", View.VISIBLE, Screens.inRow(trips, shown.contains("Spring walk") ? "Spring walk" : "Autumn hike", R.id.img_item_publish_trip_list_select).getVisibility());
        Screens.row(trips, shown.contains("Spring walk") ? "Autumn hike" : "Spring walk").performClick();
        publish.onBackPressed(); // left at once, before the list closes itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, trip.getText().toString());
        assertFalse(publish.isFinishing());

        String other = shown.contains("Spring walk") ? "Autumn hike" : "Spring walk";
        RecyclerView again = openTripList(publish);
        assertEquals("the trip tapped and left is not marked", View.INVISIBLE, Screens.inRow(again, other, R.id.img_item_publish_trip_list_select).getVisibility());
        Screens.row(again, shown.contains("Spring walk") ? "Spring walk" : "Autumn hike").performClick(); // a mind changed at once:
        Screens.row(again, other).performClick(); // the trip picked last is marked and left to close
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PublishActivity next = toCommentStep(Robolectric.buildActivity(PublishActivity.class).setup().get()); // the next record starts with it
        ServerRule.idleUntil(() -> ((TextView) next.findViewById(R.id.txt_publish_trip)).getText().toString().contains(other));
    }

    @Test
    public void anOwnRecordEditedFromItsDetailLeavesItsTripWithTheNewText() throws Exception {
        User me = Accounts.signedIn(server, "13800000502", "secret");
        String walk = tripOf(me.uid, "Spring walk");
        String id = server.server.backend().addRecord(me.uid, "{\"content\":\"Boats on the lake\",\"trip_id\":\"" + walk
                + "\",\"latitude\":\"30.246\",\"longitude\":\"120.145\",\"address\":\"Broken Bridge\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the personal tab, open behind
        main.findViewById(R.id.menuView_personal).performClick();
        ServerRule.idleUntil(() -> Screens.withText(main.findViewById(R.id.scrollContainer), "Boats on the lake") != null);

        PublishActivity edit = editFromDetail(id, "Boats on the lake");
        EditText text = (EditText) edit.findViewById(R.id.edit_comment);
        assertEquals("Boats on the lake", text.getText().toString());
        assertEquals("483", ((TextView) edit.findViewById(R.id.txt_max_input)).getText().toString()); // characters left of 500
        TextView trip = (TextView) edit.findViewById(R.id.txt_publish_trip);
        ServerRule.idleUntil(() -> trip.getText().toString().contains("Spring walk"));

        text.setText("Boats at dusk");
        edit.findViewById(R.id.img_add_or_del_trip).performClick(); // the record leaves its trip
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(edit::isFinishing);
        assertEquals("修改成功", Accounts.lastToast());
        String body = recordOnServer(id);
        assertTrue(body, body.contains("Boats at dusk") && body.contains("Broken Bridge") && !body.contains("Spring walk"));
        ServerRule.idleUntil(() -> Screens.withText(main.findViewById(R.id.scrollContainer), "Boats at dusk") != null); // shown there too
    }

    @Test
    public void anActivityTakenOffAnOwnRecordWhileEditingLeavesIt() throws Exception {
        User me = Accounts.signedIn(server, "13800000510", "secret");
        String id = server.server.backend().addRecord(me.uid, "{\"content\":\"Lanterns on the lake\",\"activity_sn\":\"night\"}");
        PublishActivity edit = editFromDetail(id, "Lanterns on the lake");
        edit.findViewById(R.id.img_publish_comment_del_activity).performClick();
        edit.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(edit::isFinishing);
        String body = recordOnServer(id);
        assertFalse(body, body.contains("西湖夜游"));
    }

    @Test
    public void aPictureRemovedWhileEditingIsDroppedOnTheServerButTheLastOneStays() throws Exception {
        User me = Accounts.signedIn(server, "13800000505", "secret");
        String id = SocialData.recordWithTwoPictures(server, me.uid, "Two views");
        String before = recordOnServer(id);

        PublishActivity edit = editFromDetail(id, "Two views");
        GridView pictures = (GridView) edit.findViewById(R.id.gridlayout_pics);
        ServerRule.idleUntil(() -> pictures.getAdapter().getCount() == 3); // two pictures and the add tile
        Object untapped = pictures.getAdapter().getItem(0);
        for (int tapped : new int[]{1, 0}) { // the second tap would leave no picture: refused
            pictures.measure(0, 0);
            pictures.layout(0, 0, 1080, 400);
            pictures.getChildAt(tapped).findViewById(R.id.img_del_editpic).performClick();
            assertEquals(2, pictures.getAdapter().getCount());
        }
        assertEquals("请至少添加一张图片", Accounts.lastToast());
        assertSame("the picture not tapped stays", untapped, pictures.getAdapter().getItem(0));

        edit.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(edit::isFinishing);
        String after = recordOnServer(id);
        assertEquals(before, 2, count(before, "\"pic_id\""));
        assertEquals(after, 1, count(after, "\"pic_id\""));
    }

    @Test
    public void aPhotoAddedWhileEditingATextOnlyRecordIsSentWithIt() throws Exception {
        User me = Accounts.signedIn(server, "13800000508", "secret");
        String id = server.server.backend().addRecord(me.uid, "{\"content\":\"Just words\"}"); // written elsewhere, no picture
        PublishActivity edit = editFromDetail(id, "Just words");
        GridView pictures = (GridView) edit.findViewById(R.id.gridlayout_pics);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 400);
        pictures.getChildAt(0).performClick(); // the add tile
        shadowOf(Looper.getMainLooper()).idle();
        Object picker = edit.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PublishPhotoFragment).findFirst().get();
        pickTheGallerysPhoto(edit);
        assertEquals(2, pictures.getAdapter().getCount()); // the photo and the add tile
        java.lang.reflect.Field listeners = UploadQueue.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse("the closed picker no longer hears the uploads",
                ((java.util.List<?>) listeners.get(UploadQueue.getInstance())).contains(picker));
        edit.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(edit::isFinishing);
        assertEquals(1, count(recordOnServer(id), "\"pic_id\""));
    }

    @Test
    public void aPictureReplacedWhileEditingStaysReplacedWhenThePhoneTurns() throws Exception {
        User me = Accounts.signedIn(server, "13800000539", "secret");
        String id = SocialData.recordWithTwoPictures(server, me.uid, "Two views");
        ActivityController<PublishActivity> controller = editorFromDetail(id, "Two views");
        GridView pictures = (GridView) controller.get().findViewById(R.id.gridlayout_pics);
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.sd_editpic).performClick(); // to replace the first: one tap picks
        shadowOf(Looper.getMainLooper()).idle();
        pickTheGallerysPhoto(controller.get());
        PublishActivity turned = controller.recreate().get(); // the phone turned
        GridView shown = (GridView) turned.findViewById(R.id.gridlayout_pics);
        assertTrue("the picked photo, not the record's first picture", ((PicUri) shown.getAdapter().getItem(0)).isFileUri());
        turned.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(turned::isFinishing);
        String after = recordOnServer(id);
        assertTrue(after, count(after, "\"pic_width\":40") == 1 && count(after, "\"pic_width\":64") == 1); // one kept, one new
    }

    private static int count(String body, String part) {
        return body.split(part, -1).length - 1;
    }

    @Test
    public void aTripCreatedFromTheTripListIsListedThereToBePicked() throws Exception {
        Accounts.signedIn(server, "13800000503", "secret");
        PublishActivity publish = toCommentStep(Robolectric.buildActivity(PublishActivity.class).setup().get());
        View addTrip = publish.findViewById(R.id.img_add_or_del_trip);
        ServerRule.idleUntil(addTrip::isShown); // no trip yet
        addTrip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView trips = (RecyclerView) publish.findViewById(R.id.recyclerview_publish_trip_list);
        assertEquals(0, trips.getAdapter().getItemCount());

        View list = (View) trips.getParent();
        while (list.findViewById(R.id.layout_right_menu) == null) {
            list = (View) list.getParent();
        }
        assertTrue(Screens.withText(list, "选择行程").isShown());
        list.findViewById(R.id.layout_right_menu).performClick(); // create a trip
        TripNewActivity create = Robolectric.buildActivity(TripNewActivity.class, shadowOf(publish).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) create.findViewById(R.id.trip_item_name)).setText("Harbour days");
        Calendar day = Calendar.getInstance();
        for (int row : new int[]{R.id.item_time_begin, R.id.item_time_end}) {
            create.findViewById(row).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((MaterialCalendarView) dialog.findViewById(R.id.calendarView)).setSelectedDate(CalendarDay.from(day));
            dialog.findViewById(R.id.textView_ok).performClick();
        }
        create.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(create::isFinishing);

        ServerRule.idleUntil(() -> trips.getAdapter().getItemCount() == 1);
        trips.measure(0, 0);
        trips.layout(0, 0, 1080, 1920);
        Screens.row(trips, "Harbour days").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("行程：Harbour days", ((TextView) publish.findViewById(R.id.txt_publish_trip)).getText().toString());
    }

    @Test
    public void aPhotoTakenWithTheCameraIsAddedToTheGalleryAtTheDevicesPlaceAndStaysPicked() throws Exception {
        Accounts.signedIn(server, "13800000504", "secret");
        aCardWithRoom();
        System.setProperty("zhangtu.location.altitude", "-154"); // the phone's fix comes from the Turpan Depression, below the sea
        ReflectionHelpers.setStaticField(LocationHelper.class, "lastLocation", null);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) publish.findViewById(R.id.recycler);
        ServerRule.idleUntil(() -> grid.getAdapter().getItemCount() == 3 && publish.getLocation() != null);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.simple_draweeview).performClick(); // picked, then let go for the shot
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageview).performClick(); // the camera

        Intent camera = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", shot); // the camera's part
        shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);
        ServerRule.idleUntil(() -> Gallery.added != null);
        System.clearProperty("zhangtu.location.altitude");
        assertEquals(shot.getPath(), Gallery.added.getAsString(MediaStore.Images.Media.DATA));
        assertEquals(39.908722, Gallery.added.getAsDouble(MediaStore.Images.Media.LATITUDE), 1e-6);
        assertEquals(116.397499, Gallery.added.getAsDouble(MediaStore.Images.Media.LONGITUDE), 1e-6);
        assertEquals("the shot's own height", -154, new ExifInterface(shot.getPath()).getAltitude(0), 0.5);
        float[] at = new float[2];
        assertTrue("the shot's own place", new ExifInterface(shot.getPath()).getLatLong(at) && Math.abs(at[0] - 39.908722) < 1e-5 && Math.abs(at[1] - 116.397499) < 1e-5);
        assertEquals(4, grid.getAdapter().getItemCount()); // shown first, picked
        assertTrue(publish.findViewById(R.id.layout_right_menu).isEnabled());
        assertEquals("the shot alone is picked", 1, ((PhotoPickerAdapter) grid.getAdapter()).getSelectedPhotos().size());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals("the shot is shown first, marked", View.VISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_select).getVisibility());

        PhotoPickerAdapter photos = (PhotoPickerAdapter) grid.getAdapter();
        List<?> shown = photos.getPhotos();
        Gallery.install(shot, 39.908722, 116.397499); // the gallery now lists the shot and tells its watchers, as MediaStore does after an insert
        ServerRule.idleUntil(() -> photos.getPhotos() != shown); // the list is loaded again
        assertEquals(1, photos.getSelectedPhotos().size()); // the shot is still picked
        assertEquals(shot.getPath(), photos.getSelectedPhotos().get(0).path);
    }

    private static void aCardWithRoom() { // writable, as the camera steps need
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aPhotoTakenBeforeThePhoneHasAFixIsKeptWithoutAPlace() throws Exception {
        Accounts.signedIn(server, "13800000508", "secret");
        aCardWithRoom();
        LocationHelper.getInstance().start(RuntimeEnvironment.getApplication());
        ((LocationClient) ReflectionHelpers.getStaticField(LocationHelper.class, "locationClient")).stop();
        ReflectionHelpers.setStaticField(LocationHelper.class, "locationClient", null); // the phone finds no fix (indoors, location off)
        ReflectionHelpers.setStaticField(LocationHelper.class, "lastLocation", null);
        try {
            PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
            RecyclerView grid = (RecyclerView) publish.findViewById(R.id.recycler);
            ServerRule.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
            assertNull(publish.getLocation());
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageview).performClick(); // the camera
            Intent camera = shadowOf(publish).getNextStartedActivityForResult().intent;
            File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", shot); // the camera's part
            shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);
            ServerRule.idleUntil(() -> Gallery.added != null);
            assertNull("the shot is not placed at 0°N 0°E", new ExifInterface(shot.getPath()).getAttribute(ExifInterface.TAG_GPS_LATITUDE));
        } finally {
            ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null); // the next test's location starts afresh
            Gallery.added = null;
        }
    }

    @Test
    public void withoutTheServerThePlaceIsTheDevicesOwnAddress() throws Exception {
        Accounts.signedIn(server, "13800000505", "secret");
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        ServerRule.idleUntil(() -> publish.getLocation() != null && publish.getTripResult() != null);
        BaseApi.apiBaseUrl = "http://127.0.0.1:9/"; // the server can't be reached from here on
        toCommentStep(publish);
        TextView where = (TextView) publish.findViewById(R.id.txt_comment_location);
        ServerRule.idleUntil(() -> where.getText().length() > 0);
        assertEquals(publish.getLocation().addr, where.getText().toString()); // not the lookup's failure
        assertTrue(where.getText().toString().startsWith("北京市"));
    }

    @Test
    public void aTripListAnsweredByANetworksSignInPageLeavesThePublishScreenOpen() throws Exception {
        Accounts.signedIn(server, "13800000505", "secret");
        BaseApi.apiBaseUrl += "page/"; // a network's sign-in page answers the trip list
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        ServerRule.idleUntil(() -> publish.getTripResult() != null);
        assertFalse(publish.isFinishing());
    }

    @Test
    public void whileARecordUploadsTheMainScreensAddButtonSpins() throws Exception {
        Accounts.signedIn(server, "13800000506", "secret");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView add = (ImageView) main.findViewById(R.id.imageView_add);
        add.performClick();
        PublishActivity publish = toCommentStep(Screens.open(main, PublishActivity.class));
        ((EditText) publish.findViewById(R.id.edit_comment)).setText("Tea by the window");
        publish.findViewById(R.id.layout_right_menu).performClick();

        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!UploadPicService.class.getName().equals(upload.getComponent().getClassName())) {
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); // past the main screen's own
        }
        ServiceController<UploadPicService> service = Robolectric.buildService(UploadPicService.class, upload).create();
        AtomicInteger whileWaiting = new AtomicInteger(); // the button's icon as the upload waits in the queue
        UploadQueue.getInstance().addListener(request -> {
            if (request.getStatus() == UploadRequest.Status.STATUS_WAITING) {
                whileWaiting.set(shadowOf(add.getDrawable()).getCreatedFromResId());
            }
        });
        service.startCommand(0, 1);
        assertEquals(R.drawable.ic_main_add_rotation, whileWaiting.get());
        ServerRule.idleUntil(() -> !UploadQueue.getInstance().hasPending()
                && shadowOf(add.getDrawable()).getCreatedFromResId() == R.drawable.icon_main_add);
    }

    @Test
    public void anUploadThatFailsShowsInTheDraftsBarWhichOpensTheDrafts() throws Exception {
        Accounts.signedIn(server, "13800000507", "secret");
        PublishActivity first = toCommentStep(Robolectric.buildActivity(PublishActivity.class).setup().get()); // the photo alone
        first.findViewById(R.id.layout_right_menu).performClick();
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();

        PublishActivity next = Robolectric.buildActivity(PublishActivity.class).setup().get(); // the next record begins
        TextView drafts = (TextView) next.findViewById(R.id.txt_publish_photo_drafts);
        View bar = next.findViewById(R.id.publish_photo_bottom);
        assertFalse(bar.isShown());
        assertTrue(photo.delete()); // the photo is gone before it is sent: the server refuses an empty record
        assertEquals(UploadRequest.Status.STATUS_ERROR, PublishRecordTest.runUpload(upload));
        ServerRule.idleUntil(bar::isShown);
        assertEquals("草稿箱（1）", drafts.getText().toString());

        bar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) next.findViewById(R.id.rv_upload_manager);
        assertEquals(2, list.getAdapter().getItemCount()); // the draft and the closing spacer
    }

    @Test
    public void anUploadFailingAsThePhotoStepClosesReachesNoClosedStep() throws Exception {
        Accounts.signedIn(server, "13800000508", "secret");
        PublishActivity first = toCommentStep(Robolectric.buildActivity(PublishActivity.class).setup().get());
        first.findViewById(R.id.layout_right_menu).performClick();
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ActivityController<PublishActivity> next = Robolectric.buildActivity(PublishActivity.class).setup(); // the next record begins
        assertTrue(photo.delete()); // the server refuses the upload
        AtomicReference<UploadRequest.Status> end = new AtomicReference<>();
        UploadQueue.getInstance().addListener(request -> end.compareAndSet(null,
                request.getStatus() == UploadRequest.Status.STATUS_ERROR ? request.getStatus() : null));
        Robolectric.buildService(UploadPicService.class, upload).create().startCommand(0, 1);
        for (long stop = System.currentTimeMillis() + 10000; end.get() == null && System.currentTimeMillis() < stop; ) {
            Thread.sleep(10); // the drafts bar's refresh is posted off the main thread
        }
        assertEquals(UploadRequest.Status.STATUS_ERROR, end.get());
        next.get().findViewById(R.id.layout_left_menu).performClick(); // the back arrow before it runs
        next.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle(); // it reaches no closed step
        SharedPreferencesUtil.getInstance().removeUploads(UploadQueue.getInstance().getAllPublishBeans()); // the kept draft outlives the test
    }

    /** A guest's publish screen on its comment step, before the phone has a fix: no trip to wait for. */
    private ActivityController<PublishActivity> guestsCommentStepWithNoFix() throws Exception {
        SharedPreferencesUtil.getInstance().clearUserJson();
        org.robolectric.util.ReflectionHelpers.setStaticField(LocationHelper.class, "lastLocation", null);
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class).create().start().postCreate(null);
        toCommentStep(controller.get());
        return controller;
    }

    /** The comment step's waiting thread of this kind, once it has started. */
    private static Thread waitOf(ActivityController<PublishActivity> controller, Class<? extends Thread> kind) throws Exception {
        Fragment step = controller.get().getSupportFragmentManager().findFragmentByTag(PublishCommentFragment.class.getName());
        AtomicReference<Thread> wait = new AtomicReference<>();
        ServerRule.idleUntil(() -> {
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (kind.isInstance(t) && org.robolectric.util.ReflectionHelpers.getField(t, "fragment") == step) wait.set(t);
            return wait.get() != null;
        });
        return wait.get();
    }

    @Test
    public void aCommentStepTurnedAsItsPlaceWaitEndsIsMadeAgain() throws Exception {
        Gallery.install(photo, 95, 120); // a photo whose stored place no lookup can name
        ActivityController<PublishActivity> controller = guestsCommentStepWithNoFix();
        waitOf(controller, CommentWaitThread.class).join(); // the step waits for an address; the wait runs out and posts the failure text
        controller.recreate(); // the phone turns just before it runs
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().findViewById(R.id.txt_comment_location) != null);
    }

    @Test
    public void aNewCommentStepTurnedAtOnceIsMadeAgainWithItsPhoto() throws Exception {
        SharedPreferencesUtil.getInstance().clearUserJson();
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class).setup();
        toCommentStep(controller.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the step is shown
        controller.recreate(); // the phone turns within the 300 ms before its picture grid is filled
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, ((GridView) controller.get().findViewById(R.id.gridlayout_pics)).getAdapter().getCount()); // the photo and the add tile
    }

    @Test
    public void aCommentStepTurnedAsItsFixArrivesShowsThePlace() throws Exception {
        ActivityController<PublishActivity> controller = guestsCommentStepWithNoFix(); // a photo that has no place
        Thread wait = waitOf(controller, DraftWaitThread.class); // the step waits for the phone's fix
        com.baidu.location.BDLocation fix = new com.baidu.location.BDLocation();
        fix.setLatitude(39.908722);
        fix.setLongitude(116.397499);
        controller.get().onLocationChanged(fix); // the fix comes, as the location device hands it on
        wait.join(10000); // the step's wait ends and posts its place lookup
        assertFalse("the fix ends the wait", wait.isAlive());
        controller.recreate(); // the phone turns just before it runs
        TextView where = (TextView) controller.get().findViewById(R.id.txt_comment_location);
        ServerRule.idleUntil(() -> "故宫".equals(where.getText().toString()));
    }

    @Test
    public void anEditSavedAsThePhoneTurnsCanBeSavedFromTheStepMadeAgain() throws Exception {
        User me = Accounts.signedIn(server, "13800000549", "secret");
        String id = server.server.backend().addRecord(me.uid, "{\"content\":\"Just words\"}");
        ActivityController<PublishActivity> controller = editorFromDetail(id, "Just words");
        ((EditText) controller.get().findViewById(R.id.edit_comment)).setText("Words at dusk");
        controller.get().findViewById(R.id.layout_right_menu).performClick(); // the pictures are gathered off the main thread
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof CommentThread) t.join(); // and handed back
        PublishActivity turned = controller.recreate().get(); // the phone turns just before that runs
        shadowOf(Looper.getMainLooper()).idle();
        turned.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(turned::isFinishing);
        assertTrue(recordOnServer(id).contains("Words at dusk"));
    }
}
