/*
 * Shows the user's wallet: balance, real-name verification state, and rows for recharge,
 * withdrawal, statements, bank-card binding, settings and lease money. initData hides the identity
 * text and calls getData, which shows a progress view and sends two requests. One fetches the user
 * profile, fills the screen and caches profile fields; the other fetches the pay account number
 * and only caches it. onclick routes taps by view id. Tagged event-bus methods rerun getData after
 * balance, payment, withdrawal, phone-binding or identity events, and mobile and
 * authenticated_state from the profile decide where the bank-card and real-name rows lead.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.model.bean.WalletInfoResponse;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.user.BindingPhoneActivity;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import org.simple.eventbus.Subscriber;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.iv_setting)
	ImageView ivSetting;
	@BindView(R.id.tv_cash_all)
	TextView mTvCashAll;
	@BindView(R.id.al_recharge)
	AutoLinearLayout alRecharge;
	@BindView(R.id.al_withdraw)
	AutoLinearLayout alWithdraw;
	@BindView(R.id.al_detail)
	AutoLinearLayout alDetail;
	@BindView(R.id.al_bind_card)
	AutoLinearLayout alBindCard;
	@BindView(R.id.tv_is_identity)
	TextView mTvIsIdentity;
	@BindView(R.id.tv_no_certification)
	TextView mTvNoCertification;
	@BindView(R.id.al_real_name)
	AutoLinearLayout alRealName;
	@BindView(R.id.loading_fv)
	LoadingFrameView loadingFv;

	private String cashMoney;
	private UserDialog mUserDialog;
	/**
	 * Mobile and verification state from the latest profile response; until it arrives both are
	 * null, which onclick treats as no phone and not verified.
	 */
	private String mobile;
	private String authenticated_state;

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_my_wallet);


	}

	@Override
	protected void initData() {
		CheckMouse.getInstance().setShowFragment("2");
		mUserDialog =   new UserDialog(this);
		//默认不显示关于实名认证按钮
		mTvIsIdentity.setVisibility(View.GONE);
		getData();
	}


	/**
	 * 加载网络数据
	 */
	private void getData() {

		// Only the profile request's success path calls setContainerShown; the pay account request
		// touches loadingFv only to show an error.
		loadingFv.setProgressShown(true);

		String userId = CheckMouse.getACache().getAsString("userId");
		//获取本身的个人信息
		ObjectRequest.getInstance().getUserInfo(Integer.parseInt(TextUtils.isEmpty(userId) ? "0" : userId)).subscribe(new HttpSubscriber<UserResponse>() {
			@Override
			public void onNext(UserResponse packJsonBean) {
				if (packJsonBean.get_user_response != null && packJsonBean.get_user_response.user != null) {
					// Content is shown as soon as a user object is present, before the fields
					// below are applied.
					loadingFv.setContainerShown(true, 0);
					UserBean user = packJsonBean.get_user_response.user;
					cashMoney = user.money;
					// Appending an empty string stores a null field as the text "null"; the same
					// holds for the cached fields further down.
					CheckMouse.getACache().put("money", user.money + "");

					// Made visible first; if authenticated_state is empty neither branch below
					// runs, so it stays visible with its previous text.
					mTvIsIdentity.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(user.authenticated_state)) {
						// States above 1 count as verified, matching the checks in onclick.
						if (Integer.parseInt(user.authenticated_state) > 1) {
							// Masks the id number as the first 3 characters, 12 asterisks, then
							// everything from index 15, so an 18-character id shows its first and
							// last 3 characters.
							mTvIsIdentity.setText(user.id_card.substring(0,3) +"************"+user.id_card.substring(15));
							mTvIsIdentity.setTextColor(getResources().getColor(R.color.ca3a3a3));
							mTvIsIdentity.setVisibility(View.VISIBLE);
							mTvNoCertification.setVisibility(View.GONE);
						} else {
							mTvIsIdentity.setVisibility(View.GONE);
							mTvNoCertification.setVisibility(View.VISIBLE);
						}
					}
					CheckMouse.getACache().put("authenticated_state", user.authenticated_state + "");
					CheckMouse.getACache().put("authenticated_name"  , user.authenticated_name + "");
					CheckMouse.getACache().put("id_card"             , user.id_card+ "");
					CheckMouse.getACache().put("id_card_image"       , user.id_card_image+ "");

					mobile = user.mobile;
					authenticated_state = user.authenticated_state;
					// An empty balance shows 0.00 without parsing; otherwise the float value is
					// formatted with the 0.00 pattern.
					if (TextUtils.isEmpty(user.money)) {
						mTvCashAll.setText("0.00");
					} else {
						mTvCashAll.setText(DateUtil.getObjToString(Float.parseFloat(user.money), "0.00"));
					}
				} else {
					// A response without a user shows the error view; its retry reruns getData and
					// so sends both requests again.
					loadingFv.setErrorShown(true, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							getData();
						}
					});
				}
			}

			@Override
			public void onError(Throwable e) {
				loadingFv.setErrorShown(true, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getData();
					}
				});
			}


		});

		//获取钱包号
		subscribe(StringRequest.getInstance().getPayAccountId(userId, "user"), new HttpSubscriber<WalletInfoResponse>() {
			@Override
			public void onNext(WalletInfoResponse walletInfoResponse) {
				// The pay account number is only cached under payaccountid; unlike the profile
				// request, the raw userId string is sent here with no empty-to-0 substitution.
				if (walletInfoResponse != null && walletInfoResponse.number_result_response != null) {
					CheckMouse.getACache().put("payaccountid", walletInfoResponse.number_result_response.number_result);
				} else {
					// Both requests share loadingFv, so a failure here can replace content the
					// profile response already showed.
					loadingFv.setErrorShown(true, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							getData();
						}
					});
				}

			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				loadingFv.setErrorShown(true, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getData();
					}
				});
			}
		});

	}

	/**
	 * The generated binder wires every id listed here, and each of those listeners forwards to
	 * this method.
	 */
	@OnClick({R.id.iv_back, R.id.iv_setting, R.id.al_recharge, R.id.al_withdraw, R.id.al_detail, R.id.al_bind_card, R.id.al_real_name, R.id.al_lease_money, R.id.al_transfer})
	public void onclick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:

				finish();
				break;
			case R.id.iv_setting:

				JumperUtils.JumpTo(this, WalletSettingActivity.class);

				break;
			case R.id.al_lease_money:

				JumperUtils.JumpTo(this, LeaseMoneyActivity.class);

				break;
			case R.id.al_recharge://钱包充值

				JumperUtils.JumpTo(this, WalletRechargeActivity.class);
				break;

			case R.id.al_withdraw://钱包提现

				JumperUtils.JumpTo(this, WithDrawActivity.class);
				break;

			case R.id.al_detail: //钱包明细


				JumperUtils.JumpTo(this, WalletDetailListActivity.class);

				break;

			case R.id.al_bind_card://绑定银行卡

				// A null or empty state counts as not verified. A verified user without a mobile
				// binds a phone first; otherwise
				// phone verification runs with test_type 2.
				if (!TextUtils.isEmpty(authenticated_state) && Integer.parseInt(authenticated_state) > 1) {
					Bundle bundle3 = new Bundle();
					if (TextUtils.isEmpty(mobile)) {
						//没有绑定手机的话，先绑定手机
						bundle3.putString("bindBankCard", "bindBankCard");
						bundle3.putBoolean("hasMobile", false);

						JumperUtils.JumpTo(this, BindingPhoneActivity.class, bundle3);
					} else {
						bundle3.putInt("test_type", 2);
						JumperUtils.JumpTo(this, TestPhoneActivity.class, bundle3);
					}
				}else {
					// An unverified user gets a two-button dialog; its confirm listener leads to
					// the same phone-binding or test_type 3 verification screens as the real-name
					// row.
					mUserDialog.showDoubleDialog("您还未进行实名认证，无法绑\n定银行卡", "稍后认证", "前去认证", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle3 = new Bundle();
							if (TextUtils.isEmpty(mobile)) {
								//没有绑定手机的话，先绑定手机
								bundle3.putString("realNameIdentity", "realNameIdentity");
								bundle3.putBoolean("hasMobile", false);
								JumperUtils.JumpTo(MyWalletActivity.this, BindingPhoneActivity.class, bundle3);
							} else {
								bundle3.putInt("test_type", 3);
								JumperUtils.JumpTo(MyWalletActivity.this, TestPhoneActivity.class, bundle3);
							}


						}
					});
				}


				break;
			case R.id.al_real_name://实名认证
				// Same check as the bank-card case: a null or empty authenticated_state counts as
				// not verified.
				if (!TextUtils.isEmpty(authenticated_state) && Integer.parseInt(authenticated_state) > 1) {
					// A verified user only gets a toast; no screen opens.
					ToastUtils.toastShort("您已通过实名认证");
				} else {
					Bundle bundle2 = new Bundle();
					if (TextUtils.isEmpty(mobile)) {
						//没有绑定手机的话，先绑定手机
						bundle2.putString("realNameIdentity", "realNameIdentity");
						bundle2.putBoolean("hasMobile", false);
						JumperUtils.JumpTo(this, BindingPhoneActivity.class, bundle2);
					} else {
						bundle2.putInt("test_type", 3);
						JumperUtils.JumpTo(this, TestPhoneActivity.class, bundle2);
					}
				}

				break;
		}

	}

	//账户余额成功刷新余额
	@Subscriber(tag = "score")
	public void refreshAccountBalance(String data) {
		// The payload is ignored here and in the handlers below; each tagged event just reruns
		// getData to refresh the balance and verification state.
		getData();
	}

	//绑定手机成功之后刷新列表-绑定银行卡
	@Subscriber(tag = "BIND_PHONE_FROM_BANK_CARD")
	public void refreshBindPhoneFromCard(String data) {
		getData();
	}

	//支付成功余额回调
	@Subscriber(tag = "pay_success")
	public void paySuccess(int code) {
		getData();
	}

	//提现成功的时候余额回调
	@Subscriber(tag = "tixiansuccess")
	private void refreshFromTixian(String data) {
		getData();
	}


	//绑定身份证成功之后的时候余额回调
	@Subscriber(tag = "identitysuccess")
	private void refreshFromIdentity(String data) {
		getData();
	}


}
