package com.drarinix.zhangtu.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Address;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.service.SyncDataService;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.RegionPickerDialog;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.core.view.wheelview.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import android.view.View;
import com.drarinix.zhangtu.testing.Screens;

/** The address list and its editor: add (with the region picker), edit and delete, kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingAddressTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static SettingEditAddressActivity editorStartedBy(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SettingEditAddressActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingEditAddressActivity.class, intent).setup().get();
    }

    @Test
    public void addressIsAddedEditedAndDeleted() throws Exception {
        User user = Accounts.signedIn(server, "13800000071", "secret");
        // The regions reach the local database through the sync service, as at every start.
        Robolectric.buildService(SyncDataService.class).create().get().syncRegion();
        ServerRule.idleUntil(() -> !DBUtils.getRegionsByParentId(RuntimeEnvironment.getApplication(), "0").isEmpty());

        SettingAddressActivity list = Robolectric.buildActivity(SettingAddressActivity.class).setup().get();
        ViewGroup rows = list.findViewById(R.id.layout_address);
        assertEquals(0, rows.getChildCount());
        list.findViewById(R.id.textView_add).performClick();
        SettingEditAddressActivity editor = editorStartedBy(list);

        type(editor, R.id.editText_name, "Li Lei");
        Screens.pressKeyboardAction(editor.findViewById(R.id.editText_name)); // the keyboard's Next
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Li Lei", text(editor.getWindow().getDecorView(), R.id.editText_name));
        assertTrue("on to the phone", editor.findViewById(R.id.editText_phone).hasFocus());
        editor.findViewById(R.id.layout_right_menu).performClick(); // saved with no phone yet
        assertEquals("请填写收件人手机号码", Accounts.lastToast());
        type(editor, R.id.editText_phone, "13800000072");
        type(editor, R.id.editText_address, "1 Long Road");
        type(editor, R.id.editText_eCode, "100010");
        editor.findViewById(R.id.layout_right_menu).performClick();
        assertEquals("请选择收件地区", Accounts.lastToast());
        editor.findViewById(R.id.layout_region).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof RegionPickerDialog);
        picker.findViewById(R.id.textView_ok).performClick();
        assertEquals("北京-北京市-东城区", text(editor.getWindow().getDecorView(), R.id.textView_region));
        editor.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(editor::isFinishing);

        Address saved = Accounts.onServer(user.uid).address.get(0);
        assertEquals("Li Lei", saved.realname);
        assertEquals("13800000072", saved.mobile);
        assertEquals("110101", saved.district);
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get(); // no longer said to be unbound
        assertEquals("", text(account.getWindow().getDecorView(), R.id.textView_address));
        ServerRule.idleUntil(() -> rows.getChildCount() == 1);
        assertEquals("Li Lei", text(rows.getChildAt(0), R.id.textView_address_name));
        assertEquals("北京北京市东城区1 Long Road", text(rows.getChildAt(0), R.id.textView_address_detail));

        rows.getChildAt(0).findViewById(R.id.imageView_address_edit).performClick();
        editor = editorStartedBy(list);
        assertEquals("北京-北京市-东城区", text(editor.getWindow().getDecorView(), R.id.textView_region));
        assertEquals("1 Long Road", text(editor.getWindow().getDecorView(), R.id.editText_address));
        assertEquals("already the default", View.INVISIBLE, editor.findViewById(R.id.textView_def).getVisibility());
        type(editor, R.id.editText_name, "Han Meimei");
        editor.findViewById(R.id.layout_region).performClick();
        ((com.drarinix.core.view.wheelview.WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheelView_area)).setCurrentItem(1); // 海淀区
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_ok).performClick();
        editor.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(editor::isFinishing);
        assertEquals(1, Accounts.onServer(user.uid).address.size());
        assertEquals("Han Meimei", Accounts.onServer(user.uid).address.get(0).realname);
        ServerRule.idleUntil(() -> "Han Meimei".equals(text(rows.getChildAt(0), R.id.textView_address_name)));
        rows.getChildAt(0).findViewById(R.id.imageView_address_edit).performClick(); // opened again, the picker starts on the district kept
        SettingEditAddressActivity third = editorStartedBy(list);
        third.findViewById(R.id.layout_region).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_ok).performClick();
        assertEquals("北京-北京市-海淀区", text(third.getWindow().getDecorView(), R.id.textView_region));
        third.findViewById(R.id.layout_region).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        Screens.drag(again.findViewById(R.id.wheelView_province), 200, -30, 10); // the province wheel turned to its last
        again.findViewById(R.id.textView_ok).performClick();
        assertFalse(again.isShowing());
        assertEquals("云南-昆明-五华区", text(third.getWindow().getDecorView(), R.id.textView_region));
        third.findViewById(R.id.layout_region).performClick();
        again.findViewById(R.id.textView_cancel).performClick(); // opened and cancelled
        assertFalse(again.isShowing());

        rows.getChildAt(0).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog(); // it asks first, and closes on OK
        assertEquals(View.VISIBLE, Screens.withText(ask.getWindow().getDecorView(), "确定要删除这个地址吗？").getVisibility());
        ask.findViewById(R.id.textView_dialog_ok).performClick();
        assertFalse(ask.isShowing());
        ServerRule.idleUntil(() -> rows.getChildCount() == 0);
        assertTrue(Accounts.onServer(user.uid).address.isEmpty());
    }

    @Test
    public void theRegionPickerStandsAtTheBottomOfTheScreen() throws Exception {
        Dialog picker = regionPicker("13800000077");
        View wheels = (View) picker.findViewById(R.id.wheelView_area).getParent();
        int[] at = new int[2];
        wheels.getLocationInWindow(at);
        assertEquals("the wheels end at the screen's foot, under the dimmed screen",
                picker.getWindow().getDecorView().getHeight(), at[1] + wheels.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRegionPickersWheelsShowTheirNames() throws Exception {
        Dialog picker = regionPicker("13800000079");
        View wheel = picker.findViewById(R.id.wheelView_province);
        Bitmap drawn = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(drawn)); // its rows are never attached to the window
        int ink = 0; // dark text in the chosen row, between the wheel's light lines
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = drawn.getHeight() / 2 - 5; y < drawn.getHeight() / 2 + 5; y++) {
                ink += Color.alpha(drawn.getPixel(x, y)) > 128 && Color.red(drawn.getPixel(x, y)) < 0x99 ? 1 : 0;
            }
        }
        assertTrue("the chosen province's name drawn", ink > 0);
        int tall = wheel.getHeight();
        ((WheelView) wheel).setCurrentItem(1); // another province: its cities come in
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("the wheels keep one height: the picker does not jump", tall, picker.findViewById(R.id.wheelView_city).getHeight());
    }

    @Test
    public void theRegionPickerReopensOnTheKeptRegionAfterAFlingCutShort() throws Exception {
        Dialog picker = regionPicker("13800000080");
        Activity editor = (Activity) ((android.content.ContextWrapper) picker.getContext()).getBaseContext();
        View window = picker.getWindow().getDecorView();
        View wheel = picker.findViewById(R.id.wheelView_province);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f;
        Screens.flick(window, x, y, -20); // flung up to the last province
        Screens.frames(window, 50);
        picker.findViewById(R.id.textView_ok).performClick();
        TextView region = editor.findViewById(R.id.textView_region);
        assertEquals("云南-昆明-五华区", region.getText().toString());
        editor.findViewById(R.id.layout_region).performClick();
        Screens.flick(window, x, y, 20); // flung down, and cancelled while the wheel still turns
        Screens.frames(window, 1);
        picker.findViewById(R.id.textView_cancel).performClick();
        editor.findViewById(R.id.layout_region).performClick();
        Screens.frames(window, 50);
        picker.findViewById(R.id.textView_ok).performClick();
        assertEquals("the picker opened on the region kept", "云南-昆明-五华区", region.getText().toString());
    }

    @Test
    public void anotherAddressSetAsTheDefaultBecomesIt() throws Exception {
        User user = Accounts.signedIn(server, "13800000075", "secret");
        Robolectric.buildService(SyncDataService.class).create().get().syncRegion(); // the editor names the regions from the device
        ServerRule.idleUntil(() -> !DBUtils.getRegionsByParentId(RuntimeEnvironment.getApplication(), "0").isEmpty());
        for (String name : new String[]{"Li Lei", "Han Meimei"}) { // the first one added is the default
            addAddress(user, name, "");
        }
        SettingAddressActivity list = Robolectric.buildActivity(SettingAddressActivity.class).setup().get();
        ((ViewGroup) list.findViewById(R.id.layout_address)).getChildAt(1).findViewById(R.id.imageView_address_edit).performClick();
        SettingEditAddressActivity editor = editorStartedBy(list);
        ViewGroup rows = list.findViewById(R.id.layout_address);
        String pressed = text(rows.getChildAt(1), R.id.textView_address_name);
        try (ServerRule.Hold h = new ServerRule.Hold("user/setaddress")) { // its reply comes after the delete's
            assertEquals("offered: not the default yet", View.VISIBLE, editor.findViewById(R.id.textView_def).getVisibility());
            editor.findViewById(R.id.textView_def).performClick();
            ServerRule.idleUntil(h::holding);
            assertEquals("1", Accounts.onServer(user.uid).address.get(1).is_default);
            editor.findViewById(R.id.layout_left_menu).performClick(); // left while it turns
            rows.getChildAt(1).performLongClick(); // the second row's own address is deleted
            ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
            ServerRule.idleUntil(() -> rows.getChildCount() == 1);
        }
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("the default's late reply does not bring it back", 1, rows.getChildCount());
        assertNotEquals(pressed, Accounts.onServer(user.uid).address.get(0).realname);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongReceiverNameLeavesTheMobileAndDefaultMarkInTheRow() throws Exception {
        User user = Accounts.signedIn(server, "13800000078", "secret");
        addAddress(user, "Maximilian Alexander von Hohenberg", "");
        SettingAddressActivity list = Robolectric.buildActivity(SettingAddressActivity.class).setup().get();
        for (int id : new int[]{R.id.textView_address_mobile, R.id.textView_address_default}) {
            TextView shown = list.findViewById(id);
            assertTrue("whole on one line, inside the row", Screens.wholeInItsRow(shown));
        }
    }

    @Test
    public void deletingWhileTheServerIsGoneSaysSoAndKeepsTheAddress() throws Exception {
        User user = Accounts.signedIn(server, "13800000073", "secret");
        addAddress(user, "Li Lei", "1");
        SettingAddressActivity list = Robolectric.buildActivity(SettingAddressActivity.class).setup().get();
        ViewGroup rows = list.findViewById(R.id.layout_address);
        rows.getChildAt(0).findViewById(R.id.imageView_address_edit).performClick(); // its regions never came to the device (their sync failed)
        assertEquals("the editor opens all the same", "Li Lei", text(editorStartedBy(list).getWindow().getDecorView(), R.id.editText_name));
        String online = BaseApi.apiBaseUrl;
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // nothing listens there
        try {
            rows.getChildAt(0).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
            ServerRule.idleUntil(() -> list.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        } finally {
            BaseApi.apiBaseUrl = online;
        }
        ServerRule.idleUntilRepliesAreIn();
        assertFalse("its spinner stops", ((SwipeRefreshLayout) list.findViewById(R.id.layout_swipe)).isRefreshing());
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void anAddressWhoseDistrictTheDeviceLacksAsksForTheRegionOnSave() throws Exception {
        User user = Accounts.signedIn(server, "13800000076", "secret");
        Robolectric.buildService(SyncDataService.class).create().get().syncRegion();
        ServerRule.idleUntil(() -> !DBUtils.getRegionsByParentId(RuntimeEnvironment.getApplication(), "0").isEmpty());
        String saved = SocialData.call(r -> UserApi.setAddress(user.uid, "", "Li Lei", "13800000072",
                "110000", "110100", "110199", "1 Long Road", "100010", "1", "add", r)); // a district newer than the device's regions
        SharedPreferencesUtil.getInstance().setUser(JsonUtil.fromJson(saved, UserInfo.class).data);
        SettingAddressActivity list = Robolectric.buildActivity(SettingAddressActivity.class).setup().get();
        ((ViewGroup) list.findViewById(R.id.layout_address)).getChildAt(0).findViewById(R.id.imageView_address_edit).performClick();
        SettingEditAddressActivity editor = editorStartedBy(list);
        editor.findViewById(R.id.layout_right_menu).performClick(); // saved without picking the region again
        assertEquals("请选择收件地区", Accounts.lastToast());
        assertFalse(editor.isFinishing());
    }

    /** Adds an address on the server and keeps the user it sends back, as the editor does. */
    private static void addAddress(User user, String name, String isDefault) throws Exception {
        String saved = SocialData.call(r -> UserApi.setAddress(user.uid, "",
                name, "13800000072", "110000", "110100", "110101", "1 Long Road", "100010", isDefault, "add", r));
        SharedPreferencesUtil.getInstance().setUser(JsonUtil.fromJson(saved, UserInfo.class).data);
    }

    /** A signed-in user's address editor with its regions synced, and its region picker opened. */
    private Dialog regionPicker(String phone) throws Exception {
        Accounts.signedIn(server, phone, "secret");
        Robolectric.buildService(SyncDataService.class).create().get().syncRegion();
        ServerRule.idleUntil(() -> !DBUtils.getRegionsByParentId(RuntimeEnvironment.getApplication(), "0").isEmpty());
        SettingEditAddressActivity editor = Robolectric.buildActivity(SettingEditAddressActivity.class).setup().get();
        editor.findViewById(R.id.layout_region).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return picker;
    }
}
