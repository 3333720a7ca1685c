package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.activity.RecordDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.RecommendDataManager;
import com.drarinix.zhangtu.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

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
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        ExploreSettingActivity setting = Robolectric.buildActivity(ExploreSettingActivity.class).setup().get();
        ((ViewPager) setting.findViewById(R.id.viewpager_explore_setting)).setCurrentItem(1);
        ServerRule.idleUntil(() -> shows(setting, "风景优美"));
    }
}
