/*
 * Draws one bar of a chart of average concentration. The label is built from record_date according
 * to type, the value is printed with two decimals, and the bar's height is scaled so that 0.45
 * fills the item's height minus the root's vertical padding. Tapping a bar stores its position in
 * the activity as the selected one, posts the bean on the dayViewClick tag and gives the bar the
 * highlight color.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.ViewDataBean;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem;
import com.renrolix.formaldehyde.ui.formaldehyde.FormaldehydeGatherActivity;

import java.util.Locale;

import org.simple.eventbus.EventBus;

public class ViewDateItem extends SimpleItem<ViewDataBean> {

	@BindView(R.id.date)
	TextView mDate;
	@BindView(R.id.bar)
	View mBar;
	@BindView(R.id.text)
	TextView mText;
	@BindView(R.id.root)
	RelativeLayout mRoot;
	//以0.45为最大值
	double maxValue = 0.45;
	/**
	 * Total item height in pixels from the caller; onSetViews must run before onUpdateViews so
	 * that valuePadding is known.
	 */
	int height;
	FormaldehydeGatherActivity mActivity;

	int valuePadding;

	/**
	 * Chooses the label format in onUpdateViews and is also copied into each bean.
	 */
	int type = 0;

	public ViewDateItem(int height, int type, FormaldehydeGatherActivity activity) {
		this.height = height;
		this.type = type;
		mActivity = activity;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_barchart;
	}

	@Override
	public void onSetViews() {
		valuePadding = mRoot.getPaddingBottom() + mRoot.getPaddingTop();
	}

	@Override
	public void onUpdateViews(final ViewDataBean value, final int position) {
		value.type = type;
		// Type 0 expects yyyy-MM-dd and shows MM/dd; type 1 expects two such dates joined by a
		// comma and shows the first one's MM/dd plus the second one's day; any other type shows
		// the month with a 月 suffix.
		if (type == 0) {
			String[] timeStr = value.record_date.split("-");
			mText.setText(timeStr[1] + "/" + timeStr[2]);
		} else if (type == 1) {
			String[] splitStr = value.record_date.split(",");
			String[] mStr = splitStr[0].split("-");
			String[] dStr = splitStr[1].split("-");
			mText.setText(mStr[1] + "/" + mStr[2] + "-" + dStr[2]);
		} else {
			String[] monthStr = value.record_date.split("-");
			mText.setText(monthStr[1] + "月");
		}

		mDate.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(value.avg_concentration)));

		// E.g. height 300 and padding 30 give 600 px per unit, so a concentration of 0.09 yields a
		// 54 px bar.
		double heightMultiplier = (height - valuePadding) / maxValue;
		double h = Double.valueOf(value.avg_concentration) * heightMultiplier;
		ViewGroup.LayoutParams layoutParams = mBar.getLayoutParams();
		// The cast truncates, so a bar of 53.9 px becomes 53 px.
		layoutParams.height = (int) h;
		mBar.setLayoutParams(layoutParams);
		// Only the activity's selected position gets the darker color; every other bar gets the
		// lighter one.
		if (position == mActivity.getInitPosition()) {
			mBar.setBackgroundColor(0xFF009DFF);
		} else {
			mBar.setBackgroundColor(0xFF8DCAF3);
		}

		mRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This listener recolors only the tapped bar; the others change color only when
				// they are bound again.
				mActivity.setInitPosition(position);
				EventBus.getDefault().post(value, "dayViewClick");
				mBar.setBackgroundColor(0xFF009DFF);
			}
		});


	}
}
