/*
 * Loads one major's knowledge-skill data for the list fragment, turns the server beans into list
 * items, and sends course selections and the learning-target choice back to the server. initData
 * must run first: it sets majorId, and most requests quietly return without calling their callback
 * while majorId is empty. The first-level reply is cached, and globalTarget and saleChannel are
 * taken from it. The fragment then passes the bean to getKnowledgeSkillFirstListItemList. Server
 * replies reach the callbacks only while isActive() holds, so a reply that arrives after the view
 * is gone is dropped.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeCoursesSelectReportApi;
import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeMajorCoursesApi;
import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeSkillApi;
import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeSkillCoursesApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Edu.Common.CourseInfoItem;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment.item.KnowledgeSkillFirstListItem;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment.item.KnowledgeSkillListItem;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.popupwindow.secondSkill.KnowledgeSkillSecondLevelItem;
import com.syvibex.mproduct.Utils.UtilHelper.ErrorBeanUtilHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class KnowledgeSkillListPresenter extends BasePresenter2<KnowledgeSkillListFragment> {

    /* 知识技能首级列表 */
    static public final String majorIdKey = "majorId";
    private String majorId = "";

    static public final String majorItemKey = "majorItem";

    /**
     * Starts as true until the first-level reply supplies the server value; setGlobalTarget keeps
     * this field and the cached bean in step.
     */
    private Boolean globalTarget = true;
    /**
     * Last first-level reply, kept so that later setGlobalTarget calls also update it.
     */
    private KnowledgeSkillApi.KnowledgeSkillLevelFirstBean scoreLevelFirstBean;

    /**
     * Both colors are applied to every level header built in getKnowledgeSkillFirstListItemList.
     */
    private final Integer levelBackColor = Color.parseColor("#D5E7FF");
    private final Integer levelColor = Color.parseColor("#036BFF");

    private KnowledgeSkillApi knowledgeSkillApi = new KnowledgeSkillApi();
    private KnowledgeMajorCoursesApi majorCoursesApi = null;
    /**
     * Created on first use and then reused for all later requests; the other two API getters below
     * follow the same pattern.
     */
    private KnowledgeMajorCoursesApi getMajorCoursesApi(){
            if (this.majorCoursesApi == null){
                    this.majorCoursesApi = new KnowledgeMajorCoursesApi();
            }
            return this.majorCoursesApi;
    }

    private KnowledgeCoursesSelectReportApi coursesSelectReportApi = null;
    private KnowledgeCoursesSelectReportApi getCoursesSelectReportApi(){
            if (this.coursesSelectReportApi == null){
                    this.coursesSelectReportApi = new KnowledgeCoursesSelectReportApi();
            }
            return this.coursesSelectReportApi;
    }

    private KnowledgeSkillCoursesApi knowledgeSkillCoursesApi = null;
    private KnowledgeSkillCoursesApi getKnowledgeSkillCoursesApi(){
            if (this.knowledgeSkillCoursesApi == null){
                    this.knowledgeSkillCoursesApi = new KnowledgeSkillCoursesApi();
            }
            return this.knowledgeSkillCoursesApi;
    }

    /**
     * Stays "" until a first-level reply carries button info.
     */
    private String saleChannel = "";

    /**
     * Before the first reply arrives only the field changes, because there is no cached bean yet
     * to update.
     */
    public void setGlobalTarget(Boolean globalTarget){
        this.globalTarget = globalTarget;
        if (this.scoreLevelFirstBean != null){
            this.scoreLevelFirstBean.setGlobalTarget(globalTarget);
        }
    }
    public Boolean getGlobalTarget() {
        return this.globalTarget;
    }
    private void setScoreLevelFirstBean(KnowledgeSkillApi.KnowledgeSkillLevelFirstBean scoreLevelFirstBean) {
            this.scoreLevelFirstBean = scoreLevelFirstBean;
    }

    /**
     * A null bundle leaves majorId unchanged; a bundle without the key sets it to "".
     */
    public void initData(Bundle initBundle) {
        if(initBundle != null)
        {
            majorId =  initBundle.getString(majorIdKey, "");
        }
    }

    /**
     * Returns false for a null or empty argument, so an empty majorId is never reported as a
     * match.
     */
    public boolean isAMajorId(String targetMajorId){
        if (!TextUtils.isEmpty(targetMajorId)){
            return (targetMajorId.equals(this.majorId));
        }else{
            return false;
        }
    }

    public String getMajorId(){
        return this.majorId;
    }

    public String getSaleChannel(){
        return this.saleChannel;
    }

    /**
     * Does nothing, and never calls the callback, when majorId is empty. On success the bean is
     * cached first, because setGlobalTarget writes into the cached bean. The callback runs last,
     * so the caller already sees the new globalTarget and saleChannel through the getters.
     */
    public void getKnowledgeSkillInfo(BaseRecruitmentModel.BaseModelCallback<KnowledgeSkillApi.KnowledgeSkillLevelFirstBean> modelCallback) {
        if (TextUtils.isEmpty(majorId)){
            return;
        }
        KnowledgeSkillApi.GetKnowledgeSkillLevelFirstRequestBean requestBean = new KnowledgeSkillApi.GetKnowledgeSkillLevelFirstRequestBean();
        requestBean.setMajorId(majorId);
        knowledgeSkillApi.getKnowledgeSkillLevelFirstInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<KnowledgeSkillApi.KnowledgeSkillLevelFirstBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if(isActive())
                {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(KnowledgeSkillApi.KnowledgeSkillLevelFirstBean companyBean) {
                if(isActive())
                {
                    setScoreLevelFirstBean(companyBean);
                    setGlobalTarget(companyBean.getGlobalTarget());
                    setButtonInfo(companyBean.getButton());
                    modelCallback.modelSuccess(companyBean);
                }
            }
        });
    }

    /**
     * A null button leaves the previous saleChannel in place.
     */
    private void setButtonInfo(KnowledgeSkillApi.KnowledgeSkillLevelFirstBean.ButtonBean buttonInfo) {
        if (buttonInfo != null){
            this.saleChannel = buttonInfo.getSalesChannel();
        }
    }

    /**
     * Groups the result entries into level headers sorted in ascending order, keeping the server
     * order inside each level. For example, entries with levels 2, 1, 2 give header "1" with one
     * item and header "2" with two items. Null entries are skipped, and so are entries with a null
     * level, even though their item is built first. Each header gets the tip text "阶段" and the
     * fixed colors.
     */
    public List<KnowledgeSkillListItem> getKnowledgeSkillFirstListItemList(KnowledgeSkillApi.KnowledgeSkillLevelFirstBean firstBean) {
        List<KnowledgeSkillListItem> resultList = new ArrayList<>();

        Map<Integer, List<KnowledgeSkillFirstListItem>> levelItemMap = new HashMap();

         for(KnowledgeSkillApi.KnowledgeSkillLevelFirstBean.ResultBean resultBean: firstBean.getResult()){
            if (resultBean == null){
                continue;
            }
            KnowledgeSkillFirstListItem firstItem = new KnowledgeSkillFirstListItem();
            firstItem.setKnowledgeId(resultBean.getKnowledgeId());
            firstItem.setCourseCountNum(resultBean.getAllCourse());
            firstItem.setCourseSelectCountNum(resultBean.getSelectCourse());
            firstItem.setSkillTitle(resultBean.getTitle());

            firstItem.setKnowledgeIconUrl(resultBean.getIconUrl());
            firstItem.setMajorId(firstBean.getMajorId());

            if (resultBean.getLevel() == null){
                continue;
            }
            // The first entry seen for a level creates that level's list; later entries for the
            // same level append to it.
            if(!levelItemMap.containsKey(resultBean.getLevel())) {
                List<KnowledgeSkillFirstListItem> itemList = new ArrayList<>();
                itemList.add(firstItem);
                levelItemMap.put(resultBean.getLevel(), itemList);
            }else{
                List<KnowledgeSkillFirstListItem> itemList = levelItemMap.get(resultBean.getLevel());
                if (itemList != null){
                    itemList.add(firstItem);
                }
            }
        }

        // HashMap key order is unspecified, so the levels are sorted to give a stable ascending
        // header order.
        ArrayList<Integer> levelList = new ArrayList(levelItemMap.keySet());
        levelList.sort(new Comparator<Integer>() {
            @Override
            public int compare(Integer integer, Integer t1) {
                return integer.compareTo(t1);
            }
        });

        for(Integer levelKey: levelList) {
            KnowledgeSkillListItem listItem = new KnowledgeSkillListItem();
            listItem.setKnowledgeSkillLevel(levelKey.toString());
            listItem.setKnowledgeSkillLevelTip("阶段");
            listItem.setKnowledgeSkillLevelBackColor(levelBackColor);
            listItem.setKnowledgeSkillLevelTextColor(levelColor);
            List<KnowledgeSkillFirstListItem> skillItemList = levelItemMap.get(levelKey);
            listItem.setSkillFirstListItemList(skillItemList);
            resultList.add(listItem);
        }

        return resultList;
    }

    /**
     * A null item means no request is sent and the callback is never called. Both ids are taken
     * from the item itself, not from the presenter.
     */
    public void getSecondKillInfo(KnowledgeSkillFirstListItem firstListItem, BaseRecruitmentModel.BaseModelCallback<KnowledgeSkillApi.KnowledgeSkillLevelSecondBean> modelCallback) {
        if(firstListItem == null){
            return;
        }

        KnowledgeSkillApi.GetKnowledgeSkillLevelSecondRequestBean fromBean = new KnowledgeSkillApi.GetKnowledgeSkillLevelSecondRequestBean();
        fromBean.setMajorId(firstListItem.getMajorId());
        fromBean.setKnowledgeId(firstListItem.getKnowledgeId());

        knowledgeSkillApi.getKnowledgeSkillLevelSecondInfo(fromBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<KnowledgeSkillApi.KnowledgeSkillLevelSecondBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if(isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(KnowledgeSkillApi.KnowledgeSkillLevelSecondBean secondBean) {
                if(isActive()) {
                    modelCallback.modelSuccess(secondBean);
                }
            }
        });
    }

    /**
     * Only consecutive entries with the same level are merged, so the result depends on the server
     * order. For example, levels 1, 1, 2, 1 give three groups: level 1 with two items, level 2
     * with one, and level 1 with one. An item is marked as needed to learn only when isRequired
     * equals 1. A null bean gives an empty list.
     */
    public List<KnowledgeSkillSecondLevelItem> getKnowledgeSkillSecondLevelItems(KnowledgeSkillApi.KnowledgeSkillLevelSecondBean secondBean) {
        List<KnowledgeSkillSecondLevelItem> resultList = new ArrayList<KnowledgeSkillSecondLevelItem>();
        if(secondBean != null){
            List<KnowledgeSkillApi.KnowledgeSkillLevelSecondBean.ResultBean> secondResultList = secondBean.getResult();
            // consecutive results with the same level are grouped into one level item
            for (int i = 0, n = secondResultList.size(); i < n; ) {
                int levelNum = secondResultList.get(i).getLevel();
                KnowledgeSkillSecondLevelItem levelItem = new KnowledgeSkillSecondLevelItem();
                levelItem.setLevel(levelNum);
                List<KnowledgeSkillSecondLevelItem.Item> itemList = new ArrayList<KnowledgeSkillSecondLevelItem.Item>();
                int j = i ;
                for(; j< n; j+=1){
                    KnowledgeSkillApi.KnowledgeSkillLevelSecondBean.ResultBean resultBean = secondResultList.get(j);
                    if(!levelItem.getLevel().equals(resultBean.getLevel())){
                        break;
                    }
                    KnowledgeSkillSecondLevelItem.Item item = new KnowledgeSkillSecondLevelItem.Item();
                    item.setNeeLearn(resultBean.getIsRequired() == 1);
                    item.setTitle(resultBean.getTitle());
                    itemList.add(item);
                }
                levelItem.setItemList(itemList);
                // Scanning resumes at the first entry whose level differed, or at n, so no entry
                // goes into two groups.
                i = j;
                resultList.add(levelItem);
            }
        }
        return resultList;
    }


    /**
     * Returns without a request or a callback when the item is null or either of its ids is empty.
     * The majorId here comes from the item, not from the presenter's field.
     */
    public void getKnowledgeMajorCourses(KnowledgeSkillFirstListItem firstItem, BaseRecruitmentModel.BaseModelCallback<KnowledgeMajorCoursesApi.KnowledgeMajorCoursesResultBean> callback) {
            if (firstItem == null)
                    return;
            String knowledgeId = firstItem.getKnowledgeId();
            String majorId = firstItem.getMajorId();
            if (TextUtils.isEmpty(knowledgeId) || TextUtils.isEmpty(majorId))
                    return;

            KnowledgeMajorCoursesApi.KnowledgeMajorCoursesRequestBean requestBean = new KnowledgeMajorCoursesApi.KnowledgeMajorCoursesRequestBean();
            requestBean.setMajorId(majorId);
            requestBean.setKnowledgeId(knowledgeId);

            this.getMajorCoursesApi().getKnowledgeCourseInfo(requestBean,new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<KnowledgeMajorCoursesApi.KnowledgeMajorCoursesResultBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                            if (isActive()) {
                                    callback.modelFail(errorBean);
                            }
                    }

                    @Override
                    public void onSuccess(KnowledgeMajorCoursesApi.KnowledgeMajorCoursesResultBean companyBean) {
                            if (isActive()) {
                                    callback.modelSuccess(companyBean);
                            }
                    }
            });
    }

    /**
     * Maps each course bean to a CourseInfoItem. ifPay becomes bought, ifChoose becomes the
     * selection flag, and chapterNum becomes the lesson count. A null result or a null or empty
     * course list gives an empty list, and null entries are skipped.
     */
    public List<CourseInfoItem> getCourseInfoItems(KnowledgeMajorCoursesApi.KnowledgeMajorCoursesResultBean majorCoursesResultBean) {
            List<CourseInfoItem> items = new ArrayList<>();

            if (majorCoursesResultBean != null){
                    List<KnowledgeMajorCoursesApi.KnowledgeMajorCoursesResultBean.CourseListBean> courseList = majorCoursesResultBean.getCourseList();
                    if (courseList == null || courseList.isEmpty())
                            return items;

                    for(KnowledgeMajorCoursesApi.KnowledgeMajorCoursesResultBean.CourseListBean courseBean : courseList){
                            if (courseBean == null)
                                    continue;
                            CourseInfoItem item = new CourseInfoItem();
                            item.setCourseId(courseBean.getCourseId());
                            item.setCourseCoverUrl(courseBean.getCourseCoverUrl());
                            item.setCourseIntroduce(courseBean.getCourseIntroduce());
                            item.setCourseTitle(courseBean.getCourseTitle());
                            item.setBought(courseBean.getIfPay());
                            item.setOnSelect(courseBean.getIfChoose());
                            item.setLessonCount(courseBean.getChapterNum());
                            items.add(item);
                    }
            }

            return items;
    }

    /**
     * Reports the course ids under the presenter's majorId and the given knowledge id. It stops
     * silently if the list is null or either id is empty. An empty list is still sent, with no
     * ids, and courses with a null id are left out.
     */
    public void reportKnowledgeCourseSelectInfo(String currentKnowledgeId, List<CourseInfoItem> currentCourseList, BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> callback) {
            if (currentCourseList == null || TextUtils.isEmpty(majorId) || TextUtils.isEmpty(currentKnowledgeId))
                    return;

            KnowledgeCoursesSelectReportApi.ReportKnowledgeCoursesSelectInfoBean infoBean = new KnowledgeCoursesSelectReportApi.ReportKnowledgeCoursesSelectInfoBean();
            infoBean.setMajorId(majorId);
            infoBean.setKnowledgeId(currentKnowledgeId);

            for(CourseInfoItem courseItem:currentCourseList){
                    if (courseItem == null || courseItem.getCourseId() == null)
                            continue;
                    infoBean.addCourseIds(courseItem.getCourseId());
            }

            this.getCoursesSelectReportApi().reportKnowledgeCoursesSelect(infoBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                            if (isActive()) {
                                    callback.modelFail(errorBean);
                            }
                    }

                    @Override
                    public void onSuccess(AbstractBaseApi.NullBean nullBean) {
                            if (isActive()) {
                                    callback.modelSuccess(nullBean);
                            }
                    }
            });

    }

    /**
     * Uses the presenter's majorId and does nothing while it is empty. On success the
     * SetSkillAimEvent is posted before the callback runs, so other subscribers hear of the change
     * first.
     */
    public void setKnowledgeSkillWay(BaseRecruitmentModel.BaseModelCallback<String>  callback) {
            if (TextUtils.isEmpty(this.majorId)){
                    return;
            }
            KnowledgeSkillApi.SetLearnKnowledgeSkillRequestBean requestBean = new KnowledgeSkillApi.SetLearnKnowledgeSkillRequestBean();
            requestBean.setMajorId(this.majorId);
            this.knowledgeSkillApi.postLearnKnowledgeSkill(requestBean,new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<String>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                            if (isActive()) {
                                    callback.modelFail(errorBean);
                            }
                    }

                    @Override
                    public void onSuccess(String nullBean) {
                            if (isActive()) {
                                    sendSetSkillAimEvent();
                                    callback.modelSuccess(nullBean);
                            }
                    }
            });
    }

    /**
     * Posts on the default EventBus only when majorId is set.
     */
    private void sendSetSkillAimEvent() {
            if (!TextUtils.isEmpty(this.majorId)){
                    SetSkillAimEvent setSkillAimEvent = new SetSkillAimEvent();
                    setSkillAimEvent.setMajorId(this.majorId);
                    EventBus.getDefault().post(setSkillAimEvent);
            }
    }

    /**
     * Unlike the other requests, an empty majorId is reported at once through modelFail with a
     * generic request error. That path does not check isActive.
     */
    public void getSelectCourseList(BaseRecruitmentModel.BaseModelCallback<List<String>> callback) {
            if (TextUtils.isEmpty(this.majorId)){
                    callback.modelFail(ErrorBeanUtilHelper.getRequestError());
                    return;
            }

            KnowledgeSkillCoursesApi.GetKnowledgeSkillCoursesRequestBean requestBean = new KnowledgeSkillCoursesApi.GetKnowledgeSkillCoursesRequestBean();
            requestBean.setMajorId(this.majorId);

            this.getKnowledgeSkillCoursesApi().getKnowledgeSkillCoursesInfo2(requestBean,new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                            if (isActive()) {
                                    callback.modelFail(errorBean);
                            }
                    }

                    @Override
                    public void onSuccess(KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2 bean2) {
                            if (isActive()) {
                                    callback.modelSuccess(getCourseList(bean2));
                            }
                    }
            });
    }

    /**
     * Walks coreData, then each step, then each step's courses. It keeps the ids of courses that
     * are chosen but not paid for. The ArraySet removes duplicates, so a course listed under two
     * steps appears once, and the output order follows the set's iteration order. Null lists at
     * each level and null steps are skipped.
     */
    private List<String> getCourseList(KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2 bean2) {
            List<String> courseList = new ArrayList<>();

            Set<String> valueSet = new ArraySet<>();

            if (bean2 != null){
                    List<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2.CoreDataBean> coreData = bean2.getCoreData();
                    if (coreData != null){
                            for(KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2.CoreDataBean coreDataBean: coreData){
                                    List<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2.CoreDataBean.StepListBean> stepList = coreDataBean.getStepList();
                                    if (stepList != null){
                                            for(KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2.CoreDataBean.StepListBean stepListBean: stepList){
                                                    if (stepListBean == null){
                                                            continue;
                                                    }
                                                    List<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2.CoreDataBean.StepListBean.CourseListBean> fromCourseList = stepListBean.getCourseList();
                                                    if (fromCourseList != null){
                                                            for(KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2.CoreDataBean.StepListBean.CourseListBean courseListBean: fromCourseList){
                                                                    if(courseListBean.getIfChoose() && !courseListBean.getIfPay()){
                                                                            valueSet.add(String.valueOf(courseListBean.getCourseId()));
                                                                    }
                                                            }
                                                    }
                                            }
                                    }
                            }
                    }
            }

            courseList.addAll(valueSet);
            return courseList;
    }

    /**
     * Event posted after the learning target is set successfully, carrying the major it applies
     * to.
     */
    public static class SetSkillAimEvent{
            private String majorId = "";

            public String getMajorId() {
                    return majorId;
            }

            public void setMajorId(String majorId) {
                    this.majorId = majorId;
            }
    }

    /**
     * Has no fields, so subscribers can act only on the event's type.
     */
    public static class RefreshKnowledgeSelectStateEvent{
            public RefreshKnowledgeSelectStateEvent() {
            }
    }
}
