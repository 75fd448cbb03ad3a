// Stand-in for the app's backend: the buying methods (cart, delivery addresses, cities, delivery fees, my coupons,
// order amounts, orders, balance recharges, payments by wallet, Alipay and WeChat, the buyer's order actions,
// file upload).
package server;

import static server.BackendServer.copy;
import static server.BackendServer.failure;
import static server.BackendServer.list;
import static server.BackendServer.now;
import static server.BackendServer.page;
import static server.BackendServer.single;
import static server.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods are the shared table "items" (price, stock, item_state, shop_id, type, freight_template_id,
 * item_skus) and the claimed coupons the table "cash_coupons" (bind_user_id, has_used, end_time). Per user:
 * "cart_items", "addresses", "trades" (one per shop of an order, with user_id, goods_type and status as
 * chenggou.buyer.trade.count counts them) and "payments". A line's unit price is its SKU's (or the good's)
 * price, less item_promo_price when the line names a running deal of seed mall_home.limits. A shop's
 * delivery fee follows its first good's seed delivery template: first_fee for the first piece, next_fee for
 * each further one, nothing once the goods reach free_over. A coupon takes its credit off its shop's order
 * when the goods it covers (range: item ids, empty for the whole shop) reach min_price. Alipay and WeChat are
 * out of reach: their parameters are made, but neither ever reports a payment, so such payments (and the
 * recharges of the balance, which are paid only that way) stay unpaid;
 * the wallet (pay password, balance) completes one. No seller ships here, so a paid order may be confirmed.
 */
public class OrderMethods {
    private static final String UNPAID = "WAIT_BUYER_PAY";
    private static final String PAID = "WAIT_SELLER_SEND_GOODS";
    private static final String SENT = "WAIT_BUYER_CONFIRM_GOODS";
    private static final String FINISHED = "TRADE_FINISHED";
    private static final String[][] STATUS_FILTERS = {{"NOT_PAID", UNPAID}, {"PAID", PAID}, {"SEND", SENT},
            {"SUCCESS", FINISHED}};

    private final BackendServer server;
    private final Map<String, String> prepays = new LinkedHashMap<>();
    private int nextId = 1;

    /** One shop's part of an order. */
    private static class ShopOrder {
        String shopId;
        final JsonArray lines = new JsonArray();
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal fee = BigDecimal.ZERO;
        BigDecimal credit = BigDecimal.ZERO;
        JsonObject coupon;
        int pieces;

        BigDecimal amount() {
            return money.add(fee).subtract(credit).max(BigDecimal.ZERO);
        }
    }

    OrderMethods(BackendServer server) {
        this.server = server;
        server.register("chenggou.shoppingcart.add", this::addToCart);
        server.register("chenggou.shoppingcart.items.get", this::cart);
        server.register("chenggou.shoppingcart.update", this::updateCart);
        server.register("chenggou.shoppingcart.remove", call -> {
            List<String> ids = Arrays.asList(call.param("cartids").split(","));
            mine("cart_items", call).stream().filter(row -> ids.contains(str(row, "id"))).forEach(server.table("cart_items")::remove);
            return bool(true);
        });
        server.register("chenggou.user.addresses.get", this::addresses);
        server.register("chenggou.user.address.save", this::saveAddress);
        server.register("chenggou.user.address.default.set", call -> {
            for (JsonObject row : mine("addresses", call)) {
                row.addProperty("is_default", str(row, "id").equals(call.param("id")));
            }
            return bool(true);
        });
        server.register("chenggou.user.address.delete", call -> bool(server.table("addresses").remove(address(call, call.param("id")))));
        server.register("chenggou.city.list.get", this::cities);
        server.register("yun.trade.expressfee.price.get", this::expressFee);
        server.register("chenggou.cashcoupon.my.get", this::usableCoupons);
        server.register("chenggou.cashcoupon.find", this::myCoupons);
        server.register("yun.order.precreate.amount", this::amount);
        server.register("chenggou.trade.multiexpress.add", this::submit);
        server.register("chenggou.trade.nopaid.complete", this::completeFree);
        server.register("renrolix.buyer.order.err.list.get", this::failedItems);
        server.register("yun.payment.order.detail.get", call -> AccountMethods.wrap("get_payment_order_detail_response",
                "payment_trade_record", payment(call, call.param("id"), false)));
        server.register("yun.payment.method.change", call -> {
            String method = call.param("payment_method");
            payment(call, call.param("payment_id"), true).addProperty("online_pay_type", method == null || method.isEmpty() ? "balance" : method);
            return bool(true);
        });
        server.register("chenggou.trade.pay.generate", call -> AccountMethods.wrap("string_result_response", "string_result", generate(call, call.param("id"))));
        server.register("chenggou.combinepay.generate", call -> AccountMethods.wrap("number_result_response", "number_result", generate(call, call.param("ids"))));
        server.register("chenggou.pay.complete", this::walletPay);
        server.register("yun.pay.recharge.order.create", this::recharge);
        server.register("yun.pay.alipay.app.payparameter.get", call -> {
            try {
                return alipayParameters(call);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        });
        server.register("yun.pay.alipay.app.signature.verify", call -> {
            JsonObject payment = payment(call, call.param("alipayouttradeno"), false);
            return AccountMethods.wrap("number_result_response", "number_result", "PAID".equals(str(payment, "status")) ? "1" : "0");
        });
        server.register("chenggou.pay.weixin.unifiedorder", this::weixinOrder);
        server.register("yun.pay.weixin.apppayparm.generate", this::weixinParameters);
        server.register("chenggou.trades.buy.get", this::trades);
        server.register("chenggou.trade.get", call -> {
            JsonObject trade = trade(call, call.param("id"));
            JsonObject response = new JsonObject();
            response.add("trade", copy(trade));
            response.addProperty("total_item", trade.getAsJsonObject("orders").getAsJsonArray("order").size());
            JsonObject root = new JsonObject();
            root.add("get_trade_response", response);
            return root;
        });
        server.register("chenggou.trade.confirm", call -> {
            JsonObject trade = trade(call, call.param("tradeid"));
            require(trade, PAID + "," + SENT);
            setStatus(trade, FINISHED);
            trade.addProperty("end_time", now());
            return AccountMethods.wrap("number_result_response", "number_result", "1");
        });
        server.register("chenggou.trade.close", this::close);
        server.register("chenggou.trade.recyclebin.put", call -> {
            JsonObject trade = trade(call, call.param("tradeid"));
            require(trade, FINISHED + ",TRADE_CLOSED_BY_SELF");
            trade.addProperty("is_delete", "true");
            return AccountMethods.wrap("number_result_response", "number_result", "1");
        });
        server.register("yun.trade.refund.all.create", this::refund);
        server.register("yun.buyer.traderate.add", this::rate);
        server.register("chenggou.file.upload", call -> {
            server.accounts.requireUser(call);
            if (call.param("file") == null || call.param("file").isEmpty()) {
                throw failure("isv.missing-parameter:file", "没有文件");
            }
            return AccountMethods.wrap("string_result_response", "string_result",
                    server.saveFile(Base64.getMimeDecoder().decode(call.param("file")), "jpg"));
        });
    }

    /** number_result: the cart row's id, -1 no such good, -2 no such SKU, -3 too little stock, -4 off sale, -5 over 50 pieces. */
    private int addToCart(String userId, String itemId, String skuId, int quantity) {
        JsonObject item = item(itemId);
        if (item == null) {
            return -1;
        }
        JsonObject sku = sku(item, skuId);
        if (!skuFits(item, skuId, sku)) {
            return -2;
        }
        if (!"1".equals(str(item, "item_state"))) {
            return -4;
        }
        JsonObject row = null;
        int pieces = 0;
        for (JsonObject cart : server.mine("cart_items", userId)) {
            pieces += num(cart, "quantity").intValue();
            if (str(cart, "item_id").equals(itemId) && str(cart, "sku_id").equals(skuId)) {
                row = cart;
            }
        }
        int total = quantity + (row == null ? 0 : num(row, "quantity").intValue());
        if (quantity < 1 || total > stock(item, sku)) {
            return -3;
        }
        if (pieces + quantity > 50) {
            return -5;
        }
        if (row == null) {
            row = newRow(userId);
            row.addProperty("item_id", itemId);
            row.addProperty("sku_id", skuId);
            row.add("shop_id", item.get("shop_id"));
            server.table("cart_items").add(row);
        }
        row.addProperty("quantity", String.valueOf(total));
        return Integer.parseInt(str(row, "id"));
    }

    private JsonObject addToCart(BackendServer.Call call) {
        String skuId = call.param("skuid") == null || "0".equals(call.param("skuid")) ? "" : call.param("skuid");
        return AccountMethods.wrap("number_result_response", "number_result", String.valueOf(addToCart(
                server.accounts.requireUser(call), call.param("itemid"), skuId, integer(call.param("quantity")))));
    }

    /** The user's cart rows as ShoppingCard reads them, of one shop when shopid is sent; no list when empty. */
    private JsonObject cart(BackendServer.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject cart : mine("cart_items", call)) {
            if (call.param("shopid") != null && !call.param("shopid").equals(str(cart, "shop_id"))) {
                continue;
            }
            JsonObject item = item(str(cart, "item_id"));
            JsonObject sku = item == null ? null : sku(item, str(cart, "sku_id"));
            JsonObject info = new JsonObject();
            info.addProperty("item_id", str(cart, "item_id"));
            info.addProperty("sku_id", str(cart, "sku_id"));
            info.addProperty("shop_id", str(cart, "shop_id"));
            JsonObject row = new JsonObject();
            row.add("card_id", cart.get("id"));
            row.addProperty("quantity", num(cart, "quantity").intValue());
            row.addProperty("is_delete", String.valueOf(item == null));
            if (item != null) {
                info.add("product", item.get("item_title"));
                info.addProperty("image", url(str(item, "picture")));
                info.add("market_price", (sku != null ? sku : item).get("market_price"));
                info.addProperty("price", price(item, sku, null));
                info.add("item_state", item.get("item_state"));
                info.addProperty("max_store", String.valueOf(stock(item, sku)));
                info.add("fare_template_id", item.get("freight_template_id"));
                info.add("integral_limit", item.get("integral_limit"));
                info.add("integral_quantity", item.get("integral_quantity"));
                if (sku != null) {
                    info.add("sku_info", list("sku_info", sku.getAsJsonObject("spec_names").get("sku_name")));
                }
                JsonObject shop = shop(str(item, "shop_id"));
                row.add("shop_name", shop.get("title"));
                JsonObject shopInfo = new JsonObject();
                shopInfo.add("shop_id", shop.get("id"));
                shopInfo.add("shop_title", shop.get("title"));
                shopInfo.addProperty("picture", url(str(shop, "picture")));
                shopInfo.add("allow_invoice", shop.get("allow_invoice"));
                row.add("associated_shop_info", shopInfo);
                JsonObject deal = deal(item, null);
                if (deal != null) {
                    JsonObject promotion = new JsonObject();
                    promotion.add("activity_id", deal.get("activityid"));
                    promotion.add("shop_id", item.get("shop_id"));
                    promotion.add("item_promo_price", deal.get("item_promo_price"));
                    promotion.addProperty("start_time", time(server.mall.dealTime(deal, "started_hours_ago", -1)));
                    promotion.addProperty("end_time", time(server.mall.dealTime(deal, "ends_in_hours", 1)));
                    row.add("item_promotions", list("item_promotion", single(promotion)));
                }
            }
            row.add("item_info", info);
            rows.add(row);
        }
        JsonObject response = new JsonObject();
        response.addProperty("total_item", rows.size());
        if (rows.size() > 0) {
            response.add("items", list("item", rows));
        }
        response.addProperty("server_now_time", now());
        JsonObject root = new JsonObject();
        root.add("get_carts_response", response);
        return root;
    }

    /** A new quantity (1 up to the stock) and SKU for a cart row; bool_result false when they don't fit. */
    private JsonObject updateCart(BackendServer.Call call) {
        JsonObject cart = null;
        for (JsonObject row : mine("cart_items", call)) {
            cart = str(row, "id").equals(call.param("cartid")) ? row : cart;
        }
        JsonObject item = cart == null ? null : item(str(cart, "item_id"));
        String skuId = call.param("skuid") == null || "0".equals(call.param("skuid")) ? "" : call.param("skuid");
        JsonObject sku = item == null ? null : sku(item, skuId);
        int quantity = integer(call.param("quantity"));
        if (item == null || !skuFits(item, skuId, sku) || quantity < 1 || quantity > stock(item, sku)) {
            return bool(false);
        }
        cart.addProperty("quantity", String.valueOf(quantity));
        cart.addProperty("sku_id", skuId);
        return bool(true);
    }

    /** The default address first, then the newest; with none, the error code the address screens look for. */
    private JsonObject addresses(BackendServer.Call call) {
        List<JsonObject> rows = mine("addresses", call);
        if (rows.isEmpty()) {
            throw new BackendServer.ApiError("isv.get-address-service-error:null", "没有收货地址", "isv.address-not-exist", "用户地址不存在");
        }
        rows.sort((a, b) -> Boolean.compare(b.get("is_default").getAsBoolean(), a.get("is_default").getAsBoolean()));
        JsonArray list = new JsonArray();
        rows.forEach(row -> list.add(copy(row)));
        JsonObject response = new JsonObject();
        response.addProperty("total_item", rows.size());
        response.add("addresses", list("address", list));
        JsonObject root = new JsonObject();
        root.add("get_addresses_response", response);
        return root;
    }

    /**
     * Adds an address (no id) or changes the user's address of that id. Name, mobile, city and detail must be
     * there; a region id of 0 is looked up by its name in the seed "cities".
     */
    private JsonObject saveAddress(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        for (String key : new String[]{"name", "mobile", "city", "detail"}) {
            if (call.param(key) == null || call.param(key).trim().isEmpty()) {
                throw failure("isv.missing-parameter:" + key, "收货地址信息不完整");
            }
        }
        JsonObject row = call.param("id") == null || call.param("id").isEmpty() ? null : address(call, call.param("id"));
        if (row == null) {
            row = newRow(userId);
            row.addProperty("id", Integer.parseInt(str(row, "id")));
            server.table("addresses").add(row);
        }
        int parent = 0;
        for (String level : new String[]{"province", "city", "area", "town"}) {
            String name = call.param(level) == null ? "" : call.param(level);
            int id = integer(call.param(level + "id"));
            for (JsonElement city : server.seed.getAsJsonArray("cities")) {
                JsonObject region = city.getAsJsonObject();
                if (id == 0 && !name.isEmpty() && str(region, "name").equals(name) && region.get("parent_id").getAsInt() == parent) {
                    id = region.get("id").getAsInt();
                }
            }
            row.addProperty(level, name);
            row.addProperty(level + "_id", id == 0 ? "" : String.valueOf(id));
            parent = id;
        }
        for (String key : new String[]{"name", "mobile", "detail", "street"}) {
            row.addProperty(key, call.param(key));
        }
        boolean isDefault = "1".equals(call.param("isdefault"));
        if (isDefault) {
            server.mine("addresses", userId).forEach(other -> other.addProperty("is_default", false));
        }
        row.addProperty("is_default", isDefault);
        return bool(true);
    }

    private JsonObject cities(BackendServer.Call call) {
        List<JsonObject> cities = new ArrayList<>();
        for (JsonElement element : server.seed.getAsJsonArray("cities")) {
            if (element.getAsJsonObject().get("parent_id").getAsInt() == integer(call.param("parentid"))) {
                JsonObject city = copy(element.getAsJsonObject());
                int children = 0;
                for (JsonElement other : server.seed.getAsJsonArray("cities")) {
                    children += other.getAsJsonObject().get("parent_id").equals(city.get("id")) ? 1 : 0;
                }
                city.addProperty("next_level_count", children);
                city.addProperty("state", 1);
                cities.add(city);
            }
        }
        JsonArray rows = new JsonArray();
        page(cities, call).forEach(rows::add);
        JsonObject response = new JsonObject();
        response.addProperty("total_item", String.valueOf(cities.size()));
        response.add("cities", list("city", rows));
        JsonObject root = new JsonObject();
        root.add("get_cities_response", response);
        return root;
    }

    /** The delivery fee of one shop's goods_info (item_id, quantity, sku_id); no price when it goes free. */
    private JsonObject expressFee(BackendServer.Call call) {
        server.accounts.requireUser(call);
        ShopOrder order = new ShopOrder();
        for (JsonElement element : new JsonParser().parse(call.param("boughtgoods")).getAsJsonObject().getAsJsonArray("goods_info")) {
            JsonObject goods = element.getAsJsonObject();
            String skuId = goods.get("sku_id").getAsInt() == 0 ? "" : goods.get("sku_id").getAsString();
            addLine(order, goods.get("item_id").getAsString(), skuId, goods.get("quantity").getAsInt(), null, new ArrayList<>());
        }
        BigDecimal fee = fee(order);
        return AccountMethods.wrap("get_express_fee_price_response", "price", fee.signum() == 0 ? null : money(fee));
    }

    /** The user's unused, unexpired coupons that itempricejson's goods (or tradeprice) reach. */
    private JsonObject usableCoupons(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        JsonArray goods = call.param("itempricejson") == null ? null : new JsonParser().parse(call.param("itempricejson")).getAsJsonArray();
        JsonArray rows = new JsonArray();
        for (JsonObject coupon : coupons(userId, "0")) {
            BigDecimal covered = goods == null ? new BigDecimal(call.param("tradeprice")) : BigDecimal.ZERO;
            for (int i = 0; goods != null && i < goods.size(); i++) {
                JsonObject line = goods.get(i).getAsJsonObject();
                JsonObject item = item(line.get("item_id").getAsString());
                if (item != null && covers(coupon, item)) {
                    covered = covered.add(line.get("item_total_price").getAsBigDecimal());
                }
            }
            if (covered.signum() > 0 && covered.compareTo(num(coupon, "min_price")) >= 0) {
                rows.add(couponRow(coupon));
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("total_item", rows.size());
        response.add("cash_coupons", list("cash_coupon", rows));
        JsonObject root = new JsonObject();
        root.add("get_my_cash_coupons_response", response);
        return root;
    }

    /** The user's coupons by tradeid: "0" unused, "-1" used, "-2" expired; a page at a time. */
    private JsonObject myCoupons(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        if (!userId.equals(call.param("binduserid"))) {
            throw failure("isv.invalid-permission", "无权查看该用户的优惠券");
        }
        List<JsonObject> coupons = coupons(userId, call.param("tradeid"));
        JsonArray rows = new JsonArray();
        page(coupons, call).forEach(coupon -> rows.add(couponRow(coupon)));
        JsonObject response = new JsonObject();
        response.addProperty("total_item", coupons.size());
        response.add("cash_coupons", list("cash_coupon", rows));
        JsonObject root = new JsonObject();
        root.add("find_cash_coupon_response", response);
        return root;
    }

    private JsonObject amount(BackendServer.Call call) {
        List<ShopOrder> orders = shopOrders(server.accounts.requireUser(call), call.param("items"), call.param("cashcouponid"));
        JsonArray shops = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal pay = BigDecimal.ZERO;
        for (ShopOrder order : orders) {
            JsonObject shop = new JsonObject();
            shop.addProperty("shop_id", order.shopId);
            shop.addProperty("money", money(order.money));
            shop.addProperty("express_fee", money(order.fee));
            shop.addProperty("order_amount", money(order.amount()));
            shops.add(shop);
            total = total.add(order.money).add(order.fee);
            pay = pay.add(order.amount());
        }
        JsonObject response = new JsonObject();
        response.addProperty("pay_amount", money(pay));
        response.addProperty("total_amount", money(total));
        response.add("shop_orders_amount", list("shop_order_amount", shops));
        JsonObject root = new JsonObject();
        root.add("get_order_amount_response", response);
        return root;
    }

    /** One unpaid trade per shop; the goods leave the stock and the coupons are used. */
    private JsonObject submit(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        for (String key : new String[]{"realname", "mobile", "address"}) {
            if (call.param(key) == null || call.param(key).trim().isEmpty()) {
                throw failure("isv.missing-parameter:" + key, "还没有填地址哦");
            }
        }
        List<ShopOrder> orders = shopOrders(userId, call.param("items"), call.param("cashcouponid"));
        String[] remarks = split(call.param("remark"));
        String[] invoices = split(call.param("invoicetitle") != null ? call.param("invoicetitle") : call.param("invoicecontent"));
        JsonArray ids = new JsonArray();
        for (int i = 0; i < orders.size(); i++) {
            ShopOrder order = orders.get(i);
            JsonObject trade = newRow(userId);
            JsonObject shop = shop(order.shopId);
            JsonObject first = item(order.lines.get(0).getAsJsonObject().get("item_id").getAsString());
            trade.add("goods_type", first.get("type"));
            setStatus(trade, UNPAID);
            trade.addProperty("comment_status", "BUYER_HAS_NOT_COMMENT");
            trade.addProperty("buyer_rating", "false");
            trade.addProperty("create_time", now());
            trade.add("shop_name", shop.get("title"));
            JsonObject shopInfo = new JsonObject();
            shopInfo.add("shop_id", shop.get("id"));
            shopInfo.add("shop_title", shop.get("title"));
            shopInfo.addProperty("picture", url(str(shop, "picture")));
            shopInfo.add("default_customer_services", shop.get("default_customer_services"));
            trade.add("shop_basic_info", shopInfo);
            trade.addProperty("total_funds", money(order.money.add(order.fee)));
            trade.addProperty("fare", money(order.fee));
            trade.addProperty("credit", money(order.credit));
            trade.addProperty("money", money(order.amount()));
            trade.addProperty("quantity", String.valueOf(order.pieces));
            trade.addProperty("is_coupon", String.valueOf(order.coupon != null));
            trade.addProperty("cash_coupon", order.coupon == null ? "" : str(order.coupon, "id"));
            trade.addProperty("shipping_type", "EXPRESS");
            trade.addProperty("real_name", call.param("realname"));
            trade.addProperty("mobile", call.param("mobile"));
            trade.addProperty("address", call.param("address"));
            trade.addProperty("remark", i < remarks.length ? remarks[i] : "");
            trade.addProperty("invoice_title", i < invoices.length ? invoices[i] : "");
            trade.addProperty("is_delete", "false");
            for (JsonElement element : order.lines) {
                JsonObject line = element.getAsJsonObject();
                line.addProperty("id", String.valueOf(nextId++));
                line.addProperty("trade_status", UNPAID);
                line.addProperty("refund_status", "NORMAL");
                takeStock(line, -1);
            }
            trade.add("orders", list("order", order.lines));
            if (order.coupon != null) {
                order.coupon.addProperty("has_used", "true");
                order.coupon.addProperty("order_id", str(trade, "id"));
                order.coupon.addProperty("use_time", now());
            }
            server.table("trades").add(trade);
            ids.add(str(trade, "id"));
        }
        return AccountMethods.wrap("create_express_list_response", "trade_ids", list("trade_id", ids));
    }

    /** Settles the unpaid trades (ids joined by commas) that cost nothing; bool_result false when one costs something. */
    private JsonObject completeFree(BackendServer.Call call) {
        List<JsonObject> trades = new ArrayList<>();
        for (String id : String.valueOf(call.param("tradeid")).split(",")) {
            JsonObject trade = trade(call, id);
            require(trade, UNPAID);
            if (num(trade, "money").signum() > 0) {
                return bool(false);
            }
            trades.add(trade);
        }
        for (JsonObject trade : trades) {
            setStatus(trade, PAID);
            trade.addProperty("pay_time", now());
        }
        return bool(true);
    }

    /** The goods named in a refused order's sub_msg ("item:sku:result;..."), as TradeFailedItem shows them. */
    private JsonObject failedItems(BackendServer.Call call) {
        JsonArray rows = new JsonArray();
        for (String failed : call.param("suberrmsg").split(";")) {
            String[] part = failed.split(":", -1);
            if (part.length != 3) {
                continue;
            }
            JsonObject item = item(part[0]);
            JsonObject sku = item == null ? null : sku(item, part[1]);
            JsonObject row = new JsonObject();
            row.addProperty("id", integer(part[0]));
            row.addProperty("sku_id", integer(part[1]));
            row.addProperty("result", Integer.parseInt(part[2]));
            if (item != null) {
                row.add("item_title", item.get("item_title"));
                row.addProperty("picture", url(str(item, "picture")));
                row.addProperty("price", price(item, sku, null));
                row.addProperty("stock", stock(item, sku));
                row.addProperty("item_state", integer(str(item, "item_state")));
                if (sku != null) {
                    row.add("sku_names", sku.get("spec_names"));
                }
            }
            rows.add(row);
        }
        return AccountMethods.wrap("get_order_err_list_response", "err_items", list("err_item", rows));
    }

    /** A payment for the user's unpaid trades of ids (comma-separated); answers its id. */
    private String generate(BackendServer.Call call, String ids) {
        String userId = server.accounts.requireUser(call);
        JsonArray trades = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        List<String> shops = new ArrayList<>();
        JsonObject payment = newRow(userId);
        for (String id : String.valueOf(ids).split(",")) {
            JsonObject trade = trade(call, id);
            require(trade, UNPAID);
            trade.add("pay_id", payment.get("id"));
            trades.add(id);
            total = total.add(num(trade, "money"));
            shops.add(str(trade, "shop_name"));
        }
        String method = call.param("paymentins") != null ? call.param("paymentins")
                : call.param("overmoney") != null ? "balance" : "";
        JsonObject shop = shop(str(trade(call, trades.get(0).getAsString()).getAsJsonObject("shop_basic_info"), "shop_id"));
        JsonObject profile = new JsonObject();
        profile.addProperty("object_type", "shop");
        profile.add("object_id", shop.get("id"));
        profile.add("real_name", shop.get("title"));
        profile.add("unique_name", shop.get("title"));
        payment.add("trade_ids", trades);
        payment.addProperty("total_amount", money(total));
        payment.addProperty("status", "UNPAY");
        payment.addProperty("trade_type", "BUY");
        payment.addProperty("type", "BUY");
        payment.addProperty("online_pay_type", method);
        payment.addProperty("description", String.join(",", shops));
        payment.addProperty("out_trade_no", "P" + System.currentTimeMillis() + str(payment, "id"));
        payment.add("income_pay_account_id", shop.get("user_id"));
        payment.add("income_pay_account_name", shop.get("title"));
        payment.add("income_pay_account_profile", profile);
        payment.addProperty("create_time", now());
        server.table("payments").add(payment);
        return str(payment, "id");
    }

    /** A payment that tops up the user's balance once paid online; it has no trades. */
    private JsonObject recharge(BackendServer.Call call) {
        JsonObject payment = newRow(server.accounts.requireUser(call));
        payment.add("trade_ids", new JsonArray());
        payment.addProperty("total_amount", money(WalletMethods.amount(call.param("money"))));
        payment.addProperty("status", "UNPAY");
        payment.addProperty("trade_type", "STORE");
        payment.addProperty("type", "STORE");
        payment.addProperty("online_pay_type", call.param("paymentins"));
        payment.addProperty("description", call.param("subject"));
        payment.addProperty("out_trade_no", "P" + System.currentTimeMillis() + str(payment, "id"));
        server.table("payments").add(payment);
        return AccountMethods.wrap("number_result_response", "number_result", str(payment, "id"));
    }

    /** Pays with the balance after the pay password; the payment's trades then wait for shipping. */
    private JsonObject walletPay(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        JsonObject payment = payment(call, call.param("id"), true);
        try {
            server.wallets.checkPayPassword(userId, call.param("paypassword"));
        } catch (BackendServer.ApiError e) {
            throw "isv.paypassword-error".equals(e.subCode) ? failure("isv.password authentication failed", "支付密码错误") : e;
        }
        List<JsonObject> trades = new ArrayList<>();
        for (JsonElement id : payment.getAsJsonArray("trade_ids")) {
            JsonObject trade = trade(call, id.getAsString());
            require(trade, UNPAID);
            trades.add(trade);
        }
        BigDecimal amount = num(payment, "total_amount");
        if (amount.compareTo(num(server.accounts.user(userId), "money")) > 0) {
            throw failure("isv.balance-not-enough", "余额不足");
        }
        String tradeNo = str(payment, "out_trade_no");
        server.wallets.book(userId, amount.negate(), "TRANSFER", "购物：" + str(payment, "description"), tradeNo);
        server.wallets.trade(userId, "BUY", false, amount, "PAID", str(payment, "description"), tradeNo);
        payment.addProperty("status", "PAID");
        payment.addProperty("online_pay_type", "balance");
        for (JsonObject trade : trades) {
            setStatus(trade, PAID);
            trade.addProperty("pay_time", now());
        }
        return bool(true);
    }

    /** The order string PayTask takes for an unpaid payment; there is no Alipay key here to sign it with. */
    private JsonObject alipayParameters(BackendServer.Call call) throws UnsupportedEncodingException {
        JsonObject payment = payment(call, call.param("id"), true);
        JsonObject content = new JsonObject();
        content.add("out_trade_no", payment.get("out_trade_no"));
        content.add("total_amount", payment.get("total_amount"));
        content.addProperty("subject", str(payment, "description"));
        content.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String[][] fields = {{"app_id", "YOUR_ALIPAY_APP_ID"}, {"biz_content", content.toString()}, {"charset", "utf-8"},
                {"method", "alipay.trade.app.pay"}, {"sign_type", "RSA2"}, {"timestamp", now()}, {"version", "1.0"}};
        StringBuilder order = new StringBuilder();
        for (String[] field : fields) {
            order.append(order.length() == 0 ? "" : "&").append(field[0]).append('=')
                    .append(URLEncoder.encode(field[1], "UTF-8"));
        }
        JsonObject parameter = new JsonObject();
        parameter.addProperty("alipay_getway", "https://openapi.alipay.com/gateway.do");
        parameter.addProperty("order_info", order.toString());
        return AccountMethods.wrap("get_alipay_app_pay_parameter_response", "alipay_app_pay_parameter", parameter);
    }

    /** A prepay id for an unpaid payment, as WeChat's unified order would give one. */
    private JsonObject weixinOrder(BackendServer.Call call) {
        JsonObject payment = payment(call, call.param("id"), true);
        String prepayId = "wx" + System.currentTimeMillis() + str(payment, "id");
        prepays.put(prepayId, str(payment, "id"));
        JsonObject result = new JsonObject();
        result.addProperty("return_code", "SUCCESS");
        result.addProperty("result_code", "SUCCESS");
        result.addProperty("appid", "YOUR_WX_APP_ID");
        result.addProperty("nonce_str", Long.toHexString(System.nanoTime()));
        result.addProperty("prepay_id", prepayId);
        result.addProperty("trade_type", call.param("tradetype"));
        return AccountMethods.wrap("weixin_nnifiedorder_response", "unifiedorder_result", result);
    }

    private JsonObject weixinParameters(BackendServer.Call call) {
        server.accounts.requireUser(call);
        if (!prepays.containsKey(call.param("prepayid"))) {
            throw failure("isv.invalid-prepayid", "预支付交易单不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("app_id", "YOUR_WX_APP_ID");
        result.addProperty("partner_id", "YOUR_WX_PARTNER_ID");
        result.addProperty("prepay_id", call.param("prepayid"));
        result.addProperty("nonce_str", Long.toHexString(System.nanoTime()));
        result.addProperty("weixin_package", "Sign=WXPay");
        result.addProperty("time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
        result.addProperty("sign", "");
        return AccountMethods.wrap("generate_app_pay_parm_response", "app_pay_result", result);
    }

    /** The user's trades not in the recycle bin, newest first, by status, comment status, goods type and title. */
    private JsonObject trades(BackendServer.Call call) {
        String status = call.param("tradestatus") == null ? "" : call.param("tradestatus");
        for (String[] filter : STATUS_FILTERS) {
            status = filter[0].equals(status) ? filter[1] : status;
        }
        String title = call.param("itemtitle") == null ? "" : call.param("itemtitle");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject trade : mine("trades", call)) {
            boolean titled = false;
            for (JsonElement line : trade.getAsJsonObject("orders").getAsJsonArray("order")) {
                titled |= str(line.getAsJsonObject(), "item_title").contains(title);
            }
            if (!"true".equals(str(trade, "is_delete")) && titled && (status.isEmpty() || status.equals(str(trade, "status")))
                    && empty(call.param("commentstatus"), str(trade, "comment_status"))
                    && empty(call.param("type"), str(trade, "goods_type"))) {
                found.add(trade);
            }
        }
        JsonArray rows = new JsonArray();
        page(found, call).forEach(trade -> rows.add(copy(trade)));
        JsonObject response = new JsonObject();
        response.addProperty("total_item", found.size());
        response.add("trades", list("trade", rows));
        JsonObject root = new JsonObject();
        root.add("get_trades_response", response);
        return root;
    }

    /** Closes an unpaid trade: its goods go back to the stock and its coupon can be used again. */
    private JsonObject close(BackendServer.Call call) {
        JsonObject trade = trade(call, call.param("id"));
        require(trade, UNPAID);
        setStatus(trade, "TRADE_CLOSED_BY_SELF");
        trade.addProperty("end_time", now());
        trade.addProperty("close_reason", call.param("closereason"));
        for (JsonElement line : trade.getAsJsonObject("orders").getAsJsonArray("order")) {
            takeStock(line.getAsJsonObject(), 1);
        }
        for (JsonObject coupon : server.table("cash_coupons")) {
            if (str(coupon, "id").equals(str(trade, "cash_coupon"))) {
                coupon.addProperty("has_used", "false");
                coupon.remove("order_id");
            }
        }
        return bool(true);
    }

    /** Asks for all of a paid, unshipped trade's money back; the seller has yet to agree. */
    private JsonObject refund(BackendServer.Call call) {
        JsonObject trade = trade(call, call.param("tradeid"));
        require(trade, PAID);
        JsonArray results = new JsonArray();
        for (JsonElement element : trade.getAsJsonObject("orders").getAsJsonArray("order")) {
            JsonObject line = element.getAsJsonObject();
            if (!"NORMAL".equals(str(line, "refund_status"))) {
                throw failure("isv.refund-exist", "已申请退款");
            }
            line.addProperty("refund_status", "WAIT_SELLER_AGREE");
            line.addProperty("refund_reason", call.param("reason"));
            JsonObject result = new JsonObject();
            result.addProperty("refund_id", String.valueOf(nextId++));
            results.add(result);
        }
        return AccountMethods.wrap("create_trade_refund_response", "create_refund_results", list("create_refund_result", results));
    }

    /** Rates one line of a finished trade; when every line is rated the trade counts as commented. */
    private JsonObject rate(BackendServer.Call call) {
        for (JsonObject trade : mine("trades", call)) {
            boolean rated = true;
            JsonObject found = null;
            for (JsonElement element : trade.getAsJsonObject("orders").getAsJsonArray("order")) {
                JsonObject line = element.getAsJsonObject();
                found = str(line, "id").equals(call.param("orderid")) ? line : found;
                rated &= line.has("buyer_rating") || line == found;
            }
            if (found == null) {
                continue;
            }
            require(trade, FINISHED);
            if (found.has("buyer_rating")) {
                throw failure("isv.order-rated", "已评价");
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("result", call.param("rateresult"));
            rating.addProperty("content", call.param("content"));
            rating.addProperty("ratingjson", call.param("ratingjson"));
            rating.addProperty("imgs", call.param("imgs"));
            rating.addProperty("create_time", now());
            found.add("buyer_rating", rating);
            found.addProperty("content", call.param("content"));
            found.addProperty("imgs", call.param("imgs"));
            if (rated) {
                trade.addProperty("comment_status", "BUYER_HAS_COMMENT");
                trade.addProperty("buyer_rating", "true");
            }
            return bool(true);
        }
        throw failure("isv.order-not-exist", "订单不存在");
    }

    /**
     * The shops of items ("item_id,count,sku_id,activity_id" lines joined by "^", shops by "|") with the coupon
     * ids of coupons (one a shop, "0" or empty for none). When a line or a coupon does not hold, the order is
     * refused with sub_msg "item:sku:result;..." (the results TradeFailedItem knows) for order.err.list.get.
     */
    private List<ShopOrder> shopOrders(String userId, String items, String coupons) {
        if (items == null || items.isEmpty()) {
            throw failure("isv.missing-parameter:items", "没有商品");
        }
        String[] couponIds = split(coupons);
        List<String> failed = new ArrayList<>();
        List<ShopOrder> orders = new ArrayList<>();
        String[] groups = items.split("\\|");
        for (int g = 0; g < groups.length; g++) {
            ShopOrder order = new ShopOrder();
            String firstLine = null;
            for (String text : groups[g].split("\\^")) {
                String[] part = (text + ",,,").split(",", -1);
                String skuId = "0".equals(part[2]) ? "" : part[2];
                firstLine = firstLine == null ? part[0] + ":" + skuId : firstLine;
                addLine(order, part[0], skuId, integer(part[1]), part[3], failed);
            }
            String couponId = g < couponIds.length ? couponIds[g] : "";
            if (!couponId.isEmpty() && !"0".equals(couponId) && order.shopId != null) {
                int result = useCoupon(order, userId, couponId);
                if (result != 0) {
                    failed.add(firstLine + ":" + result);
                }
            }
            order.fee = fee(order);
            orders.add(order);
        }
        if (!failed.isEmpty()) {
            throw failure("isv.trade-create-failed", String.join(";", failed));
        }
        return orders;
    }

    /** Adds a line to the shop order, or its failure (-1 no good, -3 no such SKU, -4 too little stock, -5 off sale, -6 bad count). */
    private void addLine(ShopOrder order, String itemId, String skuId, int count, String activityId, List<String> failed) {
        JsonObject item = item(itemId);
        JsonObject sku = item == null ? null : sku(item, skuId);
        int result = item == null ? -1 : !skuFits(item, skuId, sku) ? -3 : !"1".equals(str(item, "item_state")) ? -5
                : count < 1 ? -6 : count > stock(item, sku) ? -4 : 0;
        if (result != 0) {
            failed.add(itemId + ":" + skuId + ":" + result);
            return;
        }
        BigDecimal price = new BigDecimal(price(item, sku, activityId));
        JsonObject line = new JsonObject();
        line.addProperty("item_id", itemId);
        line.addProperty("sku_id", skuId);
        line.add("item_title", item.get("item_title"));
        line.addProperty("thumb", url(str(item, "picture")));
        line.addProperty("price", money(price));
        line.addProperty("quantity", String.valueOf(count));
        line.addProperty("money", money(price.multiply(new BigDecimal(count))));
        line.add("order_type", item.get("type"));
        if (sku != null) {
            line.add("sku_names", sku.get("spec_names"));
        }
        order.lines.add(line);
        order.shopId = str(item, "shop_id");
        order.money = order.money.add(price.multiply(new BigDecimal(count)));
        order.pieces += count;
    }

    /** 0 when the coupon applies to the shop order (and is taken), else its TradeFailedItem result. */
    private int useCoupon(ShopOrder order, String userId, String couponId) {
        JsonObject coupon = null;
        for (JsonObject row : server.table("cash_coupons")) {
            coupon = str(row, "id").equals(couponId) ? row : coupon;
        }
        if (coupon == null || !userId.equals(str(coupon, "bind_user_id"))) {
            return -56;
        }
        if ("true".equals(str(coupon, "has_used"))) {
            return -57;
        }
        if (str(coupon, "end_time").compareTo(now()) < 0) {
            return -50;
        }
        if (!str(coupon, "shop_id").equals(order.shopId)) {
            return -55;
        }
        BigDecimal covered = BigDecimal.ZERO;
        for (JsonElement element : order.lines) {
            JsonObject line = element.getAsJsonObject();
            covered = covers(coupon, item(str(line, "item_id"))) ? covered.add(num(line, "money")) : covered;
        }
        if (covered.signum() == 0) {
            return -53;
        }
        if (covered.compareTo(num(coupon, "min_price")) < 0) {
            return -60;
        }
        order.coupon = coupon;
        order.credit = num(coupon, "credit");
        return 0;
    }

    private BigDecimal fee(ShopOrder order) {
        if (order.lines.size() == 0) {
            return BigDecimal.ZERO;
        }
        String templateId = str(item(order.lines.get(0).getAsJsonObject().get("item_id").getAsString()), "freight_template_id");
        for (JsonElement element : server.seed.getAsJsonArray("delivery_templates")) {
            JsonObject template = element.getAsJsonObject();
            if (str(template, "id").equals(templateId)) {
                return order.money.compareTo(num(template, "free_over")) >= 0 ? BigDecimal.ZERO
                        : num(template, "first_fee").add(num(template, "next_fee").multiply(new BigDecimal(order.pieces - 1)));
            }
        }
        return BigDecimal.ZERO;
    }

    /** Moves a line's pieces out of (direction -1) or back into (1) the stock of its SKU and good. */
    private void takeStock(JsonObject line, int direction) {
        JsonObject item = item(str(line, "item_id"));
        if (item == null) {
            return;
        }
        int count = direction * Integer.parseInt(str(line, "quantity"));
        JsonObject sku = sku(item, str(line, "sku_id"));
        if (sku != null) {
            sku.addProperty("stock", String.valueOf(integer(str(sku, "stock")) + count));
        }
        item.addProperty("stock", String.valueOf(integer(str(item, "stock")) + count));
        item.addProperty("sales", String.valueOf(integer(str(item, "sales")) - count));
    }

    /** The user's coupons by status: "0" unused and unexpired, "-1" used, "-2" unused and expired. */
    private List<JsonObject> coupons(String userId, String status) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coupon : server.table("cash_coupons")) {
            boolean used = "true".equals(str(coupon, "has_used"));
            boolean expired = str(coupon, "end_time").compareTo(now()) < 0;
            String state = used ? "-1" : expired ? "-2" : "0";
            if (userId.equals(str(coupon, "bind_user_id")) && state.equals(status)) {
                found.add(0, coupon);
            }
        }
        return found;
    }

    /** A coupon as CouponItem reads it: relate_object_id names the goods it covers (empty: all the shop's). */
    private static JsonObject couponRow(JsonObject coupon) {
        JsonObject row = copy(coupon);
        row.addProperty("relate_object_id", str(coupon, "range"));
        return row;
    }

    private static boolean covers(JsonObject coupon, JsonObject item) {
        String range = str(coupon, "range");
        return str(coupon, "shop_id").equals(str(item, "shop_id"))
                && (range.isEmpty() || Arrays.asList(range.split(",")).contains(str(item, "id")));
    }

    /** The good's (or SKU's) price, less the deal's item_promo_price when activityId names its running deal. */
    private String price(JsonObject item, JsonObject sku, String activityId) {
        BigDecimal price = num(sku != null ? sku : item, "price");
        JsonObject deal = activityId == null ? null : deal(item, activityId);
        return money(deal == null ? price : price.subtract(num(deal, "item_promo_price")).max(BigDecimal.ZERO));
    }

    /** The good's running deal (of that activity, when one is named), or null. */
    private JsonObject deal(JsonObject item, String activityId) {
        for (JsonObject deal : server.mall.runningDeals()) {
            if (str(deal, "goodsid").equals(str(item, "id")) && (activityId == null || str(deal, "activityid").equals(activityId))) {
                return deal;
            }
        }
        return null;
    }

    private JsonObject item(String id) {
        for (JsonObject item : server.table("items")) {
            if (str(item, "id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Whether the SKU sent (empty for none) is one of the good's, and is there when the good has SKUs. */
    private static boolean skuFits(JsonObject item, String skuId, JsonObject sku) {
        return sku != null || skuId.isEmpty() && !"1".equals(str(item, "has_sku"));
    }

    private static JsonObject sku(JsonObject item, String skuId) {
        if (!item.has("item_skus") || skuId == null || skuId.isEmpty()) {
            return null;
        }
        for (JsonElement sku : item.getAsJsonObject("item_skus").getAsJsonArray("item_sku")) {
            if (str(sku.getAsJsonObject(), "id").equals(skuId)) {
                return sku.getAsJsonObject();
            }
        }
        return null;
    }

    private static int stock(JsonObject item, JsonObject sku) {
        return integer(str(sku != null ? sku : item, "stock"));
    }

    private JsonObject shop(String id) {
        for (JsonElement shop : server.seed.getAsJsonArray("shops")) {
            if (str(shop.getAsJsonObject(), "id").equals(id)) {
                return shop.getAsJsonObject();
            }
        }
        throw failure("isv.shop-not-exist", "店铺不存在");
    }

    private JsonObject address(BackendServer.Call call, String id) {
        for (JsonObject row : mine("addresses", call)) {
            if (str(row, "id").equals(id)) {
                return row;
            }
        }
        throw failure("isv.address-not-exist", "地址不存在");
    }

    /** The session user's trade of that id; the app's "订单不存在" error when there is none. */
    private JsonObject trade(BackendServer.Call call, String id) {
        for (JsonObject trade : mine("trades", call)) {
            if (str(trade, "id").equals(id)) {
                return trade;
            }
        }
        throw new BackendServer.ApiError("15", "订单不存在", "isv.Id-error:Id", "订单不存在");
    }

    /** The session user's payment of that id (or out_trade_no); when unpaid is asked, it must not be paid yet. */
    private JsonObject payment(BackendServer.Call call, String id, boolean unpaid) {
        for (JsonObject payment : mine("payments", call)) {
            if (str(payment, "id").equals(id) || str(payment, "out_trade_no").equals(id)) {
                if (unpaid && !"UNPAY".equals(str(payment, "status"))) {
                    throw failure("isv.payment-paid", "该订单已支付");
                }
                return payment;
            }
        }
        throw failure("isv.payment-not-exist", "支付单不存在");
    }

    private static void require(JsonObject trade, String statuses) {
        if (!Arrays.asList(statuses.split(",")).contains(str(trade, "status"))) {
            throw failure("isv.trade-status-error", "订单状态不允许该操作");
        }
    }

    private static void setStatus(JsonObject trade, String status) {
        trade.addProperty("status", status);
        trade.addProperty("trade_status", status);
    }

    private List<JsonObject> mine(String table, BackendServer.Call call) {
        return server.mine(table, server.accounts.requireUser(call));
    }


    private JsonObject newRow(String userId) {
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(nextId++));
        row.addProperty("user_id", userId);
        row.addProperty("create_time", now());
        return row;
    }

    /** A seed path ("/images/..") as an address on this server. */
    private String url(String path) {
        return path.startsWith("/") ? server.url(path) : path;
    }

    /** True when the filter is absent or empty, or names the value. */
    private static boolean empty(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private static String[] split(String list) {
        return list == null ? new String[0] : list.split(",", -1);
    }

    private static JsonObject bool(boolean value) {
        return AccountMethods.wrap("bool_result_response", "bool_result", String.valueOf(value));
    }

    private static BigDecimal num(JsonObject row, String key) {
        return str(row, key).isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(row, key));
    }

    private static int integer(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

}
