/*
 * Shows one order item in a list where the user chooses how many units to pay for partly with
 * points, and reports that choice to the owning activity. handleData stores the item's price,
 * per-unit point cost, deduction ratio and maximum count, fills the texts and wires the minus and
 * plus buttons. Both buttons go through refresh, which recomputes the deduction, hands it and a
 * SoosoaInfo to the activity and posts events. The point balance comes back through the
 * theRemainingOfScore subscriber into currentScore, which gates the plus button, and event-bus
 * registration follows the plus button's attach state, guarded by the registered flag.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.SoosoaInfo;
import com.renrolix.formaldehyde.model.bean.SubmitMultiOrderItemInfo;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.mall.UseSooSoaDedctionActivity;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class UseSooSoaDedctionItem extends SimpleItem1<SubmitMultiOrderItemInfo> {
    @BindView(R.id.iv_good)
    SimpleDraweeView ivGood;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_every_good_dedction_rate)
    TextView tvEveryGoodDedctionRate;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_purchase_num)
    TextView tvPurchaseNum;
    @BindView(R.id.tv_every_good_dedction_price)
    TextView tvEveryGoodDedctionPrice;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rl_num)
    RelativeLayout rlNum;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_practical_dedction)
    TextView tvPracticalDedction;
    @BindView(R.id.rl_good_info)
    RelativeLayout rlGoodInfo;
    /**
     * Latest point balance received on the theRemainingOfScore tag; it starts at 0, so the plus
     * button opens the dialog until a balance arrives.
     */
    private int currentScore;
    private String integral_limit;
    /**
     * Units currently chosen for deduction; handleData does not reset it, so a rebound item starts
     * from the previous value.
     */
    private int num=0;
    private UseSooSoaDedctionActivity mActivity;
    private String goodPrice;
    /**
     * Adapter position of the bound data, used as the key when reporting to mActivity and set as
     * the buttons' tag.
     */
    int position;
    private UserDialog userDialog;
    private int item_count;//商品最大可抵扣数量
    int integralQuantity;
    private String item_id;
    private String sku_id;
    /**
     * Tracks whether this item is registered on the default EventBus, so attach and detach never
     * register or unregister twice.
     */
    private boolean registered;
    /**
     * Re-registers when the plus button reattaches and requests a fresh balance by posting
     * refresh_current_score; unregisters on detach so a scrapped row stops receiving balances.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!registered) {
                EventBus.getDefault().register(UseSooSoaDedctionItem.this);
                registered = true;
                EventBus.getDefault().post(true,"refresh_current_score");
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (registered) {
                EventBus.getDefault().unregister(UseSooSoaDedctionItem.this);
                registered = false;
            }
        }
    };
    /**
     * Registers at construction and sets registered, so the first attach does not register a
     * second time.
     */
    public UseSooSoaDedctionItem(UseSooSoaDedctionActivity mActivity,UserDialog userDialog) {
        this.mActivity=mActivity;
        this.userDialog=userDialog;
        EventBus.getDefault().register(this);
        registered = true;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_use_soosoa_dedction_item;
    }
    @Override
    public void handleData(SubmitMultiOrderItemInfo itemInfo, final int position) {
        this.position = position;
        // An empty point cost counts as 0; a non-numeric value throws NumberFormatException.
        integralQuantity = Integer.parseInt(TextUtils.isEmpty(itemInfo.integral_quantity)?"0":itemInfo.integral_quantity);
        userDialog.setCanceledOnTouchOutside(false);
        integral_limit = itemInfo.integral_limit;
        item_count = itemInfo.item_count;
        goodPrice = itemInfo.price;
        item_id = itemInfo.item_id;
        sku_id = itemInfo.item_sku_id;
        if (itemInfo.item_pic != null) {

            FrescoUtils.loadImage(itemInfo.item_pic, ivGood);

        } else {

            FrescoUtils.loadLocalImage(R.drawable.pic_default04, ivGood);
        }
        tvGoodTitle.setText(TextUtils.isEmpty(itemInfo.item_title)?"":itemInfo.item_title);
        // The ratio is shown as a whole percent: integral_limit is multiplied by 100 and the text
        // is cut at the decimal point, e.g. "0.5" gives 50.0 and then "50%".
        tvEveryGoodDedctionRate.setText("每件商品："+StringUtils.getAllMoneyStr(integralQuantity, false) + "可抵扣" + String.valueOf(Float.parseFloat(TextUtils.isEmpty(itemInfo.integral_limit)?"0":itemInfo.integral_limit) * 100).substring(0, String.valueOf(Float.parseFloat(TextUtils.isEmpty(itemInfo.integral_limit)?"0":itemInfo.integral_limit) * 100).indexOf(".")) + "%");
        // A maximum count of 0 is displayed as 1 here, while the plus button still caps at
        // item_count.
        tvPurchaseNum.setText(String.valueOf(itemInfo.item_count==0?1:itemInfo.item_count));
        // Per-unit deduction is ratio times price, e.g. ratio 0.5 and price "20" give ¥10.00 in
        // the "0.00" format.
        tvEveryGoodDedctionPrice.setText("¥" + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(itemInfo.integral_limit)?"0":itemInfo.integral_limit) * Float.parseFloat(TextUtils.isEmpty(itemInfo.price)?"0":itemInfo.price), "0.00"));
        // Redraws the current num without calling mActivity, so binding alone does not change the
        // activity's totals.
        refresh0(num);
        ivReduce.setTag(position);
        ivAdd.setTag(position);
        // Removing before adding keeps a single listener when the same view is bound again.
        ivAdd.removeOnAttachStateChangeListener(attachListener);
        ivAdd.addOnAttachStateChangeListener(attachListener);
        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that ToastUtils.isFastClick reports as too fast are ignored.
                if(!ToastUtils.isFastClick()){
                    // Above 1 the count drops by one; at 1 or 0 it goes to 0 and a toast is shown.
                    if(num>1){
                        refresh(num-1);
                    }else{
                        ToastUtils.toastShort("您还没有选择抵扣商品哦");
                        refresh(0);
                    }
                }

            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ToastUtils.isFastClick()){
                    //首先判断积分是否足够，currentScore:当前积分  integralQuantity:每件商品所需积分
                    if(currentScore>0&&currentScore>=integralQuantity){
                        // Below the cap the count grows by one; at or above it,
                        // refresh(item_count) pins the count to the cap and a toast names the
                        // limit, e.g. cap 3 with num 3 stays 3.
                        if (num<item_count){
                            refresh(num+1);
                        }else if (num>=item_count){
                            refresh(item_count);
                            ToastUtils.toastShort("最多只能抵扣"+item_count+"件商品");
                        }
                    }else{
                        //积分不够
                        showDialog();
                    }
                }

            }
        });
    }
    /**
     * Only stores the posted balance; the plus button reads it on its next click.
     */
    @Subscriber(tag = "theRemainingOfScore")
    public void theRemainingOfScore(int theRemainingOfScore) {
        currentScore = theRemainingOfScore;

    }
    /**
     * The deduction is price × ratio × num, e.g. price 20, ratio 0.5 and num 3 give 30, shown as
     * -¥30.00 and passed to mActivity together with integralQuantity*num points.
     */
    private void refresh(int num) {
        this.num = num;
        tvNum.setText(String.valueOf(num));
        //设置实际抵扣金额的价格
        tvPracticalDedction.setText("-¥"+DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(goodPrice)?"0":goodPrice)*(Float.parseFloat(TextUtils.isEmpty(integral_limit)?"0":integral_limit))*num, "0.00"));
        mActivity.setDedcution(position,(Float.parseFloat(TextUtils.isEmpty(goodPrice)?"0":goodPrice)*(Float.parseFloat(TextUtils.isEmpty(integral_limit)?"0":integral_limit))*num), integralQuantity*num );
        // Posts the new count, then stores a SoosoaInfo with the points, item id and sku id for
        // this position; empty ids become 0.
        EventBus.getDefault().post(num,"numofUseSoosoa");
        //拿到选择的积分
        SoosoaInfo soosoaInfo = new SoosoaInfo(integralQuantity*num, Integer.parseInt(TextUtils.isEmpty(item_id)?"0":item_id),Integer.parseInt(TextUtils.isEmpty(sku_id)?"0":sku_id));
        mActivity.setSoosoaInfo(position,soosoaInfo);
        // Requests a recomputed balance after the activity holds the new choice, so currentScore
        // follows it.
        EventBus.getDefault().post(true,"refresh_current_score");
    }

    /**
     * Same display update as refresh, but without notifying mActivity or posting the count.
     */
    private void refresh0(int num) {
        this.num = num;
        tvNum.setText(String.valueOf(num));
        //设置实际抵扣金额的价格
        tvPracticalDedction.setText("-¥"+DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(goodPrice)?"0":goodPrice)*(Float.parseFloat(TextUtils.isEmpty(integral_limit)?"0":integral_limit))*num, "0.00"));
        EventBus.getDefault().post(true,"refresh_current_score");
    }
    /**
     * Shown when the balance cannot cover one more unit; its button rewrites tvNum from num, which
     * the plus click left unchanged, then dismisses the dialog if it is showing.
     */
    private void showDialog() {
        String title = "钱脚忙枚数不足";
        String button_title = "好的";
        userDialog.showSoosoaPrice(title, button_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvNum.setText(String.valueOf(num));
                if (userDialog != null && userDialog.isShowing()) {
                    userDialog.dismiss();
                }
            }
        });
    }
}
