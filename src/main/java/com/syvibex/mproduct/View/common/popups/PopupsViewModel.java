/*
 * Splits a fetched popup result into two display lists by popup style, keeping only entries that
 * the popup helper reports as showable. The constructor streams the result once to drop null
 * entries, then filters that list twice: image-style entries go to the home list and float-style
 * entries go to the info-stream list, while any other type is discarded. Callers check
 * hasHomePopup or hasInfoStreamFloating before reading a list, because both lists stay null when
 * the result is null or holds no non-null entries.
 */
package com.syvibex.mproduct.View.common.popups;

import com.syvibex.mproduct.Api.Common.activity_popup.ActivityPopupInfoBean;
import com.syvibex.mproduct.Api.Common.activity_popup.ActivityPopupsApi;
import com.syvibex.mproduct.Utils.Helper.Popup.ActivityPopupHelper;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class PopupsViewModel {

	/**
	 * popup 弹出时机
	 * home页弹出，info stream页弹出
	 */
	public static final String showHomeType = "home";
	public static final String showInfoStreamType = "infoStream";

	/**
	 * popup 弹出样式
	 * 图片弹窗
	 * 悬浮窗弹窗
	 */
	public static final String popupImageType = "imagePopup";
	public static final String popupFloatType = "windowFloat";

	/**
	 * 内容样式
	 * 外部系统及webview
	 * 课程样式
	 * 课券样式
	 */
	public static final String actionAppChannelWebType = "channelWebview";
	public static final String actionAppNormalWebType = "webview";
	public static final String actionSystemWebType = "browser";
	public static final String actionCourseType = "course";
	public static final String actionCouponsType = "coupons";


	/**
	 * 图片弹窗
	 */
	private List<ActivityPopupInfoBean> homePopup;

	/**
	 * 悬浮窗弹窗
	 */
	private List<ActivityPopupInfoBean> infoStreamFloating;

	/**
	 * 将获取到的弹窗信息按样式分发，只保留可展示的弹窗
	 *
	 * @param homePopup
	 */
	public PopupsViewModel(ActivityPopupsApi.PopupsResultBean homePopup) {

		// A null result leaves both lists null, which the has-methods then report as false.
		if (homePopup != null) {

			List<ActivityPopupInfoBean> popups = homePopup
				.getList()
				.stream()
				.filter(Objects::nonNull)
				.collect(Collectors.toList());

			if (popups == null || popups.isEmpty()) {

				return;

			}

			this.homePopup = popups
				.stream()
				.filter(new Predicate<ActivityPopupInfoBean>() {
					@Override
					public boolean test(ActivityPopupInfoBean bean) {

						// Comparing from the constant side means a null type simply fails the
						// match instead of throwing.
						if (popupImageType.equals(bean.getType())) {

							return ActivityPopupHelper.checkPopupInfoShowAble(bean);

						}

						return false;

					}
				})
				.collect(Collectors.toList());

			this.infoStreamFloating = popups
				.stream()
				.filter(new Predicate<ActivityPopupInfoBean>() {
					@Override
					public boolean test(ActivityPopupInfoBean bean) {

						if (popupFloatType.equals(bean.getType())) {

							return ActivityPopupHelper.checkPopupInfoShowAble(bean);

						}
						return false;

					}
				})
				.collect(Collectors.toList());
		}

	}

	public boolean hasInfoStreamFloating() {

		// True only for a non-null, non-empty list; the setters can put an empty list or null
		// here.
		return this.infoStreamFloating != null && !this.infoStreamFloating.isEmpty();

	}

	public boolean hasHomePopup() {

		return this.homePopup != null && !this.homePopup.isEmpty();

	}

	public List<ActivityPopupInfoBean> getHomePopup() {
		return homePopup;
	}

	public void setHomePopup(List<ActivityPopupInfoBean> homePopup) {
		this.homePopup = homePopup;
	}

	public List<ActivityPopupInfoBean> getInfoStreamFloating() {
		return infoStreamFloating;
	}

	public void setInfoStreamFloating(List<ActivityPopupInfoBean> infoStreamFloating) {
		this.infoStreamFloating = infoStreamFloating;
	}

}
