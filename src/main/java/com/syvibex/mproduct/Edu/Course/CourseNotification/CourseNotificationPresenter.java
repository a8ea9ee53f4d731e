/*
 * Loads, creates, modifies and cancels the single reminder attached to one course, and builds the
 * reminder body from the chosen weekdays, date and time. The course id comes from the launching
 * intent in initPresenter, while the notification id is learned only from a successful
 * requestGetNotificationInfo, so that fetch must come first for editNotificationInfo to modify
 * rather than create, and for cancelNotificationInfo to do anything. Every server reply is passed
 * to the caller's model callback only while isActive() holds, so replies arriving after the view
 * is gone are dropped.
 */
package com.syvibex.mproduct.Edu.Course.CourseNotification;

import android.content.Intent;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.Edu.CourseLearnApi.CourseNotificationApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;

public class CourseNotificationPresenter extends BasePresenter2<CourseNotificationActivity> {
    private String courseId;
    /**
     * Set only inside the fetch success path; when it is non-empty, edits go to modify and cancel
     * is allowed, otherwise edits create a new reminder.
     */
    private String notificationId;
    /**
     * One API instance serves every request made by this presenter.
     */
    private CourseNotificationApi courseNotificationApi = new CourseNotificationApi();

    /**
     * A null intent or a missing "courseId" extra leaves courseId null, and then every request
     * method below returns without calling its callback.
     */
    public void initPresenter(Intent intent) {
        if (intent != null) {
            courseId = intent.getStringExtra("courseId");
        }
    }

    public String getCourseId() {
        return courseId;
    }

    public void requestGetNotificationInfo(BaseRecruitmentModel.BaseModelCallback<CourseNotificationApi.CourseNotificationListBean.ItemsBean> modelCallback) {
        // With no course id, nothing is sent and the callback is never invoked, so the caller gets
        // neither success nor failure.
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        CourseNotificationApi.CourseNotificationRequestBean queryBean = new CourseNotificationApi.CourseNotificationRequestBean();
        queryBean.setCourseId(courseId);

        courseNotificationApi.getNotificationInfo(queryBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<CourseNotificationApi.CourseNotificationListBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(CourseNotificationApi.CourseNotificationListBean successData) {
                if (isActive()) {
                    // Starts as an empty bean so the view always receives a non-null item, even
                    // when the server has no reminder for the course.
                    CourseNotificationApi.CourseNotificationListBean.ItemsBean notificationInfo = new CourseNotificationApi.CourseNotificationListBean.ItemsBean();
                    if (successData != null) {
                        // A null or empty item list throws here and is caught, leaving the empty
                        // bean and keeping any previous notificationId; only the first item is
                        // ever used.
                        try {
                            notificationInfo = successData.getItems().get(0);
                            notificationId = notificationInfo.getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached for both a found and a missing reminder, including a null response
                    // body.
                    modelCallback.modelSuccess(notificationInfo);
                }
            }
        });
    }

    public void editNotificationInfo(CourseNotificationApi.CourseNotificationBean courseNotificationBean, BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        // Returns silently only when both ids are empty; with just one of them present, the branch
        // below picks the matching operation.
        if (TextUtils.isEmpty(courseId) && TextUtils.isEmpty(notificationId)) {
            return;
        }
        // A known notification id wins: after a fetch that found id "n1", edits modify that
        // reminder; without it, a new one is created for the course.
        if (!TextUtils.isEmpty(notificationId)) {
            notifyNotificationInfo(courseNotificationBean, modelCallback);
        } else if (!TextUtils.isEmpty(courseId)) {
            createNotificationInfo(courseNotificationBean, modelCallback);
        }
    }

    public void cancelNotificationInfo(BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        if (TextUtils.isEmpty(notificationId)) {
            return;
        }

        CourseNotificationApi.CourseNotificationRequestBean queryBean = new CourseNotificationApi.CourseNotificationRequestBean();
        queryBean.setNotificationId(notificationId);

        courseNotificationApi.cancelNotificationInfo(queryBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean successData) {
                if (isActive()) {
                    modelCallback.modelSuccess(successData);
                }
            }
        });
    }

    /**
     * Sends the caller's bean unchanged; the course id check here only guards against an unset
     * course, since the bean carries its own course id.
     */
    private void createNotificationInfo(CourseNotificationApi.CourseNotificationBean courseNotificationBean, BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        courseNotificationApi.createNotificationInfo(courseNotificationBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean successData) {
                if (isActive()) {
                    modelCallback.modelSuccess(successData);
                }
            }
        });
    }

    private void notifyNotificationInfo(CourseNotificationApi.CourseNotificationBean courseNotificationBean, BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        // Modifying requires both ids, matching the id the body builder puts into the bean.
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(notificationId)) {
            return;
        }
        courseNotificationApi.modifyNotificationInfo(courseNotificationBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean successData) {
                if (isActive()) {
                    modelCallback.modelSuccess(successData);
                }
            }
        });
    }

    private CourseNotificationApi.CourseNotificationBean getTestBean(Boolean isNew) {
        CourseNotificationApi.CourseNotificationBean testBean = new CourseNotificationApi.CourseNotificationBean();
        testBean.setStartTime("2022-05-20");
        testBean.setRangeStartDate("2022-05-20 12:55:00");
        testBean.setPatternType("daily");
        testBean.setCourseId(courseId);
        if (!isNew) {
            testBean.setId(notificationId);
        }
        testBean.setPatternDaysOfWeek("MONDAY,TUESDAY,WEDNESDAY,THURSDAY,FRIDAY,SATURDAY,SUNDAY");

        return testBean;
    }

    /**
     * daysOfWeek must not be null because equals is called on it. The range start joins date and
     * time with one space, so "D" and "T" give "D T". The daily rule matches only the exact
     * seven-day string in this order; any other list, including the same days reordered, becomes
     * weekly with no interval set.
     */
    public CourseNotificationApi.CourseNotificationBean getNotificationInfoBean(String daysOfWeek, String startDate, String startTime) {
        CourseNotificationApi.CourseNotificationBean newBean = new CourseNotificationApi.CourseNotificationBean();

        newBean.setStartTime(startDate);
        newBean.setRangeStartDate(startDate + " " + startTime);
        newBean.setCourseId(courseId);
        newBean.setType("courseReminder");
        newBean.setRangeType("noEnd");
        // The id is attached only once a fetch has found an existing reminder, so the same body
        // works for both create and modify.
        if (!TextUtils.isEmpty(notificationId)) {
            newBean.setId(notificationId);
        }

        if (daysOfWeek.equals("MONDAY,TUESDAY,WEDNESDAY,THURSDAY,FRIDAY,SATURDAY,SUNDAY")) {
            newBean.setPatternType("daily");
            newBean.setPatternInterval(1);
        } else {
            newBean.setPatternType("weekly");
        }

        newBean.setPatternDaysOfWeek(daysOfWeek);

        return newBean;
    }
}
