/*
 * Turns each typed remote call into a main-thread Observable. A method takes the service from
 * api(), fills in the HttpHelp method-name constant, the fixed paging and filter values held here
 * and, for some calls, the inherited token, then passes the result through onMain. One instance is
 * shared through getInstance, so every caller reads the same inherited state. Most methods hand
 * back the service's Observable unchanged. getItemCategory reshapes the category list, and
 * getUpload builds and signs its own form and then subscribes the caller's HttpSubscriber itself.
 */
package com.renrolix.formaldehyde.model;

import android.util.Base64;

import com.renrolix.formaldehyde.model.bean.AddressResponse;
import com.renrolix.formaldehyde.model.bean.CashCouponsResponseBean;
import com.renrolix.formaldehyde.model.bean.CreateTradeRefundResponseBean;
import com.renrolix.formaldehyde.model.bean.DepositResponse;
import com.renrolix.formaldehyde.model.bean.GetAppContactInfoResponseBean;
import com.renrolix.formaldehyde.model.bean.GetDayViewResponse;
import com.renrolix.formaldehyde.model.bean.GetExpressTemplateTextResponse;
import com.renrolix.formaldehyde.model.bean.GetItemCashCouponResponse;
import com.renrolix.formaldehyde.model.bean.GetItemCatsResponseBean;
import com.renrolix.formaldehyde.model.bean.GetItemsResponseBean;
import com.renrolix.formaldehyde.model.bean.GetMonthViewResponse;
import com.renrolix.formaldehyde.model.bean.GetOrderAmountResponseBean;
import com.renrolix.formaldehyde.model.bean.GetOrderErrListResponseBean;
import com.renrolix.formaldehyde.model.bean.GetPayAccountRecordListResponseBean;
import com.renrolix.formaldehyde.model.bean.GetPaymentBillStatisticsResponseBean;
import com.renrolix.formaldehyde.model.bean.GetPaymentOrdersResponseBean;
import com.renrolix.formaldehyde.model.bean.GetRealtimeCountResponse;
import com.renrolix.formaldehyde.model.bean.GetShopHomePageResponseBean;
import com.renrolix.formaldehyde.model.bean.GetSubjectListResponseBean;
import com.renrolix.formaldehyde.model.bean.GoodFavoriteResponse;
import com.renrolix.formaldehyde.model.bean.ItemCategoryResponse;
import com.renrolix.formaldehyde.model.bean.OrderResponse;
import com.renrolix.formaldehyde.model.bean.ScenesResponseBean;
import com.renrolix.formaldehyde.model.response.MouseResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpHelp;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

/**
 * Remote calls whose answers the callers read as beans. Each one sends its HttpHelp method name
 * through ConsumSoService; MouseHttp adds the common parameters and the sign. Answers arrive on
 * the main thread.
 */
public class ObjectRequest extends HttpHelp<Object> {
    /**
     * Page length of every paged call in this class. Callers only pass the page number, so a
     * screen cannot ask for a different page length through these methods.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * itemstate of goods on sale
     */
    private static final int ITEM_STATE = 1;
    /**
     * checkUserExist type of a mobile number
     */
    private static final String TYPE_MOBILE = "1";
    /**
     * Delivery channel of the code that sendOtherCode asks for.
     */
    private static final String SEND_TYPE = "SMS";
    /**
     * sysid of the detector's firmware in the version service
     */
    private static final int DEVICE_SYS_ID = 2;
    /**
     * Sent as the biz code by getZhimaBizno. getZhimaURL takes a bizNo as an argument instead of
     * asking for one itself.
     */
    private static final String ZHIMA_BIZ_CODE = "FACE";
    /**
     * Where the certification page sends the user back: ZMCertificationActivity's intent-filter
     * in the manifest, which then asks for the result.
     */
    private static final String ZHIMA_RETURN_URL = "com.renrolix.formaldehyde://zmcertification";

    /**
     * Lazily created shared instance. Every caller of getInstance gets this one object, so state
     * inherited from HttpHelp, such as token, is the same for all of them.
     */
    private static ObjectRequest mInstance;

    /**
     * Synchronized so that two threads calling at the same moment before creation cannot build two
     * instances. After the first call, every call returns the same object.
     */
    public static synchronized ObjectRequest getInstance() {
        if (mInstance == null) {
            mInstance = new ObjectRequest();
        }
        return mInstance;
    }

    public Observable<GoodFavoriteResponse> addBrowseRecord(String itemId) {
        return onMain(api().addBrowseRecord(ADD_BROWSERECORD, itemId, token));
    }

    public Observable<PackResponse> addScene(String userId, String placeName, String placeAddress, String province, String city, String area, String town, double longitude, double latitude) {
        return onMain(api().addScene(URL_ADD_SCENE, userId, placeName, placeAddress, province, city, area, town, longitude, latitude));
    }

    public Observable<UserResponse> checkPhone(String phone) {
        // Fixed to TYPE_MOBILE. checkUserExist reaches the same endpoint with a type chosen by the
        // caller.
        return onMain(api().checkPhone(USER_EXIST, phone, TYPE_MOBILE));
    }

    public Observable<UserResponse> checkUserExist(int type, String content) {
        return onMain(api().checkUserExist(USER_EXIST, type, content));
    }

    public Observable<CreateTradeRefundResponseBean> createRefundMultiOrder(String tradeId, String reason) {
        return onMain(api().createRefundMultiOrder(ORDER_REFUND, tradeId, reason));
    }

    public Observable<PackResponse> deleteScene(int id, String userId) {
        return onMain(api().deleteScene(URL_DELETE_SCENE, id, userId));
    }

    public Observable<PackResponse> getACoupon(String cashCouponCatId, String userId) {
        return onMain(api().getACoupon(GET_A_COUPON, cashCouponCatId, userId));
    }

    /**
     * Sends GET_ADDRESSLIST, while StringRequest.getAddressList sends GET_ADDRESS_LIST through the
     * same service method name.
     */
    public Observable<AddressResponse> getAddressList() {
        return onMain(api().getAddressList(GET_ADDRESSLIST));
    }

    /**
     * Argument order follows each service method. PAGE_SIZE comes before pageNum here and in
     * getFavorites, but after it in getGoodsList, so swapping them would send the page number as
     * the page size.
     */
    public Observable<GoodFavoriteResponse> getBrowseRecords(int pageNum) {
        return onMain(api().getBrowseRecords(GET_BROWSERECORDS, PAGE_SIZE, pageNum, token));
    }

    public Observable<GetAppContactInfoResponseBean> getContactInfo() {
        return onMain(api().getContactInfo(URL_GET_CONTACT));
    }

    /**
     * status is "0" unused, "-1" used or "-2" expired, sent as the coupon's tradeid filter.
     */
    public Observable<CashCouponsResponseBean> getCouponsList(int pageNum, String userId, String status) {
        // Here the paging pair goes pageNum then PAGE_SIZE. status is passed through unchecked, so
        // a value other than the three listed is sent as it is.
        return onMain(api().getCashCoupons(GET_COUPONS_LIST, pageNum, PAGE_SIZE, userId, status));
    }

    public Observable<GetItemCashCouponResponse> getCouponsOfGoodDatail(String itemId, String state) {
        // The last two arguments are fixed to null and 0, so only itemId and state narrow the
        // coupon list.
        return onMain(api().getCouponsOfGoodDatail(GET_COUPONS_FOR_GOODS_LIST, itemId, state, null, 0));
    }

    public Observable<GetDayViewResponse> getDataAggregationDayViewData(String userId, String deviceNum, String placeName, String startTime, String endTime, String deviceId) {
        return onMain(api().getDataAggregationDayViewData(URL_GET_DAY_VIEW, userId, deviceNum, placeName, startTime, endTime, deviceId));
    }

    public Observable<GetMonthViewResponse> getDataAggregationMonthViewData(String userId, String deviceNum, String placeName, String deviceId, int yearNumber, boolean isThisYear) {
        return onMain(api().getDataAggregationMonthViewData(URL_GET_MONTH_VIEW, userId, deviceNum, placeName, deviceId, yearNumber, isThisYear));
    }

    public Observable<GetExpressTemplateTextResponse> getDeliveryTemplate(String id, String cityName) {
        return onMain(api().getDeliveryTemplate(URL_GET_DELIVERY_TEMPLATE, id, cityName));
    }

    public Observable<MouseResponse> getEquipmentVersion() {
        // Uses the same version method name as StringRequest.updateNewVersion. The two are told
        // apart only by the sysid, 2 here against 1 there, and only that call also sends a type.
        return onMain(api().getEquipmentVersion(VERSION_UPDATE_URL, DEVICE_SYS_ID));
    }

    public Observable<GoodFavoriteResponse> getFavorites(int pageNum) {
        return onMain(api().getFavorites(GET_FAVORITES, PAGE_SIZE, pageNum, token));
    }

    public Observable<GetItemsResponseBean> getGoodsList(int pageNum, String ids, String shopId) {
        // Every goods list in this class sends ITEM_STATE, so callers cannot ask for goods in
        // another state. ids and shopId are forwarded as given.
        return onMain(api().getGoodsList(GET_GOODS_LIST, pageNum, PAGE_SIZE, ITEM_STATE, ids, shopId));
    }

    public Observable<GetPaymentBillStatisticsResponseBean> getIncomingAndOutgoing(String userId, String startTime, String endTime) {
        return onMain(api().getIncomingAndOutgoing(YUN_PAY_PAYMENT_BILL_STATISTICS_GET, userId, startTime, endTime));
    }

    public Observable<PackResponse> getIsPlay(String userId) {
        return onMain(api().getIsPlay(URL_USER_SOUND_GET, userId));
    }

    /**
     * The top-level item categories, as the list of a category whose Id is the subject's.
     */
    public Observable<ItemCategoryResponse> getItemCategory(final int subjectId) {
        // The category list is asked for with a fixed 0 argument, and map reshapes the answer
        // before onMain. The result is one ItemCategoryResponse holding the subject id and an
        // empty name, with one child in item_list per returned category.
        return onMain(api().getItemcats(GET_ITEM_CATS, 0).map(bean -> {
            ItemCategoryResponse category = new ItemCategoryResponse(subjectId, "");
            category.item_list = new ArrayList<>();
            GetItemCatsResponseBean cats = bean.get_item_cats_response;
            // Any missing level of the answer leaves item_list empty rather than null, so callers
            // can loop over it without a null check.
            if (cats != null && cats.item_cats != null && cats.item_cats.item_cat != null) {
                for (GetItemCatsResponseBean.ItemCatsBean.ItemCatBean cat : cats.item_cats.item_cat) {
                    // Category ids arrive as strings: id "12" with name "Kitchen" becomes
                    // ItemCategoryResponse(12, "Kitchen"). A non-numeric id makes parseInt throw,
                    // map turns that into onError, and no partial list is emitted.
                    category.item_list.add(new ItemCategoryResponse(Integer.parseInt(cat.id), cat.name));
                }
            }
            return category;
        }));
    }

    /**
     * Same request as getItemCategory, but the raw bean is returned without reshaping.
     */
    public Observable<GetItemCatsResponseBean> getItemsCat() {
        return onMain(api().getItemcats(GET_ITEM_CATS, 0));
    }

    public Observable<GetRealtimeCountResponse> getLastRealTime(String userId, String placeName, String deviceNum, String startTime, String endTime) {
        return onMain(api().getLastRealTime(URL_GET_LAST_REALTIME, userId, placeName, deviceNum, startTime, endTime));
    }

    public Observable<DepositResponse> getLeaseMoneyList(String payAccountId) {
        return onMain(api().getLeaseMoneyList(DEPOSIT_STATISTICS_GET, payAccountId));
    }

    public Observable<DepositResponse> getLeaseRedeemList(int pageNum, String payAccountId) {
        return onMain(api().getLeaseRedeemList(USER_LEASE_MONEY_GET, pageNum, PAGE_SIZE, payAccountId));
    }

    /**
     * Overload that adds incomePayAccountId and status. It reaches a different overload of the
     * service method with the same HttpHelp method name.
     */
    public Observable<DepositResponse> getLeaseRedeemList(int pageNum, String payAccountId, String incomePayAccountId, String status) {
        return onMain(api().getLeaseRedeemList(USER_LEASE_MONEY_GET, pageNum, PAGE_SIZE, payAccountId, incomePayAccountId, status));
    }

    public Observable<GetShopHomePageResponseBean> getMallPage() {
        return onMain(api().getMallPage(GET_MALL_PAGE));
    }

    public Observable<GetOrderAmountResponseBean> getMoney(String items, String deliveryType, String integral, String address, String giftsJson, String cashCouponId, String provinceId, String cityId, String areaId, String townId) {
        return onMain(api().getMoney(URL_GET_MONEY, items, deliveryType, integral, address, giftsJson, cashCouponId, provinceId, cityId, areaId, townId, token));
    }

    public Observable<GetItemsResponseBean> getPromptGoodsList(int pageNum, String sorts, String itemCatIds) {
        // The fixed "true" string and the null slots go out on every call. Only page, sort order
        // and category ids vary, and the token is read from the shared instance at call time.
        return onMain(api().getPromptGoodsList(GET_PROMPT_GOODS_LIST, pageNum, PAGE_SIZE, ITEM_STATE, itemCatIds, null, sorts, "true", null, token));
    }

    public Observable<GetItemsResponseBean> getRecommend(int pageNum) {
        // Recommended goods reuse GET_GOODS_LIST. What sets this call apart is the fixed true,
        // null and 1 sent after ITEM_STATE.
        return onMain(api().getRecommend(GET_GOODS_LIST, pageNum, PAGE_SIZE, ITEM_STATE, true, null, 1));
    }

    public Observable<ScenesResponseBean> getScenes(String userId, boolean includeSys) {
        return onMain(api().getScenes(URL_GET_SCENES, userId, includeSys));
    }

    public Observable<GetPaymentOrdersResponseBean> getTransactionDetail(String userId, int pageNum, String startTime, String endTime) {
        return onMain(api().getTransactionDetail(YUN_PAYMENT_ORDERS_LIST_GET, userId, PAGE_SIZE, pageNum, startTime, endTime));
    }

    /**
     * Uploads the file as Base64 under "file" and hands its URL (string_result) to the subscriber.
     */
    public void getUpload(File file, HttpSubscriber<String> subscriber) {
        ConsumSoService service = api();
        // The sign parameters are built first and the file entry is added afterwards, so the map
        // handed to signRequest already holds the Base64 payload.
        Map<String, String> options = generateSignParams(APP_KEY, FILE_UPLOAD, token);
        try {
            // NO_WRAP keeps the Base64 text on one line. The whole file is read into memory first
            // and then grows by a third as text, for example 3000 bytes become 4000 characters.
            options.put("file", Base64.encodeToString(readFile(file), Base64.NO_WRAP));
        } catch (IOException e) {
            // A read failure goes straight to the subscriber's onError, and no request is sent.
            subscriber.onError(e);
            return;
        }
        // Computed from the finished map, so any entry put in after this step would not be part of
        // what was signed.
        options.put("sign", signRequest(options, APP_SERCET));
        // Reuses the avatar-upload service method with this form. The answer is cut down to the
        // URL string, and the subscriber gets null when string_result_response is absent.
        onMain(service.userAvatarUpload(options).map(bean -> bean.string_result_response == null ? null : bean.string_result_response.string_result)).subscribe(subscriber);
    }

    /**
     * Package-private and static so that StringRequest.uploadAvatar reads files the same way.
     */
    static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies up to 8192 bytes at a time until read returns -1. For example, a 20000-byte
            // file takes reads of 8192, 8192 and 3616. try-with-resources closes the stream even
            // when read throws, and the IOException reaches the caller.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public Observable<UserResponse> getUserInfo(int userId) {
        // The format argument is fixed to "json".
        return onMain(api().getUserInfo(USER_INFO_URL, "json", userId));
    }

    public Observable<OrderResponse> getUserOrderList(int pageNum, String itemTitle, String tradeStatus, String commentStatus, String type) {
        return onMain(api().getOrderList(USER_ORDER_LIST, pageNum, PAGE_SIZE, itemTitle, tradeStatus, commentStatus, type));
    }

    public Observable<GetPayAccountRecordListResponseBean> getWelletDetailList(int pageNum, String payAccountId) {
        // PAGE_SIZE goes before pageNum, as in getBrowseRecords.
        return onMain(api().getWelletDetailList(YUN_PAY_PAYACCOUNT_BALANCE_LIST_GET, PAGE_SIZE, pageNum, payAccountId));
    }

    public Observable<PackResponse> getZhimaBizno() {
        return onMain(api().getBizno(URL_GET_ZHIMA_BIZNO, ZHIMA_BIZ_CODE));
    }

    public Observable<PackResponse> getZhimaURL(String bizNo) {
        return onMain(api().getZhimaUrl(URL_GET_ZHIMA_CERTIFICATION_URL, bizNo, ZHIMA_RETURN_URL));
    }

    public Observable<PackResponse> isVip(String userId) {
        return onMain(api().isVip(URL_IS_VIP, userId));
    }

    public Observable<OrderResponse> orderCloseById(String orderId, String closeReason) {
        return onMain(api().orderCloseById(USER_ORDER_CLOSE, orderId, closeReason));
    }

    public Observable<PackResponse> orderConfrimById(String tradeId) {
        return onMain(api().orderConfrimById(USER_ORDER_CONFRIM, tradeId));
    }

    public Observable<OrderResponse> orderDeleteById(String tradeId) {
        return onMain(api().orderDeleteById(USER_ORDER_DELETE, tradeId));
    }

    public Observable<PackResponse> orderEvaluate(String orderId, String rateResult, String content, String ratingJson, String imgs) {
        return onMain(api().orderEvaluate(USER_ORDER_EVALUATE, orderId, rateResult, content, ratingJson, imgs, token));
    }

    public Observable<PackResponse> paymentChange(String paymentId, String paymentMethod, String overMoney, String onlineMoney) {
        return onMain(api().paymentChange(URL_CHANGE_PAYMENT, paymentId, paymentMethod, overMoney, onlineMoney, token));
    }

    public Observable<UserResponse> redeemLeaseMoney(String depositId, String payAccountId) {
        return onMain(api().redeemLeaseMoney(REDEEM_MONEY, depositId, payAccountId));
    }

    /**
     * Sends a code by SMS to the phone, which is also the user flag the code is checked against.
     */
    public Observable<UserResponse> sendOtherCode(String phone, String actionName) {
        return onMain(api().sendOtherCode(SEND_OTHER_CODE, phone, SEND_TYPE, actionName, phone));
    }

    public Observable<GoodFavoriteResponse> setGoodLike(String itemIds) {
        return onMain(api().setGoodLike(ADD_FAVORITES, itemIds, token));
    }

    /**
     * Takes favorite ids, not the item ids that setGoodLike takes. Both are sent as one string
     * with the token.
     */
    public Observable<GoodFavoriteResponse> setGoodUnlike(String favoriteIds) {
        return onMain(api().setGoodUnlike(DELETE_FAVORITES, favoriteIds, token));
    }

    public Observable<PackResponse> setIsPlay(String userId, boolean isClose) {
        return onMain(api().setIsPlay(URL_USER_SOUND_EDIT, userId, isClose));
    }

    public Observable<GetSubjectListResponseBean> turnToGetGoodSubjects(int pageNum) {
        // Subject list with two fixed trailing arguments, 0 and null.
        return onMain(api().turnToGetGoodSubjects(URL_GET_GOOD_SUBJECT, pageNum, PAGE_SIZE, 0, null));
    }

    public Observable<GetItemsResponseBean> turnToGetSearchItemsResult(int pageNum, String itemTitle, String sorts, String itemCatIds, String companyId) {
        // Search, subject and subject-with-category lists all send GET_GOODS_LIST, ITEM_STATE and
        // a trailing true. They differ only in which service method, and so which parameters,
        // carry the filters.
        return onMain(api().turnToGetSearchItemsResult(GET_GOODS_LIST, pageNum, PAGE_SIZE, ITEM_STATE, itemTitle, sorts, itemCatIds, companyId, true));
    }

    public Observable<GetItemsResponseBean> turnToGetSubjectList(int pageNum, int subjectId, String sorts, String companyId) {
        return onMain(api().turnToGetSubjectList(GET_GOODS_LIST, pageNum, PAGE_SIZE, ITEM_STATE, subjectId, sorts, companyId, true));
    }

    public Observable<GetItemsResponseBean> turnToGetSubjectListWithCategoryId(int pageNum, int subjectId, String sorts, String companyId, String itemCatIds) {
        return onMain(api().turnToGetSubjectListWithCategoryId(GET_GOODS_LIST, pageNum, PAGE_SIZE, ITEM_STATE, subjectId, sorts, companyId, itemCatIds, true));
    }

    public Observable<GetOrderErrListResponseBean> turnToGetTradeErrorInfo(String subErrMsg) {
        return onMain(api().turnToGetTradeErrorInfo(URL_ORDER_ERROR_LIST_GET, subErrMsg));
    }

    public Observable<PackResponse> updateScene(int id, String userId, String placeName, String placeAddress, String province, String city, String area, String town, double longitude, double latitude) {
        return onMain(api().updateScene(URL_UPDATE_SCENE, id, userId, placeName, placeAddress, province, city, area, town, longitude, latitude));
    }

    public Observable<UserResponse> verifyVerificationCode(String phone, String code) {
        // The service takes code before phone, the reverse of this method's parameter order.
        return onMain(api().verifyVerificationCode(VERIFICATIONCODE_INQUIRY, code, phone));
    }
}
