package com.renrolix.formaldehyde.buying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrolix.formaldehyde.AppRule;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.ui.MainActivity;
import com.renrolix.formaldehyde.ui.user.AddAddressActivity;
import com.renrolix.formaldehyde.utils.ACache;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/** Buying: cart, checkout, payment, orders, delivery addresses and my coupons, from the screens that reach them. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {
    private static BackendServer server;
    private static String userId;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRule.startServer();
    }

    @Test
    public void addsEditsSetsDefaultAndDeletesAnAddress() throws Exception {
        Activity setting = click(login("13700007701"), R.id.iv_setting);
        Activity addresses = click(setting, R.id.tv_address_manager);
        AppRule.waitFor(() -> addresses.findViewById(R.id.no_address_rl).getVisibility() == View.VISIBLE);
        addAddress(addresses, "李雷", "张江路 1 号", "上海市", "上海市", "浦东新区", "张江镇");
        addAddress(addresses, "韩梅梅", "漕溪北路 2 号", "上海市", "上海市", "徐汇区");
        JsonObject first = address("李雷");
        assertEquals("310115101", first.get("town_id").getAsString());
        assertEquals("上海市上海市浦东新区张江镇张江路 1 号", first.get("detail").getAsString());

        Activity edit = click(row(addresses, "李雷"), R.id.tv_edit_address);
        type(edit, R.id.et_user_name, "李磊");
        click(edit, R.id.tv_add);
        AppRule.waitFor(() -> row(addresses, "李磊") != null);
        assertEquals("310115", address("李磊").get("area_id").getAsString());

        click(row(addresses, "韩梅梅"), R.id.iv_default_address);
        AppRule.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(address("韩梅梅").get("is_default").getAsBoolean());
        assertFalse(address("李磊").get("is_default").getAsBoolean());

        click(row(addresses, "李磊"), R.id.tv_delete_address);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppRule.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(addresses));
        assertEquals(1, server.table("addresses").stream().filter(a -> userId.equals(a.get("user_id").getAsString())).count());
    }

    @Test
    public void refusesAnAddressWithoutItsDetail() throws Exception {
        login("13700007702");
        Activity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        type(add, R.id.et_user_name, "李雷");
        type(add, R.id.et_user_phone, "13700007702");
        pickRegion(add, "北京市", "北京市", "朝阳区");
        click(add, R.id.tv_add);
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(server.table("addresses").stream().noneMatch(a -> userId.equals(a.get("user_id").getAsString())));
    }

    /** Taps add on the address list, fills the form, picks the region and saves; waits for the new row. */
    private static void addAddress(Activity addresses, String name, String street, String... region) throws Exception {
        Activity add = click(addresses, R.id.tv_add);
        type(add, R.id.et_user_name, name);
        type(add, R.id.et_user_phone, "13800138000");
        type(add, R.id.et_detail_address, street);
        pickRegion(add, region);
        click(add, R.id.tv_add);
        AppRule.waitFor(() -> row(addresses, name) != null);
    }

    /** Opens SetCityActivity from the form, taps each level's row and hands its result back. */
    private static void pickRegion(Activity form, String... names) throws Exception {
        form.findViewById(R.id.set_address).performClick();
        Intent request = Shadows.shadowOf(form).peekNextStartedActivity();
        Activity city = AppRule.next(form);
        RecyclerView levels = (RecyclerView) city.findViewById(R.id.city_rv);
        for (String name : names) {
            AppRule.waitFor(() -> row(city, name, R.id.city_rv, R.id.city_tv) != null);
            RecyclerView.Adapter<?> shown = levels.getAdapter();
            row(city, name, R.id.city_rv, R.id.city_tv).findViewById(R.id.city_item_rl).performClick();
            AppRule.waitFor(() -> city.isFinishing() || levels.getAdapter() != shown);
        }
        ShadowActivity shadow = Shadows.shadowOf(city);
        Shadows.shadowOf(form).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** The server's row of the user's address of that name. */
    private static JsonObject address(String name) {
        return server.table("addresses").stream().filter(a -> userId.equals(a.get("user_id").getAsString())
                && name.equals(a.get("name").getAsString())).findFirst().get();
    }

    /** Logs in with an SMS code as LoginActivity does, then shows the "me" tab of MainActivity. */
    private static Activity login(String phone) throws Exception {
        List<Object> answers = new ArrayList<>();
        ObjectRequest.getInstance().sendOtherCode(phone, "登录").subscribe(answers::add);
        AppRule.waitFor(() -> answers.size() == 1);
        StringRequest.getInstance().phoneLogin(phone, server.accounts.lastCode(phone)).subscribe(answers::add);
        AppRule.waitFor(() -> answers.size() == 2);
        UserBean login = (UserBean) answers.get(1);
        userId = login.login_response.user_id;
        ACache cache = CheckMouse.getACache();
        cache.put("user", new Gson().toJson(login));
        cache.put("userId", userId);
        cache.put("token", login.login_response.token);
        cache.put("phone", phone);
        cache.put("login", "0");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_user).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static Activity click(Activity activity, int id) {
        ToastUtils.resetTime();
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return AppRule.next(activity);
    }

    private static Activity click(View view, int id) {
        ToastUtils.resetTime();
        view.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return AppRule.next((Activity) view.getContext());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static int rows(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The address row showing that name, or null. */
    private static View row(Activity activity, String name) {
        return row(activity, name, R.id.recyclerView, R.id.tv_user_name);
    }

    /** The shown row of a list whose text view shows the text, or null. */
    private static View row(Activity activity, String text, int list, int label) {
        ViewGroup rows = (ViewGroup) activity.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView view = (TextView) rows.getChildAt(i).findViewById(label);
            if (view != null && text.equals(view.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
