/*
 * A product search screen that sends the typed query to the server and shows the results as a
 * paged list, with loading, empty and error states. A fresh search starts from the search button
 * or the keyboard's search action. It resets to page 1, captures the trimmed text as searchKey and
 * calls turnToSearch. Reaching the bottom of the list calls loadData(true), which moves pageNum
 * forward and sends a request only while pageNum is no greater than totalPage. The response for
 * page 1 sets totalPage, so later page requests reuse the searchKey of the search that set it.
 * Each response also updates the server time that initItem passes to list items created
 * afterwards.
 */
package com.renrolix.formaldehyde.ui.mall.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.GetItemsResponseBean;
import com.renrolix.formaldehyde.model.bean.GoodInfo;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.base.OnRcvScrollListener;
import com.renrolix.formaldehyde.ui.adapter.viewholder.GoodSearchItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import kale.adapter.item.AdapterItem;

public class GoodSearchActivity extends RefreshListWithLoadingActivity<GoodInfo> {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_content)
    ImageView ivClearContent;

    /**
     * A 1-based index of the page last requested. It is incremented before the bounds check, so it
     * can end up one past totalPage.
     */
    private int pageNum = 1;

    /**
     * Set only from a page-1 response and 0 before any. Scrolling to the bottom before a search
     * therefore makes pageNum 2, which is greater than 0, and no request is sent.
     */
    private int totalPage;
    /**
     * Trimmed query text captured when a fresh search starts. Later pages use it.
     */
    private String searchKey;
    /**
     * Server time parsed from the latest response that carried one. It stays 0 until then, so
     * items created before the first response get 0.
     */
    private long server_now_time;
    private boolean firstTip = true;

    /**
     * An empty or whitespace-only query shows a toast and hides both the loading view and the
     * list, and no request is sent.
     */
    @OnClick({R.id.iv_back, R.id.iv_clear_content, R.id.tv_search})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ToastUtils.toastSingle("输入框不能为空哦，请输入");
                    loadingFv.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    loadingFv.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    loadData(false);
                }
                break;
            case R.id.iv_clear_content:
                // Clearing the text also hides the results and the clear icon directly, without
                // starting a new search.
                etSearch.setText("");
                loadingFv.setVisibility(View.GONE);
                ivClearContent.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_search;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<GoodInfo> initItem(Integer type) {
        // Each item takes the value server_now_time holds when the item is created. A later change
        // to the field does not reach items that already exist.
        return new GoodSearchItem(this,server_now_time);
    }

    @Override
    protected void initData() {

        CheckMouse.getInstance().setShowFragment("4");

        loadingFv.setVisibility(View.GONE);

        // The field has to be focusable in touch mode for requestFocus to succeed, and the soft
        // keyboard below is shown for this field.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();

        // show the soft keyboard once the view is ready
        final Timer timer = new Timer();
        // The task runs once on the Timer's own thread after 300 ms. It cancels the timer first,
        // so the timer thread does not stay alive.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearch, 0);
            }
        }, 300);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the trimmed text is non-empty, so text made
                // only of spaces hides it.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivClearContent.setVisibility(View.GONE);
                } else {
                    ivClearContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This mirrors the search button's handling and then hides the keyboard. Returning
                // true consumes the search action, and returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        ToastUtils.toastSingle("输入框不能为空哦，请输入");
                        loadingFv.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        loadingFv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        loadData(false);
                    }
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The token comes from whichever view currently holds focus.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                // The other scroll callbacks do nothing. Only reaching the bottom triggers paging.
                loadData(true);
            }


            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }
        });

    }

    @Override
    public void loadData(boolean getMore) {
        super.loadData(getMore);

        // For example, with totalPage 3 and pageNum 3, reaching the bottom makes pageNum 4. That
        // is greater than 3, so isLoading is cleared and no request is sent.
        if (getMore) {
            pageNum++;
            if (pageNum <= totalPage) {
                isLoading = true;
                turnToSearch();
            } else {
                if (firstTip) {
                    firstTip = false;
                }
                isLoading = false;
            }
        } else {
            // A fresh search resets paging and captures the key before the request. The key stays
            // fixed for later pages even if the field is edited.
            firstTip = true;
            pageNum = 1;
            searchKey = etSearch.getText().toString().trim();
            // Loading state 1 is shown while the first page is fetched.
            setLoading(1);
            turnToSearch();
        }


    }


    public void turnToSearch() {

        // The query text is the one captured when the fresh search started. A next-page request
        // uses that same text.
        subscribe(ObjectRequest.getInstance().turnToGetSearchItemsResult(pageNum,searchKey,"","",""), new HttpSubscriber<GetItemsResponseBean>() {
            @Override
            public void onNext(GetItemsResponseBean responseBean) {
                // A null response or a null response body shows loading state 4 and leaves
                // totalPage and the list unchanged.
                if (responseBean != null && responseBean.get_items_response != null) {
                    if (responseBean.get_items_response.server_now_time != null){
                        server_now_time = DateUtil.getStringToDate(responseBean.get_items_response.server_now_time,"yyyy-MM-dd HH:mm:ss");
                    }
                    // page count at 10 items per page
                    if (pageNum == 1){
                        int totalNum = responseBean.get_items_response.total_item;
                        // Example: total_item 25 gives 25/10 = 2, remainder 5, so 3 pages; 30
                        // gives exactly 3. With 0 or fewer, totalPage becomes 0.
                        int pages = totalNum /10;
                        if (totalNum > 0 && totalNum % 10 == 0) {
                            totalPage = pages;
                        } else if (totalNum > 0 && totalNum % 10 != 0) {
                            totalPage = pages + 1;
                        } else {
                            totalPage = 0;
                        }
                    }

                    // A page with items clears the loading state and hands the items to
                    // onDataSuccess. A missing or empty item list shows the "no related goods"
                    // message and icon in state 4 on any page.
                    if (responseBean.get_items_response.items != null && responseBean.get_items_response.items.item != null &&
                            responseBean.get_items_response.items.item.size() > 0) {
                        setLoading(0);
                        onDataSuccess(responseBean.get_items_response.items.item);
                    } else {
                        setLoading(4);
                        loadingFv.setNoInfo("未找到相关商品");
                        loadingFv.setNoIcon(R.drawable.kb_sp);
                    }
                } else {
                    setLoading(4);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the view shows state 2, and its retry starts a fresh search from page
                // 1. That search re-reads the field, so any text typed since is used.
                setLoading(2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(false);
                    }
                });
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, EditTextUtil decides whether the touch should hide the keyboard for
        // the focused view. The event is still passed to super, so normal dispatch goes on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


}
