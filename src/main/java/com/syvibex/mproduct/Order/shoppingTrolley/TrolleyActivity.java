/*
 * Shows the trolley as a list of checkable products and keeps a total for the selected unbought
 * ones and a select-all box in step with the rows. It passes removals and check-outs on.
 * TrolleyPresenter.getTrolleyList fills the adapter, and each change of selection ends in
 * refreshSelectInfo, which recomputes the total and select-all from the adapter's items. The list
 * is loaded again after a successful removal and whenever a RefreshTrolleyEvent arrives. Selection
 * is stored on the ProductInfoItem objects themselves, so a reload that replaces them replaces the
 * selection too.
 */
package com.syvibex.mproduct.Order.shoppingTrolley;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.TradeApi.ShoppingTrolleyApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseActivity2;
import com.syvibex.mproduct.Order.pay.CourseOrderPayActivity;
import com.syvibex.mproduct.Order.pay.ProductInfoItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车: select products, remove them, or check out the selected ones that are not bought yet.
 */
public class TrolleyActivity extends BaseActivity2 {

    @InjectPresenter2
    private TrolleyPresenter presenter;

    private TextView emptyView;
    private CheckBox selectAll;
    private TextView totalPrice;
    private TrolleyListAdapter adapter;

    public static void launcherActivity(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, TrolleyActivity.class));
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * MAIN thread mode makes the reload run on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TrolleyPresenter.RefreshTrolleyEvent event) {
        getData();
    }

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_trolley);
    }

    @Override
    protected void init() {
        super.init();
        emptyView = findViewById(R.id.trolley_empty);
        selectAll = findViewById(R.id.trolley_select_all);
        totalPrice = findViewById(R.id.trolley_total_price);
        RecyclerView list = findViewById(R.id.trolley_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TrolleyListAdapter();
        list.setAdapter(adapter);
        // Runs after the views are found because it writes to totalPrice and selectAll; with the
        // list still empty it shows a total of zero and leaves select-all unchecked.
        refreshSelectInfo();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        initBackView(findViewById(R.id.trolley_back));
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            ProductInfoItem item = adapter.getItem(position);
            // A null onSelect counts as unselected, so the first tap selects the row. Tapping
            // anywhere on the row toggles it, and only that row is rebound.
            item.setOnSelect(!Boolean.TRUE.equals(item.getOnSelect()));
            adapter.notifyItemChanged(position);
            refreshSelectInfo();
        });
        selectAll.setOnClickListener(v -> {
            for (ProductInfoItem item : adapter.getData()) {
                // CheckBox toggles itself before its click listener runs, so isChecked is already
                // the new state that every row takes.
                item.setOnSelect(selectAll.isChecked());
            }
            adapter.notifyDataSetChanged();
            // Re-sets select-all from the rows, so it falls back to unchecked when the list is
            // empty.
            refreshSelectInfo();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.trolley_remove).setOnClickListener(v -> {
            removeSelected();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.trolley_check_out).setOnClickListener(v -> {
            checkOut();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The first load runs once the listeners are in place.
        getData();
    }

    private void getData() {
        if (presenter == null) {
            return;
        }
        // The dialog is dismissed on both success and failure.
        showLoadingDialog();
        presenter.getTrolleyList(new BaseRecruitmentModel.BaseModelCallback<List<ProductInfoItem>>() {
            @Override
            public void modelSuccess(List<ProductInfoItem> successData) {
                dismissLoadingDialog();
                // The list update is posted to the UI thread because the callback thread is not
                // assumed to be main; the presenter always passes a non-null list.
                runOnUiThread(() -> {
                    adapter.setList(successData);
                    emptyView.setVisibility(successData.isEmpty() ? View.VISIBLE : View.GONE);
                    refreshSelectInfo();
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }
        });
    }

    private List<ProductInfoItem> getSelectedItems() {
        List<ProductInfoItem> selected = new ArrayList<>();
        for (ProductInfoItem item : adapter.getData()) {
            // A null onSelect counts as not selected.
            if (Boolean.TRUE.equals(item.getOnSelect())) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * The total counts the selected products that are not bought yet.
     */
    private void refreshSelectInfo() {
        // BigDecimal adds the display prices without floating-point rounding. If two selected
        // unbought products show "9.90" and "19.90" and a selected bought one shows "5.00", the
        // total is 29.80.
        BigDecimal total = BigDecimal.ZERO;
        List<ProductInfoItem> selected = getSelectedItems();
        for (ProductInfoItem item : selected) {
            if (!Boolean.TRUE.equals(item.getBought())) {
                // new BigDecimal needs the display price to be plain numeric text and throws
                // otherwise.
                total = total.add(new BigDecimal(DataInfoTransitionUtil.getDisplayPrice(item.getSalePrice())));
            }
        }
        totalPrice.setText("合计：¥" + DataInfoTransitionUtil.getDisplayPrice(total));
        // Checked only when every row is selected and the list is not empty; bought rows count
        // here but not in the total.
        selectAll.setChecked(!adapter.getData().isEmpty() && selected.size() == adapter.getData().size());
    }

    private void removeSelected() {
        // Bought products are removed too; only check-out leaves them out.
        List<String> ids = new ArrayList<>();
        for (ProductInfoItem item : getSelectedItems()) {
            ids.add(item.getProductId());
        }
        // With nothing selected, a toast is shown and no request is sent.
        if (ids.isEmpty()) {
            showToast("请选择要删除的课程");
            return;
        }
        showLoadingDialog();
        presenter.removeFromTrolley(ids, new BaseRecruitmentModel.BaseModelCallback<ShoppingTrolleyApi.TrolleyNumberResultBean>() {
            @Override
            public void modelSuccess(ShoppingTrolleyApi.TrolleyNumberResultBean successData) {
                dismissLoadingDialog();
                // On success the list is loaded again from the server rather than edited locally.
                runOnUiThread(() -> getData());
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }
        });
    }

    /**
     * Bought products are left out; the order page checks the rest with the server again.
     */
    private void checkOut() {
        List<String> ids = new ArrayList<>();
        for (ProductInfoItem item : getSelectedItems()) {
            // With three selected rows of which one is bought, two ids are passed on.
            if (!Boolean.TRUE.equals(item.getBought())) {
                ids.add(item.getProductId());
            }
        }
        if (ids.isEmpty()) {
            showToast("请选择未购买的课程");
            return;
        }
        CourseOrderPayActivity.launcherActivityFromShoppingByIds(this, ids, "购物车");
    }

    /**
     * Binds one product per row; the row's checkbox only mirrors the item's state, since toggling
     * is handled by the item click listener.
     */
    private static class TrolleyListAdapter extends BaseQuickAdapter<ProductInfoItem, BaseViewHolder> {

        TrolleyListAdapter() {
            super(R.layout.item_shopping_trolley_product);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductInfoItem item) {
            CheckBox select = helper.getView(R.id.trolley_item_select);
            select.setChecked(Boolean.TRUE.equals(item.getOnSelect()));
            ImageView cover = helper.getView(R.id.trolley_item_cover);
            ImageLoaderUtil.loadImage(item.getProductCoverUrl(), cover, R.mipmap.course_background);
            helper.setText(R.id.trolley_item_name, item.getProductName());
            helper.setText(R.id.trolley_item_introduce, item.getProductDescription());
            helper.setText(R.id.trolley_item_price, item.getAmountUnit() + DataInfoTransitionUtil.getDisplayPrice(item.getSalePrice()));
            // The paid tip is visible only for bought products.
            helper.setGone(R.id.trolley_item_paid_tip, !Boolean.TRUE.equals(item.getBought()));
        }
    }
}
