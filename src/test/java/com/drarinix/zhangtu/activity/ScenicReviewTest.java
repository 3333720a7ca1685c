package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.activity.RecordDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A scenic spot's detail screen, a review written from it, and the spot's review list. */
@RunWith(RobolectricTestRunner.class)
public class ScenicReviewTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void aReviewWrittenOnTheScenicDetailIsKeptAndListed() throws Exception {
        Accounts.signedIn(server, "13800000501", "secret");
        Scenic lake = new Scenic();
        lake.scenic_id = "101";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ScenicDetailActivity.class).putExtra("scenic", lake);
        ScenicDetailActivity detail = Robolectric.buildActivity(ScenicDetailActivity.class, open).setup().get();
        ServerRule.idleUntil(() -> shows(detail, "西湖三面环山"));

        detail.findViewById(R.id.linear_send_comment).performClick();
        PublicScenicSendCommentActivity send = follow(detail, PublicScenicSendCommentActivity.class);
        ((EditText) send.findViewById(R.id.edit_comment_content)).setText("Quiet early in the morning, crowded at noon");
        send.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(send::isFinishing);

        ServerRule.Reply reviews = new ServerRule.Reply();
        PublishApi.getComments(1, "101", "", 10, 1, "reviews", reviews);
        assertTrue(reviews.await(), reviews.body.contains("Quiet early in the morning"));

        detail.findViewById(R.id.linearlayout_oper3).performClick();
        ScenicCommentListActivity list = follow(detail, ScenicCommentListActivity.class);
        ServerRule.idleUntil(() -> shows(list, "Quiet early in the morning"));
    }
}
