/*
 * Shows a refreshable, pageable list of either followed users or followers, chosen by a request
 * type passed in the Intent with a channel id or a user id. init gives the Intent to the injected
 * presenter and builds the adapter. setListeners wires pull-to-refresh, load-more, follow,
 * unfollow and avatar clicks, then starts the first refresh. List and item changes from presenter
 * callbacks are posted with runOnUiThread. Unfollowing asks for confirmation first. Follow and
 * unfollow both use the same presenter request, and on success the item's following flag is
 * flipped locally.
 */
package com.syvibex.mproduct.user_account.UserFollow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewActivity;
import com.syvibex.mproduct.InfoStream.adapter.FocusListener;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.UwaWidget.widget.AllDialog;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePageActivity;

import java.util.List;

public class FollowListActivity extends BaseListTypeViewActivity {

    public static void launcherActivityByChannelId(Context context, String channelId, String requestType) {
        // A null context or an empty id starts nothing.
        if (context == null || TextUtils.isEmpty(channelId)) {
            return;
        }
        Intent intent = new Intent(context, FollowListActivity.class);
        // Each launch sets only one of the channel key or the user key; both launchers set
        // requestTypeKey.
        intent.putExtra("requestChannelKey", channelId);
        intent.putExtra("requestTypeKey", requestType);
        context.startActivity(intent);
    }

    public static void launcherActivityByUserId(Context context, String userId, String requestType) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        Intent intent = new Intent(context, FollowListActivity.class);
        intent.putExtra("requestUserKey", userId);
        intent.putExtra("requestTypeKey", requestType);
        context.startActivity(intent);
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
        // Must come before the title and before getEmptyView, because both read getRequestType.
        presenter.initPresenterData(getIntent());

        topBar.setBackgroundResource(R.color.uwa_gray_F5F6);
        titleText.setVisibility(View.VISIBLE);
        titleText.setTextSize(17);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //根据请求的类型,显示不一样的标题
        if ("userFollow".equals(presenter.getRequestType())) {
            titleText.setText("关注列表");
        } else if ("followUser".equals(presenter.getRequestType())) {
            titleText.setText("粉丝列表");
        }


        adapter = new FollowInfoListAdapter();
        contentList.setBackgroundResource(R.color.uwa_gray_F5F6);
        contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull  Rect outRect, @NonNull  View view, @NonNull  RecyclerView parent, @NonNull  RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                // Example: the first row gets a 12 dp top and a 12 dp bottom offset, and later
                // rows get only the 12 dp bottom, so the gap between rows is 12 dp, not 24; the
                // left and right offsets are 14 dp.
                outRect.set(paddingH, position == 0 ? paddingV : 0, paddingH, paddingV);
            }
        });
        contentList.setLayoutManager(new LinearLayoutManager(this));
        contentList.setAdapter(adapter);
    }

    /**
     * Pixel sizes for the item offsets, computed once when the activity is created.
     */
    private int paddingH = PxUtil.dipToPx(14);
    private int paddingV = PxUtil.dipToPx(12);

    @Override
    protected void setListeners() {
        super.setListeners();
        refreshLayout.setOnRefreshListener(refresh -> requestRefreshData());
        refreshLayout.setOnLoadMoreListener(refresh -> requestLoadMoreData());
        adapter.setFocusListener(new FocusListener<FollowInfoItem>() {
            @Override
            public void focus(FollowInfoItem object) {
                requestFocus(object);
            }

            @Override
            public void unFocus(FollowInfoItem object) {
                // Unfollow goes through a confirmation dialog, while follow sends the request at
                // once.
                showUnfollowDialog(object);
            }
        });

        adapter.setHeaderClickListener(object -> {
            goUserChannelHomePage(object);
        });

        // The first load starts only after the listeners are attached.
        requestRefreshData();

    }

    private void requestRefreshData() {
        if (presenter == null) {
            return;
        }
        // The empty view is removed while refreshing and attached again in loadMoreContentListData
        // when data arrives, so it does not show before the first result.
        if (adapter.hasEmptyView()) {
            adapter.removeEmptyView();
        }
        presenter.refreshContentData(new BaseRecruitmentModel.BaseModelCallback<List<FollowInfoItem>>() {
            @Override
            public void modelSuccess(List<FollowInfoItem> successResult) {
                loadMoreContentListData(successResult, true);
                // The refresh indicator is dismissed on both success and failure.
                dismissRefresh();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean failReturn) {
                showToast(failReturn.getMessage());
                dismissRefresh();
            }
        });
    }

    private void requestLoadMoreData() {
        // With no more content, no request is made and the footer ends in the no-more state.
        if (presenter.isHasMoreContent()) {
            presenter.loadMoreContentData(new BaseRecruitmentModel.BaseModelCallback<List<FollowInfoItem>>() {
                @Override
                public void modelSuccess(List<FollowInfoItem> successResult) {
                    loadMoreContentListData(successResult, false);
                    if (presenter != null) {
                        // After appending, hasMore decides whether the footer can load again or
                        // shows no more.
                        if (presenter.isHasMoreContent()) {
                            dismissLoadMore();
                        } else {
                            dismissLoadMoreWithNoMore();
                        }
                    }
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean failReturn) {
                    showToast(failReturn.getMessage());
                    dismissLoadMore();
                }
            });
        } else {
            dismissLoadMoreWithNoMore();
        }
    }

    /**
     * A refresh replaces the whole list with setList; a load-more appends with addData.
     */
    private void loadMoreContentListData(List<FollowInfoItem> successResult, boolean isRefresh) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    // The empty view is attached on a refresh result, and the adapter shows it
                    // when the list is empty.
                    if (!adapter.hasEmptyView()) {
                        View emptyView = getEmptyView();
                        if (emptyView != null) {
                            adapter.setEmptyView(emptyView);
                        }
                    }
                    adapter.setList(successResult);
                } else {
                    adapter.addData(successResult);
                }
            }
        });
    }

    private void requestFocus(FollowInfoItem item) {
        if (presenter != null) {
            presenter.requestFocus(item, new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
                @Override
                public void modelSuccess(AbstractBaseApi.NullBean successResult) {

                    //成功后,重新设置本地的数据
                    showToast(item.isFollowing() ? "取消关注成功" : "关注成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is flipped locally without reloading. notifyDataSetChanged
                            // rebinds every row, so convert chooses the buttons again.
                            item.setFollowing(!item.isFollowing());
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean failReturn) {
                    showToast(failReturn.getMessage());
                }
            });
        }
    }

    /**
     * A null item shows no dialog.
     */
    private void showUnfollowDialog(FollowInfoItem item) {
        if (item == null) {
            return;
        }
        AllDialog dialog = new AllDialog(FollowListActivity.this, "normalDialog");
        dialog.setFull(false);
        dialog.setTitleText("取消关注");
        dialog.setMessageText("确定要取消关注吗？");
        dialog.setPositiveText("确定");
        dialog.setNegativeText("取消");
        dialog.setListener(new AllDialog.InfoTipDialogListener() {
            @Override
            public void positive(Dialog dialog) {
                // The dialog closes before the request is sent, and the same toggle request as
                // follow is used.
                dialog.dismiss();
                requestFocus(item);
            }

            @Override
            public void negative(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private FollowInfoListAdapter adapter;
    /**
     * Filled in through the InjectPresenter2 annotation; it is never assigned in this class.
     */
    @InjectPresenter2
    private FollowListViewPresenter presenter;

    /**
     * The channel id is tried before the user id. If both are empty, nothing is opened.
     */
    private void goUserChannelHomePage(FollowInfoItem item) {
        if (item == null) {
            return;
        }
        //跳转到用户的主页
        if (!TextUtils.isEmpty(item.getChannelId())) {
            //跳转到频道的主页
            UserHomePageActivity.launcherActivityByChannelId(this, item.getChannelId(), "DISPLAY_BLOG_PAGE");
        } else if (!TextUtils.isEmpty(item.getChannelUserId())) {

            UserHomePageActivity.launcherActivityByUserId(this, item.getChannelUserId(), "DISPLAY_BLOG_PAGE");

        }
    }

    private View emptyView;

    /**
     * Built once and cached, so later calls return the same view. The image and text are set only
     * for the two known request types.
     */
    private View getEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null, false);
            TextView emptyTex = emptyView.findViewById(R.id.textView60);
            ImageView emptyImg = emptyView.findViewById(R.id.imageView41);
            if ("userFollow".equals(presenter.getRequestType())) {
                //显示关注的内容
                emptyImg.setImageResource(R.drawable.focus_empty_pic);
                emptyTex.setText("暂无关注");
            } else if ("followUser".equals(presenter.getRequestType())) {
                //显示粉丝的列表
                emptyImg.setImageResource(R.drawable.fans_empty_pic);
                emptyTex.setText("暂无粉丝");
            }
        }
        return emptyView;
    }

}
