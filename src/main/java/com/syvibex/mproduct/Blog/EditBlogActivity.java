/*
 * Provides the screen for writing a new knowledge article or editing an existing one, with a
 * title, body text, tags, and up to nine images or videos. The launcher methods put `blogId` and
 * `comeFrom` into the intent, and `init` hands that intent to the presenter and binds every view.
 * `setListeners` dereferences those views, so `init` must run first; at its end it loads either
 * the stored article or the current user's profile. Every edit to text or media goes through
 * `checkCanSave`, which gates the submit button. Submitting packs the views into a `BlogViewModel`
 * for the presenter. The shared `showPop` flag keeps result, unsaved-changes and exit flows from
 * overlapping.
 */
package com.syvibex.mproduct.Blog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.Recruitment.IdentityApi.RecruitmentUserInfoApi;
import com.syvibex.mproduct.Api.UserContent.EditBlogApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseActivity2;
import com.syvibex.mproduct.Blog.TagView.EditBlogTagsActivity;
import com.syvibex.mproduct.Blog.TagView.SelectedTagListEvent;
import com.syvibex.mproduct.Blog.popupwindow.EditBlogResultPopupWindow;
import com.syvibex.mproduct.InfoStream.InfoStreamPresenter;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.InfoStream.frgment.InfoStreamFragment;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.PopupManagerUtilHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.SelectVideoOrImagePopup;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.Helper.VideoCompressHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.UwaWidget.adapter.selectFile.SelectSourcesFileAdapter;
import com.syvibex.mproduct.UwaWidget.adapter.selectFile.SelectSourcesItem;
import com.syvibex.mproduct.UwaWidget.widget.AllPopupWindow;
import com.syvibex.mproduct.UwaWidget.widget.keyboard.KeyboardStatePopupWindow;
import com.syvibex.mproduct.widgets.AbleButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑知识文章
 */
public class EditBlogActivity extends BaseActivity2 {

    protected View barView;

    protected ImageView headImage;

    protected TextView barSubHeading;

    protected AbleButton rightBtn;

    protected ImageView leftImage;

    protected EditText titleEditText;

    protected RecyclerView displayTagsList;

    protected ConstraintLayout noBlogTagsTipLayout;

    protected ConstraintLayout displayBlogTagsTipLayout;

    protected EditText contentEditEditText;

    protected RecyclerView contentImageList;

    protected ImageView addImage;

    protected TextView inputContentLimitTip;

    private ConstraintLayout exitLayout;

    private KeyboardStatePopupWindow keyboardStatePopupWindow;

    /**
     * Passed to a `LengthFilter`, so the title field rejects input beyond 50 characters, including
     * pasted text.
     */
    protected final Integer maxInputTitleLimit = 50;

    /**
     * Caps the body text through a `LengthFilter` and also appears as the denominator of the
     * character counter, for example "0/300".
     */
    protected final Integer maxInputContentLimit = 300;

    /**
     * Holds the chosen images and videos; its data list is the single source for media count,
     * submit payload and sorting.
     */
    protected SelectSourcesFileAdapter<SelectSourcesItem> selectSourcesFileAdapter;

    private Integer padding = PxUtil.dipToPx(9);

    /**
     * Used by the grid decoration as the number of leading positions that get a top gap; with the
     * three-column grid these are the first row.
     */
    private int maxRax = 3;

    /**
     * Handed to the media adapter as its selection limit, which `hasSelectMax` and `getCanAddNum`
     * are then measured against.
     */
    private int maxPhoto = 9;

    @InjectPresenter2
    private EditBlogPresenter presenter;

    protected DisplayBlogTagsListAdapter tagsAdapter;

    private ConstraintLayout editBlogLayout;

    /**
     * True while one of this screen's result or unsaved-changes popups is open; the show methods
     * and `onFinish` return early while it is set, and each popup's dismiss listener clears it.
     */
    protected boolean showPop = false;

    /**
     * Result code set by `checkAndFinish` when the screen was opened with a non-empty `comeFrom`.
     */
    public static final int needFinishCode = 999;

    /**
     * Opens the editor without expecting a result; returns silently for a null context. An empty
     * or null `blogId` means a new article, and only that case records the build-article analytics
     * event.
     */
    public static void launcherActivity(Context mContext, String blogId){
        if(mContext == null){return;}

        if(TextUtils.isEmpty(blogId)){
            SaHelper.getInstance().buildBlogEvent();
        }

        Intent intent = new Intent(mContext, EditBlogActivity.class);
        intent.putExtra("blogId", blogId);
        mContext.startActivity(intent);
    }

    /**
     * Same as `launcherActivity` but starts for result with request code 111 and also passes
     * `comeFrom`, which later decides whether `needFinishCode` is returned on close.
     */
    public static void launcherActivityForResult(Activity mActivity, String blogId, String comeFrom){
        if(mActivity == null){return;}

        if(TextUtils.isEmpty(blogId)){
            SaHelper.getInstance().buildBlogEvent();
        }

        Intent intent = new Intent(mActivity, EditBlogActivity.class);
        intent.putExtra("blogId", blogId);
        intent.putExtra("comeFrom", comeFrom);
        mActivity.startActivityForResult(intent, 111);
    }

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_blog);
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
        // The presenter reads the intent extras here, before any view work, because later calls
        // such as `hasBlogId` and `getComeFrom` depend on that data.
        presenter.initPresenterData(getIntent());
        editBlogLayout = findViewById(R.id.edit_blog_layout);
        barView = findViewById(R.id.base_top_bar);
        barView.setPadding(PxUtil.dipToPx(4), 0, PxUtil.dipToPx(12), 0);
        headImage = findViewById(R.id.base_bar_center_head);
        barSubHeading = findViewById(R.id.base_bar_center_sub_text);
        rightBtn = findViewById(R.id.base_bar_right_text);
        // Submit stays disabled until `checkCanSave` sees a title plus either text or media.
        rightBtn.setButtonEnable(false);
        leftImage = findViewById(R.id.base_bar_left_image);
        leftImage.setImageResource(R.mipmap.icon_back_black);
        // This local shadows the field of the same name for the rest of `init`, including inside
        // the item decoration below.
        int padding = PxUtil.dipToPx(8);
        leftImage.setPadding(padding, padding, padding, padding);
        titleEditText = findViewById(R.id.blog_title_edit);
        titleEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputTitleLimit)});
        noBlogTagsTipLayout = findViewById(R.id.no_blog_tags_tip_layout);
        displayBlogTagsTipLayout = findViewById(R.id.blogs_tags_tip_layout);
        displayTagsList = findViewById(R.id.blogs_display_list);

        // Tags flow left to right in rows and wrap, since they have varying widths.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        displayTagsList.setLayoutManager(flexboxLayoutManager);

        tagsAdapter = new DisplayBlogTagsListAdapter();
        displayTagsList.setAdapter(tagsAdapter);

        contentEditEditText = findViewById(R.id.blog_content_edit);
        contentEditEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputContentLimit)});
        contentEditEditText.setHint("请您分享3D开发领域的知识技能、实践案例和经验总结。让更多的开发者通过您的分享，一起进步。如果您能在分享内容中加入图片或视频，会有很大可能获得推荐阅读。收获更多粉丝和积分。");

        contentImageList = findViewById(R.id.blog_content_image_list);
        contentImageList.setLayoutManager(new GridLayoutManager(this, 3));

        selectSourcesFileAdapter = new SelectSourcesFileAdapter<>(this, R.layout.item_blog_image_select);
        selectSourcesFileAdapter.setSelectMax(maxPhoto);
        contentImageList.setAdapter(selectSourcesFileAdapter);
        // Adds a top gap only above the first row and a bottom gap under every item, so each pair
        // of rows is separated by exactly one gap rather than two.
        contentImageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) < maxRax) {
                    outRect.top = padding;
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = padding;
            }
        });

        inputContentLimitTip = findViewById(R.id.blog_content_text_count_tip);
        // Seeds the counter with zero because the watcher that updates it is not attached until
        // `setListeners`.
        inputContentLimitTip.setText(getInputLimitTipText(0));

        exitLayout = findViewById(R.id.edit_ext_layout);

        addImage = findViewById(R.id.blog_image_add);

        // Watches keyboard visibility anchored on the counter view; its listener, set in
        // `setListeners`, shows the exit layout only while the keyboard is open.
        keyboardStatePopupWindow = new KeyboardStatePopupWindow(this, inputContentLimitTip);

    }

    /**
     * Receives the tag list chosen in the tag editor on the main thread and replaces the displayed
     * tags; null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectedTagListEvent event){
        if(event != null){
            setDisplayTagsList(event.getTagList());
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        contentEditEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Re-evaluates the submit button on every change. The counter uses the raw length, so
            // spaces count toward the 300 limit even though `checkCanSave` trims them.
            @Override
            public void afterTextChanged(Editable s) {
                checkCanSave();
                inputContentLimitTip.setText(getInputLimitTipText(s.length()));
            }
        });

        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                checkCanSave();
            }
        });

        // Consumes key events whose code is Enter by returning true, so Enter does not run the
        // default editor action on the title; actions without a key event, or with another key,
        // fall through with false.
        titleEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });

        noBlogTagsTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no tags yet, the tag editor opens with no preselection.
                goToEditBlogTagsView(null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        displayBlogTagsTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the currently shown tags so the editor starts from them; the cast
                // requires the adapter's list to be an `ArrayList`.
                goToEditBlogTagsView((ArrayList<InfoTag>) tagsAdapter.getData());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        selectSourcesFileAdapter.setOnItemClickListener(new SelectSourcesFileAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
               openPickerPhoto();
            }

            @Override
            public void onItemClick(View v, int pos) {}

            // Removing media may leave a titled article with no body and no files, so the submit
            // state must be rechecked.
            @Override
            public void onDelete() {
                checkCanSave();
            }
        });

        // Back goes through `onFinish`, which may ask about unsaved changes instead of closing.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Submits a snapshot of the current views. On success, status 0 shows the success
                // popup and status 1 the failure popup; any other status shows neither. Whenever
                // the result is non-null, a refresh of the "my articles" info stream is posted
                // regardless of status.
                presenter.editBlogInfo(getBlogViewModelFromView(), new BaseRecruitmentModel.BaseModelCallback<EditBlogApi.EditBlogInfoResultBean>() {
                    @Override
                    public void modelSuccess(EditBlogApi.EditBlogInfoResultBean successResult) {
                        dismissLoadingDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The result is handled on the UI thread because the callback
                                // thread is not guaranteed; a null result skips both the popup and
                                // the stream refresh.
                                if(successResult == null){return;}
                                Integer status = successResult.getStatus();
                                if(status != null){
                                    if(status == 0){
                                        showResultSuccessPopWindow();
                                    }else if(status == 1){
                                        showResultFailPopWindow();
                                    }
                                }
                                InfoStreamFragment.RefreshInfoStreamEvent refreshInfoStreamEvent = new InfoStreamFragment.RefreshInfoStreamEvent();
                                refreshInfoStreamEvent.setInfoStreamPageType(InfoStreamPresenter.myArticleInfoType);
                                EventBus.getDefault().post(refreshInfoStreamEvent);
                            }
                        });
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                        dismissLoadingDialog();
                        // Failure only shows the server message; the form keeps its content so the
                        // user can retry.
                        showToast(errorResult.getMessage());
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        keyboardStatePopupWindow.setOnKeyboardStateListener(new KeyboardStatePopupWindow.OnKeyboardStateListener() {
            @Override
            public void onOpened(int gameKeyboardHeight) {
                exitLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClosed() {
                exitLayout.setVisibility(View.GONE);
            }
        });

        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPickerPhoto();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Runs after the watchers are attached, so text loaded for an existing article fires them
        // and updates the counter and submit state. A new article only needs the author's avatar
        // and name for the bar.
        if(presenter.hasBlogId()){
            requestViewData();
        }else{
            requestUserInfoData();
        }
    }

    /**
     * Shows the success result unless another popup is open; its button runs `checkAndFinish` to
     * leave the editor, and dismissing clears `showPop`.
     */
    private void showResultSuccessPopWindow() {
        if(showPop == true){return;}
        showPop = true;
        EditBlogResultPopupWindow popupWindow = new EditBlogResultPopupWindow(this, true);
        popupWindow.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndFinish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showPop = false;
            }
        });
        popupWindow.showAtLocation(editBlogLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The failure popup's button only dismisses it, leaving the user on the form to edit and
     * resubmit.
     */
    private void showResultFailPopWindow() {
        if(showPop == true){return;}
        showPop = true;
        EditBlogResultPopupWindow popupWindow = new EditBlogResultPopupWindow(this, false);
        popupWindow.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showPop = false;
            }
        });
        popupWindow.showAtLocation(editBlogLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Posted to the UI thread because it is called from model callbacks; the null checks cover
     * calls arriving before the views are bound.
     */
    private void setUserInfoBar(String headUrl, String userName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(headImage != null){
                    ImageLoaderUtil.loadUserHead(headUrl, headImage);
                }
                if(barSubHeading != null){
                    barSubHeading.setText(userName);
                }
            }
        });
    }

    /**
     * Builds the counter text from two styled spans at size 10: the current length in blue and
     * "/limit" in grey. For example, 12 gives "12/300".
     */
    private CharSequence getInputLimitTipText(Integer contentLength) {
        List<SpanStringUtil.SpanStringListItem> list = new ArrayList<>();

        list.add(new SpanStringUtil.SpanStringListItem(contentLength + "", 10, Color.parseColor("#036BFF")));

        list.add(new SpanStringUtil.SpanStringListItem("/" + maxInputContentLimit, 10, Color.parseColor("#A8A8AA")));

        CharSequence charSequence = SpanStringUtil.setSpanString(list);

        return charSequence;
    }

    /**
     * Enables submit only when the trimmed title is non-empty and there is trimmed body text or at
     * least one media item. A title of only spaces keeps it disabled; a title "A" with an empty
     * body and one image enables it. It returns early if called before `init` binds the fields.
     */
    private void checkCanSave() {
        if(contentEditEditText == null || titleEditText == null){
            return;
        }
        int contentLength = contentEditEditText.getText().toString().trim().length();
        int titleLength = titleEditText.getText().toString().trim().length();

        List<SelectSourcesItem> medias = selectSourcesFileAdapter.getData();

        int fileSize = medias.size();

        if(titleLength > 0 && (contentLength > 0 || fileSize > 0)){
            rightBtn.setButtonEnable(true);
        }else{
            rightBtn.setButtonEnable(false);
        }
    }

    /**
     * Snapshot used both for submitting and for the unsaved-changes check in `onFinish`. The title
     * is trimmed but the content is kept as typed, and the user name is read back from the bar
     * text.
     */
    private BlogViewModel getBlogViewModelFromView(){
        BlogViewModel blogViewModel = new BlogViewModel();
        blogViewModel.setUserName(barSubHeading.getText().toString());
        blogViewModel.setTitle(titleEditText.getText().toString().trim());
        blogViewModel.setContent(contentEditEditText.getText().toString());
        blogViewModel.setBlogThumbnails(selectSourcesFileAdapter.getData());
        blogViewModel.setTagList(tagsAdapter.getData());
        return blogViewModel;
    }

    /**
     * Fills the form from a loaded article on the UI thread. The `setText` calls trigger the
     * watchers, but adapter `setData` does not, so `checkCanSave` is called last to cover
     * media-only content.
     */
    private void setViewFromViewData(BlogViewModel blogViewModel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleEditText.setText(blogViewModel.getTitle());
                contentEditEditText.setText(blogViewModel.getContent());
                selectSourcesFileAdapter.setData(blogViewModel.getBlogThumbnails());
                setDisplayTagsList(blogViewModel.getTagList());
                setUserInfoBar(blogViewModel.getHeadImgUrl(), blogViewModel.getUserName());
                checkCanSave();
            }
        });
    }

    /**
     * A null or empty list resets the adapter to an empty list and shows the "add tags" prompt
     * instead of the tag row; otherwise the given list is shown directly.
     */
    private void setDisplayTagsList(List<InfoTag> tagsList) {
        if(tagsList == null || tagsList.isEmpty()){
            tagsAdapter.setList(new ArrayList<>());
            displayBlogTagsTipLayout.setVisibility(View.GONE);
            noBlogTagsTipLayout.setVisibility(View.VISIBLE);
        }else{
            tagsAdapter.setList(tagsList);
            displayBlogTagsTipLayout.setVisibility(View.VISIBLE);
            noBlogTagsTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads an existing article behind a loading dialog; the dialog is dismissed on both success
     * and failure.
     */
    private void requestViewData() {
        if(presenter != null && presenter.hasBlogId()){
            showLoadingDialog();
            presenter.getBlogInfo(new BaseRecruitmentModel.BaseModelCallback<BlogViewModel>() {
                @Override
                public void modelSuccess(BlogViewModel successResult) {
                    dismissLoadingDialog();
                    setViewFromViewData(successResult);
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                    dismissLoadingDialog();
                    showToast(errorResult.getMessage());
                }
            });
        }
    }

    /**
     * Used for new articles only, to fill the bar with the current user's avatar and name; a null
     * success result leaves the bar unchanged.
     */
    private void requestUserInfoData() {
        presenter.getUserInfo(new BaseRecruitmentModel.BaseModelCallback<RecruitmentUserInfoApi.RecruitmentUserInfoResultBean>() {
            @Override
            public void modelSuccess(RecruitmentUserInfoApi.RecruitmentUserInfoResultBean successResult) {
                if(successResult != null){
                    setUserInfoBar(successResult.getUserAvatar(), successResult.getUserName());
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                showToast(errorResult.getMessage());
            }
        });
    }

    /**
     * Does nothing once the media limit is reached; otherwise it offers a choice where the first
     * option picks a video and the second picks images, closing the popup either way.
     */
    private void openPickerPhoto() {
        if(selectSourcesFileAdapter.hasSelectMax()){return;}

        SelectVideoOrImagePopup popup = new SelectVideoOrImagePopup(this);
        popup.setDoubleSelectClick(new Listener.DoubleSelectClick<SelectVideoOrImagePopup, SelectVideoOrImagePopup>() {
            @Override
            public void onFirstClick(SelectVideoOrImagePopup sender) {
                pickerVideo();
                popup.dismiss();
            }

            @Override
            public void onSecondClick(SelectVideoOrImagePopup sender) {
                pickerImage();
                popup.dismiss();
            }
        });
        PopupManagerUtilHelper.getInstance().showCustomPopup(this, popup);


    }

    /**
     * Picks a single video even if several slots remain. Only the first result is used, and an
     * empty or cancelled pick adds nothing.
     */
    private void pickerVideo() {
        if(selectSourcesFileAdapter.hasSelectMax()){return;}

        int canAddNum = selectSourcesFileAdapter.getCanAddNum();

        if(canAddNum < 1){return;}

        ImagePickerHelper.pickerOnlyVideo(this, 300000, 1, 60, 1, 600, null, new ImagePickerHelper.ImagePickerResultCallback() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result == null || result.size() < 1) {
                    return;
                }

                List<SelectSourcesItem> sourcesItems = new ArrayList<>();
                LocalMedia media = result.get(0);
                long size = media.getSize();
                // large videos are compressed before being added
                if(PictureMimeType.isHasVideo(media.getMimeType()) && size > 80000000L){
                    MediaExtraInfo videoSize = MediaUtils.getVideoSize(PictureAppMaster.getInstance().getAppContext(), media.getPath());

                    media.setWidth(videoSize.getWidth());
                    media.setHeight(videoSize.getHeight());



                    String compressPath = media.getRealPath();
                    ProgressDialog mProgressDialog = new ProgressDialog(EditBlogActivity.this);
                    mProgressDialog.setMessage("视频处理中，请稍后...");
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.show();

                    VideoCompressHelper.compressVideoFromLocal(compressPath, videoSize.getWidth(), videoSize.getHeight(), 0f, new VideoCompressHelper.VideoCompressListener() {
                        @Override
                        public void onFinish(String outPath) {
                            mProgressDialog.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SelectSourcesItem sourcesItem = new SelectSourcesItem();
                                    sourcesItem.setSourceFileUrl(outPath);
                                    sourcesItem.setSourceType("video");
                                    sourcesItem.setLocalMedia(media);
                                    sourcesItems.add(sourcesItem);

                                    sortAndAdd(sourcesItems);
                                    checkCanSave();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onProgress(int percent, long currentPosition) {
                            mProgressDialog.setProgress(percent);
                        }

                        @Override
                        public void onError(String msg) {
                            mProgressDialog.dismiss();
                            showToast(msg);
                        }
                    });

                }else{
                    SelectSourcesItem sourcesItem = new SelectSourcesItem();
                    sourcesItem.setSourceFileUrl(media.getRealPath());
                    sourcesItem.setSourceType("video");
                    sourcesItem.setLocalMedia(media);
                    sourcesItems.add(sourcesItem);

                    sortAndAdd(sourcesItems);
                    checkCanSave();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The picker's count is capped at the remaining slots, so the total can never pass the limit;
     * for example, with 7 of 9 used, at most 2 images can be chosen.
     */
    private void pickerImage() {
        if(selectSourcesFileAdapter.hasSelectMax()){return;}

        int canAddNum = selectSourcesFileAdapter.getCanAddNum();

        if(canAddNum < 1){return;}

        ImagePickerHelper.pickerOnlyImage(this, 30000, canAddNum, null, new ImagePickerHelper.ImagePickerResultCallback() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    List<SelectSourcesItem> sourcesItems = new ArrayList<>();

                    for (LocalMedia media : result) {
                        if(media == null){continue;}

                        String path;
                        // Uses the picker's compressed copy when one was made, and otherwise the
                        // real file path; null entries in the result are skipped.
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        }else{
                            path = media.getRealPath();
                        }

                        SelectSourcesItem sourcesItem = new SelectSourcesItem();
                        sourcesItem.setSourceFileUrl(path);
                        sourcesItem.setSourceType("img");
                        sourcesItem.setLocalMedia(media);
                        sourcesItems.add(sourcesItem);
                    }

                    sortAndAdd(sourcesItems);
                    checkCanSave();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Merges new items into the adapter's list, reorders the whole list and replaces the adapter
     * data; an empty addition leaves the adapter untouched.
     */
    private void sortAndAdd(List<SelectSourcesItem> addList){
        if(EmptyHelper.isEmpty(addList)){return;}

        List<SelectSourcesItem> oldList = selectSourcesFileAdapter.getData();

        List<SelectSourcesItem> resultList = getSortedList(oldList, addList);

        selectSourcesFileAdapter.setData(resultList);
    }

    // videos are ordered before images
    private List<SelectSourcesItem> getSortedList(List<SelectSourcesItem> oldList, List<SelectSourcesItem> newList){
        List<SelectSourcesItem> resultList = new ArrayList<>();

        try {
            if(!EmptyHelper.isEmpty(oldList)){
                resultList.addAll(oldList);
            }
            if(!EmptyHelper.isEmpty(newList)){
                resultList.addAll(newList);
            }

            if (!EmptyHelper.isEmpty(resultList)) {
                // The comparator only separates videos from images and ranks everything else as
                // equal; `Collections.sort` is stable, so the order within each type is kept. For
                // example, [img A, img B] plus [video V] becomes [V, A, B]. If anything throws,
                // the merged list built so far is returned, possibly unsorted.
                Collections.sort(resultList, (Comparator<SelectSourcesItem>) (item1, item2) -> {
                    if (item1 != null && "video".equals(item1.getSourceType()) && item2 != null && "img".equals(item2.getSourceType())) {
                        return -1;
                    } else if (item1 != null && "img".equals(item1.getSourceType()) && item2 != null && "video".equals(item2.getSourceType())) {
                        return 1;
                    }
                    return 0;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultList;
    }

    /**
     * The chosen tags return through `SelectedTagListEvent` to `onMessageEvent`, not through an
     * activity result.
     */
    private void goToEditBlogTagsView(ArrayList<InfoTag> selectList){
        EditBlogTagsActivity.launcherActivityFromEditBlog(this, selectList);
    }

    @Override
    protected void onFinish() {
        // Back does nothing while a popup is open or when there is no presenter. Otherwise the
        // presenter compares a fresh snapshot with its stored state, and any difference triggers
        // the prompt instead of closing.
        if(showPop == true){return;}
        if(presenter != null){
            if(presenter.checkHasEdit(getBlogViewModelFromView())){
                showNoSaveTip();
            }else{
                super.onFinish();
            }
        }
    }

    private void showNoSaveTip() {
        // The keyboard is hidden before the `showPop` check so the prompt, anchored at the bottom,
        // is not covered by it.
        hideKeyborad();
        if(showPop == true){return;}
        showPop = true;
        AllPopupWindow popupWindow = new AllPopupWindow(this, "blogNoSaveType");

        //点击处理方法
        popupWindow.addViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //点击处理方法
        popupWindow.addViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showPop = false;
            }
        });

        popupWindow.showAtLocation(editBlogLayout,  Gravity.BOTTOM,  0, 0);
    }

    /**
     * Closes after a successful submit. When the screen was opened with a `comeFrom` value, it
     * first sets `needFinishCode` as the result so the caller started through
     * `launcherActivityForResult` can react. Without a presenter it does not close at all.
     */
    private void checkAndFinish(){
        if(presenter == null){return;}
        String comeFrom = presenter.getComeFrom();
        if(!TextUtils.isEmpty(comeFrom)){
            setResult(needFinishCode);
            finish();
        }else{
            finish();
        }
    }
}
