/*
 * Lets the user pick a place, either by keyword search against AMap POI search or from a stored
 * history of earlier picks, and hands the choice back to the caller as result extras. initData
 * wires the listeners, reads the search area and draws the history tags. The keyboard's search
 * action calls loadData(false), which starts an async query. Its onPoiSearched callback then
 * either fills the list through onDataSuccess or shows the no-content image. Picking a result row
 * or a history tag moves that place to the front of the stored history, puts its fields in an
 * Intent, sets RESULT_OK and finishes.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.PoiItemBean;
import com.renrolix.formaldehyde.ui.adapter.base.AdapterItem;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem;
import com.renrolix.formaldehyde.ui.base.ContainRecvBaseActivity;
import com.renrolix.formaldehyde.ui.view.FlowLayout;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.SpUtil;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own clicks for back, clear and remove-history, and receives the POI search
 * callbacks. The result list, the history tags and the no-content image take turns being visible.
 */
public class SearchAddressActivity extends ContainRecvBaseActivity<PoiItem> implements View.OnClickListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.et_search)
    EditText mEtAddress;
    @BindView(R.id.iv_clear_content)
    ImageView mTvClearContent;
    @BindView(R.id.tv_remove_historical_records)
    TextView tv_remove_historical_records;
    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R.id.iv_no_content)
    ImageView ivNoContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Latest page of search results. It is null until the first successful search and is replaced
     * by each later result.
     */
    private List<PoiItem> poiItems;
    private String province;
    /**
     * Key that SpUtil stores the list of picked PoiItemBean entries under. clear() also uses it as
     * both the SharedPreferences file name and the key it blanks.
     */
    public static final String SEARCH_HISTORY = "search_history";
    /**
     * Created in initData and used for the confirm-clear-history dialog. onDestroy dismisses it if
     * it is still showing.
     */
    private UserDialog mUserDialog = null;

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Shows the clear button on any edit, deletions included. Only the clear handler hides
            // it again.
            mTvClearContent.setVisibility(View.VISIBLE);

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_content:
                // Resets the screen to its history state: empties the input, the rows and the
                // result list, hides the result area, and redraws the tags from storage.
                mEtAddress.setText("");
                mRecyclerView.removeAllViews();
                if (poiItems != null) {
                    poiItems.clear();
                }
                adapter.notifyDataSetChanged();
                // This must come after setText("") above, because that edit fires
                // beforeTextChanged and would make the button visible again.
                mTvClearContent.setVisibility(View.INVISIBLE);
                mRefreshView.setVisibility(View.GONE);
                initSearchHistory();
                break;
            case R.id.tv_remove_historical_records:

                // Clearing waits for confirmation. The listener passed here dismisses the dialog
                // and then wipes the history.
                mUserDialog.showClearHistricalSearch(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUserDialog != null && mUserDialog.isShowing()) {
                            mUserDialog.dismiss();
                        }
                        clear();
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<PoiItem> initItem(Object o) {
        // Every row uses AddressItem, whatever the argument is.
        return new AddressItem();
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_address_layout;
    }

    @Override
    protected void initData() {
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mUserDialog = new UserDialog(this);
        mTvClearContent.setVisibility(View.INVISIBLE);
        mTvClearContent.setOnClickListener(this);
        tv_remove_historical_records.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        CheckMouse.getLiveDateAtys().add(this);
        mEtAddress.addTextChangedListener(watcher);
        // This is the search area given to searchPoi(). A missing extra leaves it null.
        province = getIntent().getStringExtra("province");
        mEtAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled. Returning false for any other
                // action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only input counts as empty: "  " trims to "", so a toast is shown
                    // and no search runs.
                    if (TextUtils.isEmpty(mEtAddress.getText().toString().trim())) {
                        ToastUtils.toastSingle("输入框不能为空哦，请输入");
                        mRefreshView.setVisibility(View.GONE);

                    } else {
                        mRefreshView.setVisibility(View.VISIBLE);
                        // Reaches searchPoi through the loadData override below; the results
                        // arrive later in onPoiSearched.
                        loadData(false);
                    }

                    InputMethodManager manager = ((InputMethodManager) SearchAddressActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE));
                    // Hides the keyboard after either branch, using the token of the focused
                    // view's window.
                    manager.hideSoftInputFromWindow(SearchAddressActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    return true;
                }
                return false;
            }

        });
        initSearchHistory();

    }

    public void searchPoi(String address) {

        PoiSearch.Query query = new PoiSearch.Query(address, "", province);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // Asks for one page of at most 10 items, page 0, so a search shows the first ten matches
        // at most.
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);// 设置回调数据的监听器
        // Returns at once; AMap passes the outcome to onPoiSearched on this listener.
        poiSearch.searchPOIAsyn();// 开始搜索

    }


    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        // Only a fresh search queries AMap. With loadMore true, only the base class's loadData
        // runs.
        if (loadMore == false) {
            searchPoi(mEtAddress.getText().toString().trim());
        }
    }


    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Any other code changes no views and shows no message.
        if (code == AMapException.CODE_AMAP_SUCCESS) {// 搜索POI查询成功
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (poiItems != null ) {
                    // Empties the previous result list in place before the field is pointed at the
                    // new page's list.
                    poiItems.clear();// 清理之前的搜索结果
                }

                poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                result.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                // A page with items hides the history views and goes to onDataSuccess. A null or
                // empty page shows the no-content image and a toast instead.
                if (poiItems != null && poiItems.size() > 0) {
                    LogUtils.e("onPoiSearched", "poiItems:" +poiItems.size());
                    mRefreshView.setVisibility(View.VISIBLE);
                    flowLayout.setVisibility(View.GONE);
                    ivNoContent.setVisibility(View.GONE);
                    tv_remove_historical_records.setVisibility(View.GONE);
                    onDataSuccess(poiItems);

                } else {

                    ToastUtils.toastSingle("未找到结果");
                    LogUtils.e("onPoiSearched", "未找到结果");
                    mRefreshView.setVisibility(View.GONE);
                    flowLayout.setVisibility(View.GONE);
                    ivNoContent.setVisibility(View.VISIBLE);
                    tv_remove_historical_records.setVisibility(View.GONE);

                }
            } else {
                // A success code with a null result or query looks the same as "no results", but
                // without the toast.
                mRefreshView.setVisibility(View.GONE);
                flowLayout.setVisibility(View.GONE);
                ivNoContent.setVisibility(View.VISIBLE);
                tv_remove_historical_records.setVisibility(View.GONE);
                LogUtils.e("onPoiSearched", "该距离内没有找到结果");

            }


        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * 保存搜索内容的方法，其中poiItem为要保存的搜索内容
     */
    public void saveSearchHistory(PoiItemBean poiItem) {
        // A null list means nothing has been stored yet; that case is handled in the else branch.
        List<PoiItemBean> searchHistoryModelList = SpUtil.getList(this, SEARCH_HISTORY);

        if (searchHistoryModelList != null) {
            if (searchHistoryModelList.size() > 0) {

                for (PoiItemBean s : searchHistoryModelList) {
                    // Removes any entry with the same non-empty poiId so the new pick moves to the
                    // front. For example, history [A, B, C] plus picking B gives [B, A, C].
                    // Entries with an empty poiId are never matched. The break right after remove
                    // stops the for-each loop before its iterator moves on past the change.
                    if (!TextUtils.isEmpty(s.poiId) && !TextUtils.isEmpty(poiItem.poiId) && TextUtils.equals(s.poiId, poiItem.poiId)) {
                        searchHistoryModelList.remove(s);
                        break;
                    }
                }

                // Newest pick goes first.
                searchHistoryModelList.add(0, poiItem);
            } else {
                searchHistoryModelList.add(0, poiItem);
            }
            SpUtil.putList(this, SEARCH_HISTORY, searchHistoryModelList);

        } else {
            List<PoiItemBean> list = new ArrayList<>();
            list.add(0, poiItem);
            SpUtil.putList(this, SEARCH_HISTORY, list);
        }

        // Redraws the tags from storage so they show the new order.
        initSearchHistory();
    }

    public void initSearchHistory() {
        List<PoiItemBean> searchHistoryModelList = SpUtil.getList(this, SEARCH_HISTORY);

        // The stored history decides the view: tags plus the remove button, or the no-content
        // image.
        if (searchHistoryModelList != null && searchHistoryModelList.size() > 0) {
            tv_remove_historical_records.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.VISIBLE);
            ivNoContent.setVisibility(View.GONE);
            initHistoricalRecords(searchHistoryModelList);
        } else {
            tv_remove_historical_records.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
            ivNoContent.setVisibility(View.VISIBLE);
        }

    }

    private List<PoiItemBean> historicalRecords = new ArrayList<>();


    private void initHistoricalRecords(List<PoiItemBean> lists) {

        if (historicalRecords != null) {
            // Clears the list from the previous call. The field is then pointed at the freshly
            // loaded list, which the tag click handlers read by index.
            historicalRecords.clear();
        }

        historicalRecords = lists;
        // Removing the old tags keeps repeated calls from stacking duplicates. It also keeps child
        // i matched to historicalRecords entry i, which getChildAt(i) below relies on.
        flowLayout.removeAllViews();
        // One LayoutParams object, wrap-content both ways, is shared by every tag.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0, size = historicalRecords.size(); i < size; i++) {
            TextView tv = new TextView(this);
            tv.setText(historicalRecords.get(i).title);
            tv.setTextSize(17);
            tv.setTextColor(getResources().getColor(R.color.c636363));
            tv.setBackgroundResource(R.drawable.bg_hot_search_shape);
            flowLayout.addView(tv, lp);
            flowLayout.setHorizontalSpacing(20);
            flowLayout.setVerticalSpacing(30);
            // The click handler reads historicalRecords at click time, using this captured
            // position.
            final int index = i;
            flowLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PoiItemBean poiItemBean = historicalRecords.get(index);
                    // Rebuilds a PoiItem from the stored fields so that a history pick returns the
                    // same extras as a pick from a fresh search.
                    PoiItem poiItem = new PoiItem(poiItemBean.poiId,
                            new LatLonPoint(poiItemBean.latitude, poiItemBean.longitude),
                            poiItemBean.title, poiItemBean.snippet);

                    // Saving again moves this entry to the front of history before the screen
                    // closes.
                    saveSearchHistory(historicalRecords.get(index));
                    Intent intent = new Intent();
                    intent.putExtra("PoiItem", poiItem);
                    intent.putExtra("ProvinceName", poiItemBean.provinceName);
                    intent.putExtra("CityName", poiItemBean.cityName);
                    intent.putExtra("AdName", poiItemBean.adName);
                    intent.putExtra("BusinessArea", poiItemBean.businessArea);
                    intent.putExtra("Title", poiItemBean.title);
                    intent.putExtra("Latitude", poiItemBean.latitude);
                    intent.putExtra("Longitude", poiItemBean.longitude);

                    // The extras use the same keys as AddressItem's click handler, so the caller
                    // reads both kinds of pick the same way.
                    setResult(RESULT_OK, intent);
                    finish();


                }
            });
        }
    }


    /**
     * 清除搜索历史
     */
    public void clear() {
        // Writes an empty string under SEARCH_HISTORY in the private preferences file of the same
        // name. The views below switch to the empty state directly and do not re-read storage.
        SharedPreferences.Editor sp = getSharedPreferences(SEARCH_HISTORY, 0).edit();
        sp.putString(SEARCH_HISTORY, "").apply();

        tv_remove_historical_records.setVisibility(View.GONE);
        flowLayout.setVisibility(View.GONE);
        ivNoContent.setVisibility(View.VISIBLE);

    }

    /**
     * One search-result row. Its view fields are bound by the AddressItem ViewBinder.
     */
    class AddressItem extends SimpleItem<PoiItem> {
        @BindView(R.id.xiaoqu)
        TextView mXiaoqu;
        @BindView(R.id.dizhi)
        TextView mDizhi;
        @BindView(R.id.root)
        LinearLayout mRoot;


        @Override
        public int getLayoutResId() {
            return R.layout.item_address_layout;
        }



        @Override
        public void onUpdateViews(PoiItem model, int position) {
            mXiaoqu.setText(model.getTitle());
            // Joins city, district, business area and title with no separators.
            mDizhi.setText(model.getCityName() + model.getAdName() + model.getBusinessArea() + model.getTitle());
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PoiItemBean poiItemBean = new PoiItemBean();
                    poiItemBean.poiId = model.getPoiId();
                    poiItemBean.provinceName = model.getProvinceName();
                    poiItemBean.cityName = model.getCityName();
                    poiItemBean.adName = model.getAdName();
                    poiItemBean.businessArea = model.getBusinessArea();
                    poiItemBean.title = model.getTitle();
                    poiItemBean.snippet = model.getSnippet();
                    // Latitude and longitude are left unset on the bean when the item has no
                    // point.
                    if (model.getLatLonPoint() != null) {
                        poiItemBean.latitude = model.getLatLonPoint().getLatitude();
                        poiItemBean.longitude = model.getLatLonPoint().getLongitude();
                    }
                    // Saved before finishing, so this pick heads the history the next time the
                    // screen opens.
                    saveSearchHistory(poiItemBean);
                    Intent intent = new Intent();
                    intent.putExtra("PoiItem", model);
                    intent.putExtra("ProvinceName", model.getProvinceName());
                    intent.putExtra("CityName", model.getCityName());
                    intent.putExtra("AdName", model.getAdName());
                    intent.putExtra("BusinessArea", model.getBusinessArea());
                    intent.putExtra("Title", model.getTitle());
                    intent.putExtra("Latitude", poiItemBean.latitude);
                    intent.putExtra("Longitude", poiItemBean.longitude);


                    setResult(RESULT_OK, intent);
                    finish();

                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, hides the keyboard when EditTextUtil says the touch calls for it for
        // the focused view. The event always goes on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(SearchAddressActivity.this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes without calling setResult, so the caller receives RESULT_CANCELED. Returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still showing, so it is not left attached to a destroyed
        // activity's window.
        if (mUserDialog != null && mUserDialog.isShowing()) {
            mUserDialog.dismiss();
        }
    }
}
