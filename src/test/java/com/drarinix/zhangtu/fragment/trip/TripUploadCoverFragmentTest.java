package com.drarinix.zhangtu.fragment.trip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.lib.server.zhangtu.bean.Trip;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Gallery;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Choosing a trip's cover from the device's photos (TripUploadCoverFragment and its presenter); nothing hosts it, so a plain activity does. */
@RunWith(RobolectricTestRunner.class)
public class TripUploadCoverFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static File photo;

    @Test
    public void aPhotoPickedFromTheGridIsUploadedAsTheCover() throws Exception {
        photo = tmp.newFile("lake.jpg");
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Gallery.install(photo, 0, 0);
        User owner = Accounts.signedIn(server, "13800000911", "secret");
        String body = SocialData.call(r -> BaseApi.addTrip(owner.uid, "{\"trip_name\":\"Lake tour\",\"join_check\":\"0\"}", "addtrip", r));
        Trip trip = new Trip();
        trip.tripId = new Gson().fromJson(body, JsonObject.class).getAsJsonObject("data").get("trip_id").getAsString();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TripUploadCoverFragment fragment = new TripUploadCoverFragment();
        Bundle args = new Bundle();
        args.putSerializable("trip", trip);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View save = host.findViewById(R.id.layout_right_menu);
        assertEquals(View.VISIBLE, save.getVisibility());

        save.performClick();
        assertEquals(host.getString(R.string.no_selected_photo), Accounts.lastToast());
        RecyclerView grid = host.findViewById(R.id.recyclerview_photo);
        ServerRule.idleUntil(() -> grid.getAdapter().getItemCount() == 1);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.simple_draweeview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_select).getVisibility());
        save.performClick();

        ServerRule.idleUntil(() -> !cover(owner, trip).isEmpty());
        try (InputStream in = new URL(cover(owner, trip)).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    private static String cover(User owner, Trip trip) throws Exception {
        String body = SocialData.call(r -> TripApi.getTripInfo(owner.uid, trip.tripId, "tripinfo-check", r));
        return new Gson().fromJson(body, JsonObject.class).getAsJsonObject("data").get("cover").getAsString();
    }
}
