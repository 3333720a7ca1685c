package com.drarinix.zhangtu.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.location.LocationHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/** Reads what a screen shows: texts in its view tree and the list rows that hold them. */
public final class Screens {

    private Screens() {
    }

    /** The picture a drawee view was last asked to show (its controller's source URI). */
    public static String picture(SimpleDraweeView view) throws Exception {
        java.lang.reflect.Field key = view.getController().getClass().getDeclaredField("mCacheKey");
        key.setAccessible(true);
        return ((BitmapMemoryCacheKey) key.get(view.getController())).getSourceUriString();
    }

    /** The width and height a picture's address asks of the server (its @1e_Nw_Nh part). */
    public static int[] askedSize(SimpleDraweeView view) throws Exception {
        java.util.regex.Matcher asked = java.util.regex.Pattern.compile("@1e_(\\d+)w_(\\d+)h").matcher(picture(view));
        assertTrue("a size is asked", asked.find());
        return new int[]{Integer.parseInt(asked.group(1)), Integer.parseInt(asked.group(2))};
    }

    /** Whether a picture is shown in the shape its address asks of the server (within 5%). */
    public static boolean inAskedShape(SimpleDraweeView picture) throws Exception {
        int[] asked = askedSize(picture);
        return Math.abs((float) asked[0] / asked[1] - (float) picture.getWidth() / picture.getHeight()) <= 0.05f;
    }

    /** Scrolls a list to its end, back to its top, then part way down again, so that its rows are reused. */
    public static void scrollAwayAndBack(RecyclerView list, int back) {
        for (int step : new int[]{40, -40, back}) {
            for (int i = 0; i < Math.abs(step); i++) {
                list.scrollBy(0, Integer.signum(step) * 150);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
        }
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first shown TextView under root whose text contains text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until root shows text, then returns the list row (a RecyclerView's child) that holds it. */
    public static View row(final View root, final String text) throws Exception {
        ServerRule.idleUntil(() -> withText(root, text) != null);
        View view = withText(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view with this id in the list row that shows text. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T inRow(View root, String text, int id) throws Exception {
        T view = (T) row(root, text).findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** A plain activity to start screens from. */
    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    /** Hosts a page that no screen of the program hosts in a plain activity, as its only content. */
    public static FragmentActivity host(Fragment page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    /** Starts the screen that from asked for, checking its class. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The system ends the app's process while the screen is in the background; the user comes back: the
     * screen is made again from its intent and its saved state (through a Parcel, as the system keeps it)
     * in a new process, where LocationHelper has no client and no fix yet and the spots handed to the nearby
     * list (AppContext.scenics) are gone; resume() is left to the caller.
     */
    public static <T extends Activity> ActivityController<T> inNewProcess(ActivityController<T> controller) throws Exception {
        Bundle saved = new Bundle();
        controller.pause().stop().saveInstanceState(saved).destroy();
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle state = parcel.readBundle(controller.get().getClassLoader());
        for (String name : new String[]{"lastLocation", "instance", "locationClient"}) {
            Field field = LocationHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        AppContext.scenics = null;
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) controller.get().getClass();
        ActivityController<T> again = Robolectric.buildActivity(screen, controller.get().getIntent());
        return again.create(state).start().restoreInstanceState(state).postCreate(state);
    }

    /**
     * Presses the soft keyboard's action key as an input method does: a multi-line field asks for
     * Enter, which types a line break; any other field gets its action (Search, Done, Send …).
     */
    public static void pressKeyboardAction(TextView field) {
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            connection.commitText("\n", 1);
        } else {
            connection.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
    }

    /** Once the view has settled (a second), a finger pulls it down 800 px from near its top and lets go. */
    public static void pull(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(view, 50, 40, 20);
    }

    /** A slow finger drag (no fling) of steps moves of step px from y, then a second to settle. */
    public static void drag(View view, int y, int step, int steps) {
        swipe(view, y, step, steps);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The phone held sideways: the screen gets the landscape configuration, as the system hands it. */
    public static void turnSideways(ActivityController<? extends Activity> screen) {
        Configuration now = screen.get().getResources().getConfiguration();
        Configuration turned = new Configuration(now);
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = now.screenHeightDp;
        turned.screenHeightDp = now.screenWidthDp;
        screen.configurationChange(turned);
    }

    /** A quick sideways finger swipe at y 200 from fromX to toX (as past an album's end), then a second to settle. */
    public static void swipeSideways(View view, int fromX, int toX) {
        int first = fromX + (toX > fromX ? 50 : -50);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, first, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, toX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, toX, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The same finger drag, and the next one follows at once. */
    public static void swipe(View view, int y, int step, int steps) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 100 + 500, MotionEvent.ACTION_UP, x, y + steps * step, 0));
    }

    /** A quick finger flick through a window at (x, y): four moves of step px, 10 ms apart, then the finger lifts (a fling). */
    public static void flick(View window, float x, float y, int step) {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + 4 * step, 0));
    }

    /** Draws count frames of a window 20 ms apart: Robolectric draws none for a dialog, and a fling moves on only from frame to frame. */
    public static void frames(View window, int count) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.draw(canvas);
        }
    }

    /** A finger dragging slowly up inside a long text in its box on a scrolling form moves the text, not the form. */
    public static void dragsInsideItsBox(EditText text) {
        text.setText("One\nTwo\nThree\nFour\nFive\nSix\nSeven\nEight\nNine\nTen\nEleven\nTwelve");
        text.setSelection(0);
        ScrollView page = (ScrollView) ((View) text.getParent()).getParent();
        page.scrollTo(0, text.getTop() - 40); // the box in view, the form still scrollable
        shadowOf(Looper.getMainLooper()).idle();
        int pageAt = page.getScrollY();
        drag(page, text.getTop() - pageAt + 100, -5, 12);
        assertTrue("the text moved under the finger", text.getScrollY() > 0);
        assertEquals("the form stayed", pageAt, page.getScrollY());
    }

    /** A touch of fingers with ids from firstId on, at these x, all at y 300. */
    public static MotionEvent fingers(long down, long at, int action, int firstId, float... xs) {
        float[] ys = new float[xs.length];
        Arrays.fill(ys, 300);
        return fingers(down, at, action, firstId, xs, ys);
    }

    /** The same touch, finger i at (xs[i], ys[i]). */
    public static MotionEvent fingers(long down, long at, int action, int firstId, float[] xs, float[] ys) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] where = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = firstId + i;
            where[i] = new MotionEvent.PointerCoords();
            where[i].x = xs[i];
            where[i].y = ys[i];
        }
        return MotionEvent.obtain(down, at, action, xs.length, ids, where, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Whether the whole view shows on the screen, where a finger can reach it. */
    public static boolean wholeOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return view.getHeight() > 0 && at[1] + view.getHeight() <= view.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether the text stands on one line and ends inside the row that holds it. */
    public static boolean wholeInItsRow(TextView text) {
        return text.getLineCount() == 1 && text.getRight() <= ((View) text.getParent()).getWidth();
    }

    /** Whether a tab bar's first title stands clear above the underline (4dp) drawn at the foot of its strip. */
    public static boolean titleClearsTheUnderline(View tabs) {
        TextView first = (TextView) ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(0);
        return first.getBaseline() + first.getPaint().descent() < first.getHeight() - 4 * first.getResources().getDisplayMetrics().density;
    }

    /** Whether the two views' boxes on the screen meet, one drawn over the other. */
    public static boolean overlap(View one, View other) {
        return Rect.intersects(onScreen(one), onScreen(other));
    }

    /** How far a button's word stands out from its face as drawn beside the word (3 or more reads); a badge's word, with no face of its own, stands on its holder's (a picture there once faded in). */
    public static double wordContrast(TextView button) {
        View holder = button.getBackground() != null ? button : (View) button.getParent();
        Bitmap drawn = Bitmap.createBitmap(holder.getWidth(), holder.getHeight(), Bitmap.Config.ARGB_8888);
        holder.draw(new Canvas(drawn)); // a picture's fade in starts at its first drawing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        holder.draw(new Canvas(drawn));
        int face = drawn.getPixel(button.getPaddingLeft() / 2, holder.getHeight() / 2);
        return ColorUtils.calculateContrast(button.getCurrentTextColor(), face);
    }

    /** How far a text colour stands out from a plain placeholder picture, drawn and read at its middle (3 or more reads). */
    public static double contrastOn(Drawable picture, int textColor) {
        Bitmap drawn = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.setBounds(0, 0, 8, 8);
        picture.draw(new Canvas(drawn));
        return ColorUtils.calculateContrast(textColor, drawn.getPixel(4, 4));
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
