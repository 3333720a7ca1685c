package com.drarinix.zhangtu.testing;

import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.mode.BaseApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/** Arranges the friends' and messages' data on the stub server through the app's own Api and client. */
public final class SocialData {

    private SocialData() {
    }

    /** Runs one request of the app's Api and returns the server's answer. */
    public static String call(Consumer<ServerRule.Reply> request) throws Exception {
        ServerRule.Reply reply = new ServerRule.Reply();
        request.accept(reply);
        return reply.await();
    }

    /** asker asks answerer to be friends and answerer agrees. */
    public static void befriend(String asker, String answerer) throws Exception {
        call(r -> BaseApi.applyFriend(asker, answerer, "hi", "ask", r));
        call(r -> BaseApi.applyFriend(answerer, asker, "hi", "answer", r));
    }

    /** phone's user, signed in, with eleven records "Walk 01" to "Walk 11" (a page holds ten). */
    public static com.drarinix.zhangtu.bean.User signedInWithElevenWalks(ServerRule server, String phone) throws Exception {
        com.drarinix.zhangtu.bean.User me = Accounts.signedIn(server, phone, "secret");
        for (int i = 1; i <= 11; i++) {
            publishRecord(me.uid, String.format("Walk %02d", i));
        }
        return me;
    }

    /** A text-only record of uid (publish/record as a plain form), its id. */
    public static String publishRecord(String uid, String content) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("post_data", "{\"content\":\"" + content + "\"}");
        String body = call(r -> CacheManager.request(params, BaseApi.apiBaseUrl + "publish/record", "publish", r));
        return new Gson().fromJson(body, JsonObject.class).getAsJsonObject("data").get("record_id").getAsString();
    }

    /** A record of uid with two small pictures, arranged straight on the server; its id. */
    public static String recordWithTwoPictures(ServerRule server, String uid, String content) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        return server.server.backend().addRecord(uid, "{\"content\":\"" + content + "\"}", jpeg.toByteArray(), jpeg.toByteArray());
    }
}
