/*
 * Presenter for the question editing screen: it reads the question id and origin from the
 * launching Intent, loads an existing question into a BlogViewModel, and submits edits. Submitting
 * runs in two stages: every attached image or video URL is uploaded at the same time, the results
 * are put back in attachment order, and then the uploaded URLs are split into images and videos
 * and sent along with the title, text and tag ids. The model loaded from the server is kept as
 * lastBlogViewModel, which checkHasEdit compares against the current input. initPresenterData must
 * run before getQuestionInfo or editBlogInfo so that questionId is set. Server callbacks, except
 * those in getUserInfo, are passed on only while isActive() is true.
 */
package com.syvibex.mproduct.user_account.question.edit;

import android.content.Intent;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.Recruitment.IdentityApi.RecruitmentUserInfoApi;
import com.syvibex.mproduct.Api.UserContent.EditQuestionApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Blog.BlogViewModel;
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

public class EditQuestionPresenter extends BasePresenter2<EditQuestionActivity> {
    public static final String questionIdKey = "questionId";
    public static final String comeFromKey = "comeFrom";
    public static final String comeFromHomePage = "comeFromHome";
    /**
     * Set only by initPresenterData; when empty or null, getQuestionInfo does nothing and the edit
     * request carries a null question id.
     */
    private String questionId;
    private String comeFrom;
    /**
     * 如果lastBlogViewModel为空则表示并未获取 questionId 对应的 blog
     */
    private BlogViewModel lastBlogViewModel;
    /**
     * 编辑问题的api
     */
    private EditQuestionApi editQuestionApi = new EditQuestionApi();

    private RecruitmentUserInfoApi recruitmentUserInfoApi = null;
    /**
     * Created on the first getUserInfo call and reused after that.
     */
    private RecruitmentUserInfoApi getRecruitmentUserInfoApi(){
        if(recruitmentUserInfoApi == null){
            recruitmentUserInfoApi = new RecruitmentUserInfoApi();
        }
        return recruitmentUserInfoApi;
    }


    /**
     * Copies both extras from the Intent; a null Intent leaves questionId and comeFrom unchanged.
     */
    public void initPresenterData(Intent intent){
        if(intent != null){
            this.questionId = intent.getStringExtra(questionIdKey);
            String comeFrom = intent.getStringExtra(comeFromKey);
            this.comeFrom = comeFrom;
        }
    }

    public String getQuestionId(){
        return questionId;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    /**
     * 检查Blog数据是否有过编辑
     *
     * @param blogViewModel 新的blogViewModel
     * @return true 有编辑，false，没有编辑
     */
    public boolean checkHasEdit(BlogViewModel blogViewModel) {
        // A null model counts as not edited.
        if (blogViewModel == null) {
            return false;
        }
        // Without a loaded baseline (no id, or the load has not yet succeeded), any model that
        // isEmptyBlogModel does not call empty counts as edited.
        if (lastBlogViewModel == null) {
            return !blogViewModel.isEmptyBlogModel();
        }

        // Fields are checked in order (title, content, tags, thumbnails), and the first difference
        // returns true.
        if(!ValueUtil.isValueContent(blogViewModel.getTitle(),lastBlogViewModel.getTitle())){
            return true;
        }

        if(!ValueUtil.isValueContent(blogViewModel.getContent(),lastBlogViewModel.getContent())){
            return true;
        }

        if(!ValueUtil.isValueList(blogViewModel.getTagList(),lastBlogViewModel.getTagList(), new Comparator<InfoTag>() {
            @Override
            public int compare(InfoTag t1, InfoTag t2) {
                // Returns 1 only when both tags are non-null and isValueContent rejects their ids,
                // otherwise 0, so a null on either side is treated as matching and fields other
                // than the id are ignored.
                if(t1 != null && t2 != null && !ValueUtil.isValueContent(t1.getId(),t2.getId())){
                    return 1;
                }
                return 0;
            }
        })){
            return true;
        }

        if(!ValueUtil.isValueList(blogViewModel.getBlogThumbnails(),lastBlogViewModel.getBlogThumbnails(), new Comparator<SelectSourcesItem>() {
            @Override
            public int compare(SelectSourcesItem o1, SelectSourcesItem o2) {
                // Thumbnails are matched by source URL only; the source type plays no part.
                if(o1 != null && o2 != null && !ValueUtil.isValueContent(o1.getSourceUrl(),o2.getSourceUrl())){
                    return 1;
                }
                return 0;
            }
        })){
            return true;
        }

        return false;
    }

    public boolean hasQuestionId() {
        return !TextUtils.isEmpty(questionId);
    }


    public void getQuestionInfo(BaseRecruitmentModel.BaseModelCallback<BlogViewModel> viewModelCallback){

        // With no question id, no request is made and viewModelCallback is never called.
        if(!TextUtils.isEmpty(questionId)){
            EditQuestionApi.GetQuestionRequestBean getQuestionRequestBean = new EditQuestionApi.GetQuestionRequestBean();
            getQuestionRequestBean.setQuestionId(questionId);
            editQuestionApi.getQuestionToEdit(getQuestionRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditQuestionApi.EditQuestionContentBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                    if(isActive()){
                        viewModelCallback.modelFail(error);
                    }
                }

                @Override
                public void onSuccess(EditQuestionApi.EditQuestionContentBean data) {
                    if(isActive()){
                        // Stores the converted model as the baseline for checkHasEdit before
                        // handing it to the view.
                        lastBlogViewModel = getBlogViewModelFromDataBean(data);
                        viewModelCallback.modelSuccess(lastBlogViewModel);
                    }
                }
            });
        }


    }

    /**
     * Uploads local resources first, then submits the question with the uploaded URLs in
     * attachment order; a failure at either step is passed to modelCallback.modelFail.
     */
    public void editBlogInfo(BlogViewModel blogViewModel, BaseRecruitmentModel.BaseModelCallback<EditQuestionApi.EditQuestionResultBean> modelCallback) {
        // 先上传视频或图片资源，成功后再提交问题
        checkAndUpDataSources(blogViewModel, new BaseRecruitmentModel.BaseModelCallback<List<String>>() {
            @Override
            public void modelSuccess(List<String> successResult) {
                if (isActive()) {
                    // The upload result comes from the Rx observer, so the submission is posted
                    // through runOnUiThread before the request is built.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            upDataBlogInfo(successResult, blogViewModel, modelCallback);
                        }
                    });
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }
        });
    }

    private void upDataBlogInfo(List<String> sourceList, BlogViewModel viewModel, BaseRecruitmentModel.BaseModelCallback<EditQuestionApi.EditQuestionResultBean> modelCallback) {
        // The request uses sourceList (the uploaded URLs), not the URLs held in the view model's
        // thumbnails.
        EditQuestionApi.EditQuestionContentBean requestBean = getRequestBeanFromViewModel(viewModel, sourceList);
        editQuestionApi.editQuestion(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditQuestionApi.EditQuestionResultBean>() {

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(EditQuestionApi.EditQuestionResultBean dataBean) {
                if (isActive()) {
                    // When the response bean is null, modelCallback gets neither success nor
                    // failure.
                    if (dataBean != null) {
                        // 写创建、编辑问题的埋点
                        SaHelper.getInstance().createQuestion(requestBean, dataBean.getQuestionId());
                        modelCallback.modelSuccess(dataBean);
                    }
                }

            }
        });
    }


    /**
     * 检查和更新资源
     *
     * @param viewModel     提问的数据
     * @param modelCallback 回调
     */
    private void checkAndUpDataSources(BlogViewModel viewModel, BaseRecruitmentModel.BaseModelCallback<List<String>> modelCallback) {

        // 1. 获取发起视频或者图片上传的Observable列表
        int[] count = {0};
        // count is a one-element array so the anonymous Observer below can increment it, since
        // Java only lets inner classes capture effectively final locals.
        ArrayList<Observable<ObservableHelper.ObservableResult<String>>> observableList = new ArrayList<>();
        List<SelectSourcesItem> blogThumbnails = viewModel.getBlogThumbnails();
        for (SelectSourcesItem item : blogThumbnails) {
            String url = item.getSourceUrl();
            // Items with an empty URL are skipped and get no upload and no index.
            if (!TextUtils.isEmpty(url)) {
                int isVideo = UrlUtil.isMP4Url(url) ? 1 : 0;
                String type = isVideo != 0?"QuestionVideo":"QuestionImage";
                // The index passed is observableList.size() before the add, so each upload is
                // numbered by its position among non-empty URLs. For example, [a.jpg, "", b.mp4]
                // gives a.jpg index 0 and b.mp4 index 1 with isVideo 1 and type QuestionVideo.
                Observable<ObservableHelper.ObservableResult<String>> observable = ObservableHelper.getOssUpDataObservable(url, type, isVideo,"5",observableList.size());
                observableList.add(observable);
            }
        }

        // 2. 没有需要发起网络请求的资源，直接返回
        List<String> resourceList = new ArrayList<>();
        // With nothing to upload, success is reported at once on the calling thread with an empty
        // list, so the request is sent with empty thumbnails and videoUrls.
        if (observableList.isEmpty()) {
            modelCallback.modelSuccess(resourceList);
            return;
        }

        // 3. 并发形式发起网络请求列表
        ArrayList<ObservableHelper.ObservableResult<String>> resultList = new ArrayList<>();
        // mergeArray subscribes to every upload together and emits results in the order they
        // finish, not in list order.
        Observable.mergeArray(observableList.toArray(new Observable[observableList.size()]))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ObservableHelper.ObservableResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ObservableHelper.ObservableResult<String> stringObservableResult) {

                        // Results are counted as they arrive; once as many results as uploads have
                        // come in, onComplete is called directly to finish.
                        resultList.add(stringObservableResult);
                        count[0]++;
                        if(count[0] >= observableList.size()){
                            onComplete();
                        }



                    }

                    @Override
                    public void onError(Throwable e) {
                        // A single failed upload fails the whole submission with a fixed message;
                        // the Throwable and any results already collected are discarded.
                        UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
                        errorBean.setMessage("上传失败");
                        modelCallback.modelFail(errorBean);
                    }

                    @Override
                    public void onComplete() {

                        // 4. 获取所有的url回调，由于在附件列表中有排序，需要对返回的数组排序
                        if (resultList != null) {
                            // Sorting by the upload index restores attachment order: if b.mp4 (1)
                            // finishes before a.jpg (0), the sorted list is [a.jpg, b.mp4].
                            Collections.sort(resultList, new Comparator<ObservableHelper.ObservableResult<String>>() {
                                @Override
                                public int compare(ObservableHelper.ObservableResult<String> s1, ObservableHelper.ObservableResult<String> s2) {
                                    return Integer.compare(s1.getIndex(), s2.getIndex());
                                }
                            });
                            // 5. 封装返回的数据并返回
                            for (ObservableHelper.ObservableResult<String> uploadResult : resultList) {
                                // Null results are skipped, so the returned list can be shorter
                                // than the number of uploads.
                                if (uploadResult == null) {
                                    continue;
                                }
                                resourceList.add(uploadResult.getResult());
                            }
                        }
                        modelCallback.modelSuccess(resourceList);
                    }
                });

    }

    public void getUserInfo(BaseRecruitmentModel.BaseModelCallback<RecruitmentUserInfoApi.RecruitmentUserInfoResultBean> modelCallback){
        // Passes a null request bean, and both outcomes are forwarded without an isActive() check.
        getRecruitmentUserInfoApi().getUserInfoBean(null, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<RecruitmentUserInfoApi.RecruitmentUserInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(RecruitmentUserInfoApi.RecruitmentUserInfoResultBean data) {
                modelCallback.modelSuccess(data);
            }
        });
    }

    private EditQuestionApi.EditQuestionContentBean getRequestBeanFromViewModel(BlogViewModel viewModel, List<String> sourceList) {
        EditQuestionApi.EditQuestionContentBean requestBean = new EditQuestionApi.EditQuestionContentBean();

        // An empty id is sent as null rather than as an empty string, so the same request serves a
        // question with or without an id.
        if(TextUtils.isEmpty(questionId)){
            requestBean.setQuestionId(null);
        }else {
            requestBean.setQuestionId(questionId);
        }
        requestBean.setTitle(viewModel.getTitle());
        requestBean.setText(viewModel.getContent());
        // Tag objects are not sent; only their ids go through setTagIds, and null tags are
        // skipped.
        requestBean.setTags(null);
        // 标签处理
        List<InfoTag> tagList = viewModel.getTagList();
        List<String> tagIdList = new ArrayList<>();
        for (InfoTag tag : tagList) {
            if (tag == null) {
                continue;
            }
            tagIdList.add(tag.getId());
        }
        requestBean.setTagIds(tagIdList);
        // 资源处理，区分图片和视频
        List<String> thumbnailsList = new ArrayList<>();
        List<String> videoUrls = new ArrayList<>();
        // Uploaded URLs are split by isMP4Url into videoUrls and thumbnails, and each list keeps
        // its sorted relative order; an empty sourceList gives two empty lists.
        if (!EmptyHelper.isEmpty(sourceList)){
            for (String sourceUrl : sourceList) {
                if (UrlUtil.isMP4Url(sourceUrl)) {
                    videoUrls.add(sourceUrl);
                } else {
                    thumbnailsList.add(sourceUrl);
                }
            }
        }
        requestBean.setThumbnails(thumbnailsList);
        requestBean.setVideoUrls(videoUrls);

        return requestBean;

    }

    private BlogViewModel getBlogViewModelFromDataBean(EditQuestionApi.EditQuestionContentBean requestBean){
        // A null bean yields a fresh BlogViewModel with no fields set.
        BlogViewModel blogViewModel = new BlogViewModel();
        if(requestBean != null){
            blogViewModel.setTagList(requestBean.getTags());
            blogViewModel.setTitle(requestBean.getTitle());
            blogViewModel.setContent(requestBean.getText());
            List<String> videoList = requestBean.getVideoUrls();
            List<String> thumbnailList = requestBean.getThumbnails();
            List<SelectSourcesItem> selectSourcesItems = new ArrayList<>();
            // Videos are added before images and tagged "video" or "img", so the baseline lists
            // all videos first whatever order they had when submitted.
            if(videoList != null){
                for (String urlstr:videoList
                ) {
                    SelectSourcesItem item = new SelectSourcesItem();
                    item.setSourceUrl(urlstr);
                    item.setSourceType("video");
                    selectSourcesItems.add(item);
                }
            }

            if(thumbnailList != null){
                for (String urlstr:thumbnailList
                ) {
                    SelectSourcesItem item = new SelectSourcesItem();
                    item.setSourceUrl(urlstr);
                    item.setSourceType("img");
                    selectSourcesItems.add(item);
                }
            }


            blogViewModel.setBlogThumbnails(selectSourcesItems);
        }


        return blogViewModel;
    }
}
