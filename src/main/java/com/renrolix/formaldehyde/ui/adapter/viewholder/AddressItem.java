/*
 * One row of the address list. handleData shows a stored address and wires four click targets. The
 * default marker posts the address id under the EventBus tag set_default_address. Delete posts it
 * under delete_address, and edit opens EditAddressActivity with the address fields in a bundle.
 * Tapping the whole row returns the address to the calling activity when flag is "1", and
 * otherwise opens the same editor.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.AddressInfo;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.user.EditAddressActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;

import org.simple.eventbus.EventBus;

public class AddressItem extends SimpleItem1<AddressInfo> {

	@BindView(R.id.tv_user_name)
	TextView tvUserName;
	@BindView(R.id.tv_user_phone)
	TextView tvUserPhone;
	@BindView(R.id.tv_user_address)
	TextView tvUserAddress;
	@BindView(R.id.iv_default_address)
	ImageView ivDefaultAddress;
	@BindView(R.id.tv_edit_address)
	TextView tvEditAddress;
	@BindView(R.id.tv_delete_address)
	TextView tvDeleteAddress;
	@BindView(R.id.ll_address_item)
	LinearLayout llAddressItem;

	private Activity mActivity;
	private String flag;

	/**
	 * flag chooses what a row tap does; only the exact value "1" turns on returning the address as
	 * a result.
	 */
	public AddressItem(Activity activity, String flag) {
		mActivity = activity;
		this.flag = flag;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.layout_address_item;
	}


	@Override
	public void handleData(final AddressInfo model, int position) {

		tvUserName.setText(TextUtils.isEmpty(model.name) ? "" : model.name);
		tvUserPhone.setText(TextUtils.isEmpty(model.mobile) ? "" : model.mobile);
		// Empty fields show as blank text. Every literal "null" inside detail is removed, so "Main
		// St null" is displayed as "Main St ".
		tvUserAddress.setText(TextUtils.isEmpty(model.detail) ? "" : model.detail.replace("null", ""));
		// is_default picks between the two marker drawables, shdz_b for the default address and
		// shdz_a for the others.
		if (model.is_default) {
			ivDefaultAddress.setImageResource(R.drawable.shdz_b);
		} else {
			ivDefaultAddress.setImageResource(R.drawable.shdz_a);
		}
		ivDefaultAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the current default's marker posts nothing, so only a non-default
				// address asks to become the default.
				if(!model.is_default){
					EventBus.getDefault().post(model.id, "set_default_address");
				}
			}
		});

		tvEditAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row tap's non-selection branch builds the same keys, so both paths open the
				// editor with identical data.
				Bundle bundle = new Bundle();
				bundle.putInt("addressId", model.id);
				bundle.putString("name", model.name);
				bundle.putString("mobile", model.mobile);
				bundle.putString("province", model.province);
				bundle.putString("city", model.city);
				bundle.putString("area", model.area);
				bundle.putString("town", model.town);
				bundle.putString("street", model.street);
				bundle.putBoolean("is_default", model.is_default);
				JumperUtils.JumpTo(mActivity, EditAddressActivity.class, bundle);
			}
		});

		tvDeleteAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This row only posts the id; removing the address is left to whatever subscribes
				// to delete_address.
				EventBus.getDefault().post(model.id, "delete_address");
			}
		});

		llAddressItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(flag)&&TextUtils.equals(flag,"1")){// selection mode: return the address to the caller
					// The result carries the raw detail rather than the cleaned text shown, plus
					// the region id fields instead of the region names the editor gets.
					Intent intent=new Intent();
					intent.putExtra("recipient",model.name);
					intent.putExtra("contactPhone",model.mobile);
					intent.putExtra("addressInDetail",model.detail);
					intent.putExtra("province_id",model.province_id);
					intent.putExtra("city_id",model.city_id);
					intent.putExtra("area_id",model.area_id);
					intent.putExtra("town_id",model.town_id);
					// setResult comes before finish so the caller receives RESULT_OK together with
					// this intent.
					mActivity.setResult(Activity.RESULT_OK,intent);
					mActivity.finish();
				}else{
					Bundle bundle=new Bundle();
					bundle.putInt("addressId", model.id);
					bundle.putString("name", model.name);
					bundle.putString("mobile", model.mobile);
					bundle.putString("province", model.province);
					bundle.putString("city", model.city);
					bundle.putString("area", model.area);
					bundle.putString("town", model.town);
					bundle.putString("street", model.street);
					bundle.putBoolean("is_default", model.is_default);
					JumperUtils.JumpTo(mActivity, EditAddressActivity.class,bundle);
				}
			}
		});
	}

}
