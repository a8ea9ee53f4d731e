/*
 * Screen listing past purchases in a load-more list, with the injected presenter running the
 * queries. initChildrenView inflates the layout and wires the refresh layout. It also sets up a
 * vertical list whose adapter is built from the presenter's list of beans. onStart runs setup and
 * the first query only once, guarded by a flag on the presenter. Loading more asks the presenter
 * for the next batch until it reports that all purchases are loaded. setNoPurchaseView swaps the
 * list for an empty-state image and tip.
 */
package com.syvibex.mproduct.View.center.purchase;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaBarFragmentActivity;
import com.syvibex.mproduct.Presenter.center.PurchaseHistoryPresenter;
import com.syvibex.mproduct.R;

public class PurchaseHistoryActivity extends AbstractBaseUwaBarFragmentActivity
        implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Must be set before initChildrenView runs, since that method reads its list to build the
     * adapter.
     */
    @InjectPresenter
    private PurchaseHistoryPresenter presenter;

    private PurchaseHistoryListAdapter adapter;

    private ImageView noPurchaseImage;
    private TextView noPurchaseTip;
    private RecyclerView recyclerView;
    private BGARefreshLayout refreshLayout;

    @Override
    protected View initChildrenView(Intent intent){
        View childView = LayoutInflater.from(this)
                .inflate(R.layout.activty_purchase_history,null,false);

        noPurchaseImage = childView.findViewById(R.id.no_purchase_image);
        noPurchaseTip = childView.findViewById(R.id.no_purchase_tip);


        refreshLayout = childView.findViewById(R.id.refresh_purchase_layout);
        refreshLayout.setDelegate(this);
        // The true flag enables the load-more footer, so onBGARefreshLayoutBeginLoadingMore can be
        // triggered.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);


        recyclerView = childView.findViewById(R.id.purchase_history_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PurchaseHistoryListAdapter(presenter.getListBeans());
        recyclerView.setAdapter(adapter);

        return childView;
    }

    @Override
    protected void onStart(){
        super.onStart();

        // onStart runs on every return to the screen. The flag limits setup, the title and the
        // first query to the first pass, so returning does not query again.
        if (!presenter.isAllPresenterSet()){
            presenter.setAllPresenter();

            setBarTitle("购买记录");

            presenter.queryPurchaseTrade();
        }
    }

    public PurchaseHistoryListAdapter getAdapter(){
        return adapter;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout){
        // Pull-to-refresh does not reload anything; the indicator is closed at once.
        bgaRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returns true only when a new query was started, which keeps the load-more footer
        // showing. It returns false when a load is already running or when the presenter reports
        // that every purchase is loaded.
        if (!bgaRefreshLayout.isLoadingMore() && !presenter.isAllPurchaseIsLoad()) {
            presenter.queryPurchaseTrade();
            return true;
        }else{
            return false;
        }
    }

    public BGARefreshLayout getRefreshLayout(){
        return refreshLayout;
    }

    public void setNoPurchaseView(){
        // Posted to the UI thread so it can be called from any thread. The refresh layout is
        // hidden and the empty-state views are shown in its place.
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
