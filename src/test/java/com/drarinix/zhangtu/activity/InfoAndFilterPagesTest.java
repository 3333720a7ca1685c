package com.drarinix.zhangtu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.trip.TripSummaryActivity;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The notice and explanation pages, a trip's summary, and the two filters of points of interest. */
@RunWith(RobolectricTestRunner.class)
public class InfoAndFilterPagesTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static void showsAndCloses(Activity page, String text) {
        assertNotNull(Screens.withText(Screens.root(page), text));
        TagAndRankListsTest.backCloses(page);
    }

    @Test
    public void theNoticeAndTheSquaresExplanationsShowTheirTextAndClose() throws Exception {
        Activity from = Screens.caller();
        NoticeActivity.luanch(from);
        showsAndCloses(Screens.open(from, NoticeActivity.class), "must be your own");
        SquareElevationActivity.luanch(from);
        showsAndCloses(Screens.open(from, SquareElevationActivity.class), "above sea level");
        SquareLatitudeActivity.luanch(from);
        showsAndCloses(Screens.open(from, SquareLatitudeActivity.class), "north or south of the equator");
        TripSummaryActivity.launcher(from, "Three days along the coast");
        showsAndCloses(Screens.open(from, TripSummaryActivity.class), "Three days along the coast");
    }

    @Test
    public void aKindPickedInThePoiFilterIsReturned() throws Exception {
        Activity from = Screens.caller();
        PoiFilterActivity.luanch(from, 7);
        PoiFilterActivity filter = Screens.open(from, PoiFilterActivity.class);
        RecyclerView kinds = (RecyclerView) filter.findViewById(R.id.recyclerview_filter);
        ServerRule.idleUntil(() -> kinds.findViewHolderForAdapterPosition(1) != null);
        assertEquals(4, kinds.getAdapter().getItemCount());
        View history = Screens.row(kinds, "历史古迹");
        history.performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertEquals("2", shadowOf(filter).getResultIntent().getStringExtra("poi_id"));
    }

    @Test
    public void aTagChosenInTheTagFilterNarrowsTheScenicMap() throws Exception {
        Intent intent = new Intent().putExtra("scenic", ScenicPoiMapTest.westLake());
        PoiMapActivity map = Robolectric.buildActivity(PoiMapActivity.class, intent).setup().get();
        ServerRule.idleUntil(() -> map.markerPois.size() == 3);

        map.findViewById(R.id.imageView_filter).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(PoiFilter2Activity.class.getName(), asked.intent.getComponent().getClassName());
        PoiFilter2Activity filter = Robolectric.buildActivity(PoiFilter2Activity.class, asked.intent).setup().get();
        GridView chosen = (GridView) filter.findViewById(R.id.gridview_filter_selected);
        ServerRule.idleUntil(() -> chosen.getAdapter().getCount() == 2); // the default tags
        int history = "历史古迹".equals(((Tag) chosen.getAdapter().getItem(0)).tag_name) ? 0 : 1;
        assertEquals("历史古迹", ((Tag) chosen.getAdapter().getItem(history)).tag_name);
        chosen.performItemClick(null, history, history);
        assertTrue(filter.isFinishing());

        shadowOf(map).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        ServerRule.idleUntil(() -> map.markerPois.size() == 1);
        assertTrue(((TextView) map.findViewById(R.id.textView_message)).getText().toString().contains("历史古迹"));
    }
}
