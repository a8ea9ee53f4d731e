/*
 * Shows one learning path as a vertical list of header and card rows. The path ID arrives in the
 * fragment arguments from newInstance. init hands those arguments to the presenter and builds the
 * list, adapter and both providers. setListeners then wires the row tap actions and starts
 * loading, so it relies on the providers made in init. Loaded rows replace the adapter contents on
 * the UI thread; a failure shows its message as a toast.
 */
package com.syvibex.mproduct.Edu.Knowledge.LearnPath.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewFragment;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.KnowledgeSkillActivity;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.adapter.LearnCardItemProvider;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.adapter.LearnHeadItemProvider;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.adapter.LearnPathListItemAdapter;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.item.AbstractBaseLearnPathItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.MissionContentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.PxUtil;

import java.util.List;

/**
 * 学习路径分类列表
 */
public class LearnPathListFragment extends BaseListTypeViewFragment {

    /**
     * getData does nothing while this is still null.
     */
    @InjectPresenter2
    private LearnPathListPresenter presenter;
    //列表适配器
    private LearnPathListItemAdapter itemAdapter;
    private LearnHeadItemProvider headItemProvider;
    private LearnCardItemProvider cardItemProvider;

    /**
     * 创建对象实例并初始对象参数
     * @param learnPathId 学习路径ID
     * @return 对象实例
     */
    public static LearnPathListFragment newInstance(String learnPathId) {
        Bundle bundle = new Bundle();
        // Stored under the presenter's key so that setPresenterDataFromBundle can read it back.
        bundle.putString(LearnPathListPresenter.learnPathIdKey, learnPathId);

        LearnPathListFragment newObj = new LearnPathListFragment();
        newObj.setArguments(bundle);
        return newObj;
    }

    @Override
    protected void init() {
        super.init();
        // This must run before getData, because the presenter sends the ID read here and fails at
        // once when it is empty.
        presenter.setPresenterDataFromBundle(getArguments());
        int topOffset = PxUtil.dipToPx(12);
        int sideOffset = PxUtil.dipToPx(12);
        int bottomOffset = PxUtil.dipToPx(12);
        contentList.setBackgroundResource(R.color.uwa_white_FA);
        contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Worked spacing with 12 dp for each value: the first row gets 12 dp above it,
                // later rows get no top offset, and every row gets 12 dp on both sides and below,
                // so rows sit 12 dp apart rather than 24.
                int itemPosition = parent.getChildLayoutPosition(view);
                outRect.set(sideOffset,itemPosition == 0 ? topOffset : 0,sideOffset, bottomOffset);
            }
        });
        contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new LearnPathListItemAdapter();
        headItemProvider = new LearnHeadItemProvider();
        cardItemProvider = new LearnCardItemProvider();
        // Both providers must be registered before data arrives, or rows of their types have
        // nothing to bind them.
        itemAdapter.addItemProvider(headItemProvider);
        itemAdapter.addItemProvider(cardItemProvider);

        contentList.setAdapter(itemAdapter);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        //设置监听器
        headItemProvider.setHeadItemClickListener(item -> KnowledgeSkillActivity.launchActivity(getActivity(), item.getMajorId()));
        // A header tap opens the skill screen for the item's major ID; a card tap first reports
        // the item to analytics, then opens the mission screen for its step ID.
        cardItemProvider.setCardItemClickListener(item -> {
            //传递神策数据
            SaHelper.getInstance().learnPathLearnNow(item);
            MissionContentActivity.launchActivity(getActivity(), item.getStepId());
        });

        //获取数据
        getData();
    }

    /**
     * Shows a loading dialog and asks the presenter for rows; both outcomes dismiss the dialog,
     * and an empty path ID is reported as a failure right away.
     */
    private void getData() {
        if (presenter == null) {
            return;
        }
        showLoadingDialog();
        presenter.getData(new BaseRecruitmentModel.BaseModelCallback<List<AbstractBaseLearnPathItem>>() {
            @Override
            public void modelSuccess(List<AbstractBaseLearnPathItem> successResult) {
                dismissLoadingDialog();
                // The list update is posted to the UI thread because the callback's thread is not
                // fixed here; setList replaces all rows, so an empty result clears the list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (itemAdapter != null) {
                            itemAdapter.setList(successResult);
                        }
                    }
                });

            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }
        });
    }
}
