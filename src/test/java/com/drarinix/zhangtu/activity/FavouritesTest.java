package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.activity.RecordDetailTest.shows;

import android.support.v4.view.ViewPager;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalFavActivity;
import com.drarinix.zhangtu.activity.theme.ThemeDetailsActivity;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Favourites: a scenic spot and a theme kept on the device, listed on their tabs, and sent to the server at the next start. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void favouritesAreListedAndSentAtTheNextStart() throws Exception {
        Accounts.signedIn(server, "13800000601", "secret");
        ScenicDetailActivity spot = ScenicDetailTest.openSpot("101", "西湖三面环山");
        spot.findViewById(R.id.linearlayout_fav).performClick();

        ThemeDetailsActivity theme = BrowseTest.openTheme("42", "沿中轴线走过故宫的主要殿宇");
        theme.findViewById(R.id.theme_details_header_fav).performClick();

        PersonalFavActivity favourites = Robolectric.buildActivity(PersonalFavActivity.class).setup().get();
        ViewPager tabs = (ViewPager) favourites.findViewById(R.id.viewpager_fav);
        ServerRule.idleUntil(() -> shows(favourites, "西湖"));
        tabs.setCurrentItem(2);
        ServerRule.idleUntil(() -> shows(favourites, "紫禁城一日"));

        Robolectric.buildActivity(SplashActivity.class).setup(); // the start's sync sends them
        ServerRule.idleUntil(() -> {
            ServerRule.Reply info = new ServerRule.Reply();
            MapApi.getScenic("101", "scenic", info);
            return info.await().contains("\"scenic_favorite_cnt\":1");
        });
    }
}
