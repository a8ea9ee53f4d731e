/*
 * Backs a lesson comment section: fetches user info, pages comments, and adds and deletes comments
 * through four API clients, each built on first use. Responses are converted into CommentItemModel
 * or CourseVideoLessonCommentVideoModel objects before reaching the optional ApiServerCallBack,
 * and errors pass through unchanged. getUserInfo sets the shared isAdminView and userType state
 * that sendComments, getModel and getListModel read later. Calling it first matters, because until
 * it succeeds every comment is treated as non-admin. cancel stops all clients and also runs when a
 * registered lifecycle owner is destroyed.
 */
package com.syvibex.mproduct.ApiServer.server;

import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Api.Edu.CommentsApi.CommentsApi;
import com.syvibex.mproduct.ApiServer.api.DataApiClient;
import com.syvibex.mproduct.ApiServer.api.EduApiClient;
import com.syvibex.mproduct.ApiServer.common.ApiCallBack;
import com.syvibex.mproduct.ApiServer.common.ApiServerCallBack;
import com.syvibex.mproduct.ApiServer.common.LifecycleServerInterface;
import com.syvibex.mproduct.ApiServer.common.SimpleErrorModel;
import com.syvibex.mproduct.ApiServer.response.CommentResponse;
import com.syvibex.mproduct.ApiServer.response.CommentsInfoResponse;
import com.syvibex.mproduct.ApiServer.response.EduNullResponse;
import com.syvibex.mproduct.ApiServer.response.UserInfoResponse;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.comment.CommentItemModel;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.comment.CourseVideoLessonCommentVideoModel;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.JsonUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 用户评论区通用接口类
 */
public class CourseLessonCommentServer implements LifecycleServerInterface {
    //        服务器的Api类
    @Nullable
    private DataApiClient<UserInfoResponse> userInfoApi;
    /**
     * Each client stays null until its getter first builds it, and the same instance is then
     * reused for every later call of that kind.
     */
    @Nullable
    private EduApiClient<CommentsInfoResponse> commentsApi;
    @Nullable
    private EduApiClient<CommentResponse> addCommentApi;
    @Nullable
    private EduApiClient<EduNullResponse> deleteCommentApi;
    /**
     * Both start as non-admin and change only when getUserInfo succeeds with a payload. userType
     * is 1 for admin and 0 otherwise; it is sent as the new comment's type and decides whether a
     * newly added comment is deletable.
     */
    private boolean isAdminView = false;//是否为管理员
    private int userType = 0;

    public CourseLessonCommentServer() {

    }

    /**
     * Public, unlike the other three getters, so callers can reach the user-info client directly;
     * it creates the client on first use.
     */
    public DataApiClient<UserInfoResponse> getUserInfoApi() {
        if (userInfoApi == null)
            userInfoApi = new DataApiClient<>();
        return userInfoApi;
    }

    private EduApiClient<CommentsInfoResponse> getCommentsApi() {
        if (commentsApi == null)
            commentsApi = new EduApiClient<>();
        return commentsApi;
    }

    private EduApiClient<CommentResponse> getAddCommentApi() {
        if (addCommentApi == null)
            addCommentApi = new EduApiClient<>();
        return addCommentApi;
    }

    private EduApiClient<EduNullResponse> getDeleteCommentApi() {
        if (deleteCommentApi == null)
            deleteCommentApi = new EduApiClient<>();
        return deleteCommentApi;
    }


    /**
     * On success with a non-null payload, the admin flag is recorded before the callback runs, so
     * the callback already sees the updated userType. A null response or payload leaves the
     * previous values as they were, and is still forwarded as success.
     */
    public void getUserInfo(@Nullable ApiServerCallBack<UserInfoResponse> serverCallBack) {
        getUserInfoApi().get(null, UwaApiNames.USER_INFO_ALL, null, UserInfoResponse.class, new ApiCallBack<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse data) {
                if (data != null && data.getData() != null) {
                    isAdminView = data.getData().getAdmin();
                    userType = isAdminView ? 1 : 0;
                }
                if (serverCallBack != null) {
                    serverCallBack.onSuccess(data);
                }
            }

            @Override
            public void onFail(SimpleErrorModel errorModel) {
                if (serverCallBack != null) {
                    serverCallBack.onFail(errorModel);
                }
            }
        });
    }

    /**
     * Requests one page of comments for relatedId, ten per page, with type fixed at 1 and pageNo
     * passed through unchanged. The response is flattened by getListModel before the callback sees
     * it, so callers never get the raw response.
     */
    public void getComments(String relatedId, int pageNo, @Nullable ApiServerCallBack<CourseVideoLessonCommentVideoModel> serverCallBack) {
        // A capacity of 4 matches the four query parameters put below.
        Map<String, Object> map = new ArrayMap<>(4);
        map.put("relatedId", relatedId);
        map.put("type", 1);
        map.put("pageNo", pageNo);
        map.put("pageSize", 10);
        getCommentsApi().get(null,
                UwaApiNames.COMMENTS,
                map,
                CommentsInfoResponse.class,
                new ApiCallBack<CommentsInfoResponse>() {
                    @Override
                    public void onSuccess(CommentsInfoResponse data) {
                        if (serverCallBack != null) {
                            serverCallBack.onSuccess(getListModel(data));
                        }
                    }

                    @Override
                    public void onFail(SimpleErrorModel errorModel) {
                        if (serverCallBack != null) {
                            serverCallBack.onFail(errorModel);
                        }
                    }
                });
    }

    /**
     * The bean's comment type is overwritten with userType before serializing, so any value the
     * caller set is replaced, and 0 is sent if getUserInfo has not succeeded yet. bean is
     * dereferenced at once, so it must not be null.
     */
    public void sendComments(CommentsApi.AddCommentRequestBean bean, @Nullable ApiServerCallBack<CommentItemModel> serverCallBack) {
        bean.setCommentType(userType);
        String body = JsonUtil.getJsonStringWithGson(bean);
        getAddCommentApi().post(null,
                UwaApiNames.COMMENT,
                body,
                CommentResponse.class,
                new ApiCallBack<CommentResponse>() {
                    @Override
                    public void onSuccess(CommentResponse data) {
                        if (serverCallBack != null) {
                            serverCallBack.onSuccess(getModel(data));
                        }
                    }

                    @Override
                    public void onFail(SimpleErrorModel errorModel) {
                        if (serverCallBack != null) {
                            serverCallBack.onFail(errorModel);
                        }
                    }
                });
    }

    /**
     * Posts the serialized bean through the client's delete call to the same endpoint that
     * sendComments uses. The raw response is forwarded without conversion.
     */
    public void deleteComment(CommentsApi.DeleteCommentRequestBean bean, @Nullable ApiServerCallBack<EduNullResponse> serverCallBack) {
        String body = JsonUtil.getJsonStringWithGson(bean);
        getDeleteCommentApi().delete(null,
                UwaApiNames.COMMENT,
                body,
                EduNullResponse.class,
                new ApiCallBack<EduNullResponse>() {
                    @Override
                    public void onSuccess(EduNullResponse data) {
                        if (serverCallBack != null) {
                            serverCallBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(SimpleErrorModel errorModel) {
                        if (serverCallBack != null) {
                            serverCallBack.onFail(errorModel);
                        }
                    }
                });
    }

    /**
     * Builds one item for a newly added comment, or returns an empty model when the response or
     * its data bean is null. The numeric creation time becomes text through String.valueOf. The
     * item is deletable only when userType is 1, which happens after getUserInfo reports an admin.
     */
    private CommentItemModel getModel(CommentResponse data) {
        CommentItemModel model = new CommentItemModel();
        if (data != null && data.getDataBean() != null) {
            CommentsApi.AddCommentResultBean dataModelBean = data.getDataBean().getDataModelBean();
            model.setUserAvatar(dataModelBean.getUserAvatar());
            model.setUserName(dataModelBean.getUserName());
            model.setRelatedId(dataModelBean.getRelatedId());
            model.setCommentContent(dataModelBean.getContent());
            model.setCreateTime(String.valueOf(dataModelBean.getCreateTime()));
            model.setCommentId(dataModelBean.getId());
            model.setCommentType(dataModelBean.getCommentType());
            model.setDeletable(1 == userType);
        }
        return model;
    }


    /**
     * Flattens a page into one list: each top-level comment becomes a view type 1 item, followed
     * directly by its replies as view type 2 items. So a comment with two replies yields three
     * consecutive entries, in server order. Each reply takes its parent's user name as the reply
     * name, and every item copies the current isAdminView. With a null response or data bean,
     * neither setHasMoreComments nor addToCommentsList is called.
     */
    private CourseVideoLessonCommentVideoModel getListModel(CommentsInfoResponse data) {
        CourseVideoLessonCommentVideoModel model = new CourseVideoLessonCommentVideoModel();
        if (data != null && data.getDataBean() != null) {
            CommentsApi.GetAllCommentsResultBean dataModelBean = data.getDataBean().getDataModelBean();
            model.setHasMoreComments(dataModelBean.getHasMore());
            List<CommentItemModel> list = new LinkedList<>();
            List<CommentsApi.GetAllCommentsResultBean.DataBean> childData = dataModelBean.getData();
            if (!EmptyHelper.isEmpty(childData)) {
                for (CommentsApi.GetAllCommentsResultBean.DataBean bean :
                        childData) {
                    CommentItemModel itemModel = new CommentItemModel();
                    itemModel.setViewType(1);
                    itemModel.setCommentId(bean.getId());
                    itemModel.setCommentContent(bean.getContent());
                    itemModel.setRelatedId(bean.getRelatedId());
                    itemModel.setReplyId(bean.getReplyId());
                    itemModel.setUserName(bean.getUserName());
                    itemModel.setCreateTime(bean.getCreateTime());
                    itemModel.setUserAvatar(bean.getUserAvatar());
                    itemModel.setCommentType(bean.getCommentType());
                    itemModel.setAdminView(isAdminView);//设置该View是否为管理员
                    list.add(itemModel);

                    // Replies are added right after their parent, before the next top-level
                    // comment, so list position encodes the nesting.
                    if (!EmptyHelper.isEmpty(bean.getReplies()))
                        for (CommentsApi.GetAllCommentsResultBean.DataBean.RepliesBean replie : bean.getReplies()) {
                            CommentItemModel childItemModel = new CommentItemModel();
                            childItemModel.setViewType(2);
                            childItemModel.setCommentId(replie.getId());
                            childItemModel.setCommentContent(replie.getContent());
                            childItemModel.setRelatedId(replie.getRelatedId());
                            childItemModel.setReplyId(replie.getReplyId());
                            childItemModel.setUserName(replie.getUserName());
                            childItemModel.setCreateTime(replie.getCreateTime());
                            childItemModel.setUserAvatar(replie.getUserAvatar());
                            childItemModel.setReplayName(bean.getUserName());
                            childItemModel.setCommentType(replie.getCommentType());
                            childItemModel.setAdminView(isAdminView);//设置该View是否为管理员
                            list.add(childItemModel);
                        }
                }
            }
            // The whole page is handed over in one call, even when it is empty.
            model.addToCommentsList(list);
        }

        return model;
    }

    /**
     * Cancels all four clients through their getters, so a client not yet built is created and
     * then cancelled.
     */
    @Override
    public void cancel() {
        getUserInfoApi().cancel();
        getCommentsApi().cancel();
        getAddCommentApi().cancel();
        getDeleteCommentApi().cancel();
    }
}
