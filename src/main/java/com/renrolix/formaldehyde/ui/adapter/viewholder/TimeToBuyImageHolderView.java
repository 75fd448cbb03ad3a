package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.LimitsBean;
import com.renrolix.formaldehyde.ui.adapter.base.EventBusAttachListener;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.TimerUtils;
import com.zhy.autolayout.utils.AutoUtils;

import org.simple.eventbus.EventBus;

/**
 * Banner page holder for one limited-time offer. One instance is reused across pages, so UpdateUI
 * overwrites every view it touches on each call.
 */
public class TimeToBuyImageHolderView implements Holder<LimitsBean.LimitBean> {
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.count_down)
    LinearLayout countDown;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.iv_item)
    SimpleDraweeView ivItem;
    @BindView(R.id.tv_deducted_rate)
    TextView tvDeductedRate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_yajin)
    TextView tv_yajin;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    Activity mActivity;
    long server_now_time;

    public TimeToBuyImageHolderView(Activity activity) {
        this.mActivity = activity;
    }
    /**
     * server_now_time is in seconds and is used as "now" for the countdown. The single-argument
     * constructor leaves it at 0.
     */
    public TimeToBuyImageHolderView(Activity activity,long server_now_time) {
        this.mActivity = activity;
        this.server_now_time = server_now_time;
    }
    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.layout_time_to_buy_item, null);
        AutoUtils.auto(view);
        // Every createView call registers this holder with EventBus.
        EventBus.getDefault().register(this);
        // Registered only while the view is on screen, so the holder of a closed screen is not kept.
        view.addOnAttachStateChangeListener(new EventBusAttachListener(this));
        // This must run before UpdateUI, because it fills the @BindView fields that UpdateUI
        // reads.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, LimitsBean.LimitBean data) {
        if (data.picture != null) {
            FrescoUtils.loadImage(data.picture, ivItem);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.pic_default01, ivItem);
        }
        tvItemTitle.setText(TextUtils.isEmpty(data.itemtitle) ? "" : data.itemtitle);
        if (null != data.item_deposit) {
            tv_yajin.setVisibility(View.VISIBLE);
            // Type 0 shows the deposit amount and type 1 shows the market price. Any other type
            // sets no text, so the label keeps whatever an earlier page put there.
            switch (data.item_deposit.type) {
                case 0:
                    tv_yajin.setText(data.item_deposit.deposit_amount <= 0 ?
                            "¥0.00" + "押金" :
                            "¥" + DateUtil.getObjToString(data.item_deposit.deposit_amount, "0.00") + "押金");
                    break;
                case 1:
                    tv_yajin.setText(data.market_price <= 0 ?
                            "¥0.00" + "押金" :
                            "¥" + DateUtil.getObjToString(data.market_price, "0.00") + "押金");
                    break;
            }
            // Shrinks the text from "押" to the end to 0.85 size. For example, in "¥12.50押金" only
            // "押金" is reduced.
            StringUtils.setTextContentFontSize(mActivity, tv_yajin, tv_yajin.getText().toString().trim(),
                    0.85f, tv_yajin.getText().toString().trim().indexOf("押"),
                    tv_yajin.getText().toString().trim().length());
        } else {
            tv_yajin.setVisibility(View.INVISIBLE);
        }
        // Postpaid leases show a per-day price such as "¥8.00/天/租", with the part from "/" on
        // restyled. Other types show a bare price, or nothing when the price is 0 or below.
        if (!TextUtils.isEmpty(data.type) && TextUtils.equals(data.type, "LEASE_POSTPAID")) {
            tvPrice.setText(data.price <= 0 ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString(data.price, "0.00") + "/天/租");
            StringUtils.setTextContentStyleAndFontSize(mActivity, tvPrice, tvPrice.getText().toString().trim(),
                    R.color.c262626, 0.85f, tvPrice.getText().toString().trim().indexOf("/"),
                    tvPrice.getText().toString().trim().length());
        } else {
            tvPrice.setText(data.price <= 0 ? "" : "¥" + DateUtil.getObjToString(data.price, "0.00"));
        }
        if (null != data.end_time) {
            countDown.setVisibility(View.VISIBLE);
            long endTime = DateUtil.getStringToDate(data.end_time, "yyyy-MM-dd HH:mm:ss");
            // server_now_time is in seconds, endTime in milliseconds
            long surplus_time_toDay = endTime - server_now_time * 1000;
            // For example, an end of 1,700,000,100,000 ms with a server time of 1,700,000,000 s
            // leaves 100,000 ms.
            if (surplus_time_toDay > 0) {
                TextView mDateTV = TimerUtils.getTimer(3, mActivity, surplus_time_toDay, "dd:HH:mm:ss", 0).getmDateTv();
                // The container is cleared before each add so countdown views from earlier pages
                // do not pile up.
                countDown.removeAllViews();
                countDown.addView(mDateTV);
                // Styling is applied after addView and sets only gravity, colour and size.
                styleCountdownLabel(mDateTV);
            }else{
                TextView mDateTV = new TextView(mActivity);
                mDateTV.setText("限时折扣结束");
                countDown.removeAllViews();
                countDown.addView(mDateTV);
                styleCountdownLabel(mDateTV);
            }
        } else {
            countDown.setVisibility(View.INVISIBLE);
        }
        // The deducted-rate label is always hidden, whatever the data.
        tvDeductedRate.setVisibility(View.GONE);
    }

    private void styleCountdownLabel(TextView mDateTV) {
        mDateTV.setGravity(Gravity.CENTER);
        mDateTV.setTextColor(mActivity.getResources().getColor(R.color.c363636));
        mDateTV.setTextSize(14);
    }
}
