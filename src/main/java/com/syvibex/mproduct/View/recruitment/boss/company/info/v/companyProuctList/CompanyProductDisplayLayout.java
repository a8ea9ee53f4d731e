/*
 * Vertical form section with a header showing "(n/max)", up to maxDisplay product rows, and an
 * "add" row kept last. Rows come from initProductDisplayView for initial data or
 * addProductDisplayView, and are edited or removed by index. productDisplayViewArrayList holds
 * them in display order and supplies click indexes. After each change checkSelectMax refreshes the
 * add row and the label, and add, update and remove also push a fresh model list to the modify
 * listener.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyProuctList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.CompanyProductInfoViewModel;

import java.util.ArrayList;

public class CompanyProductDisplayLayout extends LinearLayout {
    private LayoutInflater layoutInflater;
    private Context context;
    private LinearLayout productDisplayLayout;

    private View productIntoTipView;
    private TextView tip;
    private TextView extraTip;

    /**
     * Rows in display order, matching the children between the header and the add row; indexes
     * given to update and remove refer to this list.
     */
    private ArrayList<CompanyProductDisplayView> productDisplayViewArrayList;

    private View addMoreView;

    /**
     * Cap on product rows; defaults to 5 and drives both the add-row visibility and the count
     * label.
     */
    private int maxDisplay = 5;

    private CompanyProductDisplayLayoutOnClickListener onProductClickListener = null;

    private CompanyProductModifyListener companyProductModifyListener = null;

    public CompanyProductDisplayLayout(Context context) {
        this(context, null);
    }

    public CompanyProductDisplayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompanyProductDisplayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        productDisplayLayout = this;

        setOrientation(VERTICAL);

        layoutInflater = LayoutInflater.from(context);

        // The header and then the add row are added here, so the add row is the last child, which
        // the insertions below depend on.
        productIntoTipView = layoutInflater.inflate(R.layout.layout_item_info_tip, null, false);
        tip = productIntoTipView.findViewById(R.id.info_tip);
        tip.setText("公司产品介绍");
        extraTip = productIntoTipView.findViewById(R.id.info_extra_tip);
        extraTip.setText("(0/" + maxDisplay + ")");
        productDisplayLayout.addView(productIntoTipView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PxUtil.dipToPx(40)));

        addMoreView = layoutInflater.inflate(R.layout.item_product_add_more, null, false);
        CharSequence add = SpanStringUtil.getImageSpan(context, "添加产品", R.drawable.icon_black_add, 0, 13, 13);
        ((TextView) addMoreView).setText(add);
        // Only notifies the listener; no row is created here.
        addMoreView.setOnClickListener(v -> {
            if (onProductClickListener != null) {
                onProductClickListener.onAddMoreClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        productDisplayLayout.addView(addMoreView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PxUtil.dipToPx(55)));

        productDisplayViewArrayList = new ArrayList<>();

    }

    public void setOnProductClickListener(CompanyProductDisplayLayoutOnClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    public void setCompanyProductModifyListener(CompanyProductModifyListener companyProductModifyListener) {
        this.companyProductModifyListener = companyProductModifyListener;
    }

    /**
     * Builds rows for the initial data and drops items beyond maxDisplay; unlike
     * addProductDisplayView it does not call the modify listener.
     */
    public void initProductDisplayView(ArrayList<CompanyProductInfoViewModel> productInfoViewModelArrayList) {
        for (CompanyProductInfoViewModel productInfoViewModel : productInfoViewModelArrayList) {
            if (productDisplayViewArrayList.size() < maxDisplay) {
                CompanyProductDisplayView companyProductDisplayView = new CompanyProductDisplayView(context);
                companyProductDisplayView.setViewModel(productInfoViewModel);
                companyProductDisplayView.setOnClickListener(v -> {
                    if (onProductClickListener != null) {
                        // The index is looked up at click time, so it stays correct after earlier
                        // rows are removed.
                        onProductClickListener.onProductClick(productDisplayViewArrayList.indexOf(companyProductDisplayView), productInfoViewModel);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // childCount - 1 puts the row just before the add row: with the header, two
                // products and the add row, childCount is 4 and the new row goes to index 3.
                productDisplayLayout.addView(companyProductDisplayView, productDisplayLayout.getChildCount() - 1);
                productDisplayViewArrayList.add(companyProductDisplayView);
                checkSelectMax();
            }
        }

    }

    public void addProductDisplayView(CompanyProductInfoViewModel productInfoViewModel) {
        // Once the cap is reached nothing is added and the listener is not called.
        if (productDisplayViewArrayList.size() < maxDisplay) {
            CompanyProductDisplayView companyProductDisplayView = new CompanyProductDisplayView(context);
            companyProductDisplayView.setViewModel(productInfoViewModel);
            companyProductDisplayView.setOnClickListener(v -> {
                if (onProductClickListener != null) {
                    onProductClickListener.onProductClick(productDisplayViewArrayList.indexOf(companyProductDisplayView), productInfoViewModel);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            productDisplayLayout.addView(companyProductDisplayView, productDisplayLayout.getChildCount() - 1);
            productDisplayViewArrayList.add(companyProductDisplayView);
            checkSelectMax();

            if (companyProductModifyListener != null) {
                companyProductModifyListener.modifiedList(getProductInfoViewModelArrayList());
            }
        }
    }

    /**
     * Replaces the model of an existing row in place; an out-of-range index does nothing.
     */
    public void upDataProductDisplayView(int index, CompanyProductInfoViewModel productInfoViewModel) {
        if (index >= 0 && index < productDisplayViewArrayList.size()) {
            CompanyProductDisplayView companyProductDisplayView = productDisplayViewArrayList.get(index);
            companyProductDisplayView.setViewModel(productInfoViewModel);

            if (companyProductModifyListener != null) {
                companyProductModifyListener.modifiedList(getProductInfoViewModelArrayList());
            }
        }
    }

    public void removeProductDisplayView(int index) {
        if (index >= 0 && index < productDisplayViewArrayList.size()) {
            CompanyProductDisplayView companyProductDisplayView = productDisplayViewArrayList.get(index);
            productDisplayLayout.removeView(companyProductDisplayView);
            // The view and its list entry are both removed so list indexes keep matching the
            // visible order.
            productDisplayViewArrayList.remove(index);
            checkSelectMax();

            if (companyProductModifyListener != null) {
                companyProductModifyListener.modifiedList(getProductInfoViewModelArrayList());
            }
        }
    }

    /**
     * Hides the add row once the count reaches the cap and shows it again below the cap, then
     * rewrites the label; with maxDisplay 5 and five rows the add row is gone and the label reads
     * "(5/5)".
     */
    private void checkSelectMax() {
        int max = productDisplayViewArrayList.size();
        if (max >= maxDisplay) {
            if (addMoreView.getVisibility() != GONE) {
                addMoreView.setVisibility(GONE);
            }
        } else {
            if (addMoreView.getVisibility() == GONE) {
                addMoreView.setVisibility(VISIBLE);
            }
        }
        extraTip.setText("(" + max + "/" + maxDisplay + ")");
    }

    /**
     * Refreshes only the label and the add row; rows already beyond a lowered cap stay.
     */
    public void setMaxDisplay(int maxDisplay) {
        this.maxDisplay = maxDisplay;
        checkSelectMax();
    }

    /**
     * Builds a new list of the current models in display order, so adding to or removing from it
     * does not change the rows.
     */
    public ArrayList<CompanyProductInfoViewModel> getProductInfoViewModelArrayList(){
        ArrayList<CompanyProductInfoViewModel> list = new ArrayList<>();
        for (CompanyProductDisplayView companyProductDisplayView : productDisplayViewArrayList){
            list.add(companyProductDisplayView.getViewModel());
        }
        return list;
    }

    /**
     * onProductClick reports the row's current index and model; onAddMoreClick fires from the add
     * row.
     */
    public interface CompanyProductDisplayLayoutOnClickListener {
        void onProductClick(int index, CompanyProductInfoViewModel companyProductInfoViewModel);

        void onAddMoreClick();
    }

    /**
     * Receives the full model list after every add, update or remove.
     */
    public interface CompanyProductModifyListener{
        void modifiedList(ArrayList<CompanyProductInfoViewModel> list);
    }
}
