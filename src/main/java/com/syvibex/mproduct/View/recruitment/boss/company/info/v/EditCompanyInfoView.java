/*
 * Builds the company profile form as a vertical LinearLayout around one inflated layout and keeps
 * a CompanyInfoModel in step with it. The constructor wires each input first. The text watchers,
 * the logo picker, the scale picker, the image list adapter and the product layout all write into
 * the model from getCompanyInfoModel, which creates one on first use. initCompanyInfoView later
 * swaps in a caller's model, fills each field from it and makes that model share one list with the
 * image adapter. The inset overrides pass on only a trimmed bottom inset.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.v;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.BaseBottomWithBarAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.SingleBottomAlertPicker;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyImageList.CompanySourcesAdapter;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyImageList.CompanySourcesViewModel;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyProuctList.CompanyProductDisplayLayout;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.CompanyProductInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.InfoInputView;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.InfoSelectView;
import com.syvibex.mproduct.View.recruitment.common.input.picker.InputInfoPickerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 view层
 */

public class EditCompanyInfoView extends LinearLayout implements EditCompanyInfoViewInterface {

    private LinearLayout linearLayout;
    private View editView;
    private View editTitleView;
    private TextView title, titleTip;

    private InfoInputView editCompanyName;
    private InfoInputView editCompanySubhead;
    private InfoInputView editCompanyIntroduce;
    private InfoInputView editCompanyAddress;
    private InfoSelectView selectCompanyScale;
    private ImageView companyLogo;
    private RecyclerView companySourcesList; // 公司宣传图片列表
    private TextView companySourcesCountTip; // 公司宣传图片数量
    private CompanySourcesAdapter companySourcesListAdapter; // 公司宣传图片列表适配器
    private TextView companyImageTip;

    private CompanyProductDisplayLayout productDisplayLayout;

    /**
     * The single cap for promotional images. It is passed to the adapter as its select max, used
     * to work out how many more the picker may return, and shown as the denominator of the count
     * tip.
     */
    private int maxCompanyImageSelectNum = 5; // 最多选择公司图片数量
    private int companyImageChooseMode = SelectMimeType.ofImage(); // 公司宣传图片的选择类型,默认图片

    /**
     * Character limits passed to each InfoInputView; the introduction and address limits also
     * appear inside their hint text.
     */
    private int companyNameMaxLength = 30;
    private int companySubheadMaxLength = 20;
    private int companyIntroduceMaxLength = 1000;
    private int companyAddressMaxLength = 50;

    /**
     * A dp amount subtracted from half the navigation bar height in onApplyWindowInsets; it only
     * takes effect on the next inset pass.
     */
    private float fitWindowsBottomDp = 0;

    private Context context;
    /**
     * Stays null until getCompanyInfoModel creates a default model or initCompanyInfoView stores
     * the caller's.
     */
    private CompanyInfoModel companyInfoModel = null;

    public EditCompanyInfoView(Context context) {
        this(context, null);
    }

    public EditCompanyInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditCompanyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for colour lookups, for opening the pickers and for the Activity check before
        // posting image results to the UI thread.
        this.context = context;

        /*父容器，填充整体*/
        linearLayout = this;
        setOrientation(LinearLayout.VERTICAL);

        // Inflated with no parent and then added, so the inflated root gets default LinearLayout
        // params from addView instead of those declared in the layout.
        editView = LayoutInflater.from(context).inflate(R.layout.layout_edit_company_info, null, false);
        linearLayout.addView(editView);
        // Must come after addView, because getChildrenView searches from this view and would find
        // nothing before the layout is attached.
        initView();
    }

    /**
     * Order matters: initCompanySources calls getCompanyInfoModel, so the default model exists
     * before any later step or callback touches it.
     */
    private void initView() {
        initInputTitle();
        initCompanyName();
        initCompanySubhead();
        initCompanyLogo();
        initCompanySources();
        initCompanyProductInfo();
        initCompanyIntroduce();
        initCompanyScale();
        initCompanyAddress();
    }

    // 公司主页title
    private void initInputTitle() {
        editTitleView = getChildrenView(R.id.company_name_title);
        title = editTitleView.findViewById(R.id.input_info_title);
        title.setText("公司主页");
        titleTip = editTitleView.findViewById(R.id.input_info_title_tip);
        titleTip.setText("让求职者更加了解你的公司");
    }

    // 公司全称
    private void initCompanyName() {
        editCompanyName = editView.findViewById(R.id.company_name_input);
        editCompanyName.setInputTip("公司全称");
        editCompanyName.setMaxInputLength(companyNameMaxLength);
        editCompanyName.setInputEditHint("请填写");
        editCompanyName.setSingleLineInput();
        editCompanyName.addInputWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores a String snapshot of the whole field after every change, so the model
                // always holds the latest full text.
                getCompanyInfoModel().setCompanyName(editable.toString());
            }
        });
    }

    // 副标题
    private void initCompanySubhead() {
        editCompanySubhead = editView.findViewById(R.id.company_subhead_inout);
        editCompanySubhead.setInputTip("副标题");
        editCompanySubhead.setInputExtraTip("(公司英文名/网址/标题)");
        editCompanySubhead.setMaxInputLength(companySubheadMaxLength);
        editCompanySubhead.setSingleLineInput();
        editCompanySubhead.setInputEditHint("请填写");
        editCompanySubhead.addInputWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                getCompanyInfoModel().setCompanySubhead(editable.toString());
            }
        });
    }

    // 公司logo
    private void initCompanyLogo() {
        View companyLogoSelectLayout = getChildrenView(R.id.company_logo_selected_view);
        TextView titleTip = companyLogoSelectLayout.findViewById(R.id.info_image_select_tip);
        titleTip.setText(SpanStringUtil.setSpanString(
                new SpanStringUtil.SpanStringListItem("公司LOGO",
                        new ForegroundColorSpan(context.getColor(R.color.uwa_gray_5F)))
        ));
        companyLogo = companyLogoSelectLayout.findViewById(R.id.info_selected_image);
        companyLogo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for at most one image. Only the first result is used, and its compressed
                // path is preferred over the real path when compression happened.
                ImagePickerHelper.pickerImage(context, 50000, 1, false, null, new ImagePickerHelper.ImagePickerResultCallback() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result leaves both the shown logo and the model
                        // unchanged.
                        if (result != null && result.size() > 0) {
                            LocalMedia media = result.get(0);
                            String picturePath;
                            if (media.isCompressed()) {
                                picturePath = media.getCompressPath();
                            } else {
                                picturePath = media.getRealPath();
                            }
                            companyLogo.setImageURI(Uri.parse(picturePath));
                            // The model gets the local file path, not an uploaded URL;
                            // initCompanyInfoView later shows whatever is stored here through
                            // ImageLoaderUtil.
                            getCompanyInfoModel().setCompanyLogoUrl(picturePath);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Reports the click to the analytics SDK after the picker has been launched.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // 公司简介
    private void initCompanyIntroduce() {
        editCompanyIntroduce = editView.findViewById(R.id.company_introduce_input);
        editCompanyIntroduce.setInputTip(SpanStringUtil.setSpanString(
                new SpanStringUtil.SpanStringListItem("公司介绍",
                        new ForegroundColorSpan(context.getColor(R.color.uwa_gray_5F))),
                new SpanStringUtil.SpanStringListItem("*",
                        new ForegroundColorSpan(context.getColor(R.color.uwa_red_FF)))
        ));
        editCompanyIntroduce.setMaxInputLength(companyIntroduceMaxLength);
        editCompanyIntroduce.setInputEditHint("请填写公司介绍最多" + companyIntroduceMaxLength + "字");
        editCompanyIntroduce.addInputWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the Editable object rather than a String copy, unlike the name and
                // subhead watchers.
                getCompanyInfoModel().setCompanyIntroduce(editable);
            }
        });
    }

    // 公司规模
    private void initCompanyScale() {
        selectCompanyScale = editView.findViewById(R.id.company_scale_choice);
        selectCompanyScale.setSelectTip("公司规模");
        selectCompanyScale.setSelectHint("请选择");
        selectCompanyScale.setOnClickListener(v -> {
            // The picker reports both the chosen row's text and its index. The text is shown in
            // the select view and the index goes into the model. initCompanyInfoView maps the
            // index back to text through ArrayResUtil.getCompanyScale.
            InputInfoPickerUtil.showTeamSizePicker("", context, new SingleBottomAlertPicker.PickerListener() {
                @Override
                public void onAccomplish(BaseBottomWithBarAlertPicker picker, int position, String data) {
                    selectCompanyScale.setSelectContent(data);
                    getCompanyInfoModel().setCompanyScale(position);
                    // The picker is closed only after the choice has been shown and saved.
                    picker.dismiss();
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 公司地址
    private void initCompanyAddress() {
        editCompanyAddress = editView.findViewById(R.id.company_address_input);
        editCompanyAddress.setInputTip(SpanStringUtil.setSpanString(
                new SpanStringUtil.SpanStringListItem("公司地址",
                        new ForegroundColorSpan(context.getColor(R.color.uwa_gray_5F))),
                new SpanStringUtil.SpanStringListItem("*",
                        new ForegroundColorSpan(context.getColor(R.color.uwa_red_FF)))
        ));
        editCompanyAddress.setMaxInputLength(companyAddressMaxLength);
        editCompanyAddress.setInputEditHint("请填写公司地址最多" + companyAddressMaxLength + "字");
        editCompanyAddress.setSingleLineInput();
        editCompanyAddress.addInputWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                getCompanyInfoModel().setCompanyAddress(editable);
            }
        });
    }

    // 公司宣传图片
    private void initCompanySources() {
        View selectedImages = getChildrenView(R.id.company_select_images);
        companyImageTip = selectedImages.findViewById(R.id.company_image_tip);
        companyImageTip.setText(SpanStringUtil.setSpanString(
                new SpanStringUtil.SpanStringListItem("公司宣传图片",
                        new ForegroundColorSpan(context.getColor(R.color.uwa_gray_5F))),
                new SpanStringUtil.SpanStringListItem("*",
                        new ForegroundColorSpan(context.getColor(R.color.uwa_red_FF)))
        ));
        companySourcesCountTip = selectedImages.findViewById(R.id.company_image_extra_tip);

        companySourcesList = selectedImages.findViewById(R.id.company_image_list);
        // With nested scrolling off, the list does not scroll on its own inside an outer scrolling
        // container.
        companySourcesList.setNestedScrollingEnabled(false); // 禁用列表嵌套滚动
        // With no item animator, the notify calls below redraw rows at once instead of animating
        // them.
        companySourcesList.setItemAnimator(null);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false );
        companySourcesList.setLayoutManager(manager);
        // One column, 8dp spacing and no edge spacing; in this vertical list that gives 8dp
        // between rows.
        companySourcesList.addItemDecoration(new GridSpacingItemDecoration(1, DensityUtil.dip2px(context, 8), false));
        // Passes the model's image list by reference, so during construction the adapter and the
        // default model share one list.
        companySourcesListAdapter = new CompanySourcesAdapter(context, getCompanyInfoModel().getCompanySourcesList());
        companySourcesListAdapter.setSelectMax(maxCompanyImageSelectNum);
        companySourcesListAdapter.setOnItemClickListener(new CompanySourcesAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                // For example, with 3 images the picker may return at most 2 more; with 5 it
                // returns before the picker opens.
                int remainCount = maxCompanyImageSelectNum - companySourcesListAdapter.getData().size();
                if (remainCount < 1) {
                    return;
                }
                ImagePickerHelper.pickerImage(context, 50000, remainCount, false, null, new ImagePickerHelper.ImagePickerResultCallback() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        analyticalSelectCompanyImageResults(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void onDelete() {
                // Reads the field directly rather than through getCompanyInfoModel; it is already
                // non-null because initCompanySources created the default model when building the
                // adapter. The tip then shows, say, "(4/5)".
                companyInfoModel.setCompanySourcesList(companySourcesListAdapter.getData());
                companySourcesCountTip.setText("(" + companySourcesListAdapter.getData().size() + "/" + maxCompanyImageSelectNum + ")");
            }
        });
        companySourcesList.setAdapter(companySourcesListAdapter);
    }

    // 公司产品信息展示
    private void initCompanyProductInfo() {
        productDisplayLayout = editView.findViewById(R.id.select_product_list);
        // A cap of its own for products, separate from maxCompanyImageSelectNum.
        productDisplayLayout.setMaxDisplay(5);
        productDisplayLayout.setCompanyProductModifyListener((list) -> {
            // Each change from the product layout replaces the model's product list with the list
            // it reports.
            getCompanyInfoModel().setProductInfoModelList(list);
        });
    }

    /**
     * These getters hand the inner widgets to callers that need to reach them directly.
     */
    public CompanyProductDisplayLayout getProductDisplayLayout() {
        return productDisplayLayout;
    }

    public InfoInputView getEditCompanyName() {
        return editCompanyName;
    }

    public InfoInputView getEditCompanySubhead() {
        return editCompanySubhead;
    }

    public InfoInputView getEditCompanyIntroduce() {
        return editCompanyIntroduce;
    }

    public InfoInputView getEditCompanyAddress() {
        return editCompanyAddress;
    }

    public InfoSelectView getSelectCompanyScale() {
        return selectCompanyScale;
    }

    public View getEditTitleView() {
        return editTitleView;
    }

    /**
     * 公司图片信息反显处理
     *
     * @param result 图片选择结果
     */
    private void analyticalSelectCompanyImageResults(ArrayList<LocalMedia> result) {
        // A null result does nothing. An empty list still posts the update below, which adds
        // nothing and inserts a range of 0.
        if (result == null) return;
        // The path is built on the calling thread, with the compressed path preferred, and each
        // image becomes an "img" source item before the UI update is posted.
        List<CompanySourcesViewModel> selectMediaList = new ArrayList<>(result.size());
        String picturePath;
        for (LocalMedia media : result) {
            if (media.isCompressed()) {
                picturePath = media.getCompressPath();
            } else {
                picturePath = media.getRealPath();
            }
            CompanySourcesViewModel model = new CompanySourcesViewModel();
            model.setSourceType("img");
            model.setSourceUrl(picturePath);
            selectMediaList.add(model);
        }
        // When the context is not an Activity, the update is never posted and the picked images
        // are not added.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Appends to the adapter's list, which the next line also sets as the model's
                    // list, so both see the new images.
                    companySourcesListAdapter.getData().addAll(selectMediaList);
                    getCompanyInfoModel().setCompanySourcesList(companySourcesListAdapter.getData());
                    companySourcesListAdapter.notifyDataSetChanged();
                    // Counts only the images just picked, not the total. With select max 5,
                    // picking 5 inserts 4 rows and picking 2 inserts 2.
                    int count = result.size();
                    if (count >= companySourcesListAdapter.getSelectMax()) {
                        count = count - 1;
                    }
                    companySourcesListAdapter.notifyItemRangeInserted(0, count);
                    companySourcesCountTip.setText("(" + companySourcesListAdapter.getData().size() + "/" + maxCompanyImageSelectNum + ")");
                }
            });
        }
    }

    private View getChildrenView(int resId) {
        return linearLayout.findViewById(resId);
    }

    @Override
    public void initCompanyInfoView(CompanyInfoModel companyInfoModel) {
        this.companyInfoModel = companyInfoModel;
        // 公司名称
        editCompanyName.setInputEdit(getCompanyInfoModel().getCompanyName());
        // 副标题
        editCompanySubhead.setInputEdit(getCompanyInfoModel().getCompanySubhead());
        // 公司logo
        ImageLoaderUtil.loadImage(getCompanyInfoModel().getCompanyLogoUrl(), companyLogo);
        // 公司宣传图片
        ArrayList<CompanySourcesViewModel> mediaList = getCompanyInfoModel().getCompanySourcesList();
        if (mediaList != null) {
            // 公司图片批量刷新
            companySourcesListAdapter.notifyItemRangeRemoved(0, companySourcesListAdapter.getData().size());
            companySourcesListAdapter.getData().clear();
            companySourcesListAdapter.getData().addAll(mediaList);
            // With select max 5, a model holding 5 or more images inserts count minus one rows,
            // such as 4 for 5 images; 3 images insert 3.
            int count = mediaList.size();
            if (count >= companySourcesListAdapter.getSelectMax()) {
                count = count - 1;
            }
            companySourcesListAdapter.notifyItemRangeInserted(0, count);
            // Points the model at the adapter's own list, so later picks and deletes are seen
            // through the model as well.
            companyInfoModel.setCompanySourcesList(companySourcesListAdapter.getData());
            companySourcesCountTip.setText("(" + companySourcesListAdapter.getData().size() + "/" + maxCompanyImageSelectNum + ")");
        }

        ArrayList<CompanyProductInfoViewModel> productModelList = getCompanyInfoModel().getProductInfoModelList();
        // A null product list leaves the product layout as it was.
        if (productModelList != null) {
            productDisplayLayout.initProductDisplayView(productModelList);
        }

        // 公司简介
        editCompanyIntroduce.setInputEdit(getCompanyInfoModel().getCompanyIntroduce());

        // 公司规模
        selectCompanyScale.setSelectContent(ArrayResUtil.getCompanyScale(companyInfoModel.getCompanyScale()));

        // 公司地址
        editCompanyAddress.setInputEdit(getCompanyInfoModel().getCompanyAddress());
    }

    @Override
    public CompanyInfoModel getCompanyInfoModel() {
        // Created on demand, so any edit made before initCompanyInfoView lands in a fresh default
        // model.
        if (companyInfoModel == null) {
            companyInfoModel = new CompanyInfoModel();
        }
        return companyInfoModel;
    }

    /**
     * Only stores the value; the new offset applies the next time insets are dispatched.
     */
    public void setFitWindowsBottomDp(float fitWindowsBottomDp) {
        this.fitWindowsBottomDp = fitWindowsBottomDp;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Clears the left, top and right insets, so the base class handles only the bottom one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 底部系统栏区域（虚拟按键）的Insets,处理兼容
            int sysBottom = insets.getSystemWindowInsetBottom();
            // Subtracts the dp offset from half the navigation bar height. For example, a 96px bar
            // with offset 0 gives 48. A system bottom of 96 then leaves a 48px bottom inset, and a
            // system bottom under 48 leaves 0. An offset above half the bar makes spaceBottom
            // negative, which enlarges the bottom inset.
            int navigationBarHeightPx = MobileInfoUtil.getNavigationBarHeightPx() / 2;
            int spaceBottom = navigationBarHeightPx - PxUtil.dipToPx(fitWindowsBottomDp);
            if (sysBottom < spaceBottom) {
                return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, 0));
            } else return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, sysBottom - spaceBottom));
        }
        // On the other branch the insets are returned unchanged, without calling super.
        return insets;
    }
}
