/*
 * Fills one goods card in a list with a title, a deposit label, a price, a limited-time discount
 * area, a picture and a click that opens the detail screen with the goods id. handleData first
 * fixes a reference "now" from the server time given at construction, or from the device clock
 * when that is null. It then compares "now" with the first promotion's end time to show either a
 * live countdown or an ended label. That result, held in isOutOfDate, decides which price is
 * shown: the promotion's selling range, the goods' own price range or single price, or the
 * original price minus the promo price. LEASE_POSTPAID goods get a per-day rental suffix that is
 * restyled.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.GoodInfo;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.TimerUtils;

public class PromptGoodsListItem extends SimpleItem1<GoodInfo> {

    @BindView(R.id.ll_count_down)
    LinearLayout ll_count_down;

    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    @BindView(R.id.tv_item_price)
    TextView tvItemPrice;
    @BindView(R.id.tv_item_yajin)
    TextView tv_good_yajin;
    @BindView(R.id.iv_item)
    SimpleDraweeView ivItem;
    @BindView(R.id.rl_item)
    RelativeLayout rl_item;

    /**
     * Used as the context for the new labels, the resources, the styling helpers and the jump to
     * the detail screen.
     */
    private Activity mActivity;
    /**
     * Read only by the click log; it is set only when the promotion has a non-empty id, so
     * otherwise it keeps the value from an earlier handleData call.
     */
    private int activity_id;
    private boolean isOutOfDate;
    private String server_now_time;
    /**
     * Taken once when the item is constructed from the monotonic elapsed clock, so the server time
     * can be moved forward without depending on the device's wall clock.
     */
    private final long createdElapsed = SystemClock.elapsedRealtime();
    /**
     * Reference "now" in epoch milliseconds, recomputed on each handleData call and compared with
     * end_time.
     */
    private long currentTime;
    private long end_time;

    /**
     * server_now_time is parsed with the pattern yyyy-MM-dd HH:mm:ss in handleData; a null value
     * makes the device clock the reference.
     */
    public PromptGoodsListItem(Activity mActivity, String server_now_time) {
        this.mActivity = mActivity;
        this.server_now_time = server_now_time;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_prompt_item;
    }

    @Override
    public void handleData(final GoodInfo model, int position) {
        // A null title sets empty text, so the previous text on the view is replaced.
        if (model.item_title != null) {
            tvItemTitle.setText(model.item_title);
        } else {
            tvItemTitle.setText("");
        }
        //服务器当前时间
        if (server_now_time != null) {
            // Server time at list load, advanced by the time elapsed since then. With a null
            // server time, the device clock is used.
            currentTime = DateUtil.getStringToDate(server_now_time, "yyyy-MM-dd HH:mm:ss") + (SystemClock.elapsedRealtime() - createdElapsed);
        } else {
            // Used only when no server time was given.
            currentTime = System.currentTimeMillis();
        }

        // The deposit label shows only when the deposit has a non-empty typeX; otherwise INVISIBLE
        // hides it but keeps its space.
        if (model.item_deposit != null && !TextUtils.isEmpty(model.item_deposit.typeX)) {
            tv_good_yajin.setVisibility(View.VISIBLE);
            // A non-empty, non-negative deposit_amount is used. Otherwise market_price is used,
            // clamped at zero, and "¥0.00押金" is shown when market_price is empty. A non-numeric
            // amount makes parseFloat throw.
            if (!TextUtils.isEmpty(model.item_deposit.deposit_amount) && Float.parseFloat(model.item_deposit.deposit_amount) >= 0) {
                tv_good_yajin.setText("¥" + DateUtil.getObjToString(Float.parseFloat(model.item_deposit.deposit_amount), "0.00") + "押金");
            } else {
                tv_good_yajin.setText(TextUtils.isEmpty(model.market_price) ? "¥0.00押金" : "¥" + DateUtil.getObjToString((Float.parseFloat(model.market_price) > 0.0f ? Float.parseFloat(model.market_price) : 0.0f), "0.00") + "押金");
            }
            // Passes the trimmed text, the factor 0.85 and the span from the 押 character to the
            // end, so only the trailing deposit word is resized.
            StringUtils.setTextContentFontSize(mActivity, tv_good_yajin, tv_good_yajin.getText().toString().trim(), 0.85f,
                    tv_good_yajin.getText().toString().trim().indexOf("押"), tv_good_yajin.getText().toString().trim().length());
        } else {
            tv_good_yajin.setVisibility(View.INVISIBLE);
        }
        //判断限时折扣有没有
        if (model.promotions_in_item != null && model.promotions_in_item.promotion_in_item != null && model.promotions_in_item.promotion_in_item.size() > 0) {
            // Only the first promotion in the list is considered.
            GoodInfo.PromotionsInItemBean.PromotionInItemBean promotionInItemBean = model.promotions_in_item.promotion_in_item.get(0);
            if (promotionInItemBean != null) {
                ll_count_down.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(promotionInItemBean.activity_id)) {
                    // parseInt throws NumberFormatException on a non-numeric id.
                    activity_id = Integer.parseInt(promotionInItemBean.activity_id);
                }
                //计算时间
                if (promotionInItemBean.end_time != null) {
                    end_time = DateUtil.getStringToDate(promotionInItemBean.end_time, "yyyy-MM-dd HH:mm:ss");
                    // A positive gap means the discount is still running. For example, an end of
                    // 12:00:00 and a "now" of 11:59:00 give 60000 ms, which is passed to the
                    // timer.
                    if (end_time - currentTime > 0) {
                        isOutOfDate = false;
                        // TimerUtils receives the remaining milliseconds and the pattern
                        // dd:HH:mm:ss, and its text view becomes the only child of the countdown
                        // container.
                        TextView textView = TimerUtils.getTimer(3, mActivity, end_time - currentTime, "dd:HH:mm:ss", 0).getmDateTv();
                        // The container is emptied before each add, so it holds exactly one label
                        // after every bind.
                        ll_count_down.removeAllViews();
                        ll_count_down.addView(textView);
                        styleCountdownLabel(textView);
                    } else {
                        isOutOfDate = true;
                        TextView textView = new TextView(mActivity);
                        textView.setText("限时折扣结束");
                        ll_count_down.removeAllViews();
                        ll_count_down.addView(textView);
                        styleCountdownLabel(textView);
                    }
                } else {
                    // A promotion with no end time is treated as ended, and the ended label is
                    // shown.
                    isOutOfDate = true;
                    TextView textView = new TextView(mActivity);
                    textView.setText("限时折扣结束");
                    ll_count_down.removeAllViews();
                    ll_count_down.addView(textView);
                    styleCountdownLabel(textView);
                }


                // For a running promotion, each part of selling_price_range split on "-" is
                // formatted with the pattern 0.00, an empty part becomes 0, and the parts are
                // joined with "-". substring then drops the trailing dash. For example, "10-20"
                // becomes "10.00-20.00-" and is shown as "¥10.00-20.00".
                if (!isOutOfDate && promotionInItemBean.selling_price_range != null) {
                    String selling_price_range = "";
                    String[] price = promotionInItemBean.selling_price_range.split("-");
                    for (String prices : price) {
                        selling_price_range = selling_price_range +
                                DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(prices) ? "0" : prices), "0.00") + "-";
                    }
                    // Rental prices get the "/天/租" suffix, and the span from "/" to the end is
                    // styled with color c262626 and the factor 0.85.
                    if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                        tvItemPrice.setText(TextUtils.isEmpty(selling_price_range) ? "¥0.00/天/租"
                                : "¥" + selling_price_range.substring(0, selling_price_range.length() - 1) + "/天/租");
                        StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f,
                                tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                    } else {
                        tvItemPrice.setText(TextUtils.isEmpty(selling_price_range) ? "¥0.00" : "¥" + selling_price_range.substring(0, selling_price_range.length() - 1));
                    }
                } else if (promotionInItemBean.sku_prices != null || isOutOfDate) {
                    // The range format is the same as above: each part is formatted with 0.00,
                    // joined with "-", and the last dash is removed.
                    if (!TextUtils.isEmpty(model.price_range)) {
                        String price_range = "";
                        String[] price = model.price_range.split("-");
                        for (String prices : price) {
                            price_range = price_range + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(prices) ? "0" : prices), "0.00") + "-";
                        }
                        if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                            tvItemPrice.setText(TextUtils.isEmpty(price_range) ? "¥0.00/天/租"
                                    : "¥" + price_range.substring(0, price_range.length() - 1) + "/天/租");
                            StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f,
                                    tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                        } else {
                            tvItemPrice.setText(TextUtils.isEmpty(price_range) ? "¥0.00" : "¥" + price_range.substring(0, price_range.length() - 1));
                        }
                    } else {
                        if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                            // The single price is clamped at zero, so a negative value shows
                            // "¥0.00"; an empty price also shows "¥0.00".
                            tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString((Float.parseFloat(model.price) > 0.0f ? Float.parseFloat(model.price) : 0.0f), "0.00") + "/天/租");
                            StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f,
                                    tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                        } else {
                            tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥0.00" : "¥" + DateUtil.getObjToString((Float.parseFloat(model.price) > 0.0f ? Float.parseFloat(model.price) : 0.0f), "0.00") + "");
                        }
                    }
                } else {
                    // Otherwise the shown price is original_price minus item_promo_price; for
                    // example, "100" and "30" give 70, shown as "¥70.00". If either value is null,
                    // the price text is left as it was.
                    if (promotionInItemBean.original_price != null && promotionInItemBean.item_promo_price != null) {
                        float original_price = Float.parseFloat(promotionInItemBean.original_price);
                        float item_promo_price = Float.parseFloat(promotionInItemBean.item_promo_price);
                        float price_item = original_price - item_promo_price;
                        if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                            // A difference of zero or less shows "¥0.00".
                            tvItemPrice.setText((price_item <= 0) ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString(price_item, "0.00") + "/天/租");
                            StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f,
                                    tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                        } else {
                            tvItemPrice.setText((price_item > 0) ? "¥" + DateUtil.getObjToString(price_item, "0.00") + "" : "¥0.00");
                        }
                    }
                }

            } else {
                // A null first promotion gets the same fallback price as goods with no promotion,
                // and the countdown area is hidden.
                if (!TextUtils.isEmpty(model.price_range)) {
                    String price_range = "";
                    String[] price = model.price_range.split("-");
                    for (String prices : price) {
                        price_range = price_range + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(prices) ? "0" : prices), "0.00") + "-";
                    }
                    if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                        tvItemPrice.setText(TextUtils.isEmpty(price_range) ? "¥0.00/天/租"
                                : "¥" + price_range.substring(0, price_range.length() - 1) + "/天/租");
                        StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f,
                                tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                    } else {
                        tvItemPrice.setText(TextUtils.isEmpty(price_range) ? "¥0.00" : "¥" + price_range.substring(0, price_range.length() - 1));
                    }
                } else {
                    if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                        tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString((Float.parseFloat(model.price) > 0.0f ? Float.parseFloat(model.price) : 0.0f), "0.00") + "/天/租");
                        StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f,
                                tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                    } else {
                        tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥0.00" : "¥" + DateUtil.getObjToString((Float.parseFloat(model.price) > 0.0f ? Float.parseFloat(model.price) : 0.0f), "0.00") + "");
                    }

                }


                // INVISIBLE keeps the area's space; the ended label is still placed inside it.
                ll_count_down.setVisibility(View.INVISIBLE);
                TextView textView = new TextView(mActivity);
                textView.setText("限时折扣结束");
                ll_count_down.removeAllViews();
                ll_count_down.addView(textView);
                styleCountdownLabel(textView);
            }
        } else {
            // Goods with no promotions show their price range or single price, and the countdown
            // area holds the ended label; its visibility isn't changed here.
            if (!TextUtils.isEmpty(model.price_range)) {
                String price_range = "";
                String[] price = model.price_range.split("-");
                for (String prices : price) {
                    price_range = price_range + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(prices) ? "0" : prices), "0.00") + "-";
                }
                if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                    tvItemPrice.setText(TextUtils.isEmpty(price_range) ? "¥0.00/天/租"
                            : "¥" + price_range.substring(0, price_range.length() - 1) + "/天/租");
                    StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f,
                            tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                } else {
                    tvItemPrice.setText(TextUtils.isEmpty(price_range) ? "¥0.00" : "¥" + price_range.substring(0, price_range.length() - 1));
                }
            } else {
                if (!TextUtils.isEmpty(model.type) && TextUtils.equals(model.type, "LEASE_POSTPAID")) {
                    tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥0.00/天/租" : "¥" + DateUtil.getObjToString((Float.parseFloat(model.price) > 0.0f ? Float.parseFloat(model.price) : 0.0f), "0.00") + "/天/租");
                    StringUtils.setTextContentStyleAndFontSize(mActivity, tvItemPrice, tvItemPrice.getText().toString().trim(), R.color.c262626, 0.85f,
                            tvItemPrice.getText().toString().trim().indexOf("/"), tvItemPrice.getText().toString().trim().length());
                } else {
                    tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "¥0.00" : "¥" + DateUtil.getObjToString((Float.parseFloat(model.price) > 0.0f ? Float.parseFloat(model.price) : 0.0f), "0.00") + "");
                }

            }
            TextView textView = new TextView(mActivity);
            textView.setText("限时折扣结束");
            ll_count_down.removeAllViews();
            ll_count_down.addView(textView);
            styleCountdownLabel(textView);
        }

        // A null picture loads the local default drawable instead.
        if (model.picture != null) {
            FrescoUtils.loadImage(model.picture, ivItem);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.pic_default02, ivItem);
        }
        /**
         * 跳转详情页面
         */
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // activity_id is only logged; the bundle passed to the detail screen carries just
                // good_id.
                LogUtils.e("PromptGoodsListItem", "activity_id:" + activity_id);
                Bundle bundle = new Bundle();
                // model is the final parameter captured by this listener, so a click opens the
                // goods from this bind.
                bundle.putString("good_id", model.id);
                JumperUtils.JumpTo(mActivity, GoodDetailActivity.class, bundle);
            }
        });

    }


    /**
     * Applies centering, the c363636 color and 13sp text to each label in the countdown area.
     */
    private void styleCountdownLabel(TextView textView) {
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(mActivity.getResources().getColor(R.color.c363636));
        textView.setTextSize(13);
    }
}
