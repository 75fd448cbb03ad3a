/*
 * Declares the Retrofit client API for the app's backend. Each method describes one form-encoded
 * POST: the first parameter goes out as the field "method" and names the server operation, and the
 * other parameters become further form fields under their @Field names. Callers get an
 * implementation from Retrofit.create, pass the method string, and subscribe to the returned
 * RxJava 1 Observable. The subscription sends the request and emits the reply after the registered
 * converter turns the body into the declared bean. The interface keeps no state; where a call
 * carries the user's session, the caller passes it in as the "session" field.
 */
package com.renrolix.formaldehyde.model;

import com.renrolix.formaldehyde.model.bean.AddressResponse;
import com.renrolix.formaldehyde.model.bean.AliPayResponse;
import com.renrolix.formaldehyde.model.bean.AppAboutInfo;
import com.renrolix.formaldehyde.model.bean.CashCouponsResponseBean;
import com.renrolix.formaldehyde.model.bean.CityResponse;
import com.renrolix.formaldehyde.model.bean.CreateRefundResponseBean;
import com.renrolix.formaldehyde.model.bean.CreateTradeRefundResponseBean;
import com.renrolix.formaldehyde.model.bean.DepositResponse;
import com.renrolix.formaldehyde.model.bean.GetAppContactInfoResponseBean;
import com.renrolix.formaldehyde.model.bean.GetCustomerServicesResponse;
import com.renrolix.formaldehyde.model.bean.GetDayViewResponse;
import com.renrolix.formaldehyde.model.bean.GetExpressFeePriceResponseBean;
import com.renrolix.formaldehyde.model.bean.GetExpressTemplateTextResponse;
import com.renrolix.formaldehyde.model.bean.GetItemBookListResponseBean;
import com.renrolix.formaldehyde.model.bean.GetItemCashCouponResponse;
import com.renrolix.formaldehyde.model.bean.GetItemCatsResponseBean;
import com.renrolix.formaldehyde.model.bean.GetItemEvaluateResponseBean;
import com.renrolix.formaldehyde.model.bean.GetItemsResponseBean;
import com.renrolix.formaldehyde.model.bean.GetMonthViewResponse;
import com.renrolix.formaldehyde.model.bean.GetOrderAmountResponseBean;
import com.renrolix.formaldehyde.model.bean.GetOrderErrListResponseBean;
import com.renrolix.formaldehyde.model.bean.GetPayAccountRecordListResponseBean;
import com.renrolix.formaldehyde.model.bean.GetPaymentBillStatisticsResponseBean;
import com.renrolix.formaldehyde.model.bean.GetPaymentOrderDetailResponseBean;
import com.renrolix.formaldehyde.model.bean.GetPaymentOrdersResponseBean;
import com.renrolix.formaldehyde.model.bean.GetRealtimeCountResponse;
import com.renrolix.formaldehyde.model.bean.GetShopHomePageResponseBean;
import com.renrolix.formaldehyde.model.bean.GetSubjectListResponseBean;
import com.renrolix.formaldehyde.model.bean.GetTradeCountResponseBean;
import com.renrolix.formaldehyde.model.bean.GetVideoPlayAuthResponseBean;
import com.renrolix.formaldehyde.model.bean.GoodDetailResponse;
import com.renrolix.formaldehyde.model.bean.GoodFavoriteResponse;
import com.renrolix.formaldehyde.model.bean.LeaseInfoResponse;
import com.renrolix.formaldehyde.model.bean.NumberResultResponseBean;
import com.renrolix.formaldehyde.model.bean.OrderResponse;
import com.renrolix.formaldehyde.model.bean.ResponseBean;
import com.renrolix.formaldehyde.model.bean.RongyunResponse;
import com.renrolix.formaldehyde.model.bean.ScenesResponseBean;
import com.renrolix.formaldehyde.model.bean.ShopResponse;
import com.renrolix.formaldehyde.model.bean.ShoppingCartResponse;
import com.renrolix.formaldehyde.model.bean.TradeResponse;
import com.renrolix.formaldehyde.model.bean.UserAuthResponseBean;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.model.bean.WXPayResponse;
import com.renrolix.formaldehyde.model.bean.WalletInfoResponse;
import com.renrolix.formaldehyde.model.bean.ZhimaQueryBean;
import com.renrolix.formaldehyde.model.response.DeviceResponse;
import com.renrolix.formaldehyde.model.response.MouseResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.response.TrendResponse;
import com.renrolix.formaldehyde.model.response.UserResponse;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * This is a type for Retrofit to implement, and it does nothing without a Retrofit instance.
 * Relative paths are resolved against that instance's base URL. Because the methods return
 * rx.Observable, the instance also needs an RxJava 1 call adapter registered. "/router/rest"
 * begins with a slash, so it keeps only the scheme, host and port of the base URL. Each
 * subscription to a returned Observable issues a fresh HTTP request, so subscribing twice posts
 * the same form twice.
 */
public interface ConsumSoService {

    //获取联系方式
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetAppContactInfoResponseBean> getContactInfo(@Field("method") String method);

    //获取客服信息
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetCustomerServicesResponse> getCustomerServices(@Field("method") String method);

    //获取关于信息
    @POST("{}")
    @FormUrlEncoded
    Observable<AppAboutInfo> GetAppAbout(@Field("method") String method);

    //实名认证（业务号）
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<WalletInfoResponse> realNameApply(@Field("method") String method, @Field("session") String session, @Field("ant_biz_no") String antBizNo);

    //实名认证（上传证件）
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<WalletInfoResponse> realNameApply(@Field("method") String method, @Field("session") String session, @Field("authenticationname") String authenticationname, @Field("idcard") String idcard, @Field("positiveidentitycard") String positiveidentitycard, @Field("backofidcard") String backofidcard, @Field("idcardhandheld") String idcardhandheld);

    //转账
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<UserResponse> payTransfers(@Field("method") String method, @Field("session") String session, @Field("money") String money, @Field("targetnick") String targetnick, @Field("targetuserid") String targetuserid, @Field("tradenum") String tradenum);

    //提现
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<WalletInfoResponse> applyWithDraw(@Field("method") String method, @Field("session") String session, @Field("bankcardid") String bankcardid, @Field("money") String money, @Field("paypassword") String paypassword, @Field("tradenum") String tradenum);

    //获取提现记录列表
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<WalletInfoResponse> getWithDrawList(@Field("method") String method, @Field("session") String session, @Field("payaccountid") String payaccountid, @Field("pagenum") String pagenum, @Field("pagesize") String pagesize);

    //获取用户银行卡列表
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<WalletInfoResponse> getUserBankCardList(@Field("method") String method, @Field("session") String session, @Field("payaccountid") String payaccountid, @Field("pagenum") String pagenum, @Field("pagesize") String pagesize);

    //赎回预占金
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<UserResponse> redeemLeaseMoney(@Field("method") String method, @Field("depositid") String depositid, @Field("expenditure_pay_account_id") String expenditurePayAccountId);

    //校验银行卡信息
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<WalletInfoResponse> checkBankCardSecurity(@Field("method") String method, @Field("session") String session, @Field("acctname") String acctname, @Field("acctpan") String acctpan, @Field("certid") String certid, @Field("phonenum") String phonenum);

    //添加用户银行卡
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<WalletInfoResponse> addUserBankCrad(@Field("method") String method, @Field("session") String session, @Field("realname") String realname, @Field("bankname") String bankname, @Field("banknum") String banknum, @Field("phone") String phone, @Field("payaccountid") String payaccountid);

    //修改用户银行卡
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<WalletInfoResponse> updateUserBankCrad(@Field("method") String method, @Field("session") String session, @Field("bankcardid") String bankcardid, @Field("isdefault") String isdefault);

    //删除用户银行卡
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<WalletInfoResponse> deleteUserBankCrad(@Field("method") String method, @Field("session") String session, @Field("bankcardid") String bankcardid);

    //获取银行卡信息
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<WalletInfoResponse> getBankCradInfo(@Field("method") String method, @Field("session") String session, @Field("bankno") String bankno);

    //  获取用户支付账户id
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<WalletInfoResponse> getPayAccountId(@Field("method") String method, @Field("session") String session, @Field("associatedaccountid") String associatedaccountid, @Field("contenttype") String contenttype);

    //手机号码登录
    @POST("{}")
    @FormUrlEncoded
    Observable<UserBean> phoneLogin(@Field("method") String method, @Field("phone") String phone,
                                    @Field("code") String codes, @Field("logintype") String logintype,
                                    @Field("clientinfo") String clientinfo, @Field("deviceid") String deviceid,
                                    @Field("realname") String realname, @Field("avatar") String avatar);

    //手机注册
    @POST("{}")
    @FormUrlEncoded
    Observable<UserBean> phoneRegister(@Field("method") String method, @Field("phone") String phone,
                                       @Field("code") String codes, @Field("password") String password,
                                       @Field("realname") String realname, @Field("avatar") String avatar);

    //检测手机号是否存在
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<UserResponse> checkPhone(@Field("method") String method, @Field("content") String content,
                                        @Field("type") String type);

    @POST("/router/rest")
    @FormUrlEncoded
    Observable<UserResponse> sendLoginCode(@Field("method") String method, @Field("mobilephone") String mobilephone);

    //创建租赁支付订单
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<UserResponse> creatLeasePayment(@Field("method") String method, @Field("leaseid") String lease_id,@Field("overmoney") String over_money, @Field("onlinemoney") String onlinemoney, @Field("ext") String ext);

    //列举预占金支出记录
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<DepositResponse> getLeaseMoneyList(@Field("method") String method, @Field("expenditure_pay_account_id") String expenditurePayAccountId);

    //  获取用户租赁费用列表（按状态筛选）
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<DepositResponse> getLeaseRedeemList(@Field("method") String method, @Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("expenditure_pay_account_id") String expenditurePayAccountId, @Field("income_pay_account_id") String incomePayAccountId, @Field("status") String status);

    // 获取用户租赁费用列表
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<DepositResponse> getLeaseRedeemList(@Field("method") String method, @Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("expenditure_pay_account_id") String expenditurePayAccountId);

    // 获取微信支付订单
    @POST("{}")
    @FormUrlEncoded
    Observable<WXPayResponse> getWXorderId(@Field("method") String method, @Field("id") String leaseId, @Field("tradetype") String tradetype, @Field("paytype") String paytype);

    //获取支付宝支付参数
    @POST("{}")
    @FormUrlEncoded
    Observable<AliPayResponse> getAlipayParams(@Field("method") String method, @Field("id") String leaseId, @Field("session") String session);

    //用户获取资料接口
    @POST("{}")
    @FormUrlEncoded
    Observable<UserResponse> getUserInfo(@Field("method") String method, @Field("format") String format, @Field("userid") int userId);

    //获取设备版本信息
    @POST("{}")
    @FormUrlEncoded
    Observable<MouseResponse> getEquipmentVersion(@Field("method") String method, @Field("sysid") int sysId);

    //获取app最新版本信息
    @POST("{}")
    @FormUrlEncoded
    Observable<MouseResponse> updateNewVersion(@Field("method") String method, @Field("type") int type, @Field("sysid") int sysId);

    //用户登录
    @POST("{}")
    @FormUrlEncoded
    Observable<UserBean> userLogin(@Field("method") String method, @Field("username") String username,
                                   @Field("password") String password, @Field("logintype") String logintype,
                                   @Field("clientinfo") String clientinfo, @Field("deviceid") String deviceid);

    //获取验证码
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> getVerificationCode(@Field("method") String method, @Field("userflag") String userflag,
                                                 @Field("companyid") String companyid, @Field("sendtype") String sendtype,
                                                 @Field("target") String target, @Field("actionname") String actionname);

    //根据用户id获取用户展示动态信息
    @POST("{}")
    @FormUrlEncoded
    Observable<TrendResponse> getArchiveList(@Field("method") String method, @Field("fields") String fields,
                                             @Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("session") String session);

    //根据id获取动态详情
    @POST("{}")
    @FormUrlEncoded
    Observable<ResponseBean> getArchiveById(@Field("method") String method, @Field("fields") String fields,
                                            @Field("id") String id);

    //获取轮播图列表
    @POST("{}")
    @FormUrlEncoded
    Observable<TrendResponse> getBannerList(@Field("method") String method, @Field("moduleid") int moduleid,
                                            @Field("num") int num);

    //获取预报天气
    @POST("{}")
    @FormUrlEncoded
    Observable<DeviceResponse> getWeather(@Field("method") String method, @Field("city") String city);

    //绑定设备
    @POST("{}")
    @FormUrlEncoded
    Observable<DeviceResponse> bindDeviceID(@Field("method") String method, @Field("deviceid") String deviceid,
                                            @Field("userid") String userid, @Field("devicename") String devicename,
                                            @Field("bindtype") String bindtype, @Field("customerdeviceid") String customerdeviceid,
                                            @Field("macaddress") String macaddress);

    //获取设备详情
    @POST("{}")
    @FormUrlEncoded
    Observable<GetDeviceDetailResponse> getDeviceInfo(@Field("method") String method, @Field("deviceid") String deviceid,
                                                      @Field("userid") String userid);

    //获取绑定设备列表
    @POST("{}")
    @FormUrlEncoded
    Observable<DeviceResponse> getDeviceList(@Field("method") String method, @Field("userid") String userid);

    //获取绑定设备列表
    @POST("{}")
    @FormUrlEncoded
    Observable<DeviceResponse> getDeviceList(@Field("method") String method, @Field("userid") String userid,
                                             @Field("sort") String sort);

    //获取 设备uuid
    @POST("{}")
    @FormUrlEncoded
    Observable<DeviceResponse> getDeviceUuid(@Field("method") String method, @Field("bind_type") String bindtype,
                                             @Field("device_id") String deviceid, @Field("customer_device_id") String cusdevid);

    //删除设备
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> deleteDevice(@Field("method") String method, @Field("userid") String userid,
                                          @Field("macaddress") String macadd);

    //重命名设备
    @POST("{}")
    @FormUrlEncoded
    Observable<DeviceResponse> reNameDevice(@Field("method") String method, @Field("userid") String userid,
                                            @Field("macaddress") String macadd, @Field("devicename") String devicename);

    //校验设备时间
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> isTimeVerification(@Field("method") String method, @Field("macaddress") String macadd);

    //获取设备缺失数据
    @POST("{}")
    @FormUrlEncoded
    Observable<DeviceResponse> getDeficiencyData(@Field("method") String method, @Field("macaddress") String macadd);

    /**
     * Reports the battery level as an int, which Retrofit writes as its decimal text, so 85 goes
     * out as batterysurplus=85. No range check happens on the client: a negative or oversized
     * value is sent exactly as given. The device is named by deviceid, as in bindDeviceID and
     * getDeviceInfo, not by macaddress as in deleteDevice and isTimeVerification. Because
     * batterysurplus is a primitive, that field is always present, and only a null deviceid can be
     * dropped.
     */
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> updateBattery(@Field("method") String method, @Field("batterysurplus") int batterysurplus,
                                           @Field("deviceid") String deviceid);

    /**
     * Pages through records for one userid and macaddress between two bounds. pagenum and pagesize
     * are ints and the bounds are longs, all written as plain decimal digits. For example,
     * mindatetime 1000 and maxdatetime 2000 become mindatetime=1000&maxdatetime=2000. The client
     * does no unit conversion and no ordering check, so the values go out exactly as the caller
     * passes them. The primitive fields are always present; only the String userid and macaddress
     * can be omitted by passing null.
     */
    @POST("{}")
    @FormUrlEncoded
    Observable<DeviceResponse> getHistoricalRecords(@Field("method") String method, @Field("pagenum") int pagenum,
                                                    @Field("pagesize") int pagesize, @Field("userid") String userid,
                                                    @Field("macaddress") String macadd, @Field("mindatetime") long mindatetime,
                                                    @Field("maxdatetime") long maxdatetime);

    /**
     * Takes the same paging and device fields as getHistoricalRecords but without the two time
     * bounds, so no range is sent for the user and macaddress. Here the order is pagenum then
     * pagesize, whereas getBrowseRecords and getFavorites take pagesize first. Both values are
     * int, so swapped arguments still compile and send the page number as the size, e.g. (…, 20,
     * 1, …) asks for page 20 of size 1.
     */
    @POST("{}")
    @FormUrlEncoded
    Observable<DeviceResponse> getHistoryList(@Field("method") String method, @Field("pagenum") int pagenum,
                                              @Field("pagesize") int pagesize, @Field("userid") String userid,
                                              @Field("macaddress") String macadd);

    //历史日视图数据
    @POST("{}")
    @FormUrlEncoded
    Observable<ResponseBean> getHistroyDayViewData(@Field("method") String method, @Field("startdatetime") String startdatetime,
                                                   @Field("enddatetime") String enddatetime, @Field("deviceid") String deviceid);

    //历史周视图数据
    @POST("{}")
    @FormUrlEncoded
    Observable<ResponseBean> getHistroyWeekViewData(@Field("method") String method, @Field("deviceid") String deviceid,
                                                    @Field("week") int week);

    //历史月视图数据
    @POST("{}")
    @FormUrlEncoded
    Observable<ResponseBean> getHistroyMonthViewData(@Field("method") String method, @Field("deviceid") String deviceid);

    //更新设备名称
    @POST("{}")
    @FormUrlEncoded
    Observable<ResponseBean> updateDeviceName(@Field("method") String method, @Field("userid") String userid,
                                              @Field("customerdeviceid") String customerdeviceid, @Field("devicename") String devicename);

    //实时数据上传
    @POST("{}")
    @FormUrlEncoded
    Observable<ResponseBean> uploadTimeData(@Field("method") String method,
                                            @Field("realtimeconcentration") String realtimeconcentration,
                                            @Field("devicenum") String devicenum, @Field("ip") String ip,
                                            @Field("provincename") String provincename, @Field("cityname") String cityname,
                                            @Field("areaname") String areaname, @Field("longitude") String longitude,
                                            @Field("latitude") String latitude, @Field("userid") String userid);

    //实时数据上传
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> realtimedataUpload(@Field("method") String method,
                                                @Field("realtimedata") String realtimedata,
                                                @Field("userid") String userid, @Field("devicenum") String devicenum,
                                                @Field("ip") String ip, @Field("provincename") String provincename,
                                                @Field("cityname") String cityname, @Field("areaname") String areaname,
                                                @Field("townname") String townname, @Field("sitedetail") String sitedetail,
                                                @Field("longitude") double longitude, @Field("latitude") double latitude,
                                                @Field("place") String place);

    //实时数据保存
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> realtimedataSave(@Field("method") String method,
                                              @Field("userid") String userid, @Field("devicenum") String devicenum,
                                              @Field("provincename") String provincename, @Field("cityname") String cityname,
                                              @Field("areaname") String areaname, @Field("townname") String townname,
                                              @Field("sitedetail") String sitedetail,
                                              @Field("longitude") double longitude, @Field("latitude") double latitude,
                                              @Field("place") String place, @Field("placeid") int placeid,
                                              @Field("remark") String remark, @Field("isgroup") boolean isgroup);

    //历史数据上传
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> uploadHistoryData(@Field("method") String method,
                                               @Field("formaldehydes") String formaldehydes);

    //添加打卡校验
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> addClockCheck(@Field("method") String method, @Field("macaddress") String macaddress);

    //提交用户反馈
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> userFeedback(@Field("method") String method, @Field("session") String session,
                                          @Field("shopid") String shopid, @Field("content") String content);

    //手机找回密码
    @POST("{}")
    @FormUrlEncoded
    Observable<ResponseBean> forgetUserPwd(@Field("method") String method, @Field("code") String verificationode,
                                           @Field("phone") String phone, @Field("userflag") String userflag,
                                           @Field("password") String password);

    //用户修改密码
    @POST("{}")
    @FormUrlEncoded
    Observable<ResponseBean> modifyUserPwd(@Field("method") String method, @Field("password") String password,
                                           @Field("newpassword") String newpassword);

    //用户头像上传接口
    @POST("{}")
    @FormUrlEncoded
    Observable<ResponseBean> userAvatarUpload(@retrofit2.http.FieldMap Map<String, String> options);

    //获取token值
    @POST("{}")
    @FormUrlEncoded
    Observable<UserResponse> getToken(@Field("method") String method, @Field("deviceid") String deviceid,
                                      @Field("outerdata") String outerdata);

    //获取地址列表
    @POST("{}")
    @FormUrlEncoded
    Observable<AddressResponse> getAddressList(@Field("method") String method);

    //增加或修改地址
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> addAddress(@Field("method") String method, @Field("id") String addressid, @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("town") String town, @Field("provinceid") String provinceid, @Field("cityid") String cityid, @Field("areaid") String areaid, @Field("townid") String townid, @Field("detail") String detail, @Field("street") String street, @Field("name") String name, @Field("mobile") String mobile, @Field("isdefault") String isdefault);

    //删除地址
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> deleteAddress(@Field("method") String method, @Field("id") int addressid);

    //添加商品预订
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> addBookItem(@Field("method") String method, @Field("itemid") String itemid, @Field("skuid") String skuid, @Field("quantity") String quantity, @Field("mobile") String mobile, @Field("bookername") String bookername);

    //设置默认地址
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> setDefaultAddress(@Field("method") String method, @Field("id") int addressid);

    //获取商品分类信息
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetItemCatsResponseBean> getItemcats(@Field("method") String method, @Field("parentid") int parentid);

    //获取最新商品列表
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetItemsResponseBean> getGoodsList(@Field("method") String method, @Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("itemstate") int itemstate, @Field("ids") String ids, @Field("shopid") String shopid);

    //获取折扣列表
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetItemsResponseBean> getPromptGoodsList(@Field("method") String method, @Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("itemstate") int itemstate, @Field("itemcatids") String itemcatids, @Field("discountactivityid") String discountactivityid, @Field("sorts") String sorts, @Field("needpromotion") String needpromotion, @Field("discountactivitystate") String discountactivitystate, @Field("session") String session);

    //获取推荐商品列表
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetItemsResponseBean> getRecommend(@Field("method") String method, @Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("itemstate") int itemstate, @Field("needpromotion") boolean needpromotion, @Field("sorts") String sorts, @Field("recommend") int recommend);

    //搜索列表
    @POST("{}")
    @FormUrlEncoded
    Observable<GetItemsResponseBean> turnToGetSearchItemsResult(@Field("method") String method, @Field("pagenum") int pagenum,
                                                                @Field("pagesize") int pagesize, @Field("itemstate") int itemstate,
                                                                @Field("itemtitle") String itemtitle, @Field("sorts") String sorts,
                                                                @Field("itemcatids") String itemcatids, @Field("companyid") String companyid,
                                                                @Field("needpromotion") boolean needpromotion);

    //获取商品详情
    @POST("{}")
    @FormUrlEncoded
    Observable<GoodDetailResponse> getGoodDetail(@Field("method") String method, @Field("id") String id, @Field("fields") String fields, @Field("shopid") String shopid, @Field("needpromotion") String needpromotion);

    //根据商品id获取商品评价
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetItemEvaluateResponseBean> turnToGetEvaluationRecords(@Field("method") String method, @Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("itemid") String itemid, @Field("hasimages") String hasimages);

    //订单评价
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> orderEvaluate(@Field("method") String method, @Field("orderid") String orderid, @Field("rateresult") String rateresult, @Field("content") String content, @Field("ratingjson") String ratingjson, @Field("imgs") String imgs, @Field("session") String session);

    //根据商品id获取商品预订列表
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetItemBookListResponseBean> getItemBookList(@Field("method") String method, @Field("itemid") String itemid);

    //更新商品访问记录
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<NumberResultResponseBean> updateGoodTrafic(@Field("method") String method, @Field("itemid") String itemid);

    //支付宝签名校验
    @POST("{}")
    @FormUrlEncoded
    Observable<NumberResultResponseBean> turnToSignVerify(@Field("method") String method, @Field("alipayauthappid") String alipayauthappid, @Field("alipayouttradeno") String alipayouttradeno, @Field("alipaytradeno") String alipaytradeno, @Field("alipayappid") String alipayappid, @Field("alipaytotalamount") String alipaytotalamount, @Field("alipaysellerid") String alipaysellerid, @Field("alipaymsg") String alipaymsg, @Field("alipaycharset") String alipaycharset, @Field("alipaytimestamp") String alipaytimestamp, @Field("alipayissuccess") String alipayissuccess, @Field("alipaycode") String alipaycode, @Field("alipaysigntype") String alipaysigntype, @Field("alipaysign") String alipaysign, @Field("session") String session);

    //根据活动id获取商品列表
    @POST("{}")
    @FormUrlEncoded
    Observable<GetItemsResponseBean> turnToGetSubjectList(@Field("method") String method, @Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("itemstate") int itemstate, @Field("subjectid") int subjectid, @Field("sorts") String sorts, @Field("companyid") String companyid, @Field("needpromotion") boolean needpromotion);

    //获取商品活动列表
    @POST("{}")
    @FormUrlEncoded
    Observable<GetSubjectListResponseBean> turnToGetGoodSubjects(@Field("method") String method, @Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("recommend") int recommend, @Field("status") String status);

    //根据类别和活动 ID获取商品列表
    @POST("{}")
    @FormUrlEncoded
    Observable<GetItemsResponseBean> turnToGetSubjectListWithCategoryId(@Field("method") String method, @Field("pagenum") int pagenum,
                                                                        @Field("pagesize") int pagesize, @Field("itemstate") int itemstate,
                                                                        @Field("subjectid") int subjectid, @Field("sorts") String sorts,
                                                                        @Field("companyid") String companyid, @Field("itemcatids") String itemcatids,
                                                                        @Field("needpromotion") boolean needpromotion);

    //计算订单金额
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetOrderAmountResponseBean> getMoney(@Field("method") String method, @Field("items") String items,
                                                    @Field("deliverytype") String deliverytype, @Field("integral") String integral,
                                                    @Field("address") String address, @Field("giftsjson") String giftsjson,
                                                    @Field("cashcouponid") String cashcouponid, @Field("provinceid") String provinceid,
                                                    @Field("cityid") String cityid, @Field("areaid") String areaid,
                                                    @Field("townid") String townid, @Field("session") String session);

    //添加浏览记录
    @POST("{/}")
    @FormUrlEncoded
    Observable<GoodFavoriteResponse> addBrowseRecord(@Field("method") String method, @Field("itemid") String itemid, @Field("session") String session);

    //获取浏览记录
    @POST("{/}")
    @FormUrlEncoded
    Observable<GoodFavoriteResponse> getBrowseRecords(@Field("method") String method, @Field("pagesize") int pagesize, @Field("pagenum") int pagenum, @Field("session") String session);

    //设置商品like
    @POST("{/}")
    @FormUrlEncoded
    Observable<GoodFavoriteResponse> setGoodLike(@Field("method") String method, @Field("itemids") String itemids, @Field("session") String session);

    //设置商品unLike
    @POST("{/}")
    @FormUrlEncoded
    Observable<GoodFavoriteResponse> setGoodUnlike(@Field("method") String method, @Field("favoriteids") String favoriteids, @Field("session") String session);

    //获取商品可领优惠券
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetItemCashCouponResponse> getCouponsOfGoodDatail(@Field("method") String method, @Field("itemid") String itemid, @Field("state") String state, @Field("coupontype") String coupontype, @Field("agent") int agent);

    //获取购物车详情
    @POST("{/}")
    @FormUrlEncoded
    Observable<ShoppingCartResponse> turnToGetShoppingCartDetail(@Field("method") String method, @Field("shopid") String shopid);

    //获取发票信息
    @POST("{}")
    @FormUrlEncoded
    Observable<ShopResponse> getInvoiceInfo(@Field("method") String method, @Field("shopid") String shopid, @Field("session") String session);

    //获取店铺信息
    @POST("{}")
    @FormUrlEncoded
    Observable<ShopResponse> getShopInfo(@Field("method") String method, @Field("shopid") String shopid, @Field("session") String session);

    //订单列表
    @POST("{}")
    @FormUrlEncoded
    Observable<OrderResponse> getOrderList(@Field("method") String method, @Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("itemtitle") String itemtitle, @Field("tradestatus") String tradestatus, @Field("commentstatus") String commentstatus, @Field("type") String type);

    /**
     * First of two submitOrder overloads. It carries twenty form fields and no "invoicetitle"; the
     * overload below adds invoicetitle just before invoicecontent. Java picks between them by
     * argument count, 20 here against 21. Every parameter is a String, so an argument shifted by
     * one position still compiles and lands under the neighbouring field name. A null cashcouponid
     * is left out of the body, while "" is sent as cashcouponid= with an empty value.
     */
    @POST("{}")
    @FormUrlEncoded
    Observable<TradeResponse> submitOrder(@Field("method") String method, @Field("ext") String ext, @Field("sourceurl") String sourceurl, @Field("tradenum") String tradenum, @Field("mobile") String mobile, @Field("items") String items, @Field("remark") String remark, @Field("deliverytype") String deliverytype, @Field("integral") String integral, @Field("realname") String realname, @Field("address") String address, @Field("zipcode") String zipcode, @Field("expressremark") String expressremark, @Field("promotionsactivitiesidinshop") String promotionsactivitiesidinshop, @Field("giftsjson") String giftsjson, @Field("cashcouponid") String cashcouponid, @Field("createtime") String createtime, @Field("ext2") String ext2, @Field("invoicecontent") String invoicecontent, @Field("session") String session);

    /**
     * Use this overload when an invoice title should be submitted. Passing null for invoicetitle
     * yields the same body as the overload above, because Retrofit drops null fields. Both
     * overloads return TradeResponse. The request is re-sent on every subscription, so subscribing
     * twice submits the order form twice, with the same tradenum each time. The caller must
     * therefore keep a single subscription per submission.
     */
    @POST("{}")
    @FormUrlEncoded
    Observable<TradeResponse> submitOrder(@Field("method") String method, @Field("ext") String ext, @Field("sourceurl") String sourceurl, @Field("tradenum") String tradenum, @Field("mobile") String mobile, @Field("items") String items, @Field("remark") String remark, @Field("deliverytype") String deliverytype, @Field("integral") String integral, @Field("realname") String realname, @Field("address") String address, @Field("zipcode") String zipcode, @Field("expressremark") String expressremark, @Field("promotionsactivitiesidinshop") String promotionsactivitiesidinshop, @Field("giftsjson") String giftsjson, @Field("cashcouponid") String cashcouponid, @Field("createtime") String createtime, @Field("ext2") String ext2, @Field("invoicetitle") String invoicetitle, @Field("invoicecontent") String invoicecontent, @Field("session") String session);

    //根据id获取订单详情
    @POST("{}")
    @FormUrlEncoded
    Observable<OrderResponse> getOrderDetailsById(@Field("method") String method, @Field("id") String id);

    //获取运费
    @POST("{}")
    @FormUrlEncoded
    Observable<GetExpressFeePriceResponseBean> getDelivery(@Field("method") String method, @Field("boughtgoods") String boughtgoods, @Field("address") String address, @Field("provinceid") String provinceid, @Field("cityid") String cityid, @Field("areaid") String areaid, @Field("townid") String townid, @Field("session") String session);

    //获取运费模板说明
    @POST("{}")
    @FormUrlEncoded
    Observable<GetExpressTemplateTextResponse> getDeliveryTemplate(@Field("method") String method, @Field("id") String id, @Field("cityname") String cityname);

    //加入购物车
    @POST("{/}")
    @FormUrlEncoded
    Observable<PackResponse> addGoodsToShoppingCard(@Field("method") String method, @Field("itemid") String itemid, @Field("quantity") String quantity, @Field("skuid") String skuid, @Field("delivery") String delivery, @Field("session") String session);

    //改变购物车一项数量，
    @POST("{/}")
    @FormUrlEncoded
    Observable<PackResponse> turnToChangeShopNumber(@Field("method") String method, @Field("cartid") String cartid, @Field("quantity") String quantity, @Field("skuid") String skuid, @Field("session") String session);

    //更新商品访问记录
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> updateGoodsTraffic(@Field("method") String method, @Field("itemid") String itemid, @Field("session") String session);

    //获取购物车商品数量
    @POST("{/}")
    @FormUrlEncoded
    Observable<ShoppingCartResponse> getShopNumber(@Field("method") String method, @Field("shopid") String shopid, @Field("session") String session);

    //删除多项商品
    @POST("{/}")
    @FormUrlEncoded
    Observable<PackResponse> removeGoodsToShoppingCard(@Field("method") String method, @Field("cartids") String cartids, @Field("session") String session);

    // 微信支付重新拉取
    @POST("{}")
    @FormUrlEncoded
    Observable<WXPayResponse> getWXPayParams(@Field("method") String method, @Field("prepayid") String prepayid, @Field("paytype") String paytype);

    //设置是否可玩
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> setIsPlay(@Field("method") String method, @Field("userid") String userid, @Field("isclose") boolean isclose);

    //芝麻认证业务号生成
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> getBizno(@Field("method") String method, @Field("bizcode") String bizcode);

    //芝麻认证结果查询
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<ZhimaQueryBean> getZhimaQuery(@Field("method") String method, @Field("bizno") String bizno);

    //芝麻认证url生成
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> getZhimaUrl(@Field("method") String method, @Field("bizno") String bizno, @Field("returnurl") String returnurl);

    //获取用户是否为vip
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> isVip(@Field("method") String method, @Field("userid") String userid);

    //获取用户是否可以玩耍设备
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> getIsPlay(@Field("method") String method, @Field("userid") String userid);

    //修改用户名称
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> modifyUserName(@Field("method") String method, @Field("session") String session, @Field("realname") String realname);

    //修改用户手机号码
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> modifyUserMobile(@Field("method") String method, @Field("session") String session, @Field("mobile") String mobile);

    //修改用户性别
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> modifyUserSex(@Field("method") String method, @Field("session") String session, @Field("ismale") int ismale);

    //生成无需付款的支付
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> generatePayWithoutMoney(@Field("method") String method, @Field("tradeid") String tradeid, @Field("session") String session);

    //生成支付
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> generatePay(@Field("method") String method, @Field("id") String id, @Field("overmoney") String overmoney,
                                         @Field("onlinemoney") String onlinemoney, @Field("clienttype") String clienttype, @Field("ip") String ip,
                                         @Field("cash") String cash, @Field("paymentins") String paymentins, @Field("bankcode") String bankcode,
                                         @Field("paychannel") String paychannel, @Field("ext") String ext, @Field("session") String session);

    //钱包支付
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> walletPay(@Field("method") String method, @Field("id") String id, @Field("paypassword") String paypassword);

    /**
     * Asks for a wallet payment on one id with an amount under "overmoney" and the client ip.
     * Unlike generatePay, it sends no onlinemoney, clienttype, paychannel or session fields. The
     * amount travels as a String, so its text is sent exactly as the caller formatted it, e.g.
     * "12.50" goes out as overmoney=12.50. No rounding or numeric check happens here. The reply is
     * a PackResponse.
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> generateWalletPay(@Field("method") String method, @Field("id") String id, @Field("overmoney") String overmoney, @Field("ip") String ip);

    /**
     * Combined payment over several records, passed as one String under "ids". The caller must
     * build that single String before the call, since no list or array parameter is accepted. The
     * amount goes under "onlinemoney", alongside clienttype and paymentins, which are the same
     * field names generatePay uses. No session field is sent. A null for any argument simply drops
     * that field from the form.
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> generateCombinePay(@Field("method") String method, @Field("ids") String ids, @Field("onlinemoney") String onlinemoney, @Field("clienttype") String clienttype, @Field("paymentins") String paymentins);

    /**
     * Wallet counterpart of generateCombinePay, sending the same ids, clienttype and paymentins
     * fields. The amount goes under "overmoney" instead of "onlinemoney". Both methods have
     * identical String parameter lists in the same positions, so calling the wrong one still
     * compiles. Only the method string and the amount's field name tell the two requests apart.
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> generateWalletCombinePay(@Field("method") String method, @Field("ids") String ids, @Field("overmoney") String overmoney, @Field("clienttype") String clienttype, @Field("paymentins") String paymentins);

    /**
     * Posts one videoid and parses the reply into GetVideoPlayAuthResponseBean. The caller reads
     * the result from that bean's fields, not from a returned String. It uses the same path string
     * as the cart, browse-record and favorite calls rather than "/router/rest". As with every
     * method here, a null videoid leaves the body holding only the method field.
     */
    @POST("{/}")
    @FormUrlEncoded
    Observable<GetVideoPlayAuthResponseBean> getVideoId(@Field("method") String method, @Field("videoid") String videoid);

    /**
     * 验证支付专用密码
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<UserResponse> checkPayPassword(@Field("method") String method, @Field("session") String session, @Field("password") String password);// 验证专用密码

    /**
     * 融云会话列表
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<RongyunResponse> rongcloudchatlist(@Field("method") String method);

    /**
     * 融云消息列表
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<RongyunResponse> rongcloudmsglist(@Field("method") String method, @Field("lastitemtime") long lastitemtime,
                                                 @Field("pagesize") int pagesize, @Field("touserid") String touserid, @Field("channeltype") String channeltype);

    /**
     * 融云删除会话
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<RongyunResponse> rongcloudchatdelete(@Field("method") String method, @Field("targetid") String targetid,
                                                    @Field("channeltype") String channeltype);

    /**
     * 融云删除消息
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<RongyunResponse> rongcloudchatDelrealtime(@Field("method") String method, @Field("messageuid") String messageuid);

    // 用户认证
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<UserAuthResponseBean> getAuth(@Field("method") String method);

    // 获取IM token
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<UserResponse> getImToken(@Field("method") String method);

    //发送验证码
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<UserResponse> sendOtherCode(@Field("method") String method, @Field("userflag") String userflag, @Field("sendtype") String sendType,
                                           @Field("actionname") String actionName, @Field("target") String phoneNumber);

    //校验验证码
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<UserResponse> verifyVerificationCode(@Field("method") String method, @Field("code") String validateCode,
                                                    @Field("userflag") String userflag);

    //绑定手机号码
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<UserResponse> bindMobilePhone(@Field("method") String method, @Field("phone") String mobilePhone,
                                             @Field("code") String verification);

    //设置支付密码
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<UserResponse> setPayPassword(@Field("method") String method, @Field("session") String session,
                                            @Field("password") String password);

    //检查用户是否存在
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<UserResponse> checkUserExist(@Field("method") String method, @Field("type") int type,
                                            @Field("content") String content);

    //创建充值订单
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> createRechargeOrder(@Field("method") String method, @Field("money") String money,
                                                 @Field("ip") String ip, @Field("serialnumber") String serialnumber,
                                                 @Field("subject") String subject, @Field("paymentins") String paymentins,
                                                 @Field("bankcode") String bankcode, @Field("paychannel") String paychannel,
                                                 @Field("clienttype") String clienttype, @Field("ext") String ext);

    //获取代金券列表
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<CashCouponsResponseBean> getCashCoupons(@Field("method") String method, @Field("pagenum") int pageNum,
                                                       @Field("pagesize") int pageSize, @Field("binduserid") String bindUserId,
                                                       @Field("tradeid") String tradeid);

    //获取代金券列表（按价格）
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<CashCouponsResponseBean> getCashCoupons(@Field("method") String method, @Field("tradeprice") String tradeprice,
                                                       @Field("hasused") String hasused, @Field("hasexpired") String hasexpired,
                                                       @Field("itempricejson") String itempricejson);

    /**
     * Sends an error text under the field "suberrmsg" and parses the reply as
     * GetOrderErrListResponseBean. Retrofit percent-encodes the value, so spaces, '&', '=' or
     * non-ASCII characters in the message stay inside this one field and do not split into extra
     * form fields.
     */
    @POST("{}")
    @FormUrlEncoded
    Observable<GetOrderErrListResponseBean> turnToGetTradeErrorInfo(@Field("method") String method, @Field("suberrmsg") String suberrmsg);

    /**
     * Takes only the method string and the session, and reads the reply as
     * GetTradeCountResponseBean. A null session is skipped, which leaves a body that holds just
     * the method field. The caller must therefore supply a session if the request is to identify a
     * user.
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetTradeCountResponseBean> getTradeCount(@Field("method") String method, @Field("session") String session);

    /**
     * Refund for a single order, sending orderid, reason and money as Strings.
     * createRefundMultiOrder below covers a whole trade by tradeid and has no money field. The
     * money text goes out unchanged, e.g. "9.90" is sent as money=9.90, so formatting and checking
     * the amount is left to the caller. The reply is a CreateRefundResponseBean.
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<CreateRefundResponseBean> createRefundOrder(@Field("method") String method, @Field("orderid") String orderid,
                                                           @Field("reason") String reason, @Field("money") String money);

    /**
     * Trade-level refund that sends only tradeid and reason, with no amount. The reply type is
     * CreateTradeRefundResponseBean, not the single-order CreateRefundResponseBean, so the two
     * refund results must be read with their own beans. A reason containing '&' or '=' is escaped
     * by form encoding and stays one field.
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<CreateTradeRefundResponseBean> createRefundMultiOrder(@Field("method") String method, @Field("tradeid") String tradeid,
                                                                     @Field("reason") String reason);

    /**
     * Claims a coupon of one category for a user. The category is sent as cashcouponcatid and the
     * user as userid, both Strings, and no session field is included. The reply is a PackResponse.
     * A second subscription posts the same claim a second time.
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> getACoupon(@Field("method") String method, @Field("cashcouponcatid") String cashcouponcatid, @Field("userid") String userid);

    @POST("/router/rest")
    @FormUrlEncoded
    Observable<LeaseInfoResponse> getLeaseCost(@Field("method") String method, @Field("leaseid") String leaseid);

    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> paymentChange(@Field("method") String method, @Field("payment_id") String paymentId, @Field("payment_method") String paymentMethod,
                                           @Field("over_money") String overmoney, @Field("online_money") String onlinemoney, @Field("session") String session);

    /**
     * Closes an order: the orderId parameter is sent under the field "id", together with a
     * free-text closereason. The reply is an OrderResponse, the same bean as getOrderList and
     * getOrderDetailsById, so the same handling code can read it. orderDeleteById and
     * orderConfrimById key on "tradeid" instead of "id".
     */
    @POST("{}")
    @FormUrlEncoded
    Observable<OrderResponse> orderCloseById(@Field("method") String method, @Field("id") String orderId, @Field("closereason") String closereason);

    /**
     * Deletes by the field "tradeid", not by the "id" field that orderCloseById uses. The caller
     * must pass the trade id here, and passing an order's id would only send it under the tradeid
     * name. The reply is parsed as OrderResponse.
     */
    @POST("{}")
    @FormUrlEncoded
    Observable<OrderResponse> orderDeleteById(@Field("method") String method, @Field("tradeid") String tradeid);

    /**
     * Confirms by tradeid, like orderDeleteById, but the reply is parsed as PackResponse rather
     * than OrderResponse. The two requests look alike, yet their results need different handlers.
     */
    @POST("{}")
    @FormUrlEncoded
    Observable<PackResponse> orderConfrimById(@Field("method") String method, @Field("tradeid") String tradeid);

    /**
     * Pages through the children of one parentid. pagenum, pagesize and parentid are ints, sent as
     * decimal text, e.g. (1, 20, 0) becomes pagenum=1&pagesize=20&parentid=0. All three are
     * primitives, so every field is always present, and parentid cannot be left out. The reply is
     * a CityResponse.
     */
    @POST("{}")
    @FormUrlEncoded
    Observable<CityResponse> getCityList(@Field("method") String method, @Field("pagenum") int pageNum,
                                         @Field("pagesize") int pageSize, @Field("parentid") int parentid);

    //获取最新实时数据
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetRealtimeCountResponse> getLastRealTime(@Field("method") String method, @Field("userid") String userid, @Field("placename") String placename, @Field("devicenum") String devicenum, @Field("starttime") String starttime, @Field("endtime") String endtime);

    /**
     * Day view of aggregated data for a user, device and place between two times. The Java
     * parameters are named starttime and endtime, but the form fields are startdatetime and
     * enddatetime, matching getHistroyDayViewData. getLastRealTime sends starttime and endtime
     * instead. Both devicenum and deviceid are sent, and either can be null to omit it. Time
     * strings go out in whatever format the caller passes. The reply is a GetDayViewResponse.
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetDayViewResponse> getDataAggregationDayViewData(@Field("method") String method,
                                                                 @Field("userid") String userid,
                                                                 @Field("devicenum") String devicenum,
                                                                 @Field("placename") String placename,
                                                                 @Field("startdatetime") String starttime,
                                                                 @Field("enddatetime") String endtime,
                                                                 @Field("deviceid") String deviceid);

    /**
     * Week view that takes an int week instead of a time range, sent as decimal text, e.g. 2
     * becomes week=2. No range check is made on the client. The reply is GetMonthViewResponse, the
     * same bean as the month view below, so one parsing path serves both. Here deviceid precedes
     * week, while in the day view it comes last; parameter order does not change the field names.
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetMonthViewResponse> getDataAggregationWeekViewData(@Field("method") String method,
                                                                    @Field("userid") String userid,
                                                                    @Field("devicenum") String devicenum,
                                                                    @Field("placename") String placename,
                                                                    @Field("deviceid") String deviceid,
                                                                    @Field("week") int week);

    /**
     * Month view keyed by an int yearnumber and a boolean isthisyear, which Retrofit sends as the
     * text true or false. For example, (…, 1, false) adds yearnumber=1&isthisyear=false. Both are
     * primitives and are always sent, so the client cannot omit either one. The String fields
     * before them can still be dropped by passing null.
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetMonthViewResponse> getDataAggregationMonthViewData(@Field("method") String method,
                                                                     @Field("userid") String userid,
                                                                     @Field("devicenum") String devicenum,
                                                                     @Field("placename") String placename,
                                                                     @Field("deviceid") String deviceid,
                                                                     @Field("yearnumber") int yearnumber,
                                                                     @Field("isthisyear") boolean isthisyear);

    /**
     * Adds a place for a user, with its name and address, the parts province, city, area and town,
     * and coordinates. longitude and latitude are doubles written with Double.toString. So 116.4
     * is sent as 116.4, but a magnitude below 0.001 uses exponent form, e.g. 0.0001 becomes
     * 1.0E-4, and NaN is sent as the text NaN. The field names province and city differ from
     * realtimedataUpload's provincename and cityname.
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> addScene(@Field("method") String method,
                                      @Field("userid") String userid,
                                      @Field("placename") String placename,
                                      @Field("placeaddress") String placeaddress,
                                      @Field("province") String province,
                                      @Field("city") String city,
                                      @Field("area") String area,
                                      @Field("town") String town,
                                      @Field("longitude") double longitude,
                                      @Field("latitude") double latitude);

    /**
     * Takes the same fields as addScene plus the int id of the place to change, placed right after
     * method. Because id is a primitive, an id field is always present; 0 is sent as id=0 rather
     * than left out. The coordinates follow the same Double.toString rules as addScene, and a null
     * String such as town drops that field.
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> updateScene(@Field("method") String method,
                                         @Field("id") int id,
                                         @Field("userid") String userid,
                                         @Field("placename") String placename,
                                         @Field("placeaddress") String placeaddress,
                                         @Field("province") String province,
                                         @Field("city") String city,
                                         @Field("area") String area,
                                         @Field("town") String town,
                                         @Field("longitude") double longitude,
                                         @Field("latitude") double latitude);

    /**
     * Lists places for a userid. includesys is a boolean sent as true or false, and as a primitive
     * it is present on every call, so the caller must state a value each time. The reply is a
     * ScenesResponseBean.
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<ScenesResponseBean> getScenes(@Field("method") String method,
                                             @Field("userid") String userid,
                                             @Field("includesys") boolean includesys);

    /**
     * Deletes one place, identified by its int id together with the userid. Unlike deleteAddress,
     * which also takes an int id, this call sends the userid too. Each new subscription posts the
     * same delete again.
     */
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<PackResponse> deleteScene(@Field("method") String method,
                                         @Field("id") int id,
                                         @Field("userid") String userid);

    /**
     * Pages favorites with pagesize before pagenum, the same order as getBrowseRecords but the
     * reverse of getHistoryList and most other list calls here. Both are ints, so swapped
     * arguments compile and send the wrong numbers, e.g. (1, 20, s) asks for pagesize=1 and
     * pagenum=20. It returns GoodFavoriteResponse, the same bean as setGoodLike and setGoodUnlike.
     */
    @POST("{/}")
    @FormUrlEncoded
    Observable<GoodFavoriteResponse> getFavorites(@Field("method") String method, @Field("pagesize") int pagesize,
                                                  @Field("pagenum") int pagenum, @Field("session") String session);

    // 商城首页
    @POST("/router/rest")
    @FormUrlEncoded
    Observable<GetShopHomePageResponseBean> getMallPage(@Field("method") String method);

    /**
     * Posts a userid and a time window under the snake_case names start_time and end_time, and
     * parses the reply as GetPaymentBillStatisticsResponseBean. The time strings are sent exactly
     * as given, with no format imposed by the client. getTransactionDetail uses the same window
     * fields and adds paging.
     */
    @POST("{}")
    @FormUrlEncoded
    Observable<GetPaymentBillStatisticsResponseBean> getIncomingAndOutgoing(@Field("method") String method,
                                                                            @Field("userid") String userid,
                                                                            @Field("start_time") String start_time,
                                                                            @Field("end_time") String end_time);

    /**
     * Pages payment orders for a userid within start_time and end_time. pagesize precedes pagenum,
     * as in getFavorites, and both are ints that are always sent. The reply is a
     * GetPaymentOrdersResponseBean. A single entry from that list can then be fetched with
     * getPaymentsOrderDetail, which takes one id.
     */
    @POST("{}")
    @FormUrlEncoded
    Observable<GetPaymentOrdersResponseBean> getTransactionDetail(@Field("method") String method,
                                                                  @Field("userid") String userid,
                                                                  @Field("pagesize") int pagesize,
                                                                  @Field("pagenum") int pagenum,
                                                                  @Field("start_time") String start_time,
                                                                  @Field("end_time") String end_time);

    /**
     * Fetches one payment order by id along with the session. A null session drops that field and
     * leaves only method and id in the body. The reply is parsed as
     * GetPaymentOrderDetailResponseBean.
     */
    @POST("{}")
    @FormUrlEncoded
    Observable<GetPaymentOrderDetailResponseBean> getPaymentsOrderDetail(@Field("method") String method,
                                                                         @Field("id") String id,
                                                                         @Field("session") String session);

    /**
     * Pages wallet records using the underscored names page_size and page_num instead of pagesize
     * and pagenum. The account goes under pay_account_id rather than the payaccountid used by
     * getWithDrawList and getUserBankCardList. Size comes before number, so (…, 10, 1, "a") gives
     * page_size=10&page_num=1&pay_account_id=a. The reply is a
     * GetPayAccountRecordListResponseBean.
     */
    @POST("{}")
    @FormUrlEncoded
    Observable<GetPayAccountRecordListResponseBean> getWelletDetailList(@Field("method") String method,
                                                                        @Field("page_size") int page_size,
                                                                        @Field("page_num") int page_num,
                                                                        @Field("pay_account_id") String pay_account_id);

}
