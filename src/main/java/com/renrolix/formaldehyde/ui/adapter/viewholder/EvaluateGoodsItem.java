/*
 * Renders one ordered good in the evaluation form and sends the user's edits back to
 * EvaluateGoodsActivity. setViews builds a four-column image grid with an add-image footer.
 * handleData fills the title, thumbnail, price, images, rating and comment, and relies on the
 * footerView and adapter that setViews created. The row position is stored as a tag on the footer,
 * the rating bar and the text field, and the listeners read it back to call setXing and setContent
 * with that row index.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.OrderGoods;
import com.renrolix.formaldehyde.ui.adapter.EvaluateGoodImgItemAdapter;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.mall.order.EvaluateGoodsActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.EmptyUtils;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.TextContentFilter;

import java.util.ArrayList;
import java.util.List;

public class EvaluateGoodsItem extends SimpleItem1<OrderGoods> {

    @BindView(R.id.iv_item)
    SimpleDraweeView ivItem;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_item_price)
    TextView tvItemPrice;
    @BindView(R.id.rating_bar)
    RatingBar ratingbar;
    @BindView(R.id.et_evaluate_content)
    EditText etEvaluateContent;
    @BindView(R.id.recycler_view_imgs)
    RecyclerView recyclerViewImgs;
    /**
     * The adapter and footer are created once in setViews and refilled on each handleData call.
     */
    private EvaluateGoodImgItemAdapter evaluateGoodImgItemAdapter;
    private View footerView;
    private View.OnClickListener clickListener;
    EvaluateGoodsActivity mActivity;
    /**
     * The current watcher is kept so it can be removed before the next bind adds a new one.
     */
    private TextWatcher contentWatcher;

    public EvaluateGoodsItem(EvaluateGoodsActivity mActivity,View.OnClickListener clickListener) {
        this.mActivity = mActivity;
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_evaluate_goods_item;
    }

    @Override
    public void setViews() {
        super.setViews();
        recyclerViewImgs.setHasFixedSize(true);
        GridLayoutManager layoutManager = LayoutManagerUtils.getGridLayoutManager(mActivity, 4);
        recyclerViewImgs.setLayoutManager(layoutManager);
        evaluateGoodImgItemAdapter = new EvaluateGoodImgItemAdapter(mActivity,clickListener);
        recyclerViewImgs.setAdapter(evaluateGoodImgItemAdapter);
        // Inflating with the parent but without attaching gives the footer the grid's layout
        // params, and the adapter then takes it as its footer.
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_evaluate_good_img_item_footer, recyclerViewImgs, false);
        evaluateGoodImgItemAdapter.setFooterView(footerView);
    }

    @Override
    public void handleData(OrderGoods model, final int position) {
        if (model.item_title != null) {
            tvItemTitle.setText(model.item_title);
        } else {
            tvItemTitle.setText("");
        }
        if (model.thumb != null) {
            FrescoUtils.loadImage(model.thumb, ivItem);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.pic_default01, ivItem);
        }
        // Price is formatted with pattern 0.00, e.g. "12.5" shows as "¥12.50". The label is empty
        // when price is empty.
        tvItemPrice.setText(TextUtils.isEmpty(model.price) ? "" : "¥" + DateUtil.getObjToString(Float.parseFloat(model.price), "0.00"));

        // imgs is a comma-separated list, e.g. "a.jpg,b.jpg" gives two entries, and an empty imgs
        // gives an empty list.
        List<String> mLists = new ArrayList<>();
        if(EmptyUtils.isNotEmpty(model.imgs)){
            String[] split = model.imgs.split(",");
            for (int i = 0; i < split.length; i++) {
                mLists.add(split[i]);
            }
        }
        // clickListener reads this tag to know which row's add-image footer was tapped.
        footerView.setTag(position);
        footerView.setOnClickListener(clickListener);
        evaluateGoodImgItemAdapter.setPos(position);
        evaluateGoodImgItemAdapter.setData(mLists);
        // The footer is hidden once there are 8 images, e.g. 7 images still show it.
        if(mLists.size()>=8){
            footerView.setVisibility(View.GONE);
        }else {
            footerView.setVisibility(View.VISIBLE);
        }

        // The tag is set before setProgress, so any rating listener fired by that change reports
        // this row's index.
        ratingbar.setTag(position);
        ratingbar.setProgress(model.description);
        LogUtils.e("model.description",model.description);
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating below 1 is pushed back to progress 1 and is not reported to the
                // activity on that call.
                if (rating < 1) {//判断rating取值范围
                    ratingbar.setProgress(1);
                    return;
                }
                LogUtils.e("onRatingChanged",Integer.parseInt(ratingbar.getTag().toString()) + "====" +rating);
                // The float rating is truncated to int before being passed to setXing.
                mActivity.setXing(Integer.parseInt(ratingbar.getTag().toString()),(int) rating);
            }
        });


        InputFilter[] contentFilter = new InputFilter[1];
        contentFilter[0] = new TextContentFilter(500);
        etEvaluateContent.setFilters(contentFilter);
        // Multi-line text input together with the two calls below makes long comments wrap instead
        // of scrolling sideways.
        etEvaluateContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etEvaluateContent.setSingleLine(false);
        etEvaluateContent.setHorizontallyScrolling(false);
        // The tag is set before setText, so the previous watcher, which is still attached during
        // setText, reports this row's index.
        etEvaluateContent.setTag(position);
        etEvaluateContent.setText(model.content);

        // Removing the old watcher before adding a new one keeps a single watcher on the field;
        // otherwise each bind would stack another.
        etEvaluateContent.removeTextChangedListener(contentWatcher);
        contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(etEvaluateContent.getTag() != null){
                    // Empty text is reported as null rather than an empty string.
                    if(TextUtils.isEmpty(s)){
                        mActivity.setContent(Integer.parseInt(etEvaluateContent.getTag().toString()),null);
                    }else {
                        mActivity.setContent(Integer.parseInt(etEvaluateContent.getTag().toString()),s.toString());
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etEvaluateContent.addTextChangedListener(contentWatcher);

    }
}
