package com.drarinix.zhangtu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.trip.TripSummaryActivity;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notice and explanation pages, a trip's summary, and the filter of points of interest by kind (the tag filter: ScenicPoiMapTest). */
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
        showsAndCloses(Screens.open(from, NoticeActivity.class), "须为本人原创");
        SquareElevationActivity.luanch(from);
        showsAndCloses(Screens.open(from, SquareElevationActivity.class), "高出海平面");
        SquareLatitudeActivity.luanch(from);
        showsAndCloses(Screens.open(from, SquareLatitudeActivity.class), "在赤道以北或以南");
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
        PoiFilterActivity.luanch(from, 7);
        TagAndRankListsTest.backCloses(Screens.open(from, PoiFilterActivity.class)); // or nothing picked
    }
}
