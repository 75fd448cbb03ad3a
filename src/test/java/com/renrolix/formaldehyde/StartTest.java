/*
 * Checks the start flow in Robolectric against the shared BackendServer. It covers the splash
 * screen's two-second delay and where it leads, and the guide's skip into MainActivity with the
 * detector fragment visible. It also checks tab switching, driven both by clicks and by EventBus
 * posts.
 */
package com.renrolix.formaldehyde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.renrolix.formaldehyde.ui.MainActivity;
import com.renrolix.formaldehyde.ui.SplashActivity;
import com.renrolix.formaldehyde.ui.fragment.FormaldehydeFragment;
import com.renrolix.formaldehyde.ui.user.GuideActivity;

import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRule.startServer();
    }

    /**
     * Checks the splash timing in two one-second steps. After the first step nothing has been
     * started; after the second the splash is finishing, and the activity it started is launched
     * and returned.
     */
    private static Activity splashThenNext() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull("the splash waits 2 s", AppRule.next(splash));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return AppRule.next(splash);
    }

    @Test
    public void firstOpenShowsTheGuideThenTheDetectorHome() {
        Activity guide = splashThenNext();
        assertEquals(GuideActivity.class, guide.getClass());
        AppRule.click(guide.findViewById(R.id.jump_btn));
        Activity main = AppRule.next(guide);
        assertEquals(MainActivity.class, main.getClass());
        // MainActivity tags its fragments by tab index, and tag "0" holds the detector home.
        Fragment shown = ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("0");
        assertNotNull(shown);
        assertEquals(FormaldehydeFragment.class, shown.getClass());
        assertTrue(shown.isVisible());
    }

    @Test
    public void tabsSwitchFragmentsAndBackHomeReturnsToTheDetector() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRule.click(main.findViewById(R.id.tab_user));
        ShadowLooper.idleMainLooper();
        // The user tab is tag "2", and CheckMouse records it as the shown fragment. Switching
        // hides the earlier fragment instead of removing it, which is why tag "0" can still be
        // found hidden.
        assertEquals("2", CheckMouse.getInstance().getShowFragment());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isHidden());

        // A "backHome" post carrying the string "true" shows tag "0" again, hides tag "2" and
        // reselects the home tab.
        EventBus.getDefault().post("true", "backHome");
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2").isHidden());
        assertTrue(main.findViewById(R.id.tab_home).isSelected());

        // The "oldDevice" event carries a Boolean, not a String. Its effect is a toast, read back
        // from ShadowToast.
        EventBus.getDefault().post(true, "oldDevice");
        ShadowLooper.idleMainLooper();
        assertEquals("该检测仪版本过旧，暂不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterOpensGoStraightToMain() {
        assertTrue(CheckMouse.isFirstOpenApp(CheckMouse.getInstance()));
        Activity main = splashThenNext();
        assertEquals(MainActivity.class, main.getClass());
    }
}
