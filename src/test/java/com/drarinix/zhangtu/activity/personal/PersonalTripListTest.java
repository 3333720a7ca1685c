package com.drarinix.zhangtu.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.RecordActionsTest;
import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.FloatPopMenu;
import com.drarinix.zhangtu.view.pageview.LoadNextListener;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Another user's trip list, opened from their page's trip button; their page as a guest sees it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTripListTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static String newTrip(User user, String name) throws Exception {
        String body = SocialData.call(r -> BaseApi.addTrip(user.uid, "{\"trip_name\":\"" + name + "\",\"join_check\":\"0\"}",
                "addtrip", r));
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data").get("trip_id").getAsString();
    }

    /** Opens other's page, presses its trip button and starts the screen that asks for. */
    private PersonalTripListActivity openFromOtherPage(User other) {
        Intent toPage = new Intent(RuntimeEnvironment.getApplication(), PersonalOtherActivity.class)
                .putExtra("uid", other.uid).putExtra("username", other.username);
        PersonalOtherActivity page = Robolectric.buildActivity(PersonalOtherActivity.class, toPage).setup().get();
        page.findViewById(R.id.button_trip).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(PersonalTripListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PersonalTripListActivity.class, started).setup().get();
    }

    @Test
    public void showsTheUsersTripsUnderTheirName() throws Exception {
        User other = Accounts.register(server, "13800000402", "secret");
        Accounts.signedIn(server, "13800000401", "secret");
        String tripId = newTrip(other, "Coast road");
        SocialData.call(r -> BaseApi.addFavorite(other.uid, "[{\"type\":\"3\",\"add\":\"" + tripId + "\",\"del\":\"\"}]", "fav", r)); // kept by its owner

        PersonalTripListActivity list = openFromOtherPage(other);
        View root = Screens.root(list);
        ServerRule.idleUntil(() -> Screens.withText(root, "Coast road") != null);
        assertEquals("kept once", "1", ((TextView) Screens.inRow(root, "Coast road", R.id.textview_fav)).getText().toString());
        assertNotNull(Screens.withText(root, other.username + "的行程"));
        assertFalse("no '+' with nothing behind it", list.findViewById(R.id.layout_right_menu).isShown());
        assertEquals("no more button on another's trip", View.GONE, Screens.inRow(root, "Coast road", R.id.imageview_more).getVisibility());
        ServerRule.idleUntil(() -> list.findViewById(R.id.textView_end).isShown()); // the end row says there are no more

        Screens.row(root, "Coast road").performClick(); // the trip's page, shared from its menu
        Activity page = Screens.open(list, com.drarinix.zhangtu.activity.trip.TripRecordListActivity.class);
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(page), "Coast road") != null && ((FloatPopMenu) page.findViewById(R.id.float_menu)).getChildCount() > 1); // its items (beside the button) come with the trip's reply
        ((FloatPopMenu) page.findViewById(R.id.float_menu)).getChildAt(0).performClick();
        ((FloatPopMenu) page.findViewById(R.id.float_menu)).getChildAt(1).performClick();
        RecordActionsTest.shareToWeChat(Screens.open(page, ShareActivity.class));
        ServerRule.idleUntil(() -> "1".equals(((TextView) Screens.inRow(root, "Coast road", R.id.textview_share)).getText().toString()));

        openFromOtherPage(Accounts.register(server, "13800000411", "secret")); // a third one's trips open too
        ServerRule.idleUntilRepliesAreIn();
        page.findViewById(R.id.layout_right_menu).performClick(); // joins the open trip from its page
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
        ServerRule.idleUntilRepliesAreIn(); // both lists reload: each gets its reply
        assertFalse("its spinner stops", list.refreshLayout.isRefreshing());
        ServerRule.idleUntil(() -> "2 位成员".equals(((TextView) Screens.inRow(root, "Coast road", R.id.textView_num)).getText().toString()));
    }

    @Test
    public void aTripLikedOnItsPageCountsOnceOnItsRowBack() throws Exception {
        User other = Accounts.register(server, "13800000408", "secret");
        Accounts.signedIn(server, "13800000407", "secret");
        newTrip(other, "Coast road");
        PersonalTripListActivity list = openFromOtherPage(other);
        View root = Screens.root(list);
        ServerRule.idleUntil(() -> Screens.withText(root, "Coast road") != null);

        for (int taps : new int[]{3, 2}) { // like, take it back, like again; then opened again, liked: back and again
            Screens.row(root, "Coast road").performClick();
            Activity page = Screens.open(list, com.drarinix.zhangtu.activity.trip.TripRecordListActivity.class);
            ServerRule.idleUntilRepliesAreIn();
            FloatPopMenu menu = (FloatPopMenu) page.findViewById(R.id.float_menu);
            for (int tap = 0; tap < taps; tap++) {
                menu.getChildAt(0).performClick();
                menu.getChildAt(2).performClick();
            }
            page.onBackPressed();
            ServerRule.idleUntilRepliesAreIn();
            assertEquals("still one like", "1", ((TextView) Screens.inRow(root, "Coast road", R.id.textview_zan)).getText().toString());
        }
    }

    @Test
    public void pullingToRefreshShowsANewTripOnceWithoutRepeatingTheOld() throws Exception {
        User other = Accounts.register(server, "13800000404", "secret");
        Accounts.signedIn(server, "13800000403", "secret");
        newTrip(other, "Old valley");
        PersonalTripListActivity list = openFromOtherPage(other);
        View root = Screens.root(list);
        ServerRule.idleUntil(() -> Screens.withText(root, "Old valley") != null);

        newTrip(other, "New ridge");
        // The listener the screen gave its pull-to-refresh layout (a drag ends in this call).
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list.refreshLayout, "listener")).onRefresh();
        ServerRule.idleUntil(() -> Screens.withText(root, "New ridge") != null);
        assertFalse("its spinner stops", list.refreshLayout.isRefreshing());
        assertEquals("two trips and the end row", 3, list.adapter.getItemCount());
    }

    @Test
    public void theNextPageOfTripsGoesBelowTheFirst() throws Exception {
        PersonalTripListActivity list = elevenTripsOfAnother("13800000406", "13800000405");
        ((LoadNextListener) ReflectionHelpers.getField(list.recyclerView, "loadNextListener")).onLoadNext(); // scrolled to the end
        ServerRule.idleUntil(() -> list.adapter.getItemCount() != 11);
        assertEquals("eleven trips and the end row", 12, list.adapter.getItemCount());
        list.findViewById(R.id.layout_left_menu).performClick(); // back
        assertTrue(list.isFinishing());
    }

    @Test
    public void theirNextPageOfTripsThatCouldNotLoadLoadsWhenTheEndIsReachedAgain() throws Exception {
        PersonalTripListActivity list = elevenTripsOfAnother("13800000408", "13800000407");
        BaseApi.apiBaseUrl = server.server.baseUrl() + "page/"; // a network's sign-in page answers the next page
        ServerRule.idleUntil(() -> { Screens.drag(list.recyclerView, 400, -60, 15); return list.recyclerView.getState() == PageState.Loading; });
        ServerRule.idleUntilRepliesAreIn();
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // nothing listens there: the next page is out of reach
        ServerRule.idleUntil(() -> { Screens.drag(list.recyclerView, 400, -60, 15); return list.getString(R.string.str_net_failed).equals(Accounts.lastToast()); });
        assertEquals("its warning icon", R.drawable.icon_toast_warning, Accounts.lastToastIcon());
        BaseApi.apiBaseUrl = server.server.baseUrl();
        ServerRule.idleUntil(() -> { Screens.drag(list.recyclerView, 400, -60, 15); return list.adapter.getItemCount() == 12; });
    }

    @Test
    public void theirTripsScrolledToTheEndWhileAPullIsDueAreListedOnce() throws Exception {
        PersonalTripListActivity list = elevenTripsOfAnother("13800000410", "13800000409");
        server.pullThenScrollToTheEndListsTheFirstPageOnce(list.refreshLayout, list.recyclerView, 400, -60, 15);
    }

    /** Another user's eleven trips, one more than a page, opened from their page by a signed-in user: the first page shown. */
    private PersonalTripListActivity elevenTripsOfAnother(String theirPhone, String myPhone) throws Exception {
        User other = Accounts.register(server, theirPhone, "secret");
        Accounts.signedIn(server, myPhone, "secret");
        for (int i = 0; i < 11; i++) {
            newTrip(other, "Leg " + i);
        }
        PersonalTripListActivity list = openFromOtherPage(other);
        ServerRule.idleUntil(() -> list.adapter.getItemCount() == 11);
        return list;
    }

    @Test
    public void aGuestSeesTheOwnersOwnFavouriteCountedOnTheOwnersPage() throws Exception {
        User ann = Accounts.register(server, "13800000971", "secret");
        String recordId = SocialData.publishRecord(ann.uid, "Reeds in the wind");
        // Ann keeps her own record as a favourite (her device's sync: type 4, add)
        SocialData.call(r -> BaseApi.addFavorite(ann.uid,
                "%5B%7B%22type%22%3A4%2C%22add%22%3A%22" + recordId + "%22%2C%22del%22%3A%22%22%7D%5D", "fav", r));
        SharedPreferencesUtil.getInstance().clearUserJson(); // nobody signed in on this device

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalOtherActivity.class)
                .putExtra("uid", ann.uid).putExtra("username", ann.username);
        PersonalOtherActivity page = Robolectric.buildActivity(PersonalOtherActivity.class, intent).setup().get();
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(page), "Reeds in the wind") != null);
        // one user keeps it, as the square's lists tell a guest; not Ann's own favourite taken off as if she were looking
        assertEquals("1", ((TextView) Screens.inRow(Screens.root(page), "Reeds in the wind", R.id.textView_fav)).getText().toString());
    }
}
