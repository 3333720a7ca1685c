package com.drarinix.zhangtu.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.service.SyncDataService;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Starts stubs/server on a free loopback port, points the app's BaseApi at it, and binds its service. */
public class ServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // The support library keeps one broadcast manager for the process: receivers of screens an
        // earlier test left open would hear this test's notices and ask its server.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.LocalBroadcastManager.class, "mInstance", null);
        server = new StubServer().start(0);
        BaseApi.apiBaseUrl = server.baseUrl();
        hostBoundServices();
        // The animation library keeps its running animations in a static list: ones left by an
        // earlier test would hold back every later frame, so no slide would ever end.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
    }

    /** The host's part: bindService hands the app the binder of its own SyncDataService. */
    public static void hostBoundServices() {
        Application app = RuntimeEnvironment.getApplication();
        SyncDataService service = Robolectric.buildService(SyncDataService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SyncDataService.class),
                service.onBind(new Intent(app, SyncDataService.class)));
    }

    @Override
    protected void after() {
        try {
            idleUntilRepliesAreIn(); // a reply still due reaches this test's screens, not the next test's
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        server.stop();
    }

    /** Opens the screen, taps its back arrow and closes it while this server holds its replies (then stops it, if asked), and lets them in. */
    public void leftWhileItsRepliesAreDue(Class<? extends Activity> screen, Intent intent, boolean stop) throws Exception {
        synchronized (server.backend()) {
            org.robolectric.android.controller.ActivityController<? extends Activity> opened = Robolectric.buildActivity(screen, intent).setup();
            opened.get().findViewById(R.id.layout_left_menu).performClick();
            opened.pause().stop().destroy();
            if (stop) {
                server.stop();
            }
        }
        idleUntilRepliesAreIn();
    }

    /** Runs the main looper until the condition holds (replies reach callbacks on the main thread). */
    public static void idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** As idleUntil, but runs the main looper only while no call is in flight: replies that come at about the same time reach the app together, as over a phone's network. */
    public static void idleWithRepliesTogetherUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        com.squareup.okhttp.Dispatcher calls = com.drarinix.core.http.HttpClient.client.getDispatcher();
        idleUntil(() -> { while (calls.getRunningCallCount() + calls.getQueuedCallCount() > 0) Thread.sleep(10); return condition.call(); });
    }

    /** The stand-in server's data, for a test that changes what it serves. */
    @SuppressWarnings("unchecked")
    public java.util.Map<String, Object> data() throws Exception {
        java.lang.reflect.Field data = server.backend().getClass().getDeclaredField("data");
        data.setAccessible(true);
        return (java.util.Map<String, Object>) data.get(server.backend());
    }

    /** Gives the stand-in server's point poiId another name. */
    @SuppressWarnings("unchecked")
    public void renamePoi(String poiId, String name) throws Exception {
        for (Object poi : (java.util.List<Object>) data().get("pois")) {
            if (poiId.equals(((java.util.Map<String, Object>) poi).get("poi_id"))) ((java.util.Map<String, Object>) poi).put("poi_name", name);
        }
    }

    /** Runs the main looper until no call of the app's HTTP client is running or queued and what their replies posted has run: a request that a posted task starts (a fragment's transaction, a reply asking for more) is awaited too. */
    public static void idleUntilRepliesAreIn() throws Exception {
        com.squareup.okhttp.Dispatcher calls = com.drarinix.core.http.HttpClient.client.getDispatcher();
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return calls.getRunningCallCount() + calls.getQueuedCallCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** The user pulls swipe, then drags list (from y, by step, steps times) to its end before the pull is answered: once all replies are in, it lists what it listed before, each row once. */
    public void pullThenScrollToTheEndListsTheFirstPageOnce(android.view.View swipe, PageRecyclerView list, int y, int step, int steps) throws Exception {
        int firstPage = list.getAdapter().getItemCount();
        synchronized (server.backend()) {
            Screens.pull(swipe);
            idleUntil(() -> { Screens.drag(list, y, step, steps); return list.getState() == PageState.Loading; });
        }
        idleUntilRepliesAreIn();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        org.junit.Assert.assertEquals("the first page once", firstPage, list.getAdapter().getItemCount());
    }

    /** The user drags list (from y, by step, steps times) to its end, back to its top and pulls swipe while the next page is due; that page's reply is lost. */
    public void pulledWhileTheNextPageIsDueAndLost(android.view.View swipe, PageRecyclerView list, int y, int step, int steps) throws Exception {
        com.squareup.okhttp.Interceptor lost = chain -> { chain.proceed(chain.request()).body().close(); throw new java.io.IOException("lost"); };
        com.drarinix.core.http.HttpClient.client.interceptors().add(lost);
        try {
            synchronized (server.backend()) {
                idleUntil(() -> { Screens.drag(list, y, step, steps); return list.getState() == PageState.Loading; });
                idleUntil(() -> { Screens.drag(list, 100, -step, steps); return !list.canScrollVertically(-1); });
                Screens.pull(swipe);
            }
            idleUntilRepliesAreIn();
        } finally {
            com.drarinix.core.http.HttpClient.client.interceptors().remove(lost);
        }
    }

    /** The user scrolls list back to its top and pulls swipe while no server can be reached, and the pull's failure comes in. */
    public void pulledOutOfReach(android.view.View swipe, PageRecyclerView list) throws Exception {
        idleUntil(() -> { Screens.drag(list, 100, 30, 10); return !list.canScrollVertically(-1); });
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // nothing listens there
        try {
            Screens.pull(swipe);
            idleUntilRepliesAreIn();
        } finally {
            BaseApi.apiBaseUrl = server.baseUrl();
        }
    }

    /** Taps the control while a network's sign-in page (the stub's web page, status 200) answers every request, and waits for the replies. */
    public static void tapAnsweredByASignInPage(android.view.View control) throws Exception {
        String online = BaseApi.apiBaseUrl;
        BaseApi.apiBaseUrl = online + "page/";
        try {
            control.performClick();
            idleUntilRepliesAreIn();
        } finally {
            BaseApi.apiBaseUrl = online;
        }
    }

    /** A slow network: the server answers at once, but its first reply to an address ending in path is held on its way to the app until close. */
    public static class Hold implements AutoCloseable {
        private final java.util.concurrent.locks.ReentrantLock slow = new java.util.concurrent.locks.ReentrantLock();
        private final java.util.concurrent.atomic.AtomicBoolean first = new java.util.concurrent.atomic.AtomicBoolean(true);
        private final com.squareup.okhttp.Interceptor hold;

        public Hold(String path) {
            hold = chain -> {
                com.squareup.okhttp.Response reply = chain.proceed(chain.request());
                if (chain.request().urlString().endsWith(path) && first.getAndSet(false)) { slow.lock(); slow.unlock(); }
                return reply;
            };
            slow.lock();
            com.drarinix.core.http.HttpClient.client.interceptors().add(hold);
        }

        /** whether the reply has come and waits */
        public boolean holding() {
            return slow.hasQueuedThreads();
        }

        @Override
        public void close() {
            slow.unlock();
            com.drarinix.core.http.HttpClient.client.interceptors().remove(hold);
        }
    }

    /** A RequestCallback that keeps what reached it. */
    public static class Reply implements RequestCallback {
        public String body;
        public boolean failed;

        @Override
        public void onStart() {
        }

        @Override
        public void onFailure() {
            failed = true;
        }

        @Override
        public void onSuccess(String result) {
            body = result;
        }

        public String await() throws Exception {
            idleUntil(() -> body != null || failed);
            return body;
        }
    }
}
