package com.renrolix.formaldehyde.buying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrolix.formaldehyde.AppRule;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.SoosoaInfo;
import com.renrolix.formaldehyde.model.bean.SubmitMultiOrderItemInfo;
import com.renrolix.formaldehyde.model.bean.TradeResponse;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.ui.MainActivity;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.ui.mall.PayActivity;
import com.renrolix.formaldehyde.ui.mall.SubmitMultiOrderActivity;
import com.renrolix.formaldehyde.ui.mall.order.OrderDetailsActivity;
import com.renrolix.formaldehyde.ui.user.AddAddressActivity;
import com.renrolix.formaldehyde.ui.user.UserOrderActivity;
import com.renrolix.formaldehyde.utils.ACache;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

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
    public void checksOutTwoGoodsFromTheCartWithTheRightTotal() throws Exception {
        login("13700007703");
        addressOnFile();
        Activity paper = goods("106");
        click(paper, R.id.tv_join_shopcart);
        AppRule.waitFor(() -> mine("cart_items").size() == 1);
        Activity bags = goods("103");
        Activity sku = click(bags, R.id.tv_join_shopcart);
        pickSku(sku, "10 袋");
        click(sku, R.id.tv_add_shopcart);
        AppRule.waitFor(() -> mine("cart_items").size() == 2);

        AppRule.click(bags.findViewById(R.id.fl_shopcart));
        ActivityController<?> cartScreen = launch(bags);
        Activity cart = (Activity) cartScreen.get();
        AppRule.waitFor(() -> cartRow(cart, "甲醛检测试纸 20 片") != null);
        click(cartRow(cart, "甲醛检测试纸 20 片"), R.id.add);
        AppRule.waitFor(() -> "2".equals(text(cartRow(cart, "甲醛检测试纸 20 片"), R.id.num)));
        click(cartRow(cart, "甲醛检测试纸 20 片"), R.id.checkbox_view);
        click(cartRow(cart, "活性炭除甲醛包 10 袋"), R.id.checkbox_view);
        assertEquals("¥88.80", text(cart, R.id.good_price));

        Activity checkout = click(cart, R.id.buyBtn);
        cover(cartScreen);
        AppRule.waitFor(() -> "应付金额：¥108.80".equals(text(checkout, R.id.tv_total_price)));
        Activity pay = opened(click(checkout, R.id.tv_submit_order), checkout);
        assertEquals(PayActivity.class, pay.getClass());
        assertEquals("¥108.80", text(pay, R.id.tv_pay_money));
        JsonObject trade = mine("trades").get(0);
        assertEquals("108.80", trade.get("money").getAsString());
        assertEquals("20.00", trade.get("fare").getAsString());
        assertEquals("WAIT_BUYER_PAY", trade.get("status").getAsString());
        AppRule.waitFor(() -> mine("cart_items").isEmpty());
    }

    @Test
    public void aFreeCheckoutFromTwoShopsSettlesBothOrders() throws Exception {
        login("13700007714");
        addressOnFile();
        ArrayList<SubmitMultiOrderItemInfo> infos = new ArrayList<>();
        for (String shopId : new String[] {"2", "3"}) {
            JsonObject shop = new Gson().fromJson(server.seed.getAsJsonArray("shops").get(0), JsonObject.class);
            shop.addProperty("id", shopId);
            server.seed.getAsJsonArray("shops").add(shop);
            JsonObject good = new Gson().fromJson(server.seed.getAsJsonArray("items").get(5), JsonObject.class);
            good.addProperty("id", "20" + shopId);
            good.addProperty("price", "0.00");
            good.addProperty("shop_id", shopId);
            good.addProperty("freight_template_id", "");
            server.table("items").add(good);
            SubmitMultiOrderItemInfo info = new SubmitMultiOrderItemInfo();
            info.item_id = "20" + shopId;
            info.shop_id = shopId;
            info.item_count = 1;
            infos.add(info);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitMultiOrderActivity.class).putExtra("itemInfos", infos);
        Activity checkout = Robolectric.buildActivity(SubmitMultiOrderActivity.class, intent).setup().get();
        AppRule.waitFor(() -> "应付金额：¥0.00".equals(text(checkout, R.id.tv_total_price)));
        click(checkout, R.id.tv_submit_order);
        AppRule.waitFor(() -> mine("trades").size() == 2
                && mine("trades").stream().allMatch(t -> "WAIT_SELLER_SEND_GOODS".equals(t.get("status").getAsString())));
    }

    @Test
    public void buysNowWithACoupon() throws Exception {
        login("13700007704");
        addressOnFile();
        String couponId = answer(ObjectRequest.getInstance().getACoupon("1", userId)).number_result_response.number_result;
        Activity sku = click(goods("101"), R.id.tv_buy_now);
        pickSku(sku, "标准版");
        Activity order = click(sku, R.id.tv_buy_now);
        AppRule.waitFor(() -> "应付金额：¥299.00".equals(text(order, R.id.tv_total_price))
                && order.findViewById(R.id.rl_coupon).getVisibility() == View.VISIBLE);
        Activity coupons = click(order, R.id.rl_coupon);
        ListView list = (ListView) coupons.findViewById(R.id.lv_coupon);
        AppRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        returnResult(order, coupons);
        AppRule.waitFor(() -> "应付金额：¥279.00".equals(text(order, R.id.tv_total_price)));
        Activity pay = opened(click(order, R.id.tv_submit_order), order);
        assertEquals("¥279.00", text(pay, R.id.tv_pay_money));
        JsonObject trade = mine("trades").get(0);
        assertEquals("20.00", trade.get("credit").getAsString());
        assertEquals(couponId, trade.get("cash_coupon").getAsString());
        assertTrue(mine("cash_coupons", "bind_user_id").get(0).get("has_used").getAsBoolean());
    }

    @Test
    public void aChosenDeductionIsForgottenOnceTheCheckoutIsLeft() throws Exception {
        login("13700007712");
        addressOnFile();
        Activity goods = goods("106");
        ToastUtils.resetTime();
        AppRule.click(goods.findViewById(R.id.tv_buy_now));
        ActivityController<?> checkout = launch(goods);
        // the deduction screen hands its choice back by this post
        EventBus.getDefault().post(Collections.singletonList(new SoosoaInfo(5, 106, 0)), "Integral");
        assertNotNull(CheckMouse.getACache().getAsString("Integral"));
        ((Activity) checkout.get()).onBackPressed();
        checkout.pause().stop().destroy();
        assertNull(CheckMouse.getACache().getAsString("Integral"));
    }

    @Test
    public void paysAnUnpaidOrderFromTheOrderListWithTheWallet() throws Exception {
        Activity me = login("13700007707");
        wallet();
        String payId = unpaidOrder();
        BigDecimal balance = money();
        Activity orders = click(me, R.id.ll_no_paid);
        ((BridgeWebView) orders.findViewById(R.id.webview)).dispatchMessage("androidTurnToBuy", "{\"id\":\"" + payId + "\"}", null);
        Activity pay = AppRule.next(orders);
        AppRule.waitFor(() -> "¥29.90".equals(text(pay, R.id.tv_pay_money))
                && pay.findViewById(R.id.tv_account_balance).getVisibility() == View.GONE);
        click(pay, R.id.rl_wallet_pay);
        Activity password = opened(click(pay, R.id.btn_pay), pay);
        type(password, R.id.password_et, "135790");
        click(password, R.id.next_btn);
        AppRule.waitFor(() -> "WAIT_SELLER_SEND_GOODS".equals(mine("trades").get(0).get("status").getAsString()));
        assertEquals(balance.subtract(new BigDecimal("29.90")), money());
        AppRule.waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Payment succeeded"));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(UserOrderActivity.class, AppRule.next(password).getClass());

        // paying it again: the server refuses the change of method, and its reason is shown
        Intent again = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("type", "fromH5").putExtra("pay_id", payId);
        Activity settled = Robolectric.buildActivity(PayActivity.class, again).setup().get();
        AppRule.waitFor(() -> "¥29.90".equals(text(settled, R.id.tv_pay_money)));
        AppRule.settle();
        ShadowToast.reset();
        click(settled, R.id.rl_alipay);
        click(settled, R.id.btn_pay);
        AppRule.waitFor(() -> "该订单已支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsAnOrdersDetails() throws Exception {
        login("13700007709");
        unpaidOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("order_id", mine("trades").get(0).get("id").getAsString());
        Activity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        AppRule.waitFor(() -> "李雷".equals(text(details, R.id.user_name)));
        assertEquals("¥29.90", text(details, R.id.order_price));
        assertEquals("¥19.90", text(details, R.id.tv_total_price));
    }

    @Test
    public void listsMyCouponsAndTheGoodsTheyCover() throws Exception {
        Activity me = login("13700007705");
        addressOnFile();
        answer(ObjectRequest.getInstance().getACoupon("1", userId));
        String used = answer(ObjectRequest.getInstance().getACoupon("2", userId)).number_result_response.number_result;
        answer(StringRequest.getInstance().submitOrder("13800138000", "104,1,0,0", "", "0", "李雷", "上海市张江路 1 号", null, used));
        Activity coupons = click(me, R.id.tv_coupons);
        AppRule.waitFor(() -> rows(coupons) == 1);
        assertEquals("满 199 减 20", text(coupons, R.id.tv_coupon_title));
        click(coupons, R.id.ll_used);
        AppRule.waitFor(() -> "除醛用品满 50 减 5".equals(text(coupons, R.id.tv_coupon_title)));
        click(coupons, R.id.tv_overdue);
        AppRule.waitFor(() -> shows(coupons.findViewById(R.id.loading_fv), coupons.getString(R.string.no_coupons)));
        click(coupons, R.id.ll_no_use);
        AppRule.waitFor(() -> "满 199 减 20".equals(text(coupons, R.id.tv_coupon_title)));
        Activity goods = click(coupons, R.id.tv_coupon_for_goods);
        AppRule.waitFor(() -> rows(goods) == 6);
    }

    @Test
    public void addsEditsSetsDefaultAndDeletesAnAddress() throws Exception {
        Activity setting = click(login("13700007701"), R.id.iv_setting);
        Activity addresses = click(setting, R.id.tv_address_manager);
        AppRule.waitFor(() -> addresses.findViewById(R.id.no_address_rl).getVisibility() == View.VISIBLE);
        addAddress(addresses, true, "李雷", "张江路 1 号", "上海市", "上海市", "浦东新区", "张江镇");
        addAddress(addresses, false, "韩梅梅", "漕溪北路 2 号", "上海市", "上海市", "徐汇区");
        JsonObject first = address("李雷");
        assertTrue(first.get("is_default").getAsBoolean());
        assertEquals("310115101", first.get("town_id").getAsString());
        assertEquals("上海市上海市浦东新区张江镇张江路 1 号", first.get("detail").getAsString());

        Activity edit = click(row(addresses, "李雷"), R.id.tv_edit_address);
        type(edit, R.id.et_user_name, "李磊");
        click(edit, R.id.tv_add);
        AppRule.waitFor(() -> row(addresses, "李磊") != null);
        assertEquals("310115", address("李磊").get("area_id").getAsString());

        click(row(addresses, "韩梅梅"), R.id.iv_default_address);
        AppRule.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())
                && "韩梅梅".equals(text(((ViewGroup) addresses.findViewById(R.id.recyclerView)).getChildAt(0), R.id.tv_user_name)));
        assertFalse(address("李磊").get("is_default").getAsBoolean());

        click(row(addresses, "李磊"), R.id.tv_delete_address);
        AppRule.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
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

    @Test
    public void aRegionPickedAfterGoingBackKeepsNoAreaFromBefore() throws Exception {
        login("13700007713");
        JsonObject suburb = new JsonObject();
        suburb.addProperty("id", 3102);
        suburb.addProperty("name", "上海郊区");
        suburb.addProperty("parent_id", 31);
        server.seed.getAsJsonArray("cities").add(suburb);
        Activity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        Activity city = click(add, R.id.set_address);
        tapRegion(city, "上海市");
        tapRegion(city, "上海市");
        tapRegion(city, "浦东新区");
        city.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        city.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tapRegion(city, "上海郊区");
        returnResult(add, city);
        assertEquals("上海市 上海郊区  ", text(add, R.id.set_address));
    }

    @Test
    public void chargesDeliveryPerPieceUntilTheGoodsShipFree() throws Exception {
        login("13700007706");
        addressOnFile();
        Activity order = click(goods("106"), R.id.tv_buy_now);
        AppRule.waitFor(() -> "应付金额：¥29.90".equals(text(order, R.id.tv_total_price)));
        assertEquals("快递 ¥10.00", text(order, R.id.tv_delivery));
        // the address answers may still be asking for the fee again: let those answers come first
        AppRule.settle();
        click(order, R.id.iv_add);
        AppRule.waitFor(() -> "应付金额：¥54.80".equals(text(order, R.id.tv_total_price)));
        type(order, R.id.tv_num, "5");
        AppRule.waitFor(() -> "应付金额：¥99.50".equals(text(order, R.id.tv_total_price)));
        assertEquals("快递 包邮", text(order, R.id.tv_delivery));
        assertEquals("共5件商品，总计¥99.50", text(order, R.id.total));
    }

    @Test
    public void leavesAnOrderUnpaidWithoutAPaymentServiceOrWithAWrongPayPassword() throws Exception {
        login("13700007708");
        wallet();
        String payId = unpaidOrder();
        JsonObject trade = mine("trades").get(0);
        BigDecimal balance = money();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putStringArrayListExtra("trade_id", new ArrayList<>(Collections.singletonList(trade.get("id").getAsString())));
        intent.putExtra("money", "29.90");
        intent.putExtra("shopName", "甲醛检测官方店");
        Activity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        AppRule.waitFor(() -> pay.findViewById(R.id.tv_account_balance).getVisibility() == View.GONE);
        click(pay, R.id.btn_pay);
        AppRule.waitFor(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        click(pay, R.id.rl_wallet_pay);
        Activity password = opened(click(pay, R.id.btn_pay), pay);
        type(password, R.id.password_et, "246801");
        click(password, R.id.next_btn);
        AppRule.waitFor(() -> "支付密码输入错误".equals(dialogText()));
        assertFalse(password.isFinishing());
        password.onBackPressed();
        click(pay, R.id.rl_alipay);
        click(pay, R.id.btn_pay);
        AppRule.waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Payment failed"));
        assertEquals("WAIT_BUYER_PAY", trade.get("status").getAsString());
        assertEquals(balance, money());

        // with too little money the wallet's failure stays shown on the pay password screen
        server.accounts.user(userId).addProperty("money", "0.00");
        Dialog alipayFailure = ShadowDialog.getLatestDialog();
        click(pay, R.id.rl_wallet_pay);
        Activity again = opened(click(pay, R.id.btn_pay), pay);
        type(again, R.id.password_et, "135790");
        click(again, R.id.next_btn);
        AppRule.waitFor(() -> ShadowDialog.getLatestDialog() != alipayFailure
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Payment failed"));
        assertFalse(again.isFinishing());
        assertEquals("WAIT_BUYER_PAY", trade.get("status").getAsString());

        // a lease's rent is weighed against the balance too
        Intent lease = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("type", "leasepay")
                .putExtra("pay_id", payId).putExtra("price", "1.00").putExtra("days", "3").putExtra("sum_price", "3.00");
        Activity leasePay = Robolectric.buildActivity(PayActivity.class, lease).setup().get();
        AppRule.waitFor(() -> !leasePay.findViewById(R.id.rl_wallet_pay).isClickable());
        assertEquals(View.VISIBLE, leasePay.findViewById(R.id.tv_account_balance).getVisibility());
    }

    @Test
    public void theChosenQuantityIsKeptWhenTheSpecSheetOpensAgain() throws Exception {
        login("13700007710");
        Activity goods = goods("101");
        Activity sku = click(goods, R.id.tv_buy_now);
        pickSku(sku, "标准版");
        click(sku, R.id.iv_sku_add);
        click(sku, R.id.iv_sku_add);
        click(sku, R.id.iv_sku_reduce);
        sku.finish();
        Activity again = click(goods, R.id.tv_buy_now);
        AppRule.waitFor(() -> "2".equals(text(again, R.id.tv_sku_num)));
    }

    @Test
    public void ratesAReceivedOrderWithAReview() throws Exception {
        login("13700007711");
        wallet();
        String payId = unpaidOrder();
        answer(StringRequest.getInstance().walletPay(payId, "135790"));
        JsonObject trade = mine("trades").get(0);
        answer(ObjectRequest.getInstance().orderConfrimById(trade.get("id").getAsString()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("order_id", trade.get("id").getAsString());
        Activity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        AppRule.waitFor(() -> "评价".equals(text(details, R.id.buy_order)));
        Activity evaluate = click(details, R.id.buy_order);
        AppRule.waitFor(() -> rows(evaluate) == 1);
        type(evaluate, R.id.et_evaluate_content, "试纸显色很清楚");
        click(evaluate, R.id.tv_submit);
        AppRule.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject line = trade.getAsJsonObject("orders").getAsJsonArray("order").get(0).getAsJsonObject();
        assertEquals("试纸显色很清楚", line.get("content").getAsString());
    }

    /** Taps add on the address list, fills the form, picks the region and saves; waits for the new row. */
    private static void addAddress(Activity addresses, boolean isDefault, String name, String street, String... region)
            throws Exception {
        Activity add = click(addresses, R.id.tv_add);
        if (isDefault) {
            click(add, R.id.iv_set_default);
        }
        type(add, R.id.et_user_name, name);
        type(add, R.id.et_user_phone, "13800138000");
        type(add, R.id.et_detail_address, street);
        pickRegion(add, region);
        click(add, R.id.tv_add);
        AppRule.waitFor(() -> row(addresses, name) != null);
    }

    /** Opens SetCityActivity from the form, taps each level's row and hands its result back. */
    private static void pickRegion(Activity form, String... names) throws Exception {
        Activity city = click(form, R.id.set_address);
        for (String name : names) {
            tapRegion(city, name);
        }
        returnResult(form, city);
    }

    /** Taps the row of that name on SetCityActivity; waits for the next level or the close. */
    private static void tapRegion(Activity city, String name) throws Exception {
        RecyclerView levels = (RecyclerView) city.findViewById(R.id.city_rv);
        AppRule.waitFor(() -> row(city, name, R.id.city_rv, R.id.city_tv) != null);
        RecyclerView.Adapter<?> shown = levels.getAdapter();
        AppRule.click(row(city, name, R.id.city_rv, R.id.city_tv).findViewById(R.id.city_item_rl));
        AppRule.waitFor(() -> city.isFinishing() || levels.getAdapter() != shown);
    }

    /** The goods page of a good, as a goods row opens it, once the good has loaded. */
    private static Activity goods(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("good_id", id);
        Activity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        AppRule.waitFor(() -> !text(detail, R.id.tv_good_title).isEmpty());
        return detail;
    }

    /** Taps the spec value on SkuActivity once the good has loaded. */
    private static void pickSku(Activity sku, String value) throws Exception {
        AppRule.waitFor(() -> row(sku, value, R.id.recyclerview_sku, R.id.text) != null);
        AppRule.click(row(sku, value, R.id.recyclerview_sku, R.id.text).findViewById(R.id.text));
        ShadowLooper.idleMainLooper();
    }

    /** The cart's product row showing that name, scrolled to as the user would, or null. */
    private static View cartRow(Activity cart, String name) {
        ListView list = (ListView) cart.findViewById(R.id.ex_listview);
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            ShadowLooper.idleMainLooper();
            View row = row(cart, name, R.id.ex_listview, R.id.goods_name);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** A pay password (135790) set through the request layer, and 100.00 on the user's record (the app has no top-up). */
    private static void wallet() throws Exception {
        answer(StringRequest.getInstance().setPayPassword("135790"));
        server.accounts.user(userId).addProperty("money", "100.00");
    }

    /** The default address the checkout screens pick, saved through the request layer. */
    private static void addressOnFile() throws Exception {
        answer(StringRequest.getInstance().addAddress("", "上海市", "上海市", "浦东新区", "", "31", "3101", "310115", "0",
                "上海市上海市浦东新区张江路 1 号", "张江路 1 号", "李雷", "13800138000", "1"));
    }

    /** An order of one test strip (19.90 + 10.00 delivery) and a payment for it, as the order list page makes them. */
    private static String unpaidOrder() throws Exception {
        addressOnFile();
        TradeResponse order = answer(StringRequest.getInstance().submitOrder("13800138000", "106,1,0,0", "", "0", "李雷",
                "上海市上海市浦东新区张江路 1 号", null, ""));
        String tradeId = order.create_express_list_response.trade_ids.trade_id.get(0);
        return answer(StringRequest.getInstance().generatePay(tradeId, "29.90", "127.0.0.1")).string_result_response.string_result;
    }

    /** The result the started screen set, handed back to the screen that started it for a result. */
    private static void returnResult(Activity from, Activity started) throws Exception {
        AppRule.waitFor(started::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(started);
        Shadows.shadowOf(from).receiveResult(started.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** The screen the click opened: the one started already, or the one started once the request answers. */
    private static Activity opened(Activity started, Activity from) throws Exception {
        if (started != null) {
            return started;
        }
        AppRule.waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return AppRule.next(from);
    }

    private static <T> T answer(Observable<T> request) throws Exception {
        List<T> answers = new ArrayList<>();
        request.subscribe(answers::add);
        AppRule.waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }

    private static List<JsonObject> mine(String table) {
        return mine(table, "user_id");
    }

    private static List<JsonObject> mine(String table, String owner) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.table(table)) {
            if (userId.equals(row.get(owner).getAsString())) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    private static BigDecimal money() {
        return new BigDecimal(server.accounts.user(userId).get("money").getAsString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Whether a shown TextView in the view's tree has the text. */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        boolean found = view instanceof TextView && text.equals(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static String dialogText() {
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content);
        return content == null ? null : content.getText().toString();
    }

    /** The server's row of the user's address of that name. */
    private static JsonObject address(String name) {
        return server.table("addresses").stream().filter(a -> userId.equals(a.get("user_id").getAsString())
                && name.equals(a.get("name").getAsString())).findFirst().get();
    }

    /** Logs in with an SMS code as LoginActivity does, then shows the "me" tab of MainActivity. */
    private static Activity login(String phone) throws Exception {
        answer(ObjectRequest.getInstance().sendOtherCode(phone, "登录"));
        UserBean login = answer(StringRequest.getInstance().phoneLogin(phone, server.accounts.lastCode(phone)));
        userId = login.login_response.user_id;
        ACache cache = CheckMouse.getACache();
        cache.put("user", new Gson().toJson(login));
        cache.put("userId", userId);
        cache.put("token", login.login_response.token);
        cache.put("phone", phone);
        cache.put("login", "0");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRule.click(main.findViewById(R.id.tab_user));
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Launches the screen the activity started last (unlike AppRule.next, the test keeps its lifecycle). */
    private static ActivityController<?> launch(Activity from) throws Exception {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        ActivityController<?> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Stops a screen another one covers; Android then stops laying out its window, Robolectric does not. */
    private static void cover(ActivityController<?> screen) {
        screen.pause().stop();
        ReflectionHelpers.callInstanceMethod(((Activity) screen.get()).getWindow().getDecorView().getViewRootImpl(),
                "setWindowStopped", ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    private static Activity click(Activity activity, int id) {
        ToastUtils.resetTime();
        AppRule.click(activity.findViewById(id));
        ShadowLooper.idleMainLooper();
        return AppRule.next(activity);
    }

    private static Activity click(View view, int id) {
        ToastUtils.resetTime();
        AppRule.click(view.findViewById(id));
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
