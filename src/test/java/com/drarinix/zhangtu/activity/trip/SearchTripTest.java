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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import java.util.HashMap;
import java.io.File;
import com.drarinix.zhangtu.testing.Screens;

/** Finding a trip by its invitation code (SearchTripActivity) to join it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTripTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static SearchTripActivity search(String code) {
        SearchTripActivity activity = Robolectric.buildActivity(SearchTripActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.edittext_searchtrip);
        input.setText(code);
        pressKeyboardAction(input);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theTripOfACodeIsShownAndOpensItsSettingsToJoin() throws Exception {
        User owner = TripUsers.logIn(server, "13800000801", "Ann");
        String tripId = TripUsers.newTrip(owner, "Coded trip");
        String code = TripUsers.tripOnServer(owner.uid, tripId).get("inviteCode").getAsString();
        File png = File.createTempFile("cover", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        HashMap<String, File> files = new HashMap<>();
        files.put("cover", png);
        SocialData.call(r -> TripApi.setCover(tripId, files, "cover", r));
        SocialData.call(r -> UserApi.setGender(owner.uid, "2", "gender", r));
        TripUsers.logIn(server, "13800000802", "Bo");

        SearchTripActivity activity = search(code);
        View card = activity.findViewById(R.id.searchtrip);
        ServerRule.idleUntil(() -> card.getVisibility() == View.VISIBLE);
        assertNotNull(TripUsers.withText(card, "Coded trip"));
        assertNotNull(TripUsers.withText(card, "Ann 创建"));
        assertNotNull("a trip with no dates is under way", TripUsers.withText(card, "进行中"));
        assertEquals("its maker's mark", R.drawable.icon_female, shadowOf(((ImageView) card.findViewById(R.id.imageView_gender)).getDrawable()).getCreatedFromResId());
        for (String none : new String[]{"赞", "收藏", "分享"}) assertNotNull("a count of none shows its name", TripUsers.withText(card, none));
        com.facebook.drawee.view.SimpleDraweeView cover = card.findViewById(R.id.draweeview_bk);
        int[] asked = Screens.askedSize(cover);
        assertEquals("the cover in the shape asked of the server", (float) asked[0] / asked[1], (float) cover.getWidth() / cover.getHeight(), 0.05f);
        card.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(TripSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(tripId, settings.getStringExtra("tripid"));
    }

    @Test
    public void someoneWhoAlreadyAskedToJoinIsToldToWaitInsteadOfAskingAgain() throws Exception {
        User owner = TripUsers.logIn(server, "13800000804", "Ann");
        String tripId = TripUsers.newTrip(owner, "Checked trip");
        SocialData.call(r -> BaseApi.editTrip(owner.uid, tripId, "join_check", "1", "check", r));
        String code = TripUsers.tripOnServer(owner.uid, tripId).get("inviteCode").getAsString();
        User asker = TripUsers.logIn(server, "13800000805", "Bo");
        SocialData.call(r -> TripApi.userJoin(tripId, asker.uid, "I am Bo", "join", r));

        SearchTripActivity activity = search(code);
        View card = activity.findViewById(R.id.searchtrip);
        ServerRule.idleUntil(() -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        assertEquals("你已申请加入当前行程，等待管理员审核", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        User invited = TripUsers.logIn(server, "13800000807", "Cy"); // one invited is sent to the trip's own page
        SocialData.call(r -> TripApi.inviteJoin(owner.uid, "Ann", tripId, invited.uid, "invite", r));
        View invitedCard = search(code).findViewById(R.id.searchtrip);
        ServerRule.idleUntil(() -> invitedCard.getVisibility() == View.VISIBLE);
        invitedCard.performClick();
        assertEquals("已邀请你加入当前行程，请到行程去处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberSearchingHisOwnTripIsToldHeIsInIt() throws Exception {
        User owner = TripUsers.logIn(server, "13800000806", "Ann");
        String tripId = TripUsers.data(SocialData.call(r -> BaseApi.addTrip(owner.uid, "{\"trip_name\":\"Own trip\",\"start_time\":\"4102444800\",\"end_time\":\"4102617600\"}", "addtrip", r))).get("trip_id").getAsString();
        SocialData.call(r -> BaseApi.likeItem(owner.uid, Integer.parseInt(tripId), "4", "like", owner, "0", r));
        SearchTripActivity activity = search(TripUsers.tripOnServer(owner.uid, tripId).get("inviteCode").getAsString());
        View card = activity.findViewById(R.id.searchtrip);
        ServerRule.idleUntil(() -> card.getVisibility() == View.VISIBLE);
        assertNotNull("its dates and days", TripUsers.withText(card, "2100/01/01 3天"));
        assertNotNull("its members", TripUsers.withText(card, "1 位成员"));
        assertEquals("its likes", "1", ((TextView) card.findViewById(R.id.textview_zan)).getText().toString());
        card.performClick();
        assertEquals("已加入当前行程", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anUnknownCodeShowsTheEmptyPicture() throws Exception {
        TripUsers.logIn(server, "13800000803", "Bo");
        SearchTripActivity activity = search("000000");
        ServerRule.idleUntil(() -> activity.findViewById(R.id.imageview_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.searchtrip).getVisibility());
        assertEquals("行程邀请码", ((EditText) activity.findViewById(R.id.edittext_searchtrip)).getHint().toString()); // as its empty-box toast names it
        assertFalse("the spinner stops", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.layout_left_menu).performClick(); // the back arrow
        assertTrue(activity.isFinishing());
    }
}
