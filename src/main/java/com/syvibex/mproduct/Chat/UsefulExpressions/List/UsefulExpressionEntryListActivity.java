/*
 * Shows and manages the saved chat phrases for the user type passed in the launching intent. The
 * presenter loads, deletes and reorders entries, and the adapter draws them and passes edit and
 * delete taps back here. The list is reloaded in onStart, so changes made on the edit screen show
 * up on return. The right-hand title text toggles sort mode. Finishing a sort sends the adapter's
 * current order to the presenter, and the mode is left only after the server reports success.
 */
package com.syvibex.mproduct.Chat.UsefulExpressions.List;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.Single.AbstractBaseSingleChildrenActivity2;
import com.syvibex.mproduct.Chat.UsefulExpressions.Edit.EditUsefulExpressionActivity;
import com.syvibex.mproduct.Chat.UsefulExpressions.UsefulExpressionEntryModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

import java.util.ArrayList;

public class UsefulExpressionEntryListActivity extends AbstractBaseSingleChildrenActivity2 implements UsefulExpressionEntryListAdapter.EditUsefulExpressionListener {
    @InjectPresenter2
    UsefulExpressionEntryListPresenter presenter;
    private View contentView;
    private RecyclerView recyclerView;
    private UsefulExpressionEntryListAdapter adapter;
    /**
     * Mirrors the adapter's sort flag. The right-text click reads it to decide whether to start
     * sorting or to finish it.
     */
    private boolean isOnSort = false;
    private UwaBottomButton addButton;
    /**
     * Computed once from 8dp. It is used as the gap below every row and above the first one.
     */
    private int verticalPadding = PxUtil.dipToPx(8.0F);

    /**
     * The value is read back in initData under the same "userType" key, with -1 as the fallback.
     */
    public static void launcherActivity(Context context, Integer userType) {
        Intent intent = new Intent(context, UsefulExpressionEntryListActivity.class);
        intent.putExtra("userType", userType);
        context.startActivity(intent);
    }

    @Override
    protected View initChildrenView(Intent intent) {
        // Inflated without a parent. The base class attaches the returned view.
        contentView = LayoutInflater.from(this).inflate(
                R.layout.activity_useful_expression_list, null, false);
        initData(intent);
        return contentView;
    }


    private void initData(Intent intent) {
        // Without an intent the child layout is hidden and initView never runs, so adapter stays
        // null and the later null guards make every action return early.
        if (intent == null) {
            setChildrenLayoutGone();
            return;
        } else {
            // A missing extra gives -1. The presenter matches that against no user type, so it
            // sends no requests.
            Integer userType = intent.getIntExtra("userType", -1);
            presenter.setUserType(userType);
        }
        // Runs only after the presenter has its user type, because the list load in onStart
        // depends on it.
        initView(contentView);
    }

    private void initView(View contentView) {
        // rightText and titleText come from the base activity; the right text doubles as the
        // sort/finish toggle.
        rightText.setVisibility(View.VISIBLE);
        setRightText();
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("管理常用语");
        recyclerView = contentView.findViewById(R.id.useful_expressions_list);
        adapter = new UsefulExpressionEntryListAdapter(this);
        adapter.setEditUsefulExpressionListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the first row gets a top offset, and every row gets a bottom one. With 8dp
                // this gives 8dp above the list and 8dp between consecutive rows, not 16dp.
                int position = parent.getChildLayoutPosition(view);
                int t = 0;
                if (position == 0) {
                    t = verticalPadding;
                }
                outRect.set(0, t, 0, verticalPadding);
            }
        });
        addButton = contentView.findViewById(R.id.add_useful_expression);
        addButton.setOnClickListener(v -> {
            add();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void setRightText() {
        rightText.setText("排序");
        rightText.setOnClickListener(v -> {
            if (isOnSort) {
                sortComplete();
            } else {
                startSort();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void startSort() {
        if (adapter != null) {
            // With nothing to sort, sort mode is not entered and the label keeps its "排序" text.
            if (adapter.getData().isEmpty()) {
                return;
            }
            rightText.setText("完成");
            isOnSort = true;
            adapter.setOnSort(isOnSort);
            // INVISIBLE rather than GONE, so the button keeps its layout space while rows are
            // dragged.
            addButton.setVisibility(View.INVISIBLE);
        }
    }

    private void sortComplete() {
        if (presenter == null || adapter == null) {
            return;
        }
        // Sends the adapter's data in its current dragged order. On failure only a toast is shown
        // and sort mode stays on. If the presenter sends nothing, as for an unknown user type,
        // neither callback runs and the mode also stays on.
        presenter.sortAllList(adapter.getData(), new BaseRecruitmentModel.BaseModelCallback<String>() {
            @Override
            public void modelSuccess(String successResult) {
                // The model callback is not guaranteed to arrive on the main thread, so the view
                // updates are posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rightText.setText("排序");
                        isOnSort = false;
                        adapter.setOnSort(isOnSort);
                        addButton.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                UsefulExpressionEntryListActivity.this.showToast(error.getMessage());
            }
        });
    }


    @Override
    public void modify(UsefulExpressionEntryModel entryModel) {
        if (presenter == null || adapter == null) {
            return;
        }
        // Opens the edit screen with the tapped entry and the same user type. The edited text
        // appears here through the reload in onStart.
        EditUsefulExpressionActivity.launcherActivity(this, entryModel, presenter.getUserType());
    }

    @Override
    public void delete(UsefulExpressionEntryModel entryModel) {
        if (presenter == null || adapter == null) {
            return;
        }
        // The row is removed from the adapter only after the server confirms the delete, so a
        // failed request leaves the list unchanged.
        presenter.deleteUseful(entryModel, new BaseRecruitmentModel.BaseModelCallback<String>() {
            @Override
            public void modelSuccess(String successResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.remove(entryModel);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                UsefulExpressionEntryListActivity.this.showToast(error.getMessage());
            }
        });
    }


    private void add() {
        if (presenter == null || adapter == null) {
            return;
        }
        // A null entry tells the edit screen to create a new phrase rather than edit one.
        EditUsefulExpressionActivity.launcherActivity(this, null, presenter.getUserType());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible, including on the first start and after
        // returning from the edit screen.
        getAll();
    }

    private void getAll() {
        if (presenter == null || adapter == null) {
            return;
        }
        presenter.getAllList(new BaseRecruitmentModel.BaseModelCallback<ArrayList<UsefulExpressionEntryModel>>() {
            @Override
            public void modelSuccess(ArrayList<UsefulExpressionEntryModel> successResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the whole adapter list with the server's order.
                        adapter.setList(successResult);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                UsefulExpressionEntryListActivity.this.showToast(error.getMessage());
            }
        });
    }
}
