package com.drarinix.zhangtu.activity.trip;

import static com.drarinix.zhangtu.testing.Screens.pressKeyboardAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.MainActivity;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the trips tab, a trip's place list and the trip search show: the tab's login prompt
 * and the list it loads once the user logs in there, a lost server on the tab, a pulled place
 * list, and the refusal of an empty invite code.
 */
@RunWith(RobolectricTestRunner.class)
public class TripListStatesTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static TripListFragment tripsTab(MainActivity main) {
        main.findViewById(R.id.menuView_discover).performClick();
        TripListFragment tab = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            tab = page instanceof TripListFragment ? (TripListFragment) page : tab;
        }
        return tab;
    }

    /** What a pull does: the spinner turns, then the page is told. */
    private static void pull(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "listener")).onRefresh();
    }

    @Test
    public void theLoggedOutPromptLogsInAndTheTabThenListsTheUsersTrips() throws Exception {
        User me = Accounts.register(server, "13800000901", "secret");
        TripUsers.newTrip(me, "Lake walk");
        SharedPreferencesUtil.getInstance().clearUserJson();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = tripsTab(main).recyclerView;
        ServerRule.idleUntil(() -> list.findViewById(R.id.button_login) != null);
        View loginButton = list.findViewById(R.id.button_login);
        assertEquals(View.VISIBLE, loginButton.getVisibility());
        loginButton.performClick();

        LoginActivity login = Screens.open(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.edittext_login_name)).setText("13800000901");
        ((EditText) login.findViewById(R.id.edittext_login_password)).setText("secret");
        login.findViewById(R.id.button_login).performClick();
        ServerRule.idleUntil(login::isFinishing);

        Screens.row(list, "Lake walk");
        assertNull(list.findViewById(R.id.button_login));
    }

    @Test
    public void theLoginPromptFillsTheTabAfterATurnOnAnotherTab() throws Exception {
        SharedPreferencesUtil.getInstance().clearUserJson();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        tripsTab(app.get());
        app.get().findViewById(R.id.menuView_personal).performClick();
        app.recreate(); // turned while the personal tab is shown: the trips tab comes back hidden
        shadowOf(Looper.getMainLooper()).idle();

        View list = tripsTab(app.get()).recyclerView;
        ServerRule.idleUntil(() -> list.findViewById(R.id.button_login) != null);
        assertEquals("the prompt row is as high as the list", list.getHeight(), ((RecyclerView) list).getChildAt(0).getHeight());
        assertTrue(list.findViewById(R.id.button_login).isShown());
    }

    @Test
    public void aNewUserWithNoTripsSeesTheTabsPromptWithoutItsLoginButton() throws Exception {
        TripUsers.logIn(server, "13800000906", "Ann");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TripListFragment tab = tripsTab(main);
        ServerRule.idleUntil(() -> tab.adapter != null);
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("the prompt row, not a blank tab", 1, tab.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, tab.recyclerView.findViewById(R.id.button_login).getVisibility());
        assertTrue("its picture shows", ((SimpleDraweeView) tab.recyclerView.findViewById(R.id.draweeView_prompt)).getHierarchy().hasPlaceholderImage());
        View picture = tab.recyclerView.findViewById(R.id.draweeView_prompt);
        assertEquals("in the wide shape the row gives it", picture.getWidth() / 3.5885f, picture.getHeight(), 1);
    }

    @Test
    public void aPullWhileTheServerIsGoneSaysSoAndKeepsTheTrips() throws Exception {
        User me = TripUsers.logIn(server, "13800000902", "Ann");
        TripUsers.newTrip(me, "Hill walk");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TripListFragment tab = tripsTab(main);
        Screens.row(tab.recyclerView, "Hill walk");

        ShadowToast.reset();
        server.server.stop();
        pull(tab.refreshLayout);
        String failed = main.getString(R.string.str_net_failed);
        ServerRule.idleUntil(() -> failed.equals(Accounts.lastToast()));
        assertNotNull(Screens.withText(tab.recyclerView, "Hill walk"));
    }

    @Test
    public void pullingATripsPlaceListShowsAPlaceAddedMeanwhileAndStopsTheSpinner() throws Exception {
        User owner = TripUsers.logIn(server, "13800000904", "Ann");
        String tripId = TripUsers.newTrip(owner, "Lake days");
        Trip trip = new Trip();
        trip.trip_id = tripId;
        trip.is_members = 1;
        TripPoiListActivity places = Robolectric.buildActivity(TripPoiListActivity.class, new Intent().putExtra("trip", trip)).setup().get();
        View root = Screens.root(places);
        ServerRule.idleUntil(() -> root.findViewById(R.id.trip_empty).getVisibility() == View.VISIBLE);
        ServerRule.Reply add = new ServerRule.Reply();
        TripApi.addTripDestination(tripId, owner.uid, "1002", 2, "add", add);
        TripUsers.data(add.await());

        SwipeRefreshLayout swipe = places.findViewById(R.id.layout_swipe);
        pull(swipe);
        Screens.row(root, "雷峰塔");
        ServerRule.idleUntil(() -> !swipe.isRefreshing());
        pull(swipe); // again: listed once
        ServerRule.idleUntil(() -> !swipe.isRefreshing());
        assertEquals(1, ((RecyclerView) places.findViewById(R.id.trip_search_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyInviteCodeIsRefusedWithoutASearch() throws Exception {
        TripUsers.logIn(server, "13800000905", "Bo");
        SearchTripActivity search = Robolectric.buildActivity(SearchTripActivity.class).setup().get();
        pressKeyboardAction((EditText) search.findViewById(R.id.edittext_searchtrip));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("行程邀请码不能为空，请重新输入", Accounts.lastToast());
        assertEquals(View.GONE, search.findViewById(R.id.searchtrip).getVisibility());
        assertFalse(search.findViewById(R.id.imageview_empty).getVisibility() == View.VISIBLE);
    }
}
