/*
 * One bar in a chart list. onUpdateViews prints value.mText to two decimals, hides the divider at
 * position 0 and sizes mBar from value.mdate. onSetViews reads padding from mRoot, so onBindViews
 * must have run before it.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.FormaldehydeBean;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem;

import java.util.Locale;

public class BarChartItem extends SimpleItem<FormaldehydeBean> {


    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.bar)
    View mBar;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.devider)
    View devider;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;

    /**
     * maxValue is the value whose bar fills the whole usable height.
     */
    private double maxValue=0.45;

    private int height;
    private int valuePadding;


    public BarChartItem(int height) {
        this.height=height;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_dayview_layout;
    }

    @Override
    public void onSetViews() {
        // The vertical padding is stored once so each update can take it off the given height.
        valuePadding = mRoot.getPaddingBottom() + mRoot.getPaddingTop();
    }

    @Override
    public void onUpdateViews(FormaldehydeBean value, int position) {
        if(position==0){
            devider.setVisibility(View.GONE);
        }else{
            devider.setVisibility(View.VISIBLE);
        }
        // Locale.getDefault() sets the decimal separator, so 0.1 shows as 0.10 or 0,10.
        mDate.setText(String.format(Locale.getDefault(),"%.2f",value.mText));

        // The subtraction is done in int before the division. With a height of 300 and padding of
        // 20, c = 280 / 0.45 ≈ 622.2 px per unit, so an mdate of 0.15 gives 93.3, which the int
        // cast truncates to 93 px.
        double c = (height - valuePadding) / maxValue;
        double h = value.mdate * c;

        ViewGroup.LayoutParams layoutParams = mBar.getLayoutParams();
        layoutParams.height = (int) h;
        mBar.setLayoutParams(layoutParams);
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

}
