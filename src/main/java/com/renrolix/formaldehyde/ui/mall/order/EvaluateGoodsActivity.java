/*
 * Lists the goods of one trade so the user can rate each item, write a text and attach photos,
 * then submits one evaluation per item. The trade id from the intent drives requestData, which
 * loads the trade's goods, sets each rating to 5 and hands the list to the base list activity.
 * setXing and setContent store a row's rating and text in the list. The shared pos field remembers
 * which row a picked, cropped and uploaded image belongs to. Submitting walks the list in order,
 * one request at a time. On the last success it posts false under evaluate_good, the tag evaluate
 * listens on, which finishes the screen.
 */
package com.renrolix.formaldehyde.ui.mall.order;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.OrderGoods;
import com.renrolix.formaldehyde.model.bean.OrderResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.EvaluateGoodsItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.ImageCropUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ResourcesUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.soundcloud.android.crop.Crop;
import com.taobao.accs.ACCSManager;

import java.io.File;
import java.util.List;

import kale.adapter.item.AdapterItem;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 评价商品
 */

public class EvaluateGoodsActivity extends RefreshListWithLoadingActivity<OrderGoods> {


    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_title)
    TextView actionBar;
    /**
     * pageNum starts at 1. loadData compares it with totalPage, which is computed only from the
     * first page's response, to decide whether another page is requested.
     */
    private int pageNum = 1;
    private int totalPage;

    /**
     * Set back to true on every fresh load, and cleared once a load-more asks for a page past the
     * last one.
     */
    private boolean firstTip = true;

    private String trade_id;
    /**
     * Row index shared by the click handlers, orderEvaluate's callers and onActivityResult. It is
     * set when a row's image view is clicked and read when the uploaded URL comes back, so it must
     * still point at that row when the upload finishes.
     */
    private int pos;

    @Override
    protected AdapterItem<OrderGoods> initItem(Integer type) {
        // Every row item shares this one listener. The clicked view's id selects the action and
        // its tag identifies the row.
        return new EvaluateGoodsItem(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_remove:
                        // The remove button's tag has the form "position_imageIndex". The part
                        // before the first underscore is the row index, the part after it the image index.
                        String[] strings = v.getTag().toString().split("_");

                        pos = Integer.parseInt(strings[0]);

                        // A row with no images has nothing to remove, but the adapter is still
                        // refreshed.
                        if (!TextUtils.isEmpty(list.get(pos).imgs)) {
                            String[] split = list.get(pos).imgs.split(",");

                            // A row with a single image URL (no comma) is cleared, otherwise the chosen URL is dropped.
                            if (split.length < 2) {
                                list.get(pos).imgs = "";
                            } else {
                                // Example: with tag 2_1 and imgs a,b,c the loop keeps indices 0
                                // and 2 and gives a,c. An index outside the list keeps every URL,
                                // so imgs is unchanged.
                                int index = Integer.parseInt(strings[1]);
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < split.length; i++) {
                                    if (i != index) {
                                        if (builder.length() > 0) {
                                            builder.append(",");
                                        }
                                        builder.append(split[i]);
                                    }
                                }
                                list.get(pos).imgs = builder.toString();
                            }
                        }
                        // Refreshes every row so the removed thumbnail disappears.
                        adapter.getWrappedAdapter().notifyDataSetChanged();

                        break;
                    default:
                        // Any other clickable view carries the plain row index as its tag and
                        // opens a dialog that offers the camera or the gallery.
                        pos = Integer.parseInt(v.getTag().toString());

                        final UserDialog photoDialog = new UserDialog(EvaluateGoodsActivity.this);
                        photoDialog.openSetImgDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoDialog.dismiss();
                                // The camera path asks for both storage write and camera
                                // permission. openCameraImage runs only once both are granted; a
                                // denial shows a toast instead.
                                Acp.getInstance(EvaluateGoodsActivity.this).request(
                                        new AcpOptions.Builder()
                                                .setPermissions(
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.CAMERA)
                                                .build(),
                                        new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                ImageCropUtils.openCameraImage(EvaluateGoodsActivity.this);
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions) {
                                                ToastUtils.toastSingle("拒绝权限无法打开相机~");
                                            }
                                        });
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoDialog.dismiss();
                                // The gallery path needs only read permission on external storage.
                                Acp.getInstance(EvaluateGoodsActivity.this).request(
                                        new AcpOptions.Builder()
                                                .setPermissions(
                                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                                .build(),
                                        new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                ImageCropUtils.openLocalImage(EvaluateGoodsActivity.this);
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions) {
                                                ToastUtils.toastSingle("拒绝权限无法打开相册~");
                                            }
                                        });
                            }
                        });

                        break;
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_goods;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Pull-to-refresh is turned off. Data is loaded from initData and again from the error
        // view's retry.
        mRefreshView.setEnabled(false);
        mRefreshView.setPullToRefresh(false);

        // The title view works as a back button.
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks that ToastUtils.isFastClick reports as too fast are ignored. Submission
                // starts at row 0, and orderEvaluate chains itself through the rest; a null or
                // empty list sends nothing.
                if (!ToastUtils.isFastClick()) {


                    if (list != null && list.size() > 0) {

                        orderEvaluate(0);

                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

        // The trade id is read before loadData because requestData sends it. A missing extra
        // leaves it null.
        trade_id = getIntent().getStringExtra("trade_id");
        loadData(false);

    }

    @Override
    public void loadData(boolean getMore) {
        super.loadData(getMore);

        // A load-more advances pageNum and requests data only while pageNum stays within
        // totalPage. Past the last page, isLoading is cleared so the list stops waiting. Example:
        // with totalPage 3, the third load-more makes pageNum 4 and loads nothing.
        if (getMore) {

            pageNum++;

            if (pageNum <= totalPage) {
                isLoading = true;
                requestData();
            } else {
                if (firstTip) {
                    firstTip = false;
                }
                isLoading = false;
            }

        } else {
            // A fresh load resets paging to page 1, which makes requestData recompute totalPage.
            firstTip = true;
            pageNum = 1;
            requestData();

        }
    }

    private void requestData() {

        subscribe(StringRequest.getInstance().getOrderDetailsById(trade_id), new HttpSubscriber<OrderResponse>() {
            @Override
            public void onNext(OrderResponse responseBean) {

                // Each level of the response is checked for null. A missing order list shows
                // loading state 4 instead of data.
                if (responseBean.get_trade_response != null
                        && responseBean.get_trade_response.trade != null
                        && responseBean.get_trade_response.trade.orders != null
                        && responseBean.get_trade_response.trade.orders.order != null) {
                    setLoading(0);
                    if (pageNum == 1) {


                        // totalPage is total_item / 10 rounded up. For example, 23 gives 2 + 1 =
                        // 3, 20 gives 2, and 0 still gives 1. A negative count matches no branch
                        // and leaves totalPage as it was.
                        int totalNum = responseBean.get_trade_response.total_item;
                        int i = totalNum / 10;
                        if (totalNum > 0 && totalNum % 10 == 0) {
                            totalPage = i;
                        } else if (totalNum == 0) {
                            totalPage = 1;
                        } else if (totalNum > 0 && totalNum % 10 != 0) {
                            totalPage = i + 1;
                        }
                    }


                    // Every fetched item starts with a rating of 5, so an item the user never
                    // rates is submitted with 5.
                    for (OrderGoods order : responseBean.get_trade_response.trade.orders.order) {
                        order.description=5;
                    }
                    onDataSuccess(responseBean.get_trade_response.trade.orders.order);


                } else {
                    setLoading(4);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // On failure the loading view shows state 2, with a retry that reloads from page
                // 1.
                setLoading(2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        loadData(false);
                    }
                });
            }
        });
    }

    /**
     * Sends the evaluation of the item at position. On success it calls itself with position + 1,
     * so items go out one after another and never in parallel. Example with three items: 0, 1 and
     * 2 are sent in turn, and only after item 2 succeeds are the event posted and the success
     * toast shown. A false result, a missing result or an error stops the chain with a toast, and
     * items already sent stay sent.
     */
    public void orderEvaluate(final int position) {

        // The rating is formatted into the ratingjson string resource. imgs is the comma-separated
        // list of uploaded URLs, and the evaluation type is always GOOD.
        subscribe(ObjectRequest.getInstance().orderEvaluate(list.get(position).id, "GOOD", list.get(position).content
                , ResourcesUtils.getString(R.string.ratingjson, list.get(position).description)
                , list.get(position).imgs), new HttpSubscriber<PackResponse>(this, true) {
            @Override
            public void onNext(PackResponse response) {

                if (response.bool_result_response != null && response.bool_result_response.bool_result != null) {

                    // Only the strings true and false are handled. Any other value shows no
                    // message and ends the chain.
                    switch (response.bool_result_response.bool_result) {
                        case "true":

                            adapter.getWrappedAdapter().notifyDataSetChanged();

                            if (list != null && list.size() - 1 > position) {

                                orderEvaluate(position + 1);


                            } else {
                                // evaluate in this class listens on this tag and finishes the
                                // screen.
                                EventBus.getDefault().post(false, "evaluate_good");
                                ToastUtils.toastShort("评价成功");

                            }

                            break;

                        case "false":
                            ToastUtils.toastShort("评价失败");

                            break;

                    }

                } else {
                    ToastUtils.toastShort("评价失败");

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.toastShort("评价失败");
            }
        });
    }


    /**
     * Stores the star rating chosen for row pos, replacing the default of 5 set in requestData.
     */
    public void setXing(int pos, int step) {

        list.get(pos).description = step;
    }

    /**
     * Stores the row's text, which orderEvaluate reads when that row is submitted.
     */
    public void setContent(int pos, String content) {
        list.get(pos).content = content;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with RESULT_OK are handled. Any other result code passes through without
        // effect.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 5001:


                    if (resultCode == RESULT_CANCELED) {
                        ImageCropUtils.deleteImageUri(ACCSManager.mContext, ImageCropUtils.imageUriFromCamera);
                    } else {

                        // A fresh URI for the cropped output is stored in the shared
                        // ImageCropUtils.cropImageUri, and the crop result branch reads it back.
                        ImageCropUtils.cropImageUri = ImageCropUtils.createImagePathUri(ACCSManager.mContext);
                        Crop.of(ImageCropUtils.imageUriFromCamera, ImageCropUtils.cropImageUri).start(this);
                        Log.e("GET_IMAGE_BY_CAMERA", "路径:" + ImageCropUtils.imageUriFromCamera);
                    }

                    break;

                case 5002:
                    if (resultCode != 0) {
                        ImageCropUtils.cropImageUri = ImageCropUtils.createImagePathUri(ACCSManager.mContext);
                        // The picked image's URI comes from the result intent's data.
                        Crop.of(data.getData(), ImageCropUtils.cropImageUri).start(this);
                    }

                    break;

                // After cropping, the file at cropImageUri is uploaded. The returned URL is
                // appended to row pos's imgs with a comma, so, for example, a becomes a,b.
                case Crop.REQUEST_CROP:

                    if (data != null) {

                        File file = new File(ImageCropUtils.cropImageUri.getPath());
                        ObjectRequest.getInstance().getUpload(file, new HttpSubscriber<String>(this) {
                            @Override
                            public void onNext(String url) {
                                // An empty URL counts as a failure and leaves imgs unchanged.
                                if (TextUtils.isEmpty(url)) {
                                    ToastUtils.toastSingle("添加图片失败，请重试");

                                } else {

                                    if (TextUtils.isEmpty(list.get(pos).imgs)) {
                                        list.get(pos).imgs = url;
                                    } else {
                                        list.get(pos).imgs += "," + url;
                                    }
                                    adapter.getWrappedAdapter().notifyDataSetChanged();
                                    LogUtils.e("REQUEST_CROP", url);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtils.toastSingle("添加图片失败，请重试");
                                LogUtils.e("REQUEST_CROP", "onError");
                            }
                        });

                        Log.e("REQUEST_CROP", "路径:" + ImageCropUtils.cropImageUri);
                    }


                    break;
            }

        }
    }


    /**
     * Receives the boolean posted under evaluate_good, either from orderEvaluate or from
     * SuccessfulDealActivity, and finishes whatever its value.
     */
    @Subscriber(tag = "evaluate_good")
    public void evaluate(boolean success) {

        finish();
    }


    /**
     * On each touch-down, EditTextUtil decides from the focused view and the touch whether to hide
     * the soft keyboard. The event is then always dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {

                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);

    }
}
