/*
 * Backs the tag-editing screen run by EditBlogTagsActivity. initPresenterData reads the starting
 * tags and a launch-source string from the Intent and marks those tags selected. The
 * isLauncherFrom checks compare that string against the three source constants. The search and
 * interest-tag calls go to their APIs and forward each result to the caller's callback only while
 * isActive() reports true. Selected tags and interest changes go out as events on the default
 * EventBus, so subscribers need no reference to this presenter.
 */
package com.syvibex.mproduct.Blog.TagView;

import android.content.Intent;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.User.InterestTagsApi;
import com.syvibex.mproduct.Api.UserContent.GetBlogTagsTreeApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditBlogTagsPresenter extends BasePresenter2<EditBlogTagsActivity> {

	/**
	 * Intent extra key for the starting tags; the value must be a Serializable ArrayList<InfoTag>,
	 * because initPresenterData casts it to that type.
	 */
	public static final String editBlogTagsKey = "editBlogTagsKey";
	/** 添加话题来源的key */
	public static final String editTagsLauncherFromKey = "editTagsLauncherFromKey";
	/** 从blog来添加话题的标志 */
	public static final String editTagsLauncherFromBlog = "editTagsLauncherFromBlog";
	/** 从问题来添加话题的标志 */
	public static final String editTagsLauncherFromQuestion = "editTagsLauncherFromQuestion";
	/** 从感兴趣来添加话题的标志 */
	public static final String editTagsLauncherFromInterest = "editTagsLauncherFromInterest";

	/**
	 * Null until initPresenterData runs and never null afterwards, so call that method before
	 * getStartSelectTags.
	 */
	private ArrayList<InfoTag> startSelectTags;
	private GetBlogTagsTreeApi blogTagsTreeApi = new GetBlogTagsTreeApi();
	/**
	 * Created on first use by getInterestTagsApi, so screens that never touch interest tags never
	 * build it.
	 */
	private InterestTagsApi interestTagsApi;

	/**
	 * Holds one of the editTagsLauncherFrom constants. It stays null when the Intent or its extra
	 * is missing, and then all three isLauncherFrom checks return false.
	 */
	public String launcherFrom;

	public void initPresenterData(Intent intent) {
		if (intent != null) {
			 startSelectTags = (ArrayList<InfoTag>) intent.getSerializableExtra(editBlogTagsKey);
			 launcherFrom = intent.getStringExtra(editTagsLauncherFromKey);
		}
		// A missing list becomes an empty one. A passed-in list is marked selected so those tags
		// start out checked.
		if (startSelectTags == null) {
			startSelectTags = new ArrayList<>();
		}else {
			for(InfoTag tag : startSelectTags) {
				tag.setSelected(true);
			}
		}
	}

	/** 是从文章发布页面来的添加tag */
	public boolean isLauncherFromBlog() {
		// The constant is the receiver of equals, so a null launcherFrom gives false instead of
		// throwing.
		return editTagsLauncherFromBlog.equals(launcherFrom);
	}

	/** 判断是从问题发布页面来的添加tag */
	public boolean isLauncherFromQuestion() {
		return editTagsLauncherFromQuestion.equals(launcherFrom);
	}
	/** 判断是否从感兴趣来的 */
	public boolean isLauncherFromInterest() {
		return editTagsLauncherFromInterest.equals(launcherFrom);
	}

	public ArrayList<InfoTag> getStartSelectTags() {
		return startSelectTags;
	}

	/**
	 * 搜索文章标签树状结构 <br>
	 * @param input 搜索匹配的关键字，为空时搜索全部
	 * @param modelCallback 执行结果的回调
	 */
	public void searchBlogTagsTreeApi(String input, BaseRecruitmentModel.BaseModelCallback<GetBlogTagsTreeApi.SearchBlogTagsTreeResultBean> modelCallback) {
		GetBlogTagsTreeApi.SearchBlogTagsRequestBean requestBean = new GetBlogTagsTreeApi.SearchBlogTagsRequestBean();
		// Null or empty input is sent as the search name "all", which searches every tag as the
		// doc comment says; any other text is sent unchanged.
		if (TextUtils.isEmpty(input)) {
			requestBean.setSearchName("all");
		}else {
			requestBean.setSearchName(input);
		}
		blogTagsTreeApi.getBlogTags(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<GetBlogTagsTreeApi.SearchBlogTagsTreeResultBean>() {
			@Override
			public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
				// When the presenter is no longer active the result is dropped and modelCallback
				// is never called.
				if (isActive()) {
					modelCallback.modelFail(errorBean);
				}
			}

			@Override
			public void onSuccess(GetBlogTagsTreeApi.SearchBlogTagsTreeResultBean searchBlogTagsTreeResultBean) {
				if (isActive()) {
					modelCallback.modelSuccess(searchBlogTagsTreeResultBean);
				}
			}
		});

	}

	/**
	 * 通过EventBus发送选中的tag列表
	 */
	public void sendSelectedBlogList(List<InfoTag> tagList) {
		// The event holds the same list reference passed in, not a copy.
		SelectedTagListEvent event = new SelectedTagListEvent();
		event.setTagList(tagList);
		EventBus.getDefault().post(event);
	}


	/** 创建兴趣接口请求部分 */
	private InterestTagsApi getInterestTagsApi() {
		// Lazy creation: the first call builds the API object and later calls reuse it.
		if (interestTagsApi == null) {
			interestTagsApi = new InterestTagsApi();
		}
		return interestTagsApi;
	}

	/** 设置我感兴趣的标签 */
	public void setInterestTags(InterestTagsApi.InterTagsSetRequestBean requestBean, BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
		getInterestTagsApi().setInterestTagsInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
			@Override
			public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
				if (isActive()) {
					modelCallback.modelFail(errorBean);
				}
			}

			@Override
			public void onSuccess(AbstractBaseApi.NullBean infoTagsListFilterBean) {
				if (isActive()) {
					// The NullBean carries no data, so success is reported to the callback as
					// null.
					modelCallback.modelSuccess(null);
				}
			}
		});
	}
	/** 发送修改感兴趣的事件 */
	public void sendEditInterestTagEvent() {
		EventBus.getDefault().post(new EditInterestEvent());
	}

	/**
	 * Marker event with no fields: its type alone tells subscribers that interest tags were
	 * edited.
	 */
	public static class EditInterestEvent {

	}
}
