/*
 * Runs a position-type picker with three lists: first-level titles, a content list of second-level
 * types with their third-level entries, and search results. requestAllPositionType fills the title
 * list and shows the first entry's second-level types, and tapping a title swaps the content list
 * to that entry's types. A choice from the content list or from search results becomes a
 * JobPositionTypeResultModel with a name, an id and both parent classifications. setPickerResult
 * returns it in an Intent with RESULT_OK and finishes the view. Each adapter getter creates its
 * adapter once, and requestAllPositionType needs the title and content adapters to exist when its
 * result arrives.
 */
package com.syvibex.mproduct.Presenter.recruitment.common.picker.positionType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.PositionTypeApi.AllPositionTypeApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.PositionTypeApi.SearchPositionApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.recruitment.common.picker.positionType.PositionTypeModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.recruitment.common.picker.position.PositionTypeContentListAdapter;
import com.syvibex.mproduct.View.recruitment.common.picker.position.PositionTypePicker;
import com.syvibex.mproduct.View.recruitment.common.picker.position.PositionTypeSearchListAdapter;
import com.syvibex.mproduct.View.recruitment.common.picker.position.PositionTypeTitleListAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class PositionTypePickerPresenter extends BasePresenter<PositionTypePicker, PositionTypeModel> {

    /**
     * First-level types; it also supplies the first classification of a content-list choice.
     */
    private PositionTypeTitleListAdapter typeTitleListAdapter;
    /**
     * Shows the second-level types of the selected title, each with its third-level entries.
     */
    private PositionTypeContentListAdapter contentListAdapter;
    private PositionTypeSearchListAdapter searchListAdapter;

    /**
     * Inflated with the search adapter and attached only after a search result has been set.
     */
    private View searchEmptyView = null;

    /**
     * A title tap replaces the content list with that title's second-level types. Nothing happens
     * if the content adapter has not been created yet.
     */
    public PositionTypeTitleListAdapter getTypeTitleListAdapter() {
        if (typeTitleListAdapter == null) {
            typeTitleListAdapter = new PositionTypeTitleListAdapter();
            typeTitleListAdapter.setListener(new PositionTypeTitleListAdapter.PositionTypeTitleListener() {
                @Override
                public void onTitleClick(AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean typeBean) {
                    if (contentListAdapter != null) {
                        contentListAdapter.replaceViewDataListItems(typeBean.getPositionTypeSecondBeans());
                        //滚动到头部
                        getView().getContentPickerList().smoothScrollToPosition(0);
                    }
                }
            });
        }
        return typeTitleListAdapter;
    }

    /**
     * The context and limitThirdType arguments are used only when the adapter is first created.
     * Later calls return it with its original settings.
     */
    public PositionTypeContentListAdapter getContentListAdapter(Context context, Boolean limitThirdType) {
        if (contentListAdapter == null) {
            contentListAdapter = new PositionTypeContentListAdapter(context, limitThirdType);
            contentListAdapter.setListener(new PositionTypeContentListAdapter.PositionTypeContentListListener() {
                @Override
                public void onClick(AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean clickSecondType,
                                    AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean.PositionThirdTypeBean typeBean) {
                    // A tap that carries no third-level type is ignored and the picker stays open.
                    if (typeBean == null)
                        return;
                    JobPositionTypeResultModel requestModel = new JobPositionTypeResultModel();
                    requestModel.setName(typeBean.getName());
                    requestModel.setPositionId(typeBean.getPositionId());
                    // If either classification lookup throws, the trace is printed and the result
                    // is still returned. It keeps its name and id, and any classification not yet
                    // set stays null.
                    try {
                        // The first-level name comes from the title adapter's current selection,
                        // not from the tapped item.
                        requestModel.setFirstClassifyPosition(typeTitleListAdapter.getFirstClassify());
                        requestModel.setSecondClassifyPosition(clickSecondType.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    setPickerResult(requestModel);
                }
            });
        }
        return contentListAdapter;
    }

    /**
     * The context is used only on the first call, to inflate the empty view.
     */
    public PositionTypeSearchListAdapter getSearchListAdapter(Context context) {
        if (searchListAdapter == null) {
            searchListAdapter = new PositionTypeSearchListAdapter(
                    R.layout.item_widget_search_view_text_result_list,
                    new ArrayList<SearchPositionApi.SearchPositionResultBean.PositionTypeBean>()
            );
            searchListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (getView() == null)
                        return;
                    // getItemOrNull returns null for an out-of-range position, so a tap on a stale
                    // row is ignored.
                    SearchPositionApi.SearchPositionResultBean.PositionTypeBean typeBean = searchListAdapter.getItemOrNull(position);
                    if (typeBean == null)
                        return;
                    JobPositionTypeResultModel requestModel = new JobPositionTypeResultModel();
                    requestModel.setName(typeBean.getName());
                    requestModel.setPositionId(typeBean.getPositionId());
                    // Search items carry their own grandparent and parent names, so this path
                    // needs no title-adapter lookup, unlike the content-list path.
                    requestModel.setFirstClassifyPosition(typeBean.getGrandParentName());
                    requestModel.setSecondClassifyPosition(typeBean.getParentName());

                    setPickerResult(requestModel);
                }
            });
            // Inflated with no parent and not attached, so it can later be handed to the adapter
            // as its empty view.
            searchEmptyView = LayoutInflater.from(context).inflate(R.layout.layout_search_empty_view, null, false);
        }
        return searchListAdapter;
    }

    private void setSearchEmptyView() {
        if (searchListAdapter != null && searchEmptyView != null)
            searchListAdapter.setEmptyView(searchEmptyView);
    }

    private void removeSearchEmptyView() {
        if (searchListAdapter != null)
            searchListAdapter.removeEmptyView();
    }

    /**
     * A null or empty search term sends no request and leaves the current results unchanged.
     */
    public void requestSearchPositionType(String searchName) {
        if (searchName == null || searchName.isEmpty())
            return;
        SearchPositionApi.SearchPositionRequestBean requestBean = new SearchPositionApi.SearchPositionRequestBean();
        requestBean.setName(searchName);
        // Removing the empty view before the request means the placeholder reappears only after a
        // new result has been set.
        removeSearchEmptyView();
        getModel().requestSearchPositionType(requestBean, new BaseRecruitmentModel.BaseModelCallback<SearchPositionApi.SearchPositionResultBean>() {
            @Override
            public void modelSuccess(final SearchPositionApi.SearchPositionResultBean successResult) {
                if (getView() == null)
                    return;
                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null check lets a search response arrive safely before the search
                        // adapter has been created.
                        if (searchListAdapter != null) {
                            searchListAdapter.setList(successResult.getResult());
                            // Attached after setList so the placeholder shows only when the new
                            // result list is empty.
                            setSearchEmptyView();
                        }
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null)
                    return;
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    public void requestAllPositionType() {
        // An empty request bean; the whole type tree is asked for without any filter.
        AllPositionTypeApi.AllPositionTypeRequestBean requestBean = new AllPositionTypeApi.AllPositionTypeRequestBean();
        getModel().requestAllPositionType(requestBean, new BaseRecruitmentModel.BaseModelCallback<AllPositionTypeApi.AllPositionTypeResultBean>() {
            @Override
            public void modelSuccess(final AllPositionTypeApi.AllPositionTypeResultBean successResult) {
                if (getView() == null)
                    return;
                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Assumes getTypeTitleListAdapter and getContentListAdapter have both run
                        // before this response is handled.
                        typeTitleListAdapter.addViewDataListItems(successResult.getResult());
                        // The content list starts with the first entry's second-level types; an
                        // empty result leaves it empty.
                        if (!successResult.getResult().isEmpty())
                            contentListAdapter.replaceViewDataListItems(successResult.getResult().get(0).getPositionTypeSecondBeans());
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null)
                    return;
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * 使用Intent传递数据，返回Activity/Fragment
     *
     * @param resultModel 需要返回的结果Model对象
     */
    private void setPickerResult(final JobPositionTypeResultModel resultModel) {
        // A null result or a detached view ends the call without closing the screen.
        if (resultModel == null)
            return;
        if (getView() == null)
            return;
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // The key is a string resource, so the screen that reads the result must use the
                // same resource string.
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Position_Type), resultModel);
                getView().setResult(Activity.RESULT_OK, intent);
                // finish comes after setResult so the caller receives the chosen type.
                getView().finish();
            }
        });
    }

    /**
     * 职位类型选择返回的数据对象
     */
    public static class JobPositionTypeResultModel implements Serializable {
        @SerializedName("firstClassify")
        private String firstClassifyPosition;
        @SerializedName("name")
        private String name;
        @SerializedName("positionId")
        private String positionId;
        @SerializedName("secondClassify")
        private String secondClassifyPosition;

        public String getFirstClassifyPosition() {
            return firstClassifyPosition;
        }

        public void setFirstClassifyPosition(String firstClassifyPosition) {
            this.firstClassifyPosition = firstClassifyPosition;
        }

        public String getSecondClassifyPosition() {
            return secondClassifyPosition;
        }

        public void setSecondClassifyPosition(String secondClassifyPosition) {
            this.secondClassifyPosition = secondClassifyPosition;
        }

        public String getPositionId() {
            return positionId;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
