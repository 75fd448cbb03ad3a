package com.renrolix.formaldehyde.ui.user;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.CityResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

/**
 * Lets the user pick province, city, area and town one level at a time, then returns the picks to
 * the caller.
 */
public class SetCityActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.city_rv)
    RecyclerView cityRv;
    /**
     * All four adapters are kept so that back can show an earlier level again without fetching it.
     */
    private NewAdapter provinceAdapter;
    private NewAdapter cityAdapter;
    private NewAdapter areaAdapter;
    private NewAdapter townAdapter;

    // Current level shown: 1 province, 2 city, 3 area, 4 town
    private int currentLevel = 0;
    private String provinceStr;
    private int provinceId;
    private String cityStr;
    private int cityId;
    private String areaStr;
    private int areaId;


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_set_city);
        tvTitle.setText("省市区选择");
    }

    @Override
    protected void initData() {
        cityRv.setLayoutManager(LayoutManagerUtils.getLinearLayoutManager(this));
        // Parent id 0 asks for the top level, the provinces.
        getCityData(0);
    }

    /**
     * Returns every pick with RESULT_OK, then closes. An empty town and id 0 mean the chosen
     * place has no lower level.
     */
    private void updateCityInfo(String town, int townId) {
        Intent intent = new Intent();
        intent.putExtra("province", provinceStr);
        intent.putExtra("provinceid", provinceId);
        intent.putExtra("city", cityStr);
        intent.putExtra("cityid", cityId);
        intent.putExtra("area", areaStr);
        intent.putExtra("areaid", areaId);
        intent.putExtra("town", town);
        intent.putExtra("townId", townId);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Fetches the children of parentId. The response is treated as the level after the current
     * one, so currentLevel must already match the level the tapped row came from.
     */
    private void getCityData(int parentId) {
        mRequest.getCityList(1, 100, parentId).subscribe(new HttpSubscriber<CityResponse>(this) {
            @Override
            public void onNext(CityResponse model) {
                // On a null body, currentLevel and the shown list stay as they were, so the user can tap
                // again.
                if (model.get_cities_response != null) {
                    if (currentLevel == 0) {
                        List<CityResponse.CitiesBean.CityBean> provinceList = model.get_cities_response.cities.city;
                        provinceAdapter = new NewAdapter(provinceList);
                        cityRv.setAdapter(provinceAdapter);
                        currentLevel++;
                    } else if (currentLevel == 1) {
                        List<CityResponse.CitiesBean.CityBean> cityList = model.get_cities_response.cities.city;
                        cityAdapter = new NewAdapter(cityList);
                        cityRv.setAdapter(cityAdapter);
                        currentLevel++;
                    } else if (currentLevel == 2) {
                        List<CityResponse.CitiesBean.CityBean> areaList = model.get_cities_response.cities.city;
                        areaAdapter = new NewAdapter(areaList);
                        cityRv.setAdapter(areaAdapter);
                        currentLevel++;
                    } else if (currentLevel == 3) {
                        List<CityResponse.CitiesBean.CityBean> townList = model.get_cities_response.cities.city;
                        townAdapter = new NewAdapter(townList);
                        cityRv.setAdapter(townAdapter);
                        currentLevel++;
                    }

                } else {
                    ToastUtils.toastShort("服务器异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Auto-repeat events are ignored, so holding back steps up only one level.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // At 0 or 1 there is no earlier level, so the screen closes.
            if (currentLevel == 0) {
                finish();
            } else if (currentLevel == 1) {
                finish();
            } else if (currentLevel == 2) {
                // The earlier adapter is reused as it is, so the check mark set by jumpNext still
                // shows on the picked row.
                cityRv.setAdapter(provinceAdapter);
                // A city picked below is dropped, so a province without cities returns none.
                cityStr = null;
                cityId = 0;
                currentLevel--;
            } else if (currentLevel == 3) {
                cityRv.setAdapter(cityAdapter);
                areaStr = null;
                areaId = 0;
                currentLevel--;
            } else if (currentLevel == 4) {
                cityRv.setAdapter(areaAdapter);
                currentLevel--;
            }
            // Every first back press is consumed here. Other keys return false instead of going to
            // super.
            return true;
        }
        return false;

    }

    public class NewAdapter extends CommonRcvAdapter<CityResponse.CitiesBean.CityBean> {
        /**
         * The list is kept here so rows can find the last position and reset the marks of the
         * other rows.
         */
        private List<CityResponse.CitiesBean.CityBean> mData;

        private NewAdapter(@Nullable List<CityResponse.CitiesBean.CityBean> data) {
            super(data);
            this.mData = data;
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            return new VH();
        }

        class VH extends SimpleItem1<CityResponse.CitiesBean.CityBean> {
            @BindView(R.id.city_tv)
            TextView cityTv;
            @BindView(R.id.check_iv)
            ImageView checkIv;
            @BindView(R.id.city_item_rl)
            RelativeLayout cityItemRl;
            @BindView(R.id.line_view)
            View line;

            @Override
            public int getLayoutResId() {
                return R.layout.city_item;
            }

            @Override
            public void handleData(CityResponse.CitiesBean.CityBean cityBean, final int position) {
                cityTv.setText(cityBean.name);
                // The last row hides its divider.
                if (position == mData.size() - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                // A state of 0 marks the picked row.
                if (cityBean.state == 0) {
                    checkIv.setVisibility(View.VISIBLE);
                } else {
                    checkIv.setVisibility(View.GONE);
                }
                cityItemRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mark is shown at once, before the next level has loaded.
                        checkIv.setVisibility(View.VISIBLE);
                        // One row class serves all four adapters, so the level comes from the
                        // activity's currentLevel and not from the adapter.
                        switch (currentLevel) {
                            case 1:
                                provinceStr = cityBean.name;
                                provinceId = cityBean.id;
                                // When a place has no lower level, the picks made so far are
                                // returned at once.
                                if (cityBean.next_level_count > 0) {
                                    jumpNext(position);
                               }else {
                                    updateCityInfo("", 0);
                                }
                                break;
                            case 2:
                                cityStr = cityBean.name;
                                cityId = cityBean.id;
                                if (cityBean.next_level_count > 0) {

                                    jumpNext(position);
                                }else {
                                    updateCityInfo("", 0);
                                }
                                break;
                            case 3:
                                areaStr = cityBean.name;
                                areaId = cityBean.id;
                                if (cityBean.next_level_count > 0) {

                                    jumpNext(position);
                                }else {
                                    updateCityInfo("", 0);
                                }

                                break;
                            case 4:

                                updateCityInfo(cityBean.name, cityBean.id);

                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            /**
             * Marks only this row as picked so the list looks right after back, then loads its
             * children.
             */
            private void jumpNext( int position) {
                for (int i = 0; i < mData.size(); i++) {
                    if (i == position) {
                        mData.get(i).state = 0;
                    } else {
                        mData.get(i).state = 1;
                    }
                }
                getCityData(mData.get(position).id);
            }
        }

    }
}
