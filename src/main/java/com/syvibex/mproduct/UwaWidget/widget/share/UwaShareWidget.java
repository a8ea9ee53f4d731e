/*
 * A full-screen share sheet. launcherActivity tags the ShareBean with a platform type and starts
 * the activity with the bean in its extras. On creation the bottom panel stays hidden until the
 * user has agreed to the privacy agreement; agreeing also starts the SDKs. initView then reads the
 * bean back and lays out one icon per share target in a single row. A tap waits 300 ms on a Timer,
 * so repeated taps collapse into one. Then shareGoToWhere builds platform-specific parameters,
 * hands them to ShareUtil and logs an analytics event chosen by the bean's share type.
 */
package com.syvibex.mproduct.UwaWidget.widget.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;

import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseActivity;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.Popup.PopupManagerUtilHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.PrivacyAgreementPopup;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.PackageUtil;
import com.syvibex.mproduct.Utils.ShareUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.center.ShareAdapter;
import com.syvibex.mproduct.View.center.ShareItemViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class UwaShareWidget extends BaseActivity {

	/**
	 * 分享的链接、内容、图片、分享类型等相关数据模型
	 */
	private ShareUtil.ShareBean shareBean = null;

	private ShareUtil shareUtil = new ShareUtil();

	private TextView exitText;

	private ArrayList<ShareItemViewModel> itemViewModels;

	private ConstraintLayout layout;

	private RecyclerView recyclerView;

	private Timer timer;

	/**
	 * Set at the end of onCreate and cleared in onDestroy; isActive reads it so a delayed share
	 * that fires after the activity is gone does nothing.
	 */
	private WeakReference<Activity> weakReference;

	protected boolean isActive() {
		return weakReference != null && weakReference.get() != null;
	}

	/**
	 * Content type 1 or null sets platform type 4, and type 2 sets 2; any other value leaves the
	 * bean's platform type as it was. The bean is changed in place before it goes into the intent.
	 */
	public static void launcherActivity(Context context, ShareUtil.ShareBean shareBean) {
		if (context == null || shareBean == null) {
			return;
		}
		if (shareBean.getShareContentType() != null) {
			switch (shareBean.getShareContentType()) {
				case 1:
					// 图文分享
					shareBean.setSharePlatformType(4);
					break;
				case 2:
					// 图片视频分享
					shareBean.setSharePlatformType(2);
					break;
			}
		} else {
			shareBean.setSharePlatformType(4);
		}
		Intent intent = new Intent(context, UwaShareWidget.class);
		Bundle bundle = new Bundle();
		// The key comes from a string resource, and initView reads the extra back under the same
		// resource, so the two must stay on R.string.intent_name_ShareBean.
		bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_ShareBean), shareBean);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friends);
		setStatusBarColor(R.color.black, false, R.color.uwa_white_FF, false);
		layout = (ConstraintLayout)findViewById(R.id.share_bottom_layout);
		// initData may run initView at once, but shares only happen after a tap plus the 300 ms
		// delay, by which time weakReference is set.
		initData();
		weakReference = new WeakReference(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(weakReference != null){
			weakReference.clear();
			weakReference = null;
		}
		if(timer != null){
			timer.cancel();
		}
	}

	private void initData(){
		// 先显示同意隐私协议弹框
		 if(LocalSharePreference.getUserAgree()){
		 	// 同意隐私协议
			initView();
		}else{
			// 未同意隐私协议
			layout.setVisibility(View.INVISIBLE);
			// Until the user agrees the panel stays invisible; agreeing starts the SDKs before the
			// view is built, and refusing closes the screen.
			PrivacyAgreementPopup privacyAgreementPopup = new PrivacyAgreementPopup(UwaShareWidget.this);
			privacyAgreementPopup.setAgreeClick(new Listener.AgreeClick<PrivacyAgreementPopup, PrivacyAgreementPopup>() {
				@Override
				public void onAgreeClick(PrivacyAgreementPopup popup) {
					initSdk();
					initView();
				}

				@Override
				public void onRefusedClick(PrivacyAgreementPopup popup) {
					finish();
				}
			});
			PopupManagerUtilHelper.getInstance().showCustomPopupOnOutSide(this,privacyAgreementPopup);
		}
	}

	private void initView() {
		layout.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		if(intent!=null){
			try {
				// If the extra is missing or cannot be cast, shareBean stays null and every later
				// tap returns early in shareGoToWhere.
				shareBean = (ShareUtil.ShareBean) intent.getSerializableExtra(getString(R.string.intent_name_ShareBean));
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		itemViewModels = new ArrayList<ShareItemViewModel>();
		// The third argument is the platform name that reaches timerShareGoWhere, ShareUtil and
		// getShareContentType.
		itemViewModels.add(new ShareItemViewModel(R.mipmap.icon_wechat_moments,"微信朋友圈","WechatMoments",this::timerShareGoWhere));
		itemViewModels.add(new ShareItemViewModel(R.mipmap.icon_wechat,"微信","Wechat",this::timerShareGoWhere));
		itemViewModels.add(new ShareItemViewModel(R.mipmap.icon_qq,"QQ","QQ",this::timerShareGoWhere));
		//微博不存在就隐藏掉
		if(PackageUtil.isAppInstalled("com.sina.weibo")){
			itemViewModels.add(new ShareItemViewModel(R.mipmap.icon_micro_blog,"微博","SinaWeibo",this::timerShareGoWhere));
		}

		recyclerView = (RecyclerView)findViewById(R.id.invite_friends_popup_recycler);
		ShareAdapter adapter = new ShareAdapter(itemViewModels);
		// The span count equals the entry count, so all icons sit in one row: 3 columns without
		// Weibo, 4 with it.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, itemViewModels.size());
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setAdapter(adapter);
		exitText = (TextView) findViewById(R.id.invite_friends_exit);
		exitText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	public void initSdk(){
		BaseApplication baseApplication = (BaseApplication)this.getApplication();
		baseApplication.initSdk();
	}

	/**
	 * Each tap cancels any pending share and schedules a new one, so of several taps within 300 ms
	 * only the last is shared.
	 */
	private void timerShareGoWhere(final String goWhere){
		if(timer != null){
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer's background thread; the share itself is posted to the UI
				// thread.
				timer = null;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						shareGoToWhere(goWhere);
					}
				});
			}
		},300); // 延时防止点击两次的情况
	}

	/**
	 * Weibo with type 4 gets title, cover image and the link as text, and with type 2 only title
	 * and image. QQ with type 2 gets only the image, otherwise the full set. Every other target
	 * gets title, link, content and image.
	 */
	private void shareGoToWhere(String goWhere) {
		if(!isActive())	{
			return;
		}
		if(shareBean == null)	return;
		Platform.ShareParams params = new Platform.ShareParams();
		if(goWhere.equals("SinaWeibo")){
			if(shareBean.getSharePlatformType() == 4){
				params.setTitle(shareBean.getTitle());
				params.setImageUrl(shareBean.getImg()); // 封面图
				params.setText(shareBean.getLink());
			}
			if(shareBean.getSharePlatformType() == 2){
				params.setTitle(shareBean.getTitle());
				params.setImageUrl(shareBean.getImg());
			}
		}else if(goWhere.equals("QQ")){
			if(shareBean.getSharePlatformType() == 2){
				params.setImageUrl(shareBean.getImg());
			}else{
				params.setTitle(shareBean.getTitle());
				params.setTitleUrl(shareBean.getLink());
				params.setText(shareBean.getContent());
				params.setImageUrl(shareBean.getImg());
				params.setUrl(shareBean.getLink());
			}

		}else{
			params.setTitle(shareBean.getTitle());
			params.setTitleUrl(shareBean.getLink());
			params.setText(shareBean.getContent());
			params.setImageUrl(shareBean.getImg());
			params.setUrl(shareBean.getLink());
		}

		// 设置分享类型文本、图片等等
		params.setShareType(shareBean.getSharePlatformType());
		// Only a QZone target gets the site name and site URL.
		if(goWhere.equals("QZone")){
			params.setSite("UWA");
			params.setSiteUrl(shareBean.getLink());
		}
		// After sending, course, blog and question share types each log their own event; any other
		// type logs the generic share click event.
		shareUtil.shareSomethingToWhere(goWhere,params);
		// 神策的分享统计
		if (ShareUtil.SHARE_COURSE_TYPE.equals(shareBean.getShareType())) {
			SaHelper.getInstance().shareCourseEvent(shareBean, getShareContentType(goWhere));
		} else if (ShareUtil.SHARE_BLOG_TYPE.equals(shareBean.getShareType())){
			SaHelper.getInstance().shareBlogEvent(shareBean, getShareContentType(goWhere));
		}else if (ShareUtil.SHARE_QUESTION_TYPE.equals(shareBean.getShareType())){
			SaHelper.getInstance().shareQuestionEvent(shareBean, getShareContentType(goWhere));
		}else{
			SaHelper.getInstance().shareClickEvent(shareBean, getShareContentType(goWhere));
		}
	}

	/**
	 * Maps a platform name to the label sent with analytics events; an unknown name gives an empty
	 * string.
	 */
	private String getShareContentType(String goWhere) {
		if (goWhere.equals("Wechat")) {
			return "微信";
		}
		if (goWhere.equals("WechatMoments")) {
			return "微信朋友圈";
		}
		if (goWhere.equals("QQ")) {
			return "QQ";
		}
		if (goWhere.equals("QZone")) {
			return "QQ空间";
		}
		if (goWhere.equals("SinaWeibo")) {
			return "微博";
		}
		return "";
	}

	/**
	 * A null status bar colour skips the whole setup, and a null navigation colour falls back to
	 * transparent; ImmersionBar failures are printed so the screen still opens.
	 */
	protected void setStatusBarColor(Integer statusBarColor, boolean statusBarDarkFont,Integer navigationBarColor,boolean navigationBarDarkIcon) {
		if (statusBarColor == null) return;
		try {
			ImmersionBar.with(this)
					.fitsSystemWindows(true)
					.statusBarColor(statusBarColor)
					.statusBarDarkFont(statusBarDarkFont)
					.navigationBarColor(navigationBarColor==null? R.color.transparent:navigationBarColor)
					.navigationBarDarkIcon(navigationBarDarkIcon)
					.init();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

}
