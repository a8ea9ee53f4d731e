/*
 * Lists one leaderboard, chosen by the key passed to newInstance, with a fixed header line and an
 * empty view. The key travels in the fragment arguments to CreditsRankingListPresenter, which
 * loads pages. Requests go through requestListData and results are applied in setListData on the
 * UI thread. Tapping a row's avatar opens that user's home page, using the channel id first and
 * the user id second.
 */
package com.syvibex.mproduct.credits.ranking;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewFragment;
import com.syvibex.mproduct.Base.BaseTypeView.List.Decoration.LinearSpacingItemDecoration;
import com.syvibex.mproduct.InfoStream.TypePresenterInterface;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePageActivity;

import java.util.List;

public class CreditsRankingListFragment extends BaseListTypeViewFragment implements TypePresenterInterface.LoadListDataInterface<CreditsRankViewItem> {

    @InjectPresenter2
    private CreditsRankingListPresenter presenter;

    private BaseQuickAdapter<CreditsRankViewItem, BaseViewHolder> adapter;

    private View emptyView = null;

    /**
     * The key is stored under "launchKeyKey" in the arguments. init hands those arguments to the
     * presenter.
     */
    public static CreditsRankingListFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("launchKeyKey", key);
        CreditsRankingListFragment fragment = new CreditsRankingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();

        // Gives the presenter the leaderboard key before any list request is made.
        presenter.initPresenterData(getArguments());

        mainLayout.setBackgroundResource(R.color.uwa_gray_F5F6);
        contentList.setBackgroundResource(R.color.transparent);
        refreshLayout.setBackgroundResource(R.color.transparent);

        adapter = new BaseQuickAdapter<CreditsRankViewItem, BaseViewHolder>(R.layout.rv_item_credits_ranking_list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CreditsRankViewItem creditsRankViewItem) {

                // The rank position is numeric, so it is turned into text before binding.
                baseViewHolder.setText(R.id.textView117, String.valueOf(creditsRankViewItem.getPosition()));
                baseViewHolder.setText(R.id.textView116, creditsRankViewItem.getNickname());
                baseViewHolder.setText(R.id.textView118, creditsRankViewItem.getTotalPoints());
                // Visibility is set in both branches because holders are recycled. A row without a
                // rank image would otherwise show the previous row's image.
                if (EmptyHelper.isEmpty(creditsRankViewItem.getRanKImage())){
                    baseViewHolder.setVisible(R.id.imageView68,false);
                }else {
                    baseViewHolder.setVisible(R.id.imageView68,true);
                    ImageLoaderUtil.loadImage(creditsRankViewItem.getRanKImage(), baseViewHolder.findView(R.id.imageView68));
                }
                ImageLoaderUtil.loadImage(creditsRankViewItem.getIntegralImg(),baseViewHolder.findView(R.id.imageView69));

                ImageView headView = baseViewHolder.findView(R.id.imageView67);
                if (headView != null) {
                    ImageLoaderUtil.loadUserHead(creditsRankViewItem.getAvatar(), headView);
                    // A new listener is attached on each bind and replaces the old one. It
                    // captures the item bound now, so a recycled view opens the right user.
                    headView.setOnClickListener(v -> {
                        goUserChannelHomePage(creditsRankViewItem);
                        // Reports the click to the Sensors Data analytics SDK.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            }
        };

        // The header stays above the rows and is not part of the data list.
        adapter.addHeaderView(getHeaderView());
        adapter.setEmptyView(getEmptyView());

        contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        contentList.setAdapter(adapter);
        contentList.addItemDecoration(new LinearSpacingItemDecoration(14, 12));
    }

    /**
     * Opens the home page by channel id when one is present. Otherwise it uses the channel user
     * id. A null item, or one with neither id, does nothing.
     */
    private void goUserChannelHomePage(CreditsRankViewItem item) {
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getChannelId())) {
            UserHomePageActivity.launcherActivityByChannelId(getActivity(),
                    item.getChannelId(),
                    "DISPLAY_BLOG_PAGE");
        } else if (!TextUtils.isEmpty(item.getChannelUserId())) {
            UserHomePageActivity.launcherActivityByUserId(getActivity(),
                    item.getChannelUserId(),
                    "DISPLAY_BLOG_PAGE");
        }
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
        // The first load uses the load-more path. Its rows are appended with addData, and the
        // load-more indicator is the one closed.
        requestListData(false);
    }

    @Override
    public void requestListData(boolean isRefresh) {
        // Requests are sent only while the presenter reports more content, so calls after the last
        // page do nothing.
        if (presenter != null && presenter.isHasContentMore()){
            presenter.loadMoreContentData(new BaseRecruitmentModel.BaseModelCallback<List<CreditsRankViewItem>>() {
                @Override
                public void modelSuccess(List<CreditsRankViewItem> creditsRankViewItems) {
                    setListData(creditsRankViewItems, isRefresh);
                    if (isRefresh) {
                        // The flag is read after the presenter has processed the response, so it
                        // tells the refresh layout whether more pages remain.
                        dismissRefresh(presenter.isHasContentMore());
                    } else {
                        dismissLoadMore(presenter.isHasContentMore());
                    }
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    // A failure leaves the list as it was and only shows the server's error
                    // message.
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
    public void setListData(List<CreditsRankViewItem> datas, boolean isRefresh) {
        // Adapter changes are posted to the UI thread, whatever thread the model callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    if (isRefresh) {
                        // A refresh replaces all rows. A load-more appends the batch after the
                        // current rows.
                        adapter.setList(datas);
                    } else {
                        adapter.addData(datas);
                    }
                }
            }
        });
    }

    /**
     * Builds a new centered gray text line each time it is called. The text says the leaderboard
     * updates daily at 19:00.
     */
    private View getHeaderView() {
        TextView headView = new TextView(getContext());
        headView.setMinHeight(PxUtil.dipToPx(25f));
        headView.setBackgroundResource(R.color.transparent);
        headView.setGravity(Gravity.CENTER);
        headView.setTextSize(14);
        headView.setTextColor(Color.parseColor("#C7C7C7"));
        headView.setText("每日19:00更新");
        return headView;
    }

    /**
     * The view is inflated once and cached. The image and the "no leaderboard" text replace the
     * defaults, and the secondary tip is hidden.
     */
    private View getEmptyView() {
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_no_info_stream_tip, null);
            TextView tip2 = emptyView.findViewById(R.id.textView61);
            TextView result = emptyView.findViewById(R.id.textView60);
            ImageView imageView = emptyView.findViewById(R.id.imageView41);
            imageView.setImageResource(R.drawable.empty_credits_ranking);
            result.setText("暂无排行榜");
            tip2.setVisibility(View.GONE);
        }
        return emptyView;
    }

    @Override
    protected boolean needLoadMore() {
        return true;
    }
}
