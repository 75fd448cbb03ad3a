/*
 * Wraps the account, device, mall and wallet calls so that each returns a main-thread Observable.
 * A method takes the service from api(), puts in the HttpHelp method-name constant, the fixed
 * values held here and, where needed, the inherited token, then passes the result through onMain.
 * One shared instance comes from getInstance. getMallData builds its own OkHttp request and reads
 * the answer with Gson. uploadAvatar signs its own form and reports through EventBus instead of
 * returning an Observable. Several overloads, such as saveDataUpload, fill in defaults and
 * delegate to a fuller form.
 */
package com.renrolix.formaldehyde.model;

import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.renrolix.formaldehyde.model.bean.AddressResponse;
import com.renrolix.formaldehyde.model.bean.AliPayResponse;
import com.renrolix.formaldehyde.model.bean.CashCouponsResponseBean;
import com.renrolix.formaldehyde.model.bean.CityResponse;
import com.renrolix.formaldehyde.model.bean.FormaldehtdeUploadDataBean;
import com.renrolix.formaldehyde.model.bean.GetCustomerServicesResponse;
import com.renrolix.formaldehyde.model.bean.GetExpressFeePriceResponseBean;
import com.renrolix.formaldehyde.model.bean.GetItemBookListResponseBean;
import com.renrolix.formaldehyde.model.bean.GetItemEvaluateResponseBean;
import com.renrolix.formaldehyde.model.bean.GetPaymentOrderDetailResponseBean;
import com.renrolix.formaldehyde.model.bean.GetTradeCountResponseBean;
import com.renrolix.formaldehyde.model.bean.GoodDetailResponse;
import com.renrolix.formaldehyde.model.bean.MallResponse;
import com.renrolix.formaldehyde.model.bean.NumberResultResponseBean;
import com.renrolix.formaldehyde.model.bean.OrderResponse;
import com.renrolix.formaldehyde.model.bean.ResponseBean;
import com.renrolix.formaldehyde.model.bean.RongyunResponse;
import com.renrolix.formaldehyde.model.bean.ShopResponse;
import com.renrolix.formaldehyde.model.bean.ShoppingCartResponse;
import com.renrolix.formaldehyde.model.bean.TradeResponse;
import com.renrolix.formaldehyde.model.bean.UserAuthResponseBean;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.model.bean.WXPayResponse;
import com.renrolix.formaldehyde.model.bean.WalletInfoResponse;
import com.renrolix.formaldehyde.model.response.DeviceResponse;
import com.renrolix.formaldehyde.model.response.MouseResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.response.TrendResponse;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpHelp;
import com.renrolix.formaldehyde.model.util.MouseHttp;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The remote calls of the account, device, mall and wallet screens (BaseActivity's mRequest).
 * Each one sends its HttpHelp method name through ConsumSoService; MouseHttp adds the common
 * parameters and the sign. Answers arrive on the main thread.
 */
public class StringRequest extends HttpHelp<String> {
    /**
     * Page length of the paged calls that don't take one from the caller. getUserBankCardList and
     * getWithDrawList send it as the string "10".
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Delivery channel of the code that getPhoneVerificationCode asks for.
     */
    private static final String SEND_TYPE = "SMS";
    /**
     * Login type sent by userLogin and phoneLogin, each along with Build.MODEL.
     */
    private static final String LOGIN_TYPE = "app";
    /**
     * Client type sent with recharge, single-pay and combined-pay requests.
     */
    private static final String CLIENT_TYPE = "android";
    /**
     * type and sysid of this app in the version service
     */
    private static final int APP_TYPE = 1;
    private static final int APP_SYS_ID = 1;
    /**
     * Type sent by bindDeviceID and getDeviceUUID.
     */
    private static final String BIND_TYPE = "1";
    /**
     * shopid "0": feedback about the app rather than about one shop
     */
    private static final String APP_SHOP_ID = "0";
    /**
     * getBannerList asks for BANNER_NUM banners, five, of module 1.
     */
    private static final int BANNER_MODULE_ID = 1;
    private static final int BANNER_NUM = 5;
    /**
     * Trade type sent by both WeChat calls. getWXorderId sends it in two slots.
     */
    private static final String WEIXIN_TRADE_TYPE = "APP";
    /**
     * Subject of every recharge order createRechargeOrder sends.
     */
    private static final String RECHARGE_SUBJECT = "钱包充值";

    /**
     * Lazily created shared instance. Every caller of getInstance gets this one object and the
     * HttpHelp state it inherits, such as token.
     */
    private static StringRequest mInstance;

    /**
     * Synchronized so that concurrent first calls cannot build two instances. After that, every
     * call returns the same object.
     */
    public static synchronized StringRequest getInstance() {
        if (mInstance == null) {
            mInstance = new StringRequest();
        }
        return mInstance;
    }

    public Observable<PackResponse> UserFeedback(String content) {
        // The token goes first, then APP_SHOP_ID, then the caller's text.
        return onMain(api().userFeedback(FEEDBACK_URL, token, APP_SHOP_ID, content));
    }

    public Observable<PackResponse> addAddress(String addressId, String province, String city, String area, String town, String provinceId, String cityId, String areaId, String townId, String detail, String street, String name, String mobile, String isDefault) {
        return onMain(api().addAddress(ADD_ADDRESS, addressId, province, city, area, town, provinceId, cityId, areaId, townId, detail, street, name, mobile, isDefault));
    }

    public Observable<PackResponse> addBookItem(String itemId, String skuId, String quantity, String mobile, String bookerName) {
        return onMain(api().addBookItem(URL_ADD_ITEM_BOOK, itemId, skuId, quantity, mobile, bookerName));
    }

    public Observable<PackResponse> addClockCheck(String macAddress) {
        return onMain(api().addClockCheck(ADD_CLOCK_CHECK, macAddress));
    }

    public Observable<PackResponse> addGoodsToShoppingCard(String itemId, String quantity, String skuId) {
        // The service argument after skuId is fixed to null. quantity and skuId are strings and
        // are not checked here.
        return onMain(api().addGoodsToShoppingCard(URL_ADD_SHOPPINGCART, itemId, quantity, skuId, null, token));
    }

    public Observable<WalletInfoResponse> addUserBankCrad(String realName, String bankName, String bankNum, String phone, String payAccountId) {
        return onMain(api().addUserBankCrad(CHENGGOU_PAY_USERBANKCARD_ADD, token, realName, bankName, bankNum, phone, payAccountId));
    }

    public Observable<WalletInfoResponse> applyWithDraw(String bankCardId, String money, String payPassword, String tradeNum) {
        return onMain(api().applyWithDraw(CHENGGOU_PAY_WITHDRAWALS_APPLY, token, bankCardId, money, payPassword, tradeNum));
    }

    public Observable<DeviceResponse> bindDeviceID(String deviceId, String userId, String customerDeviceId, String deviceName, String macAddress) {
        // The service call takes deviceName before BIND_TYPE and customerDeviceId after it, not in
        // this method's parameter order. Keep both sides lined up when changing either one.
        return onMain(api().bindDeviceID(BIND_DEVICE_URL, deviceId, userId, deviceName, BIND_TYPE, customerDeviceId, macAddress));
    }

    public Observable<UserResponse> bindMobilePhone(String phone, String code) {
        return onMain(api().bindMobilePhone(MOBILEPHONE_BIND, phone, code));
    }

    public Observable<WalletInfoResponse> checkBankCardSecurity(String acctName, String acctPan, String certId, String phoneNum) {
        return onMain(api().checkBankCardSecurity(YUN_IM_THIRD_BANKCARD_SECURITY_GET, token, acctName, acctPan, certId, phoneNum));
    }

    public Observable<UserResponse> checkPayPassword(String password) {
        return onMain(api().checkPayPassword(YUN_USER_PAYPASSWORD_VERIFY, token, password));
    }

    /**
     * A recharge order of the amount, to be paid through paymentIns; the answer's number_result
     * is its payment id.
     */
    public Observable<PackResponse> createRechargeOrder(String money, String ip, String paymentIns) {
        // A fresh millisecond timestamp string goes out with each call. RECHARGE_SUBJECT,
        // CLIENT_TYPE and the null slots are fixed, so only amount, ip and paymentIns come from
        // the caller.
        return onMain(api().createRechargeOrder(URL_CREATE_RECHARGE_ORDER, money, ip, String.valueOf(System.currentTimeMillis()), RECHARGE_SUBJECT, paymentIns, null, null, CLIENT_TYPE, null));
    }

    public Observable<PackResponse> deleteAddress(int addressId) {
        return onMain(api().deleteAddress(DELETE_ADDRESS, addressId));
    }

    public Observable<PackResponse> deleteDevice(String userId, String macAddress) {
        return onMain(api().deleteDevice(URL_DELETE_DEVICE, userId, macAddress));
    }

    public Observable<WalletInfoResponse> deleteUserBankCrad(String bankCardId) {
        return onMain(api().deleteUserBankCrad(CHENGGOU_PAY_USERBANKCARD_DELETE, token, bankCardId));
    }

    /**
     * The phone is also the user flag the code was sent for.
     */
    public Observable<ResponseBean> forgetUserPwd(String phone, String password, String code) {
        // The service takes code, phone, phone, password in that order.
        return onMain(api().forgetUserPwd(FORGET_USER_PWD_URL, code, phone, phone, password));
    }

    public Observable<PackResponse> generateMultiOrderPay(String tradeIds, String onlineMoney, String paymentIns) {
        // Both combined-pay forms send URL_GENERATE_CONBINE_PAY. They differ only in the service
        // method: this one takes the online amount, and generateMultiOrderWalletPay takes the
        // wallet amount.
        return onMain(api().generateCombinePay(URL_GENERATE_CONBINE_PAY, tradeIds, onlineMoney, CLIENT_TYPE, paymentIns));
    }

    public Observable<PackResponse> generateMultiOrderWalletPay(String tradeIds, String overMoney, String paymentIns) {
        return onMain(api().generateWalletCombinePay(URL_GENERATE_CONBINE_PAY, tradeIds, overMoney, CLIENT_TYPE, paymentIns));
    }

    public Observable<PackResponse> generatePay(String tradeId, String onlineMoney, String ip) {
        // Single-order online pay: only tradeId, onlineMoney and ip vary. The slot after tradeId
        // and the five slots after ip are null, and the token comes last.
        return onMain(api().generatePay(URL_GENERATE_PAY, tradeId, null, onlineMoney, CLIENT_TYPE, ip, null, null, null, null, null, token));
    }

    public Observable<PackResponse> generatePayWithoutMoney(String tradeId) {
        return onMain(api().generatePayWithoutMoney(URL_GENERATE_PAY_WITHOUT_MONEY, tradeId, token));
    }

    public Observable<PackResponse> generateWalletPay(String tradeId, String overMoney, String ip) {
        // Reuses URL_GENERATE_PAY through another service method. It sends overMoney instead of
        // onlineMoney, with no client type and no token.
        return onMain(api().generateWalletPay(URL_GENERATE_PAY, tradeId, overMoney, ip));
    }

    public Observable<AddressResponse> getAddressList() {
        // Sends GET_ADDRESS_LIST, not the GET_ADDRESSLIST that ObjectRequest.getAddressList uses.
        return onMain(api().getAddressList(GET_ADDRESS_LIST));
    }

    public Observable<AliPayResponse> getAlipayParams(String id) {
        return onMain(api().getAlipayParams(URL_GET_ALIPAY_PARAMS, id, token));
    }

    public Observable<TrendResponse> getArchivesList(int pageNum, String fields) {
        return onMain(api().getArchiveList(GET_ARCHIVES_URL, fields, pageNum, PAGE_SIZE, token));
    }

    public Observable<WalletInfoResponse> getBankCradInfo(String bankNo) {
        return onMain(api().getBankCradInfo(YUN_IM_THIRD_BANKCARD_INFO_GET, token, bankNo));
    }

    public Observable<TrendResponse> getBannerList() {
        return onMain(api().getBannerList(GET_IMAGE_URL, BANNER_MODULE_ID, BANNER_NUM));
    }

    /**
     * The coupons that are neither used nor expired and fit the trade price.
     */
    public Observable<CashCouponsResponseBean> getCashCoupons(String tradePrice, String itemPriceJson) {
        return onMain(api().getCashCoupons(URL_GET_CASHCOUPON, tradePrice, "false", "false", itemPriceJson));
    }

    public Observable<CityResponse> getCityList(int pageNum, int pageSize, int parentId) {
        return onMain(api().getCityList(GET_CITYLIST, pageNum, pageSize, parentId));
    }

    public Observable<GetCustomerServicesResponse> getCustomerServices() {
        return onMain(api().getCustomerServices(YUCHEN_CUSTOMER_SERVICES_GET));
    }

    public Observable<DeviceResponse> getDeficiencyData(String macAddress) {
        return onMain(api().getDeficiencyData(GET_MISSING_DATE_URL, macAddress));
    }

    public Observable<GetExpressFeePriceResponseBean> getDelivery(String boughtGoods, String address, String provinceId, String cityId, String areaId, String townId) {
        return onMain(api().getDelivery(URL_GET_DELIVERY, boughtGoods, address, provinceId, cityId, areaId, townId, token));
    }

    public Observable<DeviceResponse> getDeviceList(String userId) {
        return onMain(api().getDeviceList(DEVICE_LIST_URL, userId));
    }

    public Observable<DeviceResponse> getDeviceList(String userId, String sort) {
        // Overload that adds a sort value and reaches the other getDeviceList service method.
        return onMain(api().getDeviceList(DEVICE_LIST_URL, userId, sort));
    }

    /**
     * name is what the device calls itself now; the answer is the uuid to write to it.
     */
    public Observable<DeviceResponse> getDeviceUUID(String macAddress, String name) {
        return onMain(api().getDeviceUuid(DEVICE_UUID_URL, BIND_TYPE, macAddress, name));
    }

    public Observable<UserAuthResponseBean> getExit() {
        return onMain(api().getAuth(USER_EXIT));
    }

    public Observable<GoodDetailResponse> getGoodDetail(String id) {
        // The three slots after the id are fixed to null, null and "true".
        return onMain(api().getGoodDetail(URL_GET_GOOD_DETAIL, id, null, null, "true"));
    }

    public Observable<DeviceResponse> getHistoricalRecords(int pageNum, String userId, String macAddress, long minDateTime, long maxDateTime) {
        // Paged by PAGE_SIZE and bounded by the two long times, passed as given. getHistoryList
        // sends the same method name without time bounds and with a page size from the caller.
        return onMain(api().getHistoricalRecords(GET_REALTIMEDATA_LIST_URL, pageNum, PAGE_SIZE, userId, macAddress, minDateTime, maxDateTime));
    }

    public Observable<DeviceResponse> getHistoryList(int pageNum, int pageSize, String userId, String macAddress) {
        return onMain(api().getHistoryList(GET_REALTIMEDATA_LIST_URL, pageNum, pageSize, userId, macAddress));
    }

    public Observable<ResponseBean> getHistroyDayViewData(String startDateTime, String endDateTime, String deviceId) {
        return onMain(api().getHistroyDayViewData(HISTORY_DAYVIEW_URL, startDateTime, endDateTime, deviceId));
    }

    public Observable<UserResponse> getImToken() {
        return onMain(api().getImToken(USER_IMTOKEN));
    }

    public Observable<GetItemBookListResponseBean> getItemBookList(String itemId) {
        return onMain(api().getItemBookList(URL_GET_ITEM_BOOK_LIST, itemId));
    }

    /**
     * ConsumSoService has no method for GET_MALL_DATA, so this form goes out on MouseHttp's
     * client directly (signed there like the others) and Gson reads the answer.
     */
    public Observable<MallResponse> getMallData(int pageNum, int pageSize) {
        // The form carries only method, pagenum and pagesize. It is built once here and reused by
        // every subscription.
        final Request request = new Request.Builder().url(MouseHttp.getBaseUrl() + "router/rest")
                .post(new FormBody.Builder().add("method", GET_MALL_DATA)
                        .add("pagenum", String.valueOf(pageNum)).add("pagesize", String.valueOf(pageSize)).build())
                .build();
        api(); // reads the session the signature needs
        // fromCallable is cold, so each subscriber sends its own request. subscribeOn runs it on
        // an io thread, and onMain brings the answer back.
        return onMain(Observable.fromCallable(() -> {
            // execute blocks, which is why the callable runs off the main thread.
            // try-with-resources closes the response after Gson has read the body, and a network
            // or parse exception thrown here becomes onError.
            try (Response response = MouseHttp.getInstance().getOkHttpClient().newCall(request).execute()) {
                return new Gson().fromJson(response.body().charStream(), MallResponse.class);
            }
        }).subscribeOn(Schedulers.io()));
    }

    public Observable<ResponseBean> getMonthViewData(String deviceId) {
        return onMain(api().getHistroyMonthViewData(HISTORY_MONTHVIEW_URL, deviceId));
    }

    public Observable<OrderResponse> getOrderDetailsById(String id) {
        return onMain(api().getOrderDetailsById(GET_ORDER_DETAILS, id));
    }

    public Observable<WalletInfoResponse> getPayAccountId(String associatedAccountId, String contentType) {
        return onMain(api().getPayAccountId(YUN_PAY_ACCOUNT_ID_GET, token, associatedAccountId, contentType));
    }

    public Observable<GetPaymentOrderDetailResponseBean> getPaymentsOrderDetail(String id) {
        return onMain(api().getPaymentsOrderDetail(URL_GET_PAYMENT_ORDER_DETAIL, id, token));
    }

    /**
     * Sends a code by SMS to the phone, which is also the user flag the code is checked against.
     */
    public Observable<PackResponse> getPhoneVerificationCode(String phone, String actionName) {
        // Unlike ObjectRequest.sendOtherCode, this goes through getVerificationCode, with null in
        // the slot after the phone and SEND_TYPE after that. The same method name is reached with
        // a different argument layout.
        return onMain(api().getVerificationCode(SEND_OTHER_CODE, phone, null, SEND_TYPE, phone, actionName));
    }

    public Observable<ShopResponse> getShopInfo(String shopId) {
        return onMain(api().getShopInfo(URL_GET_SHOP_INFO, shopId, token));
    }

    public Observable<ShoppingCartResponse> getShopNumber(String shopId) {
        return onMain(api().getShopNumber(GET_SHOPPING_CARD_ITMS, shopId, token));
    }

    /**
     * Registers this device for push: deviceToken is the push service's device id, deviceName
     * names that service.
     */
    public Observable<UserResponse> getToken(String deviceName, String deviceToken) {
        return onMain(api().getToken(GET_PASH_TOKEN, deviceToken, deviceName));
    }

    public Observable<GetTradeCountResponseBean> getTradeCount() {
        return onMain(api().getTradeCount(URL_GET_TRADE_COUNT, token));
    }

    public Observable<WalletInfoResponse> getUserBankCardList(String payAccountId, String pageNum) {
        // pageNum arrives as a string, and the page size is turned into a string to match.
        return onMain(api().getUserBankCardList(CHENGGOU_PAY_USERBANKCARD_LIST_GET, token, payAccountId, pageNum, String.valueOf(PAGE_SIZE)));
    }

    public Observable<WXPayResponse> getWXPayParams(String prepayId) {
        return onMain(api().getWXPayParams(URL_GET_WEIXIN_PARM, prepayId, WEIXIN_TRADE_TYPE));
    }

    public Observable<WXPayResponse> getWXorderId(String id) {
        return onMain(api().getWXorderId(URL_GET_WEIXIN_ORDER_ID, id, WEIXIN_TRADE_TYPE, WEIXIN_TRADE_TYPE));
    }

    public Observable<ResponseBean> getWeekViewData(int week, String deviceId) {
        // The service takes deviceId before week.
        return onMain(api().getHistroyWeekViewData(HISTORY_WEEKVIEW_URL, deviceId, week));
    }

    public Observable<WalletInfoResponse> getWithDrawList(String payAccountId, String pageNum) {
        return onMain(api().getWithDrawList(CHENGGOU_PAY_WITHDRAWALS_LIST_GET, token, payAccountId, pageNum, String.valueOf(PAGE_SIZE)));
    }

    public Observable<PackResponse> isTimeVerification(String macAddress) {
        return onMain(api().isTimeVerification(IS_TIME_VERIFICATION, macAddress));
    }

    public Observable<PackResponse> modifyName(String realName) {
        return onMain(api().modifyUserName(MODIFY_USER_INFO_URL, token, realName));
    }

    public Observable<PackResponse> modifyUserMobile(String mobile) {
        return onMain(api().modifyUserMobile(MODIFY_USER_INFO_URL, token, mobile));
    }

    public Observable<UserResponse> payTransfers(String money, String targetNick, String targetUserId) {
        // A fresh millisecond timestamp string is sent with each transfer, after the target user
        // id.
        return onMain(api().payTransfers(CHENGGOU_PAY_TRANSFERS, token, money, targetNick, targetUserId, String.valueOf(System.currentTimeMillis())));
    }

    public Observable<UserBean> phoneLogin(String phone, String code) {
        // Build.MODEL goes out as the device model, and the three trailing slots are null.
        return onMain(api().phoneLogin(PHONE_LOGIN_URL, phone, code, LOGIN_TYPE, Build.MODEL, null, null, null));
    }

    public Observable<UserBean> phoneRegister(String phone, String code, String password) {
        return onMain(api().phoneRegister(PHONE_REGISTER_URL, phone, code, password, null, null));
    }

    public Observable<DeviceResponse> reNameDevice(String userId, String macAddress, String deviceName) {
        return onMain(api().reNameDevice(RENAME_DEVICE_URL, userId, macAddress, deviceName));
    }

    public Observable<WalletInfoResponse> realNameApply(String antBizNo) {
        return onMain(api().realNameApply(YUN_USER_REALNAME_AUTHENTICATION_APPLY, token, antBizNo));
    }

    public Observable<PackResponse> realtimeDataUpload(String realtimeData, String userId, String deviceNum, String ip, String provinceName, String cityName, String areaName, String townName, String siteDetail, double longitude, double latitude, String place) {
        return onMain(api().realtimedataUpload(REALTIMEDATA_UPLOAD_URL, realtimeData, userId, deviceNum, ip, provinceName, cityName, areaName, townName, siteDetail, longitude, latitude, place));
    }

    public Observable<PackResponse> removeGoodsToShoppingCard(String cartIds) {
        return onMain(api().removeGoodsToShoppingCard(URL_DELETE_SHOP_NUMBER, cartIds, token));
    }

    public Observable<RongyunResponse> rongcloudchatlist() {
        return onMain(api().rongcloudchatlist(YUN_IM_RONGCLOUD_REALTIME_CHAT_LIST));
    }

    public Observable<PackResponse> saveDataUpload(String userId, String deviceNum, String provinceName, String cityName, String areaName, String townName, String siteDetail, double longitude, double latitude, String place) {
        // Defaults isGroup to false.
        return saveDataUpload(userId, deviceNum, provinceName, cityName, areaName, townName, siteDetail, longitude, latitude, place, false);
    }

    public Observable<PackResponse> saveDataUpload(String userId, String deviceNum, String provinceName, String cityName, String areaName, String townName, String siteDetail, double longitude, double latitude, String place, boolean isGroup) {
        // Defaults placeId to 0 and remark to null. All three overloads end in the
        // thirteen-argument form, so the shortest one sends isGroup false, placeId 0 and remark
        // null.
        return saveDataUpload(userId, deviceNum, provinceName, cityName, areaName, townName, siteDetail, longitude, latitude, place, 0, null, isGroup);
    }

    public Observable<PackResponse> saveDataUpload(String userId, String deviceNum, String provinceName, String cityName, String areaName, String townName, String siteDetail, double longitude, double latitude, String place, int placeId, String remark, boolean isGroup) {
        return onMain(api().realtimedataSave(REALTIMEDATA_SAVE_URL, userId, deviceNum, provinceName, cityName, areaName, townName, siteDetail, longitude, latitude, place, placeId, remark, isGroup));
    }

    public Observable<PackResponse> setDefaultAddress(int addressId) {
        return onMain(api().setDefaultAddress(SET_DAFAULT_ADDRESS, addressId));
    }

    public Observable<UserResponse> setPayPassword(String password) {
        return onMain(api().setPayPassword(YUN_USER_PAYPASSWORD_MODIFY, token, password));
    }

    /**
     * One order per shop; remark, cashcouponid and invoicetitle hold one comma-separated entry
     * per shop.
     */
    public Observable<TradeResponse> submitMultiOrder(String mobile, String items, String remark, String deliveryType, String integral, String realName, String address, String invoiceTitle, String cashCouponId) {
        // Passes one more argument than submitOrder, so the two reach different overloads of the
        // service's submitOrder. Here deliveryType is sent, and an extra null sits between
        // invoiceTitle and the token.
        return onMain(api().submitOrder(URL_SUBMIT_ORDER, null, null, null, mobile, items, remark, deliveryType, integral, realName, address, null, null, null, null, cashCouponId, null, null, invoiceTitle, null, token));
    }

    public Observable<TradeResponse> submitOrder(String mobile, String items, String remark, String integral, String realName, String address, String invoiceContent, String cashCouponId) {
        // Sends null for the delivery type. invoiceContent takes the same place after cashCouponId
        // that invoiceTitle has in submitMultiOrder, followed directly by the token.
        return onMain(api().submitOrder(URL_SUBMIT_ORDER, null, null, null, mobile, items, remark, null, integral, realName, address, null, null, null, null, cashCouponId, null, null, invoiceContent, token));
    }

    public Observable<PackResponse> turnToChangeShopNumber(String cartId, String quantity, String skuId) {
        return onMain(api().turnToChangeShopNumber(URL_CHANGE_SHOP_NUMBER, cartId, quantity, skuId, token));
    }

    public Observable<GetItemEvaluateResponseBean> turnToGetEvaluationRecords(int pageNum, String itemId, String hasImages) {
        return onMain(api().turnToGetEvaluationRecords(URL_GET_EVALUATION_RECORDS, pageNum, PAGE_SIZE, itemId, hasImages));
    }

    public Observable<ShoppingCartResponse> turnToGetShoppingCartDetail() {
        // The service's second argument is fixed to null.
        return onMain(api().turnToGetShoppingCartDetail(URL_GET_SHOPPINGCART_NUMBER, null));
    }

    public Observable<NumberResultResponseBean> turnToSignVerify(String authAppId, String outTradeNo, String tradeNo, String appId, String totalAmount, String sellerId, String msg, String charset, String timestamp, String isSuccess, String code, String signType, String sign) {
        // All thirteen payment-result fields are forwarded as strings in this order, followed by
        // the token.
        return onMain(api().turnToSignVerify(URL_ALIPAY_SIGN_VERIFY, authAppId, outTradeNo, tradeNo, appId, totalAmount, sellerId, msg, charset, timestamp, isSuccess, code, signType, sign, token));
    }

    public Observable<PackResponse> updateBattery(String deviceId, int batterySurplus) {
        // The service takes batterySurplus before deviceId.
        return onMain(api().updateBattery(UPDATE_BATTERYPOWER_URL, batterySurplus, deviceId));
    }

    public Observable<NumberResultResponseBean> updateGoodTraffic(String itemId) {
        return onMain(api().updateGoodTrafic(URL_UPDATE_GOOD_TRAFFIC, itemId));
    }

    public Observable<MouseResponse> updateNewVersion() {
        // APP_TYPE and APP_SYS_ID ask for this app's version. ObjectRequest.getEquipmentVersion
        // sends the same method name with sysid 2 and no type.
        return onMain(api().updateNewVersion(VERSION_UPDATE_URL, APP_TYPE, APP_SYS_ID));
    }

    public Observable<WalletInfoResponse> updateUserBankCrad(String bankCardId, String isDefault) {
        return onMain(api().updateUserBankCrad(CHENGGOU_PAY_USERBANKCARD_UPDATE, token, bankCardId, isDefault));
    }

    /**
     * Uploads the picture as Base64 under "avatar". The outcome, "true" or not, is posted to the
     * "uploadUserAvatar" tag.
     */
    public void uploadAvatar(File file) {
        ConsumSoService service = api();
        // The avatar entry is added after the sign parameters and before signRequest, as in
        // ObjectRequest.getUpload, so the map being signed holds the file.
        Map<String, String> options = generateSignParams(APP_KEY, USER_AVATAR_UPLOAD_URL, token);
        try {
            options.put("avatar", Base64.encodeToString(ObjectRequest.readFile(file), Base64.NO_WRAP));
        } catch (IOException e) {
            // A read failure posts "false" on the same tag and sends no request, so listeners see
            // one outcome channel for every failure.
            EventBus.getDefault().post("false", "uploadUserAvatar");
            return;
        }
        options.put("sign", signRequest(options, APP_SERCET));
        // bool_result is posted as text, so true becomes "true". A missing modify_avatar_response
        // or any error posts "false", and callers learn the outcome only by listening on the tag.
        onMain(service.userAvatarUpload(options)).subscribe(bean -> EventBus.getDefault().post(
                bean.modify_avatar_response == null ? "false" : String.valueOf(bean.modify_avatar_response.bool_result), "uploadUserAvatar"),
                e -> EventBus.getDefault().post("false", "uploadUserAvatar"));
    }

    public Observable<PackResponse> uploadHistoryData(List<FormaldehtdeUploadDataBean> formaldehydes) {
        // The whole list goes out as one Gson JSON string in a single request, and an empty list
        // becomes "[]".
        return onMain(api().uploadHistoryData(UPLOAD_HISTORY_DATA_URL, new Gson().toJson(formaldehydes)));
    }

    public Observable<UserBean> userLogin(String userName, String password) {
        // The last slot is fixed to null, and LOGIN_TYPE and Build.MODEL are sent as in
        // phoneLogin.
        return onMain(api().userLogin(USER_LOGIN_URL, userName, password, LOGIN_TYPE, Build.MODEL, null));
    }

    public Observable<PackResponse> walletPay(String id, String payPassword) {
        return onMain(api().walletPay(URL_WALLET_PAY, id, payPassword));
    }
}
