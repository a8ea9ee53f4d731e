/*
 * Runs the points detail screen: a header with balance, expiry note and lifetime total, and below
 * it a list that pulls more entries as it scrolls. init builds the header and the list adapter.
 * setListeners wires pull-to-refresh and load-more and fires the first requests. The event bus
 * subscription reloads both after an exchange. requestCredits fills the header, and
 * requestListData either replaces the list (refresh) or appends a page (load more), relying on
 * presenter.isHasContentMore() to know when to stop. Server callbacks post their view changes to
 * the UI thread.
 */
package com.syvibex.mproduct.credits.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewActivity;
import com.syvibex.mproduct.Base.BaseTypeView.List.Decoration.LinearSpacingItemDecoration;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.credits.detail.item.CreditsCountInfoItem;
import com.syvibex.mproduct.credits.detail.item.CreditsDetailInfoItem;
import com.syvibex.mproduct.credits.exchange.CreditsExchangeActivity;
import com.syvibex.mproduct.credits.ranking.CreditsRankingActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 积分明细: the points balance on top, links to the shop and the ranking, and the paged detail list.
 */
public class CreditsDetailActivity extends BaseListTypeViewActivity {

    public static void launcherActivity(Context context) {
        // A null context starts nothing.
        if (context != null) {
            context.startActivity(new Intent(context, CreditsDetailActivity.class));
        }
    }

    @InjectPresenter2
    private CreditsDetailPresenter presenter;
    private BaseQuickAdapter<CreditsDetailInfoItem, BaseViewHolder> adapter;
    private TextView availableView;
    private TextView noteView;
    private TextView totalView;

    @Override
    protected void init() {
        super.init();
        allView.setBackgroundResource(R.color.uwa_gray_F5F6);
        topBar.setBackgroundResource(R.color.uwa_gray_F5F6);
        setTextTypeData(titleText, "积分明细", R.color.uwa_black_2F, 17, true);

        // Inflated with no parent and then added to topExtLayout, so the header sits above the
        // list rather than scrolling as a list item.
        View topView = getLayoutInflater().inflate(R.layout.layout_credits_detail_top, null);
        availableView = topView.findViewById(R.id.credits_detail_available);
        noteView = topView.findViewById(R.id.credits_detail_note);
        totalView = topView.findViewById(R.id.credits_detail_total);
        topView.findViewById(R.id.credits_detail_exchange).setOnClickListener(v -> {
            CreditsExchangeActivity.launcherActivity(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        topView.findViewById(R.id.credits_detail_ranking).setOnClickListener(v -> {
            CreditsRankingActivity.launcherActivity(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        topExtLayout.addView(topView);

        // Each row shows title, create time and points from CreditsDetailInfoItem.
        adapter = new BaseQuickAdapter<CreditsDetailInfoItem, BaseViewHolder>(R.layout.rv_item_credits_list_order) {
            @Override
            protected void convert(BaseViewHolder holder, CreditsDetailInfoItem item) {
                holder.setText(R.id.textView119, item.getTitle());
                holder.setText(R.id.textView120, item.getCreateTime());
                // The server sends the amount signed: "5" earned, "-100" spent.
                holder.setText(R.id.textView121, item.getPoints());
            }
        };
        contentList.setLayoutManager(new LinearLayoutManager(this));
        contentList.setAdapter(adapter);
        contentList.addItemDecoration(new LinearSpacingItemDecoration(14, 12));
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // A pull reloads the header balance as well as the first page, since both can change.
        refreshLayout.setOnRefreshListener(refresh -> {
            requestCredits();
            requestListData(true);
        });
        refreshLayout.setOnLoadMoreListener(refresh -> requestListData(false));
        // The first load happens here, when the listeners are attached.
        requestCredits();
        requestListData(true);
    }

    @Override
    protected boolean needRefresh() {
        return true;
    }

    @Override
    protected boolean needLoadMore() {
        return true;
    }

    /**
     * Returning true is what lets onMessageEvent below receive events.
     */
    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * Posted after a successful exchange; the balance and the detail list both change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CreditsExchangeActivity.RefreshPointsEvent event) {
        requestCredits();
        requestListData(true);
    }

    private void requestCredits() {
        presenter.getCreditsInfo(new BaseRecruitmentModel.BaseModelCallback<CreditsCountInfoItem>() {
            @Override
            public void modelSuccess(CreditsCountInfoItem info) {
                // The callback may arrive off the UI thread, so the view updates are posted to it.
                runOnUiThread(() -> {
                    availableView.setText(info.getAvailablePoint());
                    noteView.setText(info.getAvailablePointExpire());
                    // A null total shows "累计获得 0" instead of the text "null".
                    totalView.setText("累计获得 " + (info.getTotalPoint() == null ? "0" : info.getTotalPoint()));
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                // On failure the header keeps its previous values and only a toast is shown.
                showToast(error.getMessage());
            }
        });
    }

    private void requestListData(boolean isRefresh) {
        // A load-more once the presenter reports no more content ends the footer with false and
        // sends no request.
        if (!isRefresh && !presenter.isHasContentMore()) {
            dismissLoadMore(false);
            return;
        }
        presenter.loadMoreContentData(new BaseRecruitmentModel.BaseModelCallback<List<CreditsDetailInfoItem>>() {
            @Override
            public void modelSuccess(List<CreditsDetailInfoItem> items) {
                runOnUiThread(() -> {
                    // A refresh replaces every row, while load more appends; for example, a
                    // refresh returning 10 items shows exactly those 10, and the next page adds to
                    // them.
                    if (isRefresh) {
                        adapter.setList(items);
                    } else {
                        adapter.addData(items);
                    }
                });
                if (isRefresh) {
                    // The presenter's hasMore flag, read after the response, tells the refresh
                    // layout whether loading more is still possible.
                    dismissRefresh(presenter.isHasContentMore());
                } else {
                    dismissLoadMore(presenter.isHasContentMore());
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                // The list keeps its current rows; the pull or footer indicator is stopped with
                // the no-argument form.
                showToast(error.getMessage());
                if (isRefresh) {
                    dismissRefresh();
                } else {
                    dismissLoadMore();
                }
            }
        }, isRefresh);
    }
}
