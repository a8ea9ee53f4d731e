/*
 * Lets the user pick tags for a blog post, a question or their interest list, using one screen for
 * all three. A static launcher puts the starting tags and a source string into the intent, and the
 * presenter reads the intent in init before the bar labels and confirm behaviour are chosen.
 * Picked tags sit in a removable chip list above a grouped search list, and click listeners keep
 * the two in step by tag id. Each search result is loaded with the chip list's id map, so tags
 * that are already picked show as selected.
 */
package com.syvibex.mproduct.Blog.TagView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.User.InterestTagsApi;
import com.syvibex.mproduct.Api.UserContent.GetBlogTagsTreeApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.Single.AbstractBaseSingleChildrenActivity2;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.app_state.AppStateManagerHelper;

import java.util.ArrayList;
import java.util.List;

public class EditBlogTagsActivity extends AbstractBaseSingleChildrenActivity2 {

    private int vPadding = PxUtil.dipToPx(12);
    private int hPadding = PxUtil.dipToPx(10);

    /**
     * Root view inflated in initChildrenView; init looks up the search view and tag list inside
     * it, so inflation must come first.
     */
    private View contentView;
    private LayoutInflater inflater;

    private SearchEditResultView resultView;
    private BlogTagsItemListAdapter searchResultListAdapter;
    private RecyclerView tagsListView;

    private BlogTagsSearchListAdapter searchListAdapter;

    @InjectPresenter2
    private EditBlogTagsPresenter presenter;

    /**
     * The three launchers differ only in the source string they store under
     * editTagsLauncherFromKey.
     */
    public static void launcherActivityFromEditBlog(Context context, ArrayList<InfoTag> selectBlogTags){
        if (context == null) {
            return;
        }
        Intent intent = getEditTagsLauncherIntent(context,selectBlogTags, "editTagsLauncherFromBlog");
        context.startActivity(intent);
    }

    public static void launcherActivityFromEditQuestion(Context context, ArrayList<InfoTag> selectBlogTags){
        if (context == null) {
            return;
        }
        Intent intent = getEditTagsLauncherIntent(context,selectBlogTags, "editTagsLauncherFromQuestion");
        context.startActivity(intent);
    }

    public static void launcherActivityFromInterestTag(Context context, ArrayList<InfoTag> selectBlogTags){
        if (context == null) {
            return;
        }
        // Only the interest launcher also sets this app-state flag before starting the screen.
        AppStateManagerHelper.getInstance().setViewInterestTagContentToLocal(true);
        Intent intent =  getEditTagsLauncherIntent(context,selectBlogTags, "editTagsLauncherFromInterest");
        context.startActivity(intent);
    }

    private static Intent getEditTagsLauncherIntent(Context context, ArrayList<InfoTag> selectBlogTags, String from) {
        Intent intent = new Intent(context, EditBlogTagsActivity.class);
        intent.putExtra("editBlogTagsKey",selectBlogTags);
        intent.putExtra("editTagsLauncherFromKey",from);
        return intent;
    }

    @Override
    protected View initChildrenView(Intent intent) {
        inflater = LayoutInflater.from(this);
        contentView = inflater.inflate(R.layout.activity_edit_blog_tags, null,false);
        return contentView;
    }

    @Override
    protected void init() {
        super.init();

        // The presenter must read the intent first, because both the bar labels and the starting
        // chips below depend on it.
        presenter.initPresenterData(getIntent());

        initTypeBarView();

        resultView = (SearchEditResultView) contentView.findViewById(R.id.search_edit_view);
        resultView.setSearchHint("选择或搜索标签");
        resultView.setNeedSearchTimer(true);

        searchResultListAdapter = new BlogTagsItemListAdapter();
        // The starting tags fill both the chip list and its id map, and that map later marks
        // matching tags in each search result as selected. A null list leaves both empty.
        searchResultListAdapter.setAllById(presenter.getStartSelectTags());
        // Chips in this list are drawn as picked, with a ×, whatever each tag's own flag says.
        searchResultListAdapter.setSelectResult(true);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        resultView.setResultListLayoutManager(flexboxLayoutManager);
        resultView.setResultListAdapter(searchResultListAdapter);

        tagsListView = (RecyclerView) contentView.findViewById(R.id.blog_search_tags_list);
        searchListAdapter = new BlogTagsSearchListAdapter();
        tagsListView.setLayoutManager(new LinearLayoutManager(this));
        tagsListView.setAdapter(searchListAdapter);
    }

    /**
     * Blog and question modes share the same labels, and interest mode uses its own title and
     * confirm text. Any other source leaves the bar as the base class set it.
     */
    private void initTypeBarView() {
        if (presenter == null) {
            return;
        }
        if (presenter.isLauncherFromBlog()) {
            backText.setVisibility(View.VISIBLE);
            backText.setText("取消");
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("添加标签");
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("确定");
        } else if (presenter.isLauncherFromQuestion()) {
            backText.setVisibility(View.VISIBLE);
            backText.setText("取消");
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("添加标签");
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("确定");
        } else if (presenter.isLauncherFromInterest()){
            backText.setVisibility(View.VISIBLE);
            backText.setText("取消");
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("选择兴趣标签");
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("完成");
        }

    }

    @Override
    protected void setListeners() {
        super.setListeners();

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initRightTextListener();
            }
        });

        // RecyclerView 里面的 item 点击取消
        searchResultListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a chip drops it from the picked list and clears its flag in the search
                // list by id, so the matching tag there is drawn unselected again.
                InfoTag infoTag = searchResultListAdapter.getItem(position);
                searchResultListAdapter.removeById(infoTag);
                searchListAdapter.unSelectTagById(infoTag);
            }
        });

        // RecyclerView 里面的 item 点击
        searchListAdapter.setSecondListItemClickListener(new DoubleListAdapter.SecondListItemClickListener<InfoTag>() {
            @Override
            public void onSecondItemClick(InfoTag item) {
                // The search adapter has already flipped the flag, so a tag that is now selected
                // is added and one that is now unselected is removed. addById ignores an id that
                // is already picked.
                if (item.isSelected()) {
                    searchResultListAdapter.addById(item);
                } else {
                    searchResultListAdapter.removeById(item);
                }

            }
        });

        resultView.setSearchEditListener(new SearchEditResultView.SearchEditListener() {
            @Override
            public void hasNewSearch(CharSequence str) {
                // Trimming makes a query of only spaces the same as the initial empty search.
                String string = String.valueOf(str).trim();
                requestSearchViewData(string);
            }
        });

        // An empty query is sent once when the listeners are set, which loads the tag tree before
        // the user types anything.
        requestSearchViewData("");

    }

    @Override
    protected void createBarView(View barView) {
        super.createBarView(barView);
    }

    private void requestSearchViewData(String searchText) {
        if (presenter != null) {
            presenter.searchBlogTagsTreeApi(searchText, new BaseRecruitmentModel.BaseModelCallback<GetBlogTagsTreeApi.SearchBlogTagsTreeResultBean>() {
                @Override
                public void modelSuccess(GetBlogTagsTreeApi.SearchBlogTagsTreeResultBean successResult) {
                    // Adapter updates are posted through runOnUiThread, since the adapters must be
                    // changed on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshSearchData(successResult);
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    showToast(errorBean.getMessage());
                }
            });
        }
    }

    private void refreshSearchData(GetBlogTagsTreeApi.SearchBlogTagsTreeResultBean result) {
        // A null result or a null group list keeps the current search rows.
        if (result == null || null == result.getResult()) {
            return;
        }
        try {
            // Passing the chip list's map lets each fresh result come back with already picked
            // tags flagged. Any exception here is printed and otherwise ignored.
            searchListAdapter.setSearchTagsAndSaveHashMap(searchResultListAdapter.getInfoTagMap(),result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRightTextListener() {
        if (presenter == null) {
            return;
        }
        // Blog mode sends the picked list even when it is empty and closes. Question mode requires
        // at least one tag first. Interest mode hands off to setInterestTags, which closes the
        // screen only after the request succeeds.
        if (presenter.isLauncherFromBlog()) {
            // 文章标签
            presenter.sendSelectedBlogList(searchResultListAdapter.getData());
            onFinish();
        } else if (presenter.isLauncherFromQuestion()){
            // 问题标签
            if (EmptyHelper.isEmpty(searchResultListAdapter.getData())) {
                // 标签不能为空
                ToastUtil.showCenterTextToast("至少选择一个标签");
            } else {
                presenter.sendSelectedBlogList(searchResultListAdapter.getData());
                onFinish();
            }
        } else if (presenter.isLauncherFromInterest()){
            // 兴趣标签
            setInterestTags(searchResultListAdapter.getData());
        }
    }

    private void setInterestTags(List<InfoTag> infoTags) {
        if (EmptyHelper.isEmpty(infoTags)) {
            // 标签不能为空
            ToastUtil.showCenterTextToast("至少选择一个标签");
            return;
        }
        showLoadingDialog();
        // 设置兴趣标签
        InterestTagsApi.InterTagsSetRequestBean requestBean = new InterestTagsApi.InterTagsSetRequestBean();
        // Only tag ids are sent, in the same order as the chip list.
        ArrayList<String> tagIds = new ArrayList<>();
        if (!EmptyHelper.isEmpty(infoTags)) {
            for (InfoTag tag : infoTags) {
                tagIds.add(tag.getId());
            }
        }
        requestBean.setTagIds(tagIds);
        // On success the dialog is dismissed, the chosen tags are passed to SaHelper, the
        // presenter is told that the interest tags changed, and the screen finishes on the UI
        // thread. On failure the error message is toasted and the screen stays open so the user
        // can try again.
        presenter.setInterestTags(requestBean, new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void modelSuccess(AbstractBaseApi.NullBean successResult) {
                dismissLoadingDialog();
                SaHelper.getInstance().selectInterestTagEvent(infoTags);
                if (presenter != null) {
                    presenter.sendEditInterestTagEvent();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                showToast(errorBean.getMessage());
                dismissLoadingDialog();
            }
        });
    }


}
