/*
 * Shows a bottom-docked list of item properties passed as a serialized ItemPropBean under
 * "prop_info". onCreate sizes the window, binds views with ButterKnife, registers with EventBus,
 * and then fills the RecyclerView through NewAdapter, whose VH rows show each property's name and
 * first value. The ok and finish buttons both close the screen with the sku animation pair.
 * onDestroy undoes the binding and the EventBus registration made in onCreate.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.ItemPropBean;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;

import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import org.simple.eventbus.EventBus;

public class ParameterActivity extends Activity {
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(true);
        setContentView(R.layout.parameter_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Must precede setLayoutManager, because mRecycleView stays null until ButterKnife assigns
        // it.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mRecycleView.setLayoutManager(LayoutManagerUtils.getLinearLayoutManager(this));
        initData();

    }


    @OnClick({R.id.tv_ok, R.id.finish_tv})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
            // Both buttons fall through to the same close.
            case R.id.finish_tv:
                finish();
                this.overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view and detaches the click listeners; a second unbind would throw,
        // so it runs only here.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // Without an intent or a "prop_info" extra, no adapter is set and the list stays empty.
        if (getIntent() == null || getIntent().getSerializableExtra("prop_info") == null) {
            return;
        }
        ItemPropBean itemPropBean = (ItemPropBean) getIntent().getSerializableExtra("prop_info");
        List<ItemPropBean.ItemProp> mData = itemPropBean.item_prop;

        mRecycleView.setAdapter(new NewAdapter(mData));
    }


    /**
     * Every position uses the same VH item, since createItem ignores its argument.
     */
    public class NewAdapter extends CommonRcvAdapter<ItemPropBean.ItemProp> {
        private List<ItemPropBean.ItemProp> mData;

        private NewAdapter(@Nullable List<ItemPropBean.ItemProp> data) {
            super(data);
            this.mData = data;
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object o) {
            return new VH();
        }

        class VH extends SimpleItem1<ItemPropBean.ItemProp> {

            @BindView(R.id.item_title)
            TextView itemTitle;
            @BindView(R.id.item_content)
            TextView itemContent;

            @Override
            public int getLayoutResId() {
                return R.layout.item_prop;
            }

            @Override
            public void handleData(ItemPropBean.ItemProp itemProp, int position) {
                // A null or empty name is shown as an empty string.
                itemTitle.setText(TextUtils.isEmpty(itemProp.name) ? "" : itemProp.name);
                // Only the first entry of values.value is shown; a missing values object, a
                // missing list or an empty list all give empty content text. For example, a list
                // ["a","b"] shows "a".
                if (itemProp.values == null || itemProp.values.value == null || itemProp.values.value.size() <= 0) {
                    itemContent.setText("");
                } else {
                    itemContent.setText(TextUtils.isEmpty(itemProp.values.value.get(0).value) ? "" : itemProp.values.value.get(0).value);
                }
            }
        }

    }
}
