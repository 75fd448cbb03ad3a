/*
 * Drives a live formaldehyde readout screen for a Bluetooth device: it polls the device for
 * readings every few seconds, plots them as an animated horizontal bar chart, grades each reading
 * into a pollution band, stores each reading locally, and uploads stored readings with the current
 * location on a three-minute timer. Device events (connect, disconnect, power on or off, readings,
 * battery) arrive as EventBus subscriptions and steer boolean flags plus the cached "open_status"
 * and "close" values, where an "open_status" of 0 is treated as a running device. Timing runs
 * through runnables posted on mHandler: the polling loop is runnable, then writeData, then
 * runnable again, and power-on and power-off each use a chain of delayed retries and timeouts.
 * Lifecycle callbacks and the hidden state start or cancel these chains, so a new runnable must
 * also be removed where the others are.
 */
package com.renrolix.formaldehyde.ui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.FormaldehtdeDataBean;
import com.renrolix.formaldehyde.model.bean.FormaldehydeBean;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.AdapterItem;
import com.renrolix.formaldehyde.ui.adapter.base.CommonRcvAdapter;
import com.renrolix.formaldehyde.ui.adapter.viewholder.BarChartItem;
import com.renrolix.formaldehyde.ui.base.BaseFragment;
import com.renrolix.formaldehyde.ui.formaldehyde.DeviceHistoryListActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.DisconnectedActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.FormaldehydeDescriptionActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.FormaldehydeGatherActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.LowBatteryActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.SettingAddressActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.ShareLiveDataActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.WriteBleUtil;
import com.renrolix.formaldehyde.ui.view.BarAnimator;
import com.renrolix.formaldehyde.ui.view.DeviceHintDialog;
import com.renrolix.formaldehyde.ui.view.ScrollSpeedLinearLayoutManger;
import com.renrolix.formaldehyde.utils.AMapLoactionUtil;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.DbUtils;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ScreenShot;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FormaldehydeLiveDataFragment extends BaseFragment {

    /**
     * Delay between scheduled uploads: 1000 * 60 * 3 = 180000 ms, three minutes; isShow and
     * readLocalData use it to post uploadRunnable.
     */
    private static int TIME_UPLOAD = 1000 * 60 * 3;
    /**
     * Gap in ms between live-data requests in the polling loop, and the delay before polling
     * restarts after a reconnect.
     */
    private static int TIME_WRITE = 3000;
    /**
     * How long, 10000 ms, a lost connection may last before disRunnable opens the disconnected
     * screen.
     */
    private static int TIME_OUT_SCAN = 10 * 1000;
    @BindView(R.id.month)
    TextView mMonth;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.environment)
    TextView mEnvironment;
    @BindView(R.id.formaldehyde_gather)
    LinearLayout mFormaldehydeGather;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_level_status)
    ImageView ivLevelStatus;
    @BindView(R.id.tv_status)
    TextView mStatus;
    @BindView(R.id.dl_text)
    TextView mDlText;
    @BindView(R.id.sbdl_layout)
    LinearLayout mSbdlLayout;
    @BindView(R.id.bcsj_layout)
    LinearLayout mBcsjLayout;
    @BindView(R.id.sjjc_layout)
    LinearLayout mSjjcLayout;
    @BindView(R.id.open_status)
    TextView mOpenStatus;
    @BindView(R.id.back_home)
    LinearLayout mBackHome;
    @BindView(R.id.open_btn)
    LinearLayout mOpenBtn;
    @BindView(R.id.recheck)
    LinearLayout mRecheck;
    @BindView(R.id.iv_qr_code)
    SimpleDraweeView iv_qr_code;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    /**
     * 判断是否正在接收数据
     */
    private boolean isRun = false;
    /**
     * 判断是否停止刷新数据 true 停止
     */
    private boolean isStop = false;
    /**
     * 判断界面是否可见
     */
    private boolean isShow = false;

    /**
     * Replaced by reListView; every adapter wraps the same chartBars list, so each change to
     * chartBars must be followed by the matching notify call.
     */
    CommonRcvAdapter<FormaldehydeBean> mAdapter;

    /**
     * 是否已经执行了开机的动作，再判断连接状态
     */
    boolean isOpenCheck;
    /**
     * Set when the user confirms power-off, so gattConnected ignores the reconnect that follows;
     * openDeviceRunnable clears it when a power-on attempt begins.
     */
    boolean isOpenCheckFlag;
    /**
     * True while a user-started power-on is pending: the next LiveDataResult is taken as proof the
     * device is on, marks open_status 0 and resumes normal polling instead of being plotted.
     */
    boolean isOpenDevice;

    private DeviceHintDialog mHintDialog;
    /**
     * Bars on screen, oldest first; updateData drops the head once more than 12 are held, so the
     * chart shows about 13 bars.
     */
    private LinkedList<FormaldehydeBean> chartBars = new LinkedList<>();
    /**
     * Readings waiting to be plotted; updateLiveDate appends and trims the oldest at 14 entries,
     * and next() takes from the newest end.
     */
    private LinkedList<Double> pendingReadings = new LinkedList<>();


    private String address = null;
    /**
     * Timing handler for the fragment's runnables; onDestroy clears everything queued on it.
     */
    private Handler mHandler;

    /**
     * Last battery percentage as text, where "-1" means the device could not report it.
     */
    String batteryTag;
    /**
     * Latest reading with 0 replaced by 0.01, handed to the description screen.
     */
    private double tempFormaldehydeData = 0;
    /**
     * Set the first time disRunnable opens the disconnected screen; nothing in this class clears
     * it, so that screen opens at most once per fragment instance.
     */
    private boolean jumpHintAty = false;

    private String mUserID = null;

    /**
     * Latest location fix; uploads are skipped unless it exists with error code 0.
     */
    private AMapLocation aMapLocation;
    private String place = null;

    /**
     * Time of the last upload attempt, or of initViews; recheck compares against it in whole
     * minutes.
     */
    long tempTime = 0;
    /**
     * Set when a disconnect triggers a reconnect; gattConnected consumes it to restart polling.
     */
    private boolean isConnectGatt;
    /**
     * True while queued readings are being plotted or while the screen is hidden or stopped; while
     * it is set, updateLiveDate does not queue new readings.
     */
    private boolean isAddData;
    /**
     * Set on entering the gather screen so onStop fully stops polling; onResume clears it.
     */
    private boolean isFormaldehydeGather;


    @OnClick({R.id.iv_share, R.id.iv_level_status, R.id.formaldehyde_gather, R.id.bcsj_layout, R.id.sjjc_layout, R.id.back_home, R.id.open_btn, R.id.recheck})
    public void onClick(View view) {
        // Rapid taps are ignored here, on top of the binder's own debouncing.
        if (ToastUtils.isFastClick()) {
            return;
        }
        // Cached power state: "0" means running and any other number standby; an empty value
        // matches neither branch in open_btn and counts as standby in recheck and
        // formaldehyde_gather.
        String status = mACache.getAsString("open_status");
        final Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back_home:

                mHintDialog = new DeviceHintDialog();
                mHintDialog.setContextStr(getResources().getString(R.string.back_context));
                mHintDialog.twoBtnRightOnClick("点错了", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHintDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Stored readings are uploaded before leaving; setting "close" to "2" then
                        // tells gattDisconnected not to reconnect once the GATT link is closed.
                        FormaldehydeLiveDataFragmentPermissionsDispatcher.readLocalDataWithCheck(FormaldehydeLiveDataFragment.this,null,false);
                        mACache.remove("backHomeFlag");
                        mACache.put("backHomeFlag", "true");
                        reListView();
                        // Polling, disconnect, retry and upload timers are cancelled before the
                        // link closes, so none of them fires after leaving.
                        removeCallbacksAll();
                        mHandler.removeCallbacks(uploadRunnable);
                        mACache.put("close", "2");
                        if (CheckMouse.getInstance().isConnectStatus()) {
                            CheckMouse.getInstance().closeConnectGatt();
                        }
                        CheckMouse.getInstance().setShowFragment("0");
                        EventBus.getDefault().post("true", "backHome");
                        mHintDialog.dismiss();

                    }
                }, 2);
                if (!mHintDialog.isVisible()) {
                    mHintDialog.show(getActivity().getSupportFragmentManager(), "backHome");
                }
                break;
            case R.id.open_btn:

                // Polling stops first; the cancel button of the power-off dialog restarts it
                // through writeData.
                removeCallbacksAll();
                CheckMouse.getInstance().setShowFragment("1");
                mHintDialog = new DeviceHintDialog();
                LogUtils.e("状态", status);
                if (!TextUtils.isEmpty(status) && Integer.parseInt(status) == 0) {
                    isOpenCheck = false;
                    mHintDialog.setContextStr("关闭仪器后将进入省电模式\n不再实时检测甲醛数据");
                    mHintDialog.twoBtnRightOnClick("取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mHintDialog.dismiss();
                            writeData();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is set before the close command so the reconnect that
                            // follows is ignored by gattConnected; closeRunnable then resends the
                            // command and checks the outcome.
                            isOpenCheckFlag = true;
                            isConnectGatt = false;
                            WriteBleUtil.writeCloseDevice();
                            mHintDialog.dismiss();
                            mHandler.post(closeRunnable);
                        }
                    }, 2);

                    if (!mHintDialog.isVisible()) {
                        mHintDialog.show(getActivity().getSupportFragmentManager(), "closeDevice");
                    }
                } else if (!TextUtils.isEmpty(status) && Integer.parseInt(status) != 0) {
                    isShow = true;
                    LogUtils.e("点击开机isConnectStatus", "" + CheckMouse.getInstance().isConnectStatus());
                    mHintDialog.setContextStr("正在开机,请稍等几秒...");
                    mHintDialog.setSingle(0);
                    if (!mHintDialog.isVisible()) {
                        mHintDialog.show(getActivity().getSupportFragmentManager(), "openDevice");
                    }
                    // A live reading arriving before openDeviceRunnable fires at 8000 ms counts as
                    // power-on success in updateLiveDate; otherwise openDeviceRunnable starts
                    // resending the power-on command.
                    isOpenDevice = true;
                    if (CheckMouse.getInstance().isConnectStatus()) {
                        LogUtils.e("仪器已开启", "发送实时指令");
                        CheckMouse.getInstance().writeLiveDataToDevice();
                    }
                    mHandler.postDelayed(openDeviceRunnable, 8000);
                }
                break;
            case R.id.recheck:
                // Clears the chart and restarts the clock and polling through isShow, then cancels
                // polling again so it resumes only from the runnable posted 6000 ms later.
                isStop = true;
                reListView();
                isShow();
                removeCallbacksAll();
                mHintDialog = new DeviceHintDialog();
                if (!TextUtils.isEmpty(status) && Integer.parseInt(status) == 0) {
                    // Whole minutes since tempTime, truncated: 179 s gives 2, which takes the
                    // first branch, uploading recent readings and then, with saveFalg true, the
                    // save upload; 3 or more minutes goes straight to the save upload.
                    Long s = (System.currentTimeMillis() - tempTime) / (1000 * 60);
                    if (s < 3) {
                        FormaldehydeLiveDataFragmentPermissionsDispatcher.readLocalDataWithCheck(this, null, true);
                    } else {
                        FormaldehydeLiveDataFragmentPermissionsDispatcher.readLocalDataWithCheck(this, "false",false);
                    }

                    mHintDialog.setContextStr("正在刷新,请稍等几秒...");
                    mHintDialog.setSingle(0);
                    if (!mHintDialog.isVisible()) {
                        mHintDialog.show(getActivity().getSupportFragmentManager(), "recheck");
                    }
                    mHandler.postDelayed(runnable, 6000);
                } else {
                    mHintDialog.setContextStr("仪器待机状态,请先开启\n仪器,再重新检测");
                    mHintDialog.singleBtnOnClick("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mHintDialog.dismiss();
                        }
                    }, 1);
                    if (!mHintDialog.isVisible()) {
                        mHintDialog.show(getActivity().getSupportFragmentManager(), "reTryDialog");
                    } else {
                        ToastUtils.toastShort("开机失败，请重试");
                    }
                }
                break;
            case R.id.bcsj_layout:
                bundle.putString("address", address);
                JumperUtils.JumpTo(getActivity(), SettingAddressActivity.class);
                break;
            case R.id.sjjc_layout:
                bundle.putString("address", address);
                JumperUtils.JumpTo(getActivity(), DeviceHistoryListActivity.class, bundle);
                break;
            case R.id.formaldehyde_gather:
                if (!TextUtils.isEmpty(status) && Integer.parseInt(status) == 0) {
                    bundle.putString("address", address);
                    // Lets onStop fully stop polling while the gather screen is in front.
                    isFormaldehydeGather = true;
                    JumperUtils.JumpTo(getActivity(), FormaldehydeGatherActivity.class, bundle);
                } else {
                    ToastUtils.toastShort("请先开启仪器");
                }
                break;
            case R.id.iv_share:
                // The QR block is shown only for the screenshot, after scrolling to the top, and
                // hidden again before the share screen opens.
                llQrCode.setVisibility(View.VISIBLE);
                scroll_view.scrollTo(0, 0);
                String imagePath = ScreenShot.shoot(getActivity());
                bundle.putString("imagePath", imagePath);
                llQrCode.setVisibility(View.GONE);
                JumperUtils.JumpTo(getActivity(), ShareLiveDataActivity.class, bundle);
                getActivity().overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);

                break;
            case R.id.iv_level_status:
                bundle.putDouble("tempFormaldehydeData", tempFormaldehydeData);
                JumperUtils.JumpTo(getActivity(), FormaldehydeDescriptionActivity.class, bundle);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_formaldehyde_livedata_layout;
    }

    @Override
    protected void initViews() {
        tempTime = System.currentTimeMillis();

        // Stays hidden until updateViews shows it with the first plotted reading.
        ivLevelStatus.setVisibility(View.INVISIBLE);
        mStatus.setText(R.string.battery_text);
        // Resets the "2" marker left by leaving the screen, so gattDisconnected reconnects again.
        mACache.put("close", "0");
        LogUtils.e("测试", "mBluetoothAdapter" + mBluetoothAdapter.getAddress());
        // Created on the thread running initViews; the runnables below post to it.
        mHandler = new Handler();

        String url = "https://app-download.example/down/down.png";

        FrescoUtils.loadImage(url, iv_qr_code);

        // Hides the QR block 500 ms after its image load starts; this separate Handler is not
        // cleared by onDestroy.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llQrCode.setVisibility(View.GONE);
            }
        },500);

        // The cached device address keys every reconnect, upload and history lookup in this class.
        address = mACache.getAsString("address");
        batteryTag = mACache.getAsString("saveBatteryTag");
        // Restores the last battery value: "-1" shows the error text, and any other value is
        // shown, reported and checked against the low-battery limit.
        if (batteryTag != null) {
            if (!batteryTag.equals("-1")) {
                mDlText.setText(String.format(getResources().getString(R.string.battery), batteryTag) + "%");
                updateBattery(Double.parseDouble(batteryTag));
            } else {
                mDlText.setText(R.string.battery_error);
            }
        }

        mUserID = mACache.getAsString("userId");

        AMapLocationClient locationClient = AMapLoactionUtil.getLocationMap(getActivity());
        // Each location update is kept for later uploads and immediately sends a save record
        // through save().
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLoc) {
                aMapLocation = aMapLoc;
                save();
            }
        });
        ScrollSpeedLinearLayoutManger linearLayoutManger = new ScrollSpeedLinearLayoutManger(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);

        // Horizontal and not reversed, so bars appended to chartBars appear on the right.
        mRecyclerView.setLayoutManager(linearLayoutManger);
        BarAnimator alphaAnimator = new BarAnimator();
        alphaAnimator.withInterpolator(new DecelerateInterpolator());
        // Moves take 1200 ms and removals 800 ms, the same 800 ms updateData waits before
        // inserting the next bar.
        alphaAnimator.setMoveDuration(1200);
        alphaAnimator.setRemoveDuration(800);
        mRecyclerView.setItemAnimator(alphaAnimator);

        // BarChartItem is given the RecyclerView's current height as each item view is created.
        mAdapter = new CommonRcvAdapter<FormaldehydeBean>(chartBars) {
            @Override
            public AdapterItem<FormaldehydeBean> getItemView(Object type) {
                return new BarChartItem(mRecyclerView.getHeight());
            }
        };

        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Empties chartBars and installs a fresh adapter over it; called when the device state
     * changes, on recheck and when leaving the screen.
     */
    public void reListView() {
        if (chartBars.size() > 0) {
            chartBars.clear();
        }
        mAdapter = new CommonRcvAdapter<FormaldehydeBean>(chartBars) {
            @Override
            public AdapterItem<FormaldehydeBean> getItemView(Object type) {
                return new BarChartItem(mRecyclerView.getHeight());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Power-on confirmed by the device: closes the waiting dialog, cancels the power-on retries
     * and timeouts, clears the chart and resumes polling through isShow.
     */
    @Subscriber(tag = "openStatusTrue")
    public void openStatusTrue(String message) {
        if (mHintDialog != null && mHintDialog.isVisible()) {
            mHintDialog.dismiss();
        }
        reListView();
        mHandler.removeCallbacks(openDeviceRunnable);
        mHandler.removeCallbacks(openRunnable);
        mHandler.removeCallbacks(openRun);
        isShow();
    }

    /**
     * Power-off confirmed: isHide1 cancels the pending close resend, close, open and upload timers
     * but not closeTimeOutRunnable.
     */
    @Subscriber(tag = "openStatusFalse")
    public void openStatusFalse(String message) {
        LogUtils.e("openStatusFalse", "关机成功");
        reListView();
        if (mHintDialog != null && mHintDialog.isVisible() && mHintDialog.getTag().equals("closeDeviceRun")) {
            mHintDialog.dismiss();
        }
        isHide1();
        mOpenStatus.setText("开启仪器");
        mStatus.setText("仪器待机状态");
        // Separate Handler, so neither isHide1 nor onDestroy cancels this reconnect 4000 ms later,
        // which runs only if the link has dropped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CheckMouse.getInstance().isConnectStatus()) {
                    CheckMouse.getInstance().connectGatt(mBluetoothAdapter, address);
                }
            }
        }, 4000);
    }

    @Subscriber(tag = "gattConnected")
    public void gattConnected(String message) {
        LogUtils.e("isOpenCheckFlag", String.valueOf(isOpenCheckFlag));
        if (!isOpenCheckFlag) {//是否是关机正常关机
            LogUtils.e("测试", "开机走到了重连的方法里面来");
            String status = mACache.getAsString("open_status");

            // Device running: restarts polling 3000 ms out, removing any pending runnable first so
            // this does not start a second loop.
            if (!TextUtils.isEmpty(status) && Integer.parseInt(status) == 0) {
                mHandler.removeCallbacks(retryRunnable);
                isShow = true;
                LogUtils.e("removeCallbacks", "removeCallbacks_runnable5");
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, TIME_WRITE);
            } else if (isOpenCheck && !isHidden()) {//是否正常开机
                WriteBleUtil.writeOpenDevice(getActivity());
            } else if (isConnectGatt && !isHidden() && !isAddData) {
                isConnectGatt = false;
                mHandler.postDelayed(runnable, TIME_WRITE);
            }
        }
    }

    @Subscriber(tag = "gattDisconnected")
    public void gattDisconnected(String message) {
        LogUtils.e("测试", "关机走到了仪器断开的方法里面来");
        // Acts only while the screen counts as shown and the user has not left home ("close" =
        // "2"); polling stops, a reconnect starts if visible, and disRunnable gives it 10000 ms
        // before opening the disconnected screen.
        if (isShow && !mACache.getAsString("close").equals("2")) {
            LogUtils.e("removeCallbacks", "removeCallbacks_runnable4");
            mHandler.removeCallbacks(runnable);
            if (isVisible()) {
                isConnectGatt = true;
                CheckMouse.getInstance().connectGatt(mBluetoothAdapter, address);
                mHandler.postDelayed(disRunnable, TIME_OUT_SCAN);
            }
        }
    }

    @Subscriber(tag = "stateOff")
    public void stateOff(String message) {
        // Asks the user to turn Bluetooth back on while the screen is shown.
        if (isShow) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        }
    }

    @Subscriber(tag = "batteryDataResult")
    public void updateBatteryDate(double result) {
        // The value is truncated to an int string, so 45.7 becomes "45"; -1 is the device's error
        // value.
        batteryTag = String.valueOf((int) result);
        LogUtils.e("返回电量数据", batteryTag);
        if (!batteryTag.equals("-1")) {
            mDlText.setText(String.format(getResources().getString(R.string.battery), batteryTag) + "%");
            updateBattery(Double.parseDouble(batteryTag));
        } else {
            mDlText.setText(R.string.battery_error);
        }
    }

    @Subscriber(tag = "LiveDataResult")
    public void updateLiveDate(final double result) {
        LogUtils.e("LiveDataResult", "接收到实时数据" + result);
        LogUtils.e("接收到实时数据", "" + isAddData);
        // A reading while power-on is pending proves the device is on: it is recorded as running,
        // the power-on timers are cancelled and polling restarts; the early return means this
        // reading is neither plotted nor stored.
        if (isOpenDevice) {
            LogUtils.e("LiveDataResult", "在APP内点击关闭仪器，手动开启设备，并收到了实时数据" + result);
            mHandler.removeCallbacks(openDeviceRunnable);
            mHandler.removeCallbacks(openRun);
            mHandler.removeCallbacks(openRunnable);
            CheckMouse.getACache().put("open_status", String.valueOf(0));
            if (mHintDialog != null && mHintDialog.isVisible()) {
                mHintDialog.dismiss();
            }
            reListView();
            isShow();
            return;
        }
        // Readings are queued only while visible and not already plotting, with 0 plotted as 0.01.
        if (isVisible() && !isAddData) {
            if (result == 0) {
                tempFormaldehydeData = 0.01;
                pendingReadings.addLast(0.01);
            } else {
                tempFormaldehydeData = result;
                pendingReadings.addLast(result);
            }

            // Keeps the queue below 14 entries by dropping the oldest.
            if (pendingReadings.size() >= 14) {
                pendingReadings.removeFirst();
            }
            next();
        }
        // Each reading that reaches here is stored whether or not it was plotted, again with 0
        // mapped to 0.01.
        FormaldehydeLiveDataFragmentPermissionsDispatcher.writeLocalDataWithCheck(this,result == 0 ? 0.01 : result);
    }

    /**
     * Resumes the screen: when not hidden it restarts the clock and, if connected and running, the
     * polling loop; if not connected, disRunnable gets 10000 ms. The upload timer is posted in
     * every case, even when hidden.
     */
    private void isShow() {
        if (!isHidden()) {
            isStop = false;
            isShow = true;
            isOpenDevice = false;
            mHandler.post(timeRunnable);
            if (CheckMouse.getInstance().isConnectStatus()) {
                String status = mACache.getAsString("open_status");
                if (!TextUtils.isEmpty(status) && Integer.parseInt(status) == 0) {
                    isAddData = false;
                    mHandler.removeCallbacks(runnable);
                    writeData();
                    mOpenStatus.setText("关闭仪器");
                } else {
                    mStatus.setText("仪器待机状态");
                    mOpenStatus.setText("开启仪器");
                }
            } else {
                mOpenStatus.setText("开启仪器");
                mHandler.postDelayed(disRunnable, TIME_OUT_SCAN);
            }
        }
        mHandler.postDelayed(uploadRunnable, TIME_UPLOAD);
    }


    /**
     * Full stop used when leaving for the gather screen: cancels polling, power and upload timers
     * and blocks chart updates.
     */
    private void isHide() {
        isStop = true;
        isRun = false;
        isShow = false;
        isAddData = false;
        LogUtils.e("removeCallbacks", "removeCallbacks_runnable6");
        mHandler.removeCallbacks(runnable);
        mHandler.removeCallbacks(openRunnable);
        mHandler.removeCallbacks(closeRunnable);
        mHandler.removeCallbacks(uploadRunnable);
    }

    /**
     * Like isHide, but leaves any polling runnable in place, keeps isStop false and also cancels
     * the pending close resend.
     */
    private void isHide1() {
        isStop = false;
        isRun = false;
        isShow = false;
        isAddData = false;
        LogUtils.e("removeCallbacks", "removeCallbacks_runnable7");
        mHandler.removeCallbacks(openRunnable);
        mHandler.removeCallbacks(closeRunnable);
        mHandler.removeCallbacks(uploadRunnable);
        mHandler.removeCallbacks(closeRun);
    }

    /**
     * One step of the polling loop: sends a live-data request and schedules runnable 3000 ms
     * later, which calls back here; the loop ends once the link is down or isShow is false, and
     * isRun is then cleared so level() stops updating the grade.
     */
    public void writeData() {
        boolean status = CheckMouse.getInstance().isConnectStatus();
        LogUtils.e("writeData", "实时数据写入 writeData status = " + status);
        // The refresh dialog shown by recheck closes on the first poll after it.
        if (mHintDialog != null && TextUtils.equals(mHintDialog.getTag(), "recheck")) {
            mHintDialog.dismiss();
        }
        if (status && isShow) {
            isRun = true;
            isStop = false;
            CheckMouse.getInstance().writeLiveDataToDevice();
            mHandler.postDelayed(runnable, TIME_WRITE);
            mStatus.setText("数据读取中...");
            LogUtils.e("writeData", "数据读取中...");
        } else {
            isRun = false;
        }
    }


    /**
     * Plots the newest queued reading; updateData calls back here, so the whole queue drains
     * newest first in one pass, and isAddData returns to false only when the queue is empty.
     */
    private void next() {
        if (pendingReadings.isEmpty()) {
            isAddData = false;
        } else {
            isAddData = true;
            double newest = pendingReadings.removeLast();
            LogUtils.e("next", newest + "");
            updateData(newest);
        }
    }

    private void updateData(final double result) {
        // If hidden or stopped, nothing is plotted and next() is not called, so isAddData stays
        // true and updateLiveDate stops queueing until another path resets it.
        if (isVisible() && !isStop) {
            isAddData = true;
            FormaldehydeBean bean = null;
            // With 13 or more bars the oldest is removed now and its bean reused for the new bar,
            // keeping the chart at about 13 bars.
            if (chartBars.size() > 12) {
                bean = chartBars.removeFirst();
                if (bean != null)
                    mAdapter.notifyItemRemoved(0);
            }
            final FormaldehydeBean finalBean = bean;
            // The insert waits 800 ms, the length of the remove animation, so the old bar finishes
            // leaving before the new one appears.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStatus.setText("数据读取正常");
                    addData(result, finalBean);
                }
            }, 800);
            next();
        } else {
            LogUtils.e("测试", "isStop:" + isStop);
        }
    }

    /**
     * mText keeps the raw value while mdate is capped at 0.25, the lower edge of level()'s highest
     * band: 0.31 gives mText 0.31 and mdate 0.25.
     */
    private void addData(double result, FormaldehydeBean bean) {
        if (bean == null) {
            bean = new FormaldehydeBean();
        }
        bean.mText = result;
        if (result <= 0.25) {
            bean.mdate = result;
        } else {
            bean.mdate = 0.25;
        }
        chartBars.addLast(bean);
        mAdapter.notifyItemInserted(chartBars.size() - 1);
        updateViews(result);
    }


    public void updateViews(double result) {
        if (!isStop) {
            level(result);
            // Two decimals in the default locale: 0.0123 shows as 0.01.
            mDate.setText(String.format(Locale.getDefault(), "%.2f", result));
            if (ivLevelStatus.getVisibility() != View.VISIBLE) {
                ivLevelStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Bands are closed at the top: 0.05 falls in the second band and 0.051 in the third; the grade
     * image and text change only while isRun is true, that is, during an active polling loop.
     */
    public void level(double data) {
        String levelText = "优秀";
        int bgLevelStatus = R.drawable.bg_you;

        if (data <= 0.02) {
            levelText = "优秀";
            bgLevelStatus = R.drawable.bg_you;
        } else if (data > 0.02 && data <= 0.05) {
            levelText = "良好";
            bgLevelStatus = R.drawable.bg_liang;
        } else if (data > 0.05 && data <= 0.1) {
            levelText = "微污染";
            bgLevelStatus = R.drawable.bg_weiwuran;
        } else if (data > 0.1 && data <= 0.15) {
            levelText = "轻度污染";
            bgLevelStatus = R.drawable.bg_qingduwuran;
        } else if (data > 0.15 && data <= 0.2) {
            levelText = "中度污染";
            bgLevelStatus = R.drawable.bg_zdwuran;
        } else if (data > 0.2 && data <= 0.25) {
            levelText = "重度污染";
            bgLevelStatus = R.drawable.bg_zhongduwuran;
        } else if (data > 0.25) {
            levelText = "极重度污染";
            bgLevelStatus = R.drawable.bg_jizhongfuwuran;
        }
        if (isRun) {
            ivLevelStatus.setImageResource(bgLevelStatus);
            mEnvironment.setText(levelText);
        }
    }

    /**
     * Reports the level for this device address, then opens the low-battery screen below 30: 29.9
     * truncates to 29 and triggers it.
     */
    public void updateBattery(double result) {
        StringRequest.getInstance().updateBattery(address, (int) result).subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse response) {
                if (response == null || response.number_result_response == null || response.number_result_response.number_result == null) {
                    return;
                }
                if (TextUtils.equals("0", response.number_result_response.number_result)) {
                }
            }
        });
        if ((int) result < 30) {
            JumperUtils.JumpTo(getActivity(), LowBatteryActivity.class);
        }
    }

    /**
     * Opens the disconnected screen if the link is still down when the timeout fires; jumpHintAty
     * limits this to once.
     */
    Runnable disRunnable = new Runnable() {
        @Override
        public void run() {
            if (isVisible() && !jumpHintAty && !CheckMouse.getInstance().isConnectStatus()) {
                jumpHintAty = true;
                JumperUtils.JumpTo(getActivity(), DisconnectedActivity.class);
            }
        }
    };
    /**
     * Cancels the disconnect timeout and polling; a running device gets polling restarted after
     * 3000 ms, and any other state gets a fault dialog whose only button returns home the same way
     * back_home does.
     */
    Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(disRunnable);
            LogUtils.e("removeCallbacks", "removeCallbacks_runnable3");
            mHandler.removeCallbacks(runnable);
            String status = mACache.getAsString("open_status");
            if (!TextUtils.isEmpty(status) && Integer.parseInt(status) == 0) {
                mHandler.postDelayed(runnable, TIME_WRITE);
            } else {
                mOpenStatus.setText("开启仪器");
                if (mHintDialog != null) {
                    mHintDialog.dismiss();
                }
                mHintDialog = new DeviceHintDialog();
                mHintDialog.setContextStr("仪器故障,请回首页重新检测");
                mHintDialog.singleBtnOnClick("返回首页", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHandler.removeCallbacks(uploadRunnable);
                        reListView();
                        CheckMouse.getInstance().setShowFragment("0");
                        mACache.put("close", "2");
                        if (CheckMouse.getInstance().isConnectStatus()) {
                            CheckMouse.getInstance().closeConnectGatt();
                        }
                        EventBus.getDefault().post("true", "backHome");
                        mHintDialog.dismiss();
                    }
                }, 1);
                if (!mHintDialog.isVisible()) {
                    mHintDialog.show(getActivity().getSupportFragmentManager(), "backHome");
                }
            }
        }
    };

    /**
     * Cancels the disconnect timeout, polling and retry, but not the power-on, power-off, clock or
     * upload timers.
     */
    public void removeCallbacksAll() {
        LogUtils.e("removeCallbacksAll", "removeCallbacksAll");
        try {
            mHandler.removeCallbacks(disRunnable);
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacks(retryRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polling tick counter used by runnable; nothing in this class resets it.
     */
    int i = 0;
    /**
     * Polling tick: stops the loop with an error text when the device is not running, otherwise
     * sends a live-data request through writeData, which reposts this.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("实时数据定时器", "实时数据定时器1");
            String status = mACache.getAsString("open_status");
            if (!TextUtils.isEmpty(status) && Integer.parseInt(status) != 0) {
                mStatus.setText(R.string.jqsj_yc);
            } else {
                // Every 200 ticks a battery request replaces the live-data request: i = 201 gives
                // 201 / 200 = 1 and 201 % 200 = 1, as do 401 and 601, so about every 600 s at 3000
                // ms per tick; that tick reposts itself directly, skipping writeData's connection
                // check.
                if (i / 200 > 0 && (i % 200) == 1) {
                    WriteBleUtil.writeBattery();
                    mHandler.postDelayed(runnable, TIME_WRITE);
                } else {
                    writeData();
                }
                i++;
            }
            LogUtils.e("实时数据定时器", "实时数据定时器2");
        }
    };


    /**
     * Updates the HH:mm:ss clock each second and stops on its own once hidden or stopped; isShow
     * restarts it.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isVisible() && !isStop) {
                long sysTime = System.currentTimeMillis();
                CharSequence sysTimeStr = DateFormat.format("HH:mm:ss", sysTime);
                mMonth.setText(sysTimeStr);
                mHandler.postDelayed(timeRunnable, 1000);
            }
        }
    };

    /**
     * Final check 5000 ms after the last power-on command: if the device is still not running,
     * polling and timers stop and a dialog offers home or a later retry; otherwise the dialog
     * closes and the button switches to power-off.
     */
    Runnable openRunnable = new Runnable() {
        @Override
        public void run() {
            //判断是否在顶层
            if (!isHidden()) {
                LogUtils.e("removeCallbacks", "removeCallbacks_runnable");
                String status = mACache.getAsString("open_status");
                if (!TextUtils.isEmpty(status) && Integer.parseInt(status) != 0) {
                    mHandler.removeCallbacks(disRunnable);
                    mHandler.removeCallbacks(runnable);
                    mHandler.removeCallbacks(retryRunnable);
                    isOpenCheck = false;
                    mOpenStatus.setText("开启仪器");
                    if (mHintDialog != null && TextUtils.equals(mHintDialog.getTag(), "openDevice")) {
                        mHintDialog.dismiss();
                    }
                    mHintDialog = new DeviceHintDialog();
                    mHintDialog.setContextStr("仪器异常开机失败,请稍后再试或者返回首页");
                    if (!mHintDialog.isVisible()) {
                        mHintDialog.show(getActivity().getSupportFragmentManager(), "reTryDialog");
                    }
                    mHintDialog.twoBtnRightOnClick("返回首页", "稍后再试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reListView();

                            mHandler.removeCallbacks(uploadRunnable);
                            CheckMouse.getInstance().setShowFragment("0");
                            mACache.put("close", "2");
                            CheckMouse.getInstance().closeConnectGatt();
                            EventBus.getDefault().post("true", "backHome");
                            mHintDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mHandler.removeCallbacks(openRunnable);
                            mHintDialog.dismiss();
                        }
                    }, 2);
                } else {
                    if (mHintDialog != null && mHintDialog.isVisible()) {
                        mHintDialog.dismiss();
                    }
                    isStop = false;
                    mOpenStatus.setText("关闭仪器");
                }
            }
        }
    };

    /**
     * Starts the power-off wait: stops polling, shows the closing dialog, resends the close
     * command at 3000 ms and checks the result at 6000 ms.
     */
    Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("removeCallbacks", "removeCallbacks_runnable2");
            mHandler.removeCallbacks(runnable);
            mHintDialog = new DeviceHintDialog();
            mHintDialog.setContextStr("正在关机,请稍等几秒...");
            mHintDialog.setSingle(0);
            if (!mHintDialog.isVisible()) {
                mHintDialog.show(getActivity().getSupportFragmentManager(), "closeDeviceRun");
            }
            try {
                // Both run on mHandler, so isHide1 cancels the resend but closeTimeOutRunnable
                // still fires.
                mHandler.postDelayed(closeRun, 3000);
                mHandler.postDelayed(closeTimeOutRunnable, 6000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    Runnable closeRun = new Runnable() {
        @Override
        public void run() {
            WriteBleUtil.writeCloseDevice();
        }
    };

    int openRunNum = 0;
    /**
     * Sends the power-on command and repeats every 5000 ms: with openRunNum starting at 0 it sends
     * at 0, 5, 10, 15, 20 and 25 s, six in all, then schedules openRunnable at 30 s;
     * openStatusTrue or a live reading cancels the chain.
     */
    Runnable openRun = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("", "发送开机指令");
            WriteBleUtil.writeOpenDevice(getActivity());
            if (openRunNum < 5) {
                mHandler.postDelayed(openRun, 5000);
                openRunNum++;
            } else {
                mHandler.postDelayed(openRunnable, 5000);
            }
        }
    };

    /**
     * Runs 8000 ms after a power-on tap that brought no reading: reconnects if needed, marks the
     * open attempt so gattConnected sends the power-on command, and starts openRun from a zero
     * count.
     */
    Runnable openDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(runnable);
            if (!CheckMouse.getInstance().isConnectStatus()) {
                CheckMouse.getInstance().connectGatt(mBluetoothAdapter, address);
            }
            isOpenCheck = true;
            isOpenCheckFlag = false;
            removeCallbacksAll();
            mHintDialog.setContextStr("正在开机,请稍等几秒...");
            mHintDialog.setSingle(0);
            if (!mHintDialog.isVisible()) {
                mHintDialog.show(getActivity().getSupportFragmentManager(), "openDevice");
            }
            try {
                openRunNum = 0;
                mHandler.post(openRun);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Outcome check 6000 ms after power-off began: closes the closing dialog and sets the labels
     * from open_status, so a device still running keeps the power-off label.
     */
    Runnable closeTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHintDialog != null && mHintDialog.isVisible() && mHintDialog.getTag().equals("closeDeviceRun")) {
                mHintDialog.dismiss();
                isAddData = false;
            }
            String status = mACache.getAsString("open_status");
            if (!TextUtils.isEmpty(status) && Integer.parseInt(status) != 0) {
                mOpenStatus.setText("开启仪器");
                mStatus.setText("仪器待机状态");
            } else {
                isAddData = false;
                mOpenStatus.setText("关闭仪器");
            }

        }
    };

    /**
     * Periodic sync: readLocalData reposts this after TIME_UPLOAD, which keeps the timer alive.
     */
    Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            mStatus.setText("正在同步上传");
            FormaldehydeLiveDataFragmentPermissionsDispatcher.readLocalDataWithCheck(FormaldehydeLiveDataFragment.this,null,false);
        }
    };

    /**
     * Uploads only with a valid location fix and a running device; a null save uploads the stored
     * readings picked by a time cutoff, and any other value sends a save record instead. The
     * upload timer is reposted at the end even when nothing is sent.
     */
    public void readLocalData(final String save, final boolean saveFalg) {
        // Removed first so the repost at the end leaves exactly one pending upload on mHandler.
        mHandler.removeCallbacks(uploadRunnable);
        tempTime = System.currentTimeMillis();
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            String status = mACache.getAsString("open_status");
            if (!TextUtils.isEmpty(status) && Integer.parseInt(status) == 0) {
                if (save == null) {

                    // Cutoff 180 below the parsed current date, in DateUtil's units; the same
                    // string is later passed to deleteWhere, so removal uses the same cutoff as
                    // the query.
                    final String timeS = DateUtil.getDateToString(DateUtil.getStringToDate(DateUtil.getCurrentDate()) - 180L);
                    LogUtils.e("timeS", timeS + "");
                    List<FormaldehtdeDataBean> dataBeanList = DbUtils.getQueryByWhere(timeS);
                    LogUtils.e("测试", "size = " + dataBeanList.size());
                    LogUtils.e("测试", "json = " + new Gson().toJson(dataBeanList));
                    if (dataBeanList.size() > 0) {
                        StringRequest.getInstance().realtimeDataUpload(new Gson().toJson(dataBeanList), mUserID, address, "", aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict(), aMapLocation.getStreet(), aMapLocation.getStreetNum(), aMapLocation.getLongitude(), aMapLocation.getLatitude(), place).subscribe(new HttpSubscriber<PackResponse>() {
                            @Override
                            public void onNext(PackResponse packResponse) {
                                if (packResponse == null) {
                                    mStatus.setText("同步失败");
                                } else {
                                    if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                                        // Only a positive count counts as success; the queried
                                        // rows are then deleted and, with saveFalg, a save upload
                                        // follows through a second readLocalData call.
                                        if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                            if (saveFalg) {
                                                FormaldehydeLiveDataFragmentPermissionsDispatcher.readLocalDataWithCheck(FormaldehydeLiveDataFragment.this, "false",false);
                                            }
                                            mStatus.setText("同步完成...");
                                            DbUtils.deleteWhere(timeS);
                                            LogUtils.e("上传完成", "上传完成");
                                        } else {
                                            mStatus.setText("同步失败");
                                        }
                                    } else {
                                        mStatus.setText("同步失败");
                                    }
                                    // Checked last, so an error response replaces any earlier
                                    // status text.
                                    if (packResponse.error_response != null) {
                                        mStatus.setText("同步失败");
                                    }
                                }
                            }
                        });
                    }
                } else {
                    StringRequest.getInstance().saveDataUpload(mUserID, address, aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict(), aMapLocation.getStreet(), aMapLocation.getAddress(), aMapLocation.getLongitude(), aMapLocation.getLatitude(), place, false).subscribe(new HttpSubscriber<PackResponse>() {
                        @Override
                        public void onNext(PackResponse packResponse) {
                            if (packResponse == null) {
                                mStatus.setText("重新检测失败");
                            } else {
                                if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                                    if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                        mStatus.setText("重新检测完成...");
                                        LogUtils.e("重新检测完成", "重新检测完成");
                                    } else {
                                        mStatus.setText("重新检测失败");
                                    }
                                } else {
                                    mStatus.setText("重新检测失败");
                                }
                                if (packResponse.error_response != null) {
                                    mStatus.setText("重新检测失败");
                                }
                            }
                        }
                    });
                }
            }
        }
        mHandler.postDelayed(uploadRunnable, TIME_UPLOAD);
    }

    /**
     * Sends a save record whenever the location changes; the result is only logged.
     */
    public void save() {
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        StringRequest.getInstance().saveDataUpload(mUserID, address, aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict(), aMapLocation.getStreet(), aMapLocation.getAddress(), aMapLocation.getLongitude(), aMapLocation.getLatitude(), place, false).subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse != null && packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                    LogUtils.e("save", "onNext" + packResponse.number_result_response.number_result);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("save", "onError");
            }
        });
    }

    /**
     * Inserts on a new thread so the database write stays off the handler thread; 0 is stored as
     * 0.01.
     */
    public void writeLocalData(final double result) {

        final FormaldehtdeDataBean dataBean = new FormaldehtdeDataBean();
        if (result == 0) {
            dataBean.concentration = 0.01;
        } else {
            dataBean.concentration = result;
        }
        dataBean.create_time = DateUtil.getCurrentDate();
        dataBean.user_id = mUserID;
        dataBean.macaddress = address;
        new Thread(new Runnable() {
            @Override
            public void run() {
                DbUtils.insert(dataBean);
            }
        }).start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e("onHiddenChanged", "onHiddenChanged" + hidden);
        // Hidden: chart and clock stop and isAddData blocks queueing, but isShow stays true, so a
        // scheduled polling loop keeps requesting and readings are still stored locally; showing
        // again goes through isShow.
        if (hidden) {
            isStop = true;
            isShow = true;
            isRun = false;
            isAddData = true;
            mHandler.removeCallbacks(openRunnable);
            mHandler.removeCallbacks(closeRunnable);
        } else {
            isShow();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Cleared on return so a later onStop keeps polling through onstop.
        isFormaldehydeGather = false;
        isShow();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.e("onStop", "onStop:" + isFormaldehydeGather);
        // Leaving for the gather screen stops everything; any other stop keeps the polling loop
        // going so readings keep being stored.
        if (isFormaldehydeGather) {
            isHide();
        } else {
            onstop();
        }
    }

    /**
     * Leaves the same state as onHiddenChanged does when the screen is hidden.
     */
    private void onstop() {
        isStop = true;
        isShow = true;
        isRun = false;
        isAddData = true;
        mHandler.removeCallbacks(openRunnable);
        mHandler.removeCallbacks(closeRunnable);
    }


    @Override
    public void onPause() {
        super.onPause();
        // With isShow false, the next writeData ends the polling loop and disconnects are ignored,
        // until onResume or onstop sets it again.
        isShow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes all pending callbacks, including polling, retries and the upload timer.
        removeCallbacksAll();
        // Passing null drops every runnable and message queued on mHandler, including the clock,
        // power and upload timers that removeCallbacksAll does not touch.
        mHandler.removeCallbacksAndMessages(null);
    }
}
