package com.drarinix.zhangtu.activity.trip;

import static com.drarinix.zhangtu.testing.Screens.pressKeyboardAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.PublicScenicSendCommentActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.fragment.trip.TripSearchFragment;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The destinations of a trip: TripPoiListActivity with its list and its search (TripSearchFragment). */
@RunWith(RobolectricTestRunner.class)
public class TripDestinationTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static View root(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getWindow().getDecorView();
    }

    private static JsonArray destinations(User user, String tripId) throws Exception {
        ServerRule.Reply reply = new ServerRule.Reply();
        TripApi.getDestination(tripId, user.uid, "dest-check", reply);
        return TripUsers.data(reply.await()).getAsJsonArray("list");
    }

    @Test
    public void theCreatorAddsAPlaceFoundInTheSearchReviewsItAndRemovesItFromTheList() throws Exception {
        User owner = TripUsers.logIn(server, "13800000401", "Ann");
        String tripId = TripUsers.newTrip(owner, "West lake");
        TripPoiListActivity list = placeList(tripId);
        ServerRule.idleUntil(() -> root(list).findViewById(R.id.trip_empty).getVisibility() == View.VISIBLE);
        assertEquals("a member is offered the search", View.VISIBLE, list.findViewById(R.id.search_container).getVisibility());

        list.findViewById(R.id.edit_search).performClick();
        root(list);
        View search = list.getSupportFragmentManager().findFragmentByTag(TripSearchFragment.class.getName()).getView();
        EditText keyword = list.findViewById(R.id.editText_search);
        keyword.setText("雷峰塔");
        pressKeyboardAction(keyword); // the keyboard's Search key
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(list), "雷峰塔", R.id.txt_comment) != null);
        assertFalse("the spinner stops", ((SwipeRefreshLayout) search.findViewById(R.id.layout_swipe)).isRefreshing());
        assertTrue("its distance from the phone", ((TextView) TripUsers.inRowOf(search.findViewById(R.id.recyclerView), "雷峰塔", R.id.txt_dis)).getText().length() > 0);
        View add = TripUsers.inRowOf(root(list), "雷峰塔", R.id.txt_comment); // no review yet: its count hidden
        assertEquals("the add button at the row's end", ((View) add.getParent()).getWidth(), add.getRight());
        add.performClick();
        ServerRule.idleUntil(() -> list.getString(R.string.add_poi_to_trip_success).equals(TripUsers.lastToast()));
        ServerRule.idleUntil(() -> "点评".equals(((TextView) TripUsers.inRowOf(root(list), "雷峰塔", R.id.txt_comment)).getText().toString())); // added: no "+" any more
        assertEquals(1002, destinations(owner, tripId).get(0).getAsJsonObject().get("item_id").getAsInt());
        TripUsers.inRowOf(root(list), "雷峰塔", R.id.txt_comment).performClick(); // now its review, which counts for its spot
        PublicScenicSendCommentActivity send = Robolectric.buildActivity(PublicScenicSendCommentActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) send.findViewById(R.id.edit_comment_content)).setText("Sunset from the top is worth the climb");
        send.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(send::isFinishing);
        ServerRule.Reply reviews = new ServerRule.Reply();
        PublishApi.getComments(0, "101", "", 10, 1, "reviews", reviews); // 西湖's list, which holds its points' reviews
        assertTrue(reviews.await(), reviews.body.contains("Sunset from the top"));

        search.findViewById(R.id.textview_right_menu).performClick();
        ServerRule.idleUntil(() -> root(list).findViewById(R.id.trip_empty).getVisibility() == View.GONE);
        View places = list.getSupportFragmentManager().findFragmentByTag(com.drarinix.zhangtu.fragment.trip.TripListPoiFragment.class.getName()).getView();
        ServerRule.idleUntil(() -> ((TextView) TripUsers.inRowOf(places, "雷峰塔", R.id.txt_dis)).getText().length() > 0); // its distance from the phone
        try (ServerRule.Hold h = new ServerRule.Hold("trip/destination")) { // a pull's list comes after the removal's reply
            com.drarinix.zhangtu.testing.Screens.pull(places.findViewById(R.id.layout_swipe));
            ServerRule.idleUntil(h::holding);
            TripUsers.inRowOf(root(list), "雷峰塔", R.id.txt_comment).performClick(); // the pull's spinner leaves the list open to taps
            ServerRule.idleUntil(() -> root(list).findViewById(R.id.trip_empty).getVisibility() == View.VISIBLE);
        }
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("the pull's list from before the removal is not shown", View.VISIBLE, root(list).findViewById(R.id.trip_empty).getVisibility());
        assertFalse("the pull's spinner stops", ((SwipeRefreshLayout) places.findViewById(R.id.layout_swipe)).isRefreshing());
        ServerRule.idleUntil(() -> destinations(owner, tripId).size() == 0);
    }

    /** The empty destination list of a new trip that Ann makes, with word searched in its search. */
    private TripPoiListActivity searchedInANewTrip(String mobile, String word) throws Exception {
        User owner = TripUsers.logIn(server, mobile, "Ann");
        TripPoiListActivity list = placeList(TripUsers.newTrip(owner, "West lake"));
        ServerRule.idleUntil(() -> root(list).findViewById(R.id.trip_empty).getVisibility() == View.VISIBLE);
        searched(list, word);
        return list;
    }

    /** The trip's destination list, opened by a member. */
    private static TripPoiListActivity placeList(String tripId) throws Exception {
        Trip trip = new Trip();
        trip.trip_id = tripId;
        trip.is_members = 1;
        TripPoiListActivity list = Robolectric.buildActivity(TripPoiListActivity.class, new Intent().putExtra("trip", trip)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // its first load, asked 300 ms after it opens, is in before a place is added
        ServerRule.idleUntilRepliesAreIn();
        return list;
    }

    /** Opens the list's search and searches word with the keyboard's key; gives the list of places found. */
    private static RecyclerView searched(TripPoiListActivity list, String word) {
        list.findViewById(R.id.edit_search).performClick();
        root(list);
        EditText keyword = list.findViewById(R.id.editText_search);
        keyword.setText(word);
        pressKeyboardAction(keyword);
        return list.getSupportFragmentManager().findFragmentByTag(TripSearchFragment.class.getName()).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void aPlaceAddedOutOfReachOfTheServerSaysSo() throws Exception {
        TripPoiListActivity list = searchedInANewTrip("13800000406", "雷峰塔");
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(list), "雷峰塔", R.id.txt_comment) != null);
        server.server.stop();
        TripUsers.inRowOf(root(list), "雷峰塔", R.id.txt_comment).performClick();
        ServerRule.idleUntil(() -> list.getString(R.string.str_net_failed).equals(TripUsers.lastToast()));
        assertFalse("its spinner stops", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSearchAnsweredByANetworksSignInPageFindsNothingAndItsSpinnerStops() throws Exception {
        User owner = TripUsers.logIn(server, "13800000408", "Ann");
        TripPoiListActivity list = placeList(TripUsers.newTrip(owner, "West lake"));
        ServerRule.idleUntil(() -> root(list).findViewById(R.id.trip_empty).getVisibility() == View.VISIBLE);
        String online = com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl;
        com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = online + "page/"; // a network's sign-in page answers the search
        try {
            searched(list, "雷峰塔");
            ServerRule.idleUntilRepliesAreIn();
            root(list);
        } finally {
            com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = online;
        }
        assertTrue(ShadowToast.showedCustomToast(list.getString(R.string.publish_search_empty), R.id.txt_toast));
        View search = list.getSupportFragmentManager().findFragmentByTag(TripSearchFragment.class.getName()).getView();
        assertFalse(((SwipeRefreshLayout) search.findViewById(R.id.layout_swipe)).isRefreshing());
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // out of the server's reach: it says so and its spinner stops
        pressKeyboardAction(list.findViewById(R.id.editText_search));
        ServerRule.idleUntil(() -> list.getString(R.string.str_net_failed).equals(TripUsers.lastToast()));
        ServerRule.idleUntilRepliesAreIn();
        assertFalse(((SwipeRefreshLayout) search.findViewById(R.id.layout_swipe)).isRefreshing());
    }

    @Test
    public void aMemberIsOfferedAPlacesReviewButNeitherTheSearchNorItsRemoval() throws Exception {
        User owner = TripUsers.logIn(server, "13800000411", "Ann");
        String tripId = TripUsers.newTrip(owner, "West lake");
        TripUsers.data(SocialData.call(r -> TripApi.addTripDestination(tripId, owner.uid, "1002", 2, "add", r)));
        User member = TripUsers.logIn(server, "13800000412", "Bo");
        TripUsers.data(SocialData.call(r -> TripApi.userJoin(tripId, member.uid, "", "join", r)));
        Trip trip = new Trip();
        trip.trip_id = tripId;
        trip.is_members = 2; // as the trip's page hands it on to a member
        TripPoiListActivity list = Robolectric.buildActivity(TripPoiListActivity.class, new Intent().putExtra("trip", trip)).setup().get();
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(list), "雷峰塔", R.id.txt_comment) != null);
        assertEquals("only the creator searches", View.GONE, list.findViewById(R.id.search_container).getVisibility());
        assertEquals("点评", ((TextView) TripUsers.inRowOf(root(list), "雷峰塔", R.id.txt_comment)).getText().toString()); // no remove mark
    }

    @Test
    public void aPlaceAddedFromTheSearchStaysOnTopWhenTheListOpensAgain() throws Exception {
        TripPoiListActivity list = ownersListOf("13800000404", "101", 1, "西湖");
        String tripId = ((Trip) list.getIntent().getSerializableExtra("trip")).trip_id;

        list.findViewById(R.id.edit_search).performClick();
        root(list);
        View search = list.getSupportFragmentManager().findFragmentByTag(TripSearchFragment.class.getName()).getView();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        EditText keyword = list.findViewById(R.id.editText_search);
        keyword.setText("雷峰塔");
        pressKeyboardAction(keyword);
        ServerRule.idleUntil(() -> root(list) != null && TripUsers.inRowOf(found, "雷峰塔", R.id.txt_comment) != null); // a found row, not the keyword above the list behind
        TripUsers.inRowOf(found, "雷峰塔", R.id.txt_comment).performClick();
        ServerRule.idleUntil(() -> list.getString(R.string.add_poi_to_trip_success).equals(TripUsers.lastToast()));
        keyword.setText("杭州"); // 西湖 and 雷峰塔 are in the trip, the other four places can be added
        search.findViewById(R.id.imageView_search).performClick(); // the button beside the box
        ServerRule.idleUntil(() -> found.getAdapter().getItemCount() > 2);
        assertEquals("西湖 is in the trip", "点评", ((TextView) TripUsers.inRowOf(found, "西湖", R.id.txt_comment)).getText().toString());
        int addable = 0;
        for (int step = 0; step < 40; step++) {
            for (int i = 0; i < found.getChildCount(); i++) {
                TextView button = found.getChildAt(i).findViewById(R.id.txt_comment);
                if ("点评".contentEquals(button.getText())) {
                    assertNull("a place in the trip shows no \"+\" of the row it took over", button.getBackground());
                } else {
                    addable++;
                }
            }
            found.scrollBy(0, step < 20 ? 150 : -150);
            root(list);
        }
        assertTrue("the places not in the trip show \"+\"", addable > 0);
        TripUsers.inRowOf(found, "西湖", R.id.txt_comment).performClick(); // a spot in the trip: its review
        assertEquals("101", ((com.drarinix.lib.server.zhangtu.bean.ScenicComment) shadowOf(list).getNextStartedActivity().getSerializableExtra("scenicComment")).scenicid);
        found.scrollToPosition(found.getAdapter().getItemCount() - 1);
        root(list);
        TripUsers.inRowOf(found, "飞来峰", R.id.draweeview_poi).performClick(); // the last place found opens its page
        assertEquals("1004", ((com.drarinix.zhangtu.bean.Poi) shadowOf(list).getNextStartedActivity().getSerializableExtra("poi")).poi_id);
        keyword.setText("无此地"); // nothing found: the former results go
        pressKeyboardAction(keyword);
        ServerRule.idleUntil(() -> found.getAdapter().getItemCount() == 0);
        synchronized (server.server.backend()) { // a search answered after the box is wiped
            keyword.setText("西湖");
            pressKeyboardAction(keyword);
            root(list);
            keyword.setText("");
        }
        ServerRule.idleUntilRepliesAreIn();
        root(list);
        assertEquals("no results under the empty box", 0, found.getAdapter().getItemCount());
        assertFalse("the spinner stops", ((SwipeRefreshLayout) search.findViewById(R.id.layout_swipe)).isRefreshing());
        search.findViewById(R.id.textview_right_menu).performClick();
        ServerRule.idleUntil(() -> "雷峰塔".equals(firstRow(list))); // the newest on top

        TripPoiListActivity again = placeList(tripId);
        ServerRule.idleUntil(() -> root(again) != null && again.getPois().size() == 2 && firstRow(again) != null);
        assertEquals("the list opened again keeps the newest on top", "雷峰塔", firstRow(again));
        RecyclerView rows = root(again).findViewById(R.id.trip_search_recyclerview);
        rows.scrollToPosition(1);
        root(again);
        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.txt_comment).performClick(); // 西湖 leaves
        ServerRule.idleUntil(() -> again.getPois().size() == 1 && root(again) != null);
        assertEquals("雷峰塔", firstRow(again));

        TripUsers.logIn(server, "13800000405", "Bo"); // a visitor's review of a place on the list
        TripPoiListActivity visit = placeList(tripId);
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(visit), "雷峰塔", R.id.txt_comment) != null);
        TripUsers.inRowOf(root(visit), "雷峰塔", R.id.txt_comment).performClick();
        assertEquals("1002", ((com.drarinix.lib.server.zhangtu.bean.ScenicComment) shadowOf(visit).getNextStartedActivity().getSerializableExtra("scenicComment")).poiid);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPointNumberedLikeASpotOfTheTripCanStillBeAdded() throws Exception {
        List<Object> pois = (List<Object>) server.data().get("pois");
        Map<String, Object> gate = new HashMap<>((Map<String, Object>) pois.get(4)); // a point of 故宫
        gate.put("poi_id", "201"); // points are numbered apart from spots: 201 is also 故宫's number
        gate.put("poi_name", "午门");
        pois.add(gate);
        User owner = TripUsers.logIn(server, "13800000407", "Ann");
        String tripId = TripUsers.newTrip(owner, "Palace day");
        TripUsers.data(SocialData.call(r -> TripApi.addTripDestination(tripId, owner.uid, "201", 1, "add", r))); // the spot 故宫
        TripPoiListActivity list = placeList(tripId);
        ServerRule.idleUntil(() -> TripUsers.withText(root(list), "故宫") != null);
        RecyclerView found = searched(list, "午门");
        ServerRule.idleUntil(() -> root(list) != null && TripUsers.inRowOf(found, "午门", R.id.txt_comment) != null);
        assertFalse("the point is not in the trip yet", "点评".contentEquals(((TextView) TripUsers.inRowOf(found, "午门", R.id.txt_comment)).getText()));
        TripUsers.inRowOf(found, "午门", R.id.txt_comment).performClick();
        ServerRule.idleUntil(() -> list.getString(R.string.add_poi_to_trip_success).equals(TripUsers.lastToast()));
        assertEquals(2, destinations(owner, tripId).size());
    }

    /** The place on the destination list's top row. */
    private static String firstRow(TripPoiListActivity list) {
        RecyclerView rows = root(list).findViewById(R.id.trip_search_recyclerview);
        View top = rows.getLayoutManager().findViewByPosition(0);
        return top == null ? null : ((TextView) top.findViewById(R.id.txt_name)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theMoreTagOfASpotFoundInTheSearchOpensTheSpot() throws Exception {
        List<Object> pois = (List<Object>) server.data().get("pois");
        for (int i = 0; i < 12; i++) { // points enough for two rows of tags
            Map<String, Object> poi = new HashMap<>((Map<String, Object>) pois.get(0));
            poi.put("poi_id", "190" + i);
            poi.put("poi_name", "湖畔小景" + i);
            poi.put("poi_addr", "湖畔");
            pois.add(poi);
        }
        TripPoiListActivity list = searchedInANewTrip("13800000403", "西湖");
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(list), "西湖", R.id.flow_poi_more) != null
                && ((ViewGroup) TripUsers.inRowOf(root(list), "西湖", R.id.flow_poi_more)).getChildCount() > 15);
        ViewGroup tags = (ViewGroup) TripUsers.inRowOf(root(list), "西湖", R.id.flow_poi_more);
        tags.getChildAt(0).performClick(); // a point's tag opens that point
        assertEquals(((TextView) tags.getChildAt(0)).getText().toString(), ((com.drarinix.zhangtu.bean.Poi) shadowOf(list).getNextStartedActivity().getSerializableExtra("poi")).poi_name);
        View more = tags.getChildAt(tags.getChildCount() - 1);
        assertTrue(more.getWidth() > 0 && more.getTop() == tags.getChildAt(0).getTop()); // shown, ending the one row
        more.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ScenicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", ((Scenic) next.getSerializableExtra("scenic")).scenic_id);
    }

    @Test
    public void theListsMapShowsTheDestinations() throws Exception {
        User owner = TripUsers.logIn(server, "13800000402", "Ann");
        String tripId = TripUsers.newTrip(owner, "Lake days");
        for (String[] place : new String[][]{{"101", "1"}, {"1002", "2"}}) {
            ServerRule.Reply add = new ServerRule.Reply();
            TripApi.addTripDestination(tripId, owner.uid, place[0], Integer.parseInt(place[1]), "add" + place[0], add);
            TripUsers.data(add.await());
        }
        TripPoiListActivity list = placeList(tripId);
        ServerRule.idleUntil(() -> TripUsers.withText(root(list), "雷峰塔") != null);
        RecyclerView rows = root(list).findViewById(R.id.trip_search_recyclerview);
        rows.scrollToPosition(1); // the spot's row, below the point's
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(list), "西湖", R.id.flow_poi_more) != null
                && ((ViewGroup) TripUsers.inRowOf(root(list), "西湖", R.id.flow_poi_more)).getChildCount() > 1);
        ViewGroup tags = (ViewGroup) TripUsers.inRowOf(root(list), "西湖", R.id.flow_poi_more);
        tags.getChildAt(tags.getChildCount() - 1).performClick(); // the spot's "more" tag in the trip's list opens the spot
        assertEquals("101", ((Scenic) shadowOf(list).getNextStartedActivity().getSerializableExtra("scenic")).scenic_id);

        TripAddPoiMapActivity map = listsMap(list);
        ServerRule.idleUntil(() -> TripUsers.withText(root(map), "西湖") != null);
        // the camera leaves its default place to take in both markers by the lake
        MapView mapView = map.findViewById(R.id.mapview_trip);
        ServerRule.idleUntil(() -> root(map) != null && Math.abs(mapView.getMap().getCameraPosition().target.latitude - 30.2) < 0.5);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void aPointOfATagWithoutAnIconOfItsOwnShowsTheCommonIconOnTheListsMap() throws Exception {
        for (Object poi : (List<Object>) server.data().get("pois")) {
            if ("1002".equals(((Map<String, Object>) poi).get("poi_id"))) ((Map<String, Object>) poi).put("poi_tag_id", "11");
        }
        TripPoiListActivity list = ownersListOf("13800000403", "1002", 2, "雷峰塔");
        TripAddPoiMapActivity map = listsMap(list);
        MapView mapView = map.findViewById(R.id.mapview_trip);
        ServerRule.idleUntil(() -> root(map) != null && Math.abs(mapView.getMap().getCameraPosition().target.latitude - 30.231) < 0.001);
        Bitmap shown = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(shown));
        Bitmap icon = BitmapFactory.decodeStream(map.getAssets().open("tag/tag1_normal.png")); // the icon of a tag that has none
        Point at = mapView.getMap().getProjection().toScreenLocation(new LatLng(30.2310, 120.1490));
        assertEquals(Integer.toHexString(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)),
                Integer.toHexString(shown.getPixel(at.x, at.y - icon.getHeight() / 2)));
    }

    /** A new trip's creator signs in and adds one destination; the trip's place list, once it shows it. */
    private TripPoiListActivity ownersListOf(String phone, String id, int type, String shown) throws Exception {
        User owner = TripUsers.logIn(server, phone, "Ann");
        String tripId = TripUsers.newTrip(owner, "Lake days");
        TripUsers.data(SocialData.call(r -> TripApi.addTripDestination(tripId, owner.uid, id, type, "add" + id, r)));
        TripPoiListActivity list = placeList(tripId);
        ServerRule.idleUntil(() -> TripUsers.withText(root(list), shown) != null);
        return list;
    }

    /** The map of the trip's destination list, opened from its bar. */
    private static TripAddPoiMapActivity listsMap(TripPoiListActivity list) {
        list.findViewById(R.id.title_bar).findViewById(R.id.layout_right_menu).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(TripAddPoiMapActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TripAddPoiMapActivity.class, intent).setup().get();
    }

    @Test
    public void aTurnBeforeTheListIsAskedForShowsNoSpinnerOverTheClosedScreen() throws Exception {
        Trip trip = new Trip();
        trip.trip_id = TripUsers.newTrip(TripUsers.logIn(server, "13800000401", "Ann"), "West lake");
        trip.is_members = 1;
        ActivityController<TripPoiListActivity> list = Robolectric.buildActivity(TripPoiListActivity.class, new Intent().putExtra("trip", trip)).setup();
        Activity before = list.get();
        list.recreate(); // the phone turns within the 300 ms before the list is asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        for (Dialog shown : ShadowDialog.getShownDialogs()) { // a device stops the app: the closed screen's window is gone
            assertFalse(shown.isShowing() && ((ContextWrapper) shown.getContext()).getBaseContext() == before);
        }
    }
}
