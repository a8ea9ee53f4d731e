/*
 * Shows a lesson's comment list with paged load-more, and lets the viewer post top-level comments,
 * reply to first-level ones and delete comments. init builds the list and adapter, then reads the
 * course and lesson IDs and starts loading. User info is fetched first, then page 1 of comments
 * replaces the list, and each load-more appends the next page. Posting and deleting go through the
 * same comment server and then patch the adapter in place instead of reloading. The page counter,
 * the adapter and the refresh layout are shared state that every load, insert and delete touches.
 */
package com.syvibex.mproduct.Edu.Course.CourseContent.video.comment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CommentsApi.CommentsApi;
import com.syvibex.mproduct.ApiServer.common.ApiServerCallBack;
import com.syvibex.mproduct.ApiServer.common.SimpleErrorModel;
import com.syvibex.mproduct.ApiServer.response.EduNullResponse;
import com.syvibex.mproduct.ApiServer.response.UserInfoResponse;
import com.syvibex.mproduct.ApiServer.server.CourseLessonCommentServer;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseFragment2;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.CourseVideoContentDataModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseVideoLessonCommentFragment extends BaseFragment2 {

    /**
     * Argument keys under which newInstance stores the two IDs and initData reads them back.
     */
    private static final String KEY_COURSE_ID = "KEY_COURSE_ID";
    private static final String KEY_LESSON_ID = "KEY_LESSON_ID";

    // 普通用户
    private static final int UserType_Normal = 0;
    // 管理员
    private static final int UserType_Admin = 1;

    /* 视图类型 */
    private int viewUserType = UserType_Normal;
    /* 第一次获取评论，传入的页码是1*/
    private int page = 1;
    /* 当前课程ID */
    private String courseId;
    /* 当前小节ID */
    private String lessonId;
    /* 刷新视图 */
    protected SmartRefreshLayout refreshLayout;
    /* 用于展示评论列表的RecyclerView */
    protected RecyclerView contentRecycler;
    /* 开始评论按钮 */
    private TextView commentButton;
    /* 用于请求评论的服务 */
    private CourseLessonCommentServer commentServer;
    /* 数据适配器 */
    private CommentListAdapter commentListAdapter;
    /* 课程视频内容数据 */
    private CourseVideoContentDataModel dataModel;


    /**
     * Creates the fragment with both IDs in its arguments. initData reads them back and falls back
     * to an empty string when a key is absent.
     */
    public static CourseVideoLessonCommentFragment newInstance(String courseId, String lessonId) {
        Bundle args = new Bundle();
        args.putString(KEY_COURSE_ID, courseId);
        args.putString(KEY_LESSON_ID, lessonId);
        CourseVideoLessonCommentFragment fragment = new CourseVideoLessonCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.comment_refresh_layout);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRequestRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onRequestLoadMore());
        refreshLayout.setBackgroundColor(Color.WHITE);
        // Pull-to-refresh is turned off, so the list only grows through load-more. dismissRefresh
        // still ends the refresh state after each first load.
        refreshLayout.setEnableRefresh(false);
        // Lets load-more fire even when the first page does not fill the screen; otherwise a short
        // first page could never trigger the next one.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        contentRecycler = rootView.findViewById(R.id.comments_list);
        // The null check keeps one adapter, with its providers and rows, for the life of the
        // fragment instance.
        if (commentListAdapter == null) {
            commentListAdapter = new CommentListAdapter<>();
            FirstCommentItemProvider firstItemProvider = new FirstCommentItemProvider();
            // First-level rows can be replied to and deleted. A reply opens the input as a User
            // comment tied to the clicked item.
            firstItemProvider.setOnCommentClick(itemModel -> showCommentInputView(CommentType.User, itemModel));
            firstItemProvider.setOnDeleteClick(itemModel -> deleteComment(itemModel));
            commentListAdapter.addItemProvider(firstItemProvider);
            SecondCommentItemProvider secondItemProvider = new SecondCommentItemProvider();
            // Second-level rows only get a delete action.
            secondItemProvider.setOnDeleteClick(itemModel -> deleteComment(itemModel));
            commentListAdapter.addItemProvider(secondItemProvider);
        }
        contentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        contentRecycler.setAdapter(commentListAdapter);
        commentButton = rootView.findViewById(R.id.start_course_comment);
    }

    protected void initData(Bundle arguments) {
        if (arguments != null) {
            courseId = arguments.getString(KEY_COURSE_ID, "");
            lessonId = arguments.getString(KEY_LESSON_ID, "");
        }
        // Runs after the IDs are read, because the comment request is keyed by lessonId.
        requestFirstData();
    }

    private void requestFirstData() {
        if (commentServer == null) {
            commentServer = new CourseLessonCommentServer();
            // Added as an observer only once, because both this method and requestLoadComment
            // create the server only while it is still null.
            getActivity().getLifecycle().addObserver(commentServer);
        }
        // User info is fetched before the first comment page, and the page is loaded on either
        // outcome; the response itself is not used here.
        commentServer.getUserInfo(new ApiServerCallBack<UserInfoResponse>() {
            @Override
            public void onFail(SimpleErrorModel apiError) {
                requestLoadComment(true);
            }

            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                requestLoadComment(true);
            }
        });
    }

    private void requestLoadComment(boolean isFirstGetData) {
        // Nothing loads while the fragment is detached from an activity or has no lesson ID.
        if (getActivity() == null || EmptyHelper.isEmpty(lessonId)) {
            return;
        }

        if (commentServer == null) {
            commentServer = new CourseLessonCommentServer();
            getActivity().getLifecycle().addObserver(commentServer);
        }

        if (isFirstGetData) {
            // A first load restarts at page 1 and clears the layout's no-more-data state, so
            // load-more works again after an earlier last page.
            page = 1;
            resetNoMoreData();
        } else {
            // page is advanced before the request and rolled back on failure, so a failed
            // load-more retries that page on the next try.
            page++;
        }
        commentServer.getComments(lessonId, page, new ApiServerCallBack<CourseVideoLessonCommentVideoModel>() {
            @Override
            public void onFail(SimpleErrorModel apiError) {
                showToast(apiError.getErrorMessage());
                if (isFirstGetData) {
                    // Passing true ends the refresh indicator without marking the list as
                    // finished, so load-more stays available.
                    dismissRefresh(true);
                } else {
                    // Example: page is 3, load-more raises it to 4, the request fails, and this
                    // sets it back to 3.
                    page--;
                    dismissLoadMore(true);
                }
            }

            @Override
            public void onSuccess(CourseVideoLessonCommentVideoModel model) {
                // RecyclerView adapters must be changed on the main thread, so the update is
                // posted there.
                runOnUiThread(() -> addToCommentsList(model, isFirstGetData));
            }
        });
    }

    private void addToCommentsList(CourseVideoLessonCommentVideoModel model, boolean isFirstGetData) {
        if (commentListAdapter == null || model == null) {
            return;
        }
        if (isFirstGetData) {
            // A first load replaces all rows with this page. When the server reports no more
            // comments, the layout enters its no-more-data state and stops offering load-more.
            dismissRefresh(model.isHasMoreComments());
            commentListAdapter.setList(model.getCommentsLinkedList());
        } else {
            // Load-more appends the page after the rows already shown.
            dismissLoadMore(model.isHasMoreComments());
            commentListAdapter.addData(model.getCommentsLinkedList());
        }
    }

    /**
     * Inserts a newly posted comment at a data index and shows a success toast. Index 0 puts a
     * lesson comment on top, and parent position + 1 puts a reply right under its parent.
     */
    private void insertComment(CommentItemModel commentItemModel, int index) {
        showToast("评论成功");
        runOnUiThread(() -> {
            if (commentListAdapter != null) {
                commentListAdapter.addData(index, commentItemModel);
            }
        });
    }

    private void afterDeleteComment(CommentItemModel commentItemModel) {
        showToast("删除成功");
        runOnUiThread(() -> {
            if (commentListAdapter == null) {
                return;
            }
            // getType() of 1 marks a first-level comment. Replies posted here sit directly after
            // their parent, because addUserComment inserts each one at parent position + 1.
            if (1 == commentItemModel.getType()) {
                // 说明是一级评论，删除一级评论下所有的评论
                List list = commentListAdapter.getData();
                List<CommentItemModel> dataListToBeRemoveList = new ArrayList<>();
                dataListToBeRemoveList.add(commentItemModel);
                int clickItemPosition = commentListAdapter.getItemPosition(commentItemModel);
                // Collects the rows after the clicked one, up to the next type-1 row. Example: for
                // rows [A(1), r1(2), r2(2), B(1)], deleting A scans from index 1, takes r1 and r2,
                // stops at B, and removes 3 rows starting at position 0.
                for (int index = clickItemPosition + 1; index < list.size(); index++) {
                    CommentItemModel model = (CommentItemModel) list.get(index);
                    if (1 == model.getType()) {
                        break;
                    }
                    dataListToBeRemoveList.add(model);
                }

                // The backing list is edited directly, so the adapter has to be told about the
                // removed range by hand. The range is contiguous because the scan stops at the
                // first following type-1 row.
                list.removeAll(dataListToBeRemoveList);
                commentListAdapter.notifyItemRangeRemoved(clickItemPosition, dataListToBeRemoveList.size());
                dataListToBeRemoveList.clear();
            } else {
                // 直接移除该评论
                commentListAdapter.remove(commentItemModel);
            }
        });
    }

    /**
     * Ends the refresh indicator. With hasMoreData false it also enters the no-more-data state,
     * which lasts until resetNoMoreData. Does nothing before initView has found the layout.
     */
    protected void dismissRefresh(boolean hasMoreData) {
        if (refreshLayout == null) {
            return;
        }
        runOnUiThread(() -> {
            if (hasMoreData) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishRefreshWithNoMoreData();
            }
        });
    }

    /**
     * Works like dismissRefresh, but for the load-more indicator. requestLoadComment passes true
     * on failure, so a failed page can be tried again.
     */
    protected void dismissLoadMore(boolean hasMoreData) {
        if (refreshLayout == null) {
            return;
        }
        runOnUiThread(() -> {
            if (hasMoreData) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    /**
     * Clears the no-more-data state so load-more can fire again; it is called at the start of
     * every first load.
     */
    protected void resetNoMoreData() {
        if (refreshLayout == null) {
            return;
        }
        runOnUiThread(() -> {
            refreshLayout.resetNoMoreData();
        });
    }

    /**
     * 刷新
     */
    protected void onRequestRefresh() {
        this.requestLoadComment(true);
    }

    /**
     * 加载更多
     */
    protected void onRequestLoadMore() {
        this.requestLoadComment(false);
    }

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        // The layout must contain the refresh layout, list and button IDs that initView looks up.
        setLayout(R.layout.fragment_course_lesson_comment);
    }

    @Override
    protected void setListeners() {
        // Subscribes only if init has already set dataModel; otherwise the view model cannot open
        // the lesson comment input.
        if (dataModel != null) {
            dataModel.commentInput.observe(this, it -> {
                if (it) {
                    showCommentInputView(CommentType.Lesson, null);
                    // Resetting the flag to false keeps the dialog from reopening when LiveData
                    // delivers its latest true value again, for example to a new observer.
                    dataModel.commentInput.setValue(false);
                }
            });
        }
    }

    @Override
    protected void init() {
        // initView must run first, because the load that initData starts fills the adapter that
        // initView creates.
        initView(layoutView);
        initData(getArguments());
        dataModel = getFragmentScopeViewModel(CourseVideoContentDataModel.class);
    }

    /**
     * Lesson posts a top-level comment on the lesson; User posts a reply to an existing comment
     * item.
     */
    private enum CommentType {Lesson, User}

    /**
     * Opens an input dialog at the bottom of the screen. On send it posts a Lesson comment or a
     * reply to itemModel, depending on commentType; itemModel is null for Lesson.
     */
    private void showCommentInputView(CommentType commentType, CommentItemModel itemModel) {
        if (getActivity() == null) {
            return;
        }
        Dialog dialog = new Dialog(getContext());
        // Inflated without a parent because setContentView makes the dialog its container.
        @SuppressLint("InflateParams") View inputLayout = LayoutInflater.from(getContext()).inflate(R.layout.widget_commet_input, null, false);
        EditText inputText = inputLayout.findViewById(R.id.comment_input);
        TextView sendView = inputLayout.findViewById(R.id.comment_send);
        dialog.setContentView(inputLayout);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //延迟一定的时间,如果不延迟,弹出会有问题
                inputText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips showing the keyboard if the fragment was detached by the time the
                        // delay ends.
                        if (getActivity() == null) {
                            return;
                        }
                        //让editText获取焦点
                        inputText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 150);
            }
        });
        dialog.show();

        Window window = dialog.getWindow();
        //设置窗口的大小以及位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //设置透明背景
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputContent = inputText.getText().toString();
                // Empty input keeps the dialog open after the toast. Valid text is sent, and the
                // dialog closes before the server answers.
                if (checkCommentContent(inputContent)) {
                    startSendComment(commentType, itemModel, inputContent);
                    dialog.dismiss();
                }
                // The analytics click is tracked on every tap, whether the text was accepted or
                // not.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Rejects only null or zero-length text; whitespace-only text such as "  " passes and is sent.
     */
    private boolean checkCommentContent(String content) {
        if (content == null || content.isEmpty()) {
            ToastUtil.showCenterTextToast("评论不可为空");
            return false;
        }

        return true;
    }

    // 开始发送评论
    private void startSendComment(CommentType commentType, CommentItemModel commentItemModel, String commentContent) {
        switch (commentType) {
            case User:
                addUserComment(commentItemModel, commentContent);
                break;
            case Lesson:
                addCommentLessonComment(commentContent);
                break;
            default:
                break;
        }
    }

    /* 添加用户评论 */
    private void addUserComment(CommentItemModel currentCommentItemModel, String commentContent) {
        if (commentServer == null || currentCommentItemModel == null || commentListAdapter == null) {
            return;
        }
        // The insert position is fixed before the request as one past the parent's current
        // position, so the reply shows directly under its parent.
        int currentIndex = commentListAdapter.getItemPosition(currentCommentItemModel) + 1;
        // The parent's user name is kept so the new reply row can show who it answers.
        String userName = currentCommentItemModel.getUserName();

        CommentsApi.AddCommentRequestBean requestBody = new CommentsApi.AddCommentRequestBean();
        requestBody.setContent(commentContent);
        requestBody.setType(1);
        // lessonId and courseId must be numeric strings; otherwise Integer.valueOf throws
        // NumberFormatException.
        requestBody.setRelatedId(Integer.valueOf(lessonId));
        requestBody.setCourseId(Integer.valueOf(courseId));
        // replyId links the new comment to the parent it answers.
        requestBody.setReplyId(currentCommentItemModel.getCommentId());
        // The loading dialog is closed on both success and failure.
        showLoadingDialog();
        commentServer.sendComments(requestBody, new ApiServerCallBack<CommentItemModel>() {
            @Override
            public void onFail(SimpleErrorModel apiError) {
                showToast(apiError.getErrorMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(CommentItemModel commentItemModel) {
                if (commentItemModel != null) {
                    // The returned item is marked second-level so that SecondCommentItemProvider
                    // draws it.
                    commentItemModel.setViewType(CommentItemProviderInterface.SECOND_RECOMMEND_TYPE);
                    commentItemModel.setReplayName(userName);
                    insertComment(commentItemModel, currentIndex);
                }
                dismissLoadingDialog();
            }
        });
    }

    /* 添加课程评论 */
    private void addCommentLessonComment(String commentContent) {
        if (commentServer == null) {
            return;
        }
        CommentsApi.AddCommentRequestBean requestBody = new CommentsApi.AddCommentRequestBean();
        requestBody.setContent(commentContent);
        requestBody.setCommentType(0);
        requestBody.setType(1);
        requestBody.setRelatedId(Integer.valueOf(lessonId));
        requestBody.setCourseId(Integer.valueOf(courseId));
        // A top-level comment sends -1 as its reply id because it has no parent.
        requestBody.setReplyId(-1);
        // Unlike replies and deletes, no loading dialog is shown here.
        commentServer.sendComments(requestBody, new ApiServerCallBack<CommentItemModel>() {
            @Override
            public void onFail(SimpleErrorModel apiError) {
                showToast(apiError.getErrorMessage());
            }

            @Override
            public void onSuccess(CommentItemModel commentItemModel) {
                if (commentItemModel != null) {
                    // Marked first-level and placed at index 0, above all loaded comments.
                    commentItemModel.setViewType(CommentItemProviderInterface.FIRST_RECOMMEND_TYPE);
                    insertComment(commentItemModel, 0);
                }
            }
        });
    }

    /** 删除评论 */
    private void deleteComment(CommentItemModel commentItemModel) {
        if (commentItemModel == null) {
            return;
        }
        CommentsApi.DeleteCommentRequestBean requestBody = new CommentsApi.DeleteCommentRequestBean();
        // Deletes by the item's commentId. Rows are removed from the list only after the server
        // confirms.
        requestBody.setId(commentItemModel.commentId);
        showLoadingDialog();
        commentServer.deleteComment(requestBody, new ApiServerCallBack<EduNullResponse>() {
            @Override
            public void onFail(SimpleErrorModel apiError) {
                dismissLoadingDialog();
                showToast(apiError.getErrorMessage());
            }

            @Override
            public void onSuccess(EduNullResponse eduNullResponse) {
                // The loading dialog is closed before the rows are removed.
                dismissLoadingDialog();
                afterDeleteComment(commentItemModel);
            }
        });
    }
}
