/*
 * Lists subjects page by page, ten to a page, on top of the base activity's refresh and load-more
 * handling. loadData resets to page one on a refresh or advances pageNum on load more, and
 * getSubjectLists fetches that page. The first page's total_item sets totalPage, which caps later
 * load-more calls. The inherited isLoading is set true when a further page is requested and false
 * once paging runs past the last page. Bad responses and errors show a retry that restarts at page
 * one.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.GetSubjectListResponseBean;
import com.renrolix.formaldehyde.model.bean.SubjectBean;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.SubjectItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;

import java.util.List;

import kale.adapter.item.AdapterItem;

public class SubjectListsActivity extends RefreshListWithLoadingActivity<SubjectBean> {
    @BindView(R.id.action_bar)
    ActionBar actionBar;

    /**
     * This is the 1-based page sent with the request. It is bumped before the bound check, so it
     * can exceed totalPage.
     */
    private int pageNum = 1;
    /**
     * Stays 0 until a first page with total_item above zero arrives. Until then, every load more
     * fails the bound check and fetches nothing.
     */
    private int totalPage;
    /**
     * Only ever written: it is reset on refresh and cleared once past the last page, and it is not
     * read anywhere here.
     */
    private boolean firstTip = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_lists;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<SubjectBean> initItem(Integer integer) {
        return new SubjectItem(this);
    }

    @Override
    protected void initData() {
        CheckMouse.getInstance().setShowFragment("4");
        actionBar.addLeftTextView(R.string.more_subject, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The first load goes through the refresh path, so it starts at page one.
        loadData(false);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        // Example: with totalPage 3 and pageNum 3, a load more makes pageNum 4, fails 4 <= 3, sets
        // isLoading false and fetches nothing. Each further call keeps raising pageNum.
        if(isLoadMore){
            pageNum ++;
            if(pageNum <= totalPage){
                isLoading = true;
                getSubjectLists();
            }else{
                if(firstTip){
                    firstTip = false;
                }
                isLoading = false;
            }
        }else{
            // A refresh restarts paging at page one and calls setLoading(1) before the request.
            firstTip = true;
            pageNum = 1;
            setLoading(1);
            getSubjectLists();
        }
    }

    public void getSubjectLists() {
        subscribe(ObjectRequest.getInstance().turnToGetGoodSubjects(pageNum), new HttpSubscriber<GetSubjectListResponseBean>() {
            @Override
            public void onNext(GetSubjectListResponseBean getSubjectListResponseBean) {
                // A missing outer response gets the same retry state as a network error. An empty
                // or missing subject list gets setLoading(4) instead.
                if (getSubjectListResponseBean != null &&
                        getSubjectListResponseBean.get_subject_list_response != null) {
                    if (getSubjectListResponseBean.get_subject_list_response.subjects != null &&
                            getSubjectListResponseBean.get_subject_list_response.subjects.subject != null &&
                            getSubjectListResponseBean.get_subject_list_response.subjects.subject.size() > 0) {
                        setLoading(0);

                        // pages hold 10 items; round the page count up
                        if(pageNum == 1) {
                            // Computed only on page one, so later pages never change the bound.
                            // Example: total_item 25 gives 25 / 10 + 1 = 3 pages, while 30 gives
                            // exactly 3. Zero or less leaves totalPage as it was.
                            int totalNum = getSubjectListResponseBean.get_subject_list_response.total_item;
                            if(totalNum > 0){
                                if(totalNum % 10 == 0){
                                    totalPage = totalNum / 10;
                                }else{
                                    totalPage = totalNum / 10 + 1;
                                }
                            }
                        }
                        List<SubjectBean> subjectBeen = getSubjectListResponseBean.get_subject_list_response.subjects.subject;
                        // Page one and every later page pass their list through this same call.
                        onDataSuccess(subjectBeen);
                    } else {
                        setLoading(4);
                    }
                } else {
                    setLoading(2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(false);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setLoading(2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(false);
                    }
                });
            }
        });
    }
}
