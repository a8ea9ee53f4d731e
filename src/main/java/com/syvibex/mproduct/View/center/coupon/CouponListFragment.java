/*
 * Shows one page of the user's coupons for a single status, with pull to refresh and load more.
 * newInstance puts the status into the arguments, and init hands them to the presenter, which
 * pages through the coupon API and returns each batch by callback. A refresh replaces the
 * adapter's list and a load more appends to it; the callbacks also close the refresh layout's
 * indicators. The first refresh starts at the end of setListeners, so by then init must have built
 * the adapter and passed the arguments.
 */
package com.syvibex.mproduct.View.center.coupon;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewFragment;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.View.center.coupon.item.CouponInfoItem;

import java.util.List;

public class CouponListFragment extends BaseListTypeViewFragment {

    @InjectPresenter2
    private CouponListPresenter presenter;
    private CouponListAdapter adapter;

    private View emptyView;

    private int vPadding;
    private int hPadding;

    /**
     * The status should be one of the presenter's type constants; the presenter maps it to each
     * item's coupon status.
     */
    public static CouponListFragment newInstance(String status){
        Bundle bundle = new Bundle();
        bundle.putString(CouponListPresenter.REQUEST_STATUS_KEY,status);
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public CouponListFragment() {
        super();
        vPadding = PxUtil.dipToPx(16);
        hPadding = PxUtil.dipToPx(15);
    }

    @Override
    protected boolean needRefresh() {
        return true;
    }

    @Override
    protected boolean needLoadMore() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
        // This must happen before any request, since the presenter copies the status into its
        // request only when it first builds it.
        presenter.initPresenterData(getArguments());
        adapter = new CouponListAdapter();

        contentList.setAdapter(adapter);
        contentList.setBackgroundResource(R.color.uwa_gray_F5F6);
        contentList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildLayoutPosition(view);
                // Sets 16 dp on the left and right, 15 dp below every row, and 15 dp above the
                // first row only. Each gap between rows is therefore 15 dp rather than 30.
                outRect.set(vPadding
                        ,itemPosition == 0 ? hPadding:0
                        ,vPadding
                        ,hPadding);
            }
        });
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestRefreshData();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreListData();
            }
        });
        // Loads the first page as soon as the listeners are in place.
        requestRefreshData();
    }

    /**
     * Built once and reused, so later refreshes attach the same view.
     */
    private View getEmptyView(){
        if (emptyView == null){
            emptyView = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_empty_view,null,false);
            TextView emptyText = emptyView.findViewById(R.id.textView60);
            ImageView emptyImage = emptyView.findViewById(R.id.imageView41);
            emptyImage.setImageResource(R.drawable.couponempty_pic);
            emptyText.setText("暂无优惠券");
        }
        return emptyView;
    }

    private void requestRefreshData(){
        if (presenter != null){
            // Removed before each refresh so the empty message does not show while the new request
            // is loading; setContentData puts it back on success.
            if (adapter.hasEmptyView()){
                adapter.removeEmptyView();
            }

            presenter.refreshContentData(new BaseRecruitmentModel.BaseModelCallback<List<CouponInfoItem>>() {
                @Override
                public void modelSuccess(List<CouponInfoItem> successResult) {
                    setContentData(successResult,true);
                    dismissRefresh();
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    showToast(errorBean.getMessage());
                    dismissRefresh();
                }
            });
        }
    }

    private void loadMoreListData(){
        if (this.presenter != null){
            // When the presenter already knows there is no next page, no request is sent and the
            // footer goes straight to its no-more state.
            if (this.presenter.isHasContentMore()) {
                this.presenter.loadMoreContentData(new BaseRecruitmentModel.BaseModelCallback<List<CouponInfoItem>>() {
                    @Override
                    public void modelSuccess(List<CouponInfoItem> successResult) {
                        setContentData(successResult,false);
                        // The presenter updated hasContentMore from the page token before calling
                        // back, so this picks the footer state for the page just shown.
                        if (presenter != null) {
                            if (presenter.isHasContentMore()) {
                                dismissLoadMore();
                            } else {
                                dismissLoadMoreWithNoMore();
                            }
                        }
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                        showToast(errorBean.getMessage());
                        // On failure the footer is closed normally, not with no-more, so the user
                        // can try again.
                        dismissLoadMore();
                    }
                });
            } else {
                dismissLoadMoreWithNoMore();
            }
        }
    }

    private void setContentData(List<CouponInfoItem> successResult,boolean isRefresh){
        // A null batch is ignored and leaves the current list as it is.
        if (successResult == null) {return;}
        // The adapter change goes through runOnUiThread, so it happens on the main thread whatever
        // thread the callback arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    if (!adapter.hasEmptyView()){
                        // Set only on a refresh, so the empty view appears when the first page is
                        // empty and not while appending.
                        adapter.setEmptyView(getEmptyView());
                    }
                    adapter.setList(successResult);
                } else {
                    adapter.addData(successResult);
                }
            }
        });
    }
}
