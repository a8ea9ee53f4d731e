/*
 * Shows the user's purchase records in a vertical list whose adapter is bound to the presenter's
 * order list. On the first onStart the presenter is set up, the title is set and the first page is
 * queried. Pull-up load-more asks the presenter for further pages until it reports that everything
 * has loaded, while pull-down refresh is closed at once. The adapter, the refresh layout and an
 * empty-state switch are exposed for outside callers.
 */
package com.syvibex.mproduct.View.center;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaBarFragmentActivity;
import com.syvibex.mproduct.Presenter.center.PurchaseHistoryPresenter;
import com.syvibex.mproduct.R;

public class PurchaseHistoryActivity extends AbstractBaseUwaBarFragmentActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @InjectPresenter
    private PurchaseHistoryPresenter presenter;

    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PurchaseHistoryListAdapter adapter;

    private ImageView noPurchaseImage;
    private TextView noPurchaseTip;

    @Override
    protected View initChildrenView(@Nullable Intent intent) {
        // The layout is inflated without a parent, and the returned view is handed back as this
        // screen's content.
        View view=LayoutInflater.from(this).inflate(R.layout.activty_purchase_history,null,false);
        noPurchaseImage=view.findViewById(R.id.no_purchase_image);
        noPurchaseTip=view.findViewById(R.id.no_purchase_tip);

        refreshLayout=view.findViewById(R.id.refresh_purchase_layout);
        refreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer, which is what lets
        // onBGARefreshLayoutBeginLoadingMore be called.
        BGANormalRefreshViewHolder normalRefreshViewHolder=new BGANormalRefreshViewHolder(this,true);
        refreshLayout.setRefreshViewHolder(normalRefreshViewHolder);

        recyclerView=view.findViewById(R.id.purchase_history_list);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps the exact list object returned here, so later additions to that list
        // appear once the adapter is notified.
        adapter=new PurchaseHistoryListAdapter(presenter.getListBeans());
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Only the first onStart does setup and the first query, so coming back to this screen
        // neither reloads nor adds the same page twice.
        if(!presenter.isAllPresenterSet()){
            presenter.setAllPresenter();
            setBarTitle("购买记录");
            presenter.queryPurchaseTrade();
        }
    }

    public PurchaseHistoryListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down does no reload; ending at once just hides the refresh header.
        refreshLayout.endRefreshing();
    }

    /**
     * 上拉加载更多购买记录
     * @param refreshLayout 刷新布局
     * @return 是否开始加载
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false refuses a new load, so a second query cannot start while one is still
        // running.
        if (refreshLayout.isLoadingMore()) {
            return false;
        }
        if(presenter.isAllPurchaseIsLoad()){
            return false;
        }

        // This uses the same query as the first load, and returning true lets the layout enter its
        // loading-more state.
        presenter.queryPurchaseTrade();
        return true;
    }

    public BGARefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void setNoPurchaseView(){
        // The view changes are posted to the UI thread so this method can be called from a
        // background callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setVisibility(View.GONE);
                noPurchaseImage.setVisibility(View.VISIBLE);
                noPurchaseTip.setVisibility(View.VISIBLE);
            }
        });
    }
}
