/*
 * Shows the signed-in user's name, avatar, certification badge, VIP state and per-status order
 * counts, or sign-in prompts when no user is cached, and routes taps on its rows to the matching
 * screens. Sign-in state is the string under "user" in CheckMouse.getACache(); onResume and the
 * exit_login event re-check it, and when present update() parses it and starts the profile,
 * trade-count and VIP requests whose callbacks fill in the views. onClick is the one handler for
 * every bound id. The service phone number is fetched once in initData and read back from its
 * TextView when the phone row is tapped.
 */
package com.renrolix.formaldehyde.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.GetAppContactInfoResponseBean;
import com.renrolix.formaldehyde.model.bean.GetTradeCountResponseBean;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseFragment;
import com.renrolix.formaldehyde.ui.formaldehyde.FormaldehydeDataDescriptionActivity;
import com.renrolix.formaldehyde.ui.user.BindVipActivity;
import com.renrolix.formaldehyde.ui.user.CouponsActivity;
import com.renrolix.formaldehyde.ui.user.LoginActivity;
import com.renrolix.formaldehyde.ui.user.MyDevicesActivity;
import com.renrolix.formaldehyde.ui.user.SettingActivity;
import com.renrolix.formaldehyde.ui.user.ShareAppActivity;
import com.renrolix.formaldehyde.ui.user.UserInfoActivity;
import com.renrolix.formaldehyde.ui.user.UserOrderActivity;
import com.renrolix.formaldehyde.ui.user.mydata.DataAggregationActivity;
import com.renrolix.formaldehyde.ui.user.mydata.SceneManagerActivity;
import com.renrolix.formaldehyde.ui.user.wallet.MyWalletActivity;
import com.renrolix.formaldehyde.ui.user.wallet.ZMCertificationActivity;
import com.renrolix.formaldehyde.ui.view.SmoothScrollview;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.NetworkUtils;
import com.renrolix.formaldehyde.utils.ReadSimStatusUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class UserFragment extends BaseFragment {
    @BindView(R.id.tv_user_name)
    TextView mNickName;
    @BindView(R.id.user_avatar)
    SimpleDraweeView mUserAvatar;
    /**
     * Set only from authenticated_state in the getUserInfo reply and false until then, so tapping
     * the badge before that reply arrives opens the certification screen.
     */
    private boolean mIsCertification;
    @BindView(R.id.tv_certification)
    ImageView mTvCertification;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    /**
     * Reflects whether a "user" entry existed at the last onResume or exit_login event; the
     * header, name and VIP-text branches of onClick read this flag, while most other rows re-read
     * the cache directly.
     */
    private boolean isLogin;
    @BindView(R.id.tv_custome_phone)
    TextView mServicesPhoneText;

    /**
     * Parsed from the cached "user" JSON in update(); while null, onClick builds its bundle
     * without the userInfo entry.
     */
    private UserBean mUserBean;
    /**
     * Created in initData and used only to show the VIP hint; onDestroy dismisses it if it is
     * still showing.
     */
    private UserDialog mUserDialog;
    /**
     * Written only by the isVip() callbacks: true after a reply with a non-empty result string,
     * false otherwise or on error.
     */
    public boolean isVip;

    @BindView(R.id.iv_vip)
    ImageView iv_is_vip;
    @BindView(R.id.scroll_view)
    SmoothScrollview scroll_view;

    @BindView(R.id.tv_no_paid_num)
    TextView tvNoPaidNum;
    @BindView(R.id.tv_no_send_num)
    TextView tvNoSendNum;
    @BindView(R.id.tv_send_num)
    TextView tvSendNum;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @BindView(R.id.tv_finished_num)
    TextView tvFinishedNum;
    @BindView(R.id.tv_login_or_bind_vip)
    TextView tvLoginOrBindVip;

    /**
     * Latest NEW-goods order counts keyed by status, cleared and refilled on each trade-count
     * reply; values are the server's strings, e.g. "3".
     */
    public Map<String, String> numbers = new HashMap<>();

    @Override
    protected void initViews() {
        // These two cache writes are repeated in onClick and in the phone branch, so the same
        // values are in place after any interaction on this screen.
        CheckMouse.getInstance().setShowFragment("2");
        CheckMouse.getACache().put("jumper_type", String.valueOf(4));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_user_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        mUserDialog = new UserDialog(getActivity(), 0);
        // Fetched once per data initialisation rather than on each resume, so the number stays
        // whatever the first successful reply set.
        getContactInfo();

    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline nothing is refreshed, and the views keep whatever they last showed.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            //每次进去返回顶部
            scroll_view.scrollTo(0, 0);

            // A non-empty cached "user" string counts as signed in; update() then starts the
            // requests that fill in name, avatar, badges and counts asynchronously.
            if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {
                mIvEdit.setVisibility(View.VISIBLE);
                isLogin = true;
                mTvCertification.setVisibility(View.VISIBLE);
                update();
            } else {

                // Signed-out path: hide all five count badges and replace the name and VIP text
                // with sign-in prompts so nothing from a previous user stays on screen.
                tvNoPaidNum.setVisibility(View.GONE);
                tvSendNum.setVisibility(View.GONE);
                tvNoSendNum.setVisibility(View.GONE);
                tvEvaluateNum.setVisibility(View.GONE);
                tvFinishedNum.setVisibility(View.GONE);
                isLogin = false;
                tvLoginOrBindVip.setText(R.string.login_or_register1);
                mNickName.setText(R.string.login_or_register);
                mTvCertification.setVisibility(View.GONE);
                mIvEdit.setVisibility(View.GONE);

                // Resets the avatar to the bundled default image, since no profile request is made
                // while signed out.
                FrescoUtils.loadLocalImage(R.drawable.ic_default_avatar, mUserAvatar);
            }
        }

    }

    /**
     * Every listed id arrives here through the debouncing listeners. Rows leading to account data
     * check sign-in first, either via isLogin or by re-reading the cached "user" string, and send
     * the user to LoginActivity when signed out; settings, edit, certification, VOC info, share
     * and phone do not check.
     */
    @OnClick({R.id.rl_top, R.id.iv_vip, R.id.tv_yuchen_vip, R.id.rl_my_devices, R.id.tv_user_name, R.id.iv_edit,
            R.id.tv_login_or_bind_vip, R.id.iv_setting, R.id.all_order, R.id.ll_no_paid, R.id.ll_send, R.id.ll_no_send,
            R.id.ll_evaluate, R.id.ll_finished, R.id.tv_device_history_record, R.id.tv_formaldehyde_gather,
            R.id.tv_wallet, R.id.tv_coupons, R.id.tv_share_app, R.id.tv_voc_instructions, R.id.rl_custome_phone,
            R.id.tv_lease_order, R.id.tv_certification})
    public void onClick(View view) {

        // Built for every tap, but only the order branches pass it on; it carries userInfo only
        // when update() has already parsed mUserBean.
        Bundle bundle = new Bundle();
        if (mUserBean != null) {
            bundle.putString("userInfo", new Gson().toJson(mUserBean));
        }
        CheckMouse.getInstance().setShowFragment("2");
        switch (view.getId()) {

            case R.id.iv_setting://设置

                JumperUtils.JumpTo(getActivity(), SettingActivity.class);
                break;


            // The header opens login or the profile editor depending on isLogin, whereas the name
            // text only reacts while signed out.
            case R.id.rl_top://编辑信息
                if (!isLogin) {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);

                } else {
                    JumperUtils.JumpTo(getActivity(), UserInfoActivity.class);
                }
                break;


            case R.id.tv_user_name://登陆
                if (!isLogin) {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);

                }

                break;

            case R.id.tv_certification://认证
                // mIsCertification comes from the last getUserInfo reply; once it is true, a tap
                // shows a toast instead of opening the certification screen.
                if (!mIsCertification) {
                    JumperUtils.JumpTo(getActivity(), ZMCertificationActivity.class);

                } else {
                    ToastUtils.toastShort("您已通过芝麻验证");
                }

                break;

            case R.id.iv_edit://用户信息
                JumperUtils.JumpTo(getActivity(), UserInfoActivity.class);
                break;


            case R.id.tv_login_or_bind_vip://绑定VIP
                // Three outcomes: signed out goes to login, a VIP sees the hint dialog, a non-VIP
                // opens the binding screen; isVip reflects only the most recent isVip() reply.
                if (isLogin) {
                    if (isVip) {
                        mUserDialog.showVipHintDialog();
                    } else {
                        JumperUtils.JumpTo(getActivity(), BindVipActivity.class);
                    }

                } else {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);

                }
                break;
            //全部订单
            case R.id.all_order:
                // Each order row opens UserOrderActivity with the same four keys and differs only
                // in status, comment_status and goods_type; all orders sends an empty status and
                // comment_status with goods_type NEW.
                if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {
                    bundle.putString("status", "");
                    bundle.putString("comment_status", "");
                    bundle.putString("jumper_type", "2");
                    bundle.putString("goods_type", "NEW");
                    JumperUtils.JumpTo(getActivity(), UserOrderActivity.class, bundle);
                } else {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);

                }
                break;
            //待付款
            case R.id.ll_no_paid:

                // Pending payment passes status NOT_PAID; the next two rows pass PAID and SEND.
                if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {
                    bundle.putString("status", "NOT_PAID");
                    bundle.putString("comment_status", "");
                    bundle.putString("jumper_type", "2");
                    bundle.putString("goods_type", "NEW");
                    JumperUtils.JumpTo(getActivity(), UserOrderActivity.class, bundle);
                } else {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);

                }
                break;
            //待发货
            case R.id.ll_no_send:
                if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {
                    bundle.putString("status", "PAID");
                    bundle.putString("comment_status", "");
                    bundle.putString("jumper_type", "2");
                    bundle.putString("goods_type", "NEW");
                    JumperUtils.JumpTo(getActivity(), UserOrderActivity.class, bundle);
                } else {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);

                }
                break;
            //待收货
            case R.id.ll_send:
                if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {
                    bundle.putString("status", "SEND");
                    bundle.putString("comment_status", "");
                    bundle.putString("jumper_type", "2");
                    bundle.putString("goods_type", "NEW");
                    JumperUtils.JumpTo(getActivity(), UserOrderActivity.class, bundle);
                } else {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);
                }
                break;
            //待评价
            case R.id.ll_evaluate:
                if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {
                    // Pending review and finished both pass status SUCCESS and are told apart only
                    // by comment_status.
                    bundle.putString("comment_status", "BUYER_HAS_NOT_COMMENT");
                    bundle.putString("status", "SUCCESS");
                    bundle.putString("jumper_type", "2");
                    bundle.putString("goods_type", "NEW");
                    JumperUtils.JumpTo(getActivity(), UserOrderActivity.class, bundle);
                } else {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);

                }
                break;
            //已完成
            case R.id.ll_finished:
                if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {

                    bundle.putString("comment_status", "BUYER_HAS_COMMENT");
                    bundle.putString("status", "SUCCESS");
                    bundle.putString("jumper_type", "2");
                    bundle.putString("goods_type", "NEW");
                    JumperUtils.JumpTo(getActivity(), UserOrderActivity.class, bundle);
                } else {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);

                }
                break;

            case R.id.tv_lease_order://租赁订单
                if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {
                    bundle.putString("status", "");
                    bundle.putString("comment_status", "");
                    bundle.putString("jumper_type", "2");
                    // Identical to the all-orders extras except goods_type LEASE instead of NEW.
                    bundle.putString("goods_type", "LEASE");
                    JumperUtils.JumpTo(getActivity(), UserOrderActivity.class, bundle);
                } else {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);

                }
                break;

            case R.id.tv_formaldehyde_gather://甲醛数据
                if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {
                    JumperUtils.JumpTo(getActivity(), SceneManagerActivity.class);
                } else {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);

                }
                break;

            case R.id.rl_my_devices://我的设备
                if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {
                    JumperUtils.JumpTo(getActivity(), MyDevicesActivity.class);
                } else {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);

                }

                break;

            case R.id.tv_device_history_record://设备历史记录
                if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {
                    JumperUtils.JumpTo(getActivity(), DataAggregationActivity.class);
                } else {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);

                }
                break;
            case R.id.tv_wallet://我的钱包
                if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {
                    JumperUtils.JumpTo(getActivity(), MyWalletActivity.class);
                } else {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);

                }
                break;

            case R.id.tv_coupons://优惠券
                if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {
                    JumperUtils.JumpTo(getActivity(), CouponsActivity.class);
                } else {
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class);

                }
                break;
            case R.id.tv_share_app://软件推荐

                // From API 23 storage and location are runtime permissions, so the share screen
                // opens only after all three are granted; on older versions they are granted at
                // install and the screen opens directly.
                if (Build.VERSION.SDK_INT >= 23) {

                    Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION
                                            , Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    JumperUtils.JumpTo(getActivity(), ShareAppActivity.class);
                                    // Called right after starting the activity so the custom slide
                                    // animations replace the default transition.
                                    getActivity().overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtils.toastSingle("拒绝权限将不能推荐给好友了");
                                }
                            });
                } else {
                    JumperUtils.JumpTo(getActivity(), ShareAppActivity.class);
                    getActivity().overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                }

                break;

            case R.id.rl_custome_phone://客服电话
                CheckMouse.getACache().put("jumper_type", String.valueOf(4));
                // Read from the TextView that getContactInfo filled; if that reply never arrived
                // the text is empty and the tap does nothing.
                final String servicesPhone = mServicesPhoneText.getText().toString();
                if (TextUtils.isEmpty(servicesPhone)) {
                    // return rather than break ends onClick here; nothing follows the switch, so
                    // the effect matches break.
                    return;
                }
                // CALL_PHONE is a runtime permission from API 23; a denial is silently ignored and
                // no call is placed.
                if (Build.VERSION.SDK_INT >= 23) {
                    Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.CALL_PHONE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    callPhone(servicesPhone);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {

                                }
                            });
                } else {
                    callPhone(servicesPhone);
                }

                break;

            case R.id.tv_voc_instructions://VOC说明
                JumperUtils.JumpTo(getActivity(), FormaldehydeDataDescriptionActivity.class);
                break;
        }
    }


    private void getContactInfo() {
        subscribe(ObjectRequest.getInstance().getContactInfo(), new HttpSubscriber<GetAppContactInfoResponseBean>() {
            @Override
            public void onNext(GetAppContactInfoResponseBean response) {
                // Each nesting level of the reply is null-checked; an empty or missing phone sets
                // the text to "", which turns the phone row into a no-op.
                if (response != null && response.get_app_contact_info_response != null) {
                    if (response.get_app_contact_info_response.contact != null) {
                        mServicesPhoneText.setText(TextUtils.isEmpty(response.get_app_contact_info_response.contact.phone) ? "" : response.get_app_contact_info_response.contact.phone);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * Re-parses the cached "user" JSON on every call and starts the three requests only when it
     * carries a user id; their replies can arrive in any order, and each one updates its own
     * views.
     */
    public void update() {
        if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {
            mUserBean = new Gson().fromJson(CheckMouse.getACache().getAsString("user"), UserBean.class);
            if (mUserBean != null && mUserBean.login_response.user_id != null) {
                getUserInfo(mUserBean.login_response.user_id);
                getTradeCount();
                isVip();
            }
        }
    }

    public void isVip() {
        // The VIP check uses a separate "userId" cache entry, not the parsed
        // login_response.user_id, and makes no request while that entry is empty.
        String userId = CheckMouse.getACache().getAsString("userId");
        if (!TextUtils.isEmpty(userId)) {
            subscribe(ObjectRequest.getInstance().isVip(userId), new HttpSubscriber<PackResponse>() {
                @Override
                public void onNext(PackResponse packResponse) {
                    // Any non-empty string_result counts as VIP without its content being
                    // inspected; a null reply or empty result means not VIP.
                    if (packResponse != null && packResponse.string_result_response != null && !TextUtils.isEmpty(packResponse.string_result_response.string_result)) {
                        iv_is_vip.setImageResource(R.drawable.ic_vip1);
                        tvLoginOrBindVip.setText(R.string.has_bind);
                        isVip = true;
                    } else {
                        iv_is_vip.setImageResource(R.drawable.ic_vip);
                        tvLoginOrBindVip.setText(R.string.bind_vip);
                        isVip = false;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On error the icon and flag fall back to non-VIP while the button text keeps
                    // its previous value.
                    super.onError(e);
                    iv_is_vip.setImageResource(R.drawable.ic_vip);
                    isVip = false;

                }
            });
        }
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, so CALL_PHONE has to be
     * granted first; when ReadSimStatusUtils reports no SIM only a toast is shown, and any
     * exception is caught and printed.
     */
    public void callPhone(String phone) {
        try {
            boolean hasSimCard = ReadSimStatusUtils.readSIMCard(getActivity());
            if (hasSimCard) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            } else {
                ToastUtils.toastSingle("请先确保手机可以拨打电话");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getUserInfo(String user_id) {
        // An empty id becomes "0" before parseInt, so "" gives 0 and "1234" gives 1234.
        user_id = TextUtils.isEmpty(user_id) ? "0" : user_id;
        // Subscribes directly on the request instead of through subscribe(), passing the activity
        // to HttpSubscriber.
        ObjectRequest.getInstance().getUserInfo(Integer.parseInt(user_id))
                .subscribe(new HttpSubscriber<UserResponse>(getActivity()) {
                    @Override
                    public void onNext(UserResponse packJsonBean) {
                        if (packJsonBean.get_user_response.user != null) {
                            UserBean userBean = packJsonBean.get_user_response.user;
                            if (userBean != null) {
                                // Money, the pay-password flag and the pay account id are cached
                                // as strings via + "", so a null reference would be stored as the
                                // text "null".
                                CheckMouse.getACache().put("money", userBean.money + "");

                                CheckMouse.getACache().put("is_set_pay_password", userBean.is_set_pay_password + "");
                                CheckMouse.getACache().put("pay_account_id", userBean.pay_account_id + "");
                                mNickName.setText(userBean.real_name == null ? "" : userBean.real_name);

                                // A non-empty avatar URL is loaded remotely; otherwise the bundled
                                // default image is shown.
                                if (!TextUtils.isEmpty(userBean.avatar)) {
                                    FrescoUtils.loadImage(userBean.avatar, mUserAvatar);
                                } else {
                                    FrescoUtils.loadLocalImage(R.drawable.ic_default_avatar, mUserAvatar);
                                }

                                // authenticated_state above 1 counts as certified: "2" sets the
                                // certified icon and flag, "0" or "1" the uncertified ones, and an
                                // empty value leaves both as they were.
                                if (!TextUtils.isEmpty(userBean.authenticated_state)) {
                                    if (Integer.parseInt(userBean.authenticated_state) > 1) {
                                        mTvCertification.setBackgroundResource(R.drawable.icon_certification);
                                        mIsCertification = true;
                                    } else {
                                        mTvCertification.setBackgroundResource(R.drawable.icon_uncertification);
                                        mIsCertification = false;
                                    }
                                }

                            }
                        }
                    }


                });
    }


    /**
     * Fetches per-status order counts and shows a badge for each non-zero one; called from
     * update() and from the update_trade_num event.
     */
    public void getTradeCount() {
        subscribe(StringRequest.getInstance().getTradeCount(), new HttpSubscriber<GetTradeCountResponseBean>() {
            @Override
            public void onNext(GetTradeCountResponseBean response) {
                // If any level of the reply is missing or the list is empty, all five badges are
                // hidden in the else branch below.
                if (response.get_trade_count_response != null && response.get_trade_count_response.trade_counts != null && response.get_trade_count_response.trade_counts.trade_count != null && response.get_trade_count_response.trade_counts.trade_count.size() > 0) {
                    List<GetTradeCountResponseBean.TradeCountsBean.TradeCountBean> trade_count = response.get_trade_count_response.trade_counts.trade_count;
                    // Cleared first so a status absent from this reply does not keep its count
                    // from the previous one.
                    numbers.clear();
                    for (int i = 0; i < trade_count.size(); i++) {
                        // Only NEW goods are counted: an entry {goods_type NEW, status
                        // WAIT_BUYER_PAY, trade_count "3"} stores "3" under WAIT_BUYER_PAY, while
                        // LEASE entries and unknown statuses are skipped and a repeated status
                        // overwrites the earlier value.
                        if (trade_count.get(i).goods_type.equals("NEW")) {
                            if ("WAIT_BUYER_PAY".equals(trade_count.get(i).status)) {
                                numbers.put("WAIT_BUYER_PAY", trade_count.get(i).trade_count);
                            } else if ("WAIT_SELLER_SEND_GOODS".equals(trade_count.get(i).status)) {
                                numbers.put("WAIT_SELLER_SEND_GOODS", trade_count.get(i).trade_count);
                            } else if ("WAIT_BUYER_CONFIRM_GOODS".equals(trade_count.get(i).status)) {
                                numbers.put("WAIT_BUYER_CONFIRM_GOODS", trade_count.get(i).trade_count);
                            } else if ("WAIT_COMMENT".equals(trade_count.get(i).status)) {
                                numbers.put("WAIT_COMMENT", trade_count.get(i).trade_count);
                            } else if ("TRADE_FINISHED".equals(trade_count.get(i).status)) {
                                numbers.put("TRADE_FINISHED", trade_count.get(i).trade_count);
                            }
                        }
                    }

                    // A badge shows only for a positive count: "3" makes tvNoPaidNum visible with
                    // text 3, while "0" or a missing key hides it. The same pattern repeats for
                    // the four statuses below.
                    if (!TextUtils.isEmpty(numbers.get("WAIT_BUYER_PAY"))) {
                        if (Integer.parseInt(numbers.get("WAIT_BUYER_PAY")) > 0) {
                            tvNoPaidNum.setVisibility(View.VISIBLE);
                            tvNoPaidNum.setText(numbers.get("WAIT_BUYER_PAY"));
                        } else {
                            tvNoPaidNum.setVisibility(View.GONE);
                        }
                    } else {
                        tvNoPaidNum.setVisibility(View.GONE);
                    }

                    // WAIT_SELLER_SEND_GOODS feeds tvNoSendNum and WAIT_BUYER_CONFIRM_GOODS feeds
                    // tvSendNum; swapping these keys would swap the two badges.
                    if (!TextUtils.isEmpty(numbers.get("WAIT_SELLER_SEND_GOODS"))) {
                        if (Integer.parseInt(numbers.get("WAIT_SELLER_SEND_GOODS")) > 0) {
                            tvNoSendNum.setVisibility(View.VISIBLE);
                            tvNoSendNum.setText(numbers.get("WAIT_SELLER_SEND_GOODS"));
                        } else {
                            tvNoSendNum.setVisibility(View.GONE);
                        }
                    } else {
                        tvNoSendNum.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(numbers.get("WAIT_BUYER_CONFIRM_GOODS"))) {
                        if (Integer.parseInt(numbers.get("WAIT_BUYER_CONFIRM_GOODS")) > 0) {
                            tvSendNum.setVisibility(View.VISIBLE);
                            tvSendNum.setText(numbers.get("WAIT_BUYER_CONFIRM_GOODS"));
                        } else {
                            tvSendNum.setVisibility(View.GONE);
                        }
                    } else {
                        tvSendNum.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(numbers.get("WAIT_COMMENT"))) {
                        if (Integer.parseInt(numbers.get("WAIT_COMMENT")) > 0) {
                            tvEvaluateNum.setVisibility(View.VISIBLE);
                            tvEvaluateNum.setText(numbers.get("WAIT_COMMENT"));
                        } else {
                            tvEvaluateNum.setVisibility(View.GONE);
                        }
                    } else {
                        tvEvaluateNum.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(numbers.get("TRADE_FINISHED"))) {
                        if (Integer.parseInt(numbers.get("TRADE_FINISHED")) > 0) {
                            tvFinishedNum.setVisibility(View.VISIBLE);
                            tvFinishedNum.setText(numbers.get("TRADE_FINISHED"));
                        } else {
                            tvFinishedNum.setVisibility(View.GONE);
                        }
                    } else {
                        tvFinishedNum.setVisibility(View.GONE);
                    }
                } else {
                    tvNoPaidNum.setVisibility(View.GONE);
                    tvNoSendNum.setVisibility(View.GONE);
                    tvSendNum.setVisibility(View.GONE);
                    tvEvaluateNum.setVisibility(View.GONE);
                    tvFinishedNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * Event-bus handler for the update_trade_num tag: refreshes only the order badges and ignores
     * the boolean payload.
     */
    @Subscriber(tag = "update_trade_num")
    public void updateTradeNum(boolean isUpdate) {
        getTradeCount();
    }

    @Subscriber(tag = "exit_login")
    public void exitLogin(boolean isUpdate) {
        //每次进去返回顶部
        scroll_view.scrollTo(0, 0);
        if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("user"))) {
            mIvEdit.setVisibility(View.VISIBLE);
            isLogin = true;
            update();
        } else {
            tvNoPaidNum.setVisibility(View.GONE);
            tvSendNum.setVisibility(View.GONE);
            tvNoSendNum.setVisibility(View.GONE);
            tvEvaluateNum.setVisibility(View.GONE);
            tvFinishedNum.setVisibility(View.GONE);
            isLogin = false;
            tvLoginOrBindVip.setText(R.string.login_or_register1);
            mNickName.setText(R.string.login_or_register);
            mIvEdit.setVisibility(View.GONE);
            iv_is_vip.setImageResource(R.drawable.ic_vip);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the VIP hint dialog if it is still showing so it does not outlive the
        // fragment.
        if (mUserDialog != null && mUserDialog.isShowing()) {
            mUserDialog.dismiss();
        }
    }

    @Subscriber(tag = "identitysuccess")
    public void identitysuccess(String logOut) {
        ToastUtils.toastShort("认证成功");
    }


}
