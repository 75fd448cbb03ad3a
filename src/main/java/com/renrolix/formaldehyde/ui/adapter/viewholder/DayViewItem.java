/*
 * Shows one hourly reading: the hour in the form HH:00 and the concentration with two decimals.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.DayViewBean;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem;

import java.util.Locale;

public class DayViewItem extends SimpleItem<DayViewBean> {

	@BindView(R.id.date)
	TextView mDate;

	@BindView(R.id.hour)
	TextView mHour;

	@Override
	public int getLayoutResId() {
		return R.layout.item_formaldehyde_gather_list_layout;
	}

	@Override
	public void onUpdateViews(DayViewBean model, int position) {
		if(model.hour != null){
			// Single-digit hours get a leading zero, so "7" shows as "07:00" and "14" shows as
			// "14:00".
			if(model.hour.length() == 1){
				mHour.setText("0"+model.hour+":00");
			}
			else mHour.setText(model.hour+":00");
		}
		// When a field is null, its view is not touched, so a reused row keeps the text of the row
		// it last showed.
		if(model.concentration !=null)
			mDate.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(model.concentration)));
	}
}
