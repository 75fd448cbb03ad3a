/*
 * Drives the app's real activities and fragments under Robolectric against the backend server that
 * AppRule.startServer() answers once for the class, then checks both what the screens show and
 * what rows the backend's tables hold. Most tests reach a screen through helpers that build a new
 * MainActivity, switch tab, find a row by its visible text, tap a view inside that row and take
 * the activity the tap starts. login() skips the login screen: it calls the request singletons
 * directly and writes the session into the app cache, so later screens see a logged-in user. The
 * text helpers walk the view tree depth-first, so lists compared in assertions follow layout
 * order.
 */
package com.renrolix.formaldehyde.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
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
import com.renrolix.formaldehyde.ui.conversation.RongIMManager;
import com.renrolix.formaldehyde.ui.mall.BrowseRecordActivity;
import com.renrolix.formaldehyde.ui.mall.FavoriteActivity;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.ui.mall.MallListActivity;
import com.renrolix.formaldehyde.ui.mall.PromptGoodsListActivity;
import com.renrolix.formaldehyde.ui.mall.ShopCouponsActivity;
import com.renrolix.formaldehyde.ui.mall.SubjectListsActivity;
import com.renrolix.formaldehyde.ui.trends.TrendsActivity;
import com.renrolix.formaldehyde.ui.trends.TrendsDetailsActivity;
import com.renrolix.formaldehyde.ui.user.LoginActivity;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

/**
 * The mall tab, the goods page and its menu, favourites, browsing history, a good's coupons, the shop's
 * chat, and the weather tab's articles, against the backend stand-in and its seed catalogue. A tall
 * screen lays out whole lists; the goods lists are also laid out on a phone's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MallTest {
    /**
     * Shared by all tests of the class; login() reads SMS codes from its accounts and has() reads
     * its tables.
     */
    private static BackendServer server;
    /**
     * Incremented before each use in login(), so no two logins in one run share a number; being
     * static, the count carries on from test to test.
     */
    private static long phone = 13910000000L;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRule.startServer();
    }

    @Test
    public void mallTabListsTheSeedGoods() throws Exception {
        // tab() looks the fragment up by this tag after clicking the tab.
        View mall = tab(R.id.tab_mall, "4").getView();
        // The goods arrive from the backend after the view exists, so one seed title is waited for
        // before the whole page is checked in a single pass.
        AppRule.waitFor(() -> texts(mall).contains("甲醛检测仪 XANA 白色"));
        assertTrue(texts(mall).containsAll(Arrays.asList("新房除醛季", "检测仪专区", "净化好物", "家庭必备",
                "活性炭除甲醛包 10 袋", "¥49.00")));
    }

    @Test
    public void subjectListFiltersByCategory() throws Exception {
        View mall = tab(R.id.tab_mall, "4").getView();
        AppRule.waitFor(() -> texts(mall).contains("新房除醛季"));
        // open() climbs from the subject's text to the first ancestor that holds rl_subject, taps
        // it and answers the list activity it starts.
        Activity list = open(mall, "新房除醛季", R.id.rl_subject);
        AppRule.waitFor(() -> texts(list.findViewById(R.id.recyclerView)).contains("光触媒除醛喷剂 500ml"));
        tap(list.findViewById(R.id.ll_category));
        // The category chooser slides in as a drawer; slide() runs the looper and draws the window
        // so the drawer has finished moving before its list is searched.
        slide(list);
        AppRule.waitFor(() -> texts(list.findViewById(R.id.listview)).contains("检测仪"));
        tap(find(list.findViewById(R.id.listview), "检测仪"));
        slide(list);
        // Waiting for a title from another category to disappear shows that the filtered results
        // have replaced the first load before titles() reads them.
        AppRule.waitFor(() -> !texts(list.findViewById(R.id.recyclerView)).contains("光触媒除醛喷剂 500ml"));
        // titles() keeps only texts that start with a goods prefix, so the prices and labels in
        // each row stay out of the comparison.
        assertEquals(Arrays.asList("甲醛检测仪 XANA 白色"), titles(list, "甲醛", "活性炭", "光触媒"));
    }

    @Test
    public void searchFindsGoodsByAWord() throws Exception {
        Activity search = searchScreen();
        ((EditText) search.findViewById(R.id.et_search)).setText("XANA");
        tap(search.findViewById(R.id.tv_search));
        AppRule.waitFor(() -> texts(search.findViewById(R.id.recyclerView)).contains("甲醛检测仪 XANA 黑色"));
        // Both matches are expected, in the order their rows are laid out.
        assertEquals(Arrays.asList("甲醛检测仪 XANA 白色", "甲醛检测仪 XANA 黑色"), titles(search, "甲醛", "活性炭", "光触媒"));
    }

    @Test
    public void anEmptySearchWordIsNotSent() throws Exception {
        Activity search = searchScreen();
        ((EditText) search.findViewById(R.id.et_search)).setText("   ");
        tap(search.findViewById(R.id.tv_search));
        // Nothing is waited on because no request runs; one second of main-looper time lets the
        // toast and any posted UI work happen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("输入框不能为空哦，请输入", ShadowToast.getTextOfLatestToast());
        // The result list staying GONE shows that no result was ever displayed.
        assertEquals(View.GONE, search.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void likeAGoodFindItAmongFavouritesAndUnlikeIt() throws Exception {
        // A fresh account, so the favorites table holds no earlier row for this user.
        String userId = login();
        Activity detail = goodPage("甲醛检测仪 XANA 白色");
        tap(detail.findViewById(R.id.good_like_ll));
        AppRule.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // has() looks for a favorites row owned by this user with item_id 101.
        assertTrue(has("favorites", userId, "101"));
        // The like entry of the more-menu opens the favourites list.
        Activity favorites = menu(detail, R.id.good_like);
        assertEquals(FavoriteActivity.class, favorites.getClass());
        AppRule.waitFor(() -> texts(favorites.findViewById(R.id.recyclerView)).contains("甲醛检测仪 XANA 白色"));
        tap(favorites.findViewById(R.id.unlike_tv));
        AppRule.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(has("favorites", userId, "101"));
        // After the unlike, the good is gone both from the backend table and from the list on
        // screen.
        assertFalse(texts(favorites.findViewById(R.id.recyclerView)).contains("甲醛检测仪 XANA 白色"));
    }

    @Test
    public void aLoggedOutLikeOpensTheLogin() throws Exception {
        // With no login() in this test, the like tap leads to LoginActivity instead of a request.
        Activity detail = goodPage("甲醛检测仪 XANA 白色");
        tap(detail.findViewById(R.id.good_like_ll));
        Activity login = AppRule.next(detail);
        assertEquals(LoginActivity.class, login.getClass());
        // LoginActivity is expected to be told by a type extra of 3 which entry point opened it.
        assertEquals(3, login.getIntent().getExtras().getInt("type"));
    }

    @Test
    public void browsedGoodsShowInTheHistoryNewestFirst() throws Exception {
        String userId = login();
        // Browsing the black model first and the white one second sets up the newest-first order
        // asserted below.
        goodPage("甲醛检测仪 XANA 黑色");
        Activity detail = goodPage("甲醛检测仪 XANA 白色");
        // Waits until the backend records the second visit, so it is in the history when the
        // history loads.
        AppRule.waitFor(() -> has("item_browses", userId, "101"));
        Activity history = menu(detail, R.id.good_jilu);
        assertEquals(BrowseRecordActivity.class, history.getClass());
        AppRule.waitFor(() -> texts(history.findViewById(R.id.recyclerView)).contains("甲醛检测仪 XANA 黑色"));
        // White before black: the good browsed last comes first.
        assertEquals(Arrays.asList("甲醛检测仪 XANA 白色", "甲醛检测仪 XANA 黑色"), titles(history, "甲醛"));
    }

    @Test
    public void claimAGoodsCouponOnce() throws Exception {
        String userId = login();
        // coupons() taps the goods page's coupon row and checks that ShopCouponsActivity opened.
        Activity coupons = coupons(goodPage("甲醛检测仪 XANA 白色"));
        AppRule.waitFor(() -> texts(coupons.getWindow().getDecorView()).contains("领取"));
        tap(coupons.findViewById(R.id.tv_get_a_coupon));
        AppRule.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(coupons.getWindow().getDecorView()).contains("已领取"));
        // A null item id makes has() accept any coupon row owned by this user.
        assertTrue(has("cash_coupons", userId, null));
        // A new goods page and coupon screen load their state again from the backend, so the
        // claimed label here comes from the server and not from the first screen.
        Activity again = coupons(goodPage("甲醛检测仪 XANA 白色"));
        AppRule.waitFor(() -> texts(again.getWindow().getDecorView()).contains("已领取"));
        tap(again.findViewById(R.id.tv_get_a_coupon));
        // A repeat claim is answered by a toast; no request is awaited.
        assertEquals("您已经领取过了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatWithTheShopFromTheGoodsPage() throws Exception {
        login();
        // A one-element array lets the anonymous listener set a flag that the waiting lambda
        // reads, since captured locals must be effectively final.
        boolean[] connected = {false};
        // LoginActivity opens the chat connection once the user is logged in
        RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
            @Override
            public void onSuccess(String userid) {
                connected[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        AppRule.waitFor(() -> connected[0]);
        Activity detail = goodPage("甲醛检测仪 XANA 白色");
        AppRule.settle(); // the shop's customer service comes with the shop
        tap(detail.findViewById(R.id.tv_contact_customer_service));
        // The chat is started as an activity whose data Uri carries the target id and title as
        // query parameters.
        Uri chat = shadowOf(detail).getNextStartedActivity().getData();
        // The expected target id and title are those of the shop's customer service.
        assertEquals("1", chat.getQueryParameter("targetId"));
        assertEquals("官方客服", chat.getQueryParameter("title"));
    }

    /**
     * The phone-sized qualifiers replace the class's tall screen, so a list that fails to take the
     * height left under its headers ends up shorter than half the window.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void goodsListsTakeTheHeightLeftOnAPhoneScreen() throws Exception {
        // MallListActivity is built directly, with a subject id and title as extras.
        Intent subject = new Intent(RuntimeEnvironment.getApplication(), MallListActivity.class)
                .putExtra("id", "1").putExtra("title", "新房除醛季");
        Activity byPrice = Robolectric.buildActivity(MallListActivity.class, subject).setup().get();
        // Rows must have loaded before the price sort is tapped, so the check below sees the
        // sorted reload.
        AppRule.waitFor(() -> ((ViewGroup) byPrice.findViewById(R.id.recyclerView)).getChildCount() > 0);
        tap(byPrice.findViewById(R.id.ll_price));
        AppRule.settle();
        rowsShown(byPrice);
        rowsShown(Robolectric.buildActivity(PromptGoodsListActivity.class).setup().get());
        rowsShown(Robolectric.buildActivity(SubjectListsActivity.class).setup().get());
    }

    @Test
    public void readAnArticleFromTheWeatherTab() throws Exception {
        Fragment trends = tab(R.id.tab_trends, "3");
        WebView weather = (WebView) trends.getView().findViewById(R.id.webview_weather);
        // the page's health-tips link reaches the app through the bridge
        shadowOf(weather).getWebViewClient().shouldOverrideUrlLoading(weather, "yy://call/HealthyTipsAndroid");
        // The bridge call starts TrendsActivity from the activity hosting the tab.
        Activity articles = AppRule.next(trends.getActivity());
        assertEquals(TrendsActivity.class, articles.getClass());
        AppRule.waitFor(() -> texts(articles.findViewById(R.id.recyclerView)).contains("甲醛超标的五个信号"));
        // In an article row the tappable view is the ancestor with id root.
        Activity article = open(articles.findViewById(R.id.recyclerView), "甲醛超标的五个信号", R.id.root);
        assertEquals(TrendsDetailsActivity.class, article.getClass());
        // The detail's WebView is expected to have loaded the article page for id 2.
        assertEquals("https://app.trends-site.example/home/archivephone/2",
                shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theWeatherPageComesFromThisMachine() throws Exception {
        WebView weather = (WebView) tab(R.id.tab_trends, "3").getView().findViewById(R.id.webview_weather);
        // Only the start of the URL is compared; the mobId value after the prefix is not checked.
        assertTrue(shadowOf(weather).getLastLoadedUrl().startsWith("http://127.0.0.1:8001/weather/index?mobId="));
    }

    /** Logs in as LoginActivity does after a real SMS-code login of a new number; answers the user id. */
    private static String login() throws Exception {
        // Pre-increment gives a number not used before in this run, so each call logs in a new
        // number.
        String mobile = String.valueOf(++phone);
        // Both callbacks ignore the answer; the code is read from the backend's accounts instead.
        ObjectRequest.getInstance().sendOtherCode(mobile, "login").subscribe(r -> { }, e -> { });
        AppRule.waitFor(() -> server.accounts.lastCode(mobile) != null);
        UserBean[] user = new UserBean[1];
        // phoneLogin gets the last code the backend recorded for this number, and the subscriber
        // stores the answered bean in a one-element array for the wait below.
        StringRequest.getInstance().phoneLogin(mobile, server.accounts.lastCode(mobile)).subscribe(b -> user[0] = b);
        AppRule.waitFor(() -> user[0] != null);
        // Writes the user bean as JSON, and its id and token, under the cache keys that later
        // screens read as the session.
        CheckMouse.getACache().put("user", new Gson().toJson(user[0]));
        CheckMouse.getACache().put("userId", user[0].login_response.user_id);
        CheckMouse.getACache().put("token", user[0].login_response.token);
        return user[0].login_response.user_id;
    }

    /**
     * Builds a new MainActivity on each call, clicks the tab and runs the main looper so the
     * fragment has been added before it is looked up by tag; the answer is null if no fragment
     * carries that tag.
     */
    private static Fragment tab(int tab, String tag) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRule.click(main.findViewById(tab));
        ShadowLooper.idleMainLooper();
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Clicks the mall tab's search field and answers the activity that click starts.
     */
    private static Activity searchScreen() {
        Fragment mall = tab(R.id.tab_mall, "4");
        AppRule.click(mall.getView().findViewById(R.id.tv_search));
        return AppRule.next(mall.getActivity());
    }

    /** The goods page of a recommended good, opened from the mall tab and loaded. */
    private static Activity goodPage(String title) throws Exception {
        View mall = tab(R.id.tab_mall, "4").getView();
        AppRule.waitFor(() -> texts(mall).contains(title));
        Activity detail = open(mall, title, R.id.rl_item);
        assertEquals(GoodDetailActivity.class, detail.getClass());
        // The H5 web view turning visible marks the page as loaded; callers tap its controls only
        // after this.
        AppRule.waitFor(() -> detail.findViewById(R.id.webViewOfH5).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static Activity coupons(Activity detail) {
        tap(detail.findViewById(R.id.rl_coupon));
        Activity coupons = AppRule.next(detail);
        assertEquals(ShopCouponsActivity.class, coupons.getClass());
        return coupons;
    }

    /** Picks an entry of the goods page's more-menu. */
    private static Activity menu(Activity detail, int entry) {
        // iv_all opens the menu dialog, and the entry is looked up in the latest dialog shown.
        tap(detail.findViewById(R.id.iv_all));
        tap(ShadowDialog.getLatestDialog().findViewById(entry));
        ShadowLooper.idleMainLooper();
        return AppRule.next(detail);
    }

    private static boolean has(String table, String userId, String itemId) {
        // Scans every row of the named backend table.
        for (JsonObject row : server.table(table)) {
            // Rows without a user_id column are owned through bind_user_id.
            String owner = row.has("user_id") ? row.get("user_id").getAsString() : row.get("bind_user_id").getAsString();
            // A null itemId matches any row of the owner; otherwise item_id must equal it as well.
            if (owner.equals(userId) && (itemId == null || itemId.equals(row.get("item_id").getAsString()))) {
                return true;
            }
        }
        return false;
    }

    /** Once loaded, the list shows its rows and has at least half of the window's height. */
    private static void rowsShown(Activity activity) throws Exception {
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.recyclerView);
        AppRule.waitFor(() -> list.getChildCount() > 0);
        // The first row must have real height, which shows that layout ran and the list is
        // visible.
        assertTrue(list.isShown() && list.getChildAt(0).getHeight() > 0);
        // The decor view is the whole window, so on a window 470dp high the list must be more than
        // 235dp tall.
        assertTrue(list.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
    }

    /** Taps a view as a new tap (the app ignores quick repeats by a clock each test starts anew). */
    private static void tap(View view) {
        // Clears the app's last-tap time, so this click is not dropped as a quick repeat of the
        // one before.
        ToastUtils.resetTime();
        AppRule.click(view);
        // Runs the posted work, so the tap's effects are in place when the caller reads the
        // screen.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view of the id in the row showing the text; answers the activity it starts. */
    private static Activity open(View root, String text, int id) {
        // find() answers the first TextView in depth-first order with exactly this text; the climb
        // then stops at the first ancestor containing the id, which is the row holding the
        // tappable view.
        View view = find(root, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        tap(view.findViewById(id));
        // The root's context is the activity whose next started activity is answered.
        return AppRule.next((Activity) root.getContext());
    }

    /** Lets a drawer finish sliding: it moves as the window is drawn. */
    private static void slide(Activity activity) {
        // Three rounds of 500 ms of looper time, 1.5 s in all; a 1x1 bitmap is enough of a canvas
        // to make the window draw.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    private static View find(View view, String text) {
        // Matches the whole text and not a substring; unlike texts(), it does not skip views that
        // are hidden.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop condition also ends the recursion at leaves; children are searched in index
        // order, so the first match in depth-first order is answered.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown texts of a list that start with one of the prefixes, in order. */
    private static List<String> titles(Activity activity, String... prefixes) {
        List<String> titles = new ArrayList<>();
        for (String text : texts(activity.findViewById(R.id.recyclerView))) {
            // A text is added once for each prefix it starts with, and texts keep their
            // depth-first order.
            for (String prefix : prefixes) {
                if (text.startsWith(prefix)) {
                    titles.add(text);
                }
            }
        }
        return titles;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown TextViews count, so a GONE list or row adds nothing; this is what lets the
        // waits on a text disappearing end.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        // Each view comes before its children, and children go in index order, giving depth-first
        // order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
