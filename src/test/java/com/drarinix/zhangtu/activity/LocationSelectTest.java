package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.testing.Screens.pressKeyboardAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.fragment.publish.AddNewLocationFragment;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/** Choosing the place of a review on the map, and adding a place that the server lacks. */
@RunWith(RobolectricTestRunner.class)
public class LocationSelectTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void theAppHasStartedLocating() {
        // the publish screen, which opens this one, starts the location client
        LocationHelper.getInstance().start(RuntimeEnvironment.getApplication());
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static RecyclerView list(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.location_select_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.loc_txt_name))
                .getText().toString();
    }

    @Test
    public void aNearbyPlaceOrTheCurrentAddressIsReturnedAsTheChosenLocation() throws Exception {
        LocationSelectActivity activity = Robolectric.buildActivity(LocationSelectActivity.class, new Intent()).setup().recreate().get(); // turned once
        idle(2000);
        RecyclerView list = list(activity);
        assertTrue(list.getAdapter().getItemCount() > 2);
        assertEquals("当前位置", name(list, 0));
        String place = name(list, 1);
        assertTrue("its distance", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.loc_txt_dis)).getText().toString().endsWith("m"));
        String placeAddress = ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.loc_txt_addr)).getText().toString();

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CngLocation chosen = shadowOf(activity).getResultIntent().getParcelableExtra("location");
        assertEquals(place, chosen.poiName);
        assertEquals("北京市", chosen.city);
        assertEquals("its address", placeAddress, chosen.addr);
        assertEquals("where it is, near the fix", 39.9087, chosen.latitude, 0.05);

        // "current location" returns the geocoded address of the map's centre
        LocationSelectActivity again = Robolectric.buildActivity(LocationSelectActivity.class, new Intent()).setup().get();
        idle(2000);
        RecyclerView rows = list(again);
        String address = ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.loc_txt_addr)).getText().toString();
        assertTrue(address.length() > 0);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        CngLocation here = shadowOf(again).getResultIntent().getParcelableExtra("location");
        assertEquals(address, here.poiName);
        assertEquals(39.9087, here.latitude, 1e-3);
    }

    @Test
    public void thePickerMadeAgainInANewProcessLocatesForItself() throws Exception {
        ActivityController<LocationSelectActivity> controller = Robolectric.buildActivity(LocationSelectActivity.class, new Intent()).setup();
        idle(2000);
        ActivityController<LocationSelectActivity> made = Screens.inNewProcess(controller); // no publish screen has run in it
        Screens.drag(made.get().findViewById(R.id.mapview), 300, -100, 3); // dragged before the first fix comes
        LocationSelectActivity again = made.resume().visible().get();
        idle(2000);
        RecyclerView list = list(again);
        assertTrue(list.getAdapter().getItemCount() > 2);
        assertEquals("当前位置", name(list, 0));
    }

    @Test
    public void aNearbyPlaceInTheRowThatHeldTheCurrentLocationOpensNoAddPlaceFormOnALongPress() throws Exception {
        LocationSelectActivity activity = Robolectric.buildActivity(LocationSelectActivity.class, new Intent()).setup().get();
        idle(2000);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.location_select_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 120); // a short window, so rows are reused as it scrolls
        RecyclerView.ViewHolder current = list.findViewHolderForAdapterPosition(0);
        assertEquals("当前位置", name(list, 0));
        for (int i = 0; i < 40 && current.getAdapterPosition() <= 0; i++) {
            list.scrollBy(0, 60);
        }
        assertTrue("the row now shows a nearby place", current.getAdapterPosition() > 0);
        current.itemView.performLongClick();
        idle(500);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AddNewLocationFragment.class.getName()));
    }

    /** The picker opened, and a name typed and searched with the keyboard's key. */
    private static LocationSelectActivity searchedFor(String name) {
        LocationSelectActivity activity = Robolectric.buildActivity(LocationSelectActivity.class, new Intent()).setup().get();
        idle(2000);
        EditText search = (EditText) activity.findViewById(R.id.edit_search);
        search.setText(name);
        pressKeyboardAction(search);
        return activity;
    }

    @Test
    public void aPlaceFoundByNameIsReturnedAsTheChosenLocation() throws Exception {
        LocationSelectActivity activity = searchedFor("断桥");
        idle(2000);
        RecyclerView list = list(activity);
        assertEquals("断桥", name(list, 1));
        android.text.Spanned red = (android.text.Spanned) ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.loc_txt_name)).getText();
        assertEquals("the whole word typed is red", 2, red.getSpanEnd(red.getSpans(0, 2, android.text.style.ForegroundColorSpan.class)[0]));
        assertTrue("a row below the places loads more", list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView instanceof com.drarinix.zhangtu.view.pageview.PageLoadingView);
        ((com.drarinix.zhangtu.view.pageview.LoadNextListener) org.robolectric.util.ReflectionHelpers.getField(list, "loadNextListener")).onLoadNext(); // scrolled to the end
        idle(2000);
        assertEquals("the current location and all 25 places", 26, list(activity).getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        CngLocation chosen = shadowOf(activity).getResultIntent().getParcelableExtra("location");
        assertEquals("断桥", chosen.poiName);
    }

    @Test
    public void aSearchPressedAgainBeforeItsPlacesComeListsThemOnce() throws Exception {
        LocationSelectActivity activity = searchedFor("断桥");
        activity.findViewById(R.id.btn_search).performClick(); // the button too, before the places come
        idle(2000);
        assertEquals("the current location, the first 20 places and the row that loads more", 22, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void theMapDraggedAwayGivesTheCurrentLocationAtItsNewCentre() throws Exception {
        LocationSelectActivity activity = Robolectric.buildActivity(LocationSelectActivity.class, new Intent()).setup().get();
        idle(2000);
        View map = activity.findViewById(R.id.mapview);
        Screens.swipe(map, 300, -100, 3); // dragged up, and again before the places near the first centre come
        Screens.drag(map, 300, -100, 3);
        idle(2000);
        RecyclerView list = list(activity);
        for (int i = 2; i < list.getAdapter().getItemCount() - 1; i++) {
            assertNotEquals("the nearest place listed once", name(list, 1), name(list, i));
        }
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CngLocation here = shadowOf(activity).getResultIntent().getParcelableExtra("location");
        assertTrue("south of the first fix: " + here.latitude, here.latitude < 39.9087 - 1e-3);
    }

    @Test
    public void theMapDraggedAndThePickerLeftAtOnceLeavesNoWorkBehind() throws Exception {
        ActivityController<LocationSelectActivity> controller = Robolectric.buildActivity(LocationSelectActivity.class, new Intent()).setup();
        idle(2000);
        View map = controller.get().findViewById(R.id.mapview);
        Screens.swipe(map, 300, -100, 3); // dragged up, and back pressed while the pin is still rising
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        idle(2000);
    }

    @Test
    public void theButtonBesideTheSearchBoxSearchesAsTheKeyboardDoes() throws Exception {
        LocationSelectActivity activity = Robolectric.buildActivity(LocationSelectActivity.class, new Intent()).setup().get();
        idle(2000);
        String place = name(list(activity), 1);
        int all = list(activity).getAdapter().getItemCount();
        ((EditText) activity.findViewById(R.id.edit_search)).setText(place.substring(3)); // a part of a nearby place's name keeps the places that hold it
        ServerRule.idleUntil(() -> list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.loc_txt_name) != null && place.equals(name(list(activity), 0)));
        ((EditText) activity.findViewById(R.id.edit_search)).setText(" "); // cleared: every place comes back
        ServerRule.idleUntil(() -> list(activity).getAdapter().getItemCount() == all && "当前位置".equals(name(list(activity), 0)));
        ((EditText) activity.findViewById(R.id.edit_search)).setText("断桥");
        activity.findViewById(R.id.btn_search).performClick();
        idle(2000);
        RecyclerView list = list(activity);
        assertTrue(list.getAdapter().getItemCount() > 1);
        assertEquals("断桥", name(list, 1));
    }

    @Test
    public void aNewPlaceAtTheCurrentPositionIsKeptByTheServer() throws Exception {
        Accounts.signedIn(server, "13900000021", "secret");
        LocationSelectActivity activity = Robolectric.buildActivity(LocationSelectActivity.class, new Intent()).setup().get();
        idle(2000);
        list(activity).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle(500);
        Fragment add = activity.getSupportFragmentManager().findFragmentByTag(AddNewLocationFragment.class.getName());
        View form = add.getView();
        ((EditText) form.findViewById(R.id.edit_name)).setText("湖边小店");
        form.findViewById(R.id.txt_type_content).performClick();
        idle(100);
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        types.performItemClick(types.getAdapter().getView(3, null, types), 3, types.getAdapter().getItemId(3));
        assertEquals("美食", ((TextView) form.findViewById(R.id.txt_type_content)).getText().toString());
        String address = ((TextView) form.findViewById(R.id.txt_addr_content)).getText().toString();
        form.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(activity::isFinishing);

        Intent result = shadowOf(activity).getResultIntent();
        String poiId = result.getStringExtra("poi_id");
        ServerRule.Reply reply = new ServerRule.Reply();
        MapApi.getPoiInfo(poiId, "poiinfo", reply);
        String body = reply.await();
        assertTrue(body, body.contains("湖边小店"));
        assertTrue(body, body.contains("\"poi_tag_id\":\"4\""));
        assertTrue("at the current position: " + body, body.contains("\"poi_lat\":39.908"));
        assertTrue("at its address: " + body, !address.isEmpty() && body.contains("\"poi_addr\":\"" + address + "\""));
    }

    @Test
    public void leavingTheAddFormGoesBackToTheListOrClosesTheFormsOwnScreen() throws Exception {
        LocationSelectActivity activity = Robolectric.buildActivity(LocationSelectActivity.class, new Intent()).setup().get();
        idle(2000);
        View current = list(activity).findViewHolderForAdapterPosition(0).itemView;
        long t = android.os.SystemClock.uptimeMillis();
        current.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(1000); // held down: a long press, and no tap when the finger lifts
        current.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        idle(500);
        Fragment add = activity.getSupportFragmentManager().findFragmentByTag(AddNewLocationFragment.class.getName());
        add.getView().findViewById(R.id.layout_left_menu).performClick();
        idle(500);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AddNewLocationFragment.class.getName()));
        assertFalse(activity.isFinishing());

        Intent intent = new Intent().putExtra("location", new CngLocation(30.2400, 120.1490, "南山路"));
        AddNewLocationActivity alone = Robolectric.buildActivity(AddNewLocationActivity.class, intent).setup().get();
        idle(500);
        assertEquals("南山路", ((TextView) alone.findViewById(R.id.txt_addr_content)).getText().toString());
        alone.findViewById(R.id.layout_left_menu).performClick();
        assertTrue(alone.isFinishing());
    }
}
