/*
 * A single product row. The constructor inflates item_company_product_info into this vertical
 * LinearLayout and caches its child views. setViewModel fills those views from a
 * CompanyProductInfoViewModel, which getViewModel later hands back to CompanyProductDisplayLayout.
 * The nested CompanyProductDisplayViewModel is a separate holder of product strings.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyProuctList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.CompanyProductInfoViewModel;

import moe.codeest.enviews.ENPlayView;

public class CompanyProductDisplayView extends LinearLayout {

    private LinearLayout displayView;
    private Context context;
    private View productView;

    private ImageView productIcon;
    private ImageView productImageVideoView;
    private ENPlayView videoTip;
    private TextView productName;
    private TextView productOnlineTime;

    /**
     * Null until setViewModel is called; the layout reads it back when it builds its model list.
     */
    private CompanyProductInfoViewModel viewModel = null;

    public CompanyProductDisplayView(Context context) {
        this(context, null);
    }

    public CompanyProductDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompanyProductDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        displayView = this;

        setOrientation(VERTICAL);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        productView = layoutInflater.inflate(R.layout.item_company_product_info, null, false);
        displayView.addView(productView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // initView must run after the inflate above because it looks up ids inside productView.
        initView();
    }

    private void initView() {
        productIcon = productView.findViewById(R.id.company_product_image);
        productImageVideoView = productView.findViewById(R.id.company_product_display_image);
        videoTip = productView.findViewById(R.id.company_product_is_video_tip);
        productName = productView.findViewById(R.id.company_product_name);
        productOnlineTime = productView.findViewById(R.id.company_product_online_time);
    }

    /**
     * Stores the model first so getViewModel returns it, then loads the logo and fills the
     * preview, name and date views.
     */
    public void setViewModel(CompanyProductInfoViewModel viewModel) {
        this.viewModel = viewModel;
        ImageLoaderUtil.loadImage(viewModel.getLogoUrl(), productIcon);
        // The preview depends on the type: "img" loads the image URL, "video" loads a cover frame
        // from the video URL, and any other type leaves the preview as it was.
        if(viewModel.getType().equals("img")){
            ImageLoaderUtil.loadImage(viewModel.getImageUrl(), productImageVideoView);
        }else if(viewModel.getType().equals("video")){
            ImageLoaderUtil.loadVideoCoverImage(viewModel.getVideoUrl(), productImageVideoView);
        }
        productName.setText(viewModel.getProductName());
        // Every "-" becomes "/", so a value like a-b-c is shown as a/b/c.
        productOnlineTime.setText(viewModel.getOnlineTime().replace("-","/"));
    }

    public CompanyProductInfoViewModel getViewModel() {
        return viewModel;
    }


    /**
     * Holder for product fields; each starts as an empty string, so the getters return "" rather
     * than null until set.
     */
    public static class CompanyProductDisplayViewModel {
        private String productLogoUrl = "";
        private String productName = "";
        private String onlineTime = "";

        private String viewType = "";
        private String productUrl = "";
        private String productId = "";

        public String getProductLogoUrl() {
            return productLogoUrl;
        }

        public void setProductLogoUrl(String productLogoUrl) {
            this.productLogoUrl = productLogoUrl;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getViewType() {
            return viewType;
        }

        public void setViewType(String viewType) {
            this.viewType = viewType;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }
    }
}
