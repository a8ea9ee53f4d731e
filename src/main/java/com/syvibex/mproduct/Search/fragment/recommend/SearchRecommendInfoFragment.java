/*
 * Shows a vertical list of recommended accounts that the user can follow or unfollow. init builds
 * the list and its adapter, then starts the first load through the injected presenter.
 * setListeners wires the two follow buttons in each row to requestFocus. The presenter issues
 * follow requests from a Timer thread, so every list change here is posted with runOnUiThread. The
 * follow flag on each FocusDataItem is flipped locally only after the server confirms the change.
 */
package com.syvibex.mproduct.Search.fragment.recommend;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewFragment;
import com.syvibex.mproduct.InfoStream.item.FocusDataItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;

import java.util.List;

public class SearchRecommendInfoFragment extends BaseListTypeViewFragment {

    @InjectPresenter2
    private SearchRecommendInfoPresenter presenter;

    private BaseQuickAdapter<FocusDataItem, BaseViewHolder> recommendFocusInfoAdapter;
    /**
     * Row spacing used by the item decoration: paddingH on both sides and paddingV above each row.
     */
    private int paddingH = PxUtil.dipToPx(14.0F);
    private int paddingV = PxUtil.dipToPx(12.0F);

    public static SearchRecommendInfoFragment newInstance() {
        Bundle args = new Bundle();
        SearchRecommendInfoFragment fragment = new SearchRecommendInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        refreshLayout.setBackgroundResource(R.color.transparent);
        contentList.setBackgroundResource(R.color.transparent);
        contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // There is no bottom offset, so rows are separated only by the top gap; with
                // paddingV at 12dp, each row sits 12dp below the previous one.
                outRect.set(paddingH, paddingV, paddingH, 0);
            }
        });

        recommendFocusInfoAdapter = new BaseQuickAdapter<FocusDataItem, BaseViewHolder>(R.layout.rv_item_user_focus) {
            @Override
            protected void convert(BaseViewHolder holder, FocusDataItem item) {
                ImageLoaderUtil.loadUserHead(item.getImageUrl(), (ImageView) holder.findView(R.id.focus_user_head));

                holder.setText(R.id.focus_user_name, item.getTitle());
                holder.setText(R.id.focus_user_info, item.getText());

                // The user's own row shows neither button. Other rows show exactly one: focus_user
                // when already followed and un_focus_user when not.
                if (item.isSelf()) {
                    holder.setVisible(R.id.focus_user, false);
                    holder.setVisible(R.id.un_focus_user, false);
                } else {
                    holder.setVisible(R.id.focus_user, item.isFocus());
                    holder.setVisible(R.id.un_focus_user, !item.isFocus());
                }
            }
        };

        contentList.setAdapter(recommendFocusInfoAdapter);

        // Loading starts only after the adapter is attached, because the success path writes into
        // recommendFocusInfoAdapter.
        requestGetRecommendInfo();

    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // This uses recommendFocusInfoAdapter, which is created in init, so init must have run
        // first.
        recommendFocusInfoAdapter.addChildClickViewIds(R.id.focus_user, R.id.un_focus_user);
        recommendFocusInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Both buttons lead to the same call, and which one was tapped is not checked; the
                // presenter works out the direction from the item's current flag.
                FocusDataItem item = recommendFocusInfoAdapter.getItem(position);
                requestFocus(item);
            }
        });
    }

    private void requestFocus(final FocusDataItem item) {
        // Without an injected presenter, a tap does nothing.
        if (presenter != null) {
            presenter.requestFocus(item, new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
                @Override
                public void modelSuccess(AbstractBaseApi.NullBean successResult) {
                    // The message is picked from the state before the flip below: a previously
                    // followed item reports 取消关注 (unfollowed), otherwise it reports 关注成功
                    // (followed).
                    showToast(item.isFocus() ? "取消关注" : "关注成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The local flag changes only after the server reports success.
                            // notifyDataSetChanged rebinds every row because the row's position is
                            // not kept here.
                            item.setFocus(!item.isFocus());
                            recommendFocusInfoAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean failResult) {
                    showToast(failResult.getMessage());
                }
            });
        }

    }

    private void requestGetRecommendInfo() {
        if (presenter != null) {
            presenter.requestRecommendFocusInfo(new BaseRecruitmentModel.BaseModelCallback<List<FocusDataItem>>() {
                @Override
                public void modelSuccess(final List<FocusDataItem> successResult) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the whole list with the fetched rows. The presenter sends
                            // no callback for a null response, so in that case the list stays as
                            // it was.
                            recommendFocusInfoAdapter.setList(successResult);
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean failResult) {
                    showToast(failResult.getMessage());
                }
            });
        }
    }
}
