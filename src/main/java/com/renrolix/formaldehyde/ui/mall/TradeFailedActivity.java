/*
 * Shows failed trade items that arrive as JSON in the "failedTrade" extra, with no network
 * request. initData parses the JSON with Gson into ErrItemBean objects, then either hands the list
 * to onDataSuccess or calls setLoading(4) when the list is empty. The close text, the blank
 * backdrop and the back key each finish the activity with the closing animation.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.ErrItemsBean;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.TradeFailedItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithPopUpActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

public class TradeFailedActivity extends RefreshListWithPopUpActivity<ErrItemsBean.ErrItemBean> {


    @OnClick({R.id.tv_close, R.id.blank})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
            case R.id.blank:
                finish();
                overridePendingTransition(0, R.anim.activity_close);
                break;
        }
    }

    @Override
    protected void initData() {
        String str = getIntent().getStringExtra("failedTrade");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ErrItemBean objects rather than plain maps.
        Type listType = new TypeToken<ArrayList<ErrItemsBean.ErrItemBean>>(){}.getType();
        Gson gson = new Gson();
        // A missing extra makes str null, and Gson then returns null, so that case also reaches
        // setLoading(4).
        List<ErrItemsBean.ErrItemBean> failedTrade = gson.fromJson(str,listType);
        if (failedTrade != null && failedTrade.size() > 0) {
            setLoading(0);
            onDataSuccess(failedTrade);
        } else {
            setLoading(4);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_failed;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<ErrItemsBean.ErrItemBean> initItem(Integer integer) {
        return new TradeFailedItem(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes here with the custom exit animation, and the event is still passed
        // on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.activity_close);
        }
        return super.onKeyDown(keyCode, event);
    }
}
