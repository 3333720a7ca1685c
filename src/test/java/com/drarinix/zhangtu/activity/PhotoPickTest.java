package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.activity.BrowseTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalFootActivity;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Gallery;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.view.PublishFinishDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A photo of the phone's gallery, picked for a review, is added to the review's pictures. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** In the photo picker that screen opened: picks the gallery's photo and hands the choice back. */
    public static void pickTheGallerysPhoto(Activity screen) throws Exception {
        pickTheGallerysPhoto(screen, false);
    }

    /** As above; oneTap: the picker opened to replace a photo, where the tap alone picks. */
    public static void pickTheGallerysPhoto(Activity screen, boolean oneTap) throws Exception {
        Intent pick = next(screen, PhotoSelectActivity.class);
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        RecyclerView photos = (RecyclerView) picker.findViewById(R.id.recycler);
        ServerRule.idleUntil(() -> photos.findViewHolderForAdapterPosition(1) != null); // after the camera entry
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.simple_draweeview).performClick();
        if (oneTap) assertTrue("one tap picks", picker.isFinishing());
        else picker.findViewById(R.id.layout_right_menu).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void aPickedPhotoIsAddedToTheReview() throws Exception {
        Gallery.install(new File("/sdcard/DCIM/walk.jpg"), 0, 0);
        String me = Accounts.signedIn(server, "13800000961", "secret").uid;
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), PublishFinishDialog.class)
                .putExtra("scenic_id", "101").putExtra("scenic_name", "西湖");
        PublishFinishDialog finished = Robolectric.buildActivity(PublishFinishDialog.class, shown).setup().get();
        finished.findViewById(R.id.btn_publish_comment).performClick();
        PublicScenicCommentActivity review = Robolectric.buildActivity(PublicScenicCommentActivity.class,
                next(finished, PublicScenicCommentActivity.class)).setup().get();
        PublishFinishDialog again = Robolectric.buildActivity(PublishFinishDialog.class, shown).setup().get();
        again.findViewById(R.id.btn_view_tour).performClick(); // or its other button: the user's footprints
        assertEquals(me, next(again, PersonalFootActivity.class).getStringExtra("uid"));
        GridView pictures = (GridView) review.findViewById(R.id.gridlayout_pics);
        pictures.getAdapter().getView(0, null, pictures).performClick(); // the add entry

        pickTheGallerysPhoto(review);
        assertEquals(2, pictures.getAdapter().getCount()); // the photo and the add entry
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.sd_editpic).performClick(); // to replace it: one tap picks
        pickTheGallerysPhoto(review, true);
        assertEquals(2, pictures.getAdapter().getCount());

        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.sd_editpic).performClick(); // to replace it with a camera shot
        Intent pick = next(review, PhotoSelectActivity.class);
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        RecyclerView photos = (RecyclerView) picker.findViewById(R.id.recycler);
        ServerRule.idleUntil(() -> photos.findViewHolderForAdapterPosition(1) != null);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageview).performClick();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        ServerRule.idleUntil(() -> photos.getAdapter().getItemCount() == 3 && photos.findViewHolderForAdapterPosition(2) != null);
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.simple_draweeview).performClick(); // the shot: one tap picks it
        assertTrue("one tap picks", picker.isFinishing());
        shadowOf(review).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("the shot replaces the photo", 2, pictures.getAdapter().getCount());
        for (int added = 1; added < 3; added++) { // two more: three photos fill the grid, with no add entry left
            pictures.getAdapter().getView(added, null, pictures).performClick();
            pickTheGallerysPhoto(review);
        }
        assertEquals(3, pictures.getAdapter().getCount());
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.img_del_editpic).performClick(); // one deleted: the add entry is back
        assertEquals(null, pictures.getAdapter().getItem(2));
    }

    @Test
    public void aCameraShotCountsTowardsThePickersLimit() throws Exception {
        Gallery.install(new File("/sdcard/DCIM/walk.jpg"), 0, 0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectActivity.class).putExtra("selectedpicnum", 1);
        org.robolectric.android.controller.ActivityController<PhotoSelectActivity> opened = Robolectric.buildActivity(PhotoSelectActivity.class, open).setup();
        PhotoSelectActivity picker = opened.get();
        RecyclerView photos = (RecyclerView) picker.findViewById(R.id.recycler);
        ServerRule.idleUntil(() -> photos.findViewHolderForAdapterPosition(1) != null);
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.simple_draweeview).performClick(); // the gallery's photo, let go when the camera is chosen
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.simple_draweeview).performClick(); // let go by hand: the limit is free again
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.simple_draweeview).performClick();
        assertEquals(View.VISIBLE, photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_select).getVisibility());
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageview).performClick(); // the camera
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent()); // a shot, added picked
        ServerRule.idleUntil(() -> photos.getAdapter().getItemCount() == 3 && photos.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.VISIBLE, photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_select).getVisibility()); // the shot shows its mark

        photos.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.simple_draweeview).performClick(); // the gallery's photo
        assertEquals("最多选中1张图片...", Accounts.lastToast());
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageview).performClick(); // a shot taken while the picker is rebuilt
        camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        PhotoSelectActivity rebuilt = opened.recreate().get();
        shadowOf(rebuilt).receiveResult(camera, Activity.RESULT_OK, new Intent());
        RecyclerView again = (RecyclerView) rebuilt.findViewById(R.id.recycler);
        ServerRule.idleUntil(() -> again.getAdapter().getItemCount() == 3); // the gallery's photo and the shot
        rebuilt.findViewById(R.id.layout_right_menu).performClick(); // only the shot goes back
        assertEquals(1, shadowOf(rebuilt).getResultIntent().getParcelableArrayListExtra("pics").size());
    }
}
