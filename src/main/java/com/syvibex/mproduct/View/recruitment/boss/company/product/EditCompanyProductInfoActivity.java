/*
 * Runs the screen for creating or editing one company product entry: its name, its online date, an
 * icon, and a product image or video. actionStart launches it with an optional product id, and
 * initView binds the views before initData picks a mode. With no id, initData starts an empty view
 * model (create). With an id, it fetches the product, and initViewData fills the form (edit).
 * Saving validates the fields, compresses a local video if there is one, and uploads the icon and
 * product file through merged ObservableHelper streams. It then sends a create or update call,
 * posts a BossEditProductInfoEvent on EventBus and finishes, while hasDataChange decides whether
 * leaving asks for confirmation.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.product;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.Helper.ObservableHelper;
import com.syvibex.mproduct.Utils.Helper.VideoCompressHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaEditNoSaveTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoSquareDialog;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.BaseBottomWithBarAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.YearMonthDayAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;
import com.syvibex.mproduct.View.recruitment.boss.company.product.m.EditCompanyProductInfoDataApi;
import com.syvibex.mproduct.View.recruitment.boss.company.product.m.EditCompanyProductInfoDataModel;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.CompanyProductInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.InfoInputView;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.InfoSelectView;
import com.syvibex.mproduct.View.recruitment.common.input.picker.InputInfoPickerUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

import moe.codeest.enviews.ENPlayView;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the online-time selector, the icon, the image/video slot and both
 * bottom buttons, dispatching on view id in onClick.
 */
public class EditCompanyProductInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity implements View.OnClickListener, EditCompanyProductInfoInterface {
    private static final String TAG="EditCompanyProduct";
    private View contentView;

    /**
     * Holds the form state that save validates and uploads. It stays null until initData builds an
     * empty one or the edit fetch returns, so the null guards below turn edits made before then
     * into no-ops, and checkInfoCompletion returns false.
     */
    private CompanyProductInfoViewModel viewModel = null;
    private CompanyProductInfoViewModel initModel = null;
    /**
     * Created lazily by getDataModel and shared by the fetch, create, update and delete calls.
     */
    private EditCompanyProductInfoDataModel dataModel = null;

    private InfoInputView nameInput;
    private InfoSelectView onLineTimeSelect;
    private ImageView productIcon;
    private ImageView productVideoImage;
    private ENPlayView productVideoTip;
    private UwaBottomButton deleteButton;
    private UwaBottomButton saveButton;

    /**
     * Passed to the name input as its maximum length, so names are capped at 22 characters.
     */
    private int nameLength = 22;
    /**
     * An empty value means create mode. In edit mode it is the id sent to the fetch and delete
     * requests.
     */
    private String productId = "";
    /**
     * Set only when the launch intent carries a non-empty id, and read by upToServer to choose
     * update over create.
     */
    private boolean isModify = false;
    /**
     * Once set, nothing here clears it, and onBackWithCheckDataChange reads it to decide whether
     * to show the discard prompt.
     */
    private boolean hasDataChange = false;
    /**
     * Stops the name watcher from flagging a change while initViewData writes the fetched name.
     * Only initViewData clears it, so in create mode typing the name alone does not set
     * hasDataChange.
     */
    private boolean isOnInit = true;
    public void setHasDataChange() {
        this.hasDataChange = true;
    }

    /**
     * Pass an empty or null productId to open in create mode, or an existing id to edit that
     * product.
     */
    public static void actionStart(Context context, String productId){
        Intent intent = new Intent(context, EditCompanyProductInfoActivity.class);
        intent.putExtra(context.getString(R.string.intent_name_CompanyProductId), productId);
        context.startActivity(intent);
    }

    @Override
    protected View initChildrenView(Intent intent) {
        // Inflated without a parent; the base class receives it as the return value of
        // initChildrenView.
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_edit_company_product_info, null, false);
        initView();
        return contentView;
    }

    /**
     * The view lookups must come before initData, because initData sets the delete button's
     * visibility and would hit a null view otherwise.
     */
    private void initView() {
        initProductNameView();
        initOnLineTimeView();
        initProductIconView();
        initProductImageOrProduct();
        initEditButtonView();
        initData();
        setNeedHideKeyboard(true);
    }

    /**
     * Create mode hides the delete button and starts a blank view model right away. Edit mode
     * shows delete and fills the form only when the asynchronous fetch returns.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra(getString(R.string.intent_name_CompanyProductId));
            if (TextUtils.isEmpty(productId)) {
                deleteButton.setVisibility(View.GONE);
                viewModel = new CompanyProductInfoViewModel();
                return;
            }
            isModify = true;
            deleteButton.setVisibility(View.VISIBLE);
            EditCompanyProductInfoDataApi.GetCompanyProductInfoRequestBean bean = new EditCompanyProductInfoDataApi.GetCompanyProductInfoRequestBean();
            bean.setProductId(productId);
            requestProductInfo(bean);
            return;
        }
        // Reached only when the activity has no intent, leaving the form invisible.
        contentView.setVisibility(View.INVISIBLE);
    }

    private void initEditButtonView() {
        deleteButton = contentView.findViewById(R.id.delete_product_info);
        deleteButton.setOnClickListener(this);
        saveButton = contentView.findViewById(R.id.save_product_info);
        saveButton.setOnClickListener(this);
    }

    private void initProductImageOrProduct() {
        productVideoImage = contentView.findViewById(R.id.product_info_image_selected);
        productVideoTip = contentView.findViewById(R.id.product_info_video_tip);
        productVideoImage.setOnClickListener(this);
    }

    private void initProductIconView() {
        productIcon = contentView.findViewById(R.id.product_info_selected_image);
        productIcon.setOnClickListener(this);
    }

    private void initOnLineTimeView() {
        onLineTimeSelect = contentView.findViewById(R.id.company_product_online_time_choice);
        onLineTimeSelect.setSelectTip("上线时间");
        onLineTimeSelect.setSelectHint("请选择");
        onLineTimeSelect.setOnClickListener(this);
        // The selector shows dates with slashes while the model stores them with dashes, so each
        // change is converted back before it is stored.
        onLineTimeSelect.setContentChangeListener(new InfoSelectView.InfoSelectContentChangeListener() {
            public void changeContent(CharSequence changeContent) {
                if (viewModel != null) {
                    viewModel.setOnlineTime(changeContent.toString().replace("/", "-"));
                }
            }
        });
    }

    private void initProductNameView() {
        nameInput = contentView.findViewById(R.id.company_product_name_input);
        nameInput.setInputTip("产品名称");
        nameInput.setInputEditHint("请填写产品名称");
        nameInput.setMaxInputLength(nameLength);
        nameInput.setSingleLineInput();
        // Only afterTextChanged does work. It mirrors the full text into the view model on every
        // edit and flags a change once initialisation is over.
        nameInput.addInputWatcher(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (viewModel != null) {
                    viewModel.setProductName(editable.toString());
                    if (!isOnInit) {
                        setHasDataChange();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });
    }

    /**
     * Tracking runs after every click, including ids that reach the default branch.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_product_online_time_choice: {
                selectOnlineTime();
                break;
            }
            case R.id.delete_product_info: {
                showDeleteTipDialog();
                break;
            }
            case R.id.product_info_image_selected: {
                selectImageOrVideo();
                break;
            }
            case R.id.product_info_selected_image: {
                selectProductIcon();
                break;
            }
            case R.id.save_product_info: {
                saveProductInfo();
                break;
            }
            default:break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Marks a change as soon as a date is accepted. The picker returns dashes, which are swapped
     * for slashes for display, and the selector's content listener converts them back for the
     * model.
     */
    private void selectOnlineTime() {
        InputInfoPickerUtil.showYearMonthDayPicker(this, "上线时间", "", new YearMonthDayAlertPicker.PickerListener() {
            public void onAccomplish(BaseBottomWithBarAlertPicker picker, String selectResult) {
                setHasDataChange();
                onLineTimeSelect.setSelectContent(selectResult.replace("-", "/"));
                picker.dismiss();
            }
        });
    }

    private void selectProductIcon() {
        // Only the first result is used. A compressed copy is preferred over the real path, and
        // that local path goes into logoUrl until upload replaces it with the returned result.
        ImagePickerHelper.pickerImage(this, 50000, 1, false, null, new ImagePickerHelper.ImagePickerResultCallback() {
            @Override
            public void onResult(ArrayList<LocalMedia> selectResult) {
                setHasDataChange();
                if (selectResult != null && selectResult.size() > 0) {
                    LocalMedia selectImage = selectResult.get(0);
                    String showPath;
                    if (selectImage.isCompressed()) {
                        showPath = selectImage.getCompressPath();
                    } else {
                        showPath = selectImage.getRealPath();
                    }
                    productIcon.setImageURI(Uri.parse(showPath));
                    viewModel.setLogoUrl(showPath);
                }
            }

            @Override
            public void onCancel() { }
        });
    }

    private void selectImageOrVideo() {
        // Sorts the first result by MIME type. For an image or a video, it measures the file and
        // writes width and height into the LocalMedia before handing it on, and a result that is
        // neither is ignored.
        ImagePickerHelper.pickerImage(this, 300000, 1, true, null, new ImagePickerHelper.ImagePickerResultCallback() {
            @Override
            public void onResult(ArrayList<LocalMedia> selectResult) {
                if (selectResult != null && selectResult.size() > 0) {
                    LocalMedia target = selectResult.get(0);
                    if (PictureMimeType.isHasImage(target.getMimeType())) {
                        MediaExtraInfo extraInfo = MediaUtils.getImageSize(target.getPath());
                        target.setWidth(extraInfo.getWidth());
                        target.setHeight(extraInfo.getHeight());
                        setProductImage(target);
                    } else if (PictureMimeType.isHasVideo(target.getMimeType())) {
                        MediaExtraInfo extraInfo = MediaUtils.getVideoSize(PictureAppMaster.getInstance().getAppContext(), target.getPath());
                        target.setWidth(extraInfo.getWidth());
                        target.setHeight(extraInfo.getHeight());
                        setProductVideo(target);
                    }
                }
            }

            @Override
            public void onCancel() { }
        });
    }

    /**
     * Like the icon, this prefers the compressed path, and the local path stays in imageUrl until
     * upload replaces it.
     */
    private void setProductImage(LocalMedia localMedia) {
        setHasDataChange();
        String showPath;
        if (localMedia.isCompressed()) {
            showPath = localMedia.getCompressPath();
        } else {
            showPath = localMedia.getRealPath();
        }
        productVideoImage.setImageURI(Uri.parse(showPath));
        if (viewModel != null) viewModel.setImageUrl(showPath);
    }

    /**
     * Always uses the real path, since a video is compressed only at save time in
     * checkViewModelDataAndTryUpData. The slot shows a cover frame loaded from the video.
     */
    private void setProductVideo(LocalMedia localMedia) {
        String videoPath = localMedia.getRealPath();
        ImageLoaderUtil.loadVideoCoverImage(videoPath, productVideoImage);
        if (viewModel != null) viewModel.setVideoUrl(videoPath);
    }

    /**
     * Validation runs first, and nothing is uploaded while any required field is missing.
     */
    private void saveProductInfo() {
        if (checkInfoCompletion()) {
            checkViewModelDataAndTryUpData();
        }
    }

    /**
     * A video URL starting with http is taken as already uploaded and skips compression. A local
     * video is compressed first, then uploaded from the compressed path. A type other than "img"
     * or "video" makes save do nothing.
     */
    private void checkViewModelDataAndTryUpData() {
        if (viewModel.getType().equals("video")) {
            if (viewModel.getVideoUrl().startsWith("http")) {
                upAllFileToOss();
                return;
            }
            // The dialog cannot be cancelled, so the user cannot leave the screen while
            // compression runs. onProgress feeds its horizontal bar.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("视频处理中，请稍后...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            String localVideoPath = viewModel.getVideoUrl();
            MediaExtraInfo extraInfo = MediaUtils.getVideoSize(PictureAppMaster.getInstance().getAppContext(), localVideoPath);
            // Width and height are read from the source video and passed to the compressor along
            // with a 0F argument.
            VideoCompressHelper.compressVideoFromLocal(localVideoPath, extraInfo.getWidth(), extraInfo.getHeight(), 0F, new VideoCompressHelper.VideoCompressListener() {
                // The compressed path replaces the local one in the model, and the upload is moved
                // onto the UI thread because it shows dialogs and touches views.
                public void onFinish(String resultPath) {
                    progressDialog.dismiss();
                    viewModel.setVideoUrl(resultPath);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            upAllFileToOss();
                        }
                    });
                }

                public void onProgress(int progress, long progressSize) {
                    progressDialog.setProgress(progress);
                }

                // A compression failure dismisses the dialog and shows the message, and no upload
                // or server call follows.
                public void onError(String errorMsg) {
                    progressDialog.dismiss();
                    showToast(errorMsg);
                }

                public void onCancel() { }
            });
            return;
        }
        if (viewModel.getType().equals("img")) {
            upAllFileToOss();
        }
    }

    /**
     * Uploads two files in parallel and continues to the server call after both succeed.
     * successCount is a one-element array because the anonymous Observer can only capture
     * effectively final locals.
     */
    private void upAllFileToOss() {
        final int[] successCount = {0};
        // The loading dialog opened here stays up through the server call and is closed by the
        // create or update callbacks, or by onError.
        showLoadingDialog();
        Observable<ObservableHelper.ObservableResult<String>> getLogo
                = ObservableHelper.getOssUpDataObservable(viewModel.getLogoUrl(), "CompanyProductLogo", 0, "4");

        Observable<ObservableHelper.ObservableResult<String>> getProduct
                = null;
        if ("img".equals(viewModel.getType())) {
            getProduct = ObservableHelper.getOssUpDataObservable(viewModel.getImageUrl(), "CompanyProductImage", 0, "4");
        } else if ("video".equals(viewModel.getType())) {
            getProduct = ObservableHelper.getOssUpDataObservable(viewModel.getVideoUrl(), "CompanyProductVideo", 1, "4");
        }
        // merge interleaves the two uploads, so results arrive in either order. Each result
        // carries a getFrom tag that the observer uses to route it back.
        Observable<ObservableHelper.ObservableResult<String>> getAllResult = Observable.merge(getLogo, getProduct);
        getAllResult.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ObservableHelper.ObservableResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ObservableHelper.ObservableResult<String> result) {
                        Log.d(TAG, result.getFrom() + ":" + result.getResult());
                        // For example, a logo result tagged CompanyProductLogo sets logoUrl and
                        // raises the count to 1, and a later CompanyProductImage result sets
                        // imageUrl and raises it to 2. That second result reaches the check below.
                        if (result.getFrom().equals("CompanyProductLogo")) {
                            viewModel.setLogoUrl(result.getResult());
                            successCount[0]++;
                        } else if (result.getFrom().equals("CompanyProductImage")) {
                            viewModel.setImageUrl(result.getResult());
                            successCount[0]++;
                        } else if (result.getFrom().equals("CompanyProductVideo")) {
                            viewModel.setVideoUrl(result.getResult());
                            successCount[0]++;
                        }
                        // logo and product file both uploaded
                        if (successCount[0] > 1) {
                            onComplete();
                        }
                    }

                    // Either upload failing ends the stream with a toast. Any URL already replaced
                    // by that time stays in the view model.
                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete");
                        upToServer();
                    }
                });
    }

    /**
     * The loading dialog from upAllFileToOss is still showing here, and the chosen call's callback
     * dismisses it.
     */
    private void upToServer() {
        if (isModify) {
            upDataEditInfo(viewModel);
        } else {
            createProductInfo(viewModel);
        }
    }

    /**
     * The model callbacks may run off the main thread, so filling the views is posted with
     * runOnUiThread. On failure, the form stays empty and viewModel stays null.
     */
    public void requestProductInfo(EditCompanyProductInfoDataApi.GetCompanyProductInfoRequestBean requestBody) {
        if (requestBody == null) return;
        showLoadingDialog();
        getDataModel().getCompanyProductInfo(requestBody, new BaseRecruitmentModel.BaseModelCallback<CompanyProductInfoViewModel>() {
            @Override
            public void modelSuccess(CompanyProductInfoViewModel successResult) {
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initViewData(successResult);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                dismissLoadingDialog();
                showToast(errorResult.getMessage());
            }
        });
    }

    /**
     * Replaces the view model with the fetched one, so later watcher and picker updates write into
     * it. Setting the name text fires the name watcher while isOnInit is still true, so loading
     * does not count as a user change. The online time is converted from dashes to slashes for
     * display.
     */
    public void initViewData(CompanyProductInfoViewModel companyViewModel) {
        viewModel = companyViewModel;
        nameInput.setInputEdit(companyViewModel.getProductName());
        onLineTimeSelect.setSelectContent(companyViewModel.getOnlineTime().replace("-", "/"));
        ImageLoaderUtil.loadImage(companyViewModel.getLogoUrl(), productIcon);
        if (companyViewModel.getType().equals("img")) {
            ImageLoaderUtil.loadImage(companyViewModel.getImageUrl(), productVideoImage);
        } else if (companyViewModel.getType().equals("video")) {
            ImageLoaderUtil.loadVideoCoverImage(companyViewModel.getVideoUrl(), productVideoImage);
        }
        isOnInit = false;
    }

    /**
     * Checks name, online time, icon and product file in that order, stopping at the first one
     * missing. The name check shows the input's own hint as its toast, and the others use fixed
     * messages.
     */
    public boolean checkInfoCompletion() {
        if (viewModel == null) return false;
        if (TextUtils.isEmpty(viewModel.getProductName())) {
            nameInput.showErrorLineTip();
            ToastUtil.showCenterTextToast(nameInput.getInputEdit().getHint());
            return false;
        } else if (TextUtils.isEmpty(viewModel.getOnlineTime())) {
            onLineTimeSelect.showErrorLineTip();
            ToastUtil.showCenterTextToast("请选择上线时间");
            return false;
        } else if (TextUtils.isEmpty(viewModel.getLogoUrl())) {
            ToastUtil.showCenterTextToast("请选择产品图标");
            return false;
        } else if (TextUtils.isEmpty(viewModel.getProductUrl())) {
            ToastUtil.showCenterTextToast("请选择产品图片/视频");
            return false;
        }
        return true;
    }

    /**
     * The parameter shadows the field. After a successful update, it posts action type 1 with the
     * saved model so listeners can refresh, then closes.
     */
    public void upDataEditInfo(final CompanyProductInfoViewModel viewModel) {
        if (viewModel == null) return;
        getDataModel().upDataCompanyProductInfo(viewModel, new BaseRecruitmentModel.BaseModelCallback<EditCompanyProductInfoDataApi.EditSuccessResultBean>() {
            @Override
            public void modelSuccess(EditCompanyProductInfoDataApi.EditSuccessResultBean successResult) {
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendBossEditProductInfoEvent(1, viewModel);
                        finish();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                dismissLoadingDialog();
                showToast(errorResult.getMessage());
            }
        });
    }

    /**
     * The title-only confirmation calls deleteEditInfo with the id this screen was opened with,
     * and the negative button just closes the dialog.
     */
    private void showDeleteTipDialog() {
        UwaInfoSquareDialog deleteTipDialog = new UwaInfoSquareDialog(this);
        deleteTipDialog.getTitleText().setText("确定删除该产品介绍吗");
        deleteTipDialog.getMessageText().setVisibility(View.GONE);
        deleteTipDialog.setListener(new UwaInfoSquareDialog.InfoTipDialogListener() {
            public void positive(Dialog dialog) {
                dialog.dismiss();
                deleteEditInfo(productId);
            }

            public void negative(Dialog dialog) {
                dialog.dismiss();
            }
        });
        deleteTipDialog.show();
    }

    /**
     * Needs both a loaded view model and a non-empty id, so in create mode it does nothing. No
     * loading dialog is shown for this request. On success it posts action type 0 with the current
     * model, then closes.
     */
    public void deleteEditInfo(String editId) {
        if (viewModel == null || TextUtils.isEmpty(editId)) return;
        EditCompanyProductInfoDataApi.DeleteCompanyProductInfoRequestBean requestBody = new EditCompanyProductInfoDataApi.DeleteCompanyProductInfoRequestBean();
        requestBody.setProductId(editId);
        getDataModel().deleteCompanyProductInfo(requestBody, new BaseRecruitmentModel.BaseModelCallback<String>() {
            @Override
            public void modelSuccess(String successResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendBossEditProductInfoEvent(0, viewModel);
                        finish();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                showToast(errorResult.getMessage());
            }
        });
    }

    /**
     * The server-assigned product id is written into the model before the type 2 event is posted,
     * so listeners receive the new id along with the uploaded URLs.
     */
    public void createProductInfo(final CompanyProductInfoViewModel viewModel) {
        if (viewModel == null) return;
        getDataModel().createCompanyProductInfo(viewModel, new BaseRecruitmentModel.BaseModelCallback<EditCompanyProductInfoDataApi.EditSuccessResultBean>() {
            @Override
            public void modelSuccess(EditCompanyProductInfoDataApi.EditSuccessResultBean successResult) {
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.setProductId(successResult.getProductId());
                        sendBossEditProductInfoEvent(2, viewModel);
                        finish();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                dismissLoadingDialog();
                showToast(errorResult.getMessage());
            }
        });
    }

    /**
     * The codes used here are 0 for delete, 1 for update and 2 for create, posted on the default
     * EventBus to whatever subscribers are registered.
     */
    private void sendBossEditProductInfoEvent(int actionType, CompanyProductInfoViewModel viewModel) {
        UwaEventBus.BossEditProductInfoEvent event = new UwaEventBus.BossEditProductInfoEvent();
        event.setActionType(actionType);
        event.setViewModel(viewModel);
        EventBus.getDefault().post(event);
    }

    /**
     * Lazily creates the single data model that every request on this screen goes through.
     */
    private EditCompanyProductInfoDataModel getDataModel() {
        if (dataModel == null) {
            dataModel = new EditCompanyProductInfoDataModel();
        }
        return dataModel;
    }

    /**
     * The toolbar back button and the system back button both route through the unsaved-change
     * check.
     */
    protected void onBarBackClick() {
        onBackWithCheckDataChange();
    }

    public void onBackPressed() {
        onBarBackClick();
    }

    /**
     * With pending changes, cancel keeps the user on the form and quit closes it without saving.
     * Without changes, the screen closes at once.
     */
    private void onBackWithCheckDataChange() {
        if (hasDataChange) {
            UwaEditNoSaveTipDialog saveTipDialog = new UwaEditNoSaveTipDialog(this);
            saveTipDialog.setListener(new UwaEditNoSaveTipDialog.EditNoSaveDialogListener() {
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
            saveTipDialog.show();
        } else {
            finish();
        }
    }

    /**
     * The status bar colours are reapplied on every onStart, so they are restored when the user
     * returns to this screen.
     */
    protected void onStart() {
        super.onStart();
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }

    /**
     * These empty overrides mean anything the base class does in these two hooks does not run for
     * this screen.
     */
    protected void fullScreen(Activity activity) { }
    protected void setFullBang(View contentView) { }
}
