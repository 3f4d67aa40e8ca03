package com.brabelio.exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app in Robolectric the way a user meets it: server calls run on their own threads. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Runs the main looper until the condition holds (the app's threads post their results to it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 20 seconds of wall-clock time because the server calls run on real
        // threads. A condition that never holds ends in an AssertionError instead of hanging the
        // test.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Each pass first runs what the worker threads have posted to the main looper, then
            // sleeps so those threads can make progress before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Runs anything still queued once the condition holds, so the screen reflects the result
        // the test then reads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another one, and returns that intent. */
    public static Intent waitForNextActivity(final Activity activity) throws Exception {
        // A one-element array lets the anonymous Callable hand the intent out.
        // getNextStartedActivity consumes the intent, so the first non-null value must be kept.
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name an explicit component. The cast is unchecked, so a wrong T only
        // fails with a ClassCastException at the caller's assignment.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts the activity's window shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE (INVISIBLE as well as GONE) is skipped together with all of
        // its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only texts a user can read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file (needs @GraphicsMode(NATIVE)). */
    public static void snapshot(Activity activity, String path) throws Exception {
        snapshot(activity.getWindow().getDecorView(), path);
    }

    /** Draws a view (a popup's content: the popups are windows of their own) into a PNG file. */
    public static void snapshot(View root, String path) throws Exception {
        // Fixed 720x1280, the same size AppTest.layout uses.
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(path);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Robolectric gives each test a new application but keeps the app's static state: drop the
     * ApiClient, the config cache and the file cache the previous test's application left, as a new
     * process would.
     */
    public static void newProcess() throws Exception {
        // The fields are private statics read by name: a renamed field throws NoSuchFieldException
        // here. The ApiClient instance is nulled before init is called with this test's
        // application.
        java.lang.reflect.Field files = com.brabelio.lib.core.CacheManager.class.getDeclaredField("instance");
        files.setAccessible(true);
        files.set(null, null);
        java.lang.reflect.Field client = com.brabelio.lib.loader.ApiClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        com.brabelio.lib.loader.ApiClient.init(app());
        java.lang.reflect.Field cache = com.brabelio.lib.dao.ConfigDao.class.getDeclaredField("cache");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    public static ExamContext app() {
        return (ExamContext) RuntimeEnvironment.getApplication();
    }
}
