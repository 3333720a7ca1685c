package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.activity.RecordDetailTest.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarinix.core.http.HttpClient;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalFavActivity;
import com.drarinix.zhangtu.activity.personal.PersonalFavPoiFragment;
import com.drarinix.zhangtu.activity.personal.PersonalFavTripFragment;
import com.drarinix.zhangtu.activity.theme.ThemeDetailsActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Interceptor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourites: a scenic spot and a theme kept on the device, listed on their tabs, and sent to the server at the next start. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void favouritesAreListedAndSentAtTheNextStart() throws Exception {
        User me = Accounts.signedIn(server, "13800000601", "secret");
        ThemeDetailsActivity theme = BrowseTest.openTheme("42", "沿中轴线走过故宫的主要殿宇");
        theme.findViewById(R.id.theme_details_header_fav).performClick();
        assertTrue("shown kept when opened again", BrowseTest.openTheme("42", "沿中轴线走过故宫的主要殿宇").findViewById(R.id.theme_details_header_fav).isSelected());

        PersonalFavActivity favourites = Robolectric.buildActivity(PersonalFavActivity.class).setup().get();
        ViewPager tabs = (ViewPager) favourites.findViewById(R.id.viewpager_fav);
        ScenicDetailActivity spot = ScenicDetailTest.openSpot("101", "西湖三面环山"); // kept while its tab is open
        spot.findViewById(R.id.linearlayout_fav).performClick();
        ServerRule.idleUntil(() -> shows(favourites, "西湖"));
        assertTrue(shows(favourites, "浙江省杭州市西湖区龙井路1号")); // its address
        assertTrue("its photo", Screens.picture((SimpleDraweeView) Screens.row(Screens.root(favourites), "西湖").findViewById(R.id.draweeView)).contains("/img/scenic_101.png"));
        ScenicDetailTest.openSpot("102", "灵隐寺").findViewById(R.id.linearlayout_fav).performClick(); // a second spot joins the list once
        ServerRule.idleUntil(() -> shows(favourites, "灵隐寺"));
        assertEquals(3, ((RecyclerView) Screens.row(Screens.root(favourites), "西湖").getParent()).getAdapter().getItemCount()); // and the footer
        ((android.view.ViewGroup) ((android.view.ViewGroup) favourites.findViewById(R.id.tab_fav)).getChildAt(0)).getChildAt(2).performClick(); // the third tab
        assertEquals(2, tabs.getCurrentItem());
        assertTrue("its title is marked", ((android.view.ViewGroup) ((android.view.ViewGroup) favourites.findViewById(R.id.tab_fav)).getChildAt(0)).getChildAt(2).isSelected());
        android.view.ViewGroup strip = (android.view.ViewGroup) ((android.view.ViewGroup) favourites.findViewById(R.id.tab_fav)).getChildAt(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        favourites.getWindow().getDecorView().draw(new android.graphics.Canvas()); // the pages slide to it
        android.graphics.Canvas drawn = new android.graphics.Canvas();
        strip.draw(drawn);
        assertTrue("the bar under it", shadowOf(drawn).getDrawnRect(0).left > strip.getChildAt(2).getLeft());
        assertEquals("its title", "主题", ((android.widget.TextView) strip.getChildAt(2)).getText().toString());
        ServerRule.idleUntil(() -> shows(favourites, "紫禁城一日"));
        assertTrue("its subtitle", shows(favourites, "从午门到神武门"));

        Robolectric.buildActivity(SplashActivity.class).setup(); // the start's sync sends them
        ServerRule.idleUntil(() -> {
            ServerRule.Reply info = new ServerRule.Reply();
            MapApi.getScenic("101", "scenic", info);
            return info.await().contains("\"scenic_favorite_cnt\":1");
        });
        assertTrue("the theme went with the spot", SocialData.call(r -> BaseApi.addFavorite(me.uid, "", "check", r)).contains("紫禁城一日"));
    }

    @Test
    public void aThemeKeptWhileItsTabIsOpenJoinsIt() throws Exception {
        Accounts.signedIn(server, "13800000603", "secret");
        PersonalFavActivity favourites = Robolectric.buildActivity(PersonalFavActivity.class).setup().get();
        ((ViewPager) favourites.findViewById(R.id.viewpager_fav)).setCurrentItem(2);
        android.view.View fav = BrowseTest.openTheme("42", "沿中轴线走过故宫的主要殿宇").findViewById(R.id.theme_details_header_fav);
        fav.performClick();
        ServerRule.idleUntil(() -> shows(favourites, "紫禁城一日"));
        fav.performClick(); // given up again, it leaves the tab
        ServerRule.idleUntil(() -> !shows(favourites, "紫禁城一日"));
        fav.performClick(); // kept again, then given up from its row's menu
        Screens.inRow(Screens.root(favourites), "紫禁城一日", R.id.imageView_more).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.textView_unFav).performClick();
        ServerRule.idleUntil(() -> !shows(favourites, "紫禁城一日"));
    }

    @Test
    public void favouritesOpenedWhileTheStartsSyncIsDueListWhatItBrings() throws Exception {
        User me = Accounts.signedIn(server, "13800000605", "secret");
        SocialData.call(r -> BaseApi.addFavorite(me.uid, "[{\"type\":\"1\",\"add\":\"201\",\"del\":\"\"}]", "fav", r)); // 故宫, kept on another phone
        PersonalFavActivity favourites;
        Interceptor slow = chain -> { synchronized (server.server.backend()) { } return chain.proceed(chain.request()); };
        HttpClient.client.interceptors().add(slow); // held in the client: a reply held at the server is given up on after the client's 10 s read timeout, which a loaded machine's set-up outlasts
        synchronized (server.server.backend()) { // a slow network: the start's sync is still on its way
            Robolectric.buildActivity(SplashActivity.class).setup();
            favourites = Robolectric.buildActivity(PersonalFavActivity.class).setup().get();
            View spots = favourites.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof PersonalFavPoiFragment).findFirst().get().getView();
            ServerRule.idleUntil(() -> spots.findViewById(R.id.textView_empty) != null && spots.findViewById(R.id.textView_empty).isShown());
        }
        HttpClient.client.interceptors().remove(slow);
        ServerRule.idleUntil(() -> DBUtils.isPoiFaved(favourites, "201", "1"));
        ServerRule.idleUntil(() -> shows(favourites, "故宫")); // the open screen lists what the sync brought
    }

    @Test
    public void withNothingKeptTheTripsThemesAndRecordsTabsSayTheyAreEmpty() throws Exception {
        Accounts.signedIn(server, "13800000604", "secret");
        PersonalFavActivity favourites = Robolectric.buildActivity(PersonalFavActivity.class).setup().get();
        ((ViewPager) favourites.findViewById(R.id.viewpager_fav)).setCurrentItem(1);
        android.view.View trips = favourites.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalFavTripFragment).findFirst().get().getView();
        ServerRule.idleUntil(() -> trips.findViewById(R.id.textView_empty).isShown());
        ((ViewPager) favourites.findViewById(R.id.viewpager_fav)).setCurrentItem(2);
        android.view.View themes = favourites.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.drarinix.zhangtu.activity.personal.PersonalFavTopicFragment).findFirst().get().getView();
        ServerRule.idleUntil(() -> themes.findViewById(R.id.textView_empty).isShown());
        ((ViewPager) favourites.findViewById(R.id.viewpager_fav)).setCurrentItem(3);
        android.view.View records = favourites.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.drarinix.zhangtu.activity.personal.PersonalFavRecordFragment).findFirst().get().getView();
        ServerRule.idleUntil(() -> records.findViewById(R.id.textView_empty).isShown());
    }

    @Test
    public void aReusedRowShowsItsOwnPlacesPhoto() throws Exception {
        Accounts.signedIn(server, "13800000602", "secret");
        for (int i = 0; i < 12; i++) { // the even ones have a photo
            String photo = i % 2 == 0 ? server.server.baseUrl() + "img/fav_" + i + ".png" : "";
            DBUtils.insertFavPoi(RuntimeEnvironment.getApplication(), new FavPoi("90" + i, "Place " + i,
                    String.valueOf(1700000000L + i), "2", "1", "addr", "4", photo, true, true));
        }
        PersonalFavActivity favourites = Robolectric.buildActivity(PersonalFavActivity.class).setup().get();
        RecyclerView list = (RecyclerView) Screens.row(Screens.root(favourites), "Place ").getParent();
        Screens.scrollAwayAndBack(list, 8);

        int checked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.textView_name);
            if (name != null && name.getText().toString().startsWith("Place ")) {
                int place = Integer.parseInt(name.getText().toString().substring(6));
                String picture = Screens.picture((SimpleDraweeView) list.getChildAt(i).findViewById(R.id.draweeView));
                assertEquals(name.getText() + " shows " + picture, place % 2 == 0, picture.contains("/img/fav_" + place + ".png"));
                list.getChildAt(i).performClick(); // and opens its own place
                assertEquals("90" + place, ((Poi) shadowOf(favourites).getNextStartedActivity().getSerializableExtra("poi")).poi_id);
                checked++;
            }
        }
        assertTrue(checked > 1);
    }
}
