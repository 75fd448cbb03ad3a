/*
 * Lets the user pick an address on an AMap map and returns it to the caller. Setup installs this
 * class as the map's location source, which runs one high-accuracy fix, centres the camera on it
 * and only then starts listening for camera moves. Each camera stop at a new centre starts a
 * reverse geocode, and a successful one starts a nearby POI search. The first POI found fills the
 * province, city, district, area, title and coordinates shown in the address text. A search screen
 * opened with request code 110 can replace those fields directly, and the confirm button packs
 * them with the typed detail into the result.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 添加地址
 */
public class FetchLocationActivity extends BaseActivity implements AMapLocationListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener,PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener{

    /**
     * Static, so it is shared by every instance; it is cleared whenever the map settles on a new
     * centre.
     */
    private static HashMap<String, Boolean> states = new HashMap<String, Boolean>();
    private double longitude;// 经度
    private double latitude;// 纬度
    /**
     * Camera target that last started a search; onCameraChangeFinish ignores a stop less than 1
     * metre from it.
     */
    private LatLng coreLatLng;// 中心点的位置
    private String province;//省
    private String city;//市
    private String adName;//区
    private String businessArea;//附近地址
    private String title;//地址
    private boolean adapterStatus = true;
    /**
     * When false, the next camera stop only sets it back to true and skips the search.
     */
    private boolean markerStatus = true;
    /**
     * Zoom level used for every camera move in this class.
     */
    private float zoom = 17; //地图放大级别

    @BindView(R.id.action_bar)
    ActionBar action_bar;

    // 地图绘制
    @BindView(R.id.map_view)
    MapView mMapView;
    /**
     * Created by startlocation and set back to null by both deactivate methods, so null means no
     * client is running.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Handed over by the map in activate; forwarding fixes to it lets the map draw the my-location
     * icon.
     */
    private LocationSource.OnLocationChangedListener mListener;

    private AMap mMap;

    // 如果不设置标志位，此时再拖动地图时，它会不断将地图移动到当前的位置
    private boolean mFirstFix;

    // 中心点图标
    private Marker mCenterMarker;
    private GeocodeSearch mGeocoderSearch;
    /**
     * Last successful fix, reused by the locate button.
     */
    private AMapLocation mAmapLocation;
    private PoiItem mPoiItem;
    /**
     * Point last sent for reverse geocoding; it is also the centre of the POI search bound.
     */
    private LatLonPoint mCurrentPoint;

    private boolean first = true;
    private boolean seekResult = true;

    // 第几页
    private int currentPage = 0;
    /**
     * Every POI query asks for at most this many results, and onPoiSearched uses only the first.
     */
    private int pageSize = 5;

    private LocationManager locationManager;
    private UserDialog userDialog = null;

    //输入框 显示地址
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_detail_address)
    EditText etDetailAddress;

    //提交
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is dereferenced here, so it must already be bound by the time super.onCreate
        // returns.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_fetch_location);
        action_bar.addLeftTextView(R.string.fetch_location, R.drawable.back);

        action_bar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The search icon and the address text both open the search screen with request code 110,
        // so onActivityResult handles both the same way.
        action_bar.addRightImageView(R.drawable.ic_search_white_address);
        action_bar.setRightViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("province", province);
                JumperUtils.JumpToForResult(FetchLocationActivity.this, SearchAddressActivity.class, 110, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        setupLocationStyle();
    }

    /**
     * 设置一些amap的属性
     */
    private void setupLocationStyle() {
        // 自定义系统定位小蓝点
        if (mMap == null) {

            mMap = mMapView.getMap();
        }
        // Used only by locationError to test whether the GPS provider is enabled.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.ic_locate2));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeWidth(5);// 设置圆形的边框粗细
        myLocationStyle.anchor(0.5f, 0.5f);// 设置小蓝点的锚点
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        mMap.setMyLocationStyle(myLocationStyle);
        // The source is set before my-location is enabled on the next lines, so enabling it has
        // the map call activate on this object.
        mMap.setLocationSource(this);// 设置定位监听
        mMap.getUiSettings().setMyLocationButtonEnabled(false);// 关闭定位显示按钮
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);//缩放按钮是否显示
        mMap.setMyLocationEnabled(true);// 设置true表示显示小蓝点，false隐藏小蓝点
        mMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));// 设置缩放级别
        // setMarker also creates mGeocoderSearch, which doSearchQuery needs once camera stops
        // start arriving.
        setMarker();

    }

    /**
     * 设置中心点标记
     */
    private void setMarker() {
        // 自定义的中心点
        MarkerOptions mMarkerOptions = new MarkerOptions();
        mMarkerOptions.draggable(true);// 设置Marker可拖动
        mMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_locate1));
        mCenterMarker = mMap.addMarker(mMarkerOptions);
        ViewTreeObserver vto = mMapView.getViewTreeObserver();
        // The marker is pinned to the view's centre only after layout, since the view has no width
        // or height before then.
        vto.addOnGlobalLayoutListener(new MyGlobalLayoutListener());
        // 逆向地理编码
        mGeocoderSearch = new GeocodeSearch(this);
        // 设置逆向地理编码监听
        mGeocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 开始定位
     */
    private void startlocation() {
        // Does nothing while a client exists, so a restart must first null it through deactivate.
        if (mlocationClient == null) {
            // 初始化定位
            mlocationClient = new AMapLocationClient(this);
            // 初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mLocationOption.setHttpTimeOut(5000);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 定位成功回调信息，设置相关消息
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtils.e("onLocationChanged","onLocationChanged");
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix; any other code goes to the else branch.
            if (aMapLocation.getErrorCode() == 0) {
                // 解析定位结果
                province = aMapLocation.getProvince();
                mListener.onLocationChanged(aMapLocation);
                // The camera listener is registered only after a successful fix, so no address
                // search runs before the map has been centred once.
                mMap.setOnCameraChangeListener(this);
                // Stopped after one fix; the locate button later reuses mAmapLocation instead of
                // locating again.
                mlocationClient.stopLocation();
                mAmapLocation = aMapLocation;
                // mFirstFix lets only the first fix move the camera, so fixes after a restart do
                // not pull the map away from a spot the user chose.
                if (!mFirstFix) {
                    mFirstFix = true;
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mAmapLocation.getLatitude(), mAmapLocation.getLongitude()), zoom));//地图移动的动画

                }
            } else {
                // If the code equals the previous call's code, it returns without handling, so a
                // repeating failure prompts only once. For example, two code 13 results in a row
                // show one toast.
                if (errorCode == aMapLocation.getErrorCode()){
                    return;
                }
                locationError(aMapLocation.getErrorCode());
                LogUtils.e("AmapError","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }

            // The code is stored after every result, success included, so a failure after a
            // success is handled again.
            errorCode = aMapLocation.getErrorCode();
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        startlocation();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Unlike deactivate(false), this drops the map's listener as well as the client.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        LogUtils.e("onRegeocodeSearched","onRegeocodeSearched");
        // Only CODE_AMAP_SUCCESS counts as success. Any other code leaves the current address unchanged.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {

            // The address is used only when the result, its address and its formatted text are all
            // present; otherwise nothing changes.
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                setAddress(result.getRegeocodeAddress());
                // Pipe-separated list of POI categories that filters the nearby search.
                String mType = "地名地址信息|餐饮服务|购物服务|生活服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|公共设施";
                // poi查询条件类
                PoiSearch.Query query = new PoiSearch.Query("", mType, result.getRegeocodeAddress().getCityCode());
                query.setPageSize(pageSize);
                query.setPageNum(currentPage);
                // poi搜索
                PoiSearch poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(this);
                // Limits results to a 1000 m circle around the point just reverse-geocoded.
                poiSearch.setBound(new PoiSearch.SearchBound(mCurrentPoint, 1000, true));
                poiSearch.searchPOIAsyn();
            }
        }
    }

    /**
     * 根据逆编码结果设置地址信息
     */
    private void setAddress(RegeocodeAddress address) {
        // The formatted address loses the province and then, only if the province was found, the
        // city. For example, "A省B市C区D路" with province "A省" and city "B市" becomes "C区D路". The
        // result goes to the address field, while tvAddress is filled from the POI result.
        String s = address.getFormatAddress();
        if (s.trim().length() > 0) {
            if (address.getProvince() != null && s.indexOf(address.getProvince()) != -1) {
                s = s.replaceAll(address.getProvince(), "");
                if (address.getCity() != null && s.indexOf(address.getCity()) != -1) {
                    s = s.replaceAll(address.getCity(), "");
                }
            }
        } else {
            // A blank formatted address is replaced by a prompt to locate again.
            s = "未知位置，请重新定位";
        }
        this.address = s;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        LogUtils.e("onGeocodeSearched","onGeocodeSearched");
    }

    // 地址的文本
    private String address;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LogUtils.e("onCameraChangeFinish","onCameraChangeFinish");
        // Stops closer than 1 metre to the last searched centre are ignored, so tiny moves or
        // repeated callbacks do not search again.
        if (coreLatLng != null && (AMapUtils.calculateLineDistance(cameraPosition.target, coreLatLng) < 1)) {
            return;
        }
        coreLatLng = cameraPosition.target;
        if (markerStatus){
            first = true;
            adapterStatus = true;
            states.clear();
            // A new centre resets the search flags and the shared state map, then reverse-geocodes
            // the camera target.
            doSearchQuery(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
        } else {
            markerStatus = true;
        }
    }

    /**
     * 重新搜索中心点周围的地址
     */
    private void doSearchQuery(LatLonPoint latLonPoint) {
        // A copy is kept so onRegeocodeSearched can bound the POI search around the same point.
        mCurrentPoint = new LatLonPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(mCurrentPoint, 200, GeocodeSearch.AMAP);
        mGeocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        LogUtils.e("onPoiSearched","onPoiSearched");

        // Runs only on a success code with a non-null result and query; other outcomes leave the
        // fields and text as they were.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getQuery() != null) {
            List<PoiItem> poiItems = result.getPois();
            if (first && seekResult) {
                first = false;
            }
            if (!seekResult) {
                seekResult = true;
            }
            LogUtils.e("onPoiSearched","poiItems.size():"+poiItems.size());
            // An empty list returns early, keeping the previous address fields and text.
            if (poiItems.isEmpty()) {
                return;
            }
            // Only the first POI is used; it replaces all the address fields and the coordinates
            // later sent by the confirm button.
            mPoiItem = poiItems.get(0);
            province = mPoiItem.getProvinceName();
            city = mPoiItem.getCityName();
            adName = mPoiItem.getAdName();
            businessArea = mPoiItem.getBusinessArea();
            title = mPoiItem.getTitle();
            latitude = mPoiItem.getLatLonPoint().getLatitude();
            longitude = mPoiItem.getLatLonPoint().getLongitude();

            LogUtils.e("onPoiSearched","province:"+province+";city:"+city+";adName:"+adName
                    +";businessArea:"+businessArea+";title:"+title+";latitude:"+latitude+";longitude:"+longitude);
            tvAddress.setText(city+adName+businessArea+title);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    // 上一次定位失败的错误码
    int errorCode;

    /**
     * Code 12 asks for fine and coarse location permission and restarts location once it is
     * granted. Code 9 restarts at once, and code 13 shows a toast. Any other code checks the GPS
     * provider.
     */
    public void locationError(final int error) {
        if (12 == error) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .build(), new AcpListener() {
                @Override
                public void onGranted() {
                    // deactivate(false) nulls the client so startlocation can create a new one,
                    // while keeping mListener so new fixes still reach the map.
                    deactivate(false);
                    startlocation();
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtils.toastSingle("拒绝权限无法准确定位~");
                }
            });
        } else if (9 == error) {
            deactivate(false);
            startlocation();
        } else if (13 == error) {
            ToastUtils.toastSingle("定位失败, 请查看权限管理中是否开启定位权限");
        } else {
            // The dialog appears only when the GPS provider is disabled; otherwise the error is
            // just logged by the caller.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // A single dialog instance is reused, and it is not shown again while already
                // visible.
                if (userDialog == null) {
                    userDialog = new UserDialog(FetchLocationActivity.this);
                }

                if (!userDialog.isShowing()) {
                    userDialog.showDoubleDialog("GPS异常，请到“设置>隐私”中设置开启定位服务", "设置", "好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userDialog != null && userDialog.isShowing()) {
                                userDialog.dismiss();
                            }
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // NEW_TASK is set on the intent that opens the system location
                            // settings.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent, such as returning from search without a choice, leaves everything
        // unchanged.
        if (data != null) {
            if (requestCode == 110) {
                PoiItem poiItem = data.getExtras().getParcelable("PoiItem");
                province = data.getExtras().getString("ProvinceName");
                city = data.getExtras().getString("CityName");
                adName = data.getExtras().getString("AdName");
                businessArea = data.getExtras().getString("BusinessArea");
                title = data.getExtras().getString("Title");
                latitude = data.getExtras().getDouble("Latitude");
                longitude = data.getExtras().getDouble("Longitude");
                LogUtils.e("onActivityResult","province:"+province+";city:"+city+";adName:"+adName
                        +";businessArea:"+businessArea+";title:"+title+";"+latitude+";"+longitude);
                // Empty or null parts become empty strings. For example, city "C", no district,
                // area "E" and title "T" show as "CET".
                tvAddress.setText((TextUtils.isEmpty(city)?"":city)+
                        (TextUtils.isEmpty(adName)?"":adName)+
                        (TextUtils.isEmpty(businessArea)?"":businessArea)+
                        (TextUtils.isEmpty(title)?"":title));
                // markerStatus is cleared so the camera stop caused by this move skips the nearby
                // search and keeps the fields just read.
                markerStatus = false;
                // Moves the camera to the chosen coordinates at the standard zoom.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {

            mMapView.onResume();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view keep its own state across recreation.
        mMapView.onSaveInstanceState(outState);

    }

    /**
     * 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Only a running client is stopped here; it is not destroyed or nulled.
        if (mlocationClient != null && mlocationClient.isStarted()) {
            mlocationClient.stopLocation();
        }
    }


    private class MyGlobalLayoutListener implements
            ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Removes itself first, so the marker is positioned once, after the first layout.
            mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            // Halving by shift gives the centre pixel; a 1080 by 1920 view puts the marker at
            // (540, 960). The marker then stays at the screen centre while the map moves under it.
            mCenterMarker.setPositionByPixels(mMapView.getWidth() >> 1, mMapView.getHeight() >> 1);
            mCenterMarker.showInfoWindow();
        }
    }


    /**
     * 停止定位
     */
    public void deactivate(boolean b) {
        // true also drops the map listener; false keeps it for a restart.
        if (b) {
            mListener = null;
        }
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @OnClick({R.id.tv_address,R.id.iv_locate_the_current_location,R.id.tv_ok})
    public void onclick(View v){
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.tv_address:
                //跳转到搜索地址
                bundle.putString("province", province);
                JumperUtils.JumpToForResult(FetchLocationActivity.this, SearchAddressActivity.class, 110, bundle);
                break;
            case R.id.iv_locate_the_current_location:
                // Re-centres only when the map listener is active and a successful fix is stored;
                // otherwise the tap does nothing.
                if (mListener != null && mAmapLocation != null && mAmapLocation.getErrorCode() == 0) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mAmapLocation.getLatitude(), mAmapLocation.getLongitude()), zoom));
                }

                break;
            case R.id.tv_ok:
                //提交数据
                if (TextUtils.isEmpty(tvAddress.getText().toString())){
                    ToastUtils.toastSingle("请先选择检测地址");
                    break;
                }

                bundle.putString("province", province);
                bundle.putString("city", city);
                bundle.putString("district", adName);
                bundle.putString("street", businessArea);
                // Joins the non-empty address parts with the trimmed detail the user typed. For
                // example, "CET" plus " Room 3 " gives "CETRoom 3".
                bundle.putString("detailAddress", (TextUtils.isEmpty(city)?"":city)+
                        (TextUtils.isEmpty(adName)?"":adName)+
                        (TextUtils.isEmpty(businessArea)?"":businessArea)+
                        (TextUtils.isEmpty(title)?"":title)+etDetailAddress.getText().toString().trim());
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                Intent intent = new Intent();
                // All values are nested in one bundle under "locate_the_address", returned with
                // RESULT_OK before the activity finishes.
                intent.putExtra("locate_the_address",bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
