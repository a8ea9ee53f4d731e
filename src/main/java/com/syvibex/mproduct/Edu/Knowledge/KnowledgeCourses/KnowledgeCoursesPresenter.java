/*
 * Loads the knowledge-skill course data for one major, turns it into the groups of course items
 * the course list shows, and reports course selections back to the server. majorId comes from the
 * fragment's bundle through setPresenterDataFromBundle, which must run before getViewData,
 * getViewData2 or reportSelectAll; while majorId is empty those calls return without a request or
 * a callback. Load results reach the caller's callback only while isActive() holds. Each
 * successful selection report posts a refresh event on the default EventBus.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeCourses;

import android.os.Bundle;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeCoursesSelectReportApi;
import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeSkillCoursesApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Edu.Common.CourseInfoItem;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeCourses.item.KnowledgeSkillCoursesItem;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment.KnowledgeSkillListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KnowledgeCoursesPresenter extends BasePresenter2<KnowledgeCoursesFragment> {


    /**
     * Bundle key under which setPresenterDataFromBundle reads the major id.
     */
    public static final String majorIdKey = "majorId";
    /**
     * Stays empty until a bundle provides it, and each major-scoped request checks it first.
     */
    private String majorId = "";

    private KnowledgeSkillCoursesApi knowledgeSkillCoursesApi = new KnowledgeSkillCoursesApi();
    private KnowledgeCoursesSelectReportApi reportApi = new KnowledgeCoursesSelectReportApi();
    /**
     * Created on first use by getCourseInfoApi.
     */
    private CourseInfoApi courseInfoApi = null;


    @Override
    public void setPresenterDataFromBundle(Bundle presenterDataBundle) {
        // A null bundle leaves majorId unchanged.
        if (presenterDataBundle != null) {
            majorId = presenterDataBundle.getString(majorIdKey, "");
        }
    }



    /**
     * Sends the select-all state for the whole major. A failure is dropped silently; only a
     * success posts the refresh event.
     */
    public void reportSelectAll(boolean isSelectAll) {
        if (TextUtils.isEmpty(majorId)) {
            return;
        }
        KnowledgeCoursesSelectReportApi.EditAllKnowledgeCoursesSelectRequestBean selectRequestBean = new KnowledgeCoursesSelectReportApi.EditAllKnowledgeCoursesSelectRequestBean();
        selectRequestBean.setMajorId(majorId);
        selectRequestBean.setSelectAll(isSelectAll);

        reportApi.reportSelectAllKnowledgeCourse(selectRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void onSuccess(AbstractBaseApi.NullBean resultBean) {
                sendCourseSelectEditedEvent();
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {

            }
        });
    }

    public void reportCourseSelectNotify(CourseInfoItem courseInfoItem) {
        // Items without a knowledge id are not reported. getKnowledgeSkillItemList2 copies that id
        // from each step, while getKnowledgeSkillItemList sets none.
        if ((courseInfoItem == null) || (TextUtils.isEmpty(courseInfoItem.getKnowledgeId()))) {
            return;
        }
        // The item's current onSelect flag is passed as the state to report; a null flag skips the
        // report.
        Boolean b = courseInfoItem.getOnSelect();
        String courseId = String.valueOf(courseInfoItem.getCourseId());
        if ((b == null) || TextUtils.isEmpty(courseId)) {
            return;
        }
        KnowledgeCoursesSelectReportApi.SingleCourseEditSelectRequestBean selectSingleRequestBean = new KnowledgeCoursesSelectReportApi.SingleCourseEditSelectRequestBean();
        selectSingleRequestBean.setCourseId(courseId);
        // The major id is read from the item, not from this presenter's field;
        // getKnowledgeSkillItemList2 fills it with the presenter's value.
        selectSingleRequestBean.setMajorId(courseInfoItem.getMajorId());
        reportApi.reportEditSelectKnowledgeCourse(b, selectSingleRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void onSuccess(AbstractBaseApi.NullBean resultBean) {
                sendCourseSelectEditedEvent();
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {

            }
        });
    }


    /**
     * A null id returns without calling either callback, and nothing is delivered when the
     * response arrives after the presenter has become inactive.
     */
    public void getCourseInfo(Integer courseId, BaseEduModel.BaseModelCallback<CourseInfoApi.CourseInfoBean> modelCallback) {
        if (courseId == null) {
            return;
        }
        CourseInfoApi.CourseInfoRequestBean courseInfoRequestBean = new CourseInfoApi.CourseInfoRequestBean();
        courseInfoRequestBean.setCourseId(courseId);
        getCourseInfoApi().getCourseInfo(courseInfoRequestBean, new BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(CourseInfoApi.CourseInfoBean resultBean) {
                if (isActive()) {
                    modelCallback.modelSuccess(resultBean);
                }
            }
        });
    }


    /**
     * Creates one CourseInfoApi on first call and reuses it for later calls.
     */
    private CourseInfoApi getCourseInfoApi() {
        if (courseInfoApi == null) {
            courseInfoApi = new CourseInfoApi();
        }
        return courseInfoApi;
    }


    /**
     * Fetches the first data shape, which getKnowledgeSkillItemList converts. Failures go to
     * modelFail, and neither callback runs once the presenter is inactive.
     */
    public void getViewData(BaseRecruitmentModel.BaseModelCallback<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean> modelCallback) {
        if (TextUtils.isEmpty(majorId)) {
            return;
        }
        KnowledgeSkillCoursesApi.GetKnowledgeSkillCoursesRequestBean knowledgeSkillCoursesRequestBean = new KnowledgeSkillCoursesApi.GetKnowledgeSkillCoursesRequestBean();
        knowledgeSkillCoursesRequestBean.setMajorId(majorId);
        knowledgeSkillCoursesApi.getKnowledgeSkillCoursesInfo(knowledgeSkillCoursesRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean>() {
            @Override
            public void onSuccess(KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean resultBean) {
                if (isActive()) {
                    modelCallback.modelSuccess(resultBean);
                }
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }
        });
    }

    /**
     * Works like getViewData but calls the second endpoint, whose result
     * getKnowledgeSkillItemList2 converts.
     */
    public void getViewData2(BaseRecruitmentModel.BaseModelCallback<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2> modelCallback) {
        if (TextUtils.isEmpty(majorId)) {
            return;
        }
        KnowledgeSkillCoursesApi.GetKnowledgeSkillCoursesRequestBean knowledgeSkillCoursesRequestBean = new KnowledgeSkillCoursesApi.GetKnowledgeSkillCoursesRequestBean();
        knowledgeSkillCoursesRequestBean.setMajorId(majorId);
        knowledgeSkillCoursesApi.getKnowledgeSkillCoursesInfo2(knowledgeSkillCoursesRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2>() {
            @Override
            public void onSuccess(KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2 resultBean) {
                if (isActive()) {
                    modelCallback.modelSuccess(resultBean);
                }
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }
        });
    }

    /**
     * Maps each knowledge entry to one group titled by its knowledge title, with one course item
     * per course. No knowledge id or major id is set on the items. A null bean or a null knowledge
     * list yields an empty list, and a null course list leaves that group's courses unset.
     */
    public List<KnowledgeSkillCoursesItem> getKnowledgeSkillItemList(KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean knowledgeSkillCoursesBean) {
        List<KnowledgeSkillCoursesItem> courseItemList = new ArrayList<>();
        if (knowledgeSkillCoursesBean == null) {
            return courseItemList;
        }
        List<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean.KnowledgeListBean> knowledgeListBeans = knowledgeSkillCoursesBean.getKnowledgeList();
        if (knowledgeListBeans == null) {
            return courseItemList;
        }
        for (KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean.KnowledgeListBean knowledgeListBean : knowledgeListBeans) {
            KnowledgeSkillCoursesItem skillCoursesItem = new KnowledgeSkillCoursesItem();
            skillCoursesItem.setSkillTitle(knowledgeListBean.getKnowledgeTitle());
            skillCoursesItem.setSkillIntroduce(knowledgeListBean.getKnowledgeIntroduce());

            List<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean.KnowledgeListBean.CourseListBean> courseListBeans = knowledgeListBean.getCourseList();
            if (courseListBeans != null) {
                ArrayList<CourseInfoItem> courseInfoItems = new ArrayList<>();
                for (KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean.KnowledgeListBean.CourseListBean courseListBean : courseListBeans) {
                    CourseInfoItem courseInfoItem = new CourseInfoItem();
                    courseInfoItem.setCourseId(courseListBean.getCourseId());
                    courseInfoItem.setCourseCoverUrl(courseListBean.getCourseCoverUrl());
                    courseInfoItem.setCourseTitle(courseListBean.getCourseTitle());
                    courseInfoItem.setCourseIntroduce(courseListBean.getCourseIntroduce());
                    courseInfoItem.setBought(courseListBean.getIfPay());
                    courseInfoItem.setPrice(courseListBean.getCoursePrice());

                    // Every course starts selected here regardless of server data, unlike
                    // getKnowledgeSkillItemList2, which takes the server's choice.
                    courseInfoItem.setOnSelect(true);
                    courseInfoItems.add(courseInfoItem);
                }
                skillCoursesItem.setCourseInfoItems(courseInfoItems);
            }
            courseItemList.add(skillCoursesItem);
        }
        return courseItemList;
    }

    /**
     * Maps each core data entry to one group titled by its step and flattens the courses of all
     * its step list entries into that group. A group can therefore mix courses from several
     * knowledge entries, each item tagged with its own knowledge id and title. Null step entries
     * and null course lists are skipped. A null bean or a null core data list yields an empty
     * list.
     */
    public List<KnowledgeSkillCoursesItem> getKnowledgeSkillItemList2(KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2 knowledgeSkillCoursesBean2) {
        List<KnowledgeSkillCoursesItem> courseItemList = new ArrayList<>();
        if (knowledgeSkillCoursesBean2 == null) {
            return courseItemList;
        }
        List<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2.CoreDataBean> coreDataBeans = knowledgeSkillCoursesBean2.getCoreData();
        if (coreDataBeans == null) {
            return courseItemList;
        }
        for (KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2.CoreDataBean coreDataBean : coreDataBeans) {
            KnowledgeSkillCoursesItem skillCoursesItem = new KnowledgeSkillCoursesItem();
            skillCoursesItem.setSkillTitle(coreDataBean.getStep());


            List<CourseInfoItem> courseInfoItems = new ArrayList<>();
            List<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2.CoreDataBean.StepListBean> stepListBeans = coreDataBean.getStepList();
            // When the step list is null the group keeps no course list; when it is present but
            // yields no courses, the group gets an empty list.
            if (stepListBeans != null) {
                for (KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2.CoreDataBean.StepListBean stepListBean : stepListBeans) {
                    if (stepListBean == null) {
                        continue;
                    }
                    List<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2.CoreDataBean.StepListBean.CourseListBean> courseListBeans = stepListBean.getCourseList();
                    if (courseListBeans == null) {
                        continue;
                    }
                    for (KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2.CoreDataBean.StepListBean.CourseListBean courseListBean : courseListBeans) {
                        CourseInfoItem courseInfoItem = new CourseInfoItem();
                        courseInfoItem.setCourseId(courseListBean.getCourseId());
                        courseInfoItem.setCourseCoverUrl(courseListBean.getCourseCoverUrl());
                        courseInfoItem.setCourseTitle(courseListBean.getCourseTitle());
                        courseInfoItem.setCourseIntroduce(courseListBean.getCourseIntroduce());
                        courseInfoItem.setBought(courseListBean.getIfPay());
                        // A missing course price leaves the item's price unset.
                        if (courseListBean.getCoursePrice() != null) {
                            courseInfoItem.setPrice(courseListBean.getCoursePrice().doubleValue());
                        }

                        //获取服务器的选择结果
                        courseInfoItem.setOnSelect(courseListBean.getIfChoose());

                        // reportCourseSelectNotify needs the knowledge id to be present and reads
                        // the major id from the item, so these tags let the item's selection
                        // changes be reported.
                        courseInfoItem.setKnowledgeId(stepListBean.getKnowledgeId());
                        courseInfoItem.setMajorId(majorId);
                        courseInfoItem.setKnowledgeTitle(stepListBean.getKnowledgeTitle());
                        courseInfoItems.add(courseInfoItem);
                    }
                }
                skillCoursesItem.setCourseInfoItems(courseInfoItems);
            }
            courseItemList.add(skillCoursesItem);
        }
        return courseItemList;
    }

    /**
     * Event holder carrying a course id for subscribers.
     */
    public static class RefreshKnowledgeCourseEvent {
        Integer courseId;

        public Integer getCourseId() {
            return courseId;
        }

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }
    }

    /**
     * Posts a new RefreshKnowledgeSelectStateEvent with no data set, so subscribers learn only
     * that the server accepted a selection change. Both report methods call this on success.
     */
    private void sendCourseSelectEditedEvent() {
        KnowledgeSkillListPresenter.RefreshKnowledgeSelectStateEvent refreshKnowledgeSelectStateEvent = new KnowledgeSkillListPresenter.RefreshKnowledgeSelectStateEvent();
        EventBus.getDefault().post(refreshKnowledgeSelectStateEvent);
    }

}
