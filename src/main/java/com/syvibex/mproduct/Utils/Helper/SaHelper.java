/*
 * Wraps the SensorsDataAPI analytics SDK behind a lazily created singleton: initSdk configures and
 * starts the SDK once, sets the static isSdkInit flag and registers super properties that are
 * attached to every later event. Most public methods first check that flag, then build a
 * JSONObject of properties from request beans, chat messages or view models and pass it to track
 * for events or profileSet for user attributes. Several event methods also write matching profile
 * properties right after tracking. Each method catches and prints its own exceptions, so a bad
 * bean drops only that one event and never reaches the caller. Because every guarded call before a
 * successful initSdk is a silent no-op, initSdk must run first.
 */
package com.syvibex.mproduct.Utils.Helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Api.Common.activity_popup.ActivityPopupInfoBean;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseCatalogueApi;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Api.Edu.CourseLearnApi.ReportCourseLearnStateApi;
import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnStepApi;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.EditPostJobApi;
import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.UpDataPostedJobApi;
import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.InviteEmployeeResumeApi;
import com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi.EditBossInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.EmployeeChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeEduExpInfoApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeJobExceptionApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeJobWorkExpApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.EditEmployeeInfoApi;
import com.syvibex.mproduct.Api.User.ProjectEditApi;
import com.syvibex.mproduct.Api.User.sigin.BonusBean;
import com.syvibex.mproduct.Api.User.sigin.SignInInfoBean;
import com.syvibex.mproduct.Api.UserContent.EditBlogApi;
import com.syvibex.mproduct.Api.UserContent.EditQuestionApi;
import com.syvibex.mproduct.Api.UserContent.QuestionAnswerApi;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Blog.BlogViewModel;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect.item.KnowledgeSelectEntryModel;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.item.LearnPathCardItem;
import com.syvibex.mproduct.InfoStream.InfoStreamPresenter;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractInfoStreamItem;
import com.syvibex.mproduct.InfoStream.item.InfoStreamViewItem;
import com.syvibex.mproduct.Order.pay.PayViewModel;
import com.syvibex.mproduct.Order.pay.ProductInfoItem;
import com.syvibex.mproduct.Presenter.recruitment.common.picker.adress.AddressPickerPresenter;
import com.syvibex.mproduct.Presenter.recruitment.common.picker.positionType.PositionTypePickerPresenter;
import com.syvibex.mproduct.Share.ShareChannelItem;
import com.syvibex.mproduct.Share.ShareInfoDataModel;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.RegexUtil;
import com.syvibex.mproduct.Utils.ShareUtil;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;
import com.syvibex.mproduct.View.center.coupon.item.CouponInfoItem;
import com.syvibex.mproduct.credits.exchange.fragment.CreditsExchangeItem;
import com.syvibex.mproduct.user_account.UserProject.list.ProjectViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装了神策大数据埋点的工具类
 */

public class SaHelper {

    private final static String TAG = "SaHelper";
    /**
     * Created lazily by getInstance; the constructor is private, so that method is the only way to
     * get the helper. The state that matters, the init flag included, is static, so every caller
     * sees the same SDK state.
     */
    private static SaHelper instance = null;

    //是否初始化成功
    private static boolean isSdkInit = false;

    //来源
    public static final String comeFromType6 = "首页推荐";
    public static final String comeFromType7 = "首页关注";
    /**
     * Reported as the browseBlog source when the scroll group type is
     * InfoStreamPresenter.myArticleInfoType; comeFromType6, 7 and 10 are chosen the same way for
     * the recommend, focus and home-page types.
     */
    public static final String comeFromType8 = "其他";
    public static final String comeFromType9 = "购课记录";
    public static final String comeFromType10 = "个人主页";
    public static final String comeFromType11 = "首次推荐";
    public static final String comeFromType12 = "个人";
    public static final String comeFromType13 = "博客";

    //课程来源
    public static final String courseComeFromType1 = "推荐课程";
    public static final String courseComeFromType2 = "我的课程";
    public static final String courseComeFromType3 = "我的课程其他";
    public static final String courseComeFromType4 = "全部课程";
    public static final String courseComeFromType5 = "知识体系";

    public static final String SET_KEY_NICKNAME = "nickname";

    /**
     * Double-checked locking: the first null test skips the lock on the common path, and the
     * second test inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static SaHelper getInstance() {
        if (null == instance) {
            synchronized (SaHelper.class) {
                if (null == instance) {
                    instance = new SaHelper();
                }
            }
        }
        return instance;
    }

    private SaHelper() {

    }

    /**
     * 返回数据接收地址，调试模式走测试项目
     *
     * @return 服务器地址
     */
    private String getSaServerUrl() {
        // Chooses the collector address for SAConfigOptions from the debug flag, so debug builds
        // report to a separate project and their data never mixes with production data.
        if(UwaApiNames.getDebugModel()){
            return "https://track.example/sa?project=default";
        }else {
            return "https://track.example/sa?project=production";
        }
    }

    /**
     * 初始化 SDK，只执行一次
     */
    public void initSdk(Context context) {
        // Makes initialization one-shot: a second call returns before building new options, so
        // this helper starts the SDK at most once per process.
        if (isSdkInit) {
            return;
        }

        // With a null context nothing is started and the flag stays false, so a later call with a
        // real context can still initialize; until then every guarded event method does nothing.
        if (context == null) {
            return;
        }
        // The options carry the server address from getSaServerUrl; every setting below has to be
        // applied before startWithConfigOptions reads them.
        SAConfigOptions saConfigOptions = new SAConfigOptions(getSaServerUrl());

        //自动采集事件类型的位组合
        saConfigOptions.setAutoTrackEventType(11);
        // SDK logging follows the same debug flag that picks the server, so log output and
        // test-project routing switch on and off together.
        saConfigOptions.enableLog(UwaApiNames.getDebugModel());
        //开启与 H5 页面的打通
        saConfigOptions.enableJavaScriptBridge(true);
        //初始化 SDK
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);

        //Fragment 页面浏览自动采集
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        // The flag is set only after the SDK has started, and before registerSuperProperties,
        // because that method returns at once while the flag is still false.
        isSdkInit = true;
        registerSuperProperties();
    }

    /**
     * sdk初始化完成后，注册公共属性，这些属性会出现在之后上报的所有事件中
     */
    private void registerSuperProperties() {
        // Called only from initSdk after the flag is set; this check keeps it from touching
        // sharedInstance before the SDK has started.
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            //设备平台
            saJo.put("platform_type", "Android");
            //app 的名字
            saJo.put("app_name", "reasonable_app");
            // version_type comes from the same debug flag, so every event from a debug build is
            // tagged as test and every release event as production.
            if(UwaApiNames.getDebugModel()){
                //app 的版本类型 （测试/正式）
                saJo.put("version_type", "测试");
            }else {
                //app 的版本类型 （测试/正式）
                saJo.put("version_type", "正式");
            }
            // The SDK merges registered super properties into each event tracked afterwards, so no
            // event method here adds platform, app name or version type itself.
            SensorsDataAPI.sharedInstance().registerSuperProperties(saJo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登陆后用于关联用户id
     *
     * @param userId 唯一id
     */
    public void aboutUserId(String userId) {
        if (!isSdkInit) {
            return;
        }
        try {
            // Links later events to the logged-in user id; the try block stops an SDK exception
            // from reaching the login flow.
            SensorsDataAPI.sharedInstance().login(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登陆
     */
    public void logout() {
        if (!isSdkInit) {
            return;
        }
        try {
            // Detaches the login id, so later events are no longer attributed to the previous
            // user.
            SensorsDataAPI.sharedInstance().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 程序安装事件
     * * 参数含义：
     * * DownloadChannel - 下载渠道
     */
    public void AppInstallEvent() {
        // This method has no isSdkInit check, so it goes straight to sharedInstance; any exception
        // is caught and printed, as in the other methods.
        try {
            JSONObject saJo = new JSONObject();
            // The download channel from BaseApplication.getChannel is sent with the install event
            // through trackAppInstall rather than the plain track call.
            saJo.put("DownloadChannel", BaseApplication.getChannel());
            SensorsDataAPI.sharedInstance().trackAppInstall(saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码事件 GetVerificationCode
     */
    public void GetVerificationEvent() {
        // Every event method repeats this guard: before initSdk succeeds the call returns at once
        // and the event is dropped, not queued.
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // Tracked with an empty property object, so only the registered super properties go
            // with this event.
            SensorsDataAPI.sharedInstance().track("GetVerificationCode", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交验证码事件 SubmitVerificationCode
     */
    public void SubmitVerificationEvent() {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            SensorsDataAPI.sharedInstance().track("SubmitVerificationCode", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册成功事件 RegisterResult
     * * 参数含义：
     * * channel_source - 渠道来源
     */
    public void RegisterSuccessEvent() {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // channel_source repeats the download channel, so registrations can be grouped by the
            // same channel as installs.
            saJo.put("channel_source", BaseApplication.getChannel());
            SensorsDataAPI.sharedInstance().track("RegisterResult", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录成功事件 LoginSucceeded
     */
    public void LoginSucceedEvent() {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            SensorsDataAPI.sharedInstance().track("LoginSucceeded", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置求职者基本信息的用户属性
     */
    public void EmployeeSetProfileWithBaseInfo(EditEmployeeInfoApi.EditEmployeeInfoRequestBean bean) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // Name and phone are put here in every case, whereas EmployeeSetProfileWithWorkExcept
            // puts them only when they are non-empty.
            saJo.put("name", bean.getName());
            saJo.put("job_phone_number", bean.getPhone());
            saJo.put("sex", ArrayResUtil.getSex(bean.getSex()));
            saJo.put("birthday", bean.getBirthday());
            //身份 0是学生 1是职场人
            if ("0".equals(bean.getJobIdentity())) {
                saJo.put("job_identity", "我是学生");
            } else if ("1".equals(bean.getJobIdentity())) {
                saJo.put("job_identity", "我是职场人");
            }
            saJo.put("province", bean.getProvinceName());
            saJo.put("city", bean.getCityName());
            saJo.put("area", "");
            SensorsDataAPI.sharedInstance().profileSet(saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置求职意向相关的用户属性
     * * 参数含义：
     * * job_status - 求职状态
     * * position_first_classify - 一级分类
     * * position_second_classify - 二级分类
     * * position_thread_classify - 末级分类
     * * salary_expectation - 期望薪资（区间/面议）
     * * salary_year - 薪资月数
     * * work_city - 工作城市
     */
    public void EmployeeSetProfileWithWorkExcept(EditEmployeeJobExceptionApi.EditEmployeeJobExceptionRequestBean bean,
                                                 PositionTypePickerPresenter.JobPositionTypeResultModel typeModel) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // Name and phone are optional in the job-intention bean: TextUtils.isEmpty treats null
            // and "" alike, and either one leaves the stored profile value untouched.
            if (!TextUtils.isEmpty(bean.getUserName())) {
                saJo.put("name", bean.getUserName());
            }
            if (!TextUtils.isEmpty(bean.getPhoneNum())) {
                saJo.put("job_phone_number", bean.getPhoneNum());
            }
            saJo.put("job_status", ArrayResUtil.getWorkState(bean.getJobStatus()));
            saJo.put("position_first_classify", typeModel.getFirstClassifyPosition());
            saJo.put("position_second_classify", typeModel.getSecondClassifyPosition());
            // position_thread_classify takes the type model's own name, the leaf below the first
            // and second classifications read above.
            saJo.put("position_thread_classify", typeModel.getName());
            // All three salary numbers must be non-negative to report a range; for example min 10,
            // max 15 and 13 months give salary_expectation "10k~15k" and salary_year 13. If any of
            // them is negative, the salary is reported as negotiable and salary_year as -1.
            if (bean.getSalaryMin() >= 0 && bean.getSalaryMax() >= 0 && bean.getSalaryNum() >= 0) {
                saJo.put("salary_expectation", bean.getSalaryMin() + "k~" + bean.getSalaryMax() + "k");
                saJo.put("salary_year", bean.getSalaryNum());
            } else {
                saJo.put("salary_expectation", "面议");
                saJo.put("salary_year", -1);
            }
            saJo.put("work_city", bean.getCityName());
            SensorsDataAPI.sharedInstance().profileSet(saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 个人信息事件 PersonalInformation
     * * 参数含义：
     * * name - 姓名
     * * phone - 手机号
     * * email - 邮箱
     * * sex - 性别
     * * birthday - 生日
     * * work_time - 工作年限
     * * user_province - 所在省份
     * * user_city - 所在城市
     * * user_area - 所在区
     * * is_modify - 是否为修改：true-修改；false-完善
     */
    public void UpDataEmployeePersonalInfoEvent(EditEmployeeInfoApi.EditEmployeeInfoRequestBean dataBean, boolean isModify) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("name", dataBean.getName());
            saJo.put("phone", dataBean.getPhone());
            saJo.put("email", dataBean.getEmail());
            saJo.put("sex", ArrayResUtil.getSex(dataBean.getSex()));
            saJo.put("birthday", dataBean.getBirthday());
            saJo.put("work_time", dataBean.getJobTime());
            saJo.put("user_province", dataBean.getProvinceName());
            saJo.put("user_city", dataBean.getCityName());
            saJo.put("user_area", "");
            saJo.put("is_modify", isModify);
            // The event is tracked first and the profile update comes after it; if track throws,
            // the catch skips the profile update as well.
            SensorsDataAPI.sharedInstance().track("PersonalInformation", saJo);
            //同时上传用户属性
            EmployeeSetProfileWithBaseInfo(dataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 求职意向事件 JobIntension
     * * 参数含义：
     * * position_first_classify - 一级分类
     * * position_second_classify - 二级分类
     * * position_thread_classify - 末级分类
     * * salary_expectation - 期望薪资（区间/面议）
     * * salary_year - 薪资月数
     * * job_status - 求职状态
     * * work_city - 工作城市
     * * is_modify - 是否为修改：true-修改；false-完善
     */
    public void UpDataJobIntensionEvent(EditEmployeeJobExceptionApi.EditEmployeeJobExceptionRequestBean beanData,
                                        PositionTypePickerPresenter.JobPositionTypeResultModel typeModel, boolean isModify) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("position_first_classify", typeModel.getFirstClassifyPosition());
            saJo.put("position_second_classify", typeModel.getSecondClassifyPosition());
            saJo.put("position_thread_classify", typeModel.getName());
            // Same salary rule as EmployeeSetProfileWithWorkExcept, so this event and the profile
            // update it triggers always agree: non-negative min, max and months give "min k~max
            // k", otherwise negotiable with -1.
            if (beanData.getSalaryMin() >= 0 && beanData.getSalaryMax() >= 0 && beanData.getSalaryNum() >= 0) {
                saJo.put("salary_expectation", beanData.getSalaryMin() + "k~" + beanData.getSalaryMax() + "k");
                saJo.put("salary_year", beanData.getSalaryNum());
            } else {
                saJo.put("salary_expectation", "面议");
                saJo.put("salary_year", -1);
            }
            saJo.put("job_status", ArrayResUtil.getWorkState(beanData.getJobStatus()));
            saJo.put("work_city", beanData.getCityName());
            saJo.put("is_modify", isModify);
            // Tracking comes before the profile call that follows, and both read the same bean and
            // type model.
            SensorsDataAPI.sharedInstance().track("JobIntension", saJo);
            //同时上传用户属性
            EmployeeSetProfileWithWorkExcept(beanData, typeModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建工作经历 WorkExperienceFill
     * * 参数含义：
     * * work_experience_id - 工作经历id
     * * job_start_time - 开始时间
     * * job_end_time - 结束时间(至今/年份+月份)
     * * is_modify - false
     */
    public void CreateWorkExperienceEvent(EditEmployeeJobWorkExpApi.EditSaveRequestBean bean,
                                          EditEmployeeJobWorkExpApi.EditSaveResultBean resultBean) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            //工作经验ID
            saJo.put("work_experience_id", resultBean.getJobExperienceId());
            // The start date is converted from the server format by DataInfoTransitionUtil before
            // reporting, and the end date below goes through the same converter.
            saJo.put("job_start_time", DataInfoTransitionUtil.getSaDateFromServerData(bean.getStartTime()));
            // An isEndToday of 1 marks an ongoing job: the end time becomes the so-far value from
            // DataInfoTransitionUtil and the bean's end time is ignored. Any other value reports
            // the converted stored end date.
            if (bean.getIsEndToday() == 1) {
                saJo.put("job_end_time", DataInfoTransitionUtil.getSaDateSoFarFromServerDataSoFar());
            } else {
                saJo.put("job_end_time", DataInfoTransitionUtil.getSaDateFromServerData(bean.getEndTime()));
            }
            // Create and update share the WorkExperienceFill event name; is_modify false here and
            // true in UpDataWorkExperienceEvent is what tells them apart in the data.
            saJo.put("is_modify", false);
            SensorsDataAPI.sharedInstance().track("WorkExperienceFill", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改工作经历 WorkExperienceFill
     * * 参数含义：
     * * work_experience_id - 工作经历id
     * * job_start_time - 开始时间
     * * job_end_time - 结束时间(至今/年份+月份)
     * * is_modify - true
     */
    public void UpDataWorkExperienceEvent(EditEmployeeJobWorkExpApi.EditUpDataRequestBean bean) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            //工作经验ID
            saJo.put("work_experience_id", bean.getJobExperienceId());
            // The update bean carries its own experience id, so no server result is needed, unlike
            // the create variant, which reads the id from resultBean.
            saJo.put("job_start_time", DataInfoTransitionUtil.getSaDateFromServerData(bean.getStartTime()));
            if (bean.getIsEndToday() == 1) {
                saJo.put("job_end_time", DataInfoTransitionUtil.getSaDateSoFarFromServerDataSoFar());
            } else {
                saJo.put("job_end_time", DataInfoTransitionUtil.getSaDateFromServerData(bean.getEndTime()));
            }
            saJo.put("is_modify", true);
            SensorsDataAPI.sharedInstance().track("WorkExperienceFill", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建学校经历 GraduationSchoolFill
     * * 参数含义：
     * * school_id - 学校信息id
     * * school_name - 学校名称
     * * qualifications - 学历
     * * major - 专业
     * * study_time - 开始时间
     * * graduation_time - 结束时间(至今/年份+月份)
     * * is_modify - false
     */
    public void CreateSchoolExperienceEvent(EditEmployeeEduExpInfoApi.EditSaveRequestBean bean,
                                            EditEmployeeEduExpInfoApi.EditSaveResultBean dataBean) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            //教育经验ID
            saJo.put("school_id", dataBean.getEducationExperienceId());
            saJo.put("school_name", bean.getSchoolName());
            // The degree code is mapped through ArrayResUtil.getEduExp, the same mapping the
            // position events use for required_education.
            saJo.put("qualifications", ArrayResUtil.getEduExp(bean.getDegree()));
            saJo.put("major", bean.getFieldOfStudy());
            // Unlike the work-experience events, school dates are sent as the bean's raw strings
            // with no conversion, and an ongoing study reports the literal 至今 as its graduation
            // time.
            saJo.put("study_time", bean.getStartTime());
            if (bean.getIsEndToday() == 1) {
                saJo.put("graduation_time", "至今");
            } else {
                saJo.put("graduation_time", bean.getEndTime());
            }
            saJo.put("is_modify", false);
            SensorsDataAPI.sharedInstance().track("GraduationSchoolFill", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改学校经历 GraduationSchoolFill
     * * 参数含义：
     * * school_id - 学校信息id
     * * school_name - 学校名称
     * * qualifications - 学历
     * * major - 专业
     * * study_time - 开始时间
     * * graduation_time - 结束时间(至今/年份+月份)
     * * is_modify - true
     */
    public void UpDataSchoolExperienceEvent(EditEmployeeEduExpInfoApi.EditUpDataRequestBean bean) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            //教育经验ID
            saJo.put("school_id", bean.getEducationExperienceId());
            saJo.put("school_name", bean.getSchoolName());
            saJo.put("qualifications", ArrayResUtil.getEduExp(bean.getDegree()));
            saJo.put("major", bean.getFieldOfStudy());
            saJo.put("study_time", bean.getStartTime());
            if (bean.getIsEndToday() == 1) {
                saJo.put("graduation_time", "至今");
            } else {
                saJo.put("graduation_time", bean.getEndTime());
            }
            saJo.put("is_modify", true);
            SensorsDataAPI.sharedInstance().track("GraduationSchoolFill", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击投递简历 ClickResumeDelivery
     * * 参数含义：
     * * post_id - 职位 id
     * * resume_id - 简历id
     * 任一id为空时不上报
     */
    public void ResumeDeliveryRequestEvent(EMMessage emMessage) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // A missing postId attribute yields the default "", which is one of the two conditions
            // below that skip the event.
            String postId = emMessage.getStringAttribute("postId", "");
            // The resume id is parsed from the job-seeker form of the detail payload; any
            // exception while parsing lands in this method's catch, and nothing is tracked.
            String resumeId = getResumeIdFromEmployeeDetail(emMessage);
            // Both ids are required: if either is empty the method returns before track, so a
            // resume-delivery event with only one id is never recorded.
            if (postId.isEmpty() || resumeId.isEmpty()) {
                return;
            }
            //岗位ID
            saJo.put("post_id", postId);
            //简历ID
            saJo.put("resume_id", resumeId);
            SensorsDataAPI.sharedInstance().track("ClickResumeDelivery", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从消息的 detail 扩展字段中解析简历id
     *
     * @param emMessage 消息体
     */
    private String getResumeIdFromEmployeeDetail(EMMessage emMessage) {
        // Reads the detail extension as JSON and maps it with Gson onto
        // EmployeeChatInfoResultBean, then takes the resume id from its nested resume chat info.
        // It has no try block; each caller's catch handles parse or null failures.
        String detail = emMessage.getStringAttribute("detail", "");
        EmployeeChatInfoApi.EmployeeChatInfoResultBean resultBean = new Gson()
                .fromJson(detail, EmployeeChatInfoApi.EmployeeChatInfoResultBean.class);
        return resultBean.getResumeChatInfo().getResumeId();
    }

    /**
     * 简历投递 ResumeDistribute
     * * 参数含义：
     * * post_id - 职位 id
     * * resume_id - 简历id
     * * is_distribute - 是否投递
     * 任一id为空时不上报
     */
    public void ResumeDistributeEvent(EMMessage emMessage, boolean isDistribute) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            String postId = emMessage.getStringAttribute("postId", "");
            // Same flow as ResumeDeliveryRequestEvent, except that the detail is parsed with the
            // boss-side bean through getResumeIdFromBossDetail.
            String resumeId = getResumeIdFromBossDetail(emMessage);
            if (postId.isEmpty() || resumeId.isEmpty()) {
                return;
            }
            //岗位ID
            saJo.put("post_id", postId);
            //简历ID
            saJo.put("resume_id", resumeId);
            // is_distribute records the caller's choice, so both outcomes share one event name.
            saJo.put("is_distribute", isDistribute);
            SensorsDataAPI.sharedInstance().track("ResumeDistribute", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从消息的 detail 扩展字段中解析简历id
     *
     * @param emMessage 消息体
     */
    private String getResumeIdFromBossDetail(EMMessage emMessage) {
        // Boss-side twin of getResumeIdFromEmployeeDetail: it reads the same detail attribute but
        // maps it onto BossChatInfoResultBean before reading the nested resume id.
        String detail = emMessage.getStringAttribute("detail", "");
        BossChatInfoApi.BossChatInfoResultBean chatInfoBoss = new Gson()
                .fromJson(detail, BossChatInfoApi.BossChatInfoResultBean.class);
        return chatInfoBoss.getResumeChatInfo().getResumeId();
    }

    /**
     * 创建/修改招聘名片 RecruitmentCard
     * * 参数含义：
     * * company_id - 公司id
     * * company - 公司名称
     * * team_size - 公司规模
     * * recruiter_job - 招聘官职务
     * * is_modify - 是否为修改：true-修改；false-完善
     */
    public void UpDataRecruitmentCardEvent(EditBossInfoApi.EditBossInfoRequestBean reqBean, EditBossInfoApi.EditBossInfoResultBean bean, boolean isModify) {
        if (!isSdkInit) {
            return;
        }
        try {

            //同时上传用户属性
            BossSetProfileWithName(reqBean.getName());

            // The profile name is written before this event is built, so it is set even if
            // building or tracking the event fails afterwards.
            JSONObject saJo = new JSONObject();
            // company_id is always reported as an empty string; the company name, scale and duty
            // come from the request bean.
            saJo.put("company_id", "");
            saJo.put("company", reqBean.getCompanyName());
            saJo.put("team_size", ArrayResUtil.getCompanyScale(reqBean.getScaleId()));
            saJo.put("recruiter_job", reqBean.getDuty());
            saJo.put("is_modify", isModify);
            SensorsDataAPI.sharedInstance().track("RecruitmentCard", saJo);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 创建发布岗位 ReleasePosition
     * * 参数含义：
     * * post_id - 岗位id
     * * position_first_classify - 一级分类
     * * position_second_classify - 二级分类
     * * position_thread_classify - 末级分类
     * * work_experience - 工龄要求
     * * required_education - 学历要求
     * * salary_range - 薪水范围(区间)/面议
     * * salary_year - 薪资月数
     * * work_province / work_city / work_area - 工作地点
     * * is_modify - false
     */
    public void CreateReleasePositionEvent(EditPostJobApi.EditPostJobRequestBean reqBean,
                                           PositionTypePickerPresenter.JobPositionTypeResultModel typeModel,
                                           AddressPickerPresenter.AddressResultModel addressModel,
                                           EditPostJobApi.EditPostJobResultBean resultBean) {
        if (!isSdkInit) {
            return;
        }
        try {
            // The post id exists only after the server creates the job, so it is read from
            // resultBean rather than from the request.
            JSONObject saJo = new JSONObject();
            //岗位ID
            saJo.put("post_id", resultBean.getPostId());
            saJo.put("position_first_classify", typeModel.getFirstClassifyPosition());
            saJo.put("position_second_classify", typeModel.getSecondClassifyPosition());
            saJo.put("position_thread_classify", typeModel.getName());
            // Experience and education requirements come as codes in the request bean and are
            // mapped through ArrayResUtil before reporting.
            saJo.put("work_experience", ArrayResUtil.getWorkExp(reqBean.getExperienceYear()));
            saJo.put("required_education", ArrayResUtil.getEduExp(reqBean.getMinEducation()));
            // Same salary rule as the job-seeker events, reported under salary_range: for example
            // 8, 12 and 14 months give "8k~12k" with salary_year 14; any negative value gives
            // negotiable and -1.
            if (reqBean.getSalaryMin() >= 0 && reqBean.getSalaryMax() >= 0 && reqBean.getSalaryNum() >= 0) {
                saJo.put("salary_range", reqBean.getSalaryMin() + "k~" + reqBean.getSalaryMax() + "k");
                saJo.put("salary_year", reqBean.getSalaryNum());
            } else {
                saJo.put("salary_range", "面议");
                saJo.put("salary_year", -1);
            }
            saJo.put("work_province", addressModel.getProvinceName());
            saJo.put("work_city", addressModel.getCityName());
            saJo.put("work_area", "");
            saJo.put("is_modify", false);
            SensorsDataAPI.sharedInstance().track("ReleasePosition", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 修改岗位信息 ReleasePosition
     * * 参数含义：
     * * post_id - 岗位id
     * * position_first_classify - 一级分类
     * * position_second_classify - 二级分类
     * * position_thread_classify - 末级分类
     * * work_experience - 工龄要求
     * * required_education - 学历要求
     * * salary_range - 薪水范围(区间)/面议
     * * salary_year - 薪资月数
     * * work_province / work_city / work_area - 工作地点
     * * is_modify - true
     */
    public void UpDataReleasePositionEvent(UpDataPostedJobApi.UpDataPostedJobRequestBean reqBean,
                                           PositionTypePickerPresenter.JobPositionTypeResultModel typeModel,
                                           AddressPickerPresenter.AddressResultModel addressModel) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            //岗位ID
            saJo.put("post_id", reqBean.getPostId());
            saJo.put("position_first_classify", typeModel.getFirstClassifyPosition());
            saJo.put("position_second_classify", typeModel.getSecondClassifyPosition());
            saJo.put("position_thread_classify", typeModel.getName());
            // The update request holds these fields as strings, so they are parsed to int first; a
            // non-numeric value throws NumberFormatException, the catch prints it, and no
            // ReleasePosition event is sent.
            saJo.put("work_experience", ArrayResUtil.getWorkExp(Integer.parseInt(reqBean.getExperienceYear())));
            saJo.put("required_education", ArrayResUtil.getEduExp(Integer.parseInt(reqBean.getMinEducation())));
            // Integer.valueOf unboxes for the comparisons, giving the same rule as the create
            // path; for example "10", "20" and "12" yield "10k~20k" with salary_year 12, while a
            // "-1" in any of them reports negotiable.
            if (Integer.valueOf(reqBean.getSalaryMin()) >= 0
                    && Integer.valueOf(reqBean.getSalaryMax()) >= 0
                    && Integer.valueOf(reqBean.getSalaryNum()) >= 0) {
                saJo.put("salary_range", reqBean.getSalaryMin() + "k~" + reqBean.getSalaryMax() + "k");
                saJo.put("salary_year", Integer.valueOf(reqBean.getSalaryNum()));
            } else {
                saJo.put("salary_range", "面议");
                saJo.put("salary_year", -1);
            }
            saJo.put("work_province", addressModel.getProvinceName());
            saJo.put("work_city", addressModel.getCityName());
            saJo.put("work_area", "");
            saJo.put("is_modify", true);
            SensorsDataAPI.sharedInstance().track("ReleasePosition", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 邀请发送简历 InviteSendResume
     * * 参数含义：
     * * resume_id - 简历id
     */
    public void InviteSendResumeEvent(InviteEmployeeResumeApi.InviteEmployeeResumeRequestBean reqBean) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            //简历ID
            saJo.put("resume_id", reqBean.getResumeId());
            SensorsDataAPI.sharedInstance().track("InviteSendResume", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收简历 ResumeReceive
     * * 参数含义：
     * * resume_id - 简历id
     * * is_receive - 是否接收
     */
    public void ResumeReceiveEvent(EMMessage emMessage, boolean isReceive) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // The resume id comes from the job-seeker detail payload; unlike the delivery events
            // there is no empty check, so the event is tracked whatever id was parsed.
            String resumeId = getResumeIdFromEmployeeDetail(emMessage);
            saJo.put("resume_id", resumeId);
            saJo.put("is_receive", isReceive);
            SensorsDataAPI.sharedInstance().track("ResumeReceive", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看简历 ViewResume
     * * 参数含义：
     * * resume_id - 简历id
     */
    public void ViewResumeEvent(String resumeId) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // The resume id arrives directly as a string, so no message parsing is involved,
            // unlike ResumeReceiveEvent.
            saJo.put("resume_id", resumeId);
            SensorsDataAPI.sharedInstance().track("ViewResume", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 简历截图 ResumeScreenshot
     * * 参数含义：
     * * resume_id - 简历id
     */
    public void ResumeScreenshotEvent(String resumeId) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("resume_id", resumeId);
            SensorsDataAPI.sharedInstance().track("ResumeScreenshot", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置招聘官名称的用户属性
     *
     * @param userName 招聘官名称
     */
    public void BossSetProfileWithName(String userName) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // Writes only the name property through profileSet, the same call the other profile
            // helpers use.
            saJo.put("name", userName);
            SensorsDataAPI.sharedInstance().profileSet(saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从分享进入招聘 RecruitmentSharingEnter
     * * 参数含义：
     * * post_id - 职位id
     * * post_name - 职位名称
     * * is_login - 是否登陆
     * * identity_category - 用户身份类别
     */
    public void schemaPostInfoEvent(String postId, String postName, boolean isLogin, String identityCategory) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("post_id", postId);
            saJo.put("post_name", postName);
            saJo.put("is_login", isLogin);
            saJo.put("identity_category", identityCategory);
            SensorsDataAPI.sharedInstance().track("RecruitmentSharingEnter", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 招聘沟通 RecruitmentCommunicate
     * * 参数含义：
     * * id_number - 简历或者岗位id
     * * name - 简历或者岗位名称
     * * identity_category - 用户身份分类
     */
    public void postInfoDialogChatEvent(String idNumber, String name, String identityCategory) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // id_number holds either a resume id or a post id, depending on the caller; the event
            // itself does not record which one.
            saJo.put("id_number", idNumber);
            saJo.put("name", name);
            saJo.put("identity_category", identityCategory);
            SensorsDataAPI.sharedInstance().track("RecruitmentCommunicate", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 浏览课程详情 BrowseCoursesList
     * * 参数含义：
     * * course_id - 课程ID
     * * course_name - 课程名称
     * * course_first_classify - 课程一级分类
     * * course_second_classify - 课程二级分类
     * * difficulty - 课程难度
     * * source - 课程来源
     * * engine - 课程引擎
     * * course_type - 课程类型
     * * course_price - 课程价格
     * * course_discount_price - 课程折扣价格
     * * monetary_unit - 货币单位
     * * lecturer_id - 讲师ID
     * * lecturer_name - 讲师名字
     */
    public void browseCourseInfoEvent(CourseCatalogueApi.CourseCatalogueCourseInfoBean dataBean, String source) {
        if (!isSdkInit) {
            return;
        }
        try {
            CourseCatalogueApi.CourseCatalogueCourseInfoBean.CourseBean courseBean = dataBean.getCourse();
            JSONObject saJo = new JSONObject();
            // The course id goes through String.valueOf, so it is sent as a string, as in the
            // other browse and notification events; CourseReview instead puts the raw id.
            saJo.put("course_id", String.valueOf(courseBean.getId()));
            saJo.put("course_name", courseBean.getTitle());
            //分类分为课程一级分类以及课程二级分类
            List<CourseInfoApi.CourseInfoBean.CourseBean.TagsBean> tags = courseBean.getTags();
            List<String> firstClassify = new ArrayList<>();
            List<String> secondClassify = new ArrayList<>();
            // Tags whose parent id equals 0 are top-level and go to course_first_classify; every
            // other tag is second-level. For example, tags A(parent 0), B(parent 5) and C(parent
            // 0) give first [A, C] and second [B]; a null tag list leaves both lists empty.
            if (tags != null) {
                for (CourseInfoApi.CourseInfoBean.CourseBean.TagsBean tag : tags) {
                    if (tag.getParentId().equals(0)) {
                        firstClassify.add(tag.getName());
                    } else {
                        secondClassify.add(tag.getName());
                    }
                }
            }
            saJo.put("course_first_classify", firstClassify);
            saJo.put("course_second_classify", secondClassify);
            //课程难度
            saJo.put("difficulty", courseBean.getDifficulty().getName());
            //课程来源
            saJo.put("source", source);
            //课程引擎
            List<CourseCatalogueApi.CourseCatalogueCourseInfoBean.EnginesBean> engines = courseBean.getEngines();
            List<String> engineStrList = new ArrayList<>();
            if (engines != null) {
                for (CourseCatalogueApi.CourseCatalogueCourseInfoBean.EnginesBean engine : engines) {
                    engineStrList.add(engine.getName());
                }
            }
            saJo.put("engine", engineStrList);
            // course_type is set only for types 0 and 1; any other type leaves the property out.
            if (courseBean.getType() == 0) {
                saJo.put("course_type", "专栏课程");
            } else if (courseBean.getType() == 1) {
                saJo.put("course_type", "视频课程");
            }
            //课程价格
            Double coursePrice = new Double(courseBean.getPrice() / 100.0);
            // Prices are stored in hundredths and divided by 100.0 before geDouble_2 rounds them,
            // so a price of 9900 is reported as 99.0.
            saJo.put("course_price", geDouble_2(coursePrice));
            //课程折扣价格  差价 负数为0
            Double disPrice = (courseBean.getDiscount() / 100.0);
            // The discount is also divided by 100.0 and subtracted, and a negative result is
            // clamped to 0 below. For example, price 9900 with discount 2000 gives 79.0, while
            // discount 12000 gives -21.0, which is reported as 0.
            Double courseDisPrice = (coursePrice - disPrice);
            saJo.put("course_discount_price", geDouble_2(courseDisPrice < 0 ? new Double(0) : courseDisPrice));
            //货币单位
            saJo.put("monetary_unit", "人民币");
            //讲师ID
            saJo.put("lecturer_id", dataBean.getTeacher().getId());
            //讲师名字
            saJo.put("lecturer_name", dataBean.getTeacher().getName());
            SensorsDataAPI.sharedInstance().track("BrowseCoursesList", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 浏览课程章节 CourseRead
     * * 参数含义：
     * * course_id - 课程ID
     * * course_name - 课程名称
     * * course_first_classify - 课程一级分类
     * * course_second_classify - 课程二级分类
     * * difficulty - 课程难度
     * * engine - 课程引擎
     * * course_type - 课程类型
     * * course_price - 课程价格
     * * course_discount_price - 课程折扣价格
     * * monetary_unit - 货币单位
     * * lecturer_id - 讲师ID
     * * lecturer_name - 讲师名字
     * * is_free - 是否免费
     * * chapter - 章节数
     * * is_trial_reading - 是否试读
     * * general_chapter - 总章节数
     * * page_dwell_time - 页面停留时长
     * * browse_progress - 浏览进度
     * * playback_time - 播放时长
     * * total_time - 总时长
     */
    public void browseLessonInfoEvent(CourseInfoApi.CourseInfoBean dataBean,
                                      ReportCourseLearnStateApi.ReportCourseLearnInfoRequestBean reportBean,
                                      String lessonId, Long lessonEnterTime) {
        if (!isSdkInit) {
            return;
        }
        try {
            // Returns quietly when there is no course data or no lesson id, because the lesson
            // lookup below needs both.
            if (dataBean == null || TextUtils.isEmpty(lessonId)) {
                return;
            }
            // This overload reads from the CourseInfoApi bean, including the teacher from the
            // course itself; the catalogue overload reads the teacher and lessons from the outer
            // bean.
            CourseInfoApi.CourseInfoBean.CourseBean courseBean = dataBean.getCourse();
            JSONObject saJo = new JSONObject();
            saJo.put("course_id", String.valueOf(courseBean.getId()));
            saJo.put("course_name", courseBean.getTitle());
            //分类分为课程一级分类以及课程二级分类
            List<CourseInfoApi.CourseInfoBean.CourseBean.TagsBean> tags = courseBean.getTags();
            List<String> firstClassify = new ArrayList<>();
            List<String> secondClassify = new ArrayList<>();
            if (tags != null) {
                for (CourseInfoApi.CourseInfoBean.CourseBean.TagsBean tag : tags) {
                    if (tag.getParentId().equals(0)) {
                        firstClassify.add(tag.getName());
                    } else {
                        secondClassify.add(tag.getName());
                    }
                }
            }
            saJo.put("course_first_classify", firstClassify);
            saJo.put("course_second_classify", secondClassify);
            //课程难度
            saJo.put("difficulty", courseBean.getDifficultyBean().getName());
            //课程引擎
            List<CourseInfoApi.CourseInfoBean.CourseBean.EngineBean> engines = courseBean.getEngineBeanList();
            //传递一个课程引擎名字的集合
            List<String> engineStrList = new ArrayList<>();
            if (engines != null) {
                for (CourseInfoApi.CourseInfoBean.CourseBean.EngineBean engine : engines) {
                    engineStrList.add(engine.getName());
                }
            }
            saJo.put("engine", engineStrList);
            if (courseBean.getType() == 0) {
                saJo.put("course_type", "专栏课程");
            } else if (courseBean.getType() == 1) {
                saJo.put("course_type", "视频课程");
            }
            //课程价格
            Double coursePrice = new Double(courseBean.getPrice() / 100.0);
            saJo.put("course_price", geDouble_2(coursePrice));
            //课程折扣价格  差价 负数为0
            Double disPrice = (courseBean.getDiscount() / 100.0);
            Double courseDisPrice = (coursePrice - disPrice);
            saJo.put("course_discount_price", geDouble_2(courseDisPrice < 0 ? new Double(0) : courseDisPrice));
            //货币单位
            saJo.put("monetary_unit", "人民币");
            //讲师ID
            saJo.put("lecturer_id", courseBean.getTeacher().getId());
            //讲师名字
            saJo.put("lecturer_name", courseBean.getTeacher().getName());
            //章节数
            int chapterId = 1;
            //总章节数
            List<CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean> lessonListBeans = courseBean.getLessonList();
            // Walks the lessons in order, counting 1-based positions; the position of the matching
            // lesson becomes the chapter. For example, lessons with ids 11, 12 and 13 and lessonId
            // "13" give chapter 3. If nothing matches, is_free, chapter and is_trial_reading are
            // all left out.
            for (CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean lessonBean : lessonListBeans) {
                // Lesson ids are compared as strings because lessonId arrives as a String.
                if (lessonId.equals(String.valueOf(lessonBean.getId()))) {
                    //是否免费
                    saJo.put("is_free", courseBean.getPrice().equals(0));
                    // Without a learning report the chapter is reported as 0, even when the lesson
                    // was found.
                    saJo.put("chapter", reportBean == null ? 0 : chapterId);
                    //是否试读
                    saJo.put("is_trial_reading", !courseBean.getPurchased() && lessonBean.getFree() == 1);
                    // Trial reading means the course is not purchased and the lesson's free flag
                    // is 1; breaking at the first match keeps chapterId at that lesson's position.
                    break;
                }
                chapterId++;
            }
            // general_chapter is the full lesson count, whether or not the lesson was found.
            saJo.put("general_chapter", lessonListBeans.size());
            // Dwell time, progress and durations are only known when a learning report is
            // supplied, so all of them are skipped without one.
            if (reportBean != null) {
                //页面停留时长
                Integer pageStaySecond = (int) (System.currentTimeMillis() - lessonEnterTime) / 1000;
                saJo.put("page_dwell_time", pageStaySecond == null || pageStaySecond < 0 ? 0 : pageStaySecond);
                // The report holds these times as strings; a non-numeric value throws
                // NumberFormatException and the catch skips the whole event.
                Integer currentTime = Integer.parseInt(reportBean.getCurrentLearningTime());
                Integer totalTime = Integer.parseInt(reportBean.getLessonDuration());
                //浏览进度
                if (totalTime != null && totalTime != 0.0) {
                    // Progress is an integer percentage: current 120 and total 600 give
                    // 120*100/600 = 20. A total of 0 leaves browse_progress out instead of
                    // dividing by zero.
                    saJo.put("browse_progress", currentTime * 100 / totalTime);
                }
                //播放时长
                saJo.put("playback_time", currentTime);
                //总时长
                saJo.put("total_time", totalTime);
            }
            SensorsDataAPI.sharedInstance().track("CourseRead", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 浏览课程章节 CourseRead
     * * 参数含义同上
     */
    public void browseLessonInfoEvent(CourseCatalogueApi.CourseCatalogueCourseInfoBean dataBean,
                                      ReportCourseLearnStateApi.ReportCourseLearnInfoRequestBean reportBean,
                                      String lessonId, Long lessonEnterTime) {
        if (!isSdkInit) {
            return;
        }
        try {
            if (dataBean == null || TextUtils.isEmpty(lessonId)) {
                return;
            }
            // Catalogue overload with the same properties as the CourseInfoApi version, but
            // lessons and teacher come from the outer dataBean, difficulty from getDifficulty and
            // engines from getEngines.
            CourseCatalogueApi.CourseCatalogueCourseInfoBean.CourseBean courseBean = dataBean.getCourse();
            JSONObject saJo = new JSONObject();
            saJo.put("course_id", String.valueOf(courseBean.getId()));
            saJo.put("course_name", courseBean.getTitle());
            //分类分为课程一级分类以及课程二级分类
            List<CourseInfoApi.CourseInfoBean.CourseBean.TagsBean> tags = courseBean.getTags();
            List<String> firstClassify = new ArrayList<>();
            List<String> secondClassify = new ArrayList<>();
            if (tags != null) {
                for (CourseInfoApi.CourseInfoBean.CourseBean.TagsBean tag : tags) {
                    if (tag.getParentId().equals(0)) {
                        firstClassify.add(tag.getName());
                    } else {
                        secondClassify.add(tag.getName());
                    }
                }
            }
            saJo.put("course_first_classify", firstClassify);
            saJo.put("course_second_classify", secondClassify);
            //课程难度
            saJo.put("difficulty", courseBean.getDifficulty().getName());
            //课程引擎
            List<CourseCatalogueApi.CourseCatalogueCourseInfoBean.EnginesBean> engines = courseBean.getEngines();
            //传递一个课程引擎名字的集合
            List<String> engineStrList = new ArrayList<>();
            if (engines != null) {
                for (CourseCatalogueApi.CourseCatalogueCourseInfoBean.EnginesBean engine : engines) {
                    engineStrList.add(engine.getName());
                }
            }
            saJo.put("engine", engineStrList);
            if (courseBean.getType() == 0) {
                saJo.put("course_type", "专栏课程");
            } else if (courseBean.getType() == 1) {
                saJo.put("course_type", "视频课程");
            }
            //课程价格
            Double coursePrice = new Double(courseBean.getPrice() / 100.0);
            saJo.put("course_price", geDouble_2(coursePrice));
            //课程折扣价格  差价 负数为0
            Double disPrice = (courseBean.getDiscount() / 100.0);
            Double courseDisPrice = (coursePrice - disPrice);
            saJo.put("course_discount_price", geDouble_2(courseDisPrice < 0 ? new Double(0) : courseDisPrice));
            //货币单位
            saJo.put("monetary_unit", "人民币");
            //讲师ID
            saJo.put("lecturer_id", dataBean.getTeacher().getId());
            //讲师名字
            saJo.put("lecturer_name", dataBean.getTeacher().getName());
            //章节数
            int chapterId = 1;
            //总章节数
            List<CourseCatalogueApi.CourseCatalogueCourseInfoBean.LessonListBean> lessonListBeans = dataBean.getLessonList();
            for (CourseCatalogueApi.CourseCatalogueCourseInfoBean.LessonListBean lessonBean : lessonListBeans) {
                if (lessonId.equals(String.valueOf(lessonBean.getId()))) {
                    //是否免费
                    saJo.put("is_free", Double.compare(0, courseBean.getPrice()) == 0);
                    saJo.put("chapter", reportBean == null ? 0 : chapterId);
                    //是否试读
                    saJo.put("is_trial_reading", !courseBean.getPurchased().booleanValue() && lessonBean.getFree().booleanValue());
                    // Here the purchased and free flags are Booleans unwrapped with booleanValue:
                    // trial reading means not purchased and the lesson marked free. A null flag
                    // throws, and the catch drops the event.
                    break;
                }
                chapterId++;
            }
            saJo.put("general_chapter", lessonListBeans.size());
            if (reportBean != null) {
                //页面停留时长
                Integer pageStaySecond = (int) (System.currentTimeMillis() - lessonEnterTime) / 1000;
                saJo.put("page_dwell_time", pageStaySecond == null || pageStaySecond < 0 ? 0 : pageStaySecond);
                Integer currentTime = Integer.parseInt(reportBean.getCurrentLearningTime());
                Integer totalTime = Integer.parseInt(reportBean.getLessonDuration());
                //浏览进度
                if (totalTime != null && totalTime != 0) {
                    saJo.put("browse_progress", currentTime * 100 / totalTime);
                }
                //播放时长
                saJo.put("playback_time", currentTime);
                //总时长
                saJo.put("total_time", totalTime);
            }
            SensorsDataAPI.sharedInstance().track("CourseRead", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 浏览博客 BrowseBlog
     * * 参数含义：
     * * article_id - 文章id
     * * title - 文章标题
     * * author_id - 作者ID
     * * user_name - 用户名字
     * * article_tag - 文章标签
     * * source - 博客来源
     */
    public void browseBlog(InfoStreamViewItem infoStreamViewItem, String scrollGroupType) {
        if (!isSdkInit) {
            return;
        }
        try {
            // Every field comes from the info-stream item: the author id is the item's owner id,
            // and user_name is its channel title.
            String articleId = infoStreamViewItem.getArticleId();
            String title = infoStreamViewItem.getTitle();
            String authorId = infoStreamViewItem.getOwnerId();
            String userName = infoStreamViewItem.getChannelTitle();

            JSONObject saJo = new JSONObject();
            saJo.put("article_id", articleId);
            saJo.put("title", title);
            saJo.put("author_id", authorId);
            saJo.put("user_name", userName);
            List<String> articleTag = new ArrayList<>();
            List<InfoTag> infoTags = infoStreamViewItem.getTagList();
            // Each tag contributes its title; a null tag list throws here, and the catch drops the
            // event.
            for (InfoTag infoTag : infoTags) {
                articleTag.add(infoTag.getTitle());
            }
            saJo.put("article_tag", articleTag);
            String source = "";
            // The scroll group type selects the source label: recommend gives comeFromType6, focus
            // comeFromType7, my-article comeFromType8 and home page comeFromType10. Any other
            // type, or null, reports an empty source, because the constant is on the left of
            // equals.
            if (InfoStreamPresenter.recommendInfoType.equals(scrollGroupType)) {
                source = comeFromType6;
            } else if (InfoStreamPresenter.focusInfoType.equals(scrollGroupType)) {
                source = comeFromType7;
            } else if (InfoStreamPresenter.myArticleInfoType.equals(scrollGroupType)) {
                source = comeFromType8;
            } else if (InfoStreamPresenter.homePageArticleInfoType.equals(scrollGroupType)) {
                source = comeFromType10;
            }
            saJo.put("source", source);
            SensorsDataAPI.sharedInstance().track("BrowseBlog", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 浏览博客 BrowseBlog
     * * 参数含义：
     * * article_id - 文章id
     * * title - 文章标题
     * * source - 博客来源
     */
    public void browseBlog(String articleId, String title, String source) {
        // Lighter overload for callers that have only an id, a title and a ready-made source
        // string; no author or tag properties are sent.
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("article_id", articleId);
            saJo.put("title", title);
            saJo.put("source", source);
            SensorsDataAPI.sharedInstance().track("BrowseBlog", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 建立博客 BuildBlog
     */
    public void buildBlogEvent() {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            SensorsDataAPI.sharedInstance().track("BuildBlog", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布博客 PostBlog
     * * 参数含义：
     * * article_id - 文章id
     * * title - 文章标题
     * * author_id - 作者id
     * * user_name - 用户名
     * * article_tag - 文章标签
     * * article_create_time - 创建文章时间
     * * is_revise - 是否是修改文章
     */
    public void postBlogEvent(BlogViewModel viewModel, EditBlogApi.EditBlogInfoResultBean blogInfo, boolean isRevise) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // Article id and author id come from the server's result of saving the blog, while
            // title, user name and tags come from the editor's view model.
            saJo.put("article_id", blogInfo.getArticleId());
            saJo.put("title", viewModel.getTitle());
            saJo.put("author_id", blogInfo.getUserId());
            saJo.put("user_name", viewModel.getUserName());
            List<String> tagName = new ArrayList<>();
            for (InfoTag tag : viewModel.getTagList()) {
                tagName.add(tag.getTitle());
            }
            saJo.put("article_tag", tagName);
            saJo.put("article_create_time", blogInfo.getPublishTime());
            // is_revise tells an edit apart from a first publication under the same PostBlog
            // event.
            saJo.put("is_revise", isRevise);
            SensorsDataAPI.sharedInstance().track("PostBlog", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 课程结算 CourseSettlement
     * * 参数含义：
     * * order_name - 订单名字（多个商品时为"课包"）
     * * course_id_list - 课程id列表
     * * source - 课程来源
     */
    public void buyCourseEvent(PayViewModel viewModel, String source) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // order_name depends on the item count: more than one item reports the bundle label
            // 课包, exactly one reports that product's name, and a null or empty list leaves
            // order_name out.
            if (viewModel.getProductInfoItems() != null && !viewModel.getProductInfoItems().isEmpty()) {
                //单个课程名称
                if (viewModel.getProductInfoItems().size() > 1) {
                    saJo.put("order_name", "课包");
                } else {
                    saJo.put("order_name", viewModel.getProductInfoItems().get(0).getProductName());
                }
            }
            //课程id列表
            List<Object> courseIdList = new ArrayList<>();
            // Product ids are collected as Objects, so whatever type getProductId returns passes
            // through unchanged; a null list gives an empty id list.
            if (viewModel.getProductInfoItems() != null) {
                for (ProductInfoItem infoItem : viewModel.getProductInfoItems()) {
                    courseIdList.add(infoItem.getProductId());
                }
            }
            saJo.put("course_id_list", courseIdList);
            //来源
            saJo.put("source", source);
            SensorsDataAPI.sharedInstance().track("CourseSettlement", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 付款 CoursePayment
     * * 参数含义：
     * * order_id - 订单id
     * * promotion_price - 优惠价格
     * * course_id_list - 课程id列表
     * * cps_code - 优惠券代码
     * * coupon_name - 优惠券名字
     * * source - 来源
     */
    public void payCourseEvent(String orderId, PayViewModel model, String source) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("order_id", orderId);
            //优惠价格
            saJo.put("promotion_price", model.getTotalDiscount());
            //课程id列表
            List<Object> courseIdList = new ArrayList<>();
            if (model.getProductInfoItems() != null) {
                for (ProductInfoItem infoItem : model.getProductInfoItems()) {
                    courseIdList.add(infoItem.getProductId());
                }
            }
            saJo.put("course_id_list", courseIdList);
            //取第一张可用且选中的优惠券，没有优惠则都传空值
            CouponInfoItem couponInfoItem = null;
            // Scans the coupons and keeps the first one that is both usable and selected; with
            // coupons [usable unselected, usable selected, unusable selected], the second one is
            // reported.
            if (model.getAllCouponInfoItems() != null) {
                for (CouponInfoItem item : model.getAllCouponInfoItems()) {
                    if (item.isUseAble() && item.isSelected()) {
                        couponInfoItem = item;
                        break;
                    }
                }
            }
            // With no qualifying coupon, cps_code and coupon_name are put as empty strings rather
            // than left out, so both keys appear on every payment event from this method.
            if (couponInfoItem != null) {
                saJo.put("cps_code", couponInfoItem.getCouponId());
                saJo.put("coupon_name", couponInfoItem.getCouponName());

            } else {
                saJo.put("cps_code", "");
                saJo.put("coupon_name", "");
            }
            saJo.put("source", source);
            SensorsDataAPI.sharedInstance().track("CoursePayment", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新付款 CoursePayment
     * * 参数含义：
     * * order_id - 订单id
     * * course_id_list - 课程id列表
     * * source - 来源
     */
    public void repayCourseEvent(String orderId, List<ProductInfoItem> mData, String source) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // Repayment reuses the CoursePayment event name but sends no promotion price and no
            // coupon properties; it takes only the product list.
            saJo.put("order_id", orderId);

            //课程id列表
            List<Object> courseIdList = new ArrayList<>();
            if (mData != null) {
                for (ProductInfoItem infoItem : mData) {
                    courseIdList.add(infoItem.getProductId());
                }
            }
            saJo.put("course_id_list", courseIdList);
            saJo.put("source", source);
            SensorsDataAPI.sharedInstance().track("CoursePayment", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 学习提醒设置 LearningReminder
     * * 参数含义：
     * * course_id - 课程ID
     * * reminder_frequency - 提醒频率
     * * start_date - 开始日期
     * * start_time - 开始时间
     * * time_zone - 时区信息
     */
    public void learnNotificationSetEvent(String courseId, CharSequence reminderFrequency,
                                          String startDate, String startTime) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("course_id", courseId);
            // reminderFrequency is a CharSequence and is converted with toString before the put; a
            // null value throws, and the catch skips the event.
            saJo.put("reminder_frequency", reminderFrequency.toString());
            saJo.put("start_date", startDate);
            // The time zone added next is the short standard-time display name of the default
            // zone, with daylight saving ignored, so the start date and time can be read in that
            // zone.
            saJo.put("start_time", startTime);
            //时区信息
            saJo.put("time_zone", Calendar.getInstance().getTimeZone().getDisplayName(false, TimeZone.SHORT));
            SensorsDataAPI.sharedInstance().track("LearningReminder", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 学习提醒通知点击 LearningMessage
     * * 参数含义：
     * * course_id - 课程ID
     */
    public void learnNotificationClickEvent(Integer courseId) {
        if (!isSdkInit) {
            return;
        }
        // A null course id returns early; otherwise the id is sent as a string, matching the
        // browse events.
        if (courseId == null) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("course_id", String.valueOf(courseId));
            SensorsDataAPI.sharedInstance().track("LearningMessage", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 职场目标选择 CareerGoalSelection
     * * 参数含义：
     * * skill_id - 技能分类id
     * * career_goals_classify - 职场目标技能
     * * skill_name - 技能分类名字
     * * skill_level - 等级
     * * is_replace - 是否是替换
     */
    public void jobAimSelectEvent(KnowledgeSelectEntryModel.KnowledgePositionEntryModel entryModel, boolean isReplace) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // The skill fields come from the knowledge-position entry: its id, its parent name as
            // the goal classification, and its own name.
            saJo.put("skill_id", entryModel.getKnowledgePositionId());
            saJo.put("career_goals_classify", entryModel.getKnowledgePositionParentName());
            saJo.put("skill_name", entryModel.getKnowledgePositionName());
            // Levels 0 to 3 map to the unrated, beginner, intermediate and advanced labels; any
            // other level leaves skill_level out.
            switch (entryModel.getLevel()) {
                case 0:
                    saJo.put("skill_level", "未分级");
                    break;
                case 1:
                    saJo.put("skill_level", "初级");
                    break;
                case 2:
                    saJo.put("skill_level", "中级");
                    break;
                case 3:
                    saJo.put("skill_level", "高级");
                    break;
            }
            saJo.put("is_replace", isReplace);
            // After tracking, skillAimSelectSetUserInfoEvent writes the same skill fields, without
            // is_replace, as profile properties.
            SensorsDataAPI.sharedInstance().track("CareerGoalSelection", saJo);
            //同时上传用户属性
            skillAimSelectSetUserInfoEvent(entryModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 任务卡片立即学习 LearnNow
     * * 参数含义：
     * * mission_id - 任务id
     * * mission - 任务名
     * * mission_objectives- 任务目标
     * * difficulty - 困难程度
     * * estimated_time - 预估时间
     */
    public void learnPathLearnNow(LearnPathCardItem cardItem) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // Card fields are reported as they are; estimated_time is the card's display text for
            // the duration, not a number.
            saJo.put("mission_id", cardItem.getStepId());
            saJo.put("mission", cardItem.getTitle());
            saJo.put("mission_objectives", cardItem.getObjectives());
            // The difficulty level is concatenated into a string, so a level of 2 is sent as "2".
            saJo.put("difficulty", cardItem.getDifficultyLevel() + "");
            saJo.put("estimated_time", cardItem.getDurationText());
            SensorsDataAPI.sharedInstance().track("LearnNow", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 知识学习 Knowledge_learning
     * * 参数含义：
     * * mission_id - 任务id
     * * mission - 任务名字
     * * mission_brief - 任务简介
     * * page_dwell_time - 页面停留时间
     * * source - 任务来源
     */
    public void learnPathLearnKnowledge(LearnStepApi.LearnStepResultBean bean, Long openKnowledgePageTime) {
        if (!isSdkInit) {
            return;
        }
        // Both the result bean and the page-open time are required; without either there is
        // nothing to measure, so the method returns before building the event.
        if (bean == null || openKnowledgePageTime == null) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // The mission id comes from the trace data, and the title and brief from the toolbar;
            // a null nested object throws, and the catch skips the event.
            saJo.put("mission_id", bean.getTraceData().getStepId());
            saJo.put("mission", bean.getToolbar().getTitle());
            saJo.put("mission_brief", bean.getToolbar().getText());
            //页面停留时间
            Integer pageStaySecond = (int) (System.currentTimeMillis() - openKnowledgePageTime) / 1000;
            // Dwell time uses the same cast-then-divide arithmetic as the lesson events, so 30,900
            // ms elapsed gives 30 and negative values become 0; source is always the fixed task
            // label.
            saJo.put("page_dwell_time", pageStaySecond < 0 ? 0 : pageStaySecond);
            saJo.put("source", "任务");
            SensorsDataAPI.sharedInstance().track("Knowledge_learning", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置单个用户属性
     *
     * @param key   属性名
     * @param value 属性值
     */
    public void upDataProfileSet(String key, String value) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // Writes one string property through profileSet, under a property name the caller
            // supplies.
            saJo.put(key, value);
            SensorsDataAPI.sharedInstance().profileSet(saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置职场目标技能相关的用户属性
     */
    private void skillAimSelectSetUserInfoEvent(KnowledgeSelectEntryModel.KnowledgePositionEntryModel entryModel) {
        // Private profile counterpart of jobAimSelectEvent, sent through profileSet; its flag
        // check repeats the caller's guard.
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("skill_id", entryModel.getKnowledgePositionId());
            saJo.put("career_goals_classify", entryModel.getKnowledgePositionParentName());
            saJo.put("skill_name", entryModel.getKnowledgePositionName());
            // Same level mapping as jobAimSelectEvent; the two switches have to stay in step so
            // the event and the profile show the same label.
            switch (entryModel.getLevel()) {
                case 0:
                    saJo.put("skill_level", "未分级");
                    break;
                case 1:
                    saJo.put("skill_level", "初级");
                    break;
                case 2:
                    saJo.put("skill_level", "中级");
                    break;
                case 3:
                    saJo.put("skill_level", "高级");
                    break;
            }
            SensorsDataAPI.sharedInstance().profileSet(saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 课程评论 CourseReview
     * * 参数含义：
     * * course_id - 课程id
     * * course_name - 课程名字
     * * course_first_classify - 课程一级分类
     * * course_second_classify - 课程二级分类
     * * chapter - 章节数
     */
    public void commentCourseEvent(CourseInfoApi.CourseInfoBean dataBean, Integer lessonId) {
        if (!isSdkInit) {
            return;
        }
        try {
            CourseInfoApi.CourseInfoBean.CourseBean courseBean = dataBean.getCourse();
            JSONObject saJo = new JSONObject();
            // Here the course id is put with its raw type, not converted to a string as the browse
            // events do.
            saJo.put("course_id", courseBean.getId());
            saJo.put("course_name", courseBean.getTitle());
            //分类分为课程一级分类以及课程二级分类
            List<CourseInfoApi.CourseInfoBean.CourseBean.TagsBean> tags = courseBean.getTags();
            List<String> firstClassify = new ArrayList<>();
            List<String> secondClassify = new ArrayList<>();
            if (tags != null) {
                for (CourseInfoApi.CourseInfoBean.CourseBean.TagsBean tag : tags) {
                    if (tag.getParentId().equals(0)) {
                        firstClassify.add(tag.getName());
                    } else {
                        secondClassify.add(tag.getName());
                    }
                }
            }
            saJo.put("course_first_classify", firstClassify);
            saJo.put("course_second_classify", secondClassify);
            // 1-based position of the reviewed lesson; for example the second lesson in the list
            // gives chapter 2. No match leaves chapter out, and a null lesson list throws and
            // skips the event.
            int chapter = 1;
            //按章节id找到对应的章节序号
            List<CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean> lessonListBeans = courseBean.getLessonList();
            for (CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean lesson : lessonListBeans) {
                // Both sides go through String.valueOf, so the Integer lessonId is compared with
                // each lesson id as text.
                if (String.valueOf(lessonId).equals(String.valueOf(lesson.getId()))) {
                    saJo.put("chapter", chapter);
                    break;
                }
                chapter++;
            }
            SensorsDataAPI.sharedInstance().track("CourseReview", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享点击
     *
     * @param shareBean      分享内容
     * @param shareToContent 分享渠道
     */
    public void shareClickEvent(ShareUtil.ShareBean shareBean, String shareToContent) {
        if (!isSdkInit) {
            return;
        }
        try {
            // Generic share: no id is known, so idNumber is empty and the share title fills both
            // the name and the share type.
            shareInfoEvent("", shareBean.getTitle(), shareBean.getTitle(), shareToContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 推荐位点击 ClickRecommendPosition
     * * 参数含义：
     * * title - 推荐位名称
     * * recommend_position - 推荐位位置
     *
     * @param title    推荐名称
     * @param position 推荐位置
     */
    public void clickRecommendEvent(String title, Integer position) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("title", title);
            // Title and position are reported as passed in; unlike clickSearchResult, no index
            // adjustment is made here.
            saJo.put("recommend_position", position);
            SensorsDataAPI.sharedInstance().track("ClickRecommendPosition", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 活动弹窗点击 ActivityWindow
     * * 参数含义：
     * * pop_up_id - 活动id
     * * title - 活动名称
     * * link - 活动链接
     */
    public void clickActivityWindowEvent(ActivityPopupInfoBean itemBean) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("pop_up_id", itemBean.getPopupId());
            saJo.put("title", itemBean.getTitle());
            EndPoint endPoint = itemBean.getEndPoint();
            String link = "";
            // The link depends on the endpoint kind: both web view kinds report their URL, course
            // reports the course id, coupons reports a fixed label, and any other kind, null
            // included, leaves link empty. A null endpoint throws, and the event is skipped.
            String kind = endPoint.getKind();
            if ("webview".equals(kind)) {
                link = endPoint.getUrl();
            } else if ("channelWebview".equals(kind)) {
                link = endPoint.getUrl();
            } else if ("course".equals(kind)) {
                link = endPoint.getCourseId();
            } else if ("coupons".equals(kind)) {
                link = "我的优惠券";
            }
            saJo.put("link", link);
            SensorsDataAPI.sharedInstance().track("ActivityWindow", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 课程分享
     * * 参数含义：
     * * id_number - 课程的id
     * * name - 课程名
     * * share_type - 课程
     * * share_content_type - 分享渠道
     */
    public void shareCourseEvent(ShareUtil.ShareBean shareBean, String shareToContent) {
        if (!isSdkInit) {
            return;
        }
        try {
            // Only course shares are tracked here; other share types pass through without an
            // event. The id and name come from the share's ext map, and a missing key makes
            // toString throw, which the catch absorbs.
            if (ShareUtil.SHARE_COURSE_TYPE.equals(shareBean.getShareType())) {
                HashMap<?, ?> extMap = shareBean.getShareExtMap();
                String courseId = extMap.get("course_id").toString();
                String title = extMap.get("course_name").toString();
                shareInfoEvent(courseId, title, "课程", shareToContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 博客分享
     * * 参数含义：
     * * id_number - 博客的id
     * * name - 博客名
     * * share_type - 博客
     * * share_content_type - 分享渠道
     */
    public void shareBlogEvent(ShareUtil.ShareBean shareBean, String shareToContent) {
        if (!isSdkInit) {
            return;
        }
        try {
            if (ShareUtil.SHARE_BLOG_TYPE.equals(shareBean.getShareType())) {
                // The blog id is taken from the share link's id parameter with RegexUtil.getParam,
                // and the name is the share title.
                String blogId = RegexUtil.getParam("id", shareBean.getLink());
                String title = shareBean.getTitle();
                shareInfoEvent(blogId, title, "博客", shareToContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 问答分享
     * * 参数含义：
     * * id_number - 问答的id
     * * name - 问答名
     * * share_type - 问答
     * * share_content_type - 分享渠道
     */
    public void shareQuestionEvent(ShareUtil.ShareBean shareBean, String shareToContent) {
        if (!isSdkInit) {
            return;
        }
        try {
            if (ShareUtil.SHARE_QUESTION_TYPE.equals(shareBean.getShareType())) {
                // Same extraction as shareBlogEvent, reported with the Q&A type label.
                String questionId = RegexUtil.getParam("id", shareBean.getLink());
                String title = shareBean.getTitle();
                shareInfoEvent(questionId, title, "问答", shareToContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 招聘分享
     * * 参数含义：
     * * id_number - 简历|岗位的id
     * * name - 简历|岗位名
     * * share_type - 简历|岗位
     * * share_content_type - 分享渠道
     */
    public void shareRecruitmentEvent(ShareInfoDataModel shareParamsModel, ShareChannelItem channelItem) {
        if (!isSdkInit) {
            return;
        }
        if (shareParamsModel == null) {
            return;
        }
        try {
            // Only the resume and post data types are tracked, labelled 简历 and 岗位; any other type
            // does nothing, and a null type makes the string switch throw, which the catch
            // absorbs.
            switch (shareParamsModel.getShareDataType()) {
                case "resume":
                    shareInfoEvent(shareParamsModel.getShareDataId(), shareParamsModel.getShareInfoName(),
                            "简历", channelItem.getChannelName());
                    break;
                case "post":
                    shareInfoEvent(shareParamsModel.getShareDataId(), shareParamsModel.getShareInfoName(),
                            "岗位", channelItem.getChannelName());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享事件 Share，供各分享打点复用
     *
     * @param idNumber          id字符串
     * @param name              名字字符串
     * @param shareType         分享类型字符串
     * @param shareContentType  分享渠道字符串
     */
    private void shareInfoEvent(String idNumber, String name, String shareType, String shareContentType) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // Id, name and type fall back to empty strings when null; the channel is put exactly
            // as given.
            saJo.put("id_number", idNumber == null ? "" : idNumber);
            saJo.put("name", name == null ? "" : name);
            saJo.put("share_type", shareType == null ? "" : shareType);
            saJo.put("share_content_type", shareContentType);
            // is_success is fixed to true, so every caller of this method reports its share as
            // successful.
            saJo.put("is_success", true);
            SensorsDataAPI.sharedInstance().track("Share", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注/取消关注 ClickFollow
     * * 参数含义：
     * * author_id - 作者id
     * * channel_id - 频道id
     * * user_name - 频道名称
     * * source - 用户所在页面来源
     * * is_follow - 是否关注
     *
     * @param ownerId   作者id
     * @param channelId 频道id
     * @param userName  频道名称
     * @param isFollow  是否关注
     * @param source    用户页面来源
     */
    public void clickFollowEvent(String ownerId, String channelId, String userName, boolean isFollow, String source) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // Every string property falls back to an empty string when null, so follow and
            // unfollow events carry the same set of values.
            saJo.put("author_id", ownerId == null ? "" : ownerId);
            saJo.put("channel_id", channelId == null ? "" : channelId);
            saJo.put("user_name", userName == null ? "" : userName);
            saJo.put("source", source == null ? "" : source);
            saJo.put("is_follow", isFollow);
            SensorsDataAPI.sharedInstance().track("ClickFollow", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 项目创建/修改 ProjectBuild
     * * 参数含义：
     * * project_id - 项目id
     * * is_modify - 是否修改
     * * type - 方式
     * * project_name - 项目名称
     * * project_state - 项目状态
     * * project_introduce - 项目介绍
     */
    public void projectBuildEvent(ProjectViewModel project, ProjectEditApi.EditProjectResultBean returnBean) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // The id from the server response is put first; if the project already has its own id,
            // that id overwrites it, because JSONObject.put replaces an existing key.
            if (returnBean != null && !TextUtils.isEmpty(returnBean.getProjectId())) {
                saJo.put("project_id", returnBean.getProjectId());
            }
            //已有id即为修改
            boolean isCanEdit = !TextUtils.isEmpty(project.getId());
            // A non-empty project id means the project existed before this save, and that is what
            // is_modify reports; a new project has no id, so is_modify is false and project_id
            // comes only from returnBean.
            if (isCanEdit) {
                saJo.put("project_id", project.getId());
            }
            //是否修改
            saJo.put("is_modify", isCanEdit);
            //项目创建方式
            saJo.put("type", "手动");
            //项目名称
            saJo.put("project_name", project.getTitle());
            //项目状态
            saJo.put("project_state", project.getStateTip());
            //项目介绍
            saJo.put("project_introduce", project.getDescriptionText());
            SensorsDataAPI.sharedInstance().track("ProjectBuild", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入购物车 AddToShoppingCart
     * * 参数含义：
     * * commodity_id_list - 商品id列表
     * * commodity_name_list - 商品名字列表
     * * commodity_type - 商品类型
     * * commodity_quantity - 商品加入购物车数量
     * * monetary_unit - 货币单位
     * * quantity_unit - 量单位
     * * source - 来源
     */
    public void addToShoppingCartEvent(CourseCatalogueApi.CourseCatalogueCourseInfoBean courseBean) {
        if (!isSdkInit) {
            return;
        }
        try {
            // The cart event always describes a single course: one id and one title in the lists,
            // quantity 1, and fixed type, currency, unit and source labels.
            CourseCatalogueApi.CourseCatalogueCourseInfoBean.CourseBean course = courseBean.getCourse();
            JSONObject saJo = new JSONObject();
            List<String> commodityIdList = new ArrayList<>();
            commodityIdList.add(String.valueOf(course.getId()));
            saJo.put("commodity_id_list", commodityIdList);
            List<String> commodityNameList = new ArrayList<>();
            commodityNameList.add(course.getTitle());
            saJo.put("commodity_name_list", commodityNameList);
            saJo.put("commodity_type", "课程");
            saJo.put("commodity_quantity", 1);
            saJo.put("monetary_unit", "人民币");
            saJo.put("quantity_unit", "门");
            saJo.put("source", "学堂");
            SensorsDataAPI.sharedInstance().track("AddToShoppingCart", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 移除购物车商品 CancelToShoppingCart
     * * 参数含义：
     * * commodity_id_list - 商品id列表
     * * commodity_name_list - 商品名字列表
     */
    public void removeFromShoppingCartEvent(String id, String title) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // Removal uses the same list shape as the add event but carries only one id and one
            // name.
            List<String> commodityIdList = new ArrayList<>();
            commodityIdList.add(id);
            saJo.put("commodity_id_list", commodityIdList);
            List<String> commodityNameList = new ArrayList<>();
            commodityNameList.add(title);
            saJo.put("commodity_name_list", commodityNameList);
            SensorsDataAPI.sharedInstance().track("CancelToShoppingCart", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索请求 SearchRequest
     * * 参数含义：
     * * key_word- 关键字
     * * has_result - 是否有结果
     * * is_historyword_used - 是否是历史词条
     * * is_recommendword_used - 是否是推荐词条
     */
    public void sendSearchRequest(InfoStreamResultBean resultData, String searchWord,
                                  String historyWord, String recommendWord) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("key_word", searchWord);
            // has_result is true when EmptyHelper.isEmpty reports the result item list as not
            // empty.
            boolean hasResult = !EmptyHelper.isEmpty(resultData.getItems());
            saJo.put("has_result", hasResult);
            // The history and recommend flags are plain equality checks against the search word:
            // searching "java" with history word "java" and recommend word "kotlin" gives true and
            // false. A null searchWord throws, and the event is skipped.
            boolean isHistoryWord = searchWord.equals(historyWord);
            saJo.put("is_historyword_used", isHistoryWord);
            boolean isRecommendWord = searchWord.equals(recommendWord);
            saJo.put("is_recommendword_used", isRecommendWord);
            SensorsDataAPI.sharedInstance().track("SearchRequest", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索结果点击 SearchResult
     * * 参数含义：
     * * key_word - 关键字
     * * click_number - 点击位置（从1开始）
     * * title - 文章标题/课程标题
     * * type - 博客/课程
     * * id_number - id
     */
    public void clickSearchResult(int position, AbstractInfoStreamItem infoStreamItem, String keyWord) {
        if (!isSdkInit) {
            return;
        }
        try {
            EndPoint itemEndPoint = infoStreamItem.getEndPoint();
            JSONObject saJo = new JSONObject();
            saJo.put("key_word", keyWord);
            // The list position is 0-based, so 1 is added; the first item reports click_number 1.
            saJo.put("click_number", position + 1);
            saJo.put("title", infoStreamItem.getTitle());
            //博客
            if (!EmptyHelper.isEmpty(itemEndPoint.getArticleId())) {
                saJo.put("type", "博客");
                saJo.put("id_number", itemEndPoint.getArticleId());
            } else if (!EmptyHelper.isEmpty(itemEndPoint.getCourseId())) {
                saJo.put("type", "课程");
                saJo.put("id_number", itemEndPoint.getCourseId());
            }
            SensorsDataAPI.sharedInstance().track("SearchResult", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品兑换 CommodityExchange
     * * 参数含义：
     * * commodity_id - 商品id
     * * commodity_name - 商品名字
     * * integral - 所需积分
     */
    public void commodityExchangeEvent(CreditsExchangeItem dataBean) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // Product id, title and required points come straight from the exchange item.
            saJo.put("commodity_id", dataBean.getProductId());
            saJo.put("commodity_name", dataBean.getTitle());
            //所需积分
            saJo.put("integral", dataBean.getPoints());
            SensorsDataAPI.sharedInstance().track("CommodityExchange", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 立即签到 SignInImmediately，并上传本月签到的用户属性
     * * 参数含义：
     * * integral - 签到积分与奖励积分之和
     * * bonus_information - 奖励积分
     */
    public void signInImmediatelyEvent(SignInInfoBean bean) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            //奖励积分合计
            int points = 0;
            //签到积分
            int integral = bean.getRewardPoints();
            // Bonus entries carry their points as strings; each is converted with
            // ObjectValueUtil.stringToInt and added up. For example, sign-in points 5 with bonuses
            // "3" and "2" give points 5, integral 10 and bonus_information "5".
            if (!EmptyHelper.isEmpty(bean.getRewardBonus())) {
                for (BonusBean bonusBean : bean.getRewardBonus()) {
                    int value = ObjectValueUtil.stringToInt(bonusBean.getRewardPoints());
                    points += value;
                }
            }
            saJo.put("integral", integral + points);
            saJo.put("bonus_information", String.valueOf(points));
            SensorsDataAPI.sharedInstance().track("SignInImmediately", saJo);
            //同时上传用户属性
            JSONObject saJo2 = new JSONObject();
            // A second JSONObject carries the monthly totals as profile properties, kept apart
            // from the event properties so that track and profileSet each get their own set.
            saJo2.put("sign_in_points_m", bean.getRewardPointsMonthly());
            saJo2.put("sign_in_times_m", bean.getCheckCountMonthly());
            SensorsDataAPI.sharedInstance().profileSet(saJo2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择兴趣标签 SelectInterestTag
     * * 参数含义：
     * * tag_id_list - 标签id列表
     * * tag_name_list - 标签名称列表
     */
    public void selectInterestTagEvent(List<InfoTag> infoTags) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            List<String> tagIdList = new ArrayList<>();
            List<String> tagNameList = new ArrayList<>();
            // Ids and titles are added in the same order, so index i of tag_id_list matches index
            // i of tag_name_list.
            for (InfoTag infoTag : infoTags) {
                tagIdList.add(infoTag.getId());
                tagNameList.add(infoTag.getTitle());
            }
            saJo.put("tag_id_list", tagIdList);
            saJo.put("tag_name_list", tagNameList);
            // After tracking, the id list is also stored as the interest_tag_list profile property
            // through setInterestTagIdsProfileSet.
            SensorsDataAPI.sharedInstance().track("SelectInterestTag", saJo);
            //同时上传用户属性
            setInterestTagIdsProfileSet(tagIdList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的页面功能点击 FunctionClickM
     * * 参数含义：
     * * title - 功能名称
     */
    public void myPageFunctionItemClickEvent(String title) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("title", title);
            SensorsDataAPI.sharedInstance().track("FunctionClickM", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 浏览问答 BrowseQuestion
     * * 参数列表：
     * * question_id - 问题id
     * * title - 问题标题
     * * tag_list - 问题标签id
     */
    public void browseQuestion(EditQuestionApi.QuestionContentBean questionBean) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("question_id", questionBean.getQuestionId());
            saJo.put("title", questionBean.getTitle());
            List<String> tagIdList = new ArrayList<>();
            // Only tag ids are reported for questions, whereas the blog events report tag titles.
            for (InfoTag infoTag : questionBean.getTags()) {
                tagIdList.add(infoTag.getId());
            }
            saJo.put("tag_list", tagIdList);
            SensorsDataAPI.sharedInstance().track("BrowseQuestion", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回答问题 QuestionAnswer
     * * 参数列表：
     * * question_id - 问题id
     * * comment_id - 回答id
     */
    public void answerQuestion(String questionId, QuestionAnswerApi.AnswerItemBean itemBean) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("question_id", questionId);
            saJo.put("comment_id", itemBean.getAnswerId());
            SensorsDataAPI.sharedInstance().track("QuestionAnswer", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 采纳回答 AcceptAnswer
     * * 参数列表：
     * * question_id - 问题id
     * * comment_id - 回答id
     */
    public void acceptAnswer(String questionId, String answerId) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("question_id", questionId);
            saJo.put("comment_id", answerId);
            SensorsDataAPI.sharedInstance().track("AcceptAnswer", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除内容 ContentDelete
     * * 参数列表：
     * * source_id - 问答内容id
     * * source - 问答
     */
    public void deleteQuestion(String questionId) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            // source is fixed to the Q&A label, which tells which kind of content source_id refers
            // to.
            saJo.put("source_id", questionId);
            saJo.put("source", "问答");
            SensorsDataAPI.sharedInstance().track("ContentDelete", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新建问题 AskQuestion
     * * 参数列表：
     * * question_id - 问题id
     * * title - 问题标题
     * * tag_list - 标签id
     */
    public void createQuestion(EditQuestionApi.EditQuestionContentBean questionBean, String questionId) {
        if (!isSdkInit) {
            return;
        }
        try {
            JSONObject saJo = new JSONObject();
            saJo.put("question_id", questionId);
            saJo.put("title", questionBean.getTitle());
            // tag_list is whatever getTagIds returns, passed through without conversion.
            saJo.put("tag_list", questionBean.getTagIds());
            SensorsDataAPI.sharedInstance().track("AskQuestion", saJo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds to two decimals, half up, through a BigDecimal built from the double's exact binary
     * value; for example 19.999 becomes 20.0 and 79.125 becomes 79.13.
     */
    private Double geDouble_2(Double val) {
        BigDecimal num = new BigDecimal(val);
        return num.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * This method has no flag check of its own: setJSONObject fills the object, and setProfileInfo
     * makes the isSdkInit check before calling profileSet.
     */
    public void setHomePageCityProfileSet(String selectCity) {
        //上传用户首页城市属性
        JSONObject jsonObject = new JSONObject();
        setJSONObject(jsonObject, "city_homepage", selectCity);
        setProfileInfo(jsonObject);
    }

    /**
     * Same two-step pattern as setHomePageCityProfileSet, writing company_homepage instead.
     */
    public void setHomePageCompanyProfileSet(String company) {
        //上传用户首页公司属性
        JSONObject jsonObject = new JSONObject();
        setJSONObject(jsonObject, "company_homepage", company);
        setProfileInfo(jsonObject);
    }

    /**
     * Stores the tag id list under interest_tag_list; selectInterestTagEvent calls it after its
     * event, and since it is public it can also be called alone.
     */
    public void setInterestTagIdsProfileSet(List<String> tagIds) {
        //上传用户兴趣标签属性
        JSONObject jsonObject = new JSONObject();
        setJSONObject(jsonObject, "interest_tag_list", tagIds);
        setProfileInfo(jsonObject);
    }

    /**
     * Shared sink for the three profile setters above: it checks the init flag, then passes the
     * prepared object to profileSet and prints any failure.
     */
    private void setProfileInfo(JSONObject jsonObject) {
        if (!isSdkInit) {
            return;
        }
        try {
            SensorsDataAPI.sharedInstance().profileSet(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generic put that swallows the exception; on failure the key is simply missing and the caller
     * carries on, so the profile setters need no try blocks.
     */
    public <T> void setJSONObject(JSONObject jsonObject, String key, T val) {
        try {
            jsonObject.put(key, val);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
