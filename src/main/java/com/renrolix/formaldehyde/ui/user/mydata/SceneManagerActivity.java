/*
 * Shows the signed-in user's scenes in a pull-to-refresh list with a header row, and lets the user
 * add or delete scenes. initData, refreshInitData and the "refresh_Scenes" event all end in
 * loadData(false), which calls getScenes. getScenes fetches the list for the cached user id and
 * then either fills the adapter or switches the loading view to an empty or retry state. A
 * "del_Scenes" event carrying a scene id opens a confirm dialog, sends the delete request and
 * reloads on success. The dialog is kept in a field so that onDestroy can dismiss it.
 */
package com.renrolix.formaldehyde.ui.user.mydata;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.RealtimePlaceBean;
import com.renrolix.formaldehyde.model.bean.ScenesResponseBean;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.SceneManagerItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.List;

import kale.adapter.item.AdapterItem;

import org.simple.eventbus.Subscriber;

public class SceneManagerActivity
        extends RefreshListWithLoadingActivity<RealtimePlaceBean> {

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                JumperUtils.JumpTo(SceneManagerActivity.this, AddSceneActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_manager;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<RealtimePlaceBean> initItem(Integer type) {
        return new SceneManagerItem(this);
    }

    @Override
    protected void initUI() {
        super.initUI();
        //添加头部文件到RecyclerView里作为第一条目显示
        adapter.setHeaderView(getHeaderView());
    }

    @Override
    protected void initData() {
        loadData(false);
    }

    @Override
    public void loadData(boolean getMore) {
        // Only a fresh load (getMore false) fetches, because getScenes returns the whole list in
        // one response, and paging requests add nothing beyond the parent's handling.
        super.loadData(getMore);
        if (!getMore) {
            getScenes();
        }
    }

    @Override
    public void refreshInitData() {
        super.refreshInitData();
        loadData(false);
    }


    /**
     * Holds the list last passed to setDataTo; it is emptied before a newer response replaces it.
     */
    private List<RealtimePlaceBean> realtime_place = null;

    public void getScenes() {
        final String userId = CheckMouse.getACache().getAsString("userId");
        // With no cached user id, no request is sent; the screen shows loading state 2 with a
        // listener that retries through loadData(false).
        if (TextUtils.isEmpty(userId)) {
            setLoading(2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(false);
                }
            });
        } else {
            subscribe(ObjectRequest.getInstance().getScenes(userId, false), new HttpSubscriber<ScenesResponseBean>() {
                @Override
                public void onNext(ScenesResponseBean responseBean) {
                    // Each level of the nested response is null-checked, and an empty list counts
                    // as no data and takes the else branch.
                    if (responseBean != null && responseBean.get_realtime_place_list_response != null && responseBean.get_realtime_place_list_response
                            .realtime_places != null && responseBean.get_realtime_place_list_response.realtime_places.realtime_place != null && responseBean
                            .get_realtime_place_list_response.realtime_places.realtime_place.size() > 0) {
                        SceneManagerActivity.this.setLoading(0);
                        if (realtime_place != null) {
                            realtime_place.clear();
                        }
                        realtime_place = responseBean.get_realtime_place_list_response.realtime_places.realtime_place;
                        SceneManagerActivity.this.setDataTo(realtime_place);
                    } else {
                        // Loading state 4 is shown with the no-scene icon and text when the
                        // response has no scenes.
                        SceneManagerActivity.this.setLoading(4);
                        loadingFv.setNoIcon(R.drawable.ic_no_scene);
                        loadingFv.setNoInfo("暂无场景");
                    }

                    // This check runs after the data branch, so an error response overrides the
                    // state 4 empty view with the retry state 2.
                    if (responseBean != null && responseBean.error_response != null) {
                        SceneManagerActivity.this.setLoading(2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SceneManagerActivity.this.loadData(false);
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The parent's error handling runs first, then the screen offers the same
                    // retry as a missing user id.
                    super.onError(e);
                    SceneManagerActivity.this.setLoading(2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SceneManagerActivity.this.loadData(false);
                        }
                    });
                }
            });
        }
    }

    public View getHeaderView() {
        return View.inflate(SceneManagerActivity.this, R.layout.activity_scene_manager_header, null);
    }

    @Subscriber(tag = "refresh_Scenes")
    public void refreshScenes(boolean b) {
        loadData(false);
    }

    //删除场景
    private UserDialog userDialog;

    @Subscriber(tag = "del_Scenes")
    public void deleteScene(final int sceneId) {
        userDialog = new UserDialog(this);
        userDialog.showDialog("确定要删除此场景吗？\n同时删除场景相关数据~", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts; the user id is read from the
                // cache at confirm time, not when the event arrived.
                if (userDialog != null && userDialog.isShowing()) {
                    userDialog.dismiss();
                }

                subscribe(ObjectRequest.getInstance().deleteScene(
                        sceneId,
                        CheckMouse.getACache().getAsString("userId")), new HttpSubscriber<PackResponse>(SceneManagerActivity.this) {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        // Success needs number_result to parse to a positive integer, e.g. "1"
                        // gives the success toast and a reload, while "0" or a missing field gives
                        // the failure toast.
                        if (packResponse != null && packResponse.number_result_response != null && packResponse.number_result_response.number_result != null &&
                                Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                            ToastUtils.toastShort("删除成功");
                            // The list is reloaded from the server rather than the row being
                            // removed locally, so it reflects what the server kept.
                            SceneManagerActivity.this.loadData(false);
                        } else {
                            ToastUtils.toastShort("删除失败");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ToastUtils.toastShort("删除失败");
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-open confirm dialog from outliving the activity's window.
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.dismiss();
        }
    }
}
