package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.activity.BrowseTest.next;
import static com.drarinix.zhangtu.activity.RecordDetailTest.shows;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.view.RecommendItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The square tab's recommend entries, in the order of their weight, open the best trips, the best destinations and the privileges. */
@RunWith(RobolectricTestRunner.class)
public class RecommendListsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** The square tab's recommend entry named name, once the tab shows it. */
    private static View entry(MainActivity main, String name) throws Exception {
        View root = Screens.root(main);
        ServerRule.idleUntil(() -> Screens.withText(root, name) != null);
        View entry = Screens.withText(root, name);
        while (!(entry instanceof RecommendItemView)) {
            entry = (View) entry.getParent();
        }
        return entry;
    }

    /** Taps the square tab's recommend entry named name and starts the screen it opens. */
    private static <T extends Activity> T open(String name, Class<T> expected) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        entry(main, name).performClick();
        return Robolectric.buildActivity(expected, next(main, expected)).setup().get();
    }

    private void aTrip(String name) throws Exception {
        User owner = Accounts.signedIn(server, "13800000901", "secret");
        SocialData.call(r -> BaseApi.addTrip(owner.uid, "{\"trip_name\":\"" + name + "\",\"join_check\":\"0\"}", "addtrip", r));
    }

    @Test
    public void theBestTripsAreListed() throws Exception {
        aTrip("Along the Grand Canal");
        OptimalTripListActivity trips = open("精选行程", OptimalTripListActivity.class);
        ServerRule.idleUntil(() -> shows(trips, "Along the Grand Canal"));
    }

    @Test
    public void theEntriesStandInTheOrderOfTheirWeight() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup strip = (ViewGroup) entry(main, "排行榜").getParent();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            names.append(((TextView) strip.getChildAt(i).findViewById(R.id.textView_recommend_name)).getText()).append(' ');
        }
        assertEquals("精选行程 热门目的地 旅行特权 排行榜 ", names.toString());
    }

    @Test
    public void theBestDestinationsAreListed() throws Exception {
        OptimalDestinationListActivity destinations = open("热门目的地", OptimalDestinationListActivity.class);
        ServerRule.idleUntil(() -> shows(destinations, "丽江"));
    }

    @Test
    public void thePrivilegesAreListedOnOpening() throws Exception {
        aTrip("Tea villages");
        OptimalPrivilegeListActivity privileges = open("旅行特权", OptimalPrivilegeListActivity.class);
        ServerRule.idleUntil(() -> shows(privileges, "Tea villages"));
    }
}
