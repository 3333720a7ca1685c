package com.drarinix.zhangtu.bean.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drarinix.zhangtu.AppContext;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The greenDAO schema on Robolectric's SQLite, through the app's own DBUtils and DAO session. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private FavPoi poi(String id) {
        return new FavPoi(id, "West Lake", "2016-01-02 10:00:00", "1", "2", "Hangzhou", "4", "img", null, null);
    }

    @Test
    public void favouriteRoundTripsThroughItsDao() {
        assertTrue(DBUtils.insertFavPoi(context, poi("s1")));

        List<FavPoi> favs = DBUtils.getPoiFav(context);
        assertEquals(1, favs.size());
        assertEquals("West Lake", favs.get(0).getName());
        assertTrue(DBUtils.isPoiFaved(context, "s1", "1"));
        // The local favourite waits for the upload.
        assertEquals(1, DBUtils.getNeedUpAddScenic(context).size());
        assertTrue(DBUtils.getNeedUpAddPoi(context).isEmpty());
    }

    @Test
    public void secondToggleOfANeverUploadedFavouriteRemovesIt() {
        DBUtils.insertFavPoi(context, poi("s2"));
        assertFalse(DBUtils.insertFavPoi(context, poi("s2")));
        assertFalse(DBUtils.isPoiFaved(context, "s2", "1"));
        assertTrue(DBUtils.getPoiFav(context).isEmpty());
    }

    @Test
    public void toggleOfAnUploadedFavouriteQueuesItsRemoval() {
        FavPoi uploaded = poi("s3");
        uploaded.setIsFav(true);
        uploaded.setIsUpServer(true);
        AppContext.getDaoSession(context).getFavPoiDao().insert(uploaded);

        assertFalse(DBUtils.insertFavPoi(context, poi("s3")));
        assertFalse(DBUtils.isPoiFaved(context, "s3", "1"));
        assertEquals(1, DBUtils.getNeedUpDelScenic(context).size());
    }
}
