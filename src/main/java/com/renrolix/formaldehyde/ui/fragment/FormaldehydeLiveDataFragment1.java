/*
 * Runs the live formaldehyde reading screen for a Bluetooth instrument, driving it with timed
 * Runnables on one Handler and EventBus subscriber methods. A polling loop asks the device for a
 * reading about every three seconds; each reading that comes back is counted into a running
 * average, queued, drawn as a bar in a horizontal chart of at most nine bars, graded into one of
 * seven levels with an optional sound cue, and stored in a local database. A three-minute timer
 * uploads the stored readings with the last location fix and deletes them once the upload
 * succeeds. Separate Runnable chains handle powering the instrument on and off, and a dialog
 * reports each outcome. Most branches read the "open_status" cache entry, where 0 means the
 * instrument is running and any other number means standby. On first use, a chain of guide
 * overlays walks through the controls.
 */
package com.renrolix.formaldehyde.ui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.FormaldehtdeDataBean;
import com.renrolix.formaldehyde.model.bean.FormaldehydeBean;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.AdapterItem;
import com.renrolix.formaldehyde.ui.adapter.base.CommonRcvAdapter;
import com.renrolix.formaldehyde.ui.adapter.viewholder.BarChartItem;
import com.renrolix.formaldehyde.ui.base.BaseFragment;
import com.renrolix.formaldehyde.ui.formaldehyde.DisconnectedActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.FormaldehydeDataDescriptionActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.FormaldehydeDescriptionActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.HistoricalRecordsActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.LowBatteryActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.SaveDetectDataActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.ShareLiveDataActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.WriteBleUtil;
import com.renrolix.formaldehyde.ui.guideview.Component;
import com.renrolix.formaldehyde.ui.guideview.Guide;
import com.renrolix.formaldehyde.ui.guideview.GuideBuilder;
import com.renrolix.formaldehyde.ui.guideview.MutiComponent;
import com.renrolix.formaldehyde.ui.guideview.MutiComponent1;
import com.renrolix.formaldehyde.ui.guideview.MutiComponent2;
import com.renrolix.formaldehyde.ui.user.mydata.DataAggregationActivity;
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

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 实时数据界面
 */
public class FormaldehydeLiveDataFragment1 extends BaseFragment {

    /**
     * Period of uploadRunnable: 3 × 60 × 1000 = 180000 ms, three minutes between automatic
     * uploads.
     */
    private static int TIME_UPLOAD = 3 * 60 * 1000;
    /**
     * Delay between ticks of the polling Runnable, and between a reconnect and the restart of
     * polling.
     */
    private static int TIME_WRITE = 3000;
    /**
     * Wait after a disconnect, or after finding no connection, before disRunnable checks whether
     * the link is still down.
     */
    private static int TIME_OUT_SCAN = 10000;
    @BindView(R.id.open_status)
    TextView mOpenStatus;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.environment)
    TextView mEnvironment;
    @BindView(R.id.bg_gif)
    SimpleDraweeView bg_gif;
    @BindView(R.id.dl_text)
    TextView mDlText;
    @BindView(R.id.tv_status)
    TextView mStatus;
    @BindView(R.id.iv_level_status)
    ImageView ivLevelStatus;
    @BindView(R.id.iv_level_status1)
    ImageView ivLevelStatus1;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.month)
    TextView mMonth;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.sbdl_layout)
    LinearLayout mSbdlLayout;
    @BindView(R.id.iv_recyclerview)
    ImageView iv_recyclerview;
    @BindView(R.id.ll_current_time)
    LinearLayout llCurrentTime;
    @BindView(R.id.view_current_time)
    View viewCurrentTime;
    @BindView(R.id.ll_avg_data)
    LinearLayout llAvgData;
    @BindView(R.id.view_avg_data)
    View viewAvgData;
    @BindView(R.id.ll_environment)
    LinearLayout llEnvironment;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;

    @BindView(R.id.view_environment)
    View viewEnvironment;
    @BindView(R.id.iv_qr_code)
    SimpleDraweeView iv_qr_code;

    @BindView(R.id.iv_back_home)
    ImageView ivBackHome;
    @BindView(R.id.iv_open_status)
    ImageView ivOpenStatus;
    @BindView(R.id.iv_recheck)
    ImageView ivRecheck;
    @BindView(R.id.iv_save_data)
    ImageView ivSaveData;
    @BindView(R.id.iv_data_aggregation)
    ImageView ivDataAggregation;
    @BindView(R.id.iv_share)
    ImageView ivshare;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.view_line1)
    View view_line1;
    /**
     * Running statistics for the average shown beside the value. updateLiveDate adds to them,
     * while setTo0 and onDestroy set them back to zero.
     */
    private int dataCount = 0;
    private double dataSum = 0;
    private double dataAvg = 0;
    /**
     * chartBars backs the chart adapters and holds at most nine bars; pendingReadings holds readings waiting to
     * be charted, at most 13.
     */
    private LinkedList<FormaldehydeBean> chartBars = new LinkedList<>();
    private LinkedList<Double> pendingReadings = new LinkedList<>();
    /**
     * Adapter over chartBars. reListView swaps in a new one, so code must not keep an older
     * adapter reference.
     */
    CommonRcvAdapter<FormaldehydeBean> mAdapter;
    /**
     * Bluetooth address of the instrument, loaded from the cache in initViews and used to
     * reconnect, to save readings and for every upload.
     */
    private String address = null;
    /**
     * Latest reading put on the chart, handed to the description screen when the level icons are
     * tapped.
     */
    private double tempFormaldehydeData = 0;
    /**
     * Becomes true once disRunnable has opened the disconnected screen, so later disRunnable runs
     * do not open it again.
     */
    private boolean jumpHintAty = false;
    private String mUserID = null;
    private String place = null;
    private String remark = null;
    private int placeId = 0;
    /**
     * Time of the last upload attempt. The recheck button compares it with the current time in
     * whole minutes.
     */
    long tempTime = 0;
    /**
     * isConnectGatt asks gattConnected to restart polling after a reconnect that gattDisconnected
     * started. isRun records whether polling is live, and level only updates the label while it
     * is. isStop halts the clock and the chart. isShow gates writeData and reconnects.
     * isFormaldehydeGather chooses which stop routine onStop runs.
     */
    private boolean isConnectGatt, isRun, isStop, isShow, isFormaldehydeGather;
    /**
     * Set when the user taps power-on. While it is set, the next LiveDataResult is taken as proof
     * that the device is on, not as a reading.
     */
    boolean isOpenDevice;
    /**
     * One dialog reference shared by every flow and replaced often. Its show tag ("openDevice",
     * "recheck", "closeDeviceRun", …) is how other code tells which flow put it up.
     */
    private DeviceHintDialog mHintDialog;
    private GuideBuilder builder;
    /**
     * Created in initViews. Every Runnable here is posted to it, so nothing may be scheduled
     * before initViews runs.
     */
    private Handler mHandler;
    /**
     * True while the chart is being fed or the screen is away. While it is true, updateLiveDate
     * does not queue readings for the chart and gattConnected does not restart polling after a
     * reconnect.
     */
    private boolean isAddData;
    /**
     * isOpenCheck marks that the power-on retry chain is running, so gattConnected resends the
     * power-on command. isOpenCheckFlag marks a power-off the user confirmed, so gattConnected
     * ignores reconnects.
     */
    boolean isOpenCheck, isOpenCheckFlag;

    /**
     * Posted 9 s after the power-on tap. It ends every pending step of the power-on chain and
     * falls back to polling. writeData does nothing unless the link is up and isShow is set.
     */
    Runnable retryWriteData = new Runnable() {
        @Override
        public void run() {
            // The first reading after the tap cancels this Runnable itself in updateLiveDate, so
            // it only runs when no reading arrived within 9 s.
            mHandler.removeCallbacks(openDeviceRunnable);
            mHandler.removeCallbacks(openRun);
            mHandler.removeCallbacks(openRunnable);
            writeData();
        }
    };

    /**
     * Fallback posted 6 s after the power-on tap when no reading has confirmed power-on. It
     * reconnects if needed, keeps the "powering on" dialog up and starts the openRun command
     * chain.
     */
    Runnable openDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops polling so that the power-on commands are not mixed with live data requests.
            mHandler.removeCallbacks(runnable);
            if (!CheckMouse.getInstance().isConnectStatus()) {
                CheckMouse.getInstance().connectGatt(mBluetoothAdapter, address);
            }
            // With isOpenCheck set, a reconnect during this chain resends the power-on command.
            // Clearing isOpenCheckFlag stops gattConnected from ignoring that reconnect.
            isOpenCheck = true;
            isOpenCheckFlag = false;
            removeCallbacksAll();
            // Reuses the dialog that onClick created for the power-on tap, which is why the
            // visibility check comes before show.
            mHintDialog.setContextStr("正在开机,请稍等几秒...");
            mHintDialog.setSingle(0);
            if (!mHintDialog.isVisible()) {
                mHintDialog.show(getActivity().getSupportFragmentManager(), "openDevice");

            }
            try {
                // Resets the counter so openRun sends a fresh run of six commands.
                openRunNum = 0;
                mHandler.post(openRun);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Automatic upload, scheduled by isShow and readLocalData. A null save with false means:
     * upload recent stored readings, then take no save step.
     */
    Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            if (mStatus != null) {
                mStatus.setText("正在同步上传");
            }
            // Goes through the permission-checking dispatcher, so readLocalData runs only once the
            // permissions it needs are granted.
            FormaldehydeLiveDataFragment1PermissionsDispatcher.readLocalDataWithCheck(FormaldehydeLiveDataFragment1.this, null, false);
        }
    };
    /**
     * Updates the clock text once a second by posting itself again. Setting isStop ends the chain,
     * because the Runnable stops reposting.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isStop) {
                long sysTime = System.currentTimeMillis();
                CharSequence sysTimeStr = DateFormat.format("HH:mm:ss", sysTime);
                if (mMonth != null) {
                    mMonth.setText(sysTimeStr);
                }
                mHandler.postDelayed(timeRunnable, 1000);
            }
        }
    };

    /**
     * Posted TIME_OUT_SCAN after a disconnect or when isShow finds no link. If the screen is still
     * visible and the link is still down, it opens the disconnected screen once.
     */
    Runnable disRunnable = new Runnable() {
        @Override
        public void run() {
            if (FormaldehydeLiveDataFragment1.this.isVisible() && !jumpHintAty) {
                if (!CheckMouse.getInstance().isConnectStatus()) {
                    jumpHintAty = true;
                    JumperUtils.JumpTo(getActivity(), DisconnectedActivity.class);
                }
            }
        }
    };

    /**
     * Number of polling ticks so far. It picks which ticks ask for battery instead of live data.
     */
    int i = 0;

    /**
     * Polling loop. On each tick it either asks for a reading through writeData, which posts the
     * next tick itself, or asks for the battery level and posts the next tick directly. If the
     * instrument is not running, it shows an abnormal-state text and posts nothing, so polling
     * stops.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            LogUtils.e("实时数据定时器", "实时数据定时器1");
            String status = mACache.getAsString("open_status");
            // The status must be numeric text. Integer.parseInt throws on anything else.
            if (!TextUtils.isEmpty(status) && Integer.parseInt(status) != 0) {
                mStatus.setText(R.string.jqsj_yc);
            } else {
                // For ticks 0 to 199, i / 200 is 0, so every tick polls. After that, ticks where i
                // % 200 == 1 (201, 401, …) ask for battery instead. With a three-second tick, that
                // is one battery request about every 600 s.
                if (i / 200 > 0) {
                    if (i % 200 == 1) {
                        WriteBleUtil.writeBattery();
                        mHandler.postDelayed(runnable, TIME_WRITE);

                    } else {
                        writeData();
                    }
                } else {
                    writeData();
                }
                i++;
            }
            LogUtils.e("实时数据定时器", "实时数据定时器2");
        }
    };

    /**
     * Verdict step, reached 5 s after the last command that openRun sends. If the instrument is
     * still not running, it stops polling and offers the user a return to the home screen or a
     * later retry. Otherwise it dismisses the dialog and lets updates resume.
     */
    Runnable openRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isHidden()) {
                LogUtils.e("removeCallbacks", "removeCallbacks_runnable");
                String status = mACache.getAsString("open_status");
                if (!TextUtils.isEmpty(status) && Integer.parseInt(status) != 0) {
                    mHandler.removeCallbacks(disRunnable);
                    mHandler.removeCallbacks(runnable);
                    mHandler.removeCallbacks(retryRunnable);
                    isOpenCheck = false;
                    mOpenStatus.setText("开启仪器");

                    // Dismisses the old dialog only if the power-on flow showed it, then replaces
                    // it with the failure dialog.
                    if (mHintDialog != null && TextUtils.equals(mHintDialog.getTag(), "openDevice")) {
                        mHintDialog.dismiss();
                    }
                    mHintDialog = new DeviceHintDialog();
                    mHintDialog.setContextStr("仪器异常开机失败,请稍后再试或者返回首页");

                    if (!mHintDialog.isVisible()) {
                        mHintDialog.show(getActivity().getSupportFragmentManager(), "reTryDialog");
                    }
                    // Left button returns home. It clears the chart, stops uploads and sets
                    // "close" to "2" so gattDisconnected does not reconnect. It then drops the
                    // link and posts "backHome" for a listener elsewhere.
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
                            // Right button only dismisses the dialog and drops this Runnable,
                            // leaving the instrument in standby.
                            mHandler.removeCallbacks(openRunnable);
                            mHintDialog.dismiss();
                        }
                    }, 2);
                } else {
                    if (mHintDialog != null && mHintDialog.isVisible()) {
                        mHintDialog.dismiss();
                    }
                    // Clearing isStop lets the chart and text update again. The clock chain is not
                    // reposted here.
                    isStop = false;
                    mOpenStatus.setText("关闭仪器");
                }
            }
        }
    };

    /**
     * Power-off flow: shows a "powering off" dialog, sends the power-off command after 3 s and
     * judges the result at 6 s in closeTimeOutRunnable.
     */
    Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            mHintDialog = new DeviceHintDialog();
            mHintDialog.setContextStr("正在关机,请稍等几秒...");
            mHintDialog.setSingle(0);
            if (!mHintDialog.isVisible()) {
                mHintDialog.show(getActivity().getSupportFragmentManager(), "closeDeviceRun");

            }
            try {
                mHandler.postDelayed(closeRun, 3000);
                mHandler.postDelayed(closeTimeOutRunnable, 6000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends the power-off command. Posted by closeRunnable or by the close_device event.
     */
    Runnable closeRun = new Runnable() {
        @Override
        public void run() {
            WriteBleUtil.writeCloseDevice();
        }
    };

    /**
     * How many power-on commands openRun has sent in the current chain. openDeviceRunnable sets it
     * back to 0.
     */
    int openRunNum = 0;
    /**
     * Sends power-on, then posts itself every 5 s while fewer than five resends have happened.
     * Trace: sends at 0, 5, 10, 15, 20 and 25 s (the count reaches 5 after the 20 s send), then
     * openRunnable judges the result at 30 s.
     */
    Runnable openRun = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("","发送开机指令");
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
     * Judges a power-off 6 s after it started. A non-zero status shows standby. Otherwise
     * power-off failed: a toast says so and polling restarts. In both cases the close chain is
     * cancelled at the end, so a late duplicate run cannot fire.
     */
    Runnable closeTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Dismisses the dialog only if the power-off flow showed it, and only if it is still
            // visible.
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
                ToastUtils.toastSingle("关机失败");
                // The instrument is still running, so live polling resumes as it was before the
                // power-off attempt.
                writeData();
            }
            mHandler.removeCallbacks(closeRunnable);
            mHandler.removeCallbacks(closeRun);
            mHandler.removeCallbacks(closeTimeOutRunnable);
        }
    };

    /**
     * Restarts polling in TIME_WRITE when the instrument is running. Otherwise it shows a fault
     * dialog whose only button returns home. Before closing the link, that button checks whether
     * the link is still up.
     */
    Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(disRunnable);
            LogUtils.e("removeCallbacks", "removeCallbacks_runnable3");
            mHandler.removeCallbacks(runnable);
            String status = mACache.getAsString("open_status");
            // The check here is == 0, the reverse of the status checks in openRunnable and
            // closeTimeOutRunnable.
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
                        // "close" set to "2" stops gattDisconnected from reconnecting after the
                        // link is closed on the next line.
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
     * One handler for all tappable controls. isFastClick drops repeated taps, and the bundle built
     * here carries the extras for the screen each case opens.
     */
    @OnClick({R.id.iv_share, R.id.formaldehyde_gather, R.id.bcsj_layout, R.id.iv_level_status, R.id.rl_status, R.id.iv_level_status1, R.id.ll_current_time, R.id.ll_avg_data, R.id.ll_environment, R.id.back_home, R.id.ll_open_status, R.id.recheck})
    public void onClick(View view) {
        if (!ToastUtils.isFastClick()) {
            String status = mACache.getAsString("open_status");
            final Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.iv_share://分享
                    // Scrolls to the top, shows the QR panel and hides the buttons before the
                    // screenshot. The 100 ms delay gives these layout changes time to draw, so the
                    // image includes them.
                    scroll_view.scrollTo(0, 0);
                    llQrCode.setVisibility(View.VISIBLE);
                    llBtn.setVisibility(View.GONE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String imagePath = ScreenShot.shoot(getActivity());
                            bundle.putString("imagePath", imagePath);
                            JumperUtils.JumpTo(getActivity(), ShareLiveDataActivity.class, bundle);
                            getActivity().overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                        }
                    }, 100);
                    break;
                case R.id.bcsj_layout://保存数据
                    // Saving needs a running instrument. In standby, a toast asks the user to
                    // start it first.
                    if (!TextUtils.isEmpty(status) && Integer.parseInt(status) == 0) {
                        bundle.putString("address", address);
                        JumperUtils.JumpTo(getActivity(), SaveDetectDataActivity.class, bundle);
                    } else {
                        ToastUtils.toastShort("请先开启仪器");
                    }
                    break;
                case R.id.formaldehyde_gather://甲醛聚合图
                    JumperUtils.JumpTo(getActivity(), DataAggregationActivity.class);
                    break;
                case R.id.iv_level_status:
                case R.id.rl_status:
                case R.id.iv_level_status1:
                    // The description screen receives the latest charted reading, not the average.
                    bundle.putDouble("tempFormaldehydeData", tempFormaldehydeData);
                    JumperUtils.JumpTo(getActivity(), FormaldehydeDescriptionActivity.class, bundle);
                    break;
                case R.id.ll_current_time:
                    bundle.putString("address", address);
                    JumperUtils.JumpTo(getActivity(), HistoricalRecordsActivity.class, bundle);
                    break;
                case R.id.ll_avg_data:
                    JumperUtils.JumpTo(getActivity(), DataAggregationActivity.class);
                    break;
                case R.id.ll_environment:
                    bundle.putString("jumeto", "1");
                    JumperUtils.JumpTo(getActivity(), FormaldehydeDataDescriptionActivity.class, bundle);
                    break;
                case R.id.back_home:
                    // Confirmation dialog for leaving the live screen. Confirming resets the
                    // stats, uploads every stored reading, clears the chart, stops the timers and
                    // closes the link before telling a listener elsewhere to go home.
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
                            setTo0();
                            // The upload runs only if the status is still 0 at that moment, so it
                            // must come before open_status is set to 1 a few steps later.
                            FormaldehydeLiveDataFragment1PermissionsDispatcher.readAllLocalDataWithCheck(FormaldehydeLiveDataFragment1.this);
                            mACache.remove("backHomeFlag");
                            // Removes backHomeFlag before putting it again, which leaves one entry
                            // set to "true".
                            mACache.put("backHomeFlag", "true");
                            reListView();
                            removeCallbacksAll();
                            mHandler.removeCallbacks(uploadRunnable);
                            // "2" keeps gattDisconnected from reconnecting after the link is
                            // closed just below.
                            mACache.put("close", "2");
                            // Marks the instrument as standby in CheckMouse's cache, so status
                            // checks read it as not running.
                            CheckMouse.getACache().put("open_status", String.valueOf(1));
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
                // Power toggle. It stops polling first. Clearing lastStatus and mflag makes the
                // next reading beep at once.
                case R.id.ll_open_status:
                    removeCallbacksAll();
                    CheckMouse.getInstance().setShowFragment("1");
                    mHintDialog = new DeviceHintDialog();
                    LogUtils.e("状态", status);
                    lastStatus = 0;
                    mflag = 0;
                    // Running: asks the user to confirm power-off. Cancel dismisses and restarts
                    // polling. Confirm sets isOpenCheckFlag so reconnect events are ignored, stops
                    // polling and starts closeRunnable.
                    if (!TextUtils.isEmpty(status) && Integer.parseInt(status) == 0) {//点击关机按钮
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
                                isOpenCheckFlag = true;
                                isConnectGatt = false;
                                LogUtils.e("removeCallbacks", "removeCallbacks_runnable2");
                                mHandler.removeCallbacks(runnable);
                                mHintDialog.dismiss();
                                mHandler.post(closeRunnable);
                            }
                        }, 2);


                        if (!mHintDialog.isVisible()) {
                            mHintDialog.show(getActivity().getSupportFragmentManager(), "closeDevice");
                        }
                    } else {//点击开机开钮
                        // Standby: shows "powering on". If the link is up, it requests live data,
                        // because a reading coming back proves the device is on. Fallbacks go at 6
                        // s (openDeviceRunnable) and 9 s (retryWriteData), and updateLiveDate
                        // cancels both when that first reading arrives. An empty status does
                        // nothing.
                        if (!TextUtils.isEmpty(status) && Integer.parseInt(status) != 0) {
                            isShow = true;
                            LogUtils.e("点击开机isConnectStatus", CheckMouse.getInstance().isConnectStatus() + "");
                            mHintDialog.setContextStr("正在开机,请稍等几秒...");
                            mHintDialog.setSingle(0);
                            if (!mHintDialog.isVisible()) {
                                mHintDialog.show(getActivity().getSupportFragmentManager(), "openDevice");
                            }
                            isOpenDevice = true;
                            if (CheckMouse.getInstance().isConnectStatus()) {
                                LogUtils.e("仪器已开启", "发送实时指令");
                                CheckMouse.getInstance().writeLiveDataToDevice();
                            }
                            mHandler.postDelayed(openDeviceRunnable, 6000);
                            mHandler.postDelayed(retryWriteData, 9000);
                        }
                    }
                    break;
                case R.id.recheck:
                    // isShow clears isStop again while the screen is not hidden, so isStop stays
                    // true after this only when it is hidden.
                    isStop = true;
                    setTo0();
                    reListView();
                    isShow();
                    // isShow has just started polling through writeData. This call cancels that,
                    // so polling waits for the Runnable posted 6 s later, after the refresh
                    // dialog.
                    removeCallbacksAll();
                    mHintDialog = new DeviceHintDialog();
                    if (!TextUtils.isEmpty(status) && Integer.parseInt(status) == 0) {
                        // Whole minutes since the last upload. Example: 150000 ms / 60000 = 2,
                        // which is under 3, so stored readings are uploaded first with saveFalg
                        // true and a save record follows on success. At 3 minutes or more, a save
                        // record is sent directly.
                        Long s = (System.currentTimeMillis() - tempTime) / (1000 * 60);
                        if (s < 3) {
                            FormaldehydeLiveDataFragment1PermissionsDispatcher.readLocalDataWithCheck(FormaldehydeLiveDataFragment1.this, null, true);
                        } else {
                            FormaldehydeLiveDataFragment1PermissionsDispatcher.readLocalDataWithCheck(FormaldehydeLiveDataFragment1.this, "false", false);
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

                        // The toast shows only when a dialog with that instance is already
                        // visible.
                        if (!mHintDialog.isVisible()) {
                            mHintDialog.show(getActivity().getSupportFragmentManager(), "reTryDialog");
                        } else {
                            ToastUtils.toastShort("开机失败，请重试");
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_formaldehyde_livedata_layout1;
    }

    /**
     * Sets up views and the chart. mHandler must be created here before any Runnable is posted,
     * and setTo0 needs the bound views.
     */
    @Override
    protected void initViews() {
        view_line.setAlpha(0.1f);
        view_line1.setAlpha(0.1f);
        // Starts the upload clock from screen creation, so a recheck within three minutes takes
        // the upload-first path.
        tempTime = System.currentTimeMillis();
        ivLevelStatus.setVisibility(View.INVISIBLE);
        mStatus.setText(R.string.battery_text);
        // "0" lets gattDisconnected reconnect. The leave-home paths set it to "2".
        mACache.put("close", "0");

        LogUtils.e("测试", "mBluetoothAdapter" + mBluetoothAdapter.getAddress());
        mHandler = new Handler();


        // Loads the share QR image into its panel. One second later the panel is hidden, so it
        // only appears for screenshots.
        FrescoUtils.loadImage("https://app.example/down/down.png",iv_qr_code);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llQrCode.setVisibility(View.GONE);
            }
        }, 1000);

        // 数值文字使用渐变色加粗显示
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, mDate.getPaint().getTextSize(),
                new int[]{0xFF44C3E1, 0xFF1EA5FF}, new float[]{0.6f, 1.0f}, Shader.TileMode.CLAMP);
        // The gradient runs from y = 0 to the text size, so it covers one line of the value. With
        // CLAMP, anything beyond that takes the end colours.
        mDate.getPaint().setShader(mLinearGradient);
        mDate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        scroll_view.scrollTo(0, 0);

        setTo0();
        address = mACache.getAsString("address");

        // Shows the last battery level cached by another part of the app. "-1" means the device
        // reported a battery error. Any other value is reported to the server and may open the
        // low-battery screen.
        batteryTag = mACache.getAsString("saveBatteryTag");
        if (batteryTag != null) {
            if (!batteryTag.equals("-1")) {
                mDlText.setText(String.format(getResources().getString(R.string.battery), batteryTag) + "%");
                updateBattery(Double.parseDouble(batteryTag));
            } else {
                mDlText.setText(R.string.battery_error);
            }
        }
        mUserID = mACache.getAsString("userId");
        // Horizontal list, so new bars are added at the right end and old ones removed from the
        // left.
        ScrollSpeedLinearLayoutManger linearLayoutManger = new ScrollSpeedLinearLayoutManger(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManger);
        // Remove animation of 800 ms. updateData waits the same 800 ms before inserting, so a new
        // bar is added after the old one has gone.
        BarAnimator alphaAnimator = new BarAnimator();
        alphaAnimator.withInterpolator(new DecelerateInterpolator());
        alphaAnimator.setMoveDuration(1200);
        alphaAnimator.setRemoveDuration(800);
        mRecyclerView.setItemAnimator(alphaAnimator);
        // Each bar item gets the list's current height to scale against.
        mAdapter = new CommonRcvAdapter<FormaldehydeBean>(chartBars) {
            @Override
            public AdapterItem getItemView(Object type) {
                return new BarChartItem(mRecyclerView.getHeight());
            }

        };
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // Device brand, read by the guide steps to choose overlay offsets.
        brand = Build.BRAND;//手机品牌


        Uri uri = Uri.parse("res:///2131099652");
        DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
        bg_gif.setController(controller);

        // The volume keys then adjust the music stream, which is the stream the beep player below
        // uses.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // 以媒体声音播放
        // Fetches the user's mute setting for beeps into mIsClose.
        getIsPlay();
    }

    /**
     * Swaps in a new adapter over the same chartBars list instead of posting item removals, so the
     * emptied chart is redrawn from scratch.
     */
    public void reListView() {
        if (chartBars.size() > 0) {
            chartBars.clear();
        }
        mAdapter = new CommonRcvAdapter<FormaldehydeBean>(chartBars) {
            @Override
            public AdapterItem getItemView(Object type) {
                return new BarChartItem(mRecyclerView.getHeight());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Device reported power-on. It resets the stats, cancels every step of the power-on retry
     * chain and clears the chart. After 8 s it dismisses any dialog and calls isShow, which starts
     * polling if the link is up.
     */
    @Subscriber(tag = "openStatusTrue")
    public void openStatusTrue(String value) {
        LogUtils.e("openStatusTrue", "开机成功");
        setTo0();
        mHandler.removeCallbacks(openDeviceRunnable);
        mHandler.removeCallbacks(openRun);
        mHandler.removeCallbacks(openRunnable);
        mHandler.removeCallbacks(retryWriteData);
        reListView();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHintDialog != null && mHintDialog.isVisible()) {
                    mHintDialog.dismiss();
                }
                isShow();
            }
        }, 8000);
    }

    /**
     * Device reported power-off. It resets the display and cancels the close chain and the upload
     * timer through isHide1. After 5 s it dismisses only the power-off dialog, and after 6 s it
     * reconnects if the link dropped, so a later power-on can be sent.
     */
    @Subscriber(tag = "openStatusFalse")
    public void openStatusFalse(String value) {
        LogUtils.e("openStatusFalse", "关机成功");
        setTo0();
        reListView();
        isHide1();
        mOpenStatus.setText("开启仪器");
        mStatus.setText("仪器待机状态");

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHintDialog != null && mHintDialog.isVisible() && mHintDialog.getTag().equals("closeDeviceRun")) {
                    mHintDialog.dismiss();
                }
            }
        }, 5000);


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CheckMouse.getInstance().isConnectStatus()) {
                    CheckMouse.getInstance().connectGatt(mBluetoothAdapter, address);
                }
            }
        }, 6000);
    }

    /**
     * A link has been (re)established. Nothing happens after a confirmed power-off. If the
     * instrument is running, polling restarts in TIME_WRITE. In standby, the power-on command is
     * resent during the retry chain, or, after a reconnect started by gattDisconnected, polling
     * restarts once if the chart is idle.
     */
    @Subscriber(tag = "gattConnected")
    public void gattConnected(String value) {
        LogUtils.e("isOpenCheckFlag", String.valueOf(isOpenCheckFlag));
        if (!isOpenCheckFlag) {
            LogUtils.e("测试", "开机走到了重连的方法里面来");
            String status = mACache.getAsString("open_status");
            if (!TextUtils.isEmpty(status) && Integer.parseInt(status) == 0) {
                mHandler.removeCallbacks(retryRunnable);
                isShow = true;
                LogUtils.e("removeCallbacks", "removeCallbacks_runnable5");
                // Removing before posting means only one polling chain is ever pending.
                mHandler.removeCallbacks(runnable);

                mHandler.postDelayed(runnable, TIME_WRITE);
            } else {
                if (isOpenCheck && !isHidden()) {
                    WriteBleUtil.writeOpenDevice(getActivity());
                } else {
                    if (isConnectGatt && !isHidden() && !isAddData) {
                        // Cleared here so that a second connection event does not start another
                        // polling chain.
                        isConnectGatt = false;
                        mHandler.postDelayed(runnable, TIME_WRITE);
                    }
                }
            }
        }
    }

    /**
     * The link dropped. Only while the screen is active and the user has not chosen to leave
     * ("close" is "2") does it stop polling, reconnect and schedule disRunnable to check again
     * after TIME_OUT_SCAN.
     */
    @Subscriber(tag = "gattDisconnected")
    public void gattDisconnected(String value) {
        LogUtils.e("测试", "关机走到了仪器断开的方法里面来");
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

    /**
     * Bluetooth was switched off. If the screen is active, it asks the system to turn it back on,
     * with request code 1.
     */
    @Subscriber(tag = "stateOff")
    public void stateOff(String value) {
        if (isShow) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        }
    }

    /**
     * Last battery level as integer text, or "-1" for a device error.
     */
    String batteryTag;

    /**
     * The reading is truncated to an int before display. For example, 76.8 shows as "76", and -1.0
     * becomes "-1", which shows the error text.
     */
    @Subscriber(tag = "batteryDataResult")
    public void updateBatteryDate(double result) {

        batteryTag = String.valueOf((int) result);
        LogUtils.e("返回电量数据", batteryTag);
        if (!batteryTag.equals("-1")) {
            mDlText.setText(String.format(getResources().getString(R.string.battery), batteryTag) + "%");
            updateBattery(Double.parseDouble(batteryTag));
        } else {
            mDlText.setText(R.string.battery_error);
        }
    }

    /**
     * Handles every live reading. A zero becomes 0.01 before it counts, so for readings 0 and 0.05
     * the average is (0.01 + 0.05) / 2 = 0.03.
     */
    @Subscriber(tag = "LiveDataResult")
    public void updateLiveDate(double result) {
        LogUtils.e("LiveDataResult", "接收到实时数据" + result);
        if (result == 0) {
            result = 0.01;
        }
        LogUtils.e("接收到实时数据", isAddData + "");
        dataCount++;
        dataSum += result;
        dataAvg = dataSum / dataCount;
        LogUtils.e("updateViews", "dataCount:" + dataCount);
        LogUtils.e("updateViews", "dataSum:" + dataSum);
        LogUtils.e("updateViews", "avg:" + dataAvg);

        // First reading after a power-on tap confirms the device is running. It cancels every
        // fallback, records status 0 and restarts the screen through isShow, which clears
        // isOpenDevice. This reading still counts in the average but is neither charted nor
        // stored.
        if (isOpenDevice) {
            LogUtils.e("LiveDataResult", "在APP内点击关闭仪器，手动开启设备，并收到了实时数据" + result);
            mHandler.removeCallbacks(openDeviceRunnable);
            mHandler.removeCallbacks(openRun);
            mHandler.removeCallbacks(openRunnable);
            mHandler.removeCallbacks(retryWriteData);
            CheckMouse.getACache().put("open_status", String.valueOf(0));

            if (mHintDialog != null && mHintDialog.isVisible()) {
                mHintDialog.dismiss();
            }
            reListView();
            isShow();
        } else {
            // Readings go onto the chart only while the fragment is visible and no chart update is
            // in progress. All of them are still written to the database.
            if (isVisible() && !isAddData) {
                tempFormaldehydeData = result;
                pendingReadings.addLast(result);

                // When the queue reaches 14 the oldest is dropped, so at most 13 wait.
                if (pendingReadings.size() >= 14) {
                    pendingReadings.removeFirst();
                }
                next();
            }
            FormaldehydeLiveDataFragment1PermissionsDispatcher.writeLocalDataWithCheck(FormaldehydeLiveDataFragment1.this, result);//同步数据
        }
    }

    /**
     * Last value from the close_device event. While true, it stops the next return to the screen
     * from scrolling to the top. onResume clears it.
     */
    boolean flag;

    /**
     * Power-off started elsewhere: stops polling, sends the power-off command after 3 s and judges
     * it at 6 s, the same as closeRunnable but without its dialog.
     */
    @Subscriber(tag = "close_device")
    public void closeDevice(boolean flag) {
        this.flag = flag;
        if (flag) {
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(closeRun, 3000);
            mHandler.postDelayed(closeTimeOutRunnable, 6000);
        }
    }

    /**
     * Resumes the screen. isShow is set before writeData, which needs it. The clock starts, and
     * polling begins when the link is up and the instrument is running. Standby shows its text,
     * and no link schedules the disconnect check. The upload timer is posted even when the
     * fragment is hidden.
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
        // Posted without removing any earlier post, so every call adds another pending upload.
        mHandler.postDelayed(uploadRunnable, TIME_UPLOAD);//自动上传(3分钟)
    }


    /**
     * Full stop used by onStop: halts the clock and the chart, makes writeData refuse to poll, and
     * cancels polling, the power chains and uploads.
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
     * Stop used after a power-off. It leaves isStop false, so the screen can update, and keeps the
     * polling Runnable while cancelling the power and upload timers.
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
        mHandler.removeCallbacks(closeTimeOutRunnable);
    }

    //写数据（获取实时数据）
    public void writeData() {
        boolean status = CheckMouse.getInstance().isConnectStatus();
        LogUtils.e("writeData", "实时数据写入 writeData status = " + status);
        if (mHintDialog != null && TextUtils.equals(mHintDialog.getTag(), "recheck")) {
            mHintDialog.dismiss();
        }
        if (status && isShow) {
            isRun = true;
            isStop = false;
            CheckMouse.getInstance().writeLiveDataToDevice();
            // Removing first keeps a single pending tick when writeData is called from several
            // places.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, TIME_WRITE);
            mStatus.setText("数据读取中...");
            LogUtils.e("writeData", "数据读取中...");
        } else {
            isRun = false;
        }
    }

    /**
     * Takes the newest waiting reading and charts it. Because updateData calls next again at once,
     * the queue drains in one pass, and isAddData goes back to false when it is empty. If
     * updateData refuses, isAddData stays true and updateLiveDate stops queuing until isShow or a
     * stop routine resets it.
     */
    private void next() {
        if (pendingReadings.isEmpty()) {
            isAddData = false;
        } else {
            isAddData = true;
            double newest = pendingReadings.removeLast();
            LogUtils.e("next", "" + newest);
            updateData(newest);
        }
    }

    /**
     * Adds a bar after an 800 ms delay. At nine bars (size > 8) the leftmost is removed now and
     * its object reused for the new bar. Example: with 9 bars, one is removed to leave 8, and 800
     * ms later the add makes 9 again.
     */
    private void updateData(final double result) {
        if (isVisible() && (!isStop)) {
            isAddData = true;
            FormaldehydeBean bean = null;
            if (chartBars.size() > 8) {
                bean = chartBars.removeFirst();
                if (bean != null) {
                    mAdapter.notifyItemRemoved(0);
                }
            }
            final FormaldehydeBean finalBean = bean;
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
     * mText holds the raw value, while mdate holds the bar value capped at 0.25. Example: 0.31
     * gives mText 0.31 and mdate 0.25, so bars above 0.25 are all the same height.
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

    /**
     * Shows the reading and the running average to two decimals with the device locale, so some
     * locales show a comma as the separator.
     */
    public void updateViews(double result) {
        if (!isStop) {
            level(result);
            mDate.setText(String.format(Locale.getDefault(), "%.2f", result));
            tvAvg.setText("Ø " + String.format(Locale.getDefault(), "%.2f", dataAvg));
        }
    }


    // mflag 用于同一等级状态下的计数，减到0时再次播放提示音
    private int lastStatus = 0;
    /**
     * Counts readings left at the same level before the sound repeats.
     */
    private int mflag = 0;
    /**
     * typeStatus is the current level from 1 to 7. rawId is its sound, where 0 means silent.
     */
    private int typeStatus = 0;
    private int rawId = 0;
    boolean shouldPlayBeep = true;

    /**
     * Grades a reading into seven bands: ≤0.02, ≤0.05, ≤0.1, ≤0.15, ≤0.2, ≤0.25 and above 0.25.
     * Each band sets a text, an icon and a sound. Only levels 3 and up have a sound, and the beep
     * rules below decide when it plays.
     */
    public void level(double data) {
        AudioManager audioService = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // 只有当手机处于响铃模式的时候才播放提示音
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            shouldPlayBeep = false;
        } else {
            shouldPlayBeep = true;
        }
        String str = "优秀";
        int statusResId = 0;
        if (data <= 0.02) {
            typeStatus = 1;
            str = "优秀";
            statusResId = R.drawable.status_you;
            rawId = 0;
        }
        if (data > 0.02 && data <= 0.05) {
            typeStatus = 2;
            str = "良好";
            statusResId = R.drawable.status_liang;
            rawId = 0;
        }
        if (data > 0.05 && data <= 0.1) {
            typeStatus = 3;
            str = "微污染";
            statusResId = R.drawable.status_weiwuran;
            rawId = R.raw.audio_03;
        }
        if (data > 0.1 && data <= 0.15) {
            typeStatus = 4;
            str = "轻度污染";
            statusResId = R.drawable.status_qingduwuran;
            rawId = R.raw.audio_0302;
        }
        if (data > 0.15 && data <= 0.2) {
            typeStatus = 5;
            str = "中度污染";
            statusResId = R.drawable.status_zhongduwuran;
            rawId = R.raw.audio_0302;
        }
        if (data > 0.2 && data <= 0.25) {
            typeStatus = 6;
            str = "重度污染";
            statusResId = R.drawable.status_zhongduwuran1;
            rawId = R.raw.audio_0302;
        }
        if (data > 0.25) {
            typeStatus = 7;
            str = "极重度污染";
            statusResId = R.drawable.status_jizhongdu;
            rawId = R.raw.audio_0304;
        }
        // The label and icon change only while polling is live.
        if (isRun) {
            ivLevelStatus1.setImageResource(statusResId);
            mEnvironment.setText(str);
        }

        // The first reading after a reset beeps and starts a count of 10. A change of level beeps
        // at once. At the same level the count falls by one per reading and beeps again at 0.
        // Example: ten readings of 0.12 in a row beep on the first reading and the eleventh, then
        // the twenty-first.
        if (lastStatus == 0 && mflag == 0) {
            lastStatus = typeStatus;
            mflag = 10;
            if (shouldPlayBeep && !mIsClose) {
                playBee(rawId);
            }
        } else {
            if (lastStatus == typeStatus) {
                mflag--;
                if (mflag == 0) {
                    if (shouldPlayBeep && !mIsClose) {
                        playBee(rawId);
                    }
                    mflag = 10;
                }
            } else {
                lastStatus = typeStatus;
                mflag = 10;
                if (shouldPlayBeep && !mIsClose) {
                    playBee(rawId);
                }
            }
        }

        LogUtils.e("level", "typeStatus:" + typeStatus + ";lastStatus:" + lastStatus + ";mflag:" + mflag);
    }

    /**
     * Resets the statistics, the value, the average, the level text and icon, and the beep
     * counters, so the next reading beeps at once. The views must already be bound.
     */
    public void setTo0() {
        dataCount = 0;
        dataSum = 0;
        dataAvg = 0;
        tvAvg.setText("Ø 0.00");
        mDate.setText("0.00");
        mEnvironment.setText("");
        ivLevelStatus1.setImageResource(0);
        lastStatus = 0;
        mflag = 0;
    }


    /**
     * Reports the battery level for this device address to the server, and ignores the reply.
     * Below 30 it opens the low-battery screen. For example, 29.9 truncates to 29 and opens it,
     * and this happens again for each such reading.
     */
    public void updateBattery(double result) {
        StringRequest.getInstance().updateBattery(address, (int) result)
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse response) {
                        if (response != null && response.number_result_response != null && response.number_result_response.number_result != null) {
                            if (TextUtils.equals("0", response.number_result_response.number_result)) {
                            } else {
                            }
                        } else {
                        }
                    }
                });
        if ((int) result < 30) {
            JumperUtils.JumpTo(getActivity(), LowBatteryActivity.class);
        }


    }

    /**
     * Cancels only the disconnect check, the polling loop and retryRunnable. The clock, the upload
     * timer and the power chains stay as they are.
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

    //上传数据
    public void readLocalData(String save//是否联网保存
            , final boolean saveFalg//标记位
    ) {
        // Removes the pending upload here and posts it again at the end, which keeps one upload
        // timer pending after each call.
        mHandler.removeCallbacks(uploadRunnable);
        tempTime = System.currentTimeMillis();

        // Uses the last successful location fix (error code 0). Without one, the location fields
        // are sent as nulls and zeros.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            LogUtils.e("3分钟上传", "获取到了位置");
            province = aMapLocation.getProvince();
            city = aMapLocation.getCity();
            district = aMapLocation.getDistrict();
            street = aMapLocation.getStreet();
            streetNum = aMapLocation.getStreetNum();
            longitude = aMapLocation.getLongitude();
            latitude = aMapLocation.getLatitude();
            detailAddress = aMapLocation.getAddress();

        } else {
            LogUtils.e("3分钟上传", "未获取到位置");
            province = null;
            city = null;
            district = null;
            street = null;
            streetNum = null;
            detailAddress = null;
            longitude = 0;
            latitude = 0;
        }


        String status = mACache.getAsString("open_status");
        if (!TextUtils.isEmpty(status) && Integer.parseInt(status) == 0) {
            if (save == null) {
                // Cut-off: the current time from DateUtil minus 180 in its units. Rows selected by
                // this time are sent, and the same time is used to delete them.
                final String timeS = DateUtil.getDateToString(DateUtil.getStringToDate(DateUtil.getCurrentDate()) - 180);
                LogUtils.e("timeS", "" + timeS);
                List<FormaldehtdeDataBean> dataBeanList = DbUtils.getQueryByWhere(timeS);

                LogUtils.e("测试", "size = " + dataBeanList.size());
                LogUtils.e("测试", "json = " + new Gson().toJson(dataBeanList));

                // With no matching rows, nothing is sent and the timer is still rescheduled.
                if (dataBeanList.size() > 0) {

                    StringRequest.getInstance().realtimeDataUpload(new Gson().toJson(dataBeanList),
                            mUserID, address, "", province, city, district, street, streetNum, longitude, latitude, place)
                            .subscribe(new HttpSubscriber<PackResponse>() {
                                @Override
                                public void onNext(PackResponse packResponse) {
                                    if (packResponse == null) {
                                        mStatus.setText("同步失败");
                                    } else {
                                        if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                                            // A positive number_result means success. Only then
                                            // are the sent rows deleted, so a failed upload keeps
                                            // them for the next attempt.
                                            if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {

                                                if (saveFalg) {
                                                    FormaldehydeLiveDataFragment1PermissionsDispatcher.readLocalDataWithCheck(FormaldehydeLiveDataFragment1.this, "false", false);
                                                }

                                                mStatus.setText("同步完成...");
                                                DbUtils.deleteWhere(timeS);
                                                LogUtils.e("上传完成", "上传成功");
                                            } else {
                                                mStatus.setText("同步失败");
                                                LogUtils.e("上传完成", "上传失败1");
                                            }
                                        } else {
                                            mStatus.setText("同步失败");
                                            LogUtils.e("上传完成", "上传失败2");
                                        }
                                        // An error_response overrides the status text even when
                                        // the count above was positive.
                                        if (packResponse.error_response != null) {
                                            mStatus.setText("同步失败");
                                            LogUtils.e("上传完成", "上传失败3");
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    LogUtils.e("上传完成", "上传失败4");
                                }
                            });

                }

            } else {
                StringRequest.getInstance().saveDataUpload(mUserID, address, province, city, district,
                        street, detailAddress, longitude, latitude, place, placeId, remark, false)
                        .subscribe(new HttpSubscriber<PackResponse>() {
                            @Override
                            public void onNext(PackResponse packResponse) {
                                if (packResponse == null) {
                                    mStatus.setText("重新检测失败");
                                } else {
                                    if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                                        if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                            mStatus.setText("重新检测完成...");
                                            LogUtils.e("重新检测", "重新检测成功");
                                        } else {
                                            mStatus.setText("重新检测失败");
                                            LogUtils.e("重新检测", "重新检测失败1");
                                        }

                                    } else {
                                        mStatus.setText("重新检测失败");
                                        LogUtils.e("重新检测", "重新检测失败2");
                                    }
                                    if (packResponse.error_response != null) {
                                        mStatus.setText("重新检测失败");
                                        LogUtils.e("重新检测", "重新检测失败3");
                                    }

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LogUtils.e("重新检测", "重新检测失败4");
                            }
                        });
            }


        }
        // Next automatic upload in three minutes, counted from this attempt.
        mHandler.postDelayed(uploadRunnable, TIME_UPLOAD);//自动上传(3分钟)
    }

    //上传数据
    public void readAllLocalData() {

        mHandler.removeCallbacks(uploadRunnable);
        tempTime = System.currentTimeMillis();
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            LogUtils.e("断开连接", "获取到了位置信息");
            province = aMapLocation.getProvince();
            city = aMapLocation.getCity();
            district = aMapLocation.getDistrict();
            street = aMapLocation.getStreet();
            streetNum = aMapLocation.getStreetNum();
            longitude = aMapLocation.getLongitude();
            latitude = aMapLocation.getLatitude();
            detailAddress = aMapLocation.getAddress();
        } else {
            LogUtils.e("断开连接", "未获取到位置信息");
            province = null;
            city = null;
            district = null;
            street = null;
            streetNum = null;
            longitude = 0;
            latitude = 0;
            detailAddress = null;
        }


        String status = mACache.getAsString("open_status");
        if (!TextUtils.isEmpty(status) && Integer.parseInt(status) == 0) {

            final List<FormaldehtdeDataBean> dataBeanList = DbUtils.getQueryAll(FormaldehtdeDataBean.class);


            LogUtils.e("一键返回", "size = " + dataBeanList.size());
            LogUtils.e("一键返回", "json = " + new Gson().toJson(dataBeanList));

            if (dataBeanList.size() > 0) {

                StringRequest.getInstance().realtimeDataUpload(new Gson().toJson(dataBeanList),
                        mUserID, address, "", province, city, district, street, streetNum, longitude, latitude, place)
                        .subscribe(new HttpSubscriber<PackResponse>() {
                            @Override
                            public void onNext(PackResponse packResponse) {
                                if (packResponse == null) {
                                    mStatus.setText("同步失败");
                                } else {
                                    if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                                        if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                            mStatus.setText("同步完成...");
                                            DbUtils.deleteList(dataBeanList);
                                            LogUtils.e("一键返回", "上传完成");
                                        } else {
                                            mStatus.setText("同步失败");
                                            LogUtils.e("一键返回", "上传失败1");
                                        }

                                    } else {
                                        mStatus.setText("同步失败");
                                        LogUtils.e("一键返回", "上传失败2");
                                    }
                                    if (packResponse.error_response != null) {
                                        mStatus.setText("同步失败");
                                        LogUtils.e("一键返回", "上传失败3");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mStatus.setText("同步失败");
                                LogUtils.e("一键返回", "上传失败4");
                            }
                        });

            }
        }
        mHandler.postDelayed(uploadRunnable, TIME_UPLOAD);//自动上传(3分钟)

    }

    //保存数据
    public void save() {

        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            LogUtils.e("一进页面save", "获取到了位置信息");
            province = aMapLocation.getProvince();
            city = aMapLocation.getCity();
            district = aMapLocation.getDistrict();
            street = aMapLocation.getStreet();
            streetNum = aMapLocation.getStreetNum();
            longitude = aMapLocation.getLongitude();
            latitude = aMapLocation.getLatitude();
            detailAddress = aMapLocation.getAddress();
        } else {
            LogUtils.e("一进页面save", "未获取到位置信息");
            province = null;
            city = null;
            district = null;
            street = null;
            streetNum = null;
            longitude = 0;
            latitude = 0;
            detailAddress = null;
        }

        StringRequest.getInstance().saveDataUpload(mUserID, address, province, city, district,
                street, detailAddress, longitude, latitude, place, placeId, remark, false)
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        if (packResponse != null) {

                            if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                                LogUtils.e("save", "onNext" + packResponse.number_result_response.number_result);
                            }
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
     * User's server-side mute setting for beeps. When true, level and playBee stay silent.
     */
    private boolean mIsClose;

    /**
     * Skipped when there is no user id, which leaves the previous value. Only text that
     * Boolean.parseBoolean reads as "true" mutes, and empty or failed replies unmute.
     */
    public void getIsPlay() {
        String userId = mACache.getAsString("userId");
        if (!TextUtils.isEmpty(userId)) {
            subscribe(ObjectRequest.getInstance().getIsPlay(userId), new HttpSubscriber<PackResponse>() {
                @Override
                public void onNext(PackResponse response) {
                    if (response != null && response.bool_result_response != null) {
                        LogUtils.e("setisPlay", response.bool_result_response.bool_result);
                        if (!TextUtils.isEmpty(response.bool_result_response.bool_result)) {
                            mIsClose = Boolean.parseBoolean(response.bool_result_response.bool_result);
                        } else {
                            mIsClose = false;
                        }

                    } else {
                        mIsClose = false;
                    }


                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mIsClose = false;

                }
            });
        }
    }


    /**
     * Stores one reading with its time, user and device. A zero is stored as 0.01, matching the
     * average. The insert runs on a new background thread, so the database write does not block
     * the main thread.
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


    /**
     * Hidden: charts and the clock stop, isAddData blocks new chart entries and the beep counters
     * reset. The polling Runnable is not removed here, so readings may still arrive and be stored.
     * Shown again: it refreshes the mute setting, scrolls to the top unless a close_device event
     * said otherwise, and resumes through isShow.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e("onHiddenChanged", "onHiddenChanged：" + hidden);
        if (hidden) {

            isStop = true;
            isShow = true;
            isRun = false;
            isAddData = true;
            mHandler.removeCallbacks(openRunnable);
            mHandler.removeCallbacks(closeRunnable);
            lastStatus = 0;
            mflag = 0;

        } else {
            getIsPlay();
            LogUtils.e("onHiddenChanged", "flag:" + flag);
            if (!flag) {
                scroll_view.scrollTo(0, 0);
            }
            isShow();
        }

    }


    /**
     * Last fix from the listener set in onResume. The upload and save methods copy its fields.
     */
    private AMapLocation aMapLocation;//定位
    private String province = null;
    private String city = null;
    private String district = null;
    private String street = null;
    private String streetNum = null;
    private String detailAddress = null;
    private double longitude = 0;
    private double latitude = 0;
    private String brand;

    /**
     * Each resume hides the QR panel, restores the buttons, resumes through isShow and sets a
     * listener that saves a record on every location fix.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume", "onResume");
        flag = false;
        // Cleared on each resume, so onStop takes the onstop path unless it is set again before
        // then.
        isFormaldehydeGather = false;

        llQrCode.setVisibility(View.GONE);
        llBtn.setVisibility(View.VISIBLE);

        scroll_view.scrollTo(0, 0);
        isShow();
        //异步定位
        AMapLocationClient locationClient = AMapLoactionUtil.getLocationMap(getActivity());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLoc) {
                aMapLocation = aMapLoc;
                save();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.e("onStop", "onStop:" + isFormaldehydeGather);
        if (isFormaldehydeGather) {
            isHide();
        } else {
            onstop();
        }
    }

    /**
     * Soft stop: the chart and clock halt and isAddData blocks new chart entries, but isShow stays
     * true and polling is not cancelled.
     */
    private void onstop() {
        isStop = true;
        isShow = true;
        isRun = false;
        isAddData = true;
        mHandler.removeCallbacks(openRunnable);
        mHandler.removeCallbacks(closeRunnable);
    }

    /**
     * Created in initData and released in onDestroy. playBee reuses it for every sound.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Plays one level sound if rawId is non-zero. It resets the player, loads the raw resource
     * through its file descriptor, closes the descriptor once setDataSource has it, prepares
     * synchronously and starts only if sound is still allowed.
     */
    public void playBee(int rawId) {
        if (rawId != 0) {
            AssetFileDescriptor file = getActivity().getResources().openRawResourceFd(rawId);
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                }
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.00f, 1.00f); // 设置左声道0.0 右声道1.0 0为最小音量，1为最大音量
                mediaPlayer.prepare();
            } catch (IOException e1) {
                // On a read failure the player is returned to idle, and this beep is skipped.
                mediaPlayer.reset();
                return;
            }
            if (shouldPlayBeep && mediaPlayer != null && !mIsClose) {
                mediaPlayer.start();
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });

            // 播放完毕时回到开头，以便再次播放
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer player) {
                    player.seekTo(0);
                }
            });
        }
    }

    /**
     * Clearing isShow makes writeData stop rescheduling polling and makes gattDisconnected skip
     * reconnects until isShow runs again.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("onPause", "onPause");
        isShow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy", "onDestroy");
        // Cancels every pending timer and callback on the handler, then frees the beep player.
        removeCallbacksAll();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clears the beep counters and statistics, so a recreated view starts from zero.
        lastStatus = 0;
        mflag = 0;
        dataCount = 0;
        dataSum = 0;
        dataAvg = 0;
    }

    /**
     * Set by the cancel_guide_view event. Each guide step checks it on dismiss, ends the chain if
     * it is set and shows the share icon.
     */
    private boolean isCloseGuideView = false;

    /**
     * When CheckMouse says the guide is due, the chain starts after the first global layout, so
     * target views have their positions. The listener removes itself, so it runs once. The share
     * icon stays hidden during the guide.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean userGuide = CheckMouse.userGuide(getActivity());
        if (userGuide) {
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // API 16 renamed the removal method. Older versions use the deprecated
                            // name.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                getActivity().getWindow().getDecorView().getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            } else {
                                getActivity().getWindow().getDecorView().getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                            llCurrentTime.setVisibility(View.VISIBLE);
                            llAvgData.setVisibility(View.VISIBLE);
                            llEnvironment.setVisibility(View.VISIBLE);
                            viewCurrentTime.setVisibility(View.GONE);
                            viewAvgData.setVisibility(View.GONE);
                            viewEnvironment.setVisibility(View.GONE);
                            ivshare.setVisibility(View.GONE);
                            showGuideViewOfRealData();
                        }
                    });


        } else {
            ivshare.setVisibility(View.VISIBLE);
            llCurrentTime.setVisibility(View.VISIBLE);
            llAvgData.setVisibility(View.VISIBLE);
            llEnvironment.setVisibility(View.VISIBLE);
            viewCurrentTime.setVisibility(View.GONE);
            viewAvgData.setVisibility(View.GONE);
            viewEnvironment.setVisibility(View.GONE);

        }
    }

    private Guide guide;

    /**
     * First guide step: highlights the chart area. The chart, icon and value are hidden behind the
     * overlay and shown again on dismiss. Each step then opens the next: current time, average,
     * environment, back home, power, recheck, battery, save data and aggregation.
     */
    private void showGuideViewOfRealData() {
        mRecyclerView.setVisibility(View.INVISIBLE);
        ivLevelStatus1.setVisibility(View.INVISIBLE);
        mDate.setVisibility(View.INVISIBLE);

        builder = new GuideBuilder();
        builder.setTargetView(iv_recyclerview).setAlpha(150).setExitAnimationId(android.R.anim.fade_out)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

                mRecyclerView.setVisibility(View.VISIBLE);
                ivLevelStatus1.setVisibility(View.VISIBLE);
                mDate.setVisibility(View.VISIBLE);
                if (isCloseGuideView) {
                    ivshare.setVisibility(View.VISIBLE);
                } else {
                    showGuideViewOfCurrentTime();
                }
            }
        });
        builder.addComponent(new MutiComponent2());
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    private void showGuideViewOfCurrentTime() {
        // The row is swapped for a placeholder view, which becomes the highlight target and is
        // swapped back on dismiss.
        llCurrentTime.setVisibility(View.GONE);

        llAvgData.setVisibility(View.VISIBLE);
        llEnvironment.setVisibility(View.VISIBLE);
        viewCurrentTime.setVisibility(View.VISIBLE);
        viewAvgData.setVisibility(View.GONE);
        viewEnvironment.setVisibility(View.GONE);


        builder = new GuideBuilder();
        builder.setTargetView(viewCurrentTime).setAlpha(150).setExitAnimationId(android.R.anim.fade_out)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                llCurrentTime.setVisibility(View.VISIBLE);
                viewCurrentTime.setVisibility(View.GONE);
                if (isCloseGuideView) {
                    ivshare.setVisibility(View.VISIBLE);
                } else {
                    showGuideViewOfavgData();
                }
            }
        });

        // Chooses the offsets for the hint image by matching particular brand and model strings,
        // with a default for all others.
        if (!TextUtils.isEmpty(brand) && TextUtils.equals(brand, "Meizu")) {
            LogUtils.e("brand1", Build.MODEL);
            if (!TextUtils.isEmpty(Build.MODEL) && TextUtils.equals(Build.MODEL, "PRO 6s")) {
                builder.addComponent(new MutiComponent1(R.drawable.guide_current_time, Component.ANCHOR_BOTTOM, 280, 0, 0, 0));
            } else {
                builder.addComponent(new MutiComponent1(R.drawable.guide_current_time, Component.ANCHOR_BOTTOM, 210, 0, 0, 0));
            }
        } else if (!TextUtils.isEmpty(Build.MODEL) && TextUtils.equals(Build.MODEL, "OPPO A53m")) {
            builder.addComponent(new MutiComponent1(R.drawable.guide_current_time, Component.ANCHOR_BOTTOM, 210, 0, 0, 0));
        } else {
            builder.addComponent(new MutiComponent1(R.drawable.guide_current_time, Component.ANCHOR_BOTTOM, 410, 0, 0, 0));
        }

        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    private void showGuideViewOfavgData() {
        llAvgData.setVisibility(View.GONE);

        llCurrentTime.setVisibility(View.VISIBLE);
        llEnvironment.setVisibility(View.VISIBLE);
        viewAvgData.setVisibility(View.VISIBLE);
        viewCurrentTime.setVisibility(View.GONE);
        viewEnvironment.setVisibility(View.GONE);

        builder = new GuideBuilder();
        final View targetView = viewAvgData;

        builder.setTargetView(targetView).setAlpha(150).setExitAnimationId(android.R.anim.fade_out)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {

                llAvgData.setVisibility(View.VISIBLE);
                viewAvgData.setVisibility(View.GONE);

                if (isCloseGuideView) {
                    ivshare.setVisibility(View.VISIBLE);
                } else {
                    showGuideViewOfEnvironment();
                }
            }
        });

        builder.addComponent(new MutiComponent(R.drawable.guide_avg_data, Component.ANCHOR_BOTTOM));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    private void showGuideViewOfEnvironment() {
        llEnvironment.setVisibility(View.GONE);

        llCurrentTime.setVisibility(View.VISIBLE);
        llAvgData.setVisibility(View.VISIBLE);
        viewCurrentTime.setVisibility(View.GONE);
        viewAvgData.setVisibility(View.GONE);
        viewEnvironment.setVisibility(View.VISIBLE);

        builder = new GuideBuilder();
        final View targetView = viewEnvironment;

        builder.setTargetView(targetView).setAlpha(150).setExitAnimationId(android.R.anim.fade_out)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                llEnvironment.setVisibility(View.VISIBLE);
                viewEnvironment.setVisibility(View.GONE);
                // Scrolls to the bottom so the controls targeted by the later steps are on screen.
                scroll_view.scrollTo(0, scroll_view.getMeasuredHeight());
                if (isCloseGuideView) {
                    ivshare.setVisibility(View.VISIBLE);
                } else {
                    showGuideViewOfDisconnect();
                }
            }
        });

        if (!TextUtils.isEmpty(brand) && TextUtils.equals(brand, "Meizu")) {
            LogUtils.e("brand1", Build.MODEL);
            if (!TextUtils.isEmpty(Build.MODEL) && TextUtils.equals(Build.MODEL, "PRO 6s")) {
                builder.addComponent(new MutiComponent1(R.drawable.guide_detect_environment, Component.ANCHOR_BOTTOM, 0, 0, 380, 0));
            } else {
                builder.addComponent(new MutiComponent1(R.drawable.guide_detect_environment, Component.ANCHOR_BOTTOM, 0, 0, 200, 0));
            }
        } else if (!TextUtils.isEmpty(Build.MODEL) && TextUtils.equals(Build.MODEL, "OPPO A53m")) {
            builder.addComponent(new MutiComponent1(R.drawable.guide_detect_environment, Component.ANCHOR_BOTTOM, 0, 0, 230, 0));
        } else if (!TextUtils.isEmpty(Build.MODEL) && TextUtils.equals(Build.MODEL, "VKY-AL00")) {
            builder.addComponent(new MutiComponent1(R.drawable.guide_detect_environment, Component.ANCHOR_BOTTOM, 0, 0, 420, 0));
        } else {
            builder.addComponent(new MutiComponent1(R.drawable.guide_detect_environment, Component.ANCHOR_BOTTOM, 0, 0, 330, 0));
        }
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    private void showGuideViewOfDisconnect() {

        builder = new GuideBuilder();
        // From this step on the target is a round button, so the highlight is a circle.
        builder.setTargetView(ivBackHome).setAlpha(150).setHighTargetGraphStyle(Component.CIRCLE).setExitAnimationId(android.R.anim.fade_out)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                scroll_view.scrollTo(0, scroll_view.getMeasuredHeight());

                if (isCloseGuideView) {
                    ivshare.setVisibility(View.VISIBLE);
                } else {
                    showGuideViewOfCloseDevice();
                }
            }
        });

        if (!TextUtils.isEmpty(Build.MODEL) && TextUtils.equals(Build.MODEL, "VKY-AL00")) {
            builder.addComponent(new MutiComponent1(R.drawable.guide_disconnect, Component.ANCHOR_RIGHT, 0, 0, 330, 0));
        } else {
            builder.addComponent(new MutiComponent1(R.drawable.guide_disconnect, Component.ANCHOR_RIGHT, 0, 0, 290, 0));
        }
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    private void showGuideViewOfCloseDevice() {

        builder = new GuideBuilder();
        builder.setTargetView(ivOpenStatus).setAlpha(150).setHighTargetGraphStyle(Component.CIRCLE).setExitAnimationId(android.R.anim.fade_out)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                scroll_view.scrollTo(0, scroll_view.getMeasuredHeight());
                if (isCloseGuideView) {
                    ivshare.setVisibility(View.VISIBLE);
                } else {
                    showGuideViewOfRecheck();
                }
            }
        });

        builder.addComponent(new MutiComponent(R.drawable.guide_close_device, Component.ANCHOR_OVER));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    private void showGuideViewOfRecheck() {
        builder = new GuideBuilder();
        builder.setTargetView(ivRecheck).setAlpha(150).setHighTargetGraphStyle(Component.CIRCLE).setExitAnimationId(android.R.anim.fade_out)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                scroll_view.scrollTo(0, scroll_view.getMeasuredHeight());

                if (isCloseGuideView) {
                    ivshare.setVisibility(View.VISIBLE);
                } else {
                    showGuideViewOfBattery();
                }
            }
        });

        if (!TextUtils.isEmpty(brand) && TextUtils.equals(brand, "Meizu")) {
            builder.addComponent(new MutiComponent1(R.drawable.guide_recheck, Component.ANCHOR_LEFT, 0, 100, 0, 0));
        } else {
            builder.addComponent(new MutiComponent1(R.drawable.guide_recheck, Component.ANCHOR_LEFT, 0, 170, 0, 0));
        }
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    private void showGuideViewOfBattery() {
        builder = new GuideBuilder();
        builder.setTargetView(ivBattery).setAlpha(150).setHighTargetGraphStyle(Component.CIRCLE).setExitAnimationId(android.R.anim.fade_out)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                scroll_view.scrollTo(0, scroll_view.getMeasuredHeight());
                if (isCloseGuideView) {
                    ivshare.setVisibility(View.VISIBLE);
                } else {
                    showGuideViewOfSaveData();
                }
            }
        });
        builder.addComponent(new MutiComponent1(R.drawable.guide_battery, Component.ANCHOR_RIGHT, 0, 130, 0, 0));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    private void showGuideViewOfSaveData() {
        builder = new GuideBuilder();
        builder.setTargetView(ivSaveData).setAlpha(150).setHighTargetGraphStyle(Component.CIRCLE).setExitAnimationId(android.R.anim.fade_out)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                scroll_view.scrollTo(0, scroll_view.getMeasuredHeight());
                if (isCloseGuideView) {
                    ivshare.setVisibility(View.VISIBLE);
                } else {
                    showGuideViewOfDataAggregation();
                }
            }
        });
        builder.addComponent(new MutiComponent(R.drawable.guide_save_detect_data, Component.ANCHOR_RIGHT));

        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    private void showGuideViewOfDataAggregation() {
        builder = new GuideBuilder();
        builder.setTargetView(ivDataAggregation).setAlpha(150).setHighTargetGraphStyle(Component.CIRCLE).setExitAnimationId(android.R.anim.fade_out)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Last step: scrolls back to the top and shows the share icon again.
                scroll_view.scrollTo(0, 0);
                ivshare.setVisibility(View.VISIBLE);
            }
        });
        builder.addComponent(new MutiComponent1(R.drawable.guide_data_aggretation, Component.ANCHOR_RIGHT, 0, 0, 150, 290));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }


    /**
     * Ends the guide early. The flag is set before dismiss, so the onDismiss callback stops the
     * chain instead of opening the next step.
     */
    @Subscriber(tag = "cancel_guide_view")
    public void cancelGuideView(String message) {
        LogUtils.e("cancelGuideView", message);
        isCloseGuideView = true;
        guide.dismiss();
        guide = null;
        builder = null;
        ivshare.setVisibility(View.VISIBLE);
    }
}
