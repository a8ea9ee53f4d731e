/*
 * RecyclerView adapter that lists second-level position types. Each row shows its name above a
 * two-column grid of its third-level entries, built by a nested
 * PositionTypeContentListItemAdapter. Taps on an entry go to the outer listener together with the
 * row's bean and the entry's bean. When showUserDef is on, the grid also shows an add cell and
 * deletable user entries. Adding opens a dialog and asks PositionDefApi to create a level-3 entry
 * under the row, and deleting asks it to remove one by id; on success the row's list is changed
 * and the row is rebound. Callbacks reach the UI only through the context's Activity.
 */
package com.syvibex.mproduct.View.recruitment.common.picker.position;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.PositionTypeApi.AllPositionTypeApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.PositionTypeApi.PositionDefApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaDefPositionDialog;
import com.syvibex.mproduct.View.recruitment.common.picker.position.itemvVewModel.PositionViewModel;

import java.util.ArrayList;
import java.util.List;

public class PositionTypeContentListAdapter extends AbstractBaseRecyclerListAdapter<
        AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean,
        PositionTypeContentListAdapter.PositionTypeContentViewHolder> {
    private PositionTypeContentListListener listener;
    /**
     * Used for the grid layout manager and the dialog and, when it is an Activity, for posting
     * callbacks to the UI thread.
     */
    private Context context = null;
    private Boolean showUserDef = false;
    /**
     * Created on first use by getPositionDefApi, then shared by the create and delete requests.
     */
    private PositionDefApi positionDefApi = null;


    public void setListener(PositionTypeContentListListener listener) {
        this.listener = listener;
    }

    public class PositionTypeContentViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerView;

        public PositionTypeContentViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.position_type_content_picker_title);
            recyclerView = itemView.findViewById(R.id.position_type_content_picker_content_list);
            // Added once in the constructor rather than on each bind, because RecyclerView adds up
            // the offsets of every decoration. Each cell gets 2dp on all sides, so neighbouring
            // cells sit 4dp apart.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int padding = PxUtil.dipToPx(2.0F);
                    outRect.set(padding, padding, padding, padding);
                }
            });
        }
    }

    public PositionTypeContentListAdapter(Context context,Boolean showUserDef) {
        this.context = context;
        // Starts with an empty list so there is a list to read before any data is set.
        this.setViewDataList(new ArrayList<>());
        this.showUserDef = showUserDef;
    }

    @Override
    protected PositionTypeContentViewHolder onCreateTypeViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getHolderView(parent, R.layout.item_view_position_type_content_picker);
        return new PositionTypeContentViewHolder(view);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(
        @NonNull PositionTypeContentViewHolder holder,
        int listPosition
    ) {
        holder.title.setText(getViewDataList().get(listPosition).getName());
        // A new layout manager and inner adapter are created on every bind, so notifyItemChanged
        // on a row rebuilds its grid from the row's current third-level list.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean typeBean = getViewDataList().get(listPosition);
        // The view models are fresh wrappers around the row's beans; showUserDef decides whether
        // the inner grid adds the add cell and allows deletion.
        PositionTypeContentListItemAdapter adapter = new PositionTypeContentListItemAdapter(getPositionViewModelList(typeBean.getPositionThirdTypeBeans()),showUserDef);
        adapter.setListener(new PositionTypeContentListItemAdapter.PositionTypeContentListListener() {

            @Override
            public void onPositionTypeClick(PositionViewModel item) {
                // Entries without a bean are ignored, so the listener never receives a null
                // third-level bean.
                if (listener != null && item != null && item.getBean() != null) {
                    listener.onClick(typeBean, item.getBean());
                }

            }

            @Override
            public void onPositionDefTypeClick(PositionViewModel item) {
                if (listener != null && item != null && item.getBean() != null) {
                    if (listener != null && item != null && item.getBean() != null) {
                        listener.onClick(typeBean, item.getBean());
                    }
                }
            }

            @Override
            public void onPositionDeleteTypeClick(PositionViewModel item,int position) {
                // The entry is removed by its id after the server confirms, so the grid position
                // need not still match the row's list then.
                requestDeletePosition(item.getBean().getPositionId(),listPosition,position);

            }

            @Override
            public void onAddUserDefPositionClick(int position) {
                // position is the inner list size, so the sort puts the new entry after those
                // already in the row; for example, three entries give sort 3.
                showEditDefPosition(typeBean.getPositionId(), listPosition,position);
            }

        });

        holder.recyclerView.setAdapter(adapter);
    }

    /**
     * A null list gives an empty result, so the inner grid then shows only the add cell, if
     * showUserDef is on.
     */
    private List<PositionViewModel> getPositionViewModelList(List<AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean.PositionThirdTypeBean> beanList) {
        List<PositionViewModel> viewModelList = new ArrayList<>();
        if (beanList != null) {
            for (AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean.PositionThirdTypeBean bean : beanList) {
                PositionViewModel viewModel = new PositionViewModel();
                viewModel.setBean(bean);
                viewModelList.add(viewModel);
            }
        }
        return viewModelList;

    }
    private PositionDefApi getPositionDefApi() {
        if (positionDefApi == null) {
            positionDefApi = new PositionDefApi();
        }
        return positionDefApi;
    }
    /**
     * 显示自定义弹窗
     * @param parentId 自定义职业的父类级别ID（即级别为2的ID）
     * @param listPosition 对应父类级别（即级别为2的position）
     * @param sort 自定义职业需要具体到级别为3的类型的安排顺序
     */
    private void showEditDefPosition(String parentId, int listPosition,int sort) {
        // Without a context no dialog can be built, so the add click does nothing.
        if (context == null) return;
        UwaDefPositionDialog dialog = new UwaDefPositionDialog(context);
        dialog.getPositiveText().setOnClickListener((v) -> {
            String content = dialog.getPositionText().getText().toString();
            // An empty name keeps the dialog open and sends no request; only the click is tracked.
            if (TextUtils.isEmpty(content)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            requestCreatePosition(parentId, content,sort, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<PositionDefApi.PositionDefCreateResultBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    showToast(errorBean.getMessage());
                }

                @Override
                public void onSuccess(PositionDefApi.PositionDefCreateResultBean positionDefCreateResultBean) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            runOnUi(() -> {
                                // The bean is built from the server's reply plus the known
                                // parentId and level 3, then appended to the row's list. Rebinding
                                // the row makes the new entry appear just before the add cell,
                                // which always sits at the position equal to the list size.
                                AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean.PositionThirdTypeBean bean = new AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean.PositionThirdTypeBean();
                                bean.setCustom(positionDefCreateResultBean.getCustom());
                                bean.setPositionId(positionDefCreateResultBean.getPositionId());
                                bean.setName(positionDefCreateResultBean.getName());
                                bean.setLevel(3);
                                bean.setParentId(parentId);
                                // listPosition is the row index captured at bind time, so the row
                                // must still be at that index when the reply arrives.
                                getViewDataList().get(listPosition).getPositionThirdTypeBeans().add(bean);
                                notifyItemChanged(listPosition);
                            });
                        }
                    });
                }
            });
            // Dismissed right after the request is handed off rather than in the callbacks, so a
            // failure shows only as a toast.
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.getNegativeText().setOnClickListener((v) -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.show();
    }

    /**
     * 创建用户自定义职业
     * @param parentId 级别为2的父类ID(仅限级别为3的用户定义职业)
     * @param positionName 职业名称
     * @param sort 排序
     */
    private void requestCreatePosition(String parentId, String positionName, Integer sort, BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<PositionDefApi.PositionDefCreateResultBean> callback) {
        PositionDefApi.PositionDefCreateRequestBean createRequestBean = new PositionDefApi.PositionDefCreateRequestBean();
        createRequestBean.setParentId(parentId);
        createRequestBean.setPositionName(positionName);
        // Level is fixed at 3: only third-level entries are created here, under a second-level
        // parentId.
        createRequestBean.setLevel(3);
        createRequestBean.setSort(sort);
        getPositionDefApi().requestCreatePosition(createRequestBean, callback);
    }


    /**
     * 删除职业
     */
    private void requestDeletePosition(String positionId, int listPosition,int deleteItemListPosition) {
        PositionDefApi.PositionDefDeleteRequestBean deleteRequestBean = new PositionDefApi.PositionDefDeleteRequestBean();
        deleteRequestBean.setPositionId(positionId);
        getPositionDefApi().requestDeletePosition(deleteRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<String>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // A failed delete leaves the row's list untouched and only shows the server's
                // message.
                showToast(errorBean.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean positionTypeSecondBean = getViewDataList().get(listPosition);
                        // Removes by id, so earlier removals in the same row do not shift the
                        // target.
                        for (int i = 0; i < positionTypeSecondBean.getPositionThirdTypeBeans().size(); i++) {
                            // TextUtils.equals treats two nulls as equal, and the loop stops at
                            // the first match, so at most one entry is removed.
                            if (TextUtils.equals(positionTypeSecondBean.getPositionThirdTypeBeans().get(i).getPositionId(), positionId)) {
                                positionTypeSecondBean.getPositionThirdTypeBeans().remove(i);
                                break;
                            }
                        }
                        // The row is rebound even when no id matched, which rebuilds its grid.
                        notifyItemChanged(listPosition);
                    }
                });
            }
        });
    }

    private void showToast(String msg) {
        // Posted through runOnUi like the list updates, so no toast appears when the context is
        // not an Activity.
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showCenterTextToast(msg);
            }
        });

    }

    private void runOnUi(Runnable runnable) {
        // When the context is null or not an Activity, the runnable is dropped, so neither toasts
        // nor list updates happen.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(runnable);
        }
    }
    public interface PositionTypeContentListListener {
        /**
         * Receives the second-level row bean and the tapped third-level bean.
         */
        void onClick(AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean secondBean, AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean.PositionThirdTypeBean thirdBean);

    }

}
