// Stand-in for the app's backend: the mall and article methods (catalogue, subjects, search, goods detail,
// favourites, browsing history, a good's coupons, reservations, cart count, articles and banners).
package server;

import static server.BackendServer.copy;
import static server.BackendServer.failure;
import static server.BackendServer.list;
import static server.BackendServer.page;
import static server.BackendServer.single;
import static server.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The catalogue comes from seed.json (shops, item_cats, items, subjects, mall_home, cash_coupon_categories,
 * evaluations, delivery_templates, articles, image_texts). The goods are the shared table "items", rows as
 * the app's GoodInfo reads them (id, shop_id, price, stock, has_sku, iitem_specs, item_skus), so other
 * groups see the same goods. Per user: "favorites", "item_browses", "item_books" and the claimed coupons
 * "cash_coupons" (rows as CashCouponBean reads them); the cart count sums the quantity of the user's
 * "cart_items" rows. A time-limited deal of mall_home runs from its hours before to its hours after the
 * server's start and takes item_promo_price off the good's price. Seed picture paths are answered as
 * addresses on this server.
 */
public class MallMethods {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final BackendServer server;
    private final long started = System.currentTimeMillis();
    private int nextId = 1;

    MallMethods(BackendServer server) {
        this.server = server;
        for (JsonElement item : server.seed.getAsJsonArray("items")) {
            server.table("items").add(copy(item).getAsJsonObject());
        }
        register("yuchen.formaldehydedetector.shop.home.get", this::homePage);
        register("renrolix.xana.shop.home.get", this::xanaHome);
        register("chenggou.items.get", call -> items(call, false));
        register("buyer.exchange.limit.choose.list.get", call -> items(call, true));
        register("chenggou.itemcats.get", this::itemCats);
        register("yun.goods.subject.list.get", this::subjectList);
        register("chenggou.item.get", this::item);
        register("chenggou.shop.get", call -> AccountMethods.wrap("get_shop_response", "shop", seedRow("shops", call.param("shopid"))));
        register("yun.item.views.increase", this::increaseViews);
        register("yun.item.browse.record.add", this::addBrowse);
        register("yun.item.browse.record.list", this::browses);
        register("yun.trade.evaluates.get", this::evaluations);
        register("yun.item.cashcoupon.list.get", this::itemCoupons);
        register("chenggou.cashcoupon.user.receive", this::receiveCoupon);
        register("renrolix.buyer.delivery.template.text.get", this::deliveryText);
        register("yun.item.favorites.add", this::addFavorites);
        register("yun.item.favorites.delete", this::deleteFavorites);
        register("yun.item.favorites.get", this::favorites);
        register("chenggou.item.book.list.get", this::books);
        register("chenggou.item.book.add", this::addBook);
        register("chenggou.shoppingcart.items.count", this::cartCount);
        register("chenggou.archives.get", this::articles);
        register("chenggou.site.element.getimagetexts", this::imageTexts);
    }

    /** Registers a method whose answer has its seed paths ("/images/..") made into addresses. */
    private void register(String method, BackendServer.Handler handler) {
        server.register(method, call -> (JsonObject) absolute(handler.handle(call)));
    }

    private JsonElement absolute(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsString().startsWith("/images/")) {
            return new JsonPrimitive(server.url(element.getAsString()));
        }
        return element;
    }

    /** Banners, ads, the running deals (at most the app shows three) and the subjects with their goods. */
    private JsonObject homePage(BackendServer.Call call) {
        JsonObject home = server.seed.getAsJsonObject("mall_home");
        JsonObject page = new JsonObject();
        page.add("banners", list("banner", copy(home.getAsJsonArray("banners"))));
        page.add("ads", list("ad", copy(home.getAsJsonArray("ads"))));
        JsonArray limits = new JsonArray();
        for (JsonObject deal : runningDeals()) {
            JsonObject item = itemRow(str(deal, "goodsid"));
            JsonObject limit = new JsonObject();
            limit.add("id", deal.get("id"));
            limit.add("activityid", deal.get("activityid"));
            limit.add("goodsid", deal.get("goodsid"));
            limit.add("itemtitle", item.get("item_title"));
            limit.add("picture", item.get("picture"));
            limit.add("type", item.get("type"));
            limit.add("market_price", item.get("market_price"));
            limit.add("original_price", item.get("price"));
            limit.addProperty("price", money(num(str(item, "price")) - num(str(deal, "item_promo_price"))));
            limit.addProperty("start_time", time(dealTime(deal, "started_hours_ago", -1)));
            limit.addProperty("end_time", time(dealTime(deal, "ends_in_hours", 1)));
            limits.add(limit);
        }
        page.add("limits", list("limit", limits));
        JsonArray subjects = new JsonArray();
        for (JsonElement subject : server.seed.getAsJsonArray("subjects")) {
            subjects.add(subject(subject.getAsJsonObject()));
        }
        page.add("subjects", list("subject", subjects));
        page.addProperty("server_now_time", System.currentTimeMillis() / 1000);
        JsonObject root = new JsonObject();
        root.add("get_shop_home_page_response", page);
        return root;
    }

    /** The older mall home: goods banners, the recommended goods as navigation, all goods on sale by page. */
    private JsonObject xanaHome(BackendServer.Call call) {
        JsonArray banners = new JsonArray();
        for (JsonElement element : server.seed.getAsJsonObject("mall_home").getAsJsonArray("banners")) {
            JsonObject banner = element.getAsJsonObject();
            if (banner.get("banner_type").getAsInt() == 2) {
                JsonObject row = new JsonObject();
                row.add("id", banner.get("id"));
                row.add("goodsid", banner.get("item_id"));
                row.add("title", banner.get("title"));
                row.add("img", banner.get("image"));
                row.addProperty("typeid", 4);
                banners.add(row);
            }
        }
        JsonArray navbars = new JsonArray();
        JsonArray goods = new JsonArray();
        List<JsonObject> onSale = new ArrayList<>();
        for (JsonObject item : server.table("items")) {
            if ("1".equals(str(item, "item_state"))) {
                onSale.add(item);
                if ("1".equals(str(item, "is_recommend"))) {
                    navbars.add(xanaGood(item));
                }
            }
        }
        for (JsonObject item : page(onSale, call)) {
            goods.add(xanaGood(item));
        }
        JsonObject home = new JsonObject();
        home.add("banner_list", list("banners", banners));
        home.add("navbar_list", list("navbars", navbars));
        home.add("goods_list", list("goods", goods));
        JsonObject root = new JsonObject();
        root.add("get_xanashop_home_response", home);
        return root;
    }

    private static JsonObject xanaGood(JsonObject item) {
        JsonObject good = new JsonObject();
        good.add("id", item.get("id"));
        good.add("goodsid", item.get("id"));
        good.add("title", item.get("item_title"));
        good.add("img", item.get("picture"));
        good.addProperty("price", Math.round(num(str(item, "price"))));
        good.addProperty("typeid", 0);
        return good;
    }

    /**
     * Goods on sale by item state, recommendation, subject, category ids, title words, ids and shop ("0" or
     * empty: any), sorted by sales, price or shelf time, a page at a time. The deal list keeps the goods of
     * running deals only.
     */
    private JsonObject items(BackendServer.Call call, boolean dealsOnly) {
        List<String> subjectGoods = null;
        if (!any(call.param("subjectid"))) {
            JsonObject subject = seedRow("subjects", call.param("subjectid"));
            subjectGoods = new ArrayList<>();
            for (JsonElement id : subject.getAsJsonArray("goods")) {
                subjectGoods.add(id.getAsString());
            }
        }
        String title = call.param("itemtitle") == null ? "" : call.param("itemtitle").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : server.table("items")) {
            String id = str(item, "id");
            if ((any(call.param("itemstate")) || call.param("itemstate").equals(str(item, "item_state")))
                    && (!"1".equals(call.param("recommend")) || "1".equals(str(item, "is_recommend")))
                    && (subjectGoods == null || subjectGoods.contains(id))
                    && in(call.param("itemcatids"), str(item, "cat_id")) && in(call.param("ids"), id)
                    && (any(call.param("shopid")) || call.param("shopid").equals(str(item, "shop_id")))
                    && str(item, "item_title").toLowerCase().contains(title)
                    && (!dealsOnly || deal(id) != null)) {
                found.add(item);
            }
        }
        String sorts = call.param("sorts") == null ? "" : call.param("sorts");
        String key = sorts.startsWith("sales") ? "sales" : sorts.startsWith("price") ? "price" : "on_shelf_time";
        if (!sorts.isEmpty()) {
            Comparator<JsonObject> order = key.equals("on_shelf_time") ? Comparator.comparing(item -> str(item, key))
                    : Comparator.comparingDouble(item -> num(str(item, key)));
            Collections.sort(found, sorts.endsWith("desc") ? order.reversed() : order);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject item : page(found, call)) {
            rows.add(good(item));
        }
        JsonObject response = new JsonObject();
        response.addProperty("total_item", found.size());
        response.add("items", list("item", rows));
        response.addProperty("server_now_time", time(System.currentTimeMillis()));
        JsonObject root = new JsonObject();
        root.add("get_items_response", response);
        return root;
    }

    private JsonObject itemCats(BackendServer.Call call) {
        String parent = call.param("parentid") == null ? "0" : call.param("parentid");
        JsonArray cats = new JsonArray();
        for (JsonElement element : server.seed.getAsJsonArray("item_cats")) {
            JsonObject cat = copy(element).getAsJsonObject();
            if (parent.equals(str(cat, "parent_id"))) {
                int count = 0;
                for (JsonObject item : server.table("items")) {
                    count += str(cat, "id").equals(str(item, "cat_id")) ? 1 : 0;
                }
                cat.addProperty("item_count", String.valueOf(count));
                cats.add(cat);
            }
        }
        JsonObject response = new JsonObject();
        response.add("item_cats", list("item_cat", cats));
        JsonObject root = new JsonObject();
        root.add("get_item_cats_response", response);
        return root;
    }

    private JsonObject subjectList(BackendServer.Call call) {
        List<JsonObject> subjects = new ArrayList<>();
        for (JsonElement subject : server.seed.getAsJsonArray("subjects")) {
            subjects.add(subject.getAsJsonObject());
        }
        JsonArray rows = new JsonArray();
        for (JsonObject subject : page(subjects, call)) {
            rows.add(subject(subject));
        }
        JsonObject response = new JsonObject();
        response.addProperty("total_item", subjects.size());
        response.add("subjects", list("subject", rows));
        JsonObject root = new JsonObject();
        root.add("get_subject_list_response", response);
        return root;
    }

    /** A subject as SubjectBean reads it, its goods under applysubjects. */
    private JsonObject subject(JsonObject seed) {
        JsonObject subject = new JsonObject();
        for (String key : new String[]{"id", "title", "other_title", "img_url"}) {
            subject.add(key, seed.get(key));
        }
        JsonArray goods = new JsonArray();
        int onSale = 0;
        for (JsonElement id : seed.getAsJsonArray("goods")) {
            JsonObject item = itemRow(id.getAsString());
            onSale += "1".equals(str(item, "item_state")) ? 1 : 0;
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"id", "type", "item_title", "picture", "price", "market_price", "price_range"}) {
                if (item.has(key)) {
                    detail.add(key, item.get(key));
                }
            }
            JsonObject apply = new JsonObject();
            apply.add("goods_id", item.get("id"));
            apply.add("subject_id", seed.get("id"));
            apply.add("goods_name", item.get("item_title"));
            apply.add("goods_img", item.get("picture"));
            apply.add("goods_detail", detail);
            goods.add(apply);
        }
        subject.addProperty("goods_count", goods.size());
        subject.addProperty("on_sale_count", onSale);
        subject.add("applysubjects", list("applysubject", goods));
        return subject;
    }

    /** One good with its running deal; user_association.collected_time when the session user likes it. */
    private JsonObject item(BackendServer.Call call) {
        JsonObject response = new JsonObject();
        response.add("item", good(itemRow(call.param("id"))));
        response.addProperty("server_now_time", time(System.currentTimeMillis()));
        JsonObject favorite = favorite(optionalUser(call), call.param("id"));
        if (favorite != null) {
            JsonObject association = new JsonObject();
            association.add("collected_time", favorite.get("createtime"));
            response.add("user_association", association);
        }
        JsonObject root = new JsonObject();
        root.add("get_item_response", response);
        return root;
    }

    private JsonObject increaseViews(BackendServer.Call call) {
        JsonObject item = itemRow(call.param("itemid"));
        item.addProperty("views", String.valueOf(Integer.parseInt(str(item, "views")) + 1));
        return AccountMethods.wrap("number_result_response", "number_result", str(item, "views"));
    }

    /** Browsing a good again moves it to the top of the user's history. */
    private JsonObject addBrowse(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        itemRow(call.param("itemid"));
        List<JsonObject> browses = server.table("item_browses");
        browses.removeIf(row -> userId.equals(str(row, "user_id")) && call.param("itemid").equals(str(row, "item_id")));
        JsonObject browse = row(userId, call.param("itemid"));
        browse.addProperty("browse_time", time(System.currentTimeMillis()));
        browses.add(browse);
        return AccountMethods.wrap("number_result_response", "number_result", str(browse, "id"));
    }

    private JsonObject browses(BackendServer.Call call) {
        JsonArray rows = new JsonArray();
        List<JsonObject> mine = server.mine("item_browses", server.accounts.requireUser(call));
        for (JsonObject browse : page(mine, call)) {
            JsonObject row = new JsonObject();
            row.add("id", browse.get("id"));
            row.add("goods_detail", good(itemRow(str(browse, "item_id"))));
            rows.add(row);
        }
        JsonObject response = new JsonObject();
        response.addProperty("total_item", String.valueOf(mine.size()));
        response.add("item_browses", list("item_browse", rows));
        JsonObject root = new JsonObject();
        root.add("get_item_browse_record_response", response);
        return root;
    }

    /** A good's evaluations, newest first; hasimages "true" keeps those with pictures. */
    private JsonObject evaluations(BackendServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.seed.getAsJsonArray("evaluations")) {
            JsonObject evaluation = element.getAsJsonObject();
            if (str(evaluation, "item_id").equals(call.param("itemid"))
                    && (!"true".equals(call.param("hasimages")) || !str(evaluation, "evaluate_imgs").isEmpty())) {
                found.add(evaluation);
            }
        }
        found.sort(Comparator.comparing((JsonObject evaluation) -> str(evaluation, "evaluate_time")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject evaluation : page(found, call)) {
            rows.add(copy(evaluation));
        }
        JsonObject response = new JsonObject();
        response.addProperty("total_item", String.valueOf(found.size()));
        response.add("evaluates", list("evaluate", rows));
        JsonObject root = new JsonObject();
        root.add("get_evaluates_record_response", response);
        return root;
    }

    /**
     * The coupon categories of the good's shop that cover the good (no item_ids: all its goods), each with
     * has_received for the session user. No list when there are none.
     */
    private JsonObject itemCoupons(BackendServer.Call call) {
        JsonObject item = itemRow(call.param("itemid"));
        String userId = optionalUser(call);
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.seed.getAsJsonArray("cash_coupon_categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonArray itemIds = category.getAsJsonArray("item_ids");
            if (str(category, "shop_id").equals(str(item, "shop_id"))
                    && (itemIds.size() == 0 || itemIds.contains(item.get("id")))) {
                JsonObject row = coupon(category);
                row.addProperty("status", "1");
                row.addProperty("has_received", String.valueOf(userId != null
                        && claimed(category, userId) >= Integer.parseInt(str(category, "per_user_max_quantity"))));
                rows.add(row);
            }
        }
        JsonObject response = new JsonObject();
        if (rows.size() > 0) {
            response.add("cash_coupon_cateogries_with_receive_status",
                    list("cash_coupon_cateogry_with_receive_status", rows));
        }
        JsonObject root = new JsonObject();
        root.add("get_item_cash_coupon_response", response);
        return root;
    }

    /** Claims one coupon of the category for the session user, within its per-user and total quantity. */
    private JsonObject receiveCoupon(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        JsonObject category = seedRow("cash_coupon_categories", call.param("cashcouponcatid"));
        if (claimed(category, userId) >= Integer.parseInt(str(category, "per_user_max_quantity"))) {
            throw failure("isv.cash coupon has been received", "您已经领取过了");
        }
        if (claimed(category, null) >= Integer.parseInt(str(category, "quantity"))) {
            throw failure("isv.cash coupon has been finished", "优惠券已领完");
        }
        JsonObject coupon = coupon(category);
        coupon.addProperty("id", String.valueOf(nextId++));
        coupon.addProperty("status", "0");
        coupon.add("relate_object_id", category.get("id"));
        coupon.addProperty("range", String.join(",", strings(category.getAsJsonArray("item_ids"))));
        coupon.addProperty("code", "C" + coupon.get("id").getAsString() + str(category, "id"));
        coupon.addProperty("has_bind", "true");
        coupon.addProperty("bind_time", time(System.currentTimeMillis()));
        coupon.addProperty("bind_user_id", userId);
        coupon.addProperty("has_used", "false");
        server.table("cash_coupons").add(coupon);
        return AccountMethods.wrap("number_result_response", "number_result", str(coupon, "id"));
    }

    private JsonObject coupon(JsonObject category) {
        JsonObject coupon = new JsonObject();
        for (String key : new String[]{"id", "shop_id", "name", "coupon_type", "credit", "min_price", "quantity",
                "per_user_max_quantity"}) {
            coupon.add(key, category.get(key));
        }
        coupon.add("shop_name", seedRow("shops", str(category, "shop_id")).get("title"));
        coupon.addProperty("begin_time", time(started));
        coupon.addProperty("end_time", time(started + category.get("valid_days").getAsLong() * 24 * 3600 * 1000));
        return coupon;
    }

    /** Coupons of the category claimed by the user (by anyone when null). */
    private int claimed(JsonObject category, String userId) {
        int count = 0;
        for (JsonObject coupon : server.table("cash_coupons")) {
            if (str(category, "id").equals(str(coupon, "relate_object_id"))
                    && (userId == null || userId.equals(str(coupon, "bind_user_id")))) {
                count++;
            }
        }
        return count;
    }

    /** The lines of a freight template, for the city when one is named. */
    private JsonObject deliveryText(BackendServer.Call call) {
        JsonObject template = seedRow("delivery_templates", call.param("id"));
        String city = call.param("cityname");
        JsonArray texts = new JsonArray();
        texts.add((city == null || city.isEmpty() ? "" : "配送至" + city + "：") + str(template, "name") + " 首件¥"
                + str(template, "first_fee") + "，续件¥" + str(template, "next_fee") + "/件");
        texts.add("满¥" + str(template, "free_over") + "包邮");
        JsonObject response = new JsonObject();
        response.add("express_text_list", list("expresstexts", texts));
        JsonObject root = new JsonObject();
        root.add("get_express_template_text_response", response);
        return root;
    }

    /** Likes the goods of itemids; a good already liked keeps its favourite. */
    private JsonObject addFavorites(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        JsonArray results = new JsonArray();
        for (String itemId : call.param("itemids").split(",")) {
            JsonObject favorite = favorite(userId, itemId);
            if (favorite == null) {
                JsonObject item = itemRow(itemId);
                favorite = row(userId, itemId);
                favorite.add("collected_title", item.get("item_title"));
                favorite.add("collected_thumb", item.get("picture"));
                favorite.add("collected_price", item.get("price"));
                favorite.add("collected_market_price", item.get("market_price"));
                favorite.add("shop_id", item.get("shop_id"));
                favorite.addProperty("createtime", time(System.currentTimeMillis()));
                server.table("favorites").add(favorite);
            }
            results.add(result(str(favorite, "id"), "1"));
        }
        return AccountMethods.wrap("add_favorites_item_response", "results", list("result", results));
    }

    /** The app sends the liked goods' ids as favoriteids (the detail page and the favourites list both do). */
    private JsonObject deleteFavorites(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        JsonArray results = new JsonArray();
        for (String itemId : call.param("favoriteids").split(",")) {
            JsonObject favorite = favorite(userId, itemId);
            server.table("favorites").remove(favorite);
            results.add(result(itemId, favorite == null ? "0" : "1"));
        }
        return AccountMethods.wrap("delete_favorites_item_response", "results", list("result", results));
    }

    private JsonObject favorites(BackendServer.Call call) {
        List<JsonObject> mine = server.mine("favorites", server.accounts.requireUser(call));
        JsonArray rows = new JsonArray();
        for (JsonObject favorite : page(mine, call)) {
            JsonObject row = copy(favorite);
            JsonObject item = good(itemRow(str(favorite, "item_id")));
            row.add("now_price", item.get("price"));
            row.add("goods_detail", item);
            rows.add(row);
        }
        JsonObject response = new JsonObject();
        response.addProperty("total_item", String.valueOf(mine.size()));
        response.add("commodity_favorites", list("commodity_favorite", rows));
        JsonObject root = new JsonObject();
        root.add("get_favorites_item_response", response);
        return root;
    }

    /** The session user's reservations of the good (none without a session). */
    private JsonObject books(BackendServer.Call call) {
        JsonArray rows = new JsonArray();
        String userId = optionalUser(call);
        for (JsonObject book : userId == null ? new ArrayList<JsonObject>() : server.mine("item_books", userId)) {
            if (str(book, "item_id").equals(call.param("itemid"))) {
                rows.add(copy(book));
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("total_item", String.valueOf(rows.size()));
        response.add("item_books", list("item_book", rows));
        JsonObject root = new JsonObject();
        root.add("get_item_book_list_response", response);
        return root;
    }

    /** Reserves the good for the session user, once; answers the reservation's id. */
    private JsonObject addBook(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        JsonObject item = itemRow(call.param("itemid"));
        if (call.param("mobile") == null || call.param("mobile").isEmpty()) {
            throw failure("isv.missing-parameter:mobile", "请先绑定手机号");
        }
        for (JsonObject book : server.mine("item_books", userId)) {
            if (str(book, "item_id").equals(call.param("itemid"))) {
                return AccountMethods.wrap("number_result_response", "number_result", str(book, "id"));
            }
        }
        JsonObject book = row(userId, call.param("itemid"));
        book.add("item_title", item.get("item_title"));
        book.add("shop_id", item.get("shop_id"));
        book.addProperty("sku_id", call.param("skuid"));
        book.addProperty("quantity", call.param("quantity"));
        book.addProperty("mobile", call.param("mobile"));
        book.addProperty("user_name", call.param("bookername"));
        book.addProperty("status", "0");
        book.addProperty("create_time", time(System.currentTimeMillis()));
        server.table("item_books").add(book);
        return AccountMethods.wrap("number_result_response", "number_result", str(book, "id"));
    }

    /** Rows and pieces in the session user's cart, of one shop unless shopid is "0". */
    private JsonObject cartCount(BackendServer.Call call) {
        int rows = 0;
        int quantity = 0;
        for (JsonObject cart : server.mine("cart_items", server.accounts.requireUser(call))) {
            if (any(call.param("shopid")) || call.param("shopid").equals(str(cart, "shop_id"))) {
                rows++;
                quantity += Integer.parseInt(str(cart, "quantity"));
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("total_item", String.valueOf(rows));
        count.addProperty("total_buy_quantity", quantity);
        JsonObject root = new JsonObject();
        root.add("get_cart_count_response", count);
        return root;
    }

    private JsonObject articles(BackendServer.Call call) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement article : server.seed.getAsJsonArray("articles")) {
            all.add(article.getAsJsonObject());
        }
        all.sort(Comparator.comparing((JsonObject article) -> str(article, "post_datetime")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject article : page(all, call)) {
            rows.add(copy(article));
        }
        JsonObject response = new JsonObject();
        response.addProperty("total_item", all.size());
        response.add("articles", list("article", rows));
        JsonObject root = new JsonObject();
        root.add("get_articles_response", response);
        return root;
    }

    /** The first num shown image texts of the module, in sort order. */
    private JsonObject imageTexts(BackendServer.Call call) {
        JsonArray rows = new JsonArray();
        int num = call.param("num") == null ? Integer.MAX_VALUE : Integer.parseInt(call.param("num"));
        for (JsonElement element : server.seed.getAsJsonArray("image_texts")) {
            JsonObject text = element.getAsJsonObject();
            if (rows.size() < num && str(text, "module_flag").equals(call.param("moduleid")) && "1".equals(str(text, "display"))) {
                rows.add(copy(text));
            }
        }
        JsonObject response = new JsonObject();
        response.add("image_texts", list("image_text", rows));
        JsonObject root = new JsonObject();
        root.add("get_image_texts_response", response);
        return root;
    }

    /** A copy of the good with its running deal under promotions_in_item. */
    private JsonObject good(JsonObject item) {
        JsonObject good = copy(item);
        JsonObject deal = deal(str(item, "id"));
        if (deal != null) {
            JsonObject promotion = new JsonObject();
            promotion.add("activity_id", deal.get("activityid"));
            promotion.add("item_id", item.get("id"));
            promotion.add("original_price", item.get("price"));
            promotion.add("item_promo_price", deal.get("item_promo_price"));
            promotion.addProperty("start_time", time(dealTime(deal, "started_hours_ago", -1)));
            promotion.addProperty("end_time", time(dealTime(deal, "ends_in_hours", 1)));
            good.add("promotions_in_item", list("promotion_in_item", single(promotion)));
        }
        return good;
    }

    /** The seed's time-limited deals running now, dated from this server's start. */
    List<JsonObject> runningDeals() {
        List<JsonObject> deals = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement element : server.seed.getAsJsonObject("mall_home").getAsJsonArray("limits")) {
            JsonObject deal = element.getAsJsonObject();
            if (dealTime(deal, "started_hours_ago", -1) <= now && now < dealTime(deal, "ends_in_hours", 1)) {
                deals.add(deal);
            }
        }
        return deals;
    }

    private JsonObject deal(String itemId) {
        for (JsonObject deal : runningDeals()) {
            if (str(deal, "goodsid").equals(itemId)) {
                return deal;
            }
        }
        return null;
    }

    long dealTime(JsonObject deal, String hours, int sign) {
        return started + sign * deal.get(hours).getAsLong() * 3600 * 1000;
    }

    /** The good of the shared table; error when there is none. */
    private JsonObject itemRow(String id) {
        for (JsonObject item : server.table("items")) {
            if (str(item, "id").equals(id)) {
                return item;
            }
        }
        throw failure("isv.item-not-exist:" + id, "商品不存在");
    }

    private JsonObject seedRow(String key, String id) {
        for (JsonElement row : server.seed.getAsJsonArray(key)) {
            if (str(row.getAsJsonObject(), "id").equals(id)) {
                return copy(row).getAsJsonObject();
            }
        }
        throw failure("isv.invalid-parameter:" + key, "数据不存在");
    }

    private JsonObject favorite(String userId, String itemId) {
        for (JsonObject favorite : userId == null ? new ArrayList<JsonObject>() : server.mine("favorites", userId)) {
            if (str(favorite, "item_id").equals(itemId)) {
                return favorite;
            }
        }
        return null;
    }

    private JsonObject row(String userId, String itemId) {
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(nextId++));
        row.addProperty("user_id", userId);
        row.addProperty("item_id", itemId);
        return row;
    }

    private String optionalUser(BackendServer.Call call) {
        try {
            return server.accounts.requireUser(call);
        } catch (BackendServer.ApiError e) {
            return null;
        }
    }

    /** True when a filter value says "any" (absent, empty or "0"). */
    private static boolean any(String value) {
        return value == null || value.isEmpty() || "0".equals(value);
    }

    /** True when the comma list is empty or holds the value. */
    private static boolean in(String list, String value) {
        return list == null || list.isEmpty() || Arrays.asList(list.split(",")).contains(value);
    }

    private static JsonObject result(String id, String state) {
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.addProperty("state", state);
        return result;
    }

    private static List<String> strings(JsonArray array) {
        List<String> values = new ArrayList<>();
        for (JsonElement element : array) {
            values.add(element.getAsString());
        }
        return values;
    }

    private static double num(String value) {
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String time(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }

}
