// Stand-in for the app's backend: the wallet methods (pay account, balance records, pay password,
// bank cards, withdrawals, transfers, lease deposits, credit certification).
package server;

import static server.BackendServer.copy;
import static server.BackendServer.failure;
import static server.BackendServer.list;
import static server.BackendServer.now;
import static server.BackendServer.required;
import static server.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user has one pay account, its id the user_id. The balance is "money" in the user's JSON;
 * every change of it goes through book(), which keeps a row in "balance_records". Other tables:
 * "trade_records" (payment orders), "bank_cards", "withdrawals", "transfers", "deposits" (lease
 * deposits). An account with cards has one default card, the one withdrawals go to. A seed
 * "wallet.accounts" entry with the user's mobile brings an existing account's balance, real name,
 * pay password, cards and deposits when the user is created. The credit service (Zhima) is out
 * of reach: it hands out biz numbers and pages (carrying the app's return address), and never
 * reports a certification as passed.
 */
public class WalletMethods {
    private static final String REDEEMABLE = "PAY,APPLY_REDEMPTION,REFUSE_REDEEM";

    private final BackendServer server;
    private final JsonObject seed;
    private final Map<String, String> payPasswords = new HashMap<>();
    private final Map<String, String> biznos = new HashMap<>();
    private int nextId = 1;

    WalletMethods(BackendServer server) {
        this.server = server;
        seed = server.seed.getAsJsonObject("wallet");
        server.register("yun.pay.payaccount.id.get", this::payAccountId);
        server.register("yun.pay.payaccount.balance.list.get", call -> page(call, "page_num", "page_size",
                rows("balance_records", "pay_account_id", owner(call, "pay_account_id")),
                "get_pay_account_record_list_response", "pay_account_balance_list", "pay_account_balance"));
        server.register("yun.pay.payment.bill.statistics.get", this::billStatistics);
        server.register("yun.payment.orders.list.get", call -> page(call, "pagenum", "pagesize", trades(call),
                "get_payment_orders_response", "payment_trade_records", "payment_trade_record"));
        server.register("yun.user.paypassword.verify", call -> {
            checkPayPassword(server.accounts.requireUser(call), call.param("password"));
            return number(1);
        });
        server.register("yun.user.paypassword.modify", this::setPayPassword);
        server.register("yun.im.third.bankcard.information.get", this::bankCardInformation);
        server.register("yun.im.third.bankcard.security.get", this::bankCardSecurity);
        server.register("chenggou.pay.userbankcard.add", this::addBankCard);
        server.register("chenggou.pay.userbankcard.list.get", call -> page(call, "pagenum", "pagesize",
                rows("bank_cards", "pay_account_id", owner(call, "payaccountid")), "get_band_banks_response", "banks", "bank"));
        server.register("chenggou.pay.userbankcard.update", this::updateBankCard);
        server.register("chenggou.pay.userbankcard.delete", this::deleteBankCard);
        server.register("chenggou.pay.withdrawals.apply", this::withdraw);
        server.register("chenggou.pay.withdrawals.list.get", call -> page(call, "pagenum", "pagesize",
                rows("withdrawals", "pay_account_id", owner(call, "payaccountid")),
                "get_withdrawals_detail_list_response", "withdrawals_details", "withdrawals_detail"));
        server.register("chenggou.pay.transfers", this::transfer);
        server.register("yun.pay.deposit.statistics.get", this::depositStatistics);
        server.register("yun.pay.deposit.list.find", this::depositList);
        server.register("yun.pay.deposit.redemption.apply", this::redeem);
        server.register("yun.third.zhima.certification.initialize.get", call -> {
            String bizno = "ZM" + System.currentTimeMillis() + nextId++;
            biznos.put(bizno, server.accounts.requireUser(call));
            return AccountMethods.wrap("string_result_response", "string_result", bizno);
        });
        server.register("yun.third.zhima.certification.url.get", this::certificationPage);
        server.register("yun.user.realnameauthentication.apply", call -> {
            bizno(call, "ant_biz_no");
            return number(0);
        });
    }

    /** Gives a new user its pay account, and the seed account of its mobile when there is one. */
    void open(JsonObject user) {
        String userId = user.get("user_id").getAsString();
        user.addProperty("pay_account_id", Integer.parseInt(userId));
        for (JsonElement element : seed.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (!account.get("mobile").getAsString().equals(user.get("mobile").getAsString())) {
                continue;
            }
            for (String key : new String[]{"authenticated_state", "authenticated_name", "id_card"}) {
                user.add(key, account.get(key));
            }
            payPasswords.put(userId, account.get("pay_password").getAsString());
            user.addProperty("is_set_pay_password", true);
            book(userId, new BigDecimal(account.get("money").getAsString()), "SYNC", "账户余额同步", null);
            for (JsonElement card : account.getAsJsonArray("bank_cards")) {
                addBankCard(userId, copy(card.getAsJsonObject()));
            }
            for (JsonElement deposit : account.getAsJsonArray("deposits")) {
                JsonObject row = copy(deposit.getAsJsonObject());
                row.addProperty("expenditure_pay_account_id", userId);
                row.add("income_pay_account_profile", profile(row.get("income_pay_account_id").getAsString()));
                row.add("expenditure_pay_account_profile", profile(userId));
                insert("deposits", row, null);
            }
        }
    }

    /**
     * Changes the user's balance by amount (negative: money goes out) and keeps the balance
     * record. Answers the balance after.
     */
    BigDecimal book(String userId, BigDecimal amount, String type, String detail, String tradeNo) {
        JsonObject user = server.accounts.user(userId);
        BigDecimal balance = new BigDecimal(user.get("money").getAsString()).add(amount).setScale(2);
        user.addProperty("money", balance.toPlainString());
        JsonObject record = new JsonObject();
        record.addProperty("type", type);
        record.addProperty("direction", amount.signum() < 0 ? "1" : "0");
        record.addProperty("money", amount.abs().setScale(2).toPlainString());
        record.addProperty("balance", balance.toPlainString());
        record.addProperty("detail", detail);
        record.addProperty("trade_no", tradeNo);
        insert("balance_records", record, userId);
        return balance;
    }

    /** Keeps a payment order of the user (trade_type BUY, STORE, WITHDRAWALS, ...). */
    void trade(String userId, String type, boolean income, BigDecimal amount, String status, String description, String tradeNo) {
        JsonObject trade = new JsonObject();
        trade.addProperty("user_id", userId);
        trade.addProperty("trade_type", type);
        trade.addProperty("direction", income ? "INCOME" : "EXPENDITURE");
        trade.addProperty("total_amount", amount.setScale(2).toPlainString());
        trade.addProperty("status", status);
        trade.addProperty("online_pay_type", "balance");
        trade.addProperty("description", description);
        trade.addProperty("trade_num", tradeNo);
        insert("trade_records", trade, userId);
    }

    private JsonObject payAccountId(BackendServer.Call call) {
        server.accounts.requireUser(call);
        JsonObject user = server.accounts.user(call.param("associatedaccountid"));
        if (user == null || !"user".equals(call.param("contenttype"))) {
            throw failure("isv.payaccount-not-exist", "支付账户不存在");
        }
        return AccountMethods.wrap("number_result_response", "number_result", user.get("pay_account_id").getAsString());
    }

    /** The session user's payment orders between start_time and end_time (either may be empty). */
    private List<JsonObject> trades(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        if (!userId.equals(call.param("userid"))) {
            throw failure("isv.invalid-permission", "无权查看该用户的账单");
        }
        Date start = date(call.param("start_time"));
        Date end = date(call.param("end_time"));
        List<JsonObject> trades = new ArrayList<>();
        for (JsonObject trade : rows("trade_records", "user_id", userId)) {
            Date time = date(trade.get("create_time").getAsString());
            if ((start == null || !time.before(start)) && (end == null || !time.after(end))) {
                trades.add(trade);
            }
        }
        return trades;
    }

    private JsonObject billStatistics(BackendServer.Call call) {
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expenditure = BigDecimal.ZERO;
        for (JsonObject trade : trades(call)) {
            BigDecimal amount = new BigDecimal(trade.get("total_amount").getAsString());
            if ("INCOME".equals(trade.get("direction").getAsString())) {
                income = income.add(amount);
            } else {
                expenditure = expenditure.add(amount);
            }
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("total_income", income);
        statistics.addProperty("total_expenditure", expenditure);
        JsonObject root = new JsonObject();
        root.add("get_payment_bill_statistics_response", statistics);
        return root;
    }

    private JsonObject setPayPassword(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        String password = call.param("password");
        if (password == null || !password.matches("\\d{6}")) {
            throw failure("isv.invalid-paypassword", "支付密码须为6位数字");
        }
        payPasswords.put(userId, password);
        server.accounts.user(userId).addProperty("is_set_pay_password", true);
        return number(1);
    }

    void checkPayPassword(String userId, String password) {
        String payPassword = payPasswords.get(userId);
        if (payPassword == null) {
            throw failure("isv.paypassword-not-set", "请先设置支付密码");
        }
        if (!payPassword.equals(password)) {
            throw failure("isv.paypassword-error", "支付密码错误");
        }
    }

    /** The bank of a card number, by the number's first digits (seed "wallet.card_bins"). */
    private JsonObject bankCardInformation(BackendServer.Call call) {
        server.accounts.requireUser(call);
        String bankno = call.param("bankno") == null ? "" : call.param("bankno");
        for (JsonElement element : seed.getAsJsonArray("card_bins")) {
            JsonObject bin = element.getAsJsonObject();
            if (!bankno.isEmpty() && bankno.startsWith(bin.get("prefix").getAsString())) {
                JsonObject information = copy(bin);
                information.remove("prefix");
                information.addProperty("bankno", bankno);
                return AccountMethods.wrap("get_bankcard_information_response", "bankcard_information", information);
            }
        }
        throw failure("isv.bankcard-not-found", "无法识别该银行卡");
    }

    /** "1" when name, ID number and phone are those of the user's real-name record, else "0". */
    private JsonObject bankCardSecurity(BackendServer.Call call) {
        JsonObject user = server.accounts.user(server.accounts.requireUser(call));
        boolean same = "2".equals(str(user, "authenticated_state"))
                && str(user, "authenticated_name").equals(call.param("acctname"))
                && str(user, "id_card").equals(call.param("certid"))
                && str(user, "mobile").equals(call.param("phonenum"));
        return AccountMethods.wrap("number_result_response", "number_result", same ? "1" : "0");
    }

    /** Binds a card to the account; the first card becomes the default one. */
    private JsonObject addBankCard(BackendServer.Call call) {
        String userId = owner(call, "payaccountid");
        String number = call.param("banknum");
        if (number == null || number.isEmpty()) {
            throw failure("isv.missing-parameter:banknum", "银行卡号为空");
        }
        JsonObject card = new JsonObject();
        card.addProperty("bank_account", number);
        card.addProperty("bank_name", call.param("bankname"));
        card.addProperty("real_name", call.param("realname"));
        card.addProperty("phone", call.param("phone"));
        return number(addBankCard(userId, card));
    }

    private int addBankCard(String userId, JsonObject card) {
        card.addProperty("is_default", rows("bank_cards", "pay_account_id", userId).isEmpty());
        return insert("bank_cards", card, userId);
    }

    /** Sets whether a card is the default one; a new default takes the place of the old one. */
    private JsonObject updateBankCard(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        JsonObject card = bankCard(userId, call.param("bankcardid"));
        boolean isDefault = Boolean.parseBoolean(call.param("isdefault"));
        if (isDefault) {
            for (JsonObject row : rows("bank_cards", "pay_account_id", userId)) {
                row.addProperty("is_default", false);
            }
        }
        card.addProperty("is_default", isDefault);
        return number(1);
    }

    /** Unbinds a card; when it was the default one, the newest card left becomes the default. */
    private JsonObject deleteBankCard(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        JsonObject card = bankCard(userId, call.param("bankcardid"));
        server.table("bank_cards").remove(card);
        List<JsonObject> left = rows("bank_cards", "pay_account_id", userId);
        if (card.get("is_default").getAsBoolean() && !left.isEmpty()) {
            left.get(0).addProperty("is_default", true);
        }
        return number(1);
    }

    private JsonObject bankCard(String userId, String id) {
        for (JsonObject row : rows("bank_cards", "pay_account_id", userId)) {
            if (row.get("id").getAsString().equals(id)) {
                return row;
            }
        }
        throw failure("isv.bankcard-not-exist", "银行卡不存在");
    }

    private JsonObject withdraw(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        JsonObject user = server.accounts.user(userId);
        JsonObject card = bankCard(userId, call.param("bankcardid"));
        checkPayPassword(userId, call.param("paypassword"));
        BigDecimal amount = amount(call.param("money"));
        if (amount.compareTo(new BigDecimal(user.get("money").getAsString())) > 0) {
            throw failure("isv.balance-not-enough", "余额不足");
        }
        String bankName = card.get("bank_name").getAsString();
        String account = card.get("bank_account").getAsString();
        String tradeNo = call.param("tradenum");
        BigDecimal balance = book(userId, amount.negate(), "TRANSFER",
                "提现到" + bankName + "(" + account.substring(account.length() - 4) + ")", tradeNo);
        trade(userId, "WITHDRAWALS", false, amount, "UNPAY", bankName, tradeNo);
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("bank_account", account);
        withdrawal.addProperty("bank_name", bankName);
        withdrawal.add("real_name", card.get("real_name"));
        withdrawal.addProperty("money", amount.setScale(2).toPlainString());
        withdrawal.addProperty("status", "0");
        withdrawal.add("pay_account_name", user.get("nick"));
        withdrawal.addProperty("remain_money", balance.toPlainString());
        return number(insert("withdrawals", withdrawal, userId));
    }

    /** Opens an unpaid transfer to another user; it is paid with the pay password afterwards. */
    private JsonObject transfer(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        JsonObject target = server.accounts.user(call.param("targetuserid"));
        if (target == null || target.get("user_id").getAsString().equals(userId)) {
            throw failure("isv.target-user-not-exist", "收款人不存在");
        }
        JsonObject transfer = new JsonObject();
        transfer.addProperty("target_user_id", call.param("targetuserid"));
        transfer.addProperty("money", amount(call.param("money")).toPlainString());
        transfer.addProperty("trade_num", call.param("tradenum"));
        transfer.addProperty("status", "UNPAY");
        return number(insert("transfers", transfer, userId));
    }

    /** Per shop: the deposits that can be redeemed ("can_apply") and those not yet credited back. */
    private JsonObject depositStatistics(BackendServer.Call call) {
        Map<String, BigDecimal[]> sums = new LinkedHashMap<>();
        for (JsonObject deposit : rows("deposits", "expenditure_pay_account_id", owner(call, "expenditure_pay_account_id"))) {
            String shop = deposit.get("income_pay_account_id").getAsString();
            if (!sums.containsKey(shop)) {
                sums.put(shop, new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            }
            String status = deposit.get("status").getAsString();
            int kind = listed(REDEEMABLE, status) ? 0 : "NOT_BEEN_CREDITED".equals(status) ? 1 : -1;
            if (kind >= 0) {
                sums.get(shop)[kind] = sums.get(shop)[kind].add(new BigDecimal(deposit.get("money").getAsString()));
            }
        }
        JsonArray summaries = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> sum : sums.entrySet()) {
            JsonArray statistics = new JsonArray();
            String[] statuses = {"can_apply", "not_been_credited"};
            for (int i = 0; i < 2; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("status", statuses[i]);
                row.addProperty("money", sum.getValue()[i].setScale(2).toPlainString());
                statistics.add(row);
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("income_pay_account_id", sum.getKey());
            summary.add("income_pay_account_profile", profile(sum.getKey()));
            summary.add("deposit_statistics_list", list("deposit_statistics", statistics));
            summaries.add(summary);
        }
        return AccountMethods.wrap("get_deposit_statistics_response", "deposit_summary_list", list("deposit_summary", summaries));
    }

    /** The account's deposits, of one shop and of some statuses (comma-separated) when asked. */
    private JsonObject depositList(BackendServer.Call call) {
        String shop = call.param("income_pay_account_id");
        String status = call.param("status");
        List<JsonObject> deposits = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject deposit : rows("deposits", "expenditure_pay_account_id", owner(call, "expenditure_pay_account_id"))) {
            if ((shop == null || shop.equals(deposit.get("income_pay_account_id").getAsString()))
                    && (status == null || listed(status, deposit.get("status").getAsString()))) {
                deposits.add(deposit);
                total = total.add(new BigDecimal(deposit.get("money").getAsString()));
            }
        }
        JsonObject root = page(call, "pagenum", "pagesize", deposits, "find_deposit_list_response", "deposits", "deposit");
        JsonObject response = root.getAsJsonObject("find_deposit_list_response");
        response.addProperty("total_item", String.valueOf(deposits.size()));
        response.addProperty("total_amount", total.setScale(2).toPlainString());
        return root;
    }

    private JsonObject redeem(BackendServer.Call call) {
        String userId = owner(call, "expenditure_pay_account_id");
        for (JsonObject deposit : rows("deposits", "expenditure_pay_account_id", userId)) {
            String status = deposit.get("status").getAsString();
            if (deposit.get("id").getAsString().equals(call.param("depositid")) && !"APPLY_REDEMPTION".equals(status)
                    && listed(REDEEMABLE, status)) {
                deposit.addProperty("status", "APPLY_REDEMPTION");
                deposit.addProperty("apply_redeem_time", now());
                deposit.addProperty("last_modify_time", now());
                return number(1);
            }
        }
        throw failure("isv.deposit-cannot-redeem", "该押金不可赎回");
    }

    /** Shop accounts (a seed shop's user_id) show the shop; user accounts show the user. */
    private JsonObject profile(String payAccountId) {
        JsonObject profile = new JsonObject();
        for (JsonElement element : server.seed.getAsJsonArray("shops")) {
            JsonObject shop = element.getAsJsonObject();
            if (shop.get("user_id").getAsString().equals(payAccountId)) {
                profile.add("unique_name", shop.get("title"));
                profile.add("real_name", shop.get("title"));
                profile.addProperty("icon", server.url(shop.get("picture").getAsString()));
                return profile;
            }
        }
        JsonObject user = server.accounts.user(payAccountId);
        profile.add("unique_name", user.get("nick"));
        profile.add("real_name", user.get("real_name"));
        profile.add("icon", user.get("avatar"));
        return profile;
    }

    /** The session user's id when param names the user's own pay account. */
    private String owner(BackendServer.Call call, String param) {
        String userId = server.accounts.requireUser(call);
        if (!userId.equals(call.param(param))) {
            throw failure("isv.invalid-permission", "无权访问该支付账户");
        }
        return userId;
    }

    private String bizno(BackendServer.Call call, String param) {
        String bizno = call.param(param);
        if (bizno == null || !server.accounts.requireUser(call).equals(biznos.get(bizno))) {
            throw failure("isv.invalid-biz-no", "认证业务号无效");
        }
        return bizno;
    }

    /** The certification page of a biz number, which sends the user back to the app's returnurl. */
    private JsonObject certificationPage(BackendServer.Call call) {
        String bizno = bizno(call, "bizno");
        try {
            return AccountMethods.wrap("string_result_response", "string_result", "https://certification.zhima.example/verify?biz_no="
                    + bizno + "&return_url=" + URLEncoder.encode(required(call, "returnurl"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a row with a new id and create_time (and the pay account, when given), newest first. */
    private int insert(String table, JsonObject row, String payAccountId) {
        int id = nextId++;
        row.addProperty("id", String.valueOf(id));
        if (!row.has("create_time")) {
            row.addProperty("create_time", now());
        }
        if (payAccountId != null) {
            row.addProperty("pay_account_id", payAccountId);
        }
        server.table(table).add(0, row);
        return id;
    }

    private List<JsonObject> rows(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.table(table)) {
            if (row.has(field) && row.get(field).getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** {wrapper: {total_item, listKey: {itemKey: [rows of the page]}}}, pages counted from 1. */
    private static JsonObject page(BackendServer.Call call, String pageNum, String pageSize, List<JsonObject> rows,
                                   String wrapper, String listKey, String itemKey) {
        int size = call.param(pageSize) == null ? 10 : Integer.parseInt(call.param(pageSize));
        int from = (call.param(pageNum) == null ? 0 : Integer.parseInt(call.param(pageNum)) - 1) * size;
        JsonArray items = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) {
            items.add(rows.get(i));
        }
        JsonObject response = new JsonObject();
        response.addProperty("total_item", rows.size());
        response.add(listKey, list(itemKey, items));
        JsonObject root = new JsonObject();
        root.add(wrapper, response);
        return root;
    }

    static BigDecimal amount(String money) {
        try {
            BigDecimal amount = new BigDecimal(money);
            if (amount.signum() > 0) {
                return amount.setScale(2, RoundingMode.DOWN);
            }
        } catch (NumberFormatException | NullPointerException e) {
            // answered below
        }
        throw failure("isv.invalid-money", "金额有误");
    }

    /** Whether a comma-separated list holds the status. */
    private static boolean listed(String list, String status) {
        return ("," + list + ",").contains("," + status + ",");
    }

    private static Date date(String time) {
        try {
            return time == null || time.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            throw failure("isv.invalid-time", "时间格式有误");
        }
    }

    private static JsonObject number(int value) {
        return AccountMethods.wrap("number_result_response", "number_result", value);
    }

}
