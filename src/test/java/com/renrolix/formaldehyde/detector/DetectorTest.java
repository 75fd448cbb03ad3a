/*
 * Drives the app from login to the live reading under Robolectric. Each test logs a new user in
 * through the app's own request classes and launches MainActivity. It then binds a Detector from
 * the device package by walking the search, check and naming screens, and asserts on view text and
 * on rows the BackendServer recorded. Screens started through launch are kept in screens, so run
 * can end those that finish and close can end the rest. Helpers such as run and until move the
 * main looper's clock with idleFor and give real time to background threads with Thread.sleep
 * between steps.
 */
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
import com.renrolix.formaldehyde.ui.user.LoginActivity;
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
    /**
     * Started once for the class and shared by every test, so rows of earlier tests stay in its
     * tables and last picks out this test's rows by userId.
     */
    private static BackendServer server;
    /**
     * Every controller that launch builds, in launch order.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * The first MainActivity of the test, which bind, dialog and the assertions read from even
     * after join starts another one.
     */
    private ActivityController<MainActivity> main;
    /**
     * The device bound last; tests change its reading or disconnect it after connecting.
     */
    private Detector det;
    /**
     * Set by login and used by last to tell this test's server rows from those of earlier tests.
     */
    private String userId;
    /** Sounds the app has loaded to play. */
    private int beeps;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each test logs in with a phone number made from its own MAC, so the tests use different
        // accounts on this one server.
        server = AppRule.startServer();
    }

    @Before
    public void phone() {
        ToastUtils.resetTime();
        // Robolectric asks this provider for each data source a MediaPlayer is given, so the count
        // rises once per sound the app loads. Each sound is reported as 500 ms long with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            beeps++;
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        // Granted up front so the app's scan, connect, location and storage checks pass without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // BLE is reported present and the adapter switched on, so the Bluetooth checks pass.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Ends every screen, as the process would, so none hears the next test's events. */
    @After
    public void close() {
        // Newest first, so a screen is torn down before the one that started it.
        Collections.reverse(screens);
        end(screens);
    }

    private static void end(List<ActivityController<? extends Activity>> screens) {
        for (ActivityController<? extends Activity> screen : screens) {
            // run may already have ended screens that finished, and those are skipped here.
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /** Logs in as a new user: a real login call, kept the way LoginActivity keeps it. */
    private void login(String phone) throws Exception {
        // A one-slot array, because the lambda below can only set an element of an effectively
        // final local.
        UserBean[] user = new UserBean[1];
        // subscribe returns before the request finishes, so the test waits until the server has
        // recorded a code for this phone.
        ObjectRequest.getInstance().sendOtherCode(phone, "login").subscribe();
        AppRule.waitFor(() -> server.accounts.lastCode(phone) != null);
        // Logs in with the code the server just issued, then waits for the UserBean to arrive.
        StringRequest.getInstance().phoneLogin(phone, server.accounts.lastCode(phone)).subscribe(u -> user[0] = u);
        AppRule.waitFor(() -> user[0] != null);
        userId = user[0].login_response.user_id;
        // The session is written into CheckMouse's ACache, so later screens read this user as
        // logged in without going through LoginActivity.
        ACache cache = CheckMouse.getACache();
        cache.put("user", new Gson().toJson(user[0]));
        cache.put("userId", userId);
        cache.put("token", user[0].login_response.token);
        cache.put("phone", phone);
        cache.put("login", "0");
    }

    private <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume. Every screen is recorded so
        // close can end it.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** Launches the activity that the given one started last. */
    private Activity next(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the shadow's queue, so successive calls see
        // successive starts. It is null when nothing was started, and the next line then fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The same intent is passed on, so its extras reach the launched screen.
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).get();
    }

    /** Clicks at a person's pace: a second after whatever came before. */
    private static void click(Activity activity, int id) {
        // Moves only the looper clock, so timers posted within that second run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRule.click(activity.findViewById(id));
        // Runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The test user's last row of a server table. */
    private JsonObject last(String table) {
        // The last match wins, in table order. The result is null when the user has no row in the
        // table.
        JsonObject last = null;
        for (JsonObject row : server.table(table)) {
            if (row.has("user_id") && row.get("user_id").getAsString().equals(userId)) {
                last = row;
            }
        }
        return last;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the DeviceHintDialog shown under the tag. */
    private void dialog(String tag, int button) {
        // Fails with a NullPointerException when no fragment has the tag, which is when the dialog
        // was not shown.
        DialogFragment shown = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag(tag);
        AppRule.click(shown.getDialog().findViewById(button));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run, fast, with real time for the app's writer threads between steps. */
    private void run(int seconds) throws Exception {
        // Ten 100 ms steps a second. For example, run(31) makes 310 steps: 31 s of looper time and
        // about 1.55 s of real sleep.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        // Robolectric does not destroy an activity that calls finish, so finishing screens are
        // ended here.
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
        // Up to 300 rounds, each of 50 ms of looper time plus 50 ms of real sleep, stopping as
        // soon as the condition holds. The final assert fails the test if it never does.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    private void connect(String mac, double reading, int battery) throws Exception {
        connect(mac, reading, battery, null);
    }

    /** A new user opens MainActivity and binds the detector. */
    private void connect(String mac, double reading, int battery, String name) throws Exception {
        // The phone is 139 plus the MAC's digits from the fifth on: 01:22:33:44:55:01 gives
        // 012233445501, then 33445501, then 13933445501.
        login("139" + mac.replace(":", "").substring(4));
        main = launch(MainActivity.class, new Intent());
        bind(mac, reading, battery, name);
    }

    /**
     * The user taps tab "0", the detector is listed, tapped, given its id and bound, its clock
     * checked, named when a name is given, and joining switches it on: MainActivity comes back on
     * tab "1".
     */
    private void bind(String mac, double reading, int battery, String name) throws Exception {
        // Reading and battery are set before the device advertises.
        det = new Detector(mac, "XANA");
        det.setReading(reading);
        det.setBattery(battery);
        // The home tab's ll_root opens the search screen.
        click(main.get(), R.id.ll_root);
        Activity search = next(main.get());
        // Waits for the app to register a scan callback; advertising before that would reach no
        // listener.
        AppRule.waitFor(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        det.advertise();
        ViewGroup menu = search.findViewById(R.id.id_munu);
        // The list fills from the scan callback, so the test waits for the first entry before
        // tapping it.
        AppRule.waitFor(() -> menu.getChildCount() > 0);
        AppRule.click(menu.getChildAt(0));
        // Waits until tapping the entry has started the check screen.
        AppRule.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        // BeginCheckActivity notes the time on opening, and the clock check needs the device's
        // answer to carry the same second.
        while (System.currentTimeMillis() % 1000 > 200) {
            Thread.sleep(10);
        }
        Activity begin = next(search);
        // Gives the check screen two seconds of both clocks with the device before the user goes
        // on.
        run(2);
        if (name == null) {
            click(begin, R.id.join_btn);
        } else {
            // Naming goes through the rename screen, whose confirm must finish it before its
            // result is read.
            click(begin, R.id.device_name);
            Activity rename = next(begin);
            ((EditText) rename.findViewById(R.id.device_name)).setText(name);
            click(rename, R.id.confirm);
            AppRule.waitFor(rename::isFinishing);
            // Robolectric does not route a result between activities built separately, so the
            // rename screen's result is handed to begin by hand.
            shadowOf(begin).receiveResult(rename.getIntent(), shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        }
        // The screen that joining starts is launched and tracked. run(31) then lets it work and
        // ends any screen that finished.
        next(begin);
        run(31);
        // Pause and resume bring the first MainActivity back to the front, as when the user
        // returns to it.
        main.pause().resume();
    }

    @Test
    public void connectFromHomeAndSeeTheReading() throws Exception {
        connect("01:22:33:44:55:01", 0.08, 87, "客厅检测仪");
        // Binding ends with the live tab, "1", selected.
        assertEquals("1", CheckMouse.getInstance().getShowFragment());
        until(() -> text(main.get(), R.id.date).equals("0.08"));
        assertEquals("微污染", text(main.get(), R.id.environment));
        assertTrue(text(main.get(), R.id.dl_text).endsWith("87%"));
        JsonObject device = last("devices");
        assertEquals("01:22:33:44:55:01", device.get("mac_address").getAsString());
        // The server gives the device a customer id of ten characters.
        assertEquals(10, device.get("customer_deviceid").getAsString().length());
        assertEquals("客厅检测仪", device.get("device_name").getAsString());
        assertEquals(87, device.get("battery_surplus").getAsInt());
        // A clock_checks row naming the MAC shows the clock check reached the server.
        assertTrue(server.table("clock_checks").toString().contains("01:22:33:44:55:01"));
        // the first visit walks through the guides, a tap each, and then shows the share icon
        ViewGroup decor = (ViewGroup) main.get().getWindow().getDecorView();
        int guides = 0;
        // Each guide is an extra child of the decor view beyond the first, and each tap plus a
        // second of run removes one. The count of taps must come to ten.
        for (; decor.getChildCount() > 1; guides++) {
            AppRule.click(decor.getChildAt(1));
            run(1);
        }
        assertEquals(10, guides);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.iv_share).getVisibility());
    }

    @Test
    public void powerOffAndOn() throws Exception {
        connect("01:22:33:44:55:02", 0.03, 90);
        until(() -> text(main.get(), R.id.date).equals("0.03"));
        // The first tap opens the closeDevice dialog, and its right button confirms switching off.
        // run(7) gives the command time to reach the device.
        click(main.get(), R.id.ll_open_status);
        dialog("closeDevice", R.id.right_btn);
        run(7);
        assertEquals("开启仪器", text(main.get(), R.id.open_status));
        assertEquals("仪器待机状态", text(main.get(), R.id.tv_status));
        assertEquals("0.00", text(main.get(), R.id.date));

        // The reading changes while the device is off, so 0.12 can only appear once it is switched
        // on again.
        det.setReading(0.12);
        // The second tap switches the device on without a dialog. run(20) covers the start-up
        // before the new reading shows.
        click(main.get(), R.id.ll_open_status);
        run(20);
        assertEquals("关闭仪器", text(main.get(), R.id.open_status));
        until(() -> text(main.get(), R.id.date).equals("0.12"));
    }

    /** Feeds the place the phone is at to LocationManager and its address to the Geocoder. */
    private static void placePhone(double latitude, double longitude) {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Any lookup of the GPS provider's last known location now returns this fix.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("上海市");
        address.setLocality("上海市");
        address.setSubLocality("黄浦区");
        address.setThoroughfare("南京东路");
        address.setFeatureName("和平饭店");
        address.setAddressLine(0, "上海市黄浦区南京东路20号");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        // Every reverse lookup through the Geocoder AMapLocationClient hands out answers with this
        // single address.
        shadowOf(AMapLocationClient.getGeocoder(RuntimeEnvironment.getApplication())).setFromLocation(Collections.singletonList(address));
    }

    @Test
    public void saveADetectionToANewScene() throws Exception {
        connect("01:22:33:44:55:03", 0.08, 88);
        until(() -> text(main.get(), R.id.date).equals("0.08"));
        click(main.get(), R.id.bcsj_layout);
        Activity save = next(main.get());
        ViewGroup scenes = save.findViewById(R.id.flow_layout);
        // The scene list starts with three entries, so creating one must bring it to four.
        AppRule.waitFor(() -> scenes.getChildCount() == 3);

        click(save, R.id.tv_create_scene);
        Activity scene = next(save);
        ((EditText) scene.findViewById(R.id.et_input)).setText("书房");
        click(scene, R.id.tv_save);
        AppRule.waitFor(() -> scenes.getChildCount() == 4);
        assertTrue(scene.isFinishing());
        assertEquals("\"书房\"场景的地址", text(save, R.id.tv_checked_scene));

        placePhone(31.2400, 121.4900);
        click(save, R.id.tv_scene_address);
        Activity fetch = next(save);
        AppRule.waitFor(() -> !text(fetch, R.id.tv_address).isEmpty());
        ((EditText) fetch.findViewById(R.id.tv_detail_address)).setText("3楼");
        click(fetch, R.id.tv_ok);
        // The place screen's result is handed to the save screen by hand, as Robolectric does not
        // route it.
        shadowOf(save).receiveResult(fetch.getIntent(), shadowOf(fetch).getResultCode(), shadowOf(fetch).getResultIntent());
        AppRule.waitFor(() -> text(save, R.id.tv_scene_address).endsWith("3楼"));

        ((EditText) save.findViewById(R.id.et_note)).setText("新买的书柜");
        click(save, R.id.tv_save);
        AppRule.waitFor(save::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject place = last("realtime_places");
        assertEquals("书房", place.get("place_name").getAsString());
        // The stored address joins locality, sub-locality, thoroughfare, feature name and the
        // detail typed in: 上海市 + 黄浦区 + 南京东路 + 和平饭店 + 3楼. The address line with its house number is
        // not used.
        assertEquals("上海市黄浦区南京东路和平饭店3楼", place.get("place_address").getAsString());
        JsonObject saved = last("realtime_saves");
        assertEquals("书房", saved.get("place").getAsString());
        // The save points at the place row created for the new scene.
        assertEquals(place.get("id").getAsInt(), saved.get("place_id").getAsInt());
        assertEquals("新买的书柜", saved.get("remark").getAsString());
        assertEquals("0.08", saved.get("avg_concentration").getAsString());
    }

    @Test
    public void aFrameOfAnotherLengthIsNoReading() throws Exception {
        connect("01:22:33:44:55:04", 0.05, 80);
        until(() -> text(main.get(), R.id.date).equals("0.05"));
        // Waits past the 3 s in which CheckMouse drops frames, so an unchanged reading comes from
        // the frame itself and not from that timing.
        Thread.sleep(3000);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BluetoothConstant.UUID_READ,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.setValue(new byte[]{0x66, 0x77, 0, 0x01, 0x01, 0, 0, 0, 0, 0x20, 0});
        // Calls CheckMouse's GATT callback directly, as a notification from the device would.
        CheckMouse.getInstance().mGattCallback.onCharacteristicChanged(CheckMouse.getInstance().mBluetoothGatt, notify);
        run(1);
        assertEquals("0.05", text(main.get(), R.id.date));
    }

    @Test
    public void aLowBatteryIsShown() throws Exception {
        connect("01:22:33:44:55:05", 0.02, 20);
        // A battery of 20 makes MainActivity start LowBatteryActivity, while the battery text and
        // the server row still show 20.
        assertEquals(LowBatteryActivity.class, next(main.get()).getClass());
        assertTrue(text(main.get(), R.id.dl_text).endsWith("20%"));
        assertEquals(20, last("devices").get("battery_surplus").getAsInt());
    }

    @Test
    public void aLostDetectorLeadsBackHome() throws Exception {
        connect("01:22:33:44:55:06", 0.02, 95);
        det.disconnect();
        // Eleven seconds after the device drops is enough for MainActivity to start
        // DisconnectedActivity.
        run(11);
        Activity lost = next(main.get());
        assertEquals(DisconnectedActivity.class, lost.getClass());
        click(lost, R.id.backMain);
        // backMain starts MainActivity again with the home tab, "0", selected.
        assertEquals(MainActivity.class, next(lost).getClass());
        assertEquals("0", CheckMouse.getInstance().getShowFragment());
    }

    @Test
    public void loggedOutTheHomeTabAsksToLogIn() throws Exception {
        // No login in this test, so tapping the home tab's ll_root starts LoginActivity instead of
        // the search screen.
        main = launch(MainActivity.class, new Intent());
        click(main.get(), R.id.ll_root);
        assertEquals(LoginActivity.class, next(main.get()).getClass());
    }

    @Test
    public void recheckThenGoBackHome() throws Exception {
        connect("01:22:33:44:55:07", 0.04, 85);
        until(() -> text(main.get(), R.id.date).equals("0.04"));
        // Recheck ends by saving the reading, with its average, to realtime_saves.
        click(main.get(), R.id.recheck);
        AppRule.waitFor(() -> text(main.get(), R.id.tv_status).equals("重新检测完成..."));
        JsonObject saved = last("realtime_saves");
        assertEquals("0.04", saved.get("avg_concentration").getAsString());

        // Seven seconds pass before going home, and confirming backHome must close the GATT
        // connection and show the home tab, "0".
        run(7);
        click(main.get(), R.id.back_home);
        dialog("backHome", R.id.right_btn);
        assertEquals("0", CheckMouse.getInstance().getShowFragment());
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("0").isVisible());
        assertTrue(shadowOf(CheckMouse.getInstance().mBluetoothGatt).isClosed());
    }

    @Test
    public void aSecondDetectorTakesOverTheLiveTab() throws Exception {
        connect("01:22:33:44:55:09", 0.04, 85);
        until(() -> text(main.get(), R.id.date).equals("0.04"));
        click(main.get(), R.id.back_home);
        dialog("backHome", R.id.right_btn);
        // The second device is bound on the same MainActivity that the first device's live tab
        // used.
        bind("01:22:33:44:55:10", 0.10, 60, null);
        until(() -> text(main.get(), R.id.date).equals("0.10"));
        assertTrue(text(main.get(), R.id.dl_text).endsWith("60%"));
        // The live tab's return asks for a location (5 s time-out) and saves on its answer: let
        // that save go first, or it takes the readings that recheck uploads.
        run(6);
        AppRule.settle();
        click(main.get(), R.id.recheck);
        AppRule.waitFor(() -> text(main.get(), R.id.tv_status).equals("重新检测完成..."));
        // Recheck must save and upload under the second device's MAC, never the first's.
        assertEquals("01:22:33:44:55:10", last("realtime_saves").get("device_num").getAsString());
        int uploads = 0;
        for (JsonObject row : server.table("realtime_data")) {
            if (row.get("user_id").getAsString().equals(userId) && row.get("concentration").getAsDouble() == 0.10) {
                assertEquals("01:22:33:44:55:10", row.get("device_num").getAsString());
                uploads++;
            }
        }
        assertTrue(uploads > 0);
        for (JsonObject device : server.table("devices")) {
            if (device.get("user_id").getAsString().equals(userId)) {
                // Each device row keeps its own battery: 85 for the one ending in 09, 60 for the
                // one ending in 10.
                assertEquals(device.get("mac_address").getAsString().endsWith("09") ? 85 : 60, device.get("battery_surplus").getAsInt());
            }
        }
    }

    @Test
    public void noAlertSoundOnceItIsSwitchedOff() throws Exception {
        connect("01:22:33:44:55:08", 0.12, 85);
        until(() -> text(main.get(), R.id.date).equals("0.12"));
        // A reading of 0.12 plays one sound once it shows.
        assertEquals(1, beeps);
        boolean[] off = new boolean[1];
        // The setting is saved on the server before the tabs are switched away and back, and after
        // that the higher reading of 0.30 must not add a sound.
        ObjectRequest.getInstance().setIsPlay(userId, true).subscribe(answer -> off[0] = true);
        AppRule.waitFor(() -> off[0]);
        click(main.get(), R.id.tab_user);
        click(main.get(), R.id.tab_home);
        det.setReading(0.3);
        until(() -> text(main.get(), R.id.date).equals("0.30"));
        assertEquals(1, beeps);
    }
}
