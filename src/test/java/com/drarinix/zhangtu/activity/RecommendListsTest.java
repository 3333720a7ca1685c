package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.activity.BrowseTest.next;
import static com.drarinix.zhangtu.activity.RecordDetailTest.shows;

import android.app.Activity;

import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.view.RecommendItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The square tab's recommend entries open the best trips, the best destinations and the privileges. */
@RunWith(RobolectricTestRunner.class)
public class RecommendListsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Taps a recommend entry of submodule mid and starts the screen it opens. */
    private static <T extends Activity> T open(String mid, Class<T> expected) {
        Activity square = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendItemView item = new RecommendItemView(square);
        item.bind(null, "entry", mid);
        item.performClick();
        return Robolectric.buildActivity(expected, next(square, expected)).setup().get();
    }

    private void aTrip(String name) throws Exception {
        User owner = Accounts.signedIn(server, "13800000901", "secret");
        SocialData.call(r -> BaseApi.addTrip(owner.uid, "{\"trip_name\":\"" + name + "\",\"join_check\":\"0\"}", "addtrip", r));
    }

    @Test
    public void theBestTripsAreListed() throws Exception {
        aTrip("Along the Grand Canal");
        OptimalTripListActivity trips = open("1", OptimalTripListActivity.class);
        ServerRule.idleUntil(() -> shows(trips, "Along the Grand Canal"));
    }

    @Test
    public void theBestDestinationsAreListed() throws Exception {
        OptimalDestinationListActivity destinations = open("2", OptimalDestinationListActivity.class);
        ServerRule.idleUntil(() -> shows(destinations, "丽江"));
    }

    @Test
    public void thePrivilegesAreListedOnOpening() throws Exception {
        aTrip("Tea villages");
        OptimalPrivilegeListActivity privileges = open("3", OptimalPrivilegeListActivity.class);
        ServerRule.idleUntil(() -> shows(privileges, "Tea villages"));
    }
}
