package com.drarinix.zhangtu.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarinix.core.http.HttpClient;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.view.ToggleButton;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Dispatcher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.StubServer;

/** The message-notice settings: loaded from the server, changed (the quiet mode on its own screen) and saved. */
@RunWith(RobolectricTestRunner.class)
public class SettingMessageActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void noticeSettingsAreLoadedChangedAndSaved() throws Exception {
        User user = Accounts.signedIn(server, "13800000091", "secret");
        SettingMessageActivity settings = Robolectric.buildActivity(SettingMessageActivity.class).setup().get();
        TextView quiet = settings.findViewById(R.id.textView_close);
        ToggleButton comment = settings.findViewById(R.id.toggleButton_comment);
        ServerRule.idleUntil(() -> quiet.getText().length() > 0);
        assertEquals("关闭", quiet.getText().toString());
        assertTrue(comment.isToggleOn());

        comment.performClick();
        assertFalse(comment.isToggleOn());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the spot slides to the left
        android.graphics.Canvas drawn = new android.graphics.Canvas();
        comment.draw(drawn);
        assertTrue(shadowOf(drawn).getLastDrawnRoundRect().rect.centerX() < comment.getWidth() / 2f);
        settings.findViewById(R.id.toggleButton_trip).performClick(); // trip invitations off too
        settings.findViewById(R.id.toggleButton_share).performClick(); // and shares
        settings.findViewById(R.id.layout_setting).performClick();
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(SettingEditMessageActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity mode = Robolectric.buildActivity(SettingEditMessageActivity.class, started.intent).setup().get();
        assertTrue(((RadioButton) mode.findViewById(R.id.radioButton_close)).isChecked());
        assertEquals("关闭", ((RadioButton) mode.findViewById(R.id.radioButton_close)).getText().toString()); // as the row says 关闭
        ((RadioButton) mode.findViewById(R.id.radioButton_open)).setChecked(true); // on all day first: the row says so
        shadowOf(settings).receiveResult(started.intent, shadowOf(mode).getResultCode(), shadowOf(mode).getResultIntent());
        assertEquals("开启", quiet.getText().toString());
        ((RadioButton) mode.findViewById(R.id.radioButton_open_night)).setChecked(true);
        assertTrue(mode.isFinishing());
        Intent result = shadowOf(mode).getResultIntent();
        shadowOf(settings).receiveResult(started.intent, shadowOf(mode).getResultCode(), result);
        assertEquals("夜间开启", quiet.getText().toString());
        settings.findViewById(R.id.layout_setting).performClick(); // opened again, it checks the night choice
        assertTrue(((RadioButton) Robolectric.buildActivity(SettingEditMessageActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent).setup().get().findViewById(R.id.radioButton_open_night)).isChecked());

        settings.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(settings::isFinishing);
        assertEquals("设置成功", Accounts.lastToast());
        ServerRule.Reply reply = new ServerRule.Reply();
        UserApi.getNoticeInfo(user.uid, "notice", reply);
        JsonObject held = JsonParser.parseString(reply.await()).getAsJsonObject().getAsJsonObject("data");
        assertEquals("0", held.get("comment").getAsString());
        assertEquals("0", held.get("share").getAsString());
        assertEquals("1", held.get("dolike").getAsString());
        assertEquals("0", held.get("invite_trip").getAsString());
        assertEquals("2", held.get("is_close").getAsString());
        SettingMessageActivity reopened = Robolectric.buildActivity(SettingMessageActivity.class).setup().get();
        ServerRule.idleUntil(() -> ((TextView) reopened.findViewById(R.id.textView_close)).getText().length() > 0);
        assertEquals("the saved night mode named again", "夜间开启", ((TextView) reopened.findViewById(R.id.textView_close)).getText().toString());
        for (int id : new int[] {R.id.toggleButton_comment, R.id.toggleButton_trip, R.id.toggleButton_share, R.id.toggleButton_dolike})
            assertEquals("the saved choices shown again", id == R.id.toggleButton_dolike, ((ToggleButton) reopened.findViewById(id)).isToggleOn());
    }

    @Test
    public void aRefusedSaveLeavesTheScreenOpen() throws Exception {
        Accounts.signedIn(server, "13800000092", "secret");
        SettingMessageActivity settings = Robolectric.buildActivity(SettingMessageActivity.class).setup().get();
        TextView quiet = settings.findViewById(R.id.textView_close);
        ServerRule.idleUntil(() -> quiet.getText().length() > 0);
        StubServer restarted = new StubServer().start(0); // knows no account: user/setNotice answers 请先登录
        try {
            BaseApi.apiBaseUrl = restarted.baseUrl();
            try (ServerRule.Hold refusal = new ServerRule.Hold("user/setNotice")) {
                settings.findViewById(R.id.layout_right_menu).performClick();
                ServerRule.idleUntil(refusal::holding); // the save reached the server, whose refusal is on its way
            }
            Dispatcher calls = HttpClient.client.getDispatcher();
            ServerRule.idleUntil(() -> calls.getRunningCallCount() + calls.getQueuedCallCount() == 0);
            shadowOf(Looper.getMainLooper()).idle(); // the reply reaches the screen
            assertFalse(settings.isFinishing());
            BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // nothing listens there: the spinner stops all the same
            settings.findViewById(R.id.layout_right_menu).performClick();
            ServerRule.idleUntilRepliesAreIn();
            assertFalse(((SwipeRefreshLayout) settings.findViewById(R.id.layout_swipe)).isRefreshing());
        } finally {
            restarted.stop();
        }
    }
}
