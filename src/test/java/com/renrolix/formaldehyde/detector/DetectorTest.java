package com.renrolix.formaldehyde.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrolix.formaldehyde.AppRule;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.ui.MainActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.BluetoothConstant;
import com.renrolix.formaldehyde.ui.formaldehyde.DisconnectedActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.LowBatteryActivity;
import com.renrolix.formaldehyde.utils.ACache;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import device.Detector;
import server.BackendServer;

/**
 * The detector from the home tab to the live tab, against the BLE stand-in and the backend
 * stand-in. The app's timers run on the main looper's clock, its command writers on threads of
 * their own, and CheckMouse drops live frames within 3 s (of the real clock) of the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectorTest {
    private static BackendServer server;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private ActivityController<MainActivity> main;
    private Detector det;
    private String userId;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRule.startServer();
    }

    @Before
    public void phone() {
        ToastUtils.resetTime();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Ends every screen, as the process would, so none hears the next test's events. */
    @After
    public void close() {
        Collections.reverse(screens);
        end(screens);
    }

    private static void end(List<ActivityController<? extends Activity>> screens) {
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /** Logs in as a new user: a real login call, kept the way LoginActivity keeps it. */
    private void login(String phone) throws Exception {
        UserBean[] user = new UserBean[1];
        ObjectRequest.getInstance().sendOtherCode(phone, "login").subscribe();
        AppRule.waitFor(() -> server.accounts.lastCode(phone) != null);
        StringRequest.getInstance().phoneLogin(phone, server.accounts.lastCode(phone)).subscribe(u -> user[0] = u);
        AppRule.waitFor(() -> user[0] != null);
        userId = user[0].login_response.user_id;
        ACache cache = CheckMouse.getACache();
        cache.put("user", new Gson().toJson(user[0]));
        cache.put("userId", userId);
        cache.put("token", user[0].login_response.token);
        cache.put("phone", phone);
        cache.put("login", "0");
    }

    private <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** Launches the activity that the given one started last. */
    private Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the DeviceHintDialog shown under the tag. */
    private void dialog(String tag, int button) {
        DialogFragment shown = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag(tag);
        shown.getDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run, fast, with real time for the app's writer threads between steps. */
    private void run(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        List<ActivityController<? extends Activity>> finished = new ArrayList<>();
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get().isFinishing()) {
                finished.add(screen);
            }
        }
        end(finished);
    }

    /** Runs both clocks together until the condition holds, for at most 15 s. */
    private static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    /**
     * A new user taps tab "0", the detector is listed, tapped, named and bound, its clock checked,
     * and joining switches it on: MainActivity comes back on tab "1".
     */
    private void connect(String mac, double reading, int battery) throws Exception {
        login("139" + mac.replace(":", "").substring(4));
        det = new Detector(mac, "XANA");
        det.setReading(reading);
        det.setBattery(battery);
        main = launch(MainActivity.class, new Intent());
        click(main.get(), R.id.ll_root);
        Activity search = next(main.get());
        AppRule.waitFor(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        det.advertise();
        ViewGroup menu = search.findViewById(R.id.id_munu);
        AppRule.waitFor(() -> menu.getChildCount() > 0);
        menu.getChildAt(0).performClick();
        AppRule.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        // BeginCheckActivity notes the time on opening, and the clock check needs the device's
        // answer to carry the same second.
        while (System.currentTimeMillis() % 1000 > 200) {
            Thread.sleep(10);
        }
        Activity begin = next(search);
        run(2);
        click(begin, R.id.join_btn);
        next(begin);
        run(31);
        main.pause().resume();
    }

    @Test
    public void connectFromHomeAndSeeTheReading() throws Exception {
        connect("01:22:33:44:55:01", 0.08, 87);
        assertEquals("1", CheckMouse.getInstance().getShowFragment());
        until(() -> text(main.get(), R.id.date).equals("0.08"));
        assertEquals("微污染", text(main.get(), R.id.environment));
        assertTrue(text(main.get(), R.id.dl_text).endsWith("87%"));
        JsonObject device = server.table("devices").get(server.table("devices").size() - 1);
        assertEquals(userId, device.get("user_id").getAsString());
        assertEquals("01:22:33:44:55:01", device.get("mac_address").getAsString());
        assertEquals(10, device.get("customer_deviceid").getAsString().length());
        assertEquals(87, device.get("battery_surplus").getAsInt());
        assertTrue(server.table("clock_checks").toString().contains("01:22:33:44:55:01"));
    }
}
