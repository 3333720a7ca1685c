package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.testing.Screens.pressKeyboardAction;
import static com.drarinix.zhangtu.activity.RecordDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.RecommendDataManager;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The tag catalog that the start's sync brings, offered by the tag selection and the explore setting. */
@RunWith(RobolectricTestRunner.class)
public class TagSelectionTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theStartBringsTheTagsThatTheSelectionOffers() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ServerRule.idleUntil(() -> RecommendDataManager.getIns().isInited());

        Intent pick = new Intent(RuntimeEnvironment.getApplication(), TagSelectedActivity.class)
                .putParcelableArrayListExtra("tags", new ArrayList<Tag>());
        TagSelectedActivity select = Robolectric.buildActivity(TagSelectedActivity.class, pick).setup().get();
        ServerRule.idleUntil(() -> shows(select, "适合拍照"));
        ViewGroup hot = (ViewGroup) select.findViewById(R.id.tag_hot);
        hot.getChildAt(1).performClick();
        ArrayList<Tag> chosen = shadowOf(select).getResultIntent().getParcelableArrayListExtra("tags");
        assertEquals("适合拍照", chosen.get(0).tagName);
        assertEquals("the hot tags are in", View.GONE, select.findViewById(R.id.loading_publish_tag_hot).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        TagAndRankListsTest.backCloses(select); // back hands the choice over

        ExploreSettingActivity setting = Robolectric.buildActivity(ExploreSettingActivity.class).setup().get();
        Screens.withText(Screens.root(setting), "兴趣").performClick(); // the second tab names its page
        ServerRule.idleUntil(() -> shows(setting, "风景优美"));
        assertTrue("the section's header", shows(setting, "设置你的兴趣"));
    }

    @Test
    public void aReviewFormOpenedBeforeTheStartsTagsArriveLeavesThemForTheSelection() throws Exception {
        org.robolectric.util.ReflectionHelpers.setField(RecommendDataManager.getIns(), "tags", null); // a fresh install
        ScenicComment spot = new ScenicComment();
        spot.name = "西湖";
        synchronized (server.server.backend()) { // the start's tags are still due when the form asks for them
            Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(android.os.Looper.getMainLooper()).idle(); // its service binds and asks
            Robolectric.buildActivity(PublicScenicSendCommentActivity.class, new Intent().putExtra("scenicComment", spot)).setup();
        }
        ServerRule.idleUntilRepliesAreIn();
        assertTrue("the catalog is in", RecommendDataManager.getIns().isInited());
        assertTrue("and stored", SharedPreferencesUtil.getInstance().getSceniccommentTag().contains("适合拍照"));
    }

    @Test
    public void aStartAnsweredByANetworksSignInPageLeavesTheTagsToTheNextStart() throws Exception {
        org.robolectric.util.ReflectionHelpers.setField(RecommendDataManager.getIns(), "tags", null); // a fresh install
        String online = com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl;
        com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = online + "page/"; // a network's sign-in page answers the start's sync
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            ServerRule.idleUntilRepliesAreIn();
        } finally {
            com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = online;
        }
        assertFalse(RecommendDataManager.getIns().isInited());
        Robolectric.buildActivity(SplashActivity.class).setup(); // the real network reached
        ServerRule.idleUntil(() -> RecommendDataManager.getIns().isInited());
    }

    @Test
    public void theSelectionMadeAgainInANewProcessStillOffersTheHotTags() throws Exception {
        ActivityController<TagSelectedActivity> shown = selectionAfterTheStart(); // the start's sync stores the catalog
        ServerRule.idleUntil(() -> shows(shown.get(), "适合拍照"));
        org.robolectric.util.ReflectionHelpers.setField(RecommendDataManager.getIns(), "tags", null); // a new process: no start ran in it
        TagSelectedActivity again = Screens.inNewProcess(shown).resume().visible().get();
        ServerRule.idleUntilRepliesAreIn();
        ((ViewGroup) again.findViewById(R.id.tag_hot)).getChildAt(1).performClick();
        assertEquals("适合拍照", chosen(again).get(0).tagName);
    }

    private static ArrayList<Tag> chosen(Activity select) {
        return shadowOf(select).getResultIntent().getParcelableArrayListExtra("tags");
    }

    /** The start's sync brings the hot tags, then the selection opens with nothing chosen. */
    private static ActivityController<TagSelectedActivity> selectionAfterTheStart() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ServerRule.idleUntil(() -> RecommendDataManager.getIns().isInited());
        return Robolectric.buildActivity(TagSelectedActivity.class,
                new Intent().putParcelableArrayListExtra("tags", new ArrayList<Tag>())).setup();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp", fontScale = 1.3f)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void theLastHotTagIsReachedBelowAFullHistoryInLargeText() throws Exception {
        List<Object> catalog = (List<Object>) server.data().get("comment_tags");
        for (int i = 21; i <= 36; i++) { // a catalog of twenty
            Map<String, Object> tag = new HashMap<>();
            tag.put("tag_id", String.valueOf(i));
            tag.put("tag_name", "好去处" + i);
            catalog.add(tag);
        }
        org.robolectric.util.ReflectionHelpers.setField(RecommendDataManager.getIns(), "tags", null); // a fresh install: the start brings it
        ActivityController<TagSelectedActivity> first = selectionAfterTheStart();
        EditText input = first.get().findViewById(R.id.edit_tag);
        for (int i = 1; i <= 10; i++) { // ten typed tags: the history the screen keeps
            input.setText("湖边日落" + i);
            pressKeyboardAction(input);
        }
        first.pause().stop().destroy();
        first = Robolectric.buildActivity(TagSelectedActivity.class, new Intent().putParcelableArrayListExtra("tags", new ArrayList<Tag>())).setup();
        TagSelectedActivity select = first.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // laid out
        Screens.drag(Screens.root(select), 500, -40, 10); // a finger pushes the page up
        View last = Screens.withText(select.findViewById(R.id.tag_hot), "好去处36");
        assertTrue("the last hot tag comes onto the screen", Screens.wholeOnScreen(last));
        RecordDetailTest.tapWhereDrawn(select, last);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("好去处36", chosen(select).get(0).tagName);
        first.pause(); // the pick joins a full history
        TagSelectedActivity next = Robolectric.buildActivity(TagSelectedActivity.class, new Intent().putParcelableArrayListExtra("tags", new ArrayList<Tag>())).setup().get();
        ViewGroup history = next.findViewById(R.id.tag_history);
        assertEquals("the newest pick leads the history", "好去处36", ((TextView) history.getChildAt(0)).getText().toString());
        assertNull("and the oldest of ten leaves it", Screens.withText(history, "湖边日落10"));
        history.getChildAt(1).performClick();
        assertEquals("湖边日落1", chosen(next).get(0).tagName);
    }

    @Test
    public void typedTagsCanBeRemovedAndAreOfferedAgainNextTime() throws Exception {
        ActivityController<TagSelectedActivity> first = selectionAfterTheStart(); // the hot tags come with the start
        TagSelectedActivity select = first.get();
        EditText input = select.findViewById(R.id.edit_tag);
        input.setText(" 湖边 ");
        pressKeyboardAction(input);
        input.setText("  ");
        pressKeyboardAction(input);
        assertEquals(1, chosen(select).size());
        assertEquals("-1", chosen(select).get(0).tagId); // typed: a review sends it by name
        assertEquals("湖边", chosen(select).get(0).tagName);
        ViewGroup added = select.findViewById(R.id.tag_aready_add);
        added.getChildAt(0).performClick();
        assertTrue(chosen(select).isEmpty());
        assertEquals("the removed tag leaves the chosen row", 0, added.getChildCount());
        input.setText("日落");
        pressKeyboardAction(input);
        first.pause().stop().destroy();

        TagSelectedActivity again = Robolectric.buildActivity(TagSelectedActivity.class,
                new Intent().putParcelableArrayListExtra("tags", new ArrayList<Tag>())).setup().get();
        ViewGroup history = again.findViewById(R.id.tag_history);
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_publish_tag_history).getVisibility());
        assertEquals("its header", View.VISIBLE, again.findViewById(R.id.txt_publish_tag_history).getVisibility());
        assertEquals("日落", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(0).performClick();
        history.getChildAt(0).performClick();
        assertEquals(1, chosen(again).size());
        assertEquals("日落", chosen(again).get(0).tagName);
        ((ViewGroup) again.findViewById(R.id.tag_hot)).getChildAt(1).performClick(); // hot tags follow the history
        assertEquals("适合拍照", chosen(again).get(1).tagName);
        TagSelectedActivity third = Robolectric.buildActivity(TagSelectedActivity.class,
                new Intent().putParcelableArrayListExtra("tags", chosen(again))).setup().get(); // opened on the tags chosen so far
        ((ViewGroup) third.findViewById(R.id.tag_hot)).getChildAt(0).performClick();
        assertEquals(3, chosen(third).size());
        ((ViewGroup) third.findViewById(R.id.tag_aready_add)).getChildAt(1).performClick(); // the second chosen tag taken back
        assertEquals("日落", chosen(third).get(0).tagName);
    }
}
