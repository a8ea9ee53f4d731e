/*
 * Drives the comment list under a video lesson. It owns a paged list of top-level comments and the
 * adapter that shows them, loads pages through the model, and posts new comments or replies typed
 * into a bottom input dialog. getAdapter must run first, because it creates the list and adapter
 * that loading, sizing and reply insertion all use. lessonId should be set before the first load,
 * because it is copied into the reusable request only once. A new top-level comment reloads the
 * list from page one, while a reply is inserted locally into its parent's replies; network results
 * touch the list only through posts to the main looper.
 */
package com.syvibex.mproduct.Presenter.edu.categroy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CommentsApi.CommentsApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.edu.categroy.VideoCommentsModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.View.edu.categroy.VideoCommentsFragment;
import com.syvibex.mproduct.View.edu.categroy.VideoFirstCommentsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentsPresenter extends BasePresenter<VideoCommentsFragment, VideoCommentsModel> {

    /**
     * True once the server reports no further pages, and reset to false on refresh. It is written
     * from the request callback and read by the view, hence volatile.
     */
    private volatile boolean commentsIsLoaded = false;

    private int courseId;
    private int lessonId;

    /**
     * Created once and reused for every page request. Its page number advances after each
     * successful load.
     */
    private CommentsApi.GetAllCommentsRequestBean allCommentsBean = null;

    private List<CommentsApi.GetAllCommentsResultBean.DataBean> dataBeanList = null;
    private VideoFirstCommentsListAdapter adapter = null;

    /**
     * Lazily creates the backing list and adapter together, so the adapter and dataBeanList always
     * refer to the same list. Tapping reply in a row opens the input dialog as a User reply,
     * carrying that row's comment id and position.
     */
    public VideoFirstCommentsListAdapter getAdapter() {
        if (null == adapter) {
            dataBeanList = new ArrayList<>();
            adapter = new VideoFirstCommentsListAdapter(dataBeanList);
            adapter.setListener(new VideoFirstCommentsListAdapter.VideoCommentsListAdapterListener() {
                @Override
                public void addSecondComment(CommentsApi.GetAllCommentsResultBean.DataBean dataBean, int position) {
                    showCommentInputView(CommentType.User, dataBean.getId(), position);
                }
            });
        }
        return adapter;
    }

    /**
     * Throws a NullPointerException if called before getAdapter, since the list does not exist
     * yet.
     */
    public int getDataBeanListSize() {
        return dataBeanList.size();
    }

    /**
     * Posts a reply. replyId is the parent comment's id, and refreshPosition is the parent's row,
     * which is used on success to insert the reply without reloading.
     */
    private void addUserComment(int replyId, String content, int refreshPosition) {
        CommentsApi.AddCommentRequestBean addCommentRequestBean = new CommentsApi.AddCommentRequestBean();
        addCommentRequestBean.setContent(content);
        addCommentRequestBean.setCommentType(0);
        addCommentRequestBean.setType(1);
        addCommentRequestBean.setRelatedId(getLessonId());
        addCommentRequestBean.setCourseId(getCourseId());
        addCommentRequestBean.setReplyId(replyId);
        getModel().addCommentResult(addCommentRequestBean, new BaseUwaEduApi.UwaEduApiCallback<CommentsApi.AddCommentResultBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModelBean) {
                controlViewShowToast(errorModelBean.getErrorModelMessage());
            }

            @Override
            public void onSuccess(CommentsApi.AddCommentResultBean data) {
                refreshUserComment(data, refreshPosition);
            }
        });
    }

    private void refreshUserComment(final CommentsApi.AddCommentResultBean data, final int refreshPosition) {
        // Runs on the main looper because it changes the adapter's list. The view check skips the
        // update once the fragment is gone.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                CommentsApi.GetAllCommentsResultBean.DataBean.RepliesBean bean = new CommentsApi.GetAllCommentsResultBean.DataBean.RepliesBean();
                bean.setCommentType(data.getCommentType());
                bean.setContent(data.getContent());
                bean.setCreateTime(data.getCreateTime().toString());
                // The result carries deleted as a boolean, while the reply row stores it as 1 or
                // 0.
                if (data.getDeleted()) {
                    bean.setDeleted(1);
                } else {
                    bean.setDeleted(0);
                }
                bean.setId(data.getId());
                bean.setReplyId(data.getReplyId());
                bean.setRelatedId(data.getRelatedId());
                bean.setType(data.getType());
                bean.setUserAvatar(data.getUserAvatar());
                bean.setUserName(data.getUserName());
                bean.setUserTitle(data.getUserTitle());
                bean.setUserId(data.getUserId());
                // The new reply goes to the front of the parent's replies, and then only that row
                // is rebound. For example, replying to row 3 adds the reply at index 0 of item 3's
                // replies and calls notifyItemChanged(3).
                dataBeanList.get(refreshPosition).getReplies().add(0, bean);
                adapter.notifyItemChanged(refreshPosition);
            }
        });
    }

    /**
     * Opens the input as a top-level lesson comment. The lesson id is passed as replayId and -1 as
     * the row; the Lesson path uses neither.
     */
    public void addCommentLessonComment() {
        showCommentInputView(CommentType.Lesson, getLessonId(), -1);
    }

    private void addCommentLessonComment(String content) {
        CommentsApi.AddCommentRequestBean addCommentRequestBean = new CommentsApi.AddCommentRequestBean();
        addCommentRequestBean.setContent(content);
        addCommentRequestBean.setCommentType(0);
        addCommentRequestBean.setType(1);
        addCommentRequestBean.setRelatedId(getLessonId());
        addCommentRequestBean.setCourseId(getCourseId());
        // -1 marks a comment with no parent. On success the whole list is reloaded from page one,
        // so the new comment and the updated count come from the server.
        addCommentRequestBean.setReplyId(-1);
        getModel().addCommentResult(addCommentRequestBean, new BaseUwaEduApi.UwaEduApiCallback<CommentsApi.AddCommentResultBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModelBean) {
                controlViewShowToast(errorModelBean.getErrorModelMessage());
            }

            @Override
            public void onSuccess(CommentsApi.AddCommentResultBean data) {
                getAllComments(true);
            }
        });
    }

    public void getAllComments() {
        getAllComments(false);
    }

    /**
     * With refresh, it restarts at page 1 and clears the loaded flag before requesting. Without
     * it, it fetches whatever page the shared request currently holds.
     */
    public void getAllComments(final boolean refresh) {
        if (refresh) {
            getAllCommentsBean().setPageNo(1);
            setCommentsIsLoaded(false);
        }
        getModel().getAllCommentsResult(getAllCommentsBean(), new BaseUwaEduApi.UwaEduApiCallback<CommentsApi.GetAllCommentsResultBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModelBean) {
                controlViewShowToast(errorModelBean.getErrorModelMessage());
            }

            @Override
            public void onSuccess(final CommentsApi.GetAllCommentsResultBean successData) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        getView().setCommentsCountText(successData.getCount());
                        // Refresh replaces the list contents, and the final notifyDataSetChanged
                        // rebinds every row with the new page.
                        if (refresh) {
                            dataBeanList.clear();
                            adapter.notifyDataSetChanged();
                            // 刷新
                            dataBeanList.addAll(successData.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Load-more appends: with 20 rows and 10 new items, rows 20 to 29 are
                            // reported as inserted, and then the loading-more footer is closed.
                            int startPosition = dataBeanList.size();
                            dataBeanList.addAll(successData.getData());
                            int itemCount = successData.getData().size();
                            adapter.notifyItemRangeInserted(startPosition, itemCount);
                            getView().getRefreshLayout().endLoadingMore();
                        }
                    }
                });

                // Runs on the callback thread right after posting, not inside the runnable, so the
                // next page number is ready before the UI updates. Pages go 1, 2, 3 across
                // successive loads, and hasMore false marks the list as complete.
                getAllCommentsBean().setPageNo(getAllCommentsBean().getPageNo() + 1);
                setCommentsIsLoaded(!successData.getHasMore());
            }
        });
    }

    private CommentsApi.GetAllCommentsRequestBean getAllCommentsBean() {
        // relatedId is taken from lessonId only when the request is first created, so changing
        // lessonId later does not affect it.
        if (null == allCommentsBean) {
            allCommentsBean = new CommentsApi.GetAllCommentsRequestBean();
            allCommentsBean.setRelatedId(lessonId);
        }
        return allCommentsBean;
    }

    public boolean isCommentsIsLoaded() {
        return commentsIsLoaded;
    }

    public void setCommentsIsLoaded(boolean commentsIsLoaded) {
        this.commentsIsLoaded = commentsIsLoaded;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * Lesson is a top-level comment on the lesson; User is a reply to another comment.
     */
    private enum CommentType {
        Lesson, User
    }

    /**
     * Builds a new dialog on each call. replayId and refreshPosition are captured for the send
     * button and matter only for User replies.
     */
    public void showCommentInputView(final CommentType commentType, final int replayId, final int refreshPosition) {
        if (getView() == null) {
            return;
        }

        final Dialog dialog = new Dialog(getView().getContext());
        View view = LayoutInflater.from(getView().getContext()).inflate(R.layout.widget_commet_input, null, false);
        final EditText editText = view.findViewById(R.id.comment_input);
        TextView send = view.findViewById(R.id.comment_send);
        dialog.setContentView(view);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Waits 150 ms after the dialog shows and checks that the fragment still exists.
                // It then focuses the field and asks the input method to show implicitly.
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        editText.requestFocus();
                        //使用Service启动系统的输入方法服务
                        InputMethodManager inputMethodManager = (InputMethodManager) getView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        //弹出输入法
                        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 150);
            }
        });

        // Whether the dialog closes by sending or by cancelling, full-screen immersive mode is
        // reapplied to the host activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (getView() != null) {
                    fullScreen(getView().getActivity());
                }
            }
        });
        dialog.show();
        // Window attributes are set after show(). They pin the dialog to the bottom at full width
        // and 130 dp high, with a transparent background.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = PxUtil.dipToPx(130);
        window.setAttributes(attributes);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = editText.getText().toString();
                // Empty input shows a toast and keeps the dialog open, but whitespace-only text
                // passes the check. When the check passes, the dialog closes before the request
                // starts.
                if (checkCommentContent(content)) {
                    dialog.dismiss();
                    startSendComment(commentType, replayId, content, refreshPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private boolean checkCommentContent(String content) {
        if (content == null || content.isEmpty()){
            ToastUtil.showCenterTextToast("评论不可为空");
            return false;
        }
        return true;
    }

    private void startSendComment(final CommentType commentType, final int replayId, String content, final int refreshPosition) {
        // Routes by type: replies are inserted locally, and lesson comments trigger a full reload.
        switch (commentType) {
            case User: {
                addUserComment(replayId, content, refreshPosition);
                break;
            }
            case Lesson: {
                addCommentLessonComment(content);
                break;
            }
        }
    }

    /**
     * From API 21, it lays content out behind the status and navigation bars, hides the navigation
     * bar in sticky immersive mode, requests dark status-bar icons and makes both bars
     * transparent. On API 19 and 20 it only adds the translucent-status flag to the window
     * attributes, and below that it does nothing.
     */
    protected void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //获取window的decorView
            View decorView = window.getDecorView();
            //设置flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 设置状态栏的颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏的颜色透明
            window.setStatusBarColor(Color.TRANSPARENT);
            //设置导航栏的颜色透明
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获取window的属性
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            //表示改变成了透明
            attributes.flags |= flagTranslucentStatus;
        }
    }

}
