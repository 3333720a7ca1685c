package com.drarinix.zhangtu;

import static com.drarinix.zhangtu.testing.Screens.pressKeyboardAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.drarinix.zhangtu.activity.AddNewLocationActivity;
import com.drarinix.zhangtu.activity.MainActivity;
import com.drarinix.zhangtu.activity.player.SearchFriendsActivity;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** A friend search that finds no one, a friend request that arrives by push, and a new place the server never got. */
@RunWith(RobolectricTestRunner.class)
public class FriendsAndNewPlaceTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aSearchThatFindsNoOneClearsTheEarlierResults() throws Exception {
        Accounts.register(server, "13800000912", "secret");
        Accounts.signedIn(server, "13800000911", "secret");
        SearchFriendsActivity screen = Robolectric.buildActivity(SearchFriendsActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.edittext_searchfriends);
        input.setText("13800000912");
        pressKeyboardAction(input);
        View root = Screens.root(screen);
        Screens.row(root, "walker0912");

        input.setText("nobody");
        pressKeyboardAction(input);
        ServerRule.idleUntil(() -> "数据为空".equals(Accounts.lastToast()));
        assertNull(Screens.withText(root, "walker0912"));
    }

    @Test
    public void aFriendRequestArrivingByPushLightsTheDotOnTheOpenPersonalPage() throws Exception {
        User other = Accounts.register(server, "13800000916", "secret");
        User me = Accounts.signedIn(server, "13800000915", "secret");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menuView_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dot = main.findViewById(R.id.imageView_dot);
        assertEquals(View.INVISIBLE, dot.getVisibility());

        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "", "ask", r));
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.igexin.sdk.action." + app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("action", 10001)
                .putExtra("payload", "{\"message\":\"walker0916 wants to be friends\",\"msgtype\":2}"
                        .getBytes(StandardCharsets.UTF_8)));
        ServerRule.idleUntil(() -> dot.getVisibility() == View.VISIBLE);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get(); // started anew: the tab itself shows the request
        ServerRule.idleUntil(() -> again.findViewById(R.id.menuView_personal).findViewById(R.id.imageView_menu_dot).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNewPlaceTheServerNeverGotKeepsTheFormOpenAndSaysSo() throws Exception {
        Accounts.signedIn(server, "13800000914", "secret");
        Intent intent = new Intent().putExtra("location", new CngLocation(30.2400, 120.1490, "南山路"));
        AddNewLocationActivity form = Robolectric.buildActivity(AddNewLocationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        form.findViewById(R.id.layout_right_menu).performClick(); // nothing filled in: the name is asked for, then the type
        assertEquals(form.getString(R.string.publish_addloc_no_empty), Accounts.lastToast());
        ((EditText) form.findViewById(R.id.edit_name)).setText("湖边小店");
        form.findViewById(R.id.layout_right_menu).performClick();
        assertEquals(form.getString(R.string.publish_addloc_type_no_empty), Accounts.lastToast());
        form.findViewById(R.id.txt_type_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        types.performItemClick(types.getAdapter().getView(3, null, types), 3, types.getAdapter().getItemId(3));
        server.server.stop();
        form.findViewById(R.id.layout_right_menu).performClick();

        String failed = form.getString(R.string.publish_addloc_failed);
        ServerRule.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals("湖边小店", ((EditText) form.findViewById(R.id.edit_name)).getText().toString());
    }
}
