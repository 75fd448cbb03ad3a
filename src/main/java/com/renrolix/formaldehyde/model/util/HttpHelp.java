/*
 * Base for request helpers: it keeps the app key and secret, one token shared by every instance
 * and subclass, and a long table of dotted service names. For each call, generateSignParams builds
 * the common parameters with one of those names under method. signRequest then sorts the keys,
 * joins the secret with each non-empty key and value, URL-decodes that text and returns its
 * uppercase MD5 hex. api() refreshes the token from the cache before handing out the service, and
 * onMain routes results to the main thread. The signature covers only what is in the map when
 * signRequest runs.
 */
package com.renrolix.formaldehyde.model.util;

import android.text.TextUtils;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.model.ConsumSoService;
import com.renrolix.formaldehyde.utils.EmptyUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Subclasses reach the signing and parameter helpers through inheritance; the static fields and
 * constants are shared by all of them.
 */
public class HttpHelp<T> {
    /**
     * Static, so every HttpHelp instance and subclass sees the same value; it stays null until the
     * first api() call and is overwritten on each later call.
     */
    protected static String token = null;
    /**
     * APP_KEY and APP_SERCET are compile-time aliases of the _STR constants, so each pair always
     * holds identical text.
     */
    protected static final String APP_KEY_STR = "YOUR_APP_KEY";
    protected static final String APP_KEY = APP_KEY_STR;
    protected static final String APP_SERCET_STR = "YOUR_APP_SECRET";
    protected static final String APP_SERCET = APP_SERCET_STR;
    /**
     * Unix time in whole seconds as a decimal string; integer division truncates, so 12345678 ms
     * becomes "12345".
     */
    protected static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }


    //检查验证码
    protected static final String VERIFICATIONCODE_INQUIRY = "chenggou.user.verificationcode.inquiry";
    //发送短信验证码
    protected static final String SEND_OTHER_CODE = "chenggou.user.verificationcode.send";
    //手机验证码登录
    protected static final String PHONE_LOGIN_URL = "chenggou.user.mobilephone.login";
    //密码登录接口
    protected static final String USER_LOGIN_URL = "chenggou.user.login";
    //手机注册接口
    protected static final String PHONE_REGISTER_URL = "chenggou.user.mobilephone.register";
    //获取用户信息接口
    protected static final String USER_INFO_URL = "chenggou.user.get";
    /**
     * Same value as USER_INFO_URL, so either name selects the same service.
     */
    protected static final String USERINFO_GET = "chenggou.user.get";
    //获取检测仪列表接口
    protected static final String DEVICE_LIST_URL = "yuchen.formaldehydedetector.device.list.get";
    //忘记
    protected static final String FORGET_USER_PWD_URL = "chenggou.user.password.reset";
    //获取某个设备详情
    protected static final String DEVICE_INFO_URL = "yuchen.formaldehydedetector.device.detail.get";
    //获取实时数据列表
    protected static final String GET_REALTIMEDATA_LIST_URL = "yuchen.formaldehydedetector.realtimedata.list.get";
    //历史数据日视图
    protected static final String HISTORY_DAYVIEW_URL = "yuchen.formaldehydedetector.history.dayview.get";
    //历史数据周视图
    protected static final String HISTORY_WEEKVIEW_URL = "yuchen.formaldehydedetector.history.weekview.get";
    //历史数据月视图
    protected static final String HISTORY_MONTHVIEW_URL = "yuchen.formaldehydedetector.history.monthview.get";
    //批量上传历史数据
    protected static final String UPLOAD_HISTORY_DATA_URL = "yuchen.formaldehydedetector.history.multipleupload";
    //完善个人资料
    protected static final String MODIFY_USER_INFO_URL = "chenggou.user.modify";
    //检查用户名是否存在
    protected static final String USER_EXIST = "chenggou.user.exist";
    //上传用户头像
    protected static final String USER_AVATAR_UPLOAD_URL = "chenggou.user.avatar.upload";
    //上传文件
    protected static final String FILE_UPLOAD = "chenggou.file.upload";
    //修改用户登录密码
    protected static final String MODIFY_PWD_URL = "chenggou.user.password.modify";
    //获取天气接口
    protected static final String GET_WEATHER_URL = "yuchen.formaldehydedetector.weather.get";
    //实时数据上传
    protected static final String REALTIMEDATA_UPLOAD_URL = "yuchen.formaldehydedetector.realtimedata.upload";
    //实时数据编辑同步
    protected static final String REALTIMEDATA_EDIT_URL = "yuchen.formaldehydedetector.realtimedata.edit";
    //实时数据保存
    protected static final String REALTIMEDATA_SAVE_URL = "yuchen.formaldehydedetector.realtimedata.save";
    //绑定检测仪
    protected static final String BIND_DEVICE_URL = "yuchen.formaldehydedetector.device.bind";
    //修改检测仪名称
    protected static final String RENAME_DEVICE_URL = "yuchen.formaldehydedetector.device.name.save";
    //删除设备
    protected static final String URL_DELETE_DEVICE = "yuchen.formaldehydedetector.device.delete";
    //手机绑定
    protected static final String MOBILEPHONE_BIND = "chenggou.user.mobilephone.bind";
    //成购实名认证
    protected static final String USER_AUTH = "chenggou.user.auth";
    //上传用户退出
    protected static final String USER_EXIT = "yun.user.exit";
    // 设备uuid
    protected static final String DEVICE_UUID_URL = "yuchen.formaldehydedetector.device.uuid.get";
    //更新检测仪电量接口
    protected static final String UPDATE_BATTERYPOWER_URL = "yuchen.formaldehydedetector.batterypower.update";
    //获取我的个人信息
    protected static final String GET_USER_INFO = "soosoa.mycenter.get";
    //获取商城楼层数据
    protected static final String GET_MALL_DATA = "renrolix.xana.shop.home.get";
    // 获取融云 token
    protected static final String USER_IMTOKEN = "yun.im.rongcloud.user.token";


    // 商城主页
    protected static final String GET_MALL_PAGE = "yuchen.formaldehydedetector.shop.home.get";
    // 缺失日期
    protected static final String GET_MISSING_DATE_URL = "yuchen.formaldehydedetector.missingdate.get";
    // 获取文章列表
    protected static final String GET_ARCHIVES_URL = "chenggou.archives.get";
    // 文章详情
    protected static final String GET_ARCHIVE_URL = "chenggou.archive.get";
    // 意见反馈
    protected static final String FEEDBACK_URL = "chenggou.shop.question.ask";
    // 获取版本更新接口
    protected static final String VERSION_UPDATE_URL = "yun.site.version.latest.get";
    /**
     * Like the constants around them, these hold dotted service names rather than URL paths,
     * despite URL appearing in many of the names.
     */
    protected static final String GET_ITEM_CATS = "chenggou.itemcats.get";
    protected static final String GET_GOODS_LIST = "chenggou.items.get";
    //商品详情 获取用户善评记录
    protected static final String URL_GET_EVALUATION_RECORDS = "yun.trade.evaluates.get";
    //获取用户浏览记录列表
    protected static final String GET_BROWSERECORDS = "yun.item.browse.record.list";
    //获取优惠券列表
    protected static final String GET_COUPONS_LIST = "chenggou.cashcoupon.find";
    //获取优惠卷对应商品列表
    protected static final String GET_COUPONS_FOR_GOODS_LIST = "yun.item.cashcoupon.list.get";
    //添加用户浏览记录
    protected static final String ADD_BROWSERECORD = "yun.item.browse.record.add";
    //获取我的收藏商品
    protected static final String GET_FAVORITES = "yun.item.favorites.get";
    //添加收藏
    protected static final String ADD_FAVORITES = "yun.item.favorites.add";
    //删除收藏
    protected static final String DELETE_FAVORITES = "yun.item.favorites.delete";
    //获取订单列表
    protected static final String USER_ORDER_LIST = "chenggou.trades.buy.get";
    // 订单详情
    protected static final String GET_ORDER_DETAILS = "chenggou.trade.get";
    // 确认订单
    protected static final String USER_ORDER_CONFRIM = "chenggou.trade.confirm";
    // 关闭交易
    protected static final String USER_ORDER_CLOSE = "chenggou.trade.close";
    // 退货退款
    protected static final String USER_CREATE_REFUND_ORDER = "chenggou.trade.refund.create";
    /**
     * USER_CREATE_REFUND_MULTI_ORDER and ORDER_REFUND share the same value, so they are
     * interchangeable.
     */
    protected static final String USER_CREATE_REFUND_MULTI_ORDER = "yun.trade.refund.all.create";
    protected static final String ORDER_REFUND = "yun.trade.refund.all.create";
    // 买家评价
    protected static final String USER_ORDER_EVALUATE = "yun.buyer.traderate.add";
    protected static final String USER_ORDER_DELETE = "chenggou.trade.recyclebin.put";

    //新闻
    protected static final String GET_IMAGE_URL = "chenggou.site.element.getimagetexts";
    // 获取商品一级分类列表
    protected static final String URL_GET_GOOD_SUBJECT = "yun.goods.subject.list.get";


    //获取钱
    protected static final String URL_GET_MONEY = "yun.order.precreate.amount";
    // 获取微信订单号
    protected static final String URL_GET_WEIXIN_ORDER_ID = "chenggou.pay.weixin.unifiedorder";
    // 获取支付订单
    protected static final String URL_GET_PAYMENT_ORDER_DETAIL = "yun.payment.order.detail.get";
    //获取微信APP支付参数
    protected static final String URL_GET_WEIXIN_PARM = "yun.pay.weixin.apppayparm.generate";
    // 更改支付方式
    protected static final String URL_CHANGE_PAYMENT = "yun.payment.method.change";
    // 创建充值订单
    protected static final String URL_CREATE_RECHARGE_ORDER = "yun.pay.recharge.order.create";
    // 增加商品浏览量
    public static final String URL_UPDATE_GOOD_TRAFFIC = "yun.item.views.increase";
    // 设备初始化
    public static final String GET_PASH_TOKEN = "yun.device.initialization.info.create";
    protected static final String URL_GET_ITEM_BOOK_LIST = "chenggou.item.book.list.get";
    protected static final String URL_ADD_ITEM_BOOK = "chenggou.item.book.add";
    //创建用户收货地址
    public static final String ADD_ADDRESS = "chenggou.user.address.save";
    //设置默认收货地址
    public static final String SET_DAFAULT_ADDRESS = "chenggou.user.address.default.set";
    //添加银行卡
    public static final String CHENGGOU_PAY_USERBANKCARD_ADD = "chenggou.pay.userbankcard.add";
    //删除银行卡
    public static final String CHENGGOU_PAY_USERBANKCARD_DELETE = "chenggou.pay.userbankcard.delete";
    //获取银行卡列表
    public static final String CHENGGOU_PAY_USERBANKCARD_LIST_GET = "chenggou.pay.userbankcard.list.get";
    //更新银行卡
    public static final String CHENGGOU_PAY_USERBANKCARD_UPDATE = "chenggou.pay.userbankcard.update";
    //获取用户收货地址列表
    protected static final String GET_ADDRESSLIST = "chenggou.user.addresses.get";
    // 删除用户地址
    public static final String DELETE_ADDRESS = "chenggou.user.address.delete";
    // 获取城市列表
    public static final String GET_CITYLIST = "chenggou.city.list.get";
    // 获取运费
    public static final String URL_GET_DELIVERY = "yun.trade.expressfee.price.get";
    //获取购物车商品数量
    public static final String GET_SHOPPING_CARD_ITMS = "chenggou.shoppingcart.items.count";
    // 批量提交订单
    public static final String URL_SUBMIT_ORDER = "chenggou.trade.multiexpress.add";
    //生成支付订单
    public static final String URL_GENERATE_PAY = "chenggou.trade.pay.generate";
    //生成无余额支付订单
    public static final String URL_GENERATE_PAY_WITHOUT_MONEY = "chenggou.trade.nopaid.complete";
    //获取地址列表
    public static final String GET_ADDRESS_LIST = "chenggou.user.addresses.get";
    //新增购物车中商品
    public static final String URL_ADD_SHOPPINGCART = "chenggou.shoppingcart.add";
    //获取购物车中商品
    public static final String URL_GET_SHOPPINGCART_NUMBER = "chenggou.shoppingcart.items.get";
    //删除购物车中商品
    public static final String URL_DELETE_SHOP_NUMBER = "chenggou.shoppingcart.remove";
    // 更改购物车中商品数量
    public static final String URL_CHANGE_SHOP_NUMBER = "chenggou.shoppingcart.update";
    //支付宝签名验证
    public static final String URL_ALIPAY_SIGN_VERIFY = "yun.pay.alipay.app.signature.verify";
    // 买家订单数量
    public static final String URL_GET_TRADE_COUNT = "chenggou.buyer.trade.count";
    //获取支付宝参数
    public static final String URL_GET_ALIPAY_PARAMS = "yun.pay.alipay.app.payparameter.get";

    //获取时钟校验
    protected static final String IS_TIME_VERIFICATION = "yuchen.formaldehydedetector.clockcheck.get";
    //添加时钟校验
    protected static final String ADD_CLOCK_CHECK = "yuchen.formaldehydedetector.clockcheck.add";
    // 获取在线支付信息
    public static final String URL_GET_WEIXIN_PARAMS = "chenggou.onlinepayment.get";

    // 发起，合并支付
    protected static final String URL_GENERATE_CONBINE_PAY = "chenggou.combinepay.generate";
    //钱包支付借口
    protected static final String URL_WALLET_PAY = "chenggou.pay.complete";
    // 获取商品专题
    public static final String SUBJECT_LIST = "basestation.goods.topic.list";
    // 获取提示列表商品的接口
    protected static final String GET_PROMPT_GOODS_LIST = "buyer.exchange.limit.choose.list.get";
    //联系我们
    protected static final String URL_GET_CONTACT = "yun.setting.contact.get";
    /**
     * Not the same string as URL_GET_CONTACT, so the two contact constants carry different method
     * names and cannot be swapped.
     */
    public static final String URL_CONTACT = "yun.setting.contact.getURL_CONTACT";


    //获取物流模板
    protected static final String URL_GET_DELIVERY_TEMPLATE = "renrolix.buyer.delivery.template.text.get";
    //转账
    public static final String CHENGGOU_PAY_TRANSFERS = "chenggou.pay.transfers";
    //申请提现
    public static final String CHENGGOU_PAY_WITHDRAWALS_APPLY = "chenggou.pay.withdrawals.apply";
    //获取提现列表
    public static final String CHENGGOU_PAY_WITHDRAWALS_LIST_GET = "chenggou.pay.withdrawals.list.get";


    // 获取用户优惠券列表
    protected static final String URL_GET_CASHCOUPON = "chenggou.cashcoupon.my.get";
    //领取优惠券
    protected static final String GET_A_COUPON = "chenggou.cashcoupon.user.receive";

    // 获取押金统计
    protected static final String DEPOSIT_STATISTICS_GET = "yun.pay.deposit.statistics.get";
    //获取租金明细列表
    protected static final String LEASE_COST_GET = "yun.trade.lease.cost.get";
    //付租金
    protected static final String LEASE_PAYMENT_CREATE = "yun.trade.lease.payment.create";
    // 押金赎回
    protected static final String REDEEM_MONEY = "yun.pay.deposit.redemption.apply";

    // 押金列表
    protected static final String USER_LEASE_MONEY_GET = "yun.pay.deposit.list.find";

    // 获取用户提示音设置
    protected static final String URL_USER_SOUND_GET = "yuchen.formaldehydedetector.user.sound.get";
    // 编辑用户提示音设置
    protected static final String URL_USER_SOUND_EDIT = "yuchen.formaldehydedetector.user.sound.edit";

    // 判断是不是vip
    protected  static final String URL_IS_VIP = "yuchen.formaldehydedetector.user.bind.code.get";


    // 获取客服信息
    public static final String YUCHEN_CUSTOMER_SERVICES_GET = "yuchen.formaldehydedetector.customer.services.get";
    // 芝麻认证初始化
    public static final String URL_GET_ZHIMA_BIZNO = "yun.third.zhima.certification.initialize.get";
    // 芝麻认证获取网页的URL
    public static final String URL_GET_ZHIMA_CERTIFICATION_URL = "yun.third.zhima.certification.url.get";
    // 芝麻认证结果查询
    public static final String URL_GET_ZHIMA_QUERY = "yun.third.zhima.certification.query.get";
    // 保存场景
    public static final String URL_ADD_SCENE = "yuchen.formaldehydedetector.realtime.place.add";
    // 修改场景属性
    public static final String URL_UPDATE_SCENE = "yuchen.formaldehydedetector.realtime.place.update";
    // 删除场景
    public static final String URL_DELETE_SCENE = "yuchen.formaldehydedetector.realtime.place.delete";
    // 获取场景列表
    public static final String URL_GET_SCENES = "yuchen.formaldehydedetector.realtime.place.get.list";
    // 获取最新实时数据
    public static final String URL_GET_LAST_REALTIME = "yuchen.formaldehydedetector.realtime.last.get";
    // 获取日视图
    public static final String URL_GET_DAY_VIEW = "yuchen.formaldehydedetector.realtime.dayview.get";
    // 获取月视图
    public static final String URL_GET_MONTH_VIEW = "yuchen.formaldehydedetector.realtime.monthview.get";
    // 获取周视图
    public static final String URL_GET_WEEK_VIEW = "yuchen.formaldehydedetector.realtime.weekview.get";
    // 根据商品 id 获取商品详情
    public static final String URL_GET_GOOD_DETAIL = "chenggou.item.get";
    // 获取店铺详情
    public static final String URL_GET_SHOP_INFO ="chenggou.shop.get";
    // 获取热搜列表
    public static final String URL_GET_HOT_SEARCH_INFO = "chenggou.site.element.gettexts";
    // 获取云智交易订单列表
    public static final String YUN_PAYMENT_ORDERS_LIST_GET = "yun.payment.orders.list.get";
    // 验证提现密码
    public static final String YUN_USER_PAYPASSWORD_VERIFY = "yun.user.paypassword.verify";
    // 修改提现密码
    public static final String YUN_USER_PAYPASSWORD_MODIFY = "yun.user.paypassword.modify";
    // 获取云智支付帐户余额列表
    public static final String YUN_PAY_PAYACCOUNT_BALANCE_LIST_GET = "yun.pay.payaccount.balance.list.get";
    // 获取异常订单列表
    public static final String URL_ORDER_ERROR_LIST_GET = "renrolix.buyer.order.err.list.get";
    // 实名认证申请
    public static final String YUN_USER_REALNAME_AUTHENTICATION_APPLY = "yun.user.realnameauthentication.apply";
    // 云智支付支付帐户ID
    public static final String YUN_PAY_ACCOUNT_ID_GET = "yun.pay.payaccount.id.get";
    // 获取账单统计数据
    public static final String YUN_PAY_PAYMENT_BILL_STATISTICS_GET = "yun.pay.payment.bill.statistics.get";
    // 实时消息列表
    public static final String YUN_IM_RONGCLOUD_REALTIME_MSG_LIST = "yun.im.rongcloud.realtime.msg.list";
    // 获取银行卡信息
    public static final String YUN_IM_THIRD_BANKCARD_INFO_GET = "yun.im.third.bankcard.information.get";
    // 获取银行卡安全信息
    public static final String YUN_IM_THIRD_BANKCARD_SECURITY_GET = "yun.im.third.bankcard.security.get";
    // 获取视频播放凭证
    public static final String YUN_ALIYUN_VOD_PLAYAUTH_GET = "yun.aliyun.vod.playauth.get";
    // 聊天信息删除
    public static final String YUN_IM_RONGCLOUD_DELREALTIME_DELETE = "yun.im.rongcloud.delrealtime.add";
    // 信息删除
    public static final String YUN_IM_RONGCLOUD_REALTIME_CHAT_DELETE = "yun.im.rongcloud.user.chat.delete";
    //聊天列表
    public static final String YUN_IM_RONGCLOUD_REALTIME_CHAT_LIST = "yun.im.rongcloud.user.chat.list";
    //按分类统计商品数量
    public static final String URL_GET_GROUP_BY_CATEGORY = "yun.item.count.groupbycat.get";
    //发票信息查询
    public static final String URL_GET_INVOICE_INFO = "yun.user.lastinvoice.get";
    /**
     * 请求签名
     */
    protected static String signRequest(Map<String, String> query, String secret) {
        //第一步将参数排序
        String[] keys = query.keySet().toArray(new String[0]);
        // Natural String order compares UTF-16 code units, so uppercase sorts before lowercase and
        // the common keys come out as app_key, format, method, session, timestamp, v. This makes
        // the result independent of HashMap iteration order.
        Arrays.sort(keys);
        //第二步将参数拼接
        StringBuilder query2 = new StringBuilder();
        // The secret is added only as a prefix, once, before any key; it is never appended at the
        // end.
        query2.append(secret);
        String[] sortedKeys = keys;
        int count = keys.length;

        //去除null和空字符串的参数
        for (int index = 0; index < count; ++index) {
            String key = sortedKeys[index];
            String value = query.get(key);
            // A pair is kept only when EmptyUtils.isNotEmpty accepts both key and value. With
            // secret S and {method=m, session="", v=1.0}, the text becomes "Smethodmv1.0" and
            // session is left out.
            if (EmptyUtils.isNotEmpty(key) && EmptyUtils.isNotEmpty(value)) {
                query2.append(key).append(value);
            }
        }
        // Decoding runs over the whole joined text, so '+' turns into a space and "%41" into "A"
        // before hashing. A '%' not followed by two hex digits makes URLDecoder throw
        // IllegalArgumentException, which is not caught here and leaves signRequest.
        String decodeStr = urlDecode(query2.toString());
        //第四步 MD5加密
        return md5(decodeStr);
    }

    protected static String md5(String plainText) {
        byte[] secretBytes = null;

        try {
            // getBytes() uses the platform default charset, so non-ASCII text is hashed as
            // whatever bytes that charset produces; JCA algorithm names are case-insensitive, so
            // "md5" resolves to MD5.
            secretBytes = MessageDigest.getInstance("md5").digest(plainText.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有md5这个算法！");
        }

        // Signum 1 reads the 16 digest bytes as an unsigned number, but toString(16) drops leading
        // zeros, so a digest starting with byte 0x0f yields only 31 hex digits.
        String md5code = (new BigInteger(1, secretBytes)).toString(16);

        // 补齐前导0到32位
        for (int i = md5code.length(); i < 32; ++i) {
            // Left-pads to 32 digits: a 30-digit string gets two '0' characters in front.
            md5code = "0" + md5code;
        }

        // Always returns 32 uppercase hex characters.
        return md5code.toUpperCase();
    }


    /**
     * The backend service of ObjectRequest and StringRequest. The session is the token LoginActivity
     * cached; it is read again for every request.
     */
    protected ConsumSoService api() {
        // Overwrites the shared static token, so every instance sees the value the cache held at
        // the latest api() call.
        token = CheckMouse.getACache().getAsString("token");
        return MouseHttp.getInstance().getService();
    }

    /**
     * Requests run on the io scheduler; their answers are delivered on the main thread.
     */
    protected static <R> Observable<R> onMain(Observable<R> observable) {
        // Only observeOn is applied here; the thread the request itself runs on is decided by the
        // Observable passed in.
        return observable.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the common parameters for one request, with methodName under "method" and the
     * caller's appKey under "app_key". HashMap order is irrelevant because signRequest sorts the
     * keys.
     */
    protected Map<String, String> generateSignParams(String appKey, String methodName, String session) {
        // A fresh, mutable map on each call, so callers can add their own parameters before
        // signing without affecting other requests.
        Map<String, String> query = new HashMap<String, String>();
        query.put("method", methodName);
        query.put("app_key",appKey);
        // TextUtils.isEmpty is true for both null and "", so the map never holds a null session;
        // signRequest then skips the empty session when building the signature.
        if (TextUtils.isEmpty(session)) {
            query.put("session", "");
        } else {
            query.put("session", session);
        }
        // The timestamp is taken when the map is built, and it is signed together with the other
        // parameters in the same map.
        query.put("timestamp", getTimeStamp());
        // format and v are fixed non-empty values, so both always take part in the signature.
        query.put("format", "json");
        query.put("v", "1.0");
        return query;
    }

    protected static String urlDecode(String str, String charset) {
        try {
            // On an unsupported charset name the input is returned unchanged instead of failing.
            return URLDecoder.decode(str, charset);
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    protected static String urlDecode(String str) {
        // UTF-8 is a charset every Java platform must support, so this overload never takes the
        // return-unchanged fallback.
        return urlDecode(str, "UTF-8");
    }



}
