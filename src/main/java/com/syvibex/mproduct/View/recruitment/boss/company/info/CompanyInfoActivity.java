/*
 * Shows a company profile page: name, subhead, logo, introduction, scale and address, plus two
 * horizontal strips, one of company images and one of products whose items may hold videos. The
 * activity reads a user id from the launching intent and sends a request through the data model,
 * and the success callback fills the views. With no id, the request carries no user id, which the
 * existing comment treats as the user's own company, and an Edit action is shown. The content view
 * is inflated hidden and made visible only when data arrives. Video playback follows the
 * lifecycle: it pauses, resumes and is released with the page, and back first leaves full screen.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.View.recruitment.boss.company.info.m.CompanyInfoDataModel;
import com.syvibex.mproduct.View.recruitment.boss.company.info.m.EditCompanyInfoApi;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.CompanyInfoModel;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.ListInfoDisplayView;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.TextInfoDisplayView;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyImageList.CompanySourcesDisplayAdapter;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyImageList.CompanySourcesViewModel;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyProuctList.AutoPlayUtils;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyProuctList.CompanyProductsInfoAdapter;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.CompanyProductInfoViewModel;

/**
 * 企业信息显示页面
 */
public class CompanyInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    /**
     * Root inflated in initChildrenView; every view lookup goes through it, so initView must run
     * after inflation.
     */
    private View contentView;

    /**
     * Created on first use by getDataModel and reused for every later request.
     */
    private CompanyInfoDataModel dataModel = null;

    public static final String FROM_BOSS = "";

    private TextView companyName;
    private TextView companySubhead;
    private ImageView companyLogo;
    private ListInfoDisplayView companySources;
    private ListInfoDisplayView companyProducts;
    private TextInfoDisplayView companyDesc;
    private TextInfoDisplayView companyScale;
    private TextInfoDisplayView companyAddress;

    /**
     * Latest model from a successful request; setContentView stores it before reading its fields.
     */
    private CompanyInfoModel companyInfoModel = null;

    /**
     * Puts the id under the key from the intent name string resource, the same key initData reads
     * back. An empty or null id leads initData to the editable path.
     */
    public static void actionStart(Context packageCon, String userId) {
        Intent intent = new Intent(packageCon, CompanyInfoActivity.class);
        intent.putExtra(packageCon.getString(R.string.intent_name_ViewCompanyInfoWithUserId), userId);
        packageCon.startActivity(intent);
    }

    @Override
    protected View initChildrenView(Intent intent) {
        // Inflated without a parent and kept invisible so the unfilled layout is not shown while
        // the request runs; setContentView reveals it.
        contentView = LayoutInflater.from(CompanyInfoActivity.this).inflate(R.layout.activity_company_info,
                null, false);
        contentView.setVisibility(View.INVISIBLE);
        // initView must come before initData, because initData ends in a request whose result
        // writes into these views.
        initView();
        initData(intent);
        return contentView;
    }

    /**
     * False for the first load and true once any new intent arrives; the list setup uses it to add
     * item decorations only on the first load, because decorations stack across calls.
     */
    private boolean isOnNewIntent = false;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set before initData so the list setup that follows this reload sees it.
        isOnNewIntent = true;
        initData(intent);
    }

    /**
     * Only looks views up and sets fixed titles; content comes later from setContentView. The
     * source strip's title is hidden here, while the product strip keeps its title unless
     * setProductsListView finds no products.
     */
    private void initView() {
        setBackgroundColor(R.color.uwa_black_3E40);
        setBackImage(R.mipmap.icon_recruitment_white_back);
        companyName = contentView.findViewById(R.id.company_display_info_name);
        companySubhead = contentView.findViewById(R.id.company_display_info_subhead);
        companyLogo =contentView.findViewById(R.id.company_info_logo);
        companySources = contentView.findViewById(R.id.company_info_source_list);
        companySources.setTitleVisibility(View.GONE);
        companyProducts = contentView.findViewById(R.id.company_info_product_list);
        companyProducts.setTitle("产品介绍");
        companyDesc = contentView.findViewById(R.id.company_info_desc);
        companyDesc.setDisplayTitle("公司介绍");
        companyScale = contentView.findViewById(R.id.company_info_scale);
        companyScale.setDisplayTitle("公司规模");
        companyAddress = contentView.findViewById(R.id.company_info_address);
        companyAddress.setDisplayTitle("公司地址");

    }

    /**
     * Holds the id from the most recent intent; getCompanyInfoForServer reads it, so initData must
     * assign it first.
     */
    private String userId = "";
    private void initData(Intent intent) {
        // With no intent nothing is requested and the page stays hidden.
        if(intent == null) {
            contentView.setVisibility(View.INVISIBLE);
            return;
        }
        userId = intent.getStringExtra(getString(R.string.intent_name_ViewCompanyInfoWithUserId));
        // 没有指定用户时显示自己公司的信息，可编辑
        if(TextUtils.isEmpty(userId)) {
            // rightText comes from the base activity; the click opens the editor and then reports
            // the view click to the analytics helper.
            rightText.setTextColor(getColor(R.color.uwa_white_FF));
            rightText.setText("编辑");
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(v -> {
                goToEditCompanyInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // Runs in both cases; only the request bean differs.
        getCompanyInfoForServer();
    }

    private void goToEditCompanyInfo() {
        EditCompanyInfoActivity.actionStart(CompanyInfoActivity.this,
                true);
    }

    private void getCompanyInfoForServer() {
        // Both callbacks dismiss this dialog, so each request ends with it closed, whether it
        // succeeds or fails.
        showLoadingDialog();
        EditCompanyInfoApi.GetEditCompanyInfoRequestBean bean = new EditCompanyInfoApi.GetEditCompanyInfoRequestBean();
        // An empty or null id leaves the bean's user id unset instead of sending an empty value.
        if(!TextUtils.isEmpty(userId)) {
            bean.setUserId(userId);
        }
        getDataModel().getCompanyInfo(bean,new BaseRecruitmentModel.BaseModelCallback<CompanyInfoModel>(){
            @Override
            public void modelSuccess(CompanyInfoModel successResult) {
                dismissLoadingDialog();
                // View updates are posted to the UI thread so they run there whichever thread
                // delivers the callback; the dialog is dismissed before the post.
                CompanyInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setContentView(successResult);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                // Shows the server's message; the views are left as they were, still hidden on a
                // first load.
                showToast(errorBean.getMessage());
            }
        });
    }

    private void setContentView(CompanyInfoModel companyInfoModeso) {
        // A null result leaves the page unchanged.
        if(companyInfoModeso == null) {
            return;
        }
        // Reveals the content the first time data arrives; later loads find it already visible.
        if(contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
        }
        this.companyInfoModel = companyInfoModeso;
        // A null or empty logo URL hides the logo instead of leaving a blank image.
        if(TextUtils.isEmpty(companyInfoModel.getCompanyLogoUrl())) {
            companyLogo.setVisibility(View.GONE);
        } else {
            companyLogo.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadImage(companyInfoModel.getCompanyLogoUrl(), companyLogo);
        }
        companyName.setText(companyInfoModel.getCompanyName());
        if(TextUtils.isEmpty(companyInfoModel.getCompanySubhead())) {
            companySubhead.setVisibility(View.GONE);
        } else {
            companySubhead.setVisibility(View.VISIBLE);
            companySubhead.setText(companyInfoModel.getCompanySubhead());
        }
        companyDesc.setDisplayContent(companyInfoModel.getCompanyIntroduce());
        // The model's scale value goes through ArrayResUtil, and the text it returns is what the
        // page shows.
        String scale = ArrayResUtil.getCompanyScale(companyInfoModel.getCompanyScale());
        companyScale.setDisplayContent(scale);
        companyAddress.setDisplayContent(companyInfoModel.getCompanyAddress());
        // The two strips are filled last, after the text fields.
        setSourcesListView(companyInfoModeso);
        setProductsListView(companyInfoModeso);
    }

    private void setProductsListView(CompanyInfoModel companyInfoModel) {
        // With no products only the title is hidden; the list is still set up, with an empty
        // adapter.
        if(companyInfoModel.getProductInfoModelList().isEmpty()) {
            companyProducts.setTitleVisibility(View.GONE);
        }
        // A new horizontal layout manager on each load; the scroll listener below captures this
        // instance to read visible positions.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                CompanyInfoActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        companyProducts.setLayoutManager(linearLayoutManager);
        if(!isOnNewIntent) {
            // Gives every item except the first a 10dp left offset. With three products, item 0
            // sits flush and items 1 and 2 each start 10dp after the one before. The isOnNewIntent
            // guard keeps reloads from adding another offset.
            companyProducts.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if(parent.getChildLayoutPosition(view) != 0) {
                        outRect.set(PxUtil.dipToPx(10), 0, 0, 0);
                    }
                }
            });
        }
        companyProducts.getContentList().addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        // When scrolling stops, autoplay gets the first and last visible positions
                        // and the player view id inside each item; dragging pauses the current
                        // video; settling does nothing.
                        switch (newState){
                            // 滚动停止
                            case RecyclerView.SCROLL_STATE_IDLE:
                                //自动播放
                                AutoPlayUtils.onScrollPlayVideo(recyclerView,
                                        R.id.company_product_display_image_player,
                                        linearLayoutManager.findFirstVisibleItemPosition(),
                                        linearLayoutManager.findLastVisibleItemPosition());
                                break;
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                                //正在滚动
                                GSYVideoManager.onPause();
                                break;
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                //手指离开，自动滚动
                                break;
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                    }
                }
        );
        // A fresh adapter on each load, so reloaded data replaces the old items instead of adding
        // to them.
        CompanyProductsInfoAdapter companyImageListAdapter = new CompanyProductsInfoAdapter(this);

        // Only items whose type equals "img" open an image preview; items of other types do
        // nothing on click.
        companyImageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItemOrNull gives null for a position outside the data, and the instanceof check
            // then skips the click.
            Object item = adapter.getItemOrNull(position);
            CompanyProductInfoViewModel companyProductInfoViewModel;
            if(item instanceof CompanyProductInfoViewModel) {
                companyProductInfoViewModel = (CompanyProductInfoViewModel) item;
                if(companyProductInfoViewModel.getType().equals("img")) {
                    ImagePickerHelper.previewImage(CompanyInfoActivity.this,
                            companyProductInfoViewModel.getImageUrl());
                }
            }
        });

        companyProducts.setAdapter(companyImageListAdapter);
        companyImageListAdapter.addData(companyInfoModel.getProductInfoModelList());
        // Nested scrolling is turned off so this horizontal list does not take part in the
        // enclosing layout's nested scroll.
        companyProducts.getContentList().setNestedScrollingEnabled(false);

    }

    private void setSourcesListView(CompanyInfoModel companyInfoModel) {
        // The title is already hidden in initView; an empty list hides it again, so it stays
        // hidden either way.
        if(companyInfoModel.getCompanySourcesList().isEmpty()) {
            companySources.setTitleVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                CompanyInfoActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        companySources.setLayoutManager(linearLayoutManager);
        // The same one-time 10dp gap between items as in the product strip.
        if(!isOnNewIntent) {
            companySources.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if(parent.getChildLayoutPosition(view) != 0) {
                        outRect.set(PxUtil.dipToPx(10), 0, 0, 0);
                    }
                }
            });
        }
        // Every source item previews its source URL on click, with no type check.
        CompanySourcesDisplayAdapter companyImageListAdapter = new CompanySourcesDisplayAdapter(this);

        companyImageListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                Object item = baseQuickAdapter.getItemOrNull(position);
                CompanySourcesViewModel companySourcesViewModel;
                if(item instanceof CompanySourcesViewModel) {
                    companySourcesViewModel = (CompanySourcesViewModel) item;
                    ImagePickerHelper.previewImage(CompanyInfoActivity.this, companySourcesViewModel.getSourceUrl());
                }
            }
        });
        companySources.setAdapter(companyImageListAdapter);
        // Data is added after the adapter is attached, so the new adapter starts empty and shows
        // only this load's sources.
        companyImageListAdapter.addData(companyInfoModel.getCompanySourcesList());
        companySources.getContentList().setNestedScrollingEnabled(false);

    }

    /**
     * Creates the data model on first call and returns the same instance afterwards.
     */
    public CompanyInfoDataModel getDataModel() {
        if(dataModel == null) {
            dataModel = new CompanyInfoDataModel();
        }
        return dataModel;
    }

    @Override
    public void onBackPressed() {
        // If a video is in full screen, back only leaves full screen and the page stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the page leaves the foreground; onResume resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video player when the page is destroyed, after the base class cleanup.
        GSYVideoManager.releaseAllVideos();
    }
}
