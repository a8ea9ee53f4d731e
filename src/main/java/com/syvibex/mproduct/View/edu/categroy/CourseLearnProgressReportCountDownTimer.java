/*
 * Periodically reports course learning progress to the server while the timer runs. Once started,
 * each tick asks the callback for a fresh request bean, posts it through the report API and logs
 * the outcome. Ticks come every minute for at most 24 hours, about 1440 reports. A missing
 * callback cancels the timer on its first tick.
 */
package com.syvibex.mproduct.View.edu.categroy;

import android.os.CountDownTimer;
import android.util.Log;

import com.syvibex.mproduct.Api.Edu.CourseLearnApi.ReportCourseLearnStateApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;

public class CourseLearnProgressReportCountDownTimer extends CountDownTimer {

	/**
	 * 上报间隔，1分钟
	 */
	private static final long reportTimeFrequency = 60 * 1000;

	/**
	 * 上报最大时长，24小时
	 */
	private static final long reportMaxTime = 24 * 60 * 60 * 1000;

	private static final String TAG = "ReportLearnProgress";

	private ReportCourseLearnStateApi reportCourseLearnStateApi = new ReportCourseLearnStateApi();

	private ReportCourseLearnStateCallback callBack;

	public interface ReportCourseLearnStateCallback {

		ReportCourseLearnStateApi.ReportCourseLearnInfoRequestBean getReportCourseLearnInfoRequestBean();

	}

	/**
	 * 只需要传递一个引用用来获取请求参数
	 * 计时器的生命周期不能大于传入引用的生命周期，不再需要时必须关闭
	 *
	 * @param callBack
	 */
	public CourseLearnProgressReportCountDownTimer(ReportCourseLearnStateCallback callBack) {
		super(reportMaxTime, reportTimeFrequency);

		this.callBack = callBack;

	}

	@Override
	public void onTick(long millisUntilFinished) {

		if (callBack == null) {

			this.cancel();

			return;

		}

		ReportCourseLearnStateApi.ReportCourseLearnInfoRequestBean reportCourseLearnInfoRequestBean = callBack.getReportCourseLearnInfoRequestBean();

		// A null bean skips this tick's report but keeps the timer running.
		if (reportCourseLearnInfoRequestBean == null) {

			return;

		}

		reportCourseLearnStateApi.postCourseLearnInfo(
			reportCourseLearnInfoRequestBean,
			new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
				@Override
				public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {

					Log.d(TAG, "onFailure: " + error.getMessage());

				}

				@Override
				public void onSuccess(AbstractBaseApi.NullBean nullBean) {

					Log.d(TAG, "onSuccess: " );

				}
			}
		);

	}

	@Override
	public void onFinish() {

		this.cancel();

	}

}
