/*
 * A screen where a boss user fills in company details, either as an onboarding step before posting
 * a job or as an edit of an existing company page. On creation it loads the company info from the
 * server, shows it in EditCompanyInfoView and keeps a snapshot copy. Saving checks the required
 * fields, uploads the logo and promotional images at the same time, then sends the whole model to
 * the server and moves on. Product entries are edited in a separate activity, and the results come
 * back as EventBus events that are applied to the remembered list index. Leaving the screen
 * compares the snapshot with the current model and asks before discarding changes.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.ObservableHelper;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaEditNoSaveTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;
import com.syvibex.mproduct.View.recruitment.boss.company.info.m.EditCompanyInfoApi;
import com.syvibex.mproduct.View.recruitment.boss.company.info.m.EditCompanyInfoDataModel;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.CompanyInfoModel;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.EditCompanyInfoView;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyImageList.CompanySourcesViewModel;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyProuctList.CompanyProductDisplayLayout;
import com.syvibex.mproduct.View.recruitment.boss.company.product.EditCompanyProductInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.CompanyProductInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.create.BossCreatePostJobInfoActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditCompanyInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    /**
     * Root of the inflated layout; initData hides it when no Intent is supplied.
     */
    private View activityContentView;

    /**
     * 是否是修改企业信息
     */
    private boolean isModify;

    /**
     * 企业信息填写整体View
     */
    private EditCompanyInfoView editCompanyInfoView;
    /**
     * 下一步按钮
     */
    private UwaBottomButton bottomButton;

    /**
     * Created lazily by getDataModel; access it through that method, not this field.
     */
    private EditCompanyInfoDataModel dataModel = null;

    /**
     * 当前操作的产品展示的项
     */
    private int onActionProductIndex = -1;

    /**
     * Opens this screen, storing the mode flag under the same resource key that initData reads. A
     * null context makes this do nothing.
     */
    public static void actionStart(Context context, boolean isModify) {
        if (context == null)
            return;
        Intent intent = new Intent(context, EditCompanyInfoActivity.class);
        intent.putExtra(context.getString(R.string.intent_name_ModifyCompanyInfo), isModify);
        context.startActivity(intent);
    }

    /**
     * 企业信息类
     */
    private CompanyInfoModel companyInfoModel = null;
    /**
     * 服务器获取的企业信息
     */
    private CompanyInfoModel initCompanyInfoModel = null;


    /**
     * Receives the product editor's result on the main thread. Action 0 removes the tapped row and
     * 1 replaces it, both only if an index was remembered. Action 2 appends a new row and needs no
     * index. For example, tapping row 2 sets the index to 2, and a later update event rewrites row
     * 2 and resets the index to -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UwaEventBus.BossEditProductInfoEvent event) {
        if (event == null)
            return;

        switch (event.getActionType()) {

            case 0:
                if (onActionProductIndex == -1)
                    return;
                editCompanyInfoView.getProductDisplayLayout().removeProductDisplayView(onActionProductIndex);
                onActionProductIndex = -1;
                break;
            case 1:
                if (onActionProductIndex == -1)
                    return;
                editCompanyInfoView.getProductDisplayLayout().upDataProductDisplayView(onActionProductIndex, event.getViewModel());
                onActionProductIndex = -1;
                break;
            case 2:
                editCompanyInfoView.getProductDisplayLayout().addProductDisplayView(event.getViewModel());
                onActionProductIndex = -1;
                break;
        }
    }

    @Override
    protected View initChildrenView(Intent savedInstanceState) {
        // initView must run before initData, because initData uses bottomButton and
        // editCompanyInfoView. The parameter is the launching Intent, despite its name.
        activityContentView = LayoutInflater.from(this).inflate(R.layout.activity_edit_company_info, null, false);
        initView(activityContentView);
        initData(savedInstanceState);
        setNeedHideKeyboard(true);
        return activityContentView;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard prevents registering twice, since EventBus throws when a
        // subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so events posted after the screen closes no longer reach this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * 初始化传入的参数
     *
     * @param intent
     */
    private void initData(Intent intent) {


        // Without an Intent the mode is unknown, so the content is hidden and no data is loaded.
        if (intent == null) {
            activityContentView.setVisibility(View.INVISIBLE);
            return;
        }

        //是否为修改公司信息的标识
        isModify = intent.getBooleanExtra(getString(R.string.intent_name_ModifyCompanyInfo), false);


        // Edit mode: Save in the title bar submits the data, the bottom button is hidden, and the
        // view's bottom fit is set to 78 dp to match.
        if (isModify) {
            titleText.setText("编辑公司主页");
            titleText.setVisibility(View.VISIBLE);
            rightText.setText("保存");
            rightText.setOnClickListener(v -> {
                editCompanyInfoToServe();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            rightText.setVisibility(View.VISIBLE);


            bottomButton.setVisibility(View.GONE);
            editCompanyInfoView.setFitWindowsBottomDp(78);

            editCompanyInfoView.getEditTitleView().setVisibility(View.GONE);
        } else {
            //跳过按钮
            rightText.setText("跳过");
            rightText.setOnClickListener(v -> {
                goNextView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            rightText.setVisibility(View.VISIBLE);

            // Onboarding mode: Skip goes straight to job creation without saving, while the bottom
            // button runs the same save as edit mode.
            bottomButton.setOnClickListener(v -> {
                editCompanyInfoToServe();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // Runs in both modes, so the form always starts from the server's current data.
        getCompanyInfoForServer();
    }

    /**
     * init view
     *
     * @param rootView
     */
    private void initView(View rootView) {
        editCompanyInfoView = rootView.findViewById(R.id.edit_company_info_view);
        // Adding opens the product editor with an empty product id. Tapping a row first records
        // its index so that the result event can find that row.
        editCompanyInfoView.getProductDisplayLayout().setOnProductClickListener(new CompanyProductDisplayLayout.CompanyProductDisplayLayoutOnClickListener() {
            @Override
            public void onAddMoreClick() {
                EditCompanyProductInfoActivity.actionStart(EditCompanyInfoActivity.this, "");
            }

            @Override
            public void onProductClick(int index, CompanyProductInfoViewModel viewModel) {
                //当前操作项
                onActionProductIndex = index;
                EditCompanyProductInfoActivity.actionStart(EditCompanyInfoActivity.this, viewModel.getProductId());
            }
        });

        bottomButton = rootView.findViewById(R.id.edit_company_next_button);

    }


    /**
     * 检测企业填写信息的合法性
     * 填写完整 true 不完整 false
     *
     * @return
     */
    private boolean checkCompanyInfoComplete() {
        // The checks run in a fixed order and stop at the first problem, showing one toast and
        // marking that field where a field view exists. For example, with a name but no images,
        // the user sees the image message even if the address is also empty.
        if (companyInfoModel == null)
            return false;

        if (TextUtils.isEmpty(companyInfoModel.getCompanyName())) {
            showToast("请填写公司名称");
            editCompanyInfoView.getEditCompanyName().showErrorLineTip();
            return false;
        }
        if (companyInfoModel.getCompanySourcesList().size() < 1) {
            showToast("请添加公司宣传图片");
            return false;
        }

        if (TextUtils.isEmpty(companyInfoModel.getCompanyIntroduce())) {
            showToast("请填写公司介绍");
            editCompanyInfoView.getEditCompanyIntroduce().showErrorLineTip();
            return false;
        }
        // A scale of -1 means no scale option has been chosen.
        if (companyInfoModel.getCompanyScale() == -1) {
            showToast("请选择公司规模");
            editCompanyInfoView.getSelectCompanyScale().showErrorLineTip();
            return false;
        }
        if (TextUtils.isEmpty(companyInfoModel.getCompanyAddress())) {
            showToast("请填写公司地址");
            editCompanyInfoView.getEditCompanyAddress().showErrorLineTip();
            return false;
        }

        return true;
    }

    /**
     * 保存企业信息到服务器
     */
    private void editCompanyInfoToServe() {

        //获取企业信息
        companyInfoModel = editCompanyInfoView.getCompanyInfoModel();
        // The data is read fresh from the view, so the fields checked and uploaded are what the
        // user sees at the moment of saving.
        if (companyInfoModel == null)
            return;

        //检测是否已填写完毕
        if (!checkCompanyInfoComplete())
            return;


        //准备上传
        //各类型同时执行上传
        ArrayList<Observable<ObservableHelper.ObservableResult<String>>> observables = new ArrayList<>();

        // A one-element array so the anonymous observer can increment the counter.
        int[] successCount = {0};

        showLoadingDialog();


        //公司LOGO
        if (!TextUtils.isEmpty(companyInfoModel.getCompanyLogoUrl())) {
            //取出需要上传的图片
            observables.add(ObservableHelper.getOssUpDataObservable(companyInfoModel.getCompanyLogoUrl(), "CompanyLogo", 0, "3"));
        }

        //公司宣传
        for (CompanySourcesViewModel model : companyInfoModel.getCompanySourcesList()) {
            //取出需要上传的图片
            observables.add(ObservableHelper.getOssUpDataObservable(model.getSourceUrl(), "CompanySource", 0, "3"));
        }


        // The array form is needed for Observable.mergeArray, which runs all uploads at once and
        // emits each result as it arrives.
        Observable<ObservableHelper.ObservableResult<String>>[] observablesArr = observables.toArray(new Observable[observables.size()]);

        //已上传的宣传图片地址
        ArrayList<String> upSourceList = new ArrayList<>();

        // Results are sent to the main thread. Each result is routed by its "from" tag: the logo
        // result replaces the model's logo URL, and image results collect in upSourceList in the
        // order they finish.
        Observable.mergeArray(observablesArr).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ObservableHelper.ObservableResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObservableHelper.ObservableResult<String> stringObservableResult) {
                if (stringObservableResult.getFrom().equals("CompanyLogo")) {
                    companyInfoModel.setCompanyLogoUrl(stringObservableResult.getResult());
                    successCount[0]++;
                } else if (stringObservableResult.getFrom().equals("CompanySource")) {
                    upSourceList.add(stringObservableResult.getResult());
                    successCount[0]++;
                }


                //上传完成
                if (successCount[0] >= observables.size()) {
                    onComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any upload error ends the whole save: the loading dialog closes and nothing is
                // sent to the server.
                dismissLoadingDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
                /**
                 * 全部图片已上传
                 */
                //组装剩余数据 并请求服务器接口
                upToServer(upSourceList);
            }
        });


    }


    /**
     * Replaces the model's image list with new entries that hold only the uploaded URLs, then
     * submits the model. Both modes call createCompanyInfo; they differ only in where a success
     * leads. The loading dialog opened in editCompanyInfoToServe is closed in both callbacks.
     */
    private void upToServer(ArrayList<String> sourceList) {
        //组装剩余数据 并请求服务器接口
        ArrayList<CompanySourcesViewModel> companySourcesList = new ArrayList<>(sourceList.size());
        //公司宣传信息
        for (String url : sourceList) {
            CompanySourcesViewModel model = new CompanySourcesViewModel();
            model.setSourceUrl(url);
            companySourcesList.add(model);
        }
        companyInfoModel.setCompanySourcesList(companySourcesList);

        if (isModify) {
            getDataModel().createCompanyInfo(companyInfoModel, new BaseRecruitmentModel.BaseModelCallback<EditCompanyInfoApi.EditCompanyInfoResultBean>() {
                @Override
                public void modelSuccess(EditCompanyInfoApi.EditCompanyInfoResultBean successResult) {
                    dismissLoadingDialog();
                    goCompanyInfoView();
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                    dismissLoadingDialog();
                    showToast(error.getMessage());
                }
            });
        } else {
            getDataModel().createCompanyInfo(companyInfoModel, new BaseRecruitmentModel.BaseModelCallback<EditCompanyInfoApi.EditCompanyInfoResultBean>() {
                @Override
                public void modelSuccess(EditCompanyInfoApi.EditCompanyInfoResultBean successResult) {
                    dismissLoadingDialog();
                    goNextView();
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                    dismissLoadingDialog();
                    showToast(error.getMessage());
                }
            });
        }

    }

    /**
     * 进入下一步 发布职位页面
     */
    private void goNextView() {
        // Runs on the UI thread because it is reached both from a click and from a server
        // callback. The data is snapshotted before opening job creation, so coming back without
        // edits does not show the unsaved-changes dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveInitData(editCompanyInfoView.getCompanyInfoModel());
                Intent intent = new Intent(EditCompanyInfoActivity.this, BossCreatePostJobInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 返回公司信息页面
     */
    private void goCompanyInfoView() {
        // Posts a refresh so listeners reload the boss's user info, opens the company info page,
        // and closes this editor.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new UwaEventBus.RefreshBossUserInfoEvent());
                CompanyInfoActivity.actionStart(EditCompanyInfoActivity.this, "");
                finish();
            }
        });
    }

    /**
     * 从服务器获取企业信息
     */
    private void getCompanyInfoForServer() {

        // The request bean is sent empty. On success, the model, snapshot and view are updated on
        // the UI thread. On failure, only a toast is shown and the form stays unfilled.
        showLoadingDialog();
        EditCompanyInfoApi.GetEditCompanyInfoRequestBean getEditCompanyInfoRequestBean = new EditCompanyInfoApi.GetEditCompanyInfoRequestBean();
        getDataModel().getCompanyInfo(getEditCompanyInfoRequestBean, new BaseRecruitmentModel.BaseModelCallback<CompanyInfoModel>() {
            @Override
            public void modelSuccess(CompanyInfoModel successResult) {
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        companyInfoModel = successResult;
                        //保存初始化数据 用于返回时检测数据是否被更改
                        saveInitData(companyInfoModel);

                        editCompanyInfoView.initCompanyInfoView(companyInfoModel);
                    }
                });
            }


            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }
        });

    }


    /**
     * 保存公司初始化信息
     */
    private void saveInitData(CompanyInfoModel companyInfoModel) {
        // Builds a separate model holding copies of the text and number fields, so later changes
        // to the source model do not change the snapshot. The two lists get new containers with
        // the same element objects.
        initCompanyInfoModel = new CompanyInfoModel();
        initCompanyInfoModel.setCompanyId(new String(companyInfoModel.getCompanyId()));
        initCompanyInfoModel.setCompanyName(new String(companyInfoModel.getCompanyName().toString()));
        initCompanyInfoModel.setCompanySubhead(new String(companyInfoModel.getCompanySubhead().toString()));
        initCompanyInfoModel.setCompanyLogoUrl(new String(companyInfoModel.getCompanyLogoUrl()));
        initCompanyInfoModel.setCompanyScale(new Integer(companyInfoModel.getCompanyScale()));
        initCompanyInfoModel.setCompanyIntroduce(new String(companyInfoModel.getCompanyIntroduce().toString()));
        initCompanyInfoModel.getCompanySourcesList().addAll(companyInfoModel.getCompanySourcesList());
        initCompanyInfoModel.getProductInfoModelList().addAll(companyInfoModel.getProductInfoModelList());

    }


    /**
     * Returns true when the current model differs from the snapshot. Text and scale fields are
     * compared first. Then, for images and products, the counts must match and every snapshot
     * entry must appear in the current list, compared by image URL and by product id; order does
     * not matter. For example, images [a,b] against [b,a] count as unchanged, while [a,b] against
     * [a,c] count as changed.
     */
    private boolean checkIsModify() {
        //未初始化数据 则视为未修改
        if (initCompanyInfoModel == null || companyInfoModel == null)
            return false;
        //公司名称是否更改
        if (!initCompanyInfoModel.getCompanyName().equals(companyInfoModel.getCompanyName())) {
            return true;
        }
        // getCompanyScale returns an object here, since equals is called on it, so values are
        // compared by equals rather than by ==.
        if (!initCompanyInfoModel.getCompanyScale().equals(companyInfoModel.getCompanyScale())) {
            return true;
        }
        if (!initCompanyInfoModel.getCompanySubhead().equals(companyInfoModel.getCompanySubhead())) {
            return true;
        }
        if (!initCompanyInfoModel.getCompanyLogoUrl().equals(companyInfoModel.getCompanyLogoUrl())) {
            return true;
        }
        if (!initCompanyInfoModel.getCompanyIntroduce().toString().equals(companyInfoModel.getCompanyIntroduce().toString())) {
            return true;
        }


        //宣传图片
        if (initCompanyInfoModel.getCompanySourcesList().size() != companyInfoModel.getCompanySourcesList().size()) {
            //数量不一致则必定发生了数据更改 直接返回true
            return true;
        }
        for (CompanySourcesViewModel model : initCompanyInfoModel.getCompanySourcesList()) {
            //是否匹配
            boolean isMatch = false;
            //必须找到一个匹配的图片数据才算没经过修改
            for (CompanySourcesViewModel model2 : companyInfoModel.getCompanySourcesList()) {

                if (model.getSourceUrl().equals(model2.getSourceUrl())) {
                    //匹配成功
                    isMatch = true;
                }
            }

            //匹配失败
            if (!isMatch) {
                //未匹配到一个数据则必定发生了更改 直接返回
                return true;
            }
        }


        //产品展示
        if (initCompanyInfoModel.getProductInfoModelList().size() != companyInfoModel.getProductInfoModelList().size()) {
            //数量不一致则必定发生了数据更改 直接返回true
            return true;
        }
        for (CompanyProductInfoViewModel model : initCompanyInfoModel.getProductInfoModelList()) {
            //是否匹配
            boolean isMatch = false;
            //必须找到一个匹配的产品数据才算没经过修改
            for (CompanyProductInfoViewModel model2 : companyInfoModel.getProductInfoModelList()) {

                if (model.getProductId().equals(model2.getProductId())) {
                    //匹配成功
                    isMatch = true;
                }
            }

            //匹配失败
            if (!isMatch) {
                //未匹配到一个数据则必定发生了更改 直接返回
                return true;
            }
        }

        return false;
    }


    /**
     * Creates the data model on first use and then reuses the same instance.
     */
    private EditCompanyInfoDataModel getDataModel() {
        if (dataModel == null) {
            dataModel = new EditCompanyInfoDataModel();
        }
        return dataModel;
    }


    /**
     * Empty overrides: this screen does no work for these two hooks.
     */
    @Override
    protected void setFullBang(View rootView) {

    }

    @Override
    protected void fullScreen(Activity activity) {

    }


    /**
     * 需要在onBackPressed中进行检测
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the system back key cannot close the screen without the
        // unsaved-changes check.
        onBackWithCheckDataChange();
    }

    /**
     * 点击头部导航栏返回时回调
     */
    @Override
    protected void onBarBackClick() {
        //检测数据后关闭当前Activity
        onBackPressed();
    }

    /**
     * 带检测模式的返回操作
     */
    private void onBackWithCheckDataChange() {
        // With changes, the dialog lets the user stay (cancel only closes the dialog) or quit
        // (closes the dialog and finishes without saving). Without changes, the screen closes
        // directly.
        if (checkIsModify()) {
            //数据已更改
            UwaEditNoSaveTipDialog dialog = new UwaEditNoSaveTipDialog(this);
            dialog.setListener(new UwaEditNoSaveTipDialog.EditNoSaveDialogListener() {
                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                }


                @Override
                public void quit(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else {
            //数据未更改
            finish();
        }
    }

    @Override
    protected void onStart() {
        // Sets a white status bar every time the screen becomes visible, including when returning
        // from the product editor or job creation.
        super.onStart();
        //更改状态栏颜色
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }
}
