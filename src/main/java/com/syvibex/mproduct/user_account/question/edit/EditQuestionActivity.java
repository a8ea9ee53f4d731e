/*
 * Screen for writing or editing a question, with a title, a content box with a live counter, a set
 * of tags, and a grid of up to nine picked images or videos. The submit button turns on only when
 * the title, the content and at least one tag are all present. init looks up and sets up the
 * views, and setListeners wires the watchers and clicks. When the presenter reports a question id,
 * setListeners also loads the saved question into the views. Tags come back from the tag screen
 * through EventBus, and picked media pass through sortAndAdd, which keeps videos ahead of images.
 * The showPop flag is shared by every popup and by onFinish, so only one popup shows at a time.
 */
package com.syvibex.mproduct.user_account.question.edit;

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
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.Recruitment.IdentityApi.RecruitmentUserInfoApi;
import com.syvibex.mproduct.Api.UserContent.EditQuestionApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseActivity2;
import com.syvibex.mproduct.Blog.BlogViewModel;
import com.syvibex.mproduct.Blog.DisplayBlogTagsListAdapter;
import com.syvibex.mproduct.Blog.TagView.EditBlogTagsActivity;
import com.syvibex.mproduct.Blog.TagView.SelectedTagListEvent;
import com.syvibex.mproduct.Blog.popupwindow.EditBlogResultPopupWindow;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.InfoStream.fragment2.InfoStreamFragment2;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.PopupManagerUtilHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.SelectVideoOrImagePopup;
import com.syvibex.mproduct.Utils.Helper.VideoCompressHelper;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.UwaWidget.adapter.selectFile.SelectSourcesFileAdapter;
import com.syvibex.mproduct.UwaWidget.adapter.selectFile.SelectSourcesItem;
import com.syvibex.mproduct.UwaWidget.widget.AllPopupWindow;
import com.syvibex.mproduct.UwaWidget.widget.keyboard.KeyboardStatePopupWindow;
import com.syvibex.mproduct.user_account.UserInfo.MaxTextTwoLengthFilter;
import com.syvibex.mproduct.widgets.AbleButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditQuestionActivity extends BaseActivity2 {

    /**
     * Result code that checkAndFinish sets before closing when a comeFrom value was passed, so a
     * caller that used launcherActivityForResult can tell the question was submitted.
     */
    public static final int needFinishCode = 999;
    protected AbleButton rightBtn;
    protected ImageView leftImage;
    protected ImageView headImage;
    protected TextView barSubHeading;
    protected View barView;
    private KeyboardStatePopupWindow keyboardStatePopupWindow;
    private ConstraintLayout editBlogLayout;

    protected EditText titleEditText;
    protected ConstraintLayout noBlogTagsTipLayout;
    protected ConstraintLayout displayBlogTagsTipLayout;
    protected RecyclerView displayTagsList;
    protected DisplayBlogTagsListAdapter tagsAdapter;

    /**
     * The title cap is handed to MaxTextTwoLengthFilter, and the content cap goes to a plain
     * LengthFilter, which counts chars. The counter text uses getTextLength's weighted count
     * instead, so 500 Latin letters are accepted by the filter but show as 250/500.
     */
    protected final Integer maxInputTitleLimit = 50;
    protected final Integer maxInputContentLimit = 500;
    protected EditText contentEditEditText;
    protected RecyclerView contentImageList;
    protected SelectSourcesFileAdapter<SelectSourcesItem> selectSourcesFileAdapter;
    /**
     * Converted to pixels once, when the activity is built, and used as the vertical gap in the
     * media grid.
     */
    private Integer padding = PxUtil.dipToPx(9);
    /**
     * Equals the grid's span count of 3, so positions 0 to 2 form the first row, and only those
     * items get top padding.
     */
    private int maxRax = 3;
    protected TextView inputContentLimitTip;
    private ConstraintLayout exitLayout;

    /**
     * Passed to the adapter's setSelectMax. The picker methods then ask the adapter, through
     * hasSelectMax and getCanAddNum, whether more items may be added.
     */
    private int maxPhoto = 9;
    protected ImageView addImage;
    /**
     * True while a result popup or the unsaved-changes popup is open. Each show method returns
     * early when it is set, onFinish ignores back presses while it is set, and each popup's
     * dismiss listener clears it.
     */
    protected boolean showPop = false;
    /**
     * Filled from a successful submit result whose status is 0.
     */
    private String userId;

    @InjectPresenter2
    private EditQuestionPresenter presenter;

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_question);
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so it may touch views directly. The tag list chosen on the tag
     * screen replaces the shown list as a whole, and setDisplayTagsList rechecks whether submit is
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectedTagListEvent event) {
        if (event != null) {
            setDisplayTagsList(event.getTagList());
        }
    }

    @Override
    protected void init() {
        super.init();

        // The presenter reads the intent extras (questionId, comeFrom) here, before setListeners
        // or finishing code asks hasQuestionId or getComeFrom.
        presenter.initPresenterData(getIntent());

        editBlogLayout = findViewById(R.id.edit_question_layout);

        barView = findViewById(R.id.base_top_bar);
        // Reuses the shared top bar: the centre avatar is hidden, the centre text becomes the
        // screen title, and the right text button serves as submit.
        barView.setPadding(PxUtil.dipToPx(4), 0, PxUtil.dipToPx(12), 0);
        headImage = findViewById(R.id.base_bar_center_head);
        headImage.setVisibility(View.GONE);
        barSubHeading = findViewById(R.id.base_bar_center_sub_text);
        setTextTypeData(barSubHeading, "新问题", R.color.uwa_black_2F, 17, true);
        rightBtn = findViewById(R.id.base_bar_right_text);
        rightBtn.setEnableText("提交");
        rightBtn.setDisableText("提交");
        // Submit starts disabled, and only checkCanSave turns it on, once title, content and tags
        // are all present.
        rightBtn.setButtonEnable(false);
        leftImage = findViewById(R.id.base_bar_left_image);
        leftImage.setImageResource(R.mipmap.icon_back_black);
        int leftP = PxUtil.dipToPx(8);
        leftImage.setPadding(leftP, leftP, leftP, leftP);

        titleEditText = findViewById(R.id.blog_title_edit);
        titleEditText.setHint("提问标题");
        titleEditText.setFilters(new InputFilter[]{new MaxTextTwoLengthFilter(maxInputTitleLimit)});

        noBlogTagsTipLayout = findViewById(R.id.no_blog_tags_tip_layout);
        displayBlogTagsTipLayout = findViewById(R.id.blogs_tags_tip_layout);
        displayTagsList = findViewById(R.id.blogs_display_list);
        // Tags are laid out in rows that wrap and start at the left edge, so tags of any width
        // fill each line before moving to the next.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        displayTagsList.setLayoutManager(layoutManager);
        tagsAdapter = new DisplayBlogTagsListAdapter();
        displayTagsList.setAdapter(tagsAdapter);

        contentEditEditText = findViewById(R.id.blog_content_edit);
        contentEditEditText.setHint("请输入问题内容，您提供的问题描述越详细，得到的反馈也将越快速。");
        contentEditEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputContentLimit)});
        contentImageList = findViewById(R.id.blog_content_image_list);
        contentImageList.setLayoutManager(new GridLayoutManager(this, 3));
        selectSourcesFileAdapter = new SelectSourcesFileAdapter<>(this, R.layout.item_blog_image_select);
        selectSourcesFileAdapter.setSelectMax(maxPhoto);
        contentImageList.setAdapter(selectSourcesFileAdapter);
        // Items at positions below maxRax (the first row) get a top gap of padding, later rows get
        // 0, and every item gets a bottom gap. Rows are therefore 9dp apart, not 18dp. For
        // example, position 3 starts the second row with top 0, right under the first row's bottom
        // 9dp.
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
        // Shows 0/500 before any input. The content watcher then rewrites it after every edit.
        inputContentLimitTip.setText(getInputLimitTipText(0));

        exitLayout = findViewById(R.id.edit_ext_layout);

        addImage = findViewById(R.id.blog_image_add);

        // Watches the soft keyboard against the counter view. The listener set in setListeners
        // shows exitLayout only while the keyboard is open.
        keyboardStatePopupWindow = new KeyboardStatePopupWindow(this, inputContentLimitTip);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        contentEditEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each content edit. The counter is fed the untrimmed text, while
            // checkCanSave trims before measuring, so spaces alone move the counter but do not
            // enable submit.
            @Override
            public void afterTextChanged(Editable s) {
                checkCanSave();
                inputContentLimitTip.setText(getInputLimitTipText(getTextLength(String.valueOf(s))));
            }
        });

        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanSave();
            }
        });

        // Consumes the action only when it comes with an Enter key event. Editor actions that
        // arrive with a null event return false and keep their default handling.
        titleEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Shown only when there are no tags, so the tag screen is opened with null and no
        // preselection.
        noBlogTagsTipLayout.setOnClickListener(v -> {
            goToEditBlogTagsView(null);
        });

        // Shown only when tags exist, so the current adapter list is passed on for the tag screen
        // to start from.
        displayBlogTagsTipLayout.setOnClickListener(v -> {
            goToEditBlogTagsView((ArrayList<InfoTag>) tagsAdapter.getData());
        });

        selectSourcesFileAdapter.setOnItemClickListener(new SelectSourcesFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {

            }

            // Removing a media item can change what is shown, so the submit state is recomputed.
            @Override
            public void onDelete() {
                checkCanSave();
            }

            @Override
            public void openPicture() {
                openPickerPhoto();
            }
        });

        leftImage.setOnClickListener(v -> {
            onFinish();
        });

        // Shows the loading dialog and sends the model built from the current views. Status 0
        // stores userId and shows the success popup, status 1 shows the failure popup, and any
        // other or null status shows neither. The refresh event is posted for every non-null
        // result, whatever its status.
        rightBtn.setOnClickListener(v -> {
            showLoadingDialog();
            presenter.editBlogInfo(getBlogViewModelFromView(), new BaseRecruitmentModel.BaseModelCallback<EditQuestionApi.EditQuestionResultBean>() {
                @Override
                public void modelSuccess(EditQuestionApi.EditQuestionResultBean successResult) {
                    dismissLoadingDialog();
                    runOnUiThread(() -> {
                        if (successResult != null) {
                            Integer status = successResult.getStatus();
                            if (status != null) {
                                if (status == 0) {
                                    userId = successResult.getUserId();
                                    showResultSuccessPopWindow();
                                } else if (status == 1) {
                                    showResultFailPopWindow();
                                }
                            }
                            EventBus.getDefault().post(new InfoStreamFragment2.RefreshEventWithEdit());
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                    dismissLoadingDialog();
                    showToast(errorResult.getMessage());
                }
            });
        });

        // Keeps exitLayout in step with the keyboard: visible while it is open, gone once it
        // closes.
        keyboardStatePopupWindow.setOnKeyboardStateListener(new KeyboardStatePopupWindow.OnKeyboardStateListener() {
            @Override
            public void onOpened(int keyboardHeight) {
                exitLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClosed() {
                exitLayout.setVisibility(View.GONE);
            }
        });

        addImage.setOnClickListener(v -> {
            openPickerPhoto();
        });

        // Runs only when editing an existing question, and after the watchers are registered. The
        // setText calls in setViewFromViewData therefore fire them and update the counter and the
        // submit state.
        if (presenter.hasQuestionId()) {
            requestViewData();
        }
    }

    /**
     * Success popup. Its button goes through checkAndFinish, so the result code is set when needed
     * before the screen closes.
     */
    private void showResultSuccessPopWindow() {
        if (showPop) {
            return;
        }
        showPop = true;
        EditBlogResultPopupWindow popupWindow = new EditBlogResultPopupWindow(this, true);
        popupWindow.setButtonListener(v -> {
            checkAndFinish();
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
     * Failure popup. Its button only dismisses it, leaving everything typed in place for another
     * try.
     */
    private void showResultFailPopWindow() {
        if (showPop) {
            return;
        }
        showPop = true;
        EditBlogResultPopupWindow popupWindow = new EditBlogResultPopupWindow(this, false);
        popupWindow.setButtonListener(v -> {
            popupWindow.dismiss();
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
     * Builds the counter as two 10-size spans, the count and then "/" plus the cap. For e = 12 it
     * reads 12/500, with the first part blue and the second grey.
     */
    private CharSequence getInputLimitTipText(Integer e) {
        List<SpanStringUtil.SpanStringListItem> list = new ArrayList<>();
        list.add(new SpanStringUtil.SpanStringListItem(e + "", 10, Color.parseColor("#036BFF")));
        list.add(new SpanStringUtil.SpanStringListItem("/" + maxInputContentLimit, 10, Color.parseColor("#A8A8AA")));
        return SpanStringUtil.setSpanString(list);
    }

    /**
     * 判断文字长度, 大于0xFF的字符(汉字和全角)为1, 其他字符为0.5
     *
     * @param text 输入的文字
     */
    private int getTextLength(String text) {
        // The float sum is cut toward zero when returned. "ab中" gives 0.5+0.5+1 = 2, and "abc"
        // gives 1.5, which becomes 1. A single Latin letter therefore gives 0, so content needs
        // two such letters or one char above 0xFF to count as present.
        float valueLength = 0;
        for (int i = 0; i < text.length(); i++) {
            char temp = text.charAt(i);
            float l = temp > 0xFF ? 1 : .5f;
            valueLength += l;
        }
        return (int) valueLength;
    }

    private void checkCanSave() {
        if (contentEditEditText == null || titleEditText == null || tagsAdapter == null) {
            return;
        }

        // The content length is weighted and trimmed, but the title uses plain trimmed char count,
        // so one Latin letter is enough for the title.
        int textLength = getTextLength(String.valueOf(contentEditEditText.getText()).trim());
        int titleLength = String.valueOf(titleEditText.getText()).trim().length();
        // A null or empty tag list counts as zero tags, which keeps submit disabled.
        int tagNum = EmptyHelper.isEmpty(tagsAdapter.getData()) ? 0 : tagsAdapter.getData().size();

        if (titleLength > 0 && textLength > 0 && tagNum > 0) {
            rightBtn.setButtonEnable(true);
        } else {
            rightBtn.setButtonEnable(false);
        }
    }

    /**
     * Snapshots the views for submitting and for checkHasEdit. The title is trimmed and the
     * content is not, and the thumbnails and tags are the adapters' current lists.
     */
    private BlogViewModel getBlogViewModelFromView() {
        BlogViewModel blogViewModel = new BlogViewModel();
        blogViewModel.setUserName(barSubHeading.getText().toString());
        blogViewModel.setTitle(titleEditText.getText().toString().trim());
        blogViewModel.setContent(contentEditEditText.getText().toString());
        blogViewModel.setBlogThumbnails(selectSourcesFileAdapter.getData());
        blogViewModel.setTagList(tagsAdapter.getData());
        return blogViewModel;
    }

    /**
     * Posted to the UI thread so the request callback can call it. The setText calls trigger
     * checkCanSave before the tags are set, so the final checkCanSave, run after
     * setDisplayTagsList, gives the real state.
     */
    private void setViewFromViewData(BlogViewModel blogViewModel) {
        runOnUiThread(() -> {
            titleEditText.setText(blogViewModel.getTitle());
            contentEditEditText.setText(blogViewModel.getContent());
            selectSourcesFileAdapter.setData(blogViewModel.getBlogThumbnails());
            setDisplayTagsList(blogViewModel.getTagList());
            checkCanSave();
        });
    }

    /**
     * Keeps exactly one of the two tag tip layouts visible. Null or empty input gives the adapter
     * a fresh empty list and shows the no-tags tip, and any other list is handed to the adapter as
     * is.
     */
    private void setDisplayTagsList(List<InfoTag> blogTagList) {
        if (blogTagList == null || blogTagList.isEmpty()) {
            tagsAdapter.setList(new ArrayList<>());
            displayBlogTagsTipLayout.setVisibility(View.GONE);
            noBlogTagsTipLayout.setVisibility(View.VISIBLE);
        } else {
            tagsAdapter.setList(blogTagList);
            displayBlogTagsTipLayout.setVisibility(View.VISIBLE);
            noBlogTagsTipLayout.setVisibility(View.GONE);
        }
        checkCanSave();
    }

    /**
     * Checks for a question id again, so calling this without one does nothing and shows no
     * loading dialog.
     */
    private void requestViewData() {
        if (presenter != null) {
            if (presenter.hasQuestionId()) {
                showLoadingDialog();
                presenter.getQuestionInfo(new BaseRecruitmentModel.BaseModelCallback<BlogViewModel>() {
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
    }

    private void requestUserInfoData() {
        // On success the avatar and name go to setUserInfoBar. A null result is ignored, and on
        // failure only the error message is shown.
        presenter.getUserInfo(new BaseRecruitmentModel.BaseModelCallback<RecruitmentUserInfoApi.RecruitmentUserInfoResultBean>() {
            @Override
            public void modelSuccess(RecruitmentUserInfoApi.RecruitmentUserInfoResultBean successResult) {
                if (successResult != null) {
                    setUserInfoBar(successResult.getUserAvatar(), successResult.getUserName());
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                showToast(errorResult.getMessage());
            }
        });
    }

    private void setUserInfoBar(String avatar, String userName) {
    }

    private void openPickerPhoto() {
        // Returns at once when the grid is full, so the choice popup never appears with no room
        // left.
        if (selectSourcesFileAdapter.hasSelectMax()) {
            return;
        }

        SelectVideoOrImagePopup popup = new SelectVideoOrImagePopup(this);
        // The first option starts the video picker and the second the image picker, and each
        // closes the popup after starting.
        popup.setDoubleSelectClick(new Listener.DoubleSelectClick<SelectVideoOrImagePopup, SelectVideoOrImagePopup>() {
            @Override
            public void onFirstClick(SelectVideoOrImagePopup data1) {
                pickerVideo();
                popup.dismiss();
            }

            @Override
            public void onSecondClick(SelectVideoOrImagePopup mData) {
                pickerImage();
                popup.dismiss();
            }
        });
        PopupManagerUtilHelper.getInstance().showCustomPopup(this,popup);
    }

    private void pickerVideo() {
        if (selectSourcesFileAdapter.hasSelectMax()) {
            return;
        }

        // Even when the max is not reached, nothing happens unless room for at least one more item
        // remains.
        int canAddNum = selectSourcesFileAdapter.getCanAddNum();
        if (canAddNum < 1) {
            return;
        }

        ImagePickerHelper.pickerOnlyVideo(
                this,
                300000,
                1,
                60,
                1,
                600,
                null,
                new ImagePickerHelper.ImagePickerResultCallback() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> e) {
                        // Only the first returned item is used, so one video is added per pick.
                        if (e != null && e.size() >= 1) {
                            List<SelectSourcesItem> list = new ArrayList<>();
                            LocalMedia localMedia = e.get(0);
                            long size = localMedia.getSize();
                            // Videos over 80 * 1000 * 1000 = 80,000,000 bytes are compressed
                            // first. Their real width and height are read from the file and stored
                            // on the LocalMedia, and a progress dialog that cannot be cancelled
                            // stays up while compression runs.
                            if (PictureMimeType.isHasVideo(localMedia.getMimeType()) && size > 80 * 1000 * 1000) {
                                MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(PictureAppMaster.getInstance().getAppContext(), localMedia.getPath());
                                localMedia.setWidth(mediaExtraInfo.getWidth());
                                localMedia.setHeight(mediaExtraInfo.getHeight());
                                String realPath = localMedia.getRealPath();
                                ProgressDialog progressDialog = new ProgressDialog(EditQuestionActivity.this);
                                progressDialog.setMessage("视频处理中，请稍后...");
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                progressDialog.setCancelable(false);
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.show();
                                VideoCompressHelper.compressVideoFromLocal(
                                        realPath,
                                        mediaExtraInfo.getWidth(),
                                        mediaExtraInfo.getHeight(),
                                        0,
                                        new VideoCompressHelper.VideoCompressListener() {
                                            @Override
                                            public void onFinish(String localPath) {
                                                // The item points at the compressed output path, not
                                                // the original file. It is added on the UI thread
                                                // because it changes the adapter.
                                                progressDialog.dismiss();
                                                runOnUiThread(() -> {
                                                    SelectSourcesItem selectSourcesItem = new SelectSourcesItem();
                                                    selectSourcesItem.setSourceFileUrl(localPath);
                                                    selectSourcesItem.setSourceType("video");
                                                    selectSourcesItem.setLocalMedia(localMedia);
                                                    list.add(selectSourcesItem);
                                                    sortAndAdd(list);
                                                    checkCanSave();
                                                });
                                            }

                                            @Override
                                            public void onProgress(int progress, long max) {
                                                progressDialog.setProgress(progress);
                                            }

                                            // On error the dialog closes and the message is shown,
                                            // and no item is added for this video.
                                            @Override
                                            public void onError(String msg) {
                                                progressDialog.dismiss();
                                                showToast(msg);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                            } else {
                                // Smaller videos, or items not reported as video, are added
                                // straight from their real path with no compression.
                                SelectSourcesItem selectSourcesItem = new SelectSourcesItem();
                                selectSourcesItem.setSourceFileUrl(localMedia.getRealPath());
                                selectSourcesItem.setSourceType("video");
                                selectSourcesItem.setLocalMedia(localMedia);
                                list.add(selectSourcesItem);
                                sortAndAdd(list);
                                checkCanSave();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void pickerImage() {
        if (selectSourcesFileAdapter.hasSelectMax()) {
            return;
        }

        int canAddNum = selectSourcesFileAdapter.getCanAddNum();
        if (canAddNum < 1) {
            return;
        }

        ImagePickerHelper.pickerOnlyImage(
                this,
                30000,
                canAddNum,
                null,
                new ImagePickerHelper.ImagePickerResultCallback() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> e) {
                        if (e != null && e.size() > 0) {
                            List<SelectSourcesItem> list = new ArrayList<>();
                            // Null entries are skipped, so the list can be shorter than the number
                            // of items returned.
                            for (LocalMedia localMedia : e) {
                                if (localMedia == null) {
                                    continue;
                                }
                                // Uses the compressed file when the picker produced one, and the
                                // real path otherwise.
                                String localPath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getRealPath();
                                SelectSourcesItem selectSourcesItem = new SelectSourcesItem();
                                selectSourcesItem.setSourceFileUrl(localPath);
                                selectSourcesItem.setSourceType("img");
                                selectSourcesItem.setLocalMedia(localMedia);
                                list.add(selectSourcesItem);
                            }
                            sortAndAdd(list);
                            checkCanSave();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void sortAndAdd(List<SelectSourcesItem> list) {
        // A null or empty batch leaves the adapter as it is.
        if (EmptyHelper.isEmpty(list)) {
            return;
        }
        List<SelectSourcesItem> oldList = selectSourcesFileAdapter.getData();
        List<SelectSourcesItem> sortList = getSortedList(oldList, list);
        selectSourcesFileAdapter.setData(sortList);
    }

    private List<SelectSourcesItem> getSortedList(List<SelectSourcesItem> oldList, List<SelectSourcesItem> newList) {
        // Existing items come first, then the new ones, and the merged list is sorted.
        // Collections.sort is stable, so items keep their order within each type. For example, old
        // [img A, img B] plus new [video V] gives [V, A, B]. If anything throws, the partly built
        // list is still returned.
        List<SelectSourcesItem> sortList = new ArrayList<>();
        try {
            if (!EmptyHelper.isEmpty(oldList)) {
                sortList.addAll(oldList);
            }
            if (!EmptyHelper.isEmpty(newList)) {
                sortList.addAll(newList);
            }
            if (!EmptyHelper.isEmpty(sortList)) {
                // videos before images
                Collections.sort(sortList, (o1, o2) -> {
                    // Only a video-versus-img pair gets an order. Nulls and other source types
                    // compare as equal and keep their place.
                    if (o1 != null && "video".equals(o1.getSourceType()) && o2 != null && "img".equals(o2.getSourceType())) {
                        return -1;
                    } else if (o1 != null && "img".equals(o1.getSourceType()) && o2 != null && "video".equals(o2.getSourceType())) {
                        return 1;
                    }
                    return 0;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sortList;
    }

    private void goToEditBlogTagsView(ArrayList<InfoTag> blogTagList) {
        // The tag screen is opened with the current tags or null. The chosen tags return through
        // SelectedTagListEvent, not through an activity result.
        EditBlogTagsActivity.launcherActivityFromEditQuestion(this, blogTagList);
    }

    @Override
    protected void onFinish() {
        if (showPop) {
            return;
        }
        if (presenter != null) {
            if (presenter.checkHasEdit(getBlogViewModelFromView())) {
                showNoSaveTip();
            } else {
                super.onFinish();
            }
        }
    }

    private void showNoSaveTip() {
        // The keyboard is hidden first so the popup is not covered. The first listener added
        // finishes without saving, and the second only closes the popup.
        hideKeyborad();
        if (showPop) {
            return;
        }
        showPop = true;
        AllPopupWindow popupWindow = new AllPopupWindow(this, "blogNoSaveType");
        popupWindow.addViewListener(v -> {
            finish();
        });
        popupWindow.addViewListener(v -> {
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showPop = false;
            }
        });
        popupWindow.showAtLocation(editBlogLayout, Gravity.BOTTOM, 0, 0);
    }

    private void checkAndFinish() {
        // A non-empty comeFrom means the caller waits for a result, so needFinishCode is set
        // before finishing. Otherwise the screen just closes with no result.
        if (presenter == null) {
            return;
        }
        if (!TextUtils.isEmpty(presenter.getComeFrom())) {
            setResult(needFinishCode);
            finish();
        }else {
            finish();
        }
    }

    /**
     * Starts the screen with no result expected. The questionId extra is read by the presenter in
     * init, and it decides whether saved data is loaded.
     */
    public static void launcherActivity(Context context, String questionId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EditQuestionActivity.class);
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }
    /**
     * Starts the screen with request code 111 and a comeFrom extra, so that after a successful
     * submit checkAndFinish returns needFinishCode to this activity.
     */
    public static void launcherActivityForResult(Activity activity, String questionId, String comeFrom) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, EditQuestionActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("comeFrom", comeFrom);
        activity.startActivityForResult(intent, 111);
    }
}
