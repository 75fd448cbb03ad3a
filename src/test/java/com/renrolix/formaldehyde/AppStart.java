/*
 * Walks the app through its first screens and saves a screenshot of each. It builds the launcher
 * activity named by the manifest and advances the main looper past the splash delay. Each
 * following activity is launched through AppRule.next, and jump_btn is tapped on each screen until
 * MainActivity is reached, a screen has no such button, or nothing was started. On MainActivity it
 * taps each bottom tab in turn and saves a screenshot once the tab's requests have had time to
 * answer.
 */
package com.renrolix.formaldehyde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start command (see README): starts the backend stand-in, launches the manifest's launcher
 * activity, lets the splash run, and saves a PNG of each screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRule.startServer();
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        show(activity);
        // Moves the looper's clock two seconds ahead so the splash's delayed start of the next
        // activity fires.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity = AppRule.next(activity);
        show(activity);
        // A null activity means the previous screen started nothing; the loop ends, and the check
        // below returns before the tab pass.
        while (activity != null && !activity.getClass().getSimpleName().equals("MainActivity")) {
            View skip = activity.findViewById(R.id.jump_btn);
            if (skip == null) {
                break;
            }
            skip.performClick();
            activity = AppRule.next(activity);
            show(activity);
        }
        if (activity == null) {
            return;
        }
        int[] tabs = {R.id.tab_trends, R.id.tab_mall, R.id.tab_user, R.id.tab_home};
        String[] names = {"trends", "mall", "user", "home"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // let the tab's requests answer (they run on other threads)
            for (int t = 0; t < 20; t++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            AppRule.screenshot(activity, "MainActivity-" + names[i]);
            System.out.println("screen: MainActivity tab " + names[i]);
        }
    }

    /**
     * Accepts null so a chain that ends early just records the screens it reached.
     */
    private static void show(Activity activity) throws Exception {
        if (activity != null) {
            System.out.println("screen: " + activity.getClass().getName());
            AppRule.screenshot(activity, activity.getClass().getSimpleName());
        }
    }
}
