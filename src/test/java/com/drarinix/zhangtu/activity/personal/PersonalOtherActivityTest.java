package com.drarinix.zhangtu.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.activity.trip.TripOrRecordCommentActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.service.SyncDataService;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Another user's page: who they are, their records, and the friend request from there. */
@RunWith(RobolectricTestRunner.class)
public class PersonalOtherActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private User me;
    private User other;

    @Before
    public void accounts() throws Exception {
        other = Accounts.register(server, "13800000302", "secret");
        me = Accounts.signedIn(server, "13800000301", "secret");
    }

    private PersonalOtherActivity open(User user) {
        return opening(user).get();
    }

    private ActivityController<PersonalOtherActivity> opening(User user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalOtherActivity.class)
                .putExtra("uid", user.uid).putExtra("username", user.username);
        return Robolectric.buildActivity(PersonalOtherActivity.class, intent).setup();
    }

    @Test
    public void theAvatarOnARecordOfTheOpenPageComesBackToThatPage() throws Exception {
        SocialData.publishRecord(other.uid, "Mist on the ridge");
        ActivityController<PersonalOtherActivity> controller = opening(other);
        PersonalOtherActivity page = controller.get();
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(page), "Mist on the ridge") != null);
        Screens.inRow(Screens.root(page), "Mist on the ridge", R.id.avatarView).performClick();
        Intent again = shadowOf(page).getNextStartedActivity();
        // the page on top takes the intent in onNewIntent, rather than a second copy stacking on it
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, page.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        controller.newIntent(again);
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(page), "Mist on the ridge") != null);
        assertEquals(other.uid, page.getIntent().getStringExtra("uid"));
    }

    private static TextView actionOf(PersonalOtherActivity page) {
        return page.findViewById(R.id.textview_right_menu);
    }

    @Test
    public void showsTheUserAndTheirRecordsAndSendsAFriendRequest() throws Exception {
        SocialData.call(r -> UserApi.setDescription(other.uid, "Walks the hills", "des", r));
        SocialData.call(r -> UserApi.setGender(other.uid, "1", "gender", r));
        SocialData.recordWithTwoPictures(server, other.uid, "Sunrise over the lake");

        PersonalOtherActivity page = open(other);
        View root = Screens.root(page);
        ServerRule.idleUntil(() -> Screens.withText(root, "Sunrise over the lake") != null);
        assertNotNull(Screens.withText(root, "Walks the hills"));
        assertEquals("his mark", R.drawable.icon_man, shadowOf(((ImageView) page.findViewById(R.id.imageView_gender)).getDrawable()).getCreatedFromResId());
        assertEquals("+ 玩伴", actionOf(page).getText().toString());
        page.findViewById(R.id.imageView_location).performClick(); // their footprints
        assertEquals(other.uid, ((User) shadowOf(page).getNextStartedActivity().getSerializableExtra("user")).uid);
        page.findViewById(R.id.button_trip).performClick(); // their trips
        assertEquals(other.uid, shadowOf(page).getNextStartedActivity().getStringExtra("uid"));
        int[] listAt = new int[2], screenAt = new int[2];
        View records = page.findViewById(R.id.recyclerView_list), container = page.findViewById(R.id.scrollContainer);
        Screens.drag(page.findViewById(R.id.layout_swipe), 300, -30, 10); // the header dragged away
        records.getLocationInWindow(listAt);
        container.getLocationInWindow(screenAt);
        assertTrue("the records list ends on the screen", listAt[1] + records.getHeight() <= screenAt[1] + container.getHeight());
        Screens.drag(page.findViewById(R.id.layout_swipe), 100, 40, 10); // and back past the top, which is no pull
        assertFalse(((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout) page.findViewById(R.id.layout_swipe)).isRefreshing());
        SocialData.publishRecord(other.uid, "Dusk on the ridge"); // a pull brings a newer record
        Screens.pull(page.findViewById(R.id.layout_swipe));
        ServerRule.idleUntil(() -> Screens.withText(root, "Dusk on the ridge") != null);
        page.findViewById(R.id.imageView_grid).performClick();
        RecyclerView grid = page.findViewById(R.id.recyclerView_grid);
        assertEquals("its two pictures, then the footer", 3, grid.getAdapter().getItemCount());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.facebook.drawee.view.SimpleDraweeView picture = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.draweeView);
        assertTrue(Screens.picture(picture).endsWith("w_1x.webp"));
        assertEquals("in the shape of the 40 x 30 picture", picture.getWidth() * 30 / 40, picture.getHeight());
        assertEquals("the footer marks the end", View.VISIBLE, grid.findViewHolderForAdapterPosition(2).itemView.getVisibility());
        page.findViewById(R.id.imageView_list).performClick(); // back to the list
        assertTrue(page.findViewById(R.id.recyclerView_list).isShown());

        page.findViewById(R.id.layout_right_menu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textview_opration1).performClick();
        ServerRule.idleUntil(() -> "申请成功".equals(Accounts.lastToast()));
        assertTrue(SocialData.call(r -> UserApi.getNewFriends(other.uid, 1, 20, "requests", r)).contains(me.username));
        SharedPreferencesUtil.getInstance().clearUserJson(); // a guest's tap opens the login
        page.findViewById(R.id.layout_right_menu).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Their page on eleven records, a page (10) and one more, showing the newest. */
    private PersonalOtherActivity elevenWalksOpened() throws Exception {
        for (int i = 1; i <= 11; i++) {
            SocialData.publishRecord(other.uid, String.format("Walk %02d", i));
        }
        PersonalOtherActivity page = open(other);
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(page), "Walk 11") != null);
        return page;
    }

    @Test
    public void theirRecordsLoadTheNextPageBelowTheFirst() throws Exception {
        PersonalOtherActivity page = elevenWalksOpened();
        SocialData.call(r -> UserApi.setDescription(other.uid, "Walks the hills", "des", r));
        synchronized (server.server.backend()) { // pulled, and the next page asked while the user is still due
            Screens.pull(page.findViewById(R.id.layout_swipe));
            ((com.drarinix.zhangtu.view.pageview.LoadNextListener) org.robolectric.util.ReflectionHelpers.getField(page.findViewById(R.id.recyclerView_list), "loadNextListener")).onLoadNext();
        }
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(page), "Walks the hills") != null);
        ServerRule.idleUntil(() -> {
            Screens.drag(page.findViewById(R.id.layout_swipe), 400, -30, 10); // a finger scrolls the page on
            return Screens.withText(Screens.root(page), "Walk 01") != null;
        });
        ServerRule.idleUntil(() -> {
            Screens.drag(page.findViewById(R.id.layout_swipe), 200, 20, 10); // and back down to the newest, not a pull
            assertFalse(((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout) page.findViewById(R.id.layout_swipe)).isRefreshing());
            return Screens.withText(Screens.root(page), "Walk 11") != null;
        });
    }

    @Test
    public void theirRecordsScrolledToTheEndWhileAPullIsDueAreListedOnce() throws Exception {
        PersonalOtherActivity page = elevenWalksOpened();
        com.drarinix.zhangtu.view.pageview.PageRecyclerView list = page.findViewById(R.id.recyclerView_list);
        int firstPage = list.getAdapter().getItemCount();
        SocialData.call(r -> UserApi.setDescription(other.uid, "Walks the hills", "des", r));
        synchronized (server.server.backend()) { // pulled: the user answered, then the list dragged to its end before their records are
            Screens.pull(page.findViewById(R.id.layout_swipe));
            ServerRule.idleUntil(() -> {
                if (Screens.withText(Screens.root(page), "Walks the hills") != null) return true;
                server.server.backend().wait(50); // lets the held request for the user through
                return false;
            });
            ServerRule.idleUntil(() -> {
                Screens.drag(page.findViewById(R.id.layout_swipe), 400, -30, 10);
                return list.getState() == com.drarinix.zhangtu.view.pageview.PageState.Loading;
            });
        }
        ServerRule.idleUntilRepliesAreIn();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("the first page once", firstPage, list.getAdapter().getItemCount());
    }

    @Test
    public void theirNextPageThatCouldNotLoadLoadsWhenTheEndIsReachedAgain() throws Exception {
        PersonalOtherActivity page = elevenWalksOpened();
        String online = com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl;
        com.drarinix.zhangtu.view.pageview.PageRecyclerView list = page.findViewById(R.id.recyclerView_list);
        try { // the next page answered by a network's sign-in page, then finding no server
            for (String away : new String[] {online + "page/", "http://127.0.0.1:1/"}) {
                com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = away;
                ServerRule.idleUntil(() -> {
                    Screens.drag(page.findViewById(R.id.layout_swipe), 400, -30, 10); // a finger scrolls to the end
                    return list.getState() == com.drarinix.zhangtu.view.pageview.PageState.Loading; // the next page asked
                });
                ServerRule.idleUntilRepliesAreIn();
            }
        } finally {
            com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = online;
        }
        ServerRule.idleUntil(() -> {
            Screens.drag(page.findViewById(R.id.layout_swipe), 400, -30, 10); // and scrolls on at the end
            return Screens.withText(Screens.root(page), "Walk 01") != null;
        });
    }

    @Test
    public void theirPageAnsweredByANetworksSignInPageShowsThemOnThePull() throws Exception {
        SocialData.publishRecord(other.uid, "Rain on the pass");
        String online = BaseApi.apiBaseUrl;
        BaseApi.apiBaseUrl = online + "page/"; // a network's sign-in page answers who they are
        PersonalOtherActivity page;
        try {
            page = open(other);
            ServerRule.idleUntilRepliesAreIn();
            Screens.pull(page.findViewById(R.id.layout_swipe)); // a pull the sign-in page answers ends too
            ServerRule.idleUntilRepliesAreIn();
            BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // then a pull finds no server: it ends, so the next pull asks again
            Screens.pull(page.findViewById(R.id.layout_swipe));
            ServerRule.idleUntilRepliesAreIn();
        } finally {
            BaseApi.apiBaseUrl = online;
        }
        Screens.pull(page.findViewById(R.id.layout_swipe)); // the real network reached
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(page), "Rain on the pass") != null);
    }


    @Test
    public void aCommentAndAShareOfTheirRecordAreCountedOnTheirPage() throws Exception {
        String recordId = SocialData.publishRecord(other.uid, "Frost on the pines");
        PersonalOtherActivity page = open(other);
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(page), "Frost on the pines") != null);
        Intent open = new Intent().putExtra("item_id", recordId).putExtra("comment_id", "").putExtra("comment_name", "").putExtra("item_type", 1); // as the record's detail opens it
        TripOrRecordCommentActivity comment = Robolectric.buildActivity(TripOrRecordCommentActivity.class, open).setup().get();
        ((EditText) comment.findViewById(R.id.edit_comment)).setText("Lovely frost");
        comment.findViewById(R.id.textview_send).performClick();
        ServerRule.idleUntil(() -> "1".contentEquals(((TextView) Screens.inRow(Screens.root(page), "Frost on the pines", R.id.textView_comment)).getText()));
        Screens.inRow(Screens.root(page), "Frost on the pines", R.id.layout_share).performClick(); // and a share of it
        com.drarinix.zhangtu.activity.RecordActionsTest.shareToWeChat(Screens.open(page, com.drarinix.zhangtu.activity.ShareActivity.class));
        ServerRule.idleUntil(() -> "1".contentEquals(((TextView) Screens.inRow(Screens.root(page), "Frost on the pines", R.id.textView_share)).getText()));
    }

    @Test
    public void aRecordDeletedFromItsDetailLeavesTheGridOfMyOwnPageOnReturn() throws Exception {
        SocialData.recordWithTwoPictures(server, me.uid, "Morning at the lake");
        PersonalOtherActivity page = open(me); // my own page, opened from one of my records
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(page), "Morning at the lake") != null);
        RecyclerView grid = page.findViewById(R.id.recyclerView_grid);
        assertEquals("its two pictures in the grid, then the footer", 3, grid.getAdapter().getItemCount());
        Screens.row(Screens.root(page), "Morning at the lake").performClick();
        com.drarinix.zhangtu.activity.RecordDetailActivity detail = Screens.open(page, com.drarinix.zhangtu.activity.RecordDetailActivity.class);
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(detail), "Morning at the lake") != null);
        detail.findViewById(R.id.imageView_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_delete).performClick();
        ServerRule.idleUntil(detail::isFinishing); // back on my page, no pull
        ServerRule.idleUntil(() -> grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aRecordEditedFromASecondPageOfMineShowsItsNewTextOnTheFirstToo() throws Exception {
        SocialData.publishRecord(me.uid, "Morning at the lake");
        PersonalOtherActivity first = open(me);
        Screens.row(Screens.root(first), "Morning at the lake");
        PersonalOtherActivity page = open(me); // my page again, through a record of mine opened from the first
        Screens.inRow(Screens.root(page), "Morning at the lake", R.id.imageView_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_edit).performClick();
        com.drarinix.zhangtu.activity.PublishActivity edit = Screens.open(page, com.drarinix.zhangtu.activity.PublishActivity.class);
        ((EditText) edit.findViewById(R.id.edit_comment)).setText("Evening at the lake");
        edit.findViewById(R.id.layout_right_menu).performClick();
        Screens.row(Screens.root(page), "Evening at the lake");
        ServerRule.idleUntilRepliesAreIn();
        assertNotNull("the page beneath shows the new text too", Screens.withText(Screens.root(first), "Evening at the lake"));
    }

    @Test
    public void aFriendRequestAnsweredByANetworksSignInPageSaysItFailed() throws Exception {
        PersonalOtherActivity page = open(other);
        ServerRule.idleUntil(() -> "+ 玩伴".equals(actionOf(page).getText().toString()));
        page.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.tapAnsweredByASignInPage(ShadowDialog.getLatestDialog().findViewById(R.id.textview_opration1)); // a network's sign-in page answers the request
        assertEquals("申请失败", Accounts.lastToast());
    }

    @Test
    public void aFriendsPageOffersNoSecondRequest() throws Exception {
        SocialData.call(r -> BaseApi.applyFriend(me.uid, other.uid, "", "ask", r));
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "", "answer", r));

        PersonalOtherActivity page = open(other);
        ServerRule.idleUntil(() -> "已添加".equals(actionOf(page).getText().toString()));
        int dialogs = ShadowDialog.getShownDialogs().size();
        page.findViewById(R.id.layout_right_menu).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aFavouriteKeptFromAnotherUsersPageIsCountedOnceAfterTheSync() throws Exception {
        String recordId = SocialData.publishRecord(other.uid, "Reeds in the wind");
        PersonalOtherActivity page = open(other);
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(page), "Reeds in the wind") != null);
        Screens.inRow(Screens.root(page), "Reeds in the wind", R.id.layout_fav).performClick();
        Robolectric.buildService(SyncDataService.class).create().get().uploadFavorites(); // as the app's sync sends them
        ServerRule.idleUntil(() -> SocialData.call(r -> BaseApi.addFavorite(me.uid, "%5B%5D", "check", r)).contains(recordId));

        PersonalOtherActivity again = open(other);
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(again), "Reeds in the wind") != null);
        assertEquals("1", ((TextView) Screens.inRow(Screens.root(again), "Reeds in the wind", R.id.textView_fav)).getText().toString());
    }
}
