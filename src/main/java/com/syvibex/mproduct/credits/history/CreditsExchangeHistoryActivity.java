/*
 * Shows the user's points-exchange history as a paged list with a year label in the top bar and an
 * empty view when there are no records. setListeners starts with a refresh request, and each
 * load-more gesture asks for the next page. CreditsExchangeHistoryPresenter holds the page token
 * and the hasContentMore flag. Both request types pass through requestListData, which hands
 * results to setListData on the UI thread and then closes the matching refresh or load-more
 * indicator.
 */
package com.syvibex.mproduct.credits.history;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewActivity;
import com.syvibex.mproduct.Base.BaseTypeView.List.Decoration.LinearSpacingItemDecoration;
import com.syvibex.mproduct.InfoStream.TypePresenterInterface;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.UwaWidget.widget.SmartRefresh.NormalTextLoadMoreFooter;

import java.util.List;

public class CreditsExchangeHistoryActivity extends BaseListTypeViewActivity implements TypePresenterInterface.LoadListDataInterface<CreditsExchangeHistoryItem>{

    /**
     * Gates the year-label update in setListData.
     */
    private boolean firstInitYear = true;
    private View emptyView;
    private TextView year;
    private BaseQuickAdapter<CreditsExchangeHistoryItem, BaseViewHolder> adapter;
    @InjectPresenter2
    private CreditsExchangeHistoryPresenter presenter;

    public static void launcherActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, CreditsExchangeHistoryActivity.class));
        }
    }

    @Override
    protected void init() {
        super.init();
        allView.setBackgroundResource(R.color.uwa_gray_F5F6);
        topBar.setBackgroundResource(R.color.uwa_gray_F5F6);
        contentList.setBackgroundResource(R.color.transparent);
        refreshLayout.setBackgroundResource(R.color.transparent);

        setTextTypeData(titleText, "兑换记录", R.color.uwa_black_2F, 17, true);

        adapter = new BaseQuickAdapter<CreditsExchangeHistoryItem, BaseViewHolder>(R.layout.rv_item_credits_list_order) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CreditsExchangeHistoryItem orderCreditsItem) {
                // A null item still binds, with empty strings, so a recycled row never keeps text
                // from an earlier item.
                baseViewHolder.setText(R.id.textView119, orderCreditsItem == null ? "" : orderCreditsItem.getTitle());
                baseViewHolder.setText(R.id.textView120, orderCreditsItem == null ? "" : orderCreditsItem.getCreateTime());
                // Points are shown as a deduction, for example 200 is rendered as "-200".
                baseViewHolder.setText(R.id.textView121, orderCreditsItem == null ? "" : "-"+orderCreditsItem.getPoints());
            }
        };

        contentList.setLayoutManager(new LinearLayoutManager(this));
        contentList.setAdapter(adapter);
        contentList.addItemDecoration(new LinearSpacingItemDecoration(14, 12));

        NormalTextLoadMoreFooter footer = new NormalTextLoadMoreFooter(this);
        // Sets the footer's no-data tip, which says that only the current year's exchange records
        // are kept.
        footer.setNoDataTip("一 仅保存当年兑换记录 一");
        refreshLayout.setRefreshFooter(footer);

        View menuExtView = getLayoutInflater().inflate(R.layout.rv_item_text, null);
        year = menuExtView.findViewById(R.id.rv_text);
        year.setPadding(PxUtil.dipToPx(16f), 0, PxUtil.dipToPx(16f), 0);
        setTextTypeData(year, "", R.color.uwa_black_2F, 16, true);
        // The year label sits in the top bar's extra area and stays blank until the first batch
        // arrives.
        topExtLayout.addView(year);

        // The adapter shows this view in place of rows when its list is empty.
        adapter.setEmptyView(getEmptyView());

        View bottomView = getLayoutInflater().inflate(R.layout.layout_credits_exchange_bottom_text,null);
        bottomExtLayout.addView(bottomView);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestListData(false);
            }
        });
        // The first load is a refresh, so the presenter creates its request bean and resets paging
        // before the first call.
        requestListData(true);
    }

    @Override
    protected void setStatusBarColor() {
        setStatusBarColorData(R.color.uwa_gray_F5F6);
    }

    @Override
    protected boolean needLoadMore() {
        return true;
    }

    /**
     * Both refresh and load-more go through here. The result decides whether the refresh indicator
     * or the load-more indicator is closed.
     */
    @Override
    public void requestListData(boolean isRefresh) {
        // The flag is checked before the presenter would reset it for a refresh. Once the last
        // page has loaded, refresh calls are skipped here as well.
        if (presenter != null && presenter.isHasContentMore()){
            presenter.loadMoreContentData(new BaseRecruitmentModel.BaseModelCallback<List<CreditsExchangeHistoryItem>>() {
                @Override
                public void modelSuccess(List<CreditsExchangeHistoryItem> creditsExchangeHistoryItems) {
                    setListData(creditsExchangeHistoryItems, isRefresh);
                    if (isRefresh) {
                        // The presenter updates the flag from the new page token before it calls
                        // modelSuccess. The value passed here therefore says whether another page
                        // exists.
                        dismissRefresh(presenter.isHasContentMore());
                    } else {
                        dismissLoadMore(presenter.isHasContentMore());
                    }
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    // On failure the flag is left unchanged, so a later load-more retries the same
                    // page token.
                    showToast(errorBean.getMessage());
                    if (isRefresh) {
                        dismissRefresh(presenter.isHasContentMore());
                    } else {
                        dismissLoadMore(presenter.isHasContentMore());
                    }
                }
            }, isRefresh);
        }
    }

    @Override
    public void setListData(List<CreditsExchangeHistoryItem> datas, boolean isRefresh) {
        // Adapter and view changes are posted to the UI thread, whatever thread the model callback
        // runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    if (isRefresh) {
                        // On a refresh, the footer follows the content only when there are rows.
                        // An empty result shows the empty view instead.
                        refreshLayout.setEnableFooterFollowWhenNoMoreData(!EmptyHelper.isEmpty(datas));
                        adapter.setList(datas);
                    } else {
                        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                        // Load-more appends the batch after the rows already shown.
                        adapter.addData(datas);
                    }
                }
                if (firstInitYear == true){
                    if (!EmptyHelper.isEmpty(datas)) {
                        // The year label takes its text from the first item of the batch, provided
                        // that item is not null.
                        CreditsExchangeHistoryItem creditsExchangeHistoryItem = datas.get(0);
                        if (creditsExchangeHistoryItem != null) {
                            year.setText(creditsExchangeHistoryItem.getYear());
                        }
                    }
                }

            }
        });
    }

    /**
     * The view is inflated and filled once, then cached in emptyView for later calls.
     */
    private View getEmptyView() {
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_no_info_stream_tip, null);
            TextView tip2 = emptyView.findViewById(R.id.textView61);
            TextView result = emptyView.findViewById(R.id.textView60);
            ImageView imageView = emptyView.findViewById(R.id.imageView41);
            imageView.setImageResource(R.drawable.empty_credits_history);
            result.setText("暂无兑换记录");
            // The secondary tip line is hidden, so only the image and the "no exchange records"
            // text show.
            tip2.setVisibility(View.GONE);
        }
        return emptyView;
    }
}
