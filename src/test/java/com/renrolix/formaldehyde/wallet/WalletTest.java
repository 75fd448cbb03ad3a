/*
 * Runs the wallet screens reached from the Me tab under Robolectric. Each test logs a phone number
 * in through the request singletons, writes the session into the app cache, builds MainActivity
 * and follows taps into the pay-password, bank-card, withdrawal, deposit, recharge and
 * certification screens. Assertions read both the screens and the backend's account records and
 * tables, so each action is checked from tap to stored row. SMS checks type the code the backend
 * recorded for the number. userId is shared static state set by openWallet(), so everything that
 * reads it must run after that call in the same test.
 */
package com.renrolix.formaldehyde.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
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
import com.renrolix.formaldehyde.ui.user.wallet.BindCardActivity;
import com.renrolix.formaldehyde.ui.user.wallet.InputPayPasswordActivity;
import com.renrolix.formaldehyde.ui.user.wallet.LeaseMoneyDetailActivity;
import com.renrolix.formaldehyde.ui.user.wallet.PayPasswordSetActivity;
import com.renrolix.formaldehyde.ui.user.wallet.WithDrawRecordActivity;
import com.renrolix.formaldehyde.ui.user.wallet.ZMCertificationActivity;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.ACache;

import com.renrolix.formaldehyde.utils.ToastUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * Several tests change the same SEEDED account on the one server the class starts, so they read
 * balances and find cards at run time instead of assuming fixed amounts.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /** The seed's existing pay account: 500.00, real name, pay password 135790, one CCB card, deposits. */
    private static final String SEEDED = "13900000001";
    /**
     * Started once for the class; its accounts hold the SMS codes and user records that the tests
     * compare against.
     */
    private static BackendServer server;
    /**
     * Set by each openWallet() call to the logged-in user's id.
     */
    private static String userId;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRule.startServer();
    }

    /** The fast-click guard is static: a new process starts without the last test's click. */
    @Before
    public void freshProcess() {
        // Without this, the first click of a test could be dropped as a quick repeat of the
        // previous test's last click.
        ToastUtils.resetTime();
    }

    @Test
    public void setsAPayPasswordAfterAnSmsCheck() throws Exception {
        // A number apart from SEEDED, so this account starts separate from the shared one.
        Activity wallet = openWallet("13700008801");
        Activity setting = click(wallet, R.id.iv_setting);
        // smsCheck() answers the screen the check leads to, which here must be the password setup.
        Activity passwordSet = smsCheck(click(setting, R.id.tv_set_password), "13700008801");
        assertEquals(PayPasswordSetActivity.class, passwordSet.getClass());
        // The same password is typed and submitted two times, with the looper run after each
        // submit so the screen is ready for the next entry.
        for (int i = 0; i < 2; i++) {
            ((TextView) passwordSet.findViewById(R.id.password_et)).setText("258036");
            AppRule.click(passwordSet.findViewById(R.id.next_btn));
            ShadowLooper.idleMainLooper();
        }
        // The screen finishing marks the end of the flow; only then are the toast and the account
        // flag read.
        AppRule.waitFor(passwordSet::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.accounts.user(userId).get("is_set_pay_password").getAsBoolean());
    }

    @Test
    public void bindsACardAfterAnSmsCheck() throws Exception {
        Activity bindCard = smsCheck(click(openWallet(SEEDED), R.id.al_bind_card), SEEDED);
        assertEquals(BindCardActivity.class, bindCard.getClass());
        ((TextView) bindCard.findViewById(R.id.et_name)).setText("王晓明");
        ((TextView) bindCard.findViewById(R.id.et_bank_num)).setText("6222021000000000017");
        AppRule.click(bindCard.findViewById(R.id.btn_bind));
        AppRule.waitFor(bindCard::isFinishing);
        JsonObject card = server.table("bank_cards").get(0);
        assertEquals("6222021000000000017", card.get("bank_account").getAsString());
        // The form takes only a name and a number, so the bank name must be derived from the
        // number.
        assertEquals("中国工商银行", card.get("bank_name").getAsString());
        // The card is linked through pay_account_id, which equals the user id, the same equality
        // openWallet() waits for in the cache.
        assertEquals(userId, card.get("pay_account_id").getAsString());
    }

    @Test
    public void withdrawsPartOfTheBalanceAndShowsTheRecords() throws Exception {
        Activity wallet = openWallet(SEEDED);
        // Read from the screen before withdrawing, so the test depends neither on the seed amount
        // nor on earlier tests.
        float before = Float.parseFloat(text(wallet, R.id.tv_cash_all));
        // withdraw() types the amount and answers the password screen that the withdraw tap opens.
        Activity password = withdraw(click(wallet, R.id.al_withdraw), "100");
        assertEquals(InputPayPasswordActivity.class, password.getClass());
        ((TextView) password.findViewById(R.id.password_et)).setText("135790");
        AppRule.click(password.findViewById(R.id.next_btn));
        AppRule.waitFor(password::isFinishing);
        // After a right password the password screen finishes and opens the withdrawal records.
        Activity records = AppRule.next(password);
        assertEquals(WithDrawRecordActivity.class, records.getClass());
        AppRule.waitFor(() -> rows(records) > 0);
        assertTrue(text(records, R.id.tv_money_amount).contains("¥100.00"));
        // Two decimals, as the screen shows them: a shown 500.00 gives 400.00.
        String after = String.format("%.2f", before - 100);
        // The wallet screen behind the others is expected to refresh to the lower balance.
        AppRule.waitFor(() -> after.equals(text(wallet, R.id.tv_cash_all)));
        Activity balanceList = click(wallet, R.id.al_detail);
        AppRule.waitFor(() -> rows(balanceList) > 0);
        // text() finds the first view with this id, so the first row of the balance detail must
        // show the withdrawal as a negative amount.
        assertEquals("-¥100.00", text(balanceList, R.id.tv_wallet_detail_item_num));
        // The transaction record is reached through the settings screen.
        Activity trades = click(click(wallet, R.id.iv_setting), R.id.tv_transaction_record);
        AppRule.waitFor(() -> rows(trades) > 0);
        assertEquals("-¥100.00", text(trades, R.id.tv_transaction_detail_amount));
        assertEquals("待审核", text(trades, R.id.tv_transaction_detail_type));
    }

    @Test
    public void listsTheLeaseDeposits() throws Exception {
        Activity deposits = click(openWallet(SEEDED), R.id.al_lease_money);
        AppRule.waitFor(() -> rows(deposits) > 0);
        RecyclerView list = (RecyclerView) deposits.findViewById(R.id.recyclerView);
        // The first row's first two TextViews hold the shop name and its deposit.
        ViewGroup shop = (ViewGroup) list.getChildAt(0);
        assertEquals("甲醛检测官方店", ((TextView) shop.getChildAt(0)).getText().toString());
        assertEquals("¥299.00", ((TextView) shop.getChildAt(1)).getText().toString());
        // The action bar's right text opens the deposit details.
        Activity detail = click(deposits, R.id.actionbar_right_text_click);
        assertEquals(LeaseMoneyDetailActivity.class, detail.getClass());
        // Exactly two deposit entries are expected for the seeded account.
        AppRule.waitFor(() -> rows(detail) == 2);
        assertEquals("已支付", text(detail, R.id.lease_statu));
    }

    @Test
    public void refusesAWithdrawalOverTheBalanceOrWithAWrongPayPassword() throws Exception {
        Activity wallet = openWallet(SEEDED);
        // Read from the backend, so the check at the end compares the stored value with itself.
        String balance = server.accounts.user(userId).get("money").getAsString();
        Activity withDraw = click(wallet, R.id.al_withdraw);
        // The amount is over the balance: nothing starts, so withdraw() answers null, and a
        // message dialog explains why.
        assertNull(withdraw(withDraw, "100000"));
        assertEquals("提现金额不能大于余额", dialogText());
        // The same withdrawal screen is used again, with an amount the balance covers.
        Activity password = withdraw(withDraw, "1");
        ((TextView) password.findViewById(R.id.password_et)).setText("123456");
        AppRule.click(password.findViewById(R.id.next_btn));
        AppRule.waitFor(() -> "提现操作失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The password screen stays open for another try, and the stored balance is unchanged.
        assertFalse(password.isFinishing());
        assertEquals(balance, server.accounts.user(userId).get("money").getAsString());
    }

    @Test
    public void refusesAnEmptyCardNumber() {
        // Built without a login or SMS check; the refusal is expected from the form alone, with no
        // wait.
        Activity bindCard = Robolectric.buildActivity(BindCardActivity.class).setup().get();
        ((TextView) bindCard.findViewById(R.id.et_name)).setText("王晓明");
        AppRule.click(bindCard.findViewById(R.id.btn_bind));
        assertEquals("请输入正确的银行卡号", dialogText());
        assertFalse(bindCard.isFinishing());
    }

    @Test
    public void sendsTheNextWithdrawalToTheChosenCard() throws Exception {
        Activity wallet = openWallet(SEEDED);
        // Binds one more card, so there are at least two to choose from.
        bindCard(wallet, "6228480000000005553");
        Activity withDraw = click(wallet, R.id.al_withdraw);
        Activity cards = cards(withDraw);
        // the card just bound is the newest, listed first
        AppRule.click(((RecyclerView) cards.findViewById(R.id.rv_bank_card)).getChildAt(0).findViewById(R.id.content_layout));
        // Choosing a card closes the list and returns to the withdrawal screen.
        AppRule.waitFor(cards::isFinishing);
        // Only the end of the shown account number is compared.
        AppRule.waitFor(() -> text(withDraw, R.id.tv_bank_account).endsWith("5553"));
        Activity password = withdraw(withDraw, "1");
        ((TextView) password.findViewById(R.id.password_et)).setText("135790");
        AppRule.click(password.findViewById(R.id.next_btn));
        AppRule.waitFor(password::isFinishing);
        // The first withdrawals row must carry the chosen card's full number.
        assertEquals("6228480000000005553", server.table("withdrawals").get(0).get("bank_account").getAsString());
    }

    @Test
    public void deletesACardOnTheServerAndFromTheWithdrawalScreen() throws Exception {
        Activity wallet = openWallet(SEEDED);
        // A second card makes sure one is left after the default is deleted.
        bindCard(wallet, "6228480000000007773");
        Activity withDraw = click(wallet, R.id.al_withdraw);
        Activity cards = cards(withDraw);
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.rv_bank_card);
        // The adapter's count includes rows that are off screen, unlike the child count.
        int count = list.getAdapter().getItemCount();
        View defaultRow = null;
        // The default row is the one whose default mark is shown; if several were shown, the last
        // one is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.iv_is_default).isShown()) {
                defaultRow = list.getChildAt(i);
            }
        }
        JsonObject defaultCard = null;
        // The backend's default card of this user, found the same way, so the test can check that
        // this very row is removed.
        for (JsonObject card : server.table("bank_cards")) {
            if (userId.equals(card.get("pay_account_id").getAsString()) && card.get("is_default").getAsBoolean()) {
                defaultCard = card;
            }
        }
        // unlike_tv in the default row deletes that card.
        AppRule.click(defaultRow.findViewById(R.id.unlike_tv));
        // The list must shrink by exactly one.
        AppRule.waitFor(() -> list.getAdapter().getItemCount() == count - 1);
        // JsonObject equality compares members, so this checks that no row with the same fields
        // remains.
        assertFalse(server.table("bank_cards").contains(defaultCard));
        // the withdrawal screen now shows the newest card left, which became the default
        AppRule.waitFor(() -> text(withDraw, R.id.tv_bank_account).endsWith("7773"));
    }

    @Test
    public void leavesAnUnpaidRechargeOrderOfTheAmountAndTheBalance() throws Exception {
        Activity wallet = openWallet(SEEDED);
        // The balance before the recharge, for the unchanged check at the end.
        String balance = server.accounts.user(userId).get("money").getAsString();
        Activity recharge = click(wallet, R.id.al_recharge);
        ((TextView) recharge.findViewById(R.id.et_recharge_total)).setText("50");
        AppRule.click(recharge.findViewById(R.id.btn_recharge));
        // The wait ends once the latest dialog is a UserDialog that is showing; the payments table
        // is read only after that.
        AppRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserDialog && ShadowDialog.getLatestDialog().isShowing());
        JsonObject order = null;
        // The last payments row of this user is taken as the order just made.
        for (JsonObject payment : server.table("payments")) {
            if (userId.equals(payment.get("user_id").getAsString())) {
                order = payment;
            }
        }
        assertEquals("STORE", order.get("trade_type").getAsString());
        assertEquals("50.00", order.get("total_amount").getAsString());
        assertEquals("UNPAY", order.get("status").getAsString());
        // The balance stays the same because the order is still unpaid.
        assertEquals(balance, server.accounts.user(userId).get("money").getAsString());
    }

    @Test
    public void asksForTheCertificationResultWhenTheReturnUrlIsOpened() throws Exception {
        // Alipay is installed: the certification page opens in it
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Registering an activity for ACTION_VIEW of this scheme makes the package manager report
        // the payment app as installed.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        Shadows.shadowOf(packageManager).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
        // Another number apart from SEEDED, so this account starts separate from the shared one.
        Activity certification = smsCheck(click(openWallet("13700008802"), R.id.al_real_name), "13700008802");
        assertEquals(ZMCertificationActivity.class, certification.getClass());
        AppRule.click(certification.findViewById(R.id.bt_certification));
        Intent[] started = new Intent[1];
        // Started activities are taken one by one until an ACTION_VIEW intent appears, skipping
        // any before it; the array carries the match out of the lambda.
        AppRule.waitFor(() -> (started[0] = Shadows.shadowOf(certification).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(started[0].getAction()));
        // The certification page arrives in the url query parameter, and the place the flow
        // returns to is that page's return_url parameter.
        Uri page = Uri.parse(started[0].getData().getQueryParameter("url"));
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(page.getQueryParameter("return_url")));
        // The app's manifest must send the return URL back to ZMCertificationActivity.
        ResolveInfo target = packageManager.resolveActivity(back, 0);
        assertEquals(ZMCertificationActivity.class.getName(), target.activityInfo.name);
        // Starting the activity with the return intent must lead to the failed-certification toast
        // for this account.
        Robolectric.buildActivity(ZMCertificationActivity.class, back).setup();
        AppRule.waitFor(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in with an SMS code as LoginActivity does, then taps Me and the wallet entry. */
    private static Activity openWallet(String phone) throws Exception {
        // Both answers go into one list, and its size tells which request has answered.
        List<Object> answers = new ArrayList<>();
        ObjectRequest.getInstance().sendOtherCode(phone, "登录").subscribe(answers::add);
        AppRule.waitFor(() -> answers.size() == 1);
        StringRequest.getInstance().phoneLogin(phone, server.accounts.lastCode(phone)).subscribe(answers::add);
        AppRule.waitFor(() -> answers.size() == 2);
        // The second answer is the login bean.
        UserBean login = (UserBean) answers.get(1);
        userId = login.login_response.user_id;
        ACache cache = CheckMouse.getACache();
        cache.put("user", new Gson().toJson(login));
        cache.put("userId", userId);
        cache.put("token", login.login_response.token);
        cache.put("phone", phone);
        cache.put("login", "0");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRule.click(main.findViewById(R.id.tab_user));
        // The wait on the cached pay_account_id holds back the wallet tap until the Me tab has
        // stored that id.
        AppRule.waitFor(() -> userId.equals(cache.getAsString("pay_account_id")));
        Activity wallet = click(main, R.id.tv_wallet);
        String money = server.accounts.user(userId).get("money").getAsString();
        // The wallet must show exactly the backend's stored money text, and the cache must also
        // hold payaccountid, before any test goes on.
        AppRule.waitFor(() -> money.equals(text(wallet, R.id.tv_cash_all)) && userId.equals(cache.getAsString("payaccountid")));
        return wallet;
    }

    /** Asks for a code on TestPhoneActivity, types the one the server printed, and goes on. */
    private static Activity smsCheck(Activity testPhone, String phone) throws Exception {
        // The previous code is kept, so the wait ends only once a new code has been recorded.
        String old = server.accounts.lastCode(phone);
        AppRule.click(testPhone.findViewById(R.id.get_code));
        AppRule.waitFor(() -> !server.accounts.lastCode(phone).equals(old));
        ((TextView) testPhone.findViewById(R.id.et_code)).setText(server.accounts.lastCode(phone));
        AppRule.click(testPhone.findViewById(R.id.next_btn));
        AppRule.waitFor(testPhone::isFinishing);
        // Answers the screen the check leads to.
        return AppRule.next(testPhone);
    }

    /** Types the amount once the default card is shown and taps withdraw; the screen it opens. */
    private static Activity withdraw(Activity withDraw, String amount) throws Exception {
        // the default card has come when the "add a card" row is hidden (both rows show until then)
        AppRule.waitFor(() -> withDraw.findViewById(R.id.al_select_card).getVisibility() == View.GONE);
        TextView total = (TextView) withDraw.findViewById(R.id.et_tixian_total);
        Shadows.shadowOf(withDraw).setCurrentFocus(total); // the user taps the field; Robolectric keeps focus apart
        total.setText(amount);
        AppRule.click(withDraw.findViewById(R.id.btn_tixian));
        // Answers whatever the tap starts; the over-balance test expects null when the amount is
        // refused.
        return AppRule.next(withDraw);
    }

    /** Binds a card to the seeded account through the SMS check and the bind form. */
    private static void bindCard(Activity wallet, String number) throws Exception {
        // The SMS code is read for SEEDED, so this only suits the seeded account's wallet.
        Activity bindCard = smsCheck(click(wallet, R.id.al_bind_card), SEEDED);
        ((TextView) bindCard.findViewById(R.id.et_name)).setText("王晓明");
        ((TextView) bindCard.findViewById(R.id.et_bank_num)).setText(number);
        AppRule.click(bindCard.findViewById(R.id.btn_bind));
        AppRule.waitFor(bindCard::isFinishing);
    }

    /** Taps the withdrawal screen's default card once shown; the card list it opens, laid out. */
    private static Activity cards(Activity withDraw) throws Exception {
        // The same readiness wait and focus as in withdraw().
        AppRule.waitFor(() -> withDraw.findViewById(R.id.al_select_card).getVisibility() == View.GONE);
        Shadows.shadowOf(withDraw).setCurrentFocus(withDraw.findViewById(R.id.et_tixian_total));
        Activity cards = click(withDraw, R.id.al_have_card);
        // Waits for laid-out rows and not only for items, since callers read the child views.
        AppRule.waitFor(() -> ((RecyclerView) cards.findViewById(R.id.rv_bank_card)).getChildCount() > 0);
        return cards;
    }

    /**
     * Clicks the view with this id and answers the activity the click starts.
     */
    private static Activity click(Activity activity, int id) {
        AppRule.click(activity.findViewById(id));
        return AppRule.next(activity);
    }

    private static int rows(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Zero until an adapter is set, so the waits can poll before the list has loaded.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(Activity activity, int id) {
        // findViewById answers the first match in the tree, which in a list is the first row.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        // Reads the content text of the latest dialog, where the app's message dialogs put their
        // text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
    }
}
