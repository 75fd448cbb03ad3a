/*
 * Draws one navigation-bar entry. onUpdateViews shows the entry's image, or the bundled icon_1
 * when img is null, and its title. It then sets a click on the root layout that opens goods detail
 * or a web page depending on typeid, and the Activity from the constructor is the one those
 * screens are started from.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.MallResponse;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.ui.mall.JumperActivity;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;

public class NavbarViewHolder extends SimpleItem<MallResponse.NavbarListBean.NavbarsBean> {


    @BindView(R.id.iv)
    SimpleDraweeView iv;
    @BindView(R.id.tv)
    TextView tvDesc;
    @BindView(R.id.ll_root)
    LinearLayout root;
    private Activity activity;

    public NavbarViewHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_navbar;
    }

    @Override
    public void onUpdateViews(final MallResponse.NavbarListBean.NavbarsBean model, int position) {
        if (model.img != null) {
            FrescoUtils.loadImage(model.img, iv);
        }else {
            FrescoUtils.loadLocalImage(R.drawable.icon_1,iv);
        }
        // A null or empty title is shown as an empty string.
        tvDesc.setText(TextUtils.isEmpty(model.title) ? "" : model.title);

        // Each update replaces the listener, so a click acts on the model passed to the latest
        // onUpdateViews call.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model != null) {
                    Bundle bundle = new Bundle();
                    // A typeid of 0 opens GoodDetailActivity only when goodsid is nonzero, passing
                    // it as a string under good_id, so 15 becomes "15"; with goodsid 0 the click
                    // starts nothing. A typeid of 1 opens JumperActivity with the url. Any other
                    // value does nothing.
                    switch (model.typeid) {
                        case 0:// 详情
                            if (model.goodsid != 0){
                                bundle.putString("good_id",""+model.goodsid);
                                JumperUtils.JumpTo(activity, GoodDetailActivity.class,bundle);
                            }
                            break;
                        case 1:// 网页
                            bundle.putString("url",model.url);
                            JumperUtils.JumpTo(activity, JumperActivity.class,bundle);
                            break;
                    }

                }
            }
        });

    }
}
