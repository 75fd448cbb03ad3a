/*
 * Exercises the history, scene, device and sharing screens under Robolectric. Data is put on the
 * BackendServer through the app's own request classes, with no device connected. meTab logs in a
 * new user for each test and opens the Me tab. detect binds the one MAC and uploads and saves
 * readings for it, and bind alone registers the device. Screens are reached through click, which
 * taps, idles the main looper and launches what was started. Assertions read view text, chart
 * values, list rows, toasts and server tables. userId is static and rewritten by each meTab, so
 * bind and detect must follow it.
 */
package com.renrolix.formaldehyde.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrolix.formaldehyde.AppRule;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.FormaldehtdeDataBean;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.ui.MainActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.FetchLocationActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.HistoricalRecordsActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.ModifyDeviceNameActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.ShareDetectStatusActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.ShareLiveDataActivity;
import com.renrolix.formaldehyde.ui.user.AfterSalesActivity;
import com.renrolix.formaldehyde.ui.view.CustomeCombinedChart;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;
import com.renrolix.formaldehyde.utils.ACache;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import server.BackendServer;

/** The detector data jobs: statistics by scene, history by date, scenes, my detectors, sharing; and their rules. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * The one detector every test binds and uploads readings for.
     */
    private static final String MAC = "01:22:33:44:55:66";
    private static BackendServer server;
    /**
     * Set by meTab for the test's new user and read by bind, detect and the server-row checks.
     */
    private static String userId;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRule.startServer();
    }

    @Test
    public void daysMonthsAndYearOfASceneFromTheSavedReadings() throws Exception {
        Activity me = meTab("13500000011");
        String today = day(0);
        // A second day in the same month as today: the first unless today is the first, then the
        // second. For example, a day ending -15 gives -01 and a day ending -01 gives -02. So both
        // days always fall in one month and one year bucket.
        String other = today.substring(0, 8) + (today.endsWith("-01") ? "02" : "01");
        // Two living-room readings ten minutes apart, 0.06 and 0.10, which average to 0.08 for
        // today's hour.
        detect("客厅", 1, today + " 08:10:00", 0.06, 0.10);
        detect("客厅", 1, other + " 20:10:00", 0.30);
        detect("卧室", 2, today + " 09:10:00", 0.20);
        Activity data = click(me, R.id.tv_device_history_record);
        AppRule.waitFor(() -> chart(data, R.id.linechart) != null);
        assertEquals("客厅", text(data, R.id.tv_title));
        assertEquals(0.08f, chart(data, R.id.linechart).get(8), 1e-5f); // 08:00-08:59 is hour 9
        assertEquals("数值  0.08mg/m³", text(data, R.id.tv_data));
        assertEquals("设备  XANA", text(data, R.id.tv_device_name));
        assertEquals(1, ((RecyclerView) data.findViewById(R.id.recycle_view_detect_records)).getAdapter().getItemCount());
        click(data, R.id.tv_week);
        AppRule.waitFor(() -> chart(data, R.id.linechart_month) != null);
        // Month chart points are indexed by day of month minus one: today shows 0.08 and the other
        // day 0.3.
        assertEquals(0.08f, chart(data, R.id.linechart_month).get(Integer.parseInt(today.substring(8)) - 1), 1e-5f);
        assertEquals(0.3f, chart(data, R.id.linechart_month).get(Integer.parseInt(other.substring(8)) - 1), 1e-5f);
        click(data, R.id.tv_month);
        AppRule.waitFor(() -> chart(data, R.id.linechart_year) != null);
        // The year point averages the month's three living-room readings, not the daily means:
        // (0.06 + 0.10 + 0.30) / 3 = 0.1533. The daily means would give (0.08 + 0.3) / 2 = 0.19.
        assertEquals(0.153f, chart(data, R.id.linechart_year).get(Integer.parseInt(today.substring(5, 7)) - 1), 1e-5f);
        // The title opens the scene picker, and its second entry is the bedroom scene saved above.
        click(data, R.id.tv_title);
        AppRule.click(((ViewGroup) data.findViewById(R.id.flow_layout)).getChildAt(1));
        AppRule.waitFor(() -> "数值  0.2mg/m³".equals(text(data, R.id.tv_data)));
        assertEquals("卧室", text(data, R.id.tv_title));
        // 09:10 falls in hour index 9, by the same rule as the living room's 08:10 at index 8.
        assertEquals(0.2f, chart(data, R.id.linechart).get(9), 1e-5f);
        click(data, R.id.tv_backward);
        AppRule.waitFor(() -> data.findViewById(R.id.tv_bottom_no_data).getVisibility() == View.VISIBLE);
        // the other scene opened on its day report, so going back goes back a day
        String yesterday = day(-1);
        assertEquals(yesterday.substring(0, 4) + "年" + yesterday.substring(5, 7) + "月" + yesterday.substring(8) + "日",
                text(data, R.id.tv_time_select));
    }

    @Test
    public void historyOfTheDetectorFilteredByADate() throws Exception {
        meTab("13500000012");
        // Two readings three days back average 0.05, and one today makes a second save, so the
        // unfiltered list has two rows.
        detect("客厅", 1, day(-3) + " 08:10:00", 0.04, 0.06);
        detect("客厅", 1, day(0) + " 08:10:00", 0.08);
        Activity records = click(liveTab(), R.id.ll_current_time);
        assertEquals(HistoricalRecordsActivity.class, records.getClass());
        AppRule.waitFor(() -> rows(records) == 2);
        AppRule.click(records.findViewById(R.id.actionbar_right_view_click));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DATE, -3);
        ((DatePicker) shadowOf(dialog).getView()).updateDate(past.get(Calendar.YEAR), past.get(Calendar.MONTH), past.get(Calendar.DATE));
        AppRule.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRule.waitFor(() -> rows(records) == 1);
        View row = row(records, 0);
        assertEquals("平均值：0.05mg/m³", text(row, R.id.tv_avg));
        AppRule.click(row.findViewById(R.id.ll_item));
        Activity detail = AppRule.next(records);
        assertEquals("0.06mg/m³", text(detail, R.id.tv_the_highest));
        assertEquals("0.04mg/m³", text(detail, R.id.tv_device_lowest));
        // The span runs from the first reading to the last, which detect placed ten minutes apart.
        assertEquals(day(-3) + " 08:10:00—" + day(-3) + " 08:20:00", text(detail, R.id.tv_device_time));
    }

    @Test
    public void addsEditsWithANewPlaceAndDeletesAScene() throws Exception {
        Activity scenes = click(meTab("13500000013"), R.id.tv_formaldehyde_gather);
        Activity add = click(scenes, R.id.iv_add);
        ((TextView) add.findViewById(R.id.et_scene_name)).setText("书房");
        click(add, R.id.tv_save);
        AppRule.waitFor(() -> "书房".equals(text(row(scenes, 0), R.id.tv_scene_name))); // the header row goes
        // A new scene with no address yet shows this placeholder.
        assertEquals("场景未设置详细地址", text(row(scenes, 0), R.id.tv_scene_address));

        locateAt("上海市", "黄浦区", "南京东路", "外滩");
        AppRule.click(row(scenes, 0).findViewById(R.id.iv_edit_scene));
        Activity edit = AppRule.next(scenes);
        Activity fetch = click(edit, R.id.tv_scene_address);
        assertEquals(FetchLocationActivity.class, fetch.getClass());
        AppRule.waitFor(() -> !text(fetch, R.id.tv_address).isEmpty());
        click(fetch, R.id.tv_ok);
        // The result is handed back by hand, with a new intent naming FetchLocationActivity as the
        // request.
        shadowOf(edit).receiveResult(new Intent(edit, FetchLocationActivity.class), shadowOf(fetch).getResultCode(), shadowOf(fetch).getResultIntent());
        ((TextView) edit.findViewById(R.id.et_scene_name)).setText("主卧");
        click(edit, R.id.tv_save);
        AppRule.waitFor(() -> rows(scenes) == 1 && "主卧".equals(text(row(scenes, 0), R.id.tv_scene_name)));
        // The geocoded address joins city, district, street and name as locateAt set them.
        assertEquals("上海市黄浦区南京东路外滩", text(row(scenes, 0), R.id.tv_scene_address));
        // The place row edited last is at the end of the table.
        JsonObject place = server.table("realtime_places").get(server.table("realtime_places").size() - 1);
        assertEquals("黄浦区", place.get("area").getAsString());

        // A save is put on the edited scene so that deleting it has data to remove.
        detect("主卧", place.get("id").getAsInt(), day(0) + " 10:00:00", 0.05);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the list shows, the empty state goes
        AppRule.click(row(scenes, 0).findViewById(R.id.iv_delete_scene));
        AppRule.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        AppRule.waitFor(() -> ((LoadingFrameView) scenes.findViewById(R.id.loading_fv)).isStatus(4));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting the scene removes its place row and every save of the user.
        assertFalse(server.table("realtime_places").contains(place));
        assertTrue(server.table("realtime_saves").stream().noneMatch(s -> s.get("user_id").getAsString().equals(userId)));
    }

    @Test
    public void renamesAndDeletesADetector() throws Exception {
        Activity me = meTab("13500000014");
        bind();
        Activity devices = click(me, R.id.rl_my_devices);
        AppRule.waitFor(() -> rows(devices) == 1);
        // The list shows the MAC that bind registered.
        assertEquals(MAC, text(row(devices, 0), R.id.tv_device_mac_address));
        AppRule.click(row(devices, 0).findViewById(R.id.device));
        Activity details = AppRule.next(devices);
        Activity rename = click(details, R.id.name_layout);
        ((TextView) rename.findViewById(R.id.device_name)).setText("卧室检测仪");
        click(rename, R.id.confirm);
        AppRule.waitFor(rename::isFinishing);
        // The rename result is handed to the details screen by hand, as Robolectric does not route
        // it.
        shadowOf(details).receiveResult(new Intent(details, ModifyDeviceNameActivity.class), shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("卧室检测仪", text(details, R.id.name));
        assertEquals("卧室检测仪", server.table("devices").get(server.table("devices").size() - 1).get("device_name").getAsString());
        Activity afterSales = click(details, R.id.ll_after_sales);
        assertEquals(AfterSalesActivity.class, afterSales.getClass());
        assertEquals("设备地址：" + MAC, text(afterSales, R.id.tv_device_address));

        // The action bar's right view asks to delete the device, and the dialog's tv_ok confirms
        // it.
        AppRule.click(details.findViewById(R.id.actionbar_right_view_click));
        AppRule.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        AppRule.waitFor(details::isFinishing);
        AppRule.waitFor(() -> ((LoadingFrameView) devices.findViewById(R.id.loading_fv)).isStatus(4));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the delete, no device row is left for the user.
        assertTrue(server.table("devices").stream().noneMatch(d -> d.get("user_id").getAsString().equals(userId)));
    }

    @Test
    public void sharesAReadingAndALevel() throws Exception {
        meTab("13500000015");
        Activity live = liveTab();
        // Reset after liveTab, so the tap on the share icon is not held back by ToastUtils'
        // timing.
        ToastUtils.resetTime();
        AppRule.click(live.findViewById(R.id.iv_share));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the screenshot waits for the QR code to show
        Activity share = AppRule.next(live);
        assertEquals(ShareLiveDataActivity.class, share.getClass());
        // The share screen gets the path of a screenshot file, which must exist.
        assertTrue(new File(share.getIntent().getStringExtra("imagePath")).isFile());
        click(share, R.id.tv_wechat);
        // No WeChat client is installed under Robolectric, so sharing shows this toast.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());

        // rl_status opens the level screen, whose share button leads to ShareDetectStatusActivity.
        Activity level = click(live, R.id.rl_status);
        Activity shareLevel = click(level, R.id.share);
        assertEquals(ShareDetectStatusActivity.class, shareLevel.getClass());
        click(shareLevel, R.id.tv_sina);
        assertEquals("请安装新浪客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSceneNeedsANameNotYetUsed() throws Exception {
        Activity add = click(click(meTab("13500000016"), R.id.tv_formaldehyde_gather), R.id.iv_add);
        // The count before the attempts; neither rejected name may add a place row.
        int places = server.table("realtime_places").size();
        click(add, R.id.tv_save);
        // An empty name is refused with a toast.
        assertEquals("场景名称不能为空哦", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_scene_name)).setText("客厅"); // a system scene
        click(add, R.id.tv_save);
        // The duplicate is refused after a round trip, hence the wait for the toast.
        AppRule.waitFor(() -> "该场景名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(places, server.table("realtime_places").size());
    }

    @Test
    public void aDetectorNameMustBeNewNonEmptyAndWellFormed() throws Exception {
        Activity me = meTab("13500000017");
        bind();
        Activity devices = click(me, R.id.rl_my_devices);
        AppRule.waitFor(() -> rows(devices) == 1);
        AppRule.click(row(devices, 0).findViewById(R.id.device));
        Activity rename = click(AppRule.next(devices), R.id.name_layout);
        // Tried in order on the same screen: empty, a name with a space and a "!", and the current
        // name XANA. Each must give its toast and leave the screen open.
        String[][] cases = {{"", "名称不能为空"}, {"my xana!", "格式错误"}, {"XANA", "名称一样,请先修改"}};
        for (String[] c : cases) {
            ((TextView) rename.findViewById(R.id.device_name)).setText(c[0]);
            click(rename, R.id.confirm);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(rename.isFinishing());
        // None of the attempts changed the name stored on the server.
        assertEquals("XANA", server.table("devices").get(server.table("devices").size() - 1).get("device_name").getAsString());
    }

    /** Binds the detector MAC as XANA, as the first connection does. */
    private static void bind() throws Exception {
        // Sends the same binding each time, so detect can call it before every upload.
        answer(StringRequest.getInstance().bindDeviceID(MAC, userId, "XA00000001", "XANA", MAC));
    }

    /** Binds the detector, uploads readings ten minutes apart from the first time and saves them to the scene, as the live tab does. */
    private static void detect(String place, int placeId, String first, double... values) throws Exception {
        bind();
        // Each reading is spaced i × 600000 ms, or ten minutes, from the first: 08:10:00 is
        // followed by 08:20:00.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<FormaldehtdeDataBean> readings = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            FormaldehtdeDataBean reading = new FormaldehtdeDataBean();
            reading.create_time = format.format(format.parse(first).getTime() + i * 600000L);
            reading.concentration = values[i];
            reading.macaddress = MAC;
            readings.add(reading);
        }
        // The upload is waited on before the save is sent, so the save follows readings already on
        // the server.
        answer(StringRequest.getInstance().realtimeDataUpload(new Gson().toJson(readings), userId, MAC, "",
                "上海市", "上海市", "黄浦区", "南京东路", "外滩", 121.47, 31.23, "外滩"));
        answer(StringRequest.getInstance().saveDataUpload(userId, MAC, "上海市", "上海市", "黄浦区", "南京东路",
                "外滩", 121.47, 31.23, place, placeId, "外滩", true));
    }

    private static <T> T answer(Observable<T> request) throws Exception {
        List<T> answers = new ArrayList<>();
        // Collects what the request emits, waits for the first item and returns only that one.
        request.subscribe(answers::add);
        AppRule.waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }

    /** Logs in with an SMS code as LoginActivity does, then taps Me. */
    private static Activity meTab(String phone) throws Exception {
        // flatMap logs in only after the code request has answered, so lastCode finds the code
        // just issued.
        UserBean login = answer(ObjectRequest.getInstance().sendOtherCode(phone, "登录")
                .flatMap(sent -> StringRequest.getInstance().phoneLogin(phone, server.accounts.lastCode(phone))));
        userId = login.login_response.user_id;
        // The session is written into CheckMouse's ACache so the Me tab opens as this user.
        ACache cache = CheckMouse.getACache();
        cache.put("user", new Gson().toJson(login));
        cache.put("userId", userId);
        cache.put("token", login.login_response.token);
        cache.put("phone", phone);
        cache.put("login", "0");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_user);
        return main;
    }

    /** The live tab as a connection to the detector leaves it: its address cached, tab "1" shown. */
    private static Activity liveTab() {
        // The address is cached and tab "1" is selected before MainActivity is built, so it opens
        // on the live tab for the MAC.
        CheckMouse.getACache().put("address", MAC);
        // a user past the first visit's guides, which hide the share icon while they show
        RuntimeEnvironment.getApplication().getSharedPreferences("com.renrolix.formaldehyde", 0).edit().putBoolean("userGuide", false).commit();
        // Set before the build, so MainActivity opens on tab "1".
        CheckMouse.getInstance().setShowFragment("1");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the tab posted while opening, so its views are filled before the test reads
        // them.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The last known fix, and the one address the geocoder knows, a few metres from it. */
    private static void locateAt(String city, String district, String street, String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted, so FetchLocationActivity can read the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLatitude(31.2305);
        address.setLongitude(121.4738);
        address.setAdminArea(city);
        address.setLocality(city);
        address.setSubLocality(district);
        address.setThoroughfare(street);
        address.setFeatureName(name);
        address.setAddressLine(0, city + district + street + name);
        // Every reverse lookup through the Geocoder AMapLocationClient hands out answers with this
        // one address, named from the arguments.
        shadowOf(AMapLocationClient.getGeocoder(app)).setFromLocation(Arrays.asList(address));
    }

    /** Taps the view (after the double-tap guard) and launches what it started, if anything. */
    private static Activity click(Activity activity, int id) {
        // Reset before each tap, then the main looper runs what the tap posted before the started
        // screen is launched.
        ToastUtils.resetTime();
        AppRule.click(activity.findViewById(id));
        ShadowLooper.idleMainLooper();
        return AppRule.next(activity);
    }

    /** The line values of a chart, or null before it has data. */
    private static List<Float> chart(Activity activity, int id) {
        CustomeCombinedChart chart = (CustomeCombinedChart) activity.findViewById(id);
        // Null until the screen has set data on the chart, so waitFor can poll on it.
        if (chart.getCombinedData() == null) {
            return null;
        }
        List<Float> values = new ArrayList<>();
        // Reads only the first data set of the line data, as Y values in entry order.
        chart.getCombinedData().getLineData().getDataSets().get(0).getEntries().forEach(e -> values.add(e.getY()));
        return values;
    }

    private static int rows(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // An adapter not yet set counts as no rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(Activity activity, int index) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The list has no child views until it is measured and laid out. A 480 × 800 frame holds
        // the first rows, so index counts laid-out children from the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(index);
    }

    private static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        // Today shifted by offset days, formatted as yyyy-MM-dd in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the view's descendant, null when it has none with the id. */
    private static String text(View view, int id) {
        TextView text = (TextView) view.findViewById(id);
        // Null when the view has no descendant with the id.
        return text == null ? null : text.getText().toString();
    }
}
