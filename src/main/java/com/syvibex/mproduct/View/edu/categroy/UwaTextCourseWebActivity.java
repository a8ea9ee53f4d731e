/*
 * Opens a text lesson in a web view screen. The public launchers build a serializable model from
 * either a course-info bean or a catalogue bean, record a browse event, pick the lesson URL
 * matching lessonId, and start the activity with the model as an extra. initData gives the model
 * and the start URL to the presenter, and setUwaWebView turns that URL into the loaded address.
 * Closing the screen posts a catalogue refresh event.
 */
package com.syvibex.mproduct.View.edu.categroy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseCatalogueApi;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaWebViewActivity;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Presenter.edu.categroy.UwaTextCourseWebPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;

import org.greenrobot.eventbus.EventBus;

public class UwaTextCourseWebActivity extends AbstractBaseUwaWebViewActivity {

	@InjectPresenter
	private UwaTextCourseWebPresenter presenter;

	public static void launcherActivity(Context context, String lessonId, CourseInfoApi.CourseInfoBean bean) {

		// Nothing happens, not even the analytics event, unless the course and a non-empty lesson
		// list are present.
		if (bean != null && bean.getCourse() != null && !EmptyHelper.isEmpty(bean.getCourse().getLessonList())) {

			SaHelper.getInstance().browseLessonInfoEvent(bean, null, lessonId, null);

			TextLessonCourseLauncherModel model = new TextLessonCourseLauncherModel();

			model.setCourseId(bean.getCourse().getId());
			model.setCourseCover(bean.getCourse().getAppLogo());
			model.setCourseTitle(bean.getCourse().getTitle());
			model.setCourseSummary(bean.getCourse().getSummary());
			model.setCoursePrice(bean.getCourse().getPrice());

			for (CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean item : bean.getCourse().getLessonList()) {

				// Ids are compared as text, so id 42 matches "42". The first match wins, and with
				// no match the lesson URL stays unset while the activity still launches.
				if (String.valueOf(item.getId()).equals(lessonId)) {

					model.setLessonUrl(item.getUrl());

					break;

				}
			}

			launcherActivity(context, model);

		}

	}

	public static void launcherActivity(Context context, String lessonId, CourseCatalogueApi.CourseCatalogueCourseInfoBean bean) {

		// Same flow as above, but the lessons sit on the bean itself and the URL comes from the
		// page URL field.
		if (bean != null && bean.getCourse() != null && !EmptyHelper.isEmpty(bean.getLessonList())) {

			SaHelper.getInstance().browseLessonInfoEvent(bean, null, lessonId, null);

			TextLessonCourseLauncherModel model = new TextLessonCourseLauncherModel();

			model.setCourseId(bean.getCourse().getId());
			model.setCourseCover(bean.getCourse().getAppLogo());
			model.setCourseTitle(bean.getCourse().getTitle());
			model.setCourseSummary(bean.getCourse().getSummary());
			model.setCoursePrice(bean.getCourse().getPrice());

			for (CourseCatalogueApi.CourseCatalogueCourseInfoBean.LessonListBean item : bean.getLessonList()) {

				if (String.valueOf(item.getId()).equals(lessonId)) {

					model.setLessonUrl(item.getPageUrl());

					break;

				}
			}

			launcherActivity(context, model);

		}

	}

	/**
	 * 根据实体启动当前activity
	 * 实体不为空且上下文不为空，才允许启动
	 *
	 * @param context
	 * @param model
	 */
	private static void launcherActivity(Context context, TextLessonCourseLauncherModel model) {

		if (model == null || context == null) {

			return;

		}

		Intent intent = new Intent(context, UwaTextCourseWebActivity.class);
		Bundle bundle = new Bundle();

		// The extra's key comes from a string resource; initData reads it with the same resource,
		// so both sides must keep using it.
		bundle.putSerializable(StringUtil.getCharSequenceFromRes(R.string.intent_name_ColumnLesson).toString(), model);

		intent.putExtras(bundle);

		context.startActivity(intent);

	}

	@Override
	protected void initData(Intent intent) {

		if (intent != null) {

			presenter.setModel((TextLessonCourseLauncherModel) intent.getSerializableExtra(getString(R.string.intent_name_ColumnLesson)));

			// 重要，设置webView需要加载的地址
			presenter.setStartUrl(presenter.getStartLessonUrl());

		}

	}

	@Override
	protected void setUwaWebView(UwaWebView webView) {

		webView.setFocusable(true);
		webView.setFocusableInTouchMode(true);
		webView.getSettings().setUserAgentString(presenter.getUserAgent());
		// Navigation decisions go to the presenter before the web view follows a link.
		webView.setListener(new UwaWebView.UwaWebViewListener() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				return presenter.shouldOverrideUrlLoading(webView, url);

			}
		});

		// 给webView添加js接口
		presenter.addWebViewJavascriptInterface(webView);

		// The JavaScript interface is attached before loading so the first page can reach it. The
		// final URL is built from the start URL that initData stored.
		String url = presenter.getTextLessonUrl(presenter.getStartUrl());

		webView.loadUrl(url);

		SensorsDataAutoTrackHelper.loadUrl2(webView, url);

	}

	@Override
	protected void onStart() {

		super.onStart();

		// The guard limits presenter setup and the bar title to a single run, although onStart
		// fires on every return to the screen.
		if (!presenter.isAllPresenterSet()) {

			presenter.setAllPresenter();
			setBarTitle("Nova学堂");

		}

	}

	/**
	 * Asks before leaving the app: the positive button dismisses the dialog and opens the learning
	 * site externally, and the negative button only dismisses it.
	 */
	public void getUwaTipDialog() {

		UwaInfoTipDialog tipDialog = new UwaInfoTipDialog(this);

		tipDialog.setMessageText("在理app暂不提供附件下载功能，如需下载，请到Nova学堂网站进行下载");
		tipDialog.getPositiveText().setText("去下载");
		tipDialog.getNegativeText().setText("暂不下载");
		tipDialog.setListener(new UwaInfoTipDialog.InfoTipDialogListener() {
			@Override
			public void positive(Dialog dialog) {

				dialog.dismiss();

				presenter.openBrowser("https://learning.example");

			}

			@Override
			public void negative(Dialog dialog) {

				dialog.dismiss();

			}
		});
		tipDialog.show();

	}

	@Override
	protected void onDestroy() {

		// Posted before super.onDestroy so the catalogue screen refreshes its info after the
		// lesson closes.
		EventBus.getDefault().post(new CourseCatalogueActivity.RefreshCourseCatalogueInfoEvent());

		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		// In full screen, back only returns to portrait and keeps the screen open. super is never
		// called, so all back handling stays here.
		if (isFull) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			// 非全屏时回退直接关闭当前页面
			finish();
		}
	}

}
