/*
 * Runs account flows end to end in Robolectric. Screens are tapped through AppRule, the app's HTTP
 * calls reach the shared BackendServer, and results are checked both on screen and in the server's
 * accounts and tables. SMS codes are read from server.accounts.lastCode. The register helper posts
 * signed forms straight to the server, so a test can start with an existing user without driving
 * the register screen. The last test pins the signing helper to a known digest and checks that a
 * wrong sign is refused with an error response.
 */
package com.renrolix.formaldehyde.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrolix.formaldehyde.AppRule;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.BindVipResponse;
import com.renrolix.formaldehyde.model.bean.ErrorResponseBean;
import com.renrolix.formaldehyde.model.bean.ResponseBean;
import com.renrolix.formaldehyde.model.util.HttpHelp;
import com.renrolix.formaldehyde.ui.MainActivity;
import com.renrolix.formaldehyde.ui.user.BindVipActivity;
import com.renrolix.formaldehyde.ui.user.CaptureActivity;
import com.renrolix.formaldehyde.ui.user.LoginActivity;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.BackendServer;

/** The account jobs from the "me" tab (MainActivity tab "2"), and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * AppRule keeps one server and returns that same instance on later calls, so every test in the
     * class sees the accounts and tables left by earlier ones.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRule.startServer();
    }

    /**
     * Every tap goes through AppRule.click, so a hidden view fails the test. The main looper is
     * idled afterwards so work posted by the click has run before the caller reads the screen.
     */
    private static void click(Activity activity, int id) {
        ToastUtils.resetTime();
        AppRule.click(activity.findViewById(id));
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asks the screen for an SMS code and types the one the server printed. */
    private static void enterCode(Activity activity, int button, int field, String phone) throws Exception {
        // The code from before the tap is kept so the wait only ends on a new one. With no earlier
        // code, old is null and any code ends the wait.
        String old = server.accounts.lastCode(phone);
        click(activity, button);
        AppRule.waitFor(() -> server.accounts.lastCode(phone) != null && !server.accounts.lastCode(phone).equals(old));
        type(activity, field, server.accounts.lastCode(phone));
    }

    /** The "me" tab of a fresh MainActivity. */
    private static Activity meTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_user);
        return main;
    }

    /** Logs in by SMS code from the "me" tab; returns the MainActivity the login opens. */
    private static Activity smsLogin(String phone) throws Exception {
        Activity main = meTab();
        // On a logged-out "me" tab, tapping the user name opens LoginActivity.
        click(main, R.id.tv_user_name);
        Activity login = AppRule.next(main);
        type(login, R.id.edit_phone, phone);
        enterCode(login, R.id.captcha_btn, R.id.captcha_text, phone);
        click(login, R.id.login_btn);
        // The login answer arrives from another thread, so the looper is idled until the login
        // screen finishes. The MainActivity it started is then launched, and the edit icon turning
        // visible is taken as the logged-in state being drawn.
        AppRule.waitFor(login::isFinishing);
        Activity home = AppRule.next(login);
        AppRule.waitFor(() -> home.findViewById(R.id.iv_edit).getVisibility() == View.VISIBLE);
        return home;
    }

    /** Logs in on a LoginActivity already switched to the password mode. */
    private static void passwordLogin(Activity login, String phone, String password) {
        type(login, R.id.edit_phone, phone);
        type(login, R.id.user_pwd, password);
        click(login, R.id.login_btn);
    }

    @Test
    public void registerThenLogInWithThePassword() throws Exception {
        Activity main = meTab();
        // On a logged-out "me" tab rl_top leads to the login screen, whose phone_register link
        // opens the register screen.
        click(main, R.id.rl_top);
        Activity login = AppRule.next(main);
        click(login, R.id.phone_register);
        Activity register = AppRule.next(login);
        type(register, R.id.user_phone, "13510000001");
        enterCode(register, R.id.captcha_btn, R.id.captcha_text, "13510000001");
        type(register, R.id.user_pwd, "secret1");
        click(register, R.id.confirm);
        AppRule.waitFor(register::isFinishing);
        assertTrue(ShadowToast.showedToast("注册成功"));

        // The LoginActivity that opened the register screen is still in use: count_login switches
        // it to password mode for the new account.
        click(login, R.id.count_login);
        passwordLogin(login, "13510000001", "secret1");
        AppRule.waitFor(login::isFinishing);
        // The userId cached by the login is looked up on the server, which proves the session
        // belongs to the registered mobile.
        String userId = CheckMouse.getACache().getAsString("userId");
        assertEquals("13510000001", server.accounts.user(userId).get("mobile").getAsString());
        assertEquals(MainActivity.class, AppRule.next(login).getClass());
    }

    @Test
    public void logInWithAnSmsCodeShowsTheOrderBadgesAndVipState() throws Exception {
        // One unpaid trade row is added for the new user before login, so the unpaid-order badge
        // is expected to read 1 once the home screen loads.
        JsonObject trade = new JsonObject();
        trade.addProperty("user_id", register("13600000000", "secret1"));
        trade.addProperty("goods_type", "NEW");
        trade.addProperty("status", "WAIT_BUYER_PAY");
        server.table("trades").add(trade);
        Activity home = smsLogin("13600000000");
        AppRule.waitFor(() -> text(home, R.id.tv_login_or_bind_vip).equals(home.getString(R.string.has_bind))
                && text(home, R.id.tv_no_paid_num).equals("1"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_no_paid_num).getVisibility());
    }

    /** Plays the web page's scan request and types the code on the scan screen, whose result goes back to the page's screen. */
    private static void scan(Activity page, String code) {
        // Permissions are granted up front, so this helper never takes a denied-permission path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ((BridgeWebView) page.findViewById(R.id.webview)).dispatchMessage("AndroidTurnToScan", "", null);
        Activity capture = AppRule.next(page);
        assertEquals(CaptureActivity.class, capture.getClass());
        type(capture, R.id.et_code, code);
        click(capture, R.id.btn_confirm);
        assertTrue(capture.isFinishing());
        // The capture screen's result code and intent are handed to the page's activity
        // explicitly, the way onActivityResult would receive them.
        ShadowActivity result = shadowOf(capture);
        shadowOf(page).receiveResult(capture.getIntent(), result.getResultCode(), result.getResultIntent());
    }

    @Test
    public void bindAVipCodeOnTheWebPageWithAScannedCode() throws Exception {
        Activity home = smsLogin("13510000007");
        AppRule.waitFor(() -> text(home, R.id.tv_login_or_bind_vip).equals(home.getString(R.string.bind_vip)));
        click(home, R.id.tv_login_or_bind_vip);
        Activity bind = AppRule.next(home);
        BridgeWebView page = (BridgeWebView) bind.findViewById(R.id.webview);
        assertEquals("https://app.shop.example/html/vip/bind_vip.html", shadowOf(page).getLastLoadedUrl());

        scan(bind, "XANA-VIP-0002");
        // A successful scan reloads the page once. The finished-load callback is then fired
        // explicitly, after which the page's last loaded URL holds the JavaScript call the bridge
        // made.
        assertEquals(1, shadowOf(page).getReloadInvocations());
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://app.shop.example/html/vip/bind_vip.html");
        String call = shadowOf(page).getLastLoadedUrl();
        // The bridge call wraps a JSON message in parentheses, and the text between the first '('
        // and the last ')' is parsed. It is expected to hold handlerName TokenAndCode, with data
        // carrying the barcode and usertoken.
        JSONObject message = new JSONObject(call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')));
        assertEquals("TokenAndCode", message.getString("handlerName"));
        BindVipResponse sent = new Gson().fromJson(message.getString("data"), BindVipResponse.class);
        assertEquals("XANA-VIP-0002", sent.barcode);
        // The token sent to the page must be the one cached at login, and must not be empty.
        assertEquals(CheckMouse.getACache().getAsString("token"), sent.usertoken);
        assertTrue(sent.usertoken.length() > 0);
    }

    @Test
    public void anEmptyCodeIsAFailedScan() {
        // Built directly without a login. An empty code must give the failed-scan toast and leave
        // the page unreloaded.
        Activity bind = Robolectric.buildActivity(BindVipActivity.class).setup().get();
        scan(bind, "");
        assertTrue(ShadowToast.showedToast("扫描失败"));
        assertEquals(0, shadowOf((BridgeWebView) bind.findViewById(R.id.webview)).getReloadInvocations());
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() throws Exception {
        // The account is made over HTTP, so only the password reset itself goes through screens.
        String userId = register("13510000003", "oldpass1");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // forget_pwd is reachable only after switching to password mode.
        click(login, R.id.count_login);
        click(login, R.id.forget_pwd);
        Activity forget = AppRule.next(login);
        type(forget, R.id.user_phone, "13510000003");
        enterCode(forget, R.id.captcha_btn, R.id.captcha_text, "13510000003");
        type(forget, R.id.user_pwd, "newpass1");
        type(forget, R.id.user_confirm_pwd, "newpass1");
        click(forget, R.id.confirm);
        AppRule.waitFor(forget::isFinishing);

        // The login screen stays open under the reset screen, so the same instance logs in with
        // the new password. It must yield the user_id returned at registration.
        passwordLogin(login, "13510000003", "newpass1");
        AppRule.waitFor(login::isFinishing);
        assertEquals(userId, CheckMouse.getACache().getAsString("userId"));
    }

    @Test
    public void changeTheName() throws Exception {
        Activity home = smsLogin("13510000004");
        click(home, R.id.rl_top);
        Activity info = AppRule.next(home);
        click(info, R.id.rl_name);
        Activity name = AppRule.next(info);
        type(name, R.id.et_name, "Alice");
        click(name, R.id.tv_save);
        // The info screen is waited on, not the name screen, because the saved name comes back to
        // it. The server's real_name is checked as well.
        AppRule.waitFor(() -> text(info, R.id.tv_name).equals("Alice"));
        assertEquals("Alice", server.accounts.user(CheckMouse.getACache().getAsString("userId")).get("real_name").getAsString());
    }

    @Test
    public void logOut() throws Exception {
        Activity home = smsLogin("13510000005");
        click(home, R.id.iv_setting);
        Activity settings = AppRule.next(home);
        // Logging out finishes the settings screen and opens LoginActivity. It also clears the
        // cached token and puts the login prompt back on the "me" tab.
        click(settings, R.id.tv_login_or_exit);
        AppRule.waitFor(settings::isFinishing);
        assertEquals(LoginActivity.class, AppRule.next(settings).getClass());
        assertNull(CheckMouse.getACache().getAsString("token"));
        assertEquals(home.getString(R.string.login_or_register), text(home, R.id.tv_user_name));
    }

    @Test
    public void loginRefusesAnEmptyPhoneAndAWrongPassword() throws Exception {
        register("13510000006", "secret1");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The empty-phone toast is checked right after the tap, without waiting for the looper or
        // the server.
        click(login, R.id.login_btn);
        assertTrue(ShadowToast.showedToast("手机号码不能为空"));

        click(login, R.id.count_login);
        passwordLogin(login, "13510000006", "wrongpass");
        // The wrong-password toast is awaited because it follows the server's answer, and no token
        // may be cached afterwards.
        AppRule.waitFor(() -> ShadowToast.showedToast("账号或密码错误"));
        assertNull(CheckMouse.getACache().getAsString("token"));
    }

    /** Reaches HttpHelp's protected signing. */
    private static class Signer extends HttpHelp<Object> {
        /**
         * The subclass exists only to reach the protected signRequest and APP_SERCET; Object just
         * fills the type parameter.
         */
        static String sign(Map<String, String> query) {
            return signRequest(query, APP_SERCET);
        }
    }

    /** Posts the form straight to the server, signed unless it holds a sign. */
    private static JsonObject post(String... pairs) throws Exception {
        // Arguments are key and value pairs in order. An odd count throws
        // ArrayIndexOutOfBoundsException; with three arguments, for example, index 3 is read when
        // i is 2.
        Map<String, String> query = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            query.put(pairs[i], pairs[i + 1]);
        }
        // A sign passed by the caller is sent unchanged, which lets a test send a wrong one.
        if (!query.containsKey("sign")) {
            query.put("sign", Signer.sign(query));
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : query.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(server.url("/router/rest")).post(form.build()).build();
        // A fresh OkHttpClient is used, not the app's client, so the app's request count stays
        // untouched. A body that is not a JSON object fails in getAsJsonObject.
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Registers the phone with the server's own methods; returns the user_id. */
    private static String register(String phone, String password) throws Exception {
        // The first post makes the server issue a code, which lastCode reads back for the register
        // post. The user_id is taken from login_response.
        post("method", "chenggou.user.verificationcode.send", "app_key", "YOUR_APP_KEY", "timestamp", "1", "target", phone);
        return post("method", "chenggou.user.mobilephone.register", "app_key", "YOUR_APP_KEY", "timestamp", "1", "phone", phone,
                "code", server.accounts.lastCode(phone), "password", password)
                .getAsJsonObject("login_response").get("user_id").getAsString();
    }

    @Test
    public void requestsAreSignedAndABadSignIsRefused() throws Exception {
        Map<String, String> query = new HashMap<>();
        query.put("method", "chenggou.user.get");
        query.put("app_key", "YOUR_APP_KEY");
        query.put("session", "");
        query.put("timestamp", "1500000000");
        query.put("format", "json");
        query.put("v", "1.0");
        query.put("userid", "10001");
        // This digest pins signRequest for these seven parameters, so any change to how it builds
        // the digest, or to the secret, fails here.
        assertEquals("5AA9F3E0AA322A75CA4002758D630994", Signer.sign(query));

        // Because the form already holds a sign, post sends it as given. The server must answer
        // with an error_response instead of the user.
        JsonObject answer = post("method", "chenggou.user.get", "app_key", "YOUR_APP_KEY", "timestamp", "1500000000",
                "userid", "10001", "sign", "0123456789ABCDEF0123456789ABCDEF");
        ErrorResponseBean error = new Gson().fromJson(answer, ResponseBean.class).error_response;
        assertEquals("25", error.code);
        assertEquals("Invalid signature", error.msg);
    }
}
