package com.renrolix.formaldehyde;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.renrolix.formaldehyde.model.util.MouseHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import server.BackendServer;

/**
 * Shared by the tests and the start runner: the backend stand-in on a free loopback port (the app
 * reads its address from the formaldehyde.api property before CheckMouse starts), the main looper
 * idled while requests run on other threads, taps on shown views, the next started activity
 * launched, screenshots.
 */
public final class AppRule {
    private static BackendServer server;

    private AppRule() {
    }

    /** Call from a @BeforeClass method, before the application is created. */
    public static BackendServer startServer() throws Exception {
        if (server == null) {
            server = new BackendServer();
            int port = server.start(0);
            System.setProperty("formaldehyde.api", "http://127.0.0.1:" + port + "/");
        }
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on it from other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until no request has been running for five checks in a row (~100 ms). */
    public static void settle() throws Exception {
        Dispatcher calls = MouseHttp.getInstance().getOkHttpClient().dispatcher();
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = calls.runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 5);
    }

    /** Taps the view as a user can: only a view that is shown (it and every parent visible, in a window). */
    public static void click(View view) {
        if (!view.isShown()) {
            throw new AssertionError(view + " is not shown");
        }
        view.performClick();
    }

    /** Launches the activity that the given one started last, or null. */
    public static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            ShadowLooper.idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Saves a PNG of the activity's window under target/screens/. */
    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target"), "screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
