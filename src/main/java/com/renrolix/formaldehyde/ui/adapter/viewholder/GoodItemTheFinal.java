/*
 * Shows one subject entry: a title, subtitle and styled goods count, plus a horizontal strip of
 * its goods fed by GoodItemTheFinalAdapter. setViews configures the strip once, while handleData
 * builds a new adapter and footer for each bound record. Tapping the header row, or the footer
 * when it is attached, opens MallListActivity with the subject id and title in a Bundle.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.SubjectBean;
import com.renrolix.formaldehyde.ui.adapter.GoodItemTheFinalAdapter;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.mall.MallListActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.StringUtils;


//专题列表展示
public class GoodItemTheFinal extends SimpleItem1<SubjectBean>{

    Activity activity;

    public GoodItemTheFinal(Activity activity) {
        this.activity = activity;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_good_the_final_item;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.iv_go)
    ImageView ivGo;

    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;

    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;

    @BindView(R.id.rl_subject)
    RelativeLayout rlSubject;

    /**
     * Replaced in every handleData call, so it holds the adapter of the record bound last.
     */
    private GoodItemTheFinalAdapter mAdapter = null;

    @Override
    public void setViews() {
        super.setViews();
        // The orientation is set on the manager before it is attached to the strip.
        mRecycleView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(linearLayoutManager);

    }

    private View footerView;
    @Override
    public void handleData(final SubjectBean model, int position) {
        mAdapter = new GoodItemTheFinalAdapter(activity);
        mRecycleView.setAdapter(mAdapter);
        // Inflated with the strip as parent for layout params but not attached; the adapter
        // receives it only for long lists.
        footerView = LayoutInflater.from(activity).inflate(R.layout.fragment_mall_item2_footer, mRecycleView,false);
        tvTitle.setText(TextUtils.isEmpty(model.title) ? "" : model.title);
        tvDesc.setText(TextUtils.isEmpty(model.other_title) ? "" : model.other_title);
        // Counts of zero or below show as 0. For example, 12 gives "12件商品", indexOf("件") is 2, and
        // so the style call covers characters 0 to 2, the digits.
        tvGoodsNum.setText((model.goods_count <= 0 ? 0 : model.goods_count) + "件商品");
        StringUtils.setTextContentStyle(activity, tvGoodsNum, tvGoodsNum.getText().toString().trim(), R.color.cfd621e, 0, tvGoodsNum.getText().toString().trim().indexOf("件"));
        // Goods are handed over only for a non-empty list; otherwise the fresh adapter stays
        // without data.
        if (model.applysubjects.applysubject != null && model.applysubjects.applysubject.size() > 0){
            mAdapter.setData(model.applysubjects.applysubject);
         }
        // The footer appears only with more than six goods, e.g. seven items get it and six do
        // not.
        if (model.applysubjects.applysubject != null && model.applysubjects.applysubject.size() > 6){
            mAdapter.setFooterView(footerView);
        }
        rlSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The Bundle carries both extras as strings, so the numeric id is converted to
                // text.
                bundle.putString("id", String.valueOf(model.id));
                bundle.putString("title", String.valueOf(model.title));
                JumperUtils.JumpTo(activity, MallListActivity.class, bundle);
            }
        });

        // Opens the same screen with the same extras as the header click. The listener is set even
        // when the footer was not attached.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(model.id));
                bundle.putString("title", String.valueOf(model.title));
                JumperUtils.JumpTo(activity, MallListActivity.class, bundle);
            }
        });
    }

}
