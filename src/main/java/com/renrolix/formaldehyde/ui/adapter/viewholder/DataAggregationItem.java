/*
 * Draws one bar of the concentration chart: a label taken from record_date, the average value with
 * two decimals, and a bar whose height scales with that average. The bar height is the usable row
 * height divided by maxValue and multiplied by the value. The usable height is height minus the
 * root's vertical padding, which onSetViews measures, so onSetViews must run before onUpdateViews.
 * Tapping the row tells the activity which position was chosen and posts the model on the EventBus
 * with the tag "itemClick".
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.DataAggregationDayViewBean;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem;
import com.renrolix.formaldehyde.ui.user.mydata.DataAggregationActivity;

import java.util.Locale;

import org.simple.eventbus.EventBus;

public class DataAggregationItem extends SimpleItem<DataAggregationDayViewBean> {
	@BindView(R.id.date)
	TextView mDate;
	@BindView(R.id.bar)
	View mBar;
	@BindView(R.id.text)
	TextView mText;
	@BindView(R.id.root)
	RelativeLayout mRoot;
	@BindView(R.id.view)
	View view;
	@BindView(R.id.view1)
	View view1;
	@BindView(R.id.ic_dot)
	View icDot;

	/**
	 * The value that fills the whole usable bar height; a larger average gives a bar taller than
	 * that space.
	 */
	private double maxValue = 0.45;
	private int height;
	/**
	 * When this is 1, the dot indicator is shown.
	 */
	private int size;
	private int valuePadding;

	private int type = 0;//0.周，1.月，2.年
	private DataAggregationActivity mActivity;

	public DataAggregationItem(int height,int size ,int type,DataAggregationActivity activity) {
		this.height = height;
		this.type = type;
		mActivity = activity;
		this.size = size;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.layout_item_barchart;
	}

	@Override
	public void onSetViews() {
		// The total vertical padding of the root, subtracted from height so that the bar uses only
		// the space inside it.
		valuePadding = mRoot.getPaddingBottom() + mRoot.getPaddingTop();
	}

	@Override
	public void onUpdateViews(final DataAggregationDayViewBean model, final int position) {
		// Writes the view mode into the model, so the model posted on click carries it.
		model.type = type;
		if(size == 1){
			icDot.setVisibility(View.VISIBLE);
		} else {
			icDot.setVisibility(View.GONE);
		}
		if(type==0){
			// In week mode, "a-b-c" is shown as "b/c"; fewer than three dash-separated parts
			// throws ArrayIndexOutOfBoundsException.
			String[] timeStr = model.record_date.split("-");
			mText.setText(timeStr[1]+"/"+timeStr[2]);
		}
		else if(type==1){
			// In month mode, "a-b-c,d-e-f" is shown as "c-f", the third part of each side of the
			// comma; a missing comma throws ArrayIndexOutOfBoundsException.
			String[] splitStr = model.record_date.split(",");
			String[] mStr = splitStr[0].split("-");
			String[] dStr = splitStr[1].split("-");
			mText.setText(mStr[2]+"-"+dStr[2]);
		}
		else{
			// In any other mode, "a-b" is shown as "b" followed by 月 ("month").
			String[] monthStr = model.record_date.split("-");
			mText.setText(monthStr[1]+"月");
		}
		// avg_concentration is parsed with Double.valueOf here and again for the height; a
		// non-numeric value throws NumberFormatException.
		mDate.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(model.avg_concentration)));

		// For example, with height 300, padding 30 and maxValue 0.45, (300-30)/0.45 = 600 pixels
		// per unit, so an average of 0.09 gives a 54-pixel bar.
		double heightMultiplier = (height - valuePadding)/maxValue;//按maxValue换算柱高
		double h = Double.valueOf(model.avg_concentration) * heightMultiplier;
		ViewGroup.LayoutParams layoutParams = mBar.getLayoutParams();
		// The cast truncates toward zero, so 54.9 becomes 54.
		layoutParams.height = (int)h;
		mBar.setLayoutParams(layoutParams);

		mRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is stored on the activity before the event is posted, so
				// subscribers already see it updated.
				mActivity.setInitPosition(position);
				EventBus.getDefault().post(model, "itemClick");
			}
		});
	}
}
