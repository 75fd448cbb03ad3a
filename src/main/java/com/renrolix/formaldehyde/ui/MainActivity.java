package com.renrolix.formaldehyde.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.fragment.FormaldehydeFragment;
import com.renrolix.formaldehyde.ui.fragment.FormaldehydeLiveDataFragment1;
import com.renrolix.formaldehyde.ui.fragment.UserFragment;
import com.renrolix.formaldehyde.ui.mall.GoodFragmentTheFinal;
import com.renrolix.formaldehyde.ui.trends.TrendsFragment;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.Subscriber;

/**
 * 主界面：显示CheckMouse.getShowFragment()指定的页面
 * "0"检测仪首页 "1"实时数据 "2"我的 "3"天气资讯 "4"商城
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String[] TABS = {"0", "1", "2", "3", "4"};
    /**
     * 检测仪页签上次显示的是首页"0"还是实时数据"1"
     */
    private String homeTab = "0";
    /**
     * 实时数据页视图创建时连接的检测仪地址（页面只在创建视图时读取地址）
     */
    private String liveAddress;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_trends).setOnClickListener(this);
        findViewById(R.id.tab_mall).setOnClickListener(this);
        findViewById(R.id.tab_user).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFragment(CheckMouse.getInstance().getShowFragment());
    }

    @Override
    public void onClick(View v) {
        CheckMouse app = CheckMouse.getInstance();
        switch (v.getId()) {
            case R.id.tab_home:
                app.setShowFragment(homeTab);
                break;
            case R.id.tab_trends:
                app.setShowFragment("3");
                break;
            case R.id.tab_mall:
                app.setShowFragment("4");
                break;
            case R.id.tab_user:
                app.setShowFragment("2");
                break;
        }
        showFragment(app.getShowFragment());
    }

    private void showFragment(String tab) {
        if ("0".equals(tab) || "1".equals(tab)) {
            homeTab = tab;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (String other : TABS) {
            Fragment fragment = manager.findFragmentByTag(other);
            if (fragment != null && !other.equals(tab)) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = manager.findFragmentByTag(tab);
        if (fragment == null) {
            transaction.add(R.id.main_container, newFragment(tab), tab);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        findViewById(R.id.tab_home).setSelected("0".equals(tab) || "1".equals(tab));
        findViewById(R.id.tab_user).setSelected("2".equals(tab));
        findViewById(R.id.tab_trends).setSelected("3".equals(tab));
        findViewById(R.id.tab_mall).setSelected("4".equals(tab));
    }

    private Fragment newFragment(String tab) {
        switch (tab) {
            case "1":
                liveAddress = CheckMouse.getACache().getAsString("address");
                return new FormaldehydeLiveDataFragment1();
            case "2":
                return new UserFragment();
            case "3":
                return new TrendsFragment();
            case "4":
                return new GoodFragmentTheFinal();
            default:
                return new FormaldehydeFragment();
        }
    }

    /**
     * 断开检测仪、退出登录后回到检测仪首页
     */
    @Subscriber(tag = "backHome")
    public void backHome(String isBack) {
        CheckMouse.getInstance().setShowFragment("0");
        showFragment("0");
    }

    /**
     * 商品详情"返回首页"：重新打开本页时显示首页
     */
    @Subscriber(tag = "goback_home")
    public void gobackHome(boolean isBack) {
        CheckMouse.getInstance().setShowFragment("0");
    }

    /**
     * 回到首页后连上了另一台检测仪：重建实时数据页的视图，让它读取、上传和保存这一台的数据
     */
    @Subscriber(tag = "gattConnected")
    public void gattConnected(String value) {
        Fragment live = getSupportFragmentManager().findFragmentByTag("1");
        String address = CheckMouse.getACache().getAsString("address");
        if (live != null && !TextUtils.equals(address, liveAddress)) {
            liveAddress = address;
            getSupportFragmentManager().beginTransaction().detach(live).attach(live).commitAllowingStateLoss();
        }
    }

    /**
     * 连接的设备没有fff0服务，不是本应用支持的检测仪
     */
    @Subscriber(tag = "oldDevice")
    public void oldDevice(boolean isOld) {
        CheckMouse.getInstance().closeConnectGatt();
        ToastUtils.toastShort("该检测仪版本过旧，暂不支持");
    }
}
