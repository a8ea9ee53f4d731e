/*
 * Holds the state behind the course catalogue screen. It reads a course id from the launching
 * Intent, fetches the course detail, turns its lesson list into catalogue rows, and routes lesson
 * clicks to a text or video lesson page or to a purchase prompt. initPresenter must run first;
 * with no course id, every request method either fails or returns early. Each successful detail
 * fetch stores the bean that the share, click, purchase and cart methods read later, and from the
 * second fetch onward it also posts a learn-state event on EventBus. getCatalogueItemList records
 * where the first free lesson is, which goToFirstFreeLearnLessonView then uses.
 */
package com.syvibex.mproduct.Edu.Course.Catalogue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.Center.ShareApi.ShareApi;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseCatalogueApi;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Api.Edu.TradeApi.ShoppingTrolleyApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Edu.Common.CourseInfoItem;
import com.syvibex.mproduct.Edu.Course.Catalogue.fragment.catalogue.item.CourseCatalogueItem;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.CourseVideoContentActivity;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.CourseVideoContentLauncherModel;
import com.syvibex.mproduct.Order.pay.CourseOrderPayActivity;
import com.syvibex.mproduct.Order.shoppingTrolley.ShoppingTrolleyHelper;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.ShareUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;
import com.syvibex.mproduct.View.edu.categroy.UwaTextCourseWebActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 课堂课程目录的Presenter
 */
public class CourseCataloguePresenter extends BasePresenter2<CourseCatalogueActivity> {

    // 网络接口 -------------------------------------------------

    /**
     * 课堂课程目录webApi
     */
    private CourseCatalogueApi courseCatalogueApi = new CourseCatalogueApi();

    /**
     * 课堂课程webApi
     */
    private CourseInfoApi courseInfoApi = null;


    /**
     * 分享接口
     */
    private ShareApi shareApi = null;
    // 接口结果 --------------------------------------------------

    /**
     * 课程详情ResultBean
     */
    private CourseCatalogueApi.CourseCatalogueCourseInfoBean courseCatalogueInfoBean;


    // ---------------------------------------------------

    /**
     * 上个页面传递过来的课程ID
     */
    private String courseId;

    /**
     * 课程介绍
     */
    private String courseIntroduce;

    /**
     * Source page name read from the Intent and passed as is to the browse analytics event when
     * the detail arrives; it may be null.
     */
    private String comeFromPage;


    /**
     * 课程学习数据
     */
    private Integer freeLessonCount = 0;
    /**
     * First free lesson's type and id as strings, captured by getCatalogueItemList; goToLessonView
     * treats type "0" as a text lesson and "1" as a video lesson.
     */
    private String firstFreeLessonType = "";
    private String firstFreeLessonId = "";
    /**
     * Starts at -1 and is reset to -1 on each getCatalogueItemList call, then advanced once per
     * lesson until a free one is seen. For lessons [paid, free, paid] it ends at 1; for an empty
     * list it stays -1.
     */
    private Integer firstFreeLessonPosition = -1;
    private Integer courseType = -1;

    /**
     * 是否通知更新学习目录状态
     */
    private Boolean courseLearnStateNotify = false;


    public CourseCataloguePresenter() {
    }

    public void initPresenter(Intent intent) {
        if (intent == null)
            return;

        // A missing id, an empty id or the literal string "null" in any letter case all become "",
        // which is what the TextUtils.isEmpty guards in the request methods test for.
        courseId = intent.getStringExtra("courseId");
        if (TextUtils.isEmpty(courseId) || courseId.equalsIgnoreCase("null"))
            courseId = "";

        comeFromPage = intent.getStringExtra("comeFromPage");


    }


    /**
     * @return 获取课程详情
     */
    public CourseCatalogueApi.CourseCatalogueCourseInfoBean getCourseCatalogueInfoBean() {
        return courseCatalogueInfoBean;
    }

    /**
     * Reached only from a successful, still-active detail fetch. It stores the bean before logging
     * the browse event and checking learn state, so both of those steps see the new data.
     */
    private void setCourseCatalogueInfoBean(CourseCatalogueApi.CourseCatalogueCourseInfoBean courseCatalogueInfoBean) {

        this.courseCatalogueInfoBean = courseCatalogueInfoBean;

        // 记录浏览课程详情事件
        SaHelper.getInstance().browseCourseInfoEvent(this.courseCatalogueInfoBean, comeFromPage);

        // 传递课程目录状态
        checkCourseLearnStateUpData(this.courseCatalogueInfoBean);
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseIntroduce() {
        return courseIntroduce;
    }

    /**
     * 获取数据
     */
    public void requestViewData(BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<CourseCatalogueApi.CourseCatalogueCourseInfoBean> modelCallback) {

        // An empty id or an inactive presenter is reported through onFailure at once, with a fixed
        // message and no network call.
        if (TextUtils.isEmpty(courseId) || !isActive()) {
            UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
            errorBean.setMessage("课程id不合法");
            modelCallback.onFailure(errorBean);
            return;
        }

        CourseCatalogueApi.GetCourseCatalogueCourseInfoRequestBean requestBean = new CourseCatalogueApi.GetCourseCatalogueCourseInfoRequestBean();
        requestBean.setCourseId(courseId);

        courseCatalogueApi.getCourseCatalogueInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<CourseCatalogueApi.CourseCatalogueCourseInfoBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                // 失败
                if (isActive()) {
                    modelCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(CourseCatalogueApi.CourseCatalogueCourseInfoBean o) {
                // A response that arrives after the presenter is no longer active is dropped: the
                // bean is not stored and the caller's callback is not called.
                if (isActive()) {
                    setCourseCatalogueInfoBean(o);
                    modelCallback.onSuccess(o);
                }
            }

        });
    }


    /**
     * 重置学习进度
     */
    public void requestResetCourseLearnProgress(BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<CourseCatalogueApi.CourseCatalogueCourseInfoBean> modelCallback) {


        // Unlike requestViewData, an empty id here returns silently and never calls the callback.
        if (TextUtils.isEmpty(courseId))
            return;

        CourseCatalogueApi.GetCourseCatalogueCourseInfoRequestBean requestBean = new CourseCatalogueApi.GetCourseCatalogueCourseInfoRequestBean();
        requestBean.setCourseId(courseId);

        courseCatalogueApi.getResetCourseLearnProgress(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<String>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                // 失败
                if (isActive()) {
                    modelCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(String o) {
                // The reset response string is ignored and the detail is fetched again through
                // requestViewData, so the caller receives the refreshed bean. Because that is not
                // the first fetch, it also posts a learn-state event.
                CourseCataloguePresenter.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestViewData(modelCallback);
                    }
                });
            }

        });
    }

    /**
     * 分享
     */
    public void shareCourse(BaseEduModel.BaseModelCallback<ShareUtil.ShareBean> modelCallback) {

        if (TextUtils.isEmpty(courseId))
            return;

        // 请求
        ShareApi.ShareRequestBean requestBean = new ShareApi.ShareRequestBean();
        // The share request sends type 1 with the course id as an integer. A non-numeric id throws
        // NumberFormatException, which is caught here, and the method returns without calling the
        // callback.
        requestBean.setType(1);
        try {
            requestBean.setCourseId(Integer.valueOf(courseId));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        getShareResultBean(requestBean, new BaseUwaEduApi.UwaEduApiCallback<ShareApi.ShareResultBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean error) {
                if (isActive()) {
                    modelCallback.modelFail(error);
                }
            }

            @Override
            public void onSuccess(ShareApi.ShareResultBean o) {

                // A null result or an inactive presenter ends the call without notifying the
                // callback.
                if (o == null || !isActive())
                    return;

                ShareUtil.ShareBean shareBean = new ShareUtil.ShareBean();
                shareBean.setContent(o.getContent());
                shareBean.setLink(o.getLink());
                shareBean.setTitle(o.getTitle());


                // 分享扩展键值对
                try {
                    shareBean.setShareType(ShareUtil.SHARE_COURSE_TYPE);
                    HashMap<String, Object> shareExtMap = new HashMap<>(2);
                    // Reads the bean stored by the last detail fetch. If the share result comes
                    // back before any detail has loaded, this throws, the catch below reports
                    // "分享失败", and no share bean is delivered.
                    CourseCatalogueApi.CourseCatalogueCourseInfoBean.CourseBean course = courseCatalogueInfoBean.getCourse();
                    shareExtMap.put("course_id", course.getId());
                    shareExtMap.put("course_name", course.getTitle());
                    shareBean.setShareExtMap(shareExtMap);
                } catch (Exception e) {
                    e.printStackTrace();
                    modelCallback.modelFail(getDefUwaEduErrorModelBean("分享失败"));
                    return;
                }

                modelCallback.modelSuccess(shareBean);
            }
        });
    }

    /**
     * 请求分享信息
     */
    private void getShareResultBean(ShareApi.ShareRequestBean requestBean,
                                    BaseUwaEduApi.UwaEduApiCallback<ShareApi.ShareResultBean> callback) {
        getShareApi().getShareResult(requestBean, callback);
    }


    /**
     * Created on first use and reused for every later share request.
     */
    private ShareApi getShareApi() {
        if (shareApi == null) {
            shareApi = new ShareApi();
        }
        return shareApi;
    }


    /**
     * Builds one row per lesson from the given bean and resets the free-lesson counters first. If
     * any exception occurs, such as a null bean, course or lesson list, it is caught and the rows
     * built so far are returned, with the counters left where they stopped.
     */
    public ArrayList<CourseCatalogueItem> getCatalogueItemList(CourseCatalogueApi.CourseCatalogueCourseInfoBean bean) {

        firstFreeLessonPosition = -1;
        freeLessonCount = 0;

        ArrayList<CourseCatalogueItem> courseCatalogueItems = new ArrayList<>();

        try {
            CourseCatalogueApi.CourseCatalogueCourseInfoBean.CourseBean course = bean.getCourse();
            ArrayList<CourseCatalogueApi.CourseCatalogueCourseInfoBean.LessonListBean> catalogueList = bean.getLessonList();

            boolean freeLessonSet = false;

            for (CourseCatalogueApi.CourseCatalogueCourseInfoBean.LessonListBean courseListBean : catalogueList) {
                CourseCatalogueItem item = new CourseCatalogueItem();
                // Every row takes the course-level purchased flag rather than a per-lesson flag.
                item.setBought(course.getPurchased());
                item.setCourseType(courseListBean.getType());


                // The position stops advancing once the first free lesson is found. For [paid,
                // paid, free], it goes 0, 1, then 2 on the free lesson, which also sets the flag.
                if (!freeLessonSet) {
                    firstFreeLessonPosition++;
                }

                if (courseListBean.getFree()) {
                    freeLessonCount++;
                    if (!freeLessonSet) {
                        firstFreeLessonId = String.valueOf(courseListBean.getId());
                        firstFreeLessonType = String.valueOf(courseListBean.getType());
                        freeLessonSet = true;
                    }
                }

                item.setFreeRead(courseListBean.getFree());
                item.setLessonName(courseListBean.getTitle());
                item.setLessonId(courseListBean.getId());
                item.setCourseId(courseListBean.getCourseId());
                item.setLearnPercentage(courseListBean.getLearnPercent());
                item.setCourseLearnState(courseListBean.getLearnCompleted());
                // learnLast is an integer flag; only the value 1 marks this row as the last lesson
                // studied.
                item.setLastLearnLesson(courseListBean.getLearnLast() == 1);

                courseCatalogueItems.add(item);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return courseCatalogueItems;

    }

    public Integer getFirstFreeLessonPosition() {
        return firstFreeLessonPosition;
    }

    public Integer getFreeLessonCount() {
        return freeLessonCount;
    }

    /**
     * type "0" opens the text lesson web page with the stored course bean, and "1" opens the video
     * page. Any other non-empty type does nothing. The position argument is not read.
     */
    private void goToLessonView(Activity activity, Integer position, String id, String type) {

        if (EmptyHelper.isEmpty(type))
            return;

        if ("0".equals(type)) {
            // 图文课程
            UwaTextCourseWebActivity.launcherActivity(activity, id, courseCatalogueInfoBean);
        } else if ("1".equals(type)) {
            // 视频课程
            startVideoCourseView(activity, id);

        }

    }

    private void startVideoCourseView(Activity activity, String lessonId) {
        if (EmptyHelper.isEmpty(lessonId))
            return;

        // The video page is launched inside runOnUiThread, with the presenter's course id and the
        // chosen lesson id.
        runOnUiThread(() -> {
            CourseVideoContentLauncherModel launcherModel = new CourseVideoContentLauncherModel(courseId, lessonId);
            CourseVideoContentActivity.launcherByNormal(activity, launcherModel);
        });
    }

    /**
     * 去第一个免费章节
     */
    public void goToFirstFreeLearnLessonView(Activity activity) {

        // Only -1 stops here, meaning no lessons were in the last list built or no list has been
        // built yet.
        if (firstFreeLessonPosition < 0)
            return;

        goToLessonView(activity, firstFreeLessonPosition, firstFreeLessonId, firstFreeLessonType);

    }

    /**
     * position indexes the stored bean's lesson list, so it must match the row order produced by
     * getCatalogueItemList from that same bean. Any exception, such as no bean loaded yet or a
     * position out of range, is caught and the click does nothing.
     */
    public void checkClickLessonPosition(Activity context, Integer position, CourseCatalogueItem courseCatalogueItem) {
        if (courseCatalogueItem == null)
            return;

        try {
            // 判断是否已购买课程或章节可试读
            boolean isBought = courseCatalogueInfoBean.getCourse().getPurchased() ||
                    courseCatalogueInfoBean.getLessonList().get(position).getFree();

            if (isBought) {
                // 去章节页面
                CourseCatalogueItem item = courseCatalogueItem;
                // Navigation uses the clicked row's own lesson id and type, while the permission
                // check above uses the stored bean.
                goToLessonView(context, position, String.valueOf(item.getLessonId()), item.getCourseType());
            } else {
                // 未购买课程，提示是否去购买
                UwaInfoTipDialog dialog = new UwaInfoTipDialog(context);
                dialog.setFull(false);
                dialog.setMessageText("该章节不支持试读，是否确定前往购买课程");
                dialog.setListener(new UwaInfoTipDialog.InfoTipDialogListener() {
                    @Override
                    public void positive(Dialog tipDialog) {
                        tipDialog.dismiss();

                        // The dialog is dismissed before the purchase page opens; the negative
                        // button only dismisses it.
                        goToOderPayView(context);
                    }

                    @Override
                    public void negative(Dialog dialog) {
                        dialog.dismiss();

                    }
                });
                dialog.show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 去购买课程
     */
    public void goToOderPayView(Context context) {
        try {
            // Without a loaded course bean or a context there is nothing to build the order from,
            // so this returns without opening any page.
            if (courseCatalogueInfoBean == null || context == null)
                return;

            // 跳转到购买界面
            CourseCatalogueApi.CourseCatalogueCourseInfoBean.CourseBean course = courseCatalogueInfoBean.getCourse();
            CourseInfoItem item = new CourseInfoItem();

            item.setCourseId(course.getId());
            item.setCourseCoverUrl(course.getAppLogo());
            item.setCourseTitle(course.getTitle());
            item.setCourseIntroduce(course.getSummary());
            // A null price is sent to the pay page as 0.0.
            item.setPrice(course.getPrice() == null ? 0d : course.getPrice().doubleValue());

            CourseOrderPayActivity.launcherActivityByCourseInfo(context, item, "学堂课程");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 是否更新学习目录
     */
    public void checkCourseLearnStateUpData(CourseCatalogueApi.CourseCatalogueCourseInfoBean bean) {

        // An event is posted only when the bean is non-null, the flag has already been armed and
        // the presenter is active. The flag is set to true afterwards in every case, so the first
        // call only arms it.
        if (bean != null && courseLearnStateNotify && isActive()) {
            CourseLearnStateUpDataEvent event = new CourseLearnStateUpDataEvent();

            event.setCourseId(courseId);
            event.setCourseLearnBean(bean.getCourseLearn());
            event.setNotificationBean(bean.getNotification());

            EventBus.getDefault().post(event);
        }

        courseLearnStateNotify = true;

    }

    /**
     * 课程服务接口
     */
    private CourseInfoApi getCourseInfoApi() {
        if (courseInfoApi == null) {
            courseInfoApi = new CourseInfoApi();
        }
        return courseInfoApi;
    }


    /**
     * 添加到购物车具体接口
     */
    public void addToTrolley(BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {

        if (TextUtils.isEmpty(courseId))
            return;

        // 设置请求类
        ShoppingTrolleyApi.AddTrolleyRequestBean requestBean = new ShoppingTrolleyApi.AddTrolleyRequestBean();
        ShoppingTrolleyApi.ProductInfoRequestBean basketItemInfoList = new ShoppingTrolleyApi.ProductInfoRequestBean();
        // The course id itself is sent as the variant id of the single cart entry.
        basketItemInfoList.setVariantId(courseId);
        requestBean.addBasketItemInfoList(basketItemInfoList);


        // 异步请求添加课程接口
        getShoppingTrolleyHelper().addToShoppingTrolley(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                if (isActive()) {
                    modelCallback.modelFail(error);
                }
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean o) {

                // The add-to-cart analytics event is recorded only on success while active, using
                // the stored bean, which is still null if no detail has loaded.
                if (isActive()) {
                    // 记录添加到购物车事件
                    SaHelper.getInstance().addToShoppingCartEvent(courseCatalogueInfoBean);
                    modelCallback.modelSuccess(o);
                }
            }
        });


    }

    /**
     * 获取购物车管理类
     */
    public ShoppingTrolleyHelper getShoppingTrolleyHelper() {
        // Returns the shared ShoppingTrolleyHelper instance rather than one held by this
        // presenter.
        return ShoppingTrolleyHelper.getInstance();
    }


    /**
     * Payload posted on EventBus by checkCourseLearnStateUpData after a later detail fetch. It
     * carries the presenter's course id plus the learn-progress and notification sections of the
     * refreshed detail.
     */
    public static class CourseLearnStateUpDataEvent {
        private String courseId;
        private CourseCatalogueApi.CourseCatalogueCourseInfoBean.CourseLearnBean courseLearnBean;
        private CourseCatalogueApi.CourseCatalogueCourseInfoBean.NotificationBean notificationBean;


        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public CourseCatalogueApi.CourseCatalogueCourseInfoBean.CourseLearnBean getCourseLearnBean() {
            return courseLearnBean;
        }

        public void setCourseLearnBean(CourseCatalogueApi.CourseCatalogueCourseInfoBean.CourseLearnBean courseLearnBean) {
            this.courseLearnBean = courseLearnBean;
        }

        public CourseCatalogueApi.CourseCatalogueCourseInfoBean.NotificationBean getNotificationBean() {
            return notificationBean;
        }

        public void setNotificationBean(CourseCatalogueApi.CourseCatalogueCourseInfoBean.NotificationBean notificationBean) {
            this.notificationBean = notificationBean;
        }
    }
}
