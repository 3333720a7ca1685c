package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.activity.BrowseTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.view.PublishFinishDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A photo of the phone's gallery, picked for a review, is added to the review's pictures. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** The phone's gallery: one picture. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = Media.DATA.equals(projection[i]) ? "/sdcard/DCIM/walk.jpg"
                        : Media.MIME_TYPE.equals(projection[i]) ? "image/jpeg"
                        : Media.DISPLAY_NAME.equals(projection[i]) ? "walk.jpg" : 1;
            }
            rows.addRow(row);
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedPhotoIsAddedToTheReview() throws Exception {
        ProviderInfo media = new ProviderInfo();
        media.authority = "media";
        Robolectric.buildContentProvider(Gallery.class).create(media);
        Accounts.signedIn(server, "13800000961", "secret");
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), PublishFinishDialog.class)
                .putExtra("scenic_id", "101").putExtra("scenic_name", "西湖");
        PublishFinishDialog finished = Robolectric.buildActivity(PublishFinishDialog.class, shown).setup().get();
        finished.findViewById(R.id.btn_publish_comment).performClick();
        PublicScenicCommentActivity review = Robolectric.buildActivity(PublicScenicCommentActivity.class,
                next(finished, PublicScenicCommentActivity.class)).setup().get();
        GridView pictures = (GridView) review.findViewById(R.id.gridlayout_pics);
        pictures.getAdapter().getView(0, null, pictures).performClick(); // the add entry

        Intent pick = next(review, PhotoSelectActivity.class);
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        RecyclerView photos = (RecyclerView) picker.findViewById(R.id.recycler);
        ServerRule.idleUntil(() -> photos.findViewHolderForAdapterPosition(1) != null); // after the camera entry
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.simple_draweeview).performClick();
        picker.findViewById(R.id.layout_right_menu).performClick();
        shadowOf(review).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(2, pictures.getAdapter().getCount()); // the photo and the add entry
    }
}
