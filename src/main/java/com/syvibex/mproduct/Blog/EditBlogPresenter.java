/*
 * Drives the blog editor: it reads the blog id and origin from the launching Intent, loads an
 * existing blog into a BlogViewModel that also serves as the baseline for change detection, and
 * saves edits. Saving runs in two stages: checkAndUpDataSources uploads each non-empty media URL
 * through ObservableHelper and collects the returned strings sorted by index, then upDataBlogInfo
 * builds the request from the view model plus those strings and sends it through EditBlogApi.
 * Results reach the caller only while isActive() holds, except in getUserInfo.
 */
package com.syvibex.mproduct.Blog;

import android.content.Intent;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.InfoStream.Channel;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.Recruitment.IdentityApi.RecruitmentUserInfoApi;
import com.syvibex.mproduct.Api.UserContent.ArticleBean;
import com.syvibex.mproduct.Api.UserContent.EditBlogApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.ObservableHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.UrlUtil;
import com.syvibex.mproduct.Utils.ValueUtil;
import com.syvibex.mproduct.UwaWidget.adapter.selectFile.SelectSourcesItem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EditBlogPresenter extends BasePresenter2<EditBlogActivity> {
    private EditBlogApi editBlogApi = new EditBlogApi();
    /**
     * Set only by initPresenterData. When it is empty, getBlogInfo does nothing and the save
     * request carries a null article id.
     */
    private String blogId;
    public static final String blogIdKey = "blogId";
    public static final String comeFromKey = "comeFrom";
    public static final String comeFromHomePage = "comeFromHome";
    private String comeFrom;
    /**
     * Creates the API object on first use and reuses it on later calls.
     */
    private RecruitmentUserInfoApi getRecruitmentUserInfoApi() {
        if (recruitmentUserInfoApi == null) {
            recruitmentUserInfoApi = new RecruitmentUserInfoApi();
        }
        return recruitmentUserInfoApi ;
    }
    /**
     * Baseline for checkHasEdit. It is assigned only when getBlogInfo succeeds, so it stays null
     * for a new blog or before loading finishes.
     */
    private BlogViewModel lastBlogViewModel;
    private RecruitmentUserInfoApi recruitmentUserInfoApi = null;


    public void initPresenterData(Intent intent) {
        // A null Intent leaves any earlier blogId and comeFrom in place.
        if (intent != null) {
            this.blogId = intent.getStringExtra(blogIdKey);
            this.comeFrom = intent.getStringExtra(comeFromKey);
        }
    }

    public String getComeFrom() {
        return comeFrom;
    }

    /**
     * Reports whether the given model differs from the loaded baseline, checking title, content,
     * tags and media in that order and returning true at the first difference.
     */
    public boolean checkHasEdit(BlogViewModel blogViewModel) {
        if (blogViewModel == null) {
            return false;
        }

        // With no baseline loaded, any non-empty model counts as an edit.
        if (lastBlogViewModel == null) {
            return !blogViewModel.isEmptyBlogModel();
        }

        if (!ValueUtil.isValueContent(blogViewModel.getTitle(), lastBlogViewModel.getTitle())) {
            return true;
        }

        if (!ValueUtil.isValueContent(blogViewModel.getContent(), lastBlogViewModel.getContent())) {
            return true;
        }

        // The comparator returns 0 when both tags' ids match under isValueContent and 1 otherwise;
        // when either tag is null it returns 0.
        if (!ValueUtil.isValueList(blogViewModel.getTagList(), lastBlogViewModel.getTagList(), new Comparator<InfoTag>() {
            @Override
            public int compare(InfoTag oldInfoTag, InfoTag infoTag) {
                if (oldInfoTag != null && infoTag != null) {
                    return ValueUtil.isValueContent(oldInfoTag.getId(), infoTag.getId()) ? 0 : 1;
                }
                return 0;
            }
        })) {
            return true;
        }

        // Media items are compared the same way, by source URL.
        return !ValueUtil.isValueList(blogViewModel.getBlogThumbnails(), lastBlogViewModel.getBlogThumbnails(), new Comparator<SelectSourcesItem>() {
            @Override
            public int compare(SelectSourcesItem oldSelectItem, SelectSourcesItem selectSourcesItem) {
                if (oldSelectItem != null && selectSourcesItem != null) {
                    return ValueUtil.isValueContent(oldSelectItem.getSourceUrl(), selectSourcesItem.getSourceUrl()) ? 0 : 1;
                }
                return 0;
            }
        });
    }

    public boolean hasBlogId() {
        return !TextUtils.isEmpty(blogId);
    }

    public void getBlogInfo(BaseRecruitmentModel.BaseModelCallback<BlogViewModel> modelCallback) {

        // Without a blog id there is nothing to fetch, and the callback is never called.
        if (TextUtils.isEmpty(blogId)) {
            return;
        }
        EditBlogApi.BlogInfoRequestBean blogInfoRequestBean = new EditBlogApi.BlogInfoRequestBean();
        blogInfoRequestBean.setArticleId(blogId);
        editBlogApi.getBlogInfo(blogInfoRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditBlogApi.GetBlogInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                if (isActive()) {
                    modelCallback.modelFail(error);
                }
            }

            @Override
            public void onSuccess(EditBlogApi.GetBlogInfoResultBean getBlogInfoResultBean) {
                if (isActive()) {
                    // The loaded model is stored before it is handed on, so later checkHasEdit
                    // calls compare against exactly what the server returned.
                    lastBlogViewModel = getBlogViewModelFromDataBean(getBlogInfoResultBean);
                    modelCallback.modelSuccess(lastBlogViewModel);
                }
            }
        });

    }

    /**
     * Media is uploaded first. Only when every upload has produced a result is the blog request
     * sent, from the UI thread, using the uploaded strings in place of the local paths.
     */
    public void editBlogInfo (BlogViewModel blogViewModel, BaseRecruitmentModel.BaseModelCallback<EditBlogApi.EditBlogInfoResultBean> modelCallback) {
        checkAndUpDataSources(blogViewModel, new BaseRecruitmentModel.BaseModelCallback<List<String>>() {
            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                if (isActive()) {
                    modelCallback.modelFail(error);
                }
            }

            @Override
            public void modelSuccess(List<String> strings) {
                if (isActive()) {
                    EditBlogPresenter.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            upDataBlogInfo(strings, blogViewModel, modelCallback);
                        }
                    });
                }
            }
        });
    }

    private void upDataBlogInfo(final List<String> thumbnails, final BlogViewModel blogViewModel, final BaseRecruitmentModel.BaseModelCallback<EditBlogApi.EditBlogInfoResultBean> modelCallback) {
        EditBlogApi.EditBlogInfoRequestBean editBlogInfoRequestBean = getRequestBeanFromViewModel(blogViewModel, thumbnails);
        editBlogApi.editBlogInfo(editBlogInfoRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditBlogApi.EditBlogInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                if (isActive()) {
                    modelCallback.modelFail(error);
                }
            }

            @Override
            public void onSuccess(EditBlogApi.EditBlogInfoResultBean editBlogInfoResultBean) {
                // A null result body is not passed on, so in that case the caller gets neither
                // success nor failure.
                if (isActive() && editBlogInfoResultBean != null) {
                    // hasBlogId() tells the event whether a blog id was present when the save was
                    // made.
                    SaHelper.getInstance().postBlogEvent(blogViewModel, editBlogInfoResultBean, hasBlogId());
                    modelCallback.modelSuccess(editBlogInfoResultBean);
                }
            }
        });
    }


    /**
     * Starts one upload per non-empty source URL, merges them, and reports all results in index
     * order, or a single failure.
     */
    private void checkAndUpDataSources(BlogViewModel blogViewModel, final BaseRecruitmentModel.BaseModelCallback<List<String>> modelCallback) {

        // A one-element array, so the anonymous Observer can update the count.
        final int[] successCount = {0};
        final List<Observable<ObservableHelper.ObservableResult<String>>> observableArrayList = new ArrayList<>();

        for (SelectSourcesItem sourcesItem: blogViewModel.getBlogThumbnails()) {
            final String sourceLocalUrl = sourcesItem.getSourceUrl();
            if (!TextUtils.isEmpty(sourceLocalUrl)) {
                final int isVideo = UrlUtil.isMP4Url(sourceLocalUrl) ? 1 : 0;
                // sessionNo is the upload's position in the queue, counting only non-empty URLs.
                // For items [a, "", b], a gets 0 and b gets 1.
                int sessionNo = observableArrayList.size();
                // MP4 URLs go into the "BlogVideo" folder with isVideo 1; all other URLs go into
                // "BlogImage" with isVideo 0.
                final Observable<ObservableHelper.ObservableResult<String>> ossUpDataObservable = ObservableHelper.getOssUpDataObservable(sourceLocalUrl, (isVideo != 0 ? "BlogVideo" : "BlogImage"), isVideo, "5", sessionNo);
                observableArrayList.add(ossUpDataObservable);
            }
        }

        final List<String> upSourceList = new ArrayList<>();
        // If there is nothing to upload, success is reported at once with an empty list, so a post
        // without media still gets saved.
        if (observableArrayList.isEmpty()) {
            modelCallback.modelSuccess(upSourceList);
            return;
        }

        final ArrayList<ObservableHelper.ObservableResult<String>> results = new ArrayList<>();
        Observable.mergeArray(observableArrayList.toArray(new Observable[observableArrayList.size()]))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ObservableHelper.ObservableResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ObservableHelper.ObservableResult<String> upDataResult) {
                        // Uploads may finish in any order. When the count reaches the number of
                        // queued uploads, onComplete is called directly to deliver the list.
                        results.add(upDataResult);
                        successCount[0]++;
                        if (successCount[0] >= observableArrayList.size()) {
                            onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any upload error fails the whole save with one fixed message; the
                        // results gathered so far are dropped.
                        final UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
                        errorBean.setMessage("上传失败");
                        modelCallback.modelFail(errorBean);
                    }

                    @Override
                    public void onComplete() {
                        if (results != null) {
                            // Sorting by getIndex puts results back in ascending index order. For
                            // example, if uploads finish with indexes 2, 0, 1, the list is
                            // delivered as 0, 1, 2.
                            Collections.sort(results, new Comparator<ObservableHelper.ObservableResult<String>>() {
                                @Override
                                public int compare(ObservableHelper.ObservableResult<String> o1, ObservableHelper.ObservableResult<String> o2) {
                                    return Integer.compare(o1.getIndex(), o2.getIndex());
                                }
                            });
                            for (ObservableHelper.ObservableResult<String> result : results) {
                                if (result == null) {
                                    continue;
                                }
                                upSourceList.add(result.getResult());
                            }
                        }
                        modelCallback.modelSuccess(upSourceList);
                    }
                });
    }

    public void getUserInfo(BaseRecruitmentModel.BaseModelCallback<RecruitmentUserInfoApi.RecruitmentUserInfoResultBean> modelCallback) {
        // Unlike the other requests, this one passes a null request bean and forwards results
        // without checking isActive().
        getRecruitmentUserInfoApi().getUserInfoBean(null, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<RecruitmentUserInfoApi.RecruitmentUserInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(RecruitmentUserInfoApi.RecruitmentUserInfoResultBean resultBean) {
                modelCallback.modelSuccess(resultBean);
            }
        });
    }


    private EditBlogApi.EditBlogInfoRequestBean getRequestBeanFromViewModel(BlogViewModel blogViewModel, List<String> thumbnails) {

        EditBlogApi.EditBlogInfoRequestBean editBlogInfoRequestBean = new EditBlogApi.EditBlogInfoRequestBean();
        // An empty blog id is sent as null rather than as an empty string.
        if (TextUtils.isEmpty(blogId)) {
            editBlogInfoRequestBean.setArticleId(null);
        } else {
            editBlogInfoRequestBean.setArticleId(blogId);
        }
        final String title = blogViewModel.getTitle();
        editBlogInfoRequestBean.setTitle(title);
        final String summary = "";
        editBlogInfoRequestBean.setSummary(summary);
        final String categoryId = null;
        editBlogInfoRequestBean.setCategoryId(categoryId);
        final String content = blogViewModel.getContent();
        editBlogInfoRequestBean.setContent(content);
        final String channelId = null;
        editBlogInfoRequestBean.setChannelId(channelId);
        final List<InfoTag> tagList = blogViewModel.getTagList();
        {
            List<String> ids = new ArrayList<>();
            // Only tag ids are sent; null tags are skipped.
            for (InfoTag infoTag : tagList) {
                if (infoTag == null) {
                    continue;
                }
                ids.add(infoTag.getId());
            }
            editBlogInfoRequestBean.setTagIds(ids);
        }
        editBlogInfoRequestBean.setContentType(1);
        editBlogInfoRequestBean.setType(0);

        List<String> imgUrlList = new ArrayList<>();
        List<String> videoUrlList = new ArrayList<>();
        // Uploaded strings are split by UrlUtil.isMP4Url. For example, ["x.mp4", "y.jpg"] becomes
        // videoUrls ["x.mp4"] and thumbnails ["y.jpg"]. Within each list, the upload order is
        // kept.
        if (!EmptyHelper.isEmpty(thumbnails)) {
            for (String url : thumbnails) {
                boolean isVideo = UrlUtil.isMP4Url(url);
                if (isVideo) {
                    videoUrlList.add(url);
                } else {
                    imgUrlList.add(url);
                }
            }
        }
        editBlogInfoRequestBean.setThumbnails(imgUrlList);
        editBlogInfoRequestBean.setVideoUrls(videoUrlList);

        return editBlogInfoRequestBean;
    }

    /**
     * Builds the view model from the server response. Video URLs are added before thumbnail URLs,
     * marked "video" and "img" respectively, so the baseline media order is always videos first.
     */
    private BlogViewModel getBlogViewModelFromDataBean(EditBlogApi.GetBlogInfoResultBean beanItem) {
        BlogViewModel returnBlogViewModel = new BlogViewModel();

        // Tags are set even when the article is missing. Title, content and media stay unset if
        // there is no article.
        returnBlogViewModel.setTagList(beanItem.getTag());

        final ArticleBean article = beanItem.getArticle();
        if (article != null) {
            returnBlogViewModel.setTitle(article.getTitle());
            returnBlogViewModel.setContent(article.getContent());

            final List<SelectSourcesItem> sourcesItemList = new ArrayList<>();

            final List<String> videoUrls = article.getVideoUrls();
            if (videoUrls != null) {
                for (String itemUrl : videoUrls) {
                    SelectSourcesItem videoSource = new SelectSourcesItem();
                    videoSource.setSourceUrl(itemUrl);
                    videoSource.setSourceType("video");
                    sourcesItemList.add(videoSource);
                }
            }

            final List<String> thumbnails = article.getThumbnails();
            if (thumbnails != null){
                for (String itemUrl : thumbnails) {
                    SelectSourcesItem videoSource = new SelectSourcesItem();
                    videoSource.setSourceUrl(itemUrl);
                    videoSource.setSourceType("img");
                    sourcesItemList.add(videoSource);                }
            }

            returnBlogViewModel.setBlogThumbnails(sourcesItemList);
        }

        final Channel channel = beanItem.getChannel();
        // The channel's title and avatar fill the author name and head image.
        if (channel != null) {
            returnBlogViewModel.setUserName(channel.getTitle());
            returnBlogViewModel.setHeadImgUrl(channel.getAvatar());
        }

        return returnBlogViewModel;
    }
}
