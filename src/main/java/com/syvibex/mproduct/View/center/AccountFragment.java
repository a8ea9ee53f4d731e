/*
 * Builds and fills the signed-in user's account page: profile header, follow and credit counts,
 * interest tags, badges, and two grids of service entries, each opening another screen on click.
 * The view is inflated once and cached; initView reads the injected presenter directly, so the
 * presenter must exist before createView runs. Data arrives through setViewModel, which writes
 * into the header views and adapters and also mutates the listItems list that AccountListAdapter
 * shares by reference. Refreshes are triggered on resume, at the end of initView, and by two
 * EventBus events, with registration held between onAttach and onDetach. Two LiveData values from
 * the app state model drive the unread badge and the first grid item's red point.
 */
package com.syvibex.mproduct.View.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.Recruitment.IdentityApi.RecruitmentUserInfoApi;
import com.syvibex.mproduct.Api.User.BadgeInfoBean;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.Blog.TagView.EditBlogTagsActivity;
import com.syvibex.mproduct.Model.center.AccountModel;
import com.syvibex.mproduct.Presenter.center.AccountPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Search.fragment.history.FlexboxLayoutManagerMaxLine;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.FlexboxLineMeasureUtil;
import com.syvibex.mproduct.Utils.Helper.EndPointHelper;
import com.syvibex.mproduct.Utils.Helper.ReflectUtils;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.MarketUtil;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PackageUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.View.center.agreements.AgreementListActivity;
import com.syvibex.mproduct.View.center.panes.AbsAccountListItem;
import com.syvibex.mproduct.View.center.panes.AbsAccountListItem.AccountItemEnum;
import com.syvibex.mproduct.View.center.panes.AccountEndpointItem;
import com.syvibex.mproduct.app_state.AppDataStateModel;
import com.syvibex.mproduct.app_state.AppStateManagerHelper;
import com.syvibex.mproduct.credits.detail.CreditsDetailActivity;
import com.syvibex.mproduct.user_account.UserFollow.FollowListActivity;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for the account page; it keeps no data of its own beyond userId and the lists and
 * adapters it hands to views.
 */
public class AccountFragment extends BaseFragment {

    private ImageView accountHeadImage;
    private TextView accountName;
    private RecyclerView badgeList;
    private TextView accountNum;

    private TextView userFocusText;
    private TextView focusUserText;
    private TextView creditsText;
    private ImageView interestMore;

    /**
     * Inflated root, cached so that later createView calls return the same tree instead of
     * rebuilding it.
     */
    private View view = null;
    private ImageView settingView;
    private TextView versionText;
    private TextView editUserText;
    private TextView text_messageCenterUnRead;
    private ImageView messageCenterImg;
    private AccountListAdapter accountListAdapter;
    @InjectPresenter
    private AccountPresenter presenter;
    /**
     * Same ArrayList instance that AccountListAdapter holds, so setting a field on an element and
     * calling notifyItemChanged redraws that cell.
     */
    private ArrayList<AccountListItemViewModel> listItems;
    /**
     * Set only by setViewModel; until then it is null and the profile and follow clicks pass null
     * to the launched screens.
     */
    private String userId;

    /**
     * Created lazily in getDisplayTag and reused, so its width limit is fixed when it is first
     * built.
     */
    private FlexboxLineMeasureUtil<InfoTag> flexboxLineMeasureUtil;
    private BaseQuickAdapter<InfoTag, BaseViewHolder> interestAdapter;
    private BaseQuickAdapter<AbsAccountListItem, BaseViewHolder> panesAdapter;
    private BaseQuickAdapter<BadgeInfoBean, BaseViewHolder> badgesAdapter;
    private TextView text_badgeMore;
    private TextView text_badgeTip;

    private AppDataStateModel appDataStateModel;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so only the first call builds views and runs initView; every
        // later call returns the cached tree.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.acctivity_account, null, false);
            initView(view);
        }
        return view;
    }


    /**
     * Boss and employee info events lead to the same action, a presenter refresh on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UwaEventBus.RefreshBossUserInfoEvent event) {
        if (event != null) {
            if (this.presenter != null) this.presenter.refreshUserInfo();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UwaEventBus.RefreshEmployeeUserInfoEvent event) {
        if (event != null) {
            if (this.presenter != null) this.presenter.refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up changes made on screens opened from this page, such
        // as editing profile or tags.
        if (this.presenter != null) this.presenter.refreshUserInfo();
    }

    @Override
    public void onAttach(Context context) {
        // EventBus throws if an object registers twice, so registration is guarded; the unregister
        // in onDetach is paired with it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The setup runs only once per presenter, even though onStart fires on every return to the
        // foreground.
        if (!this.presenter.isAllPresenterSet()) {
            this.presenter.setAllPresenter();
        }
    }

    private void initView(View view) {
        setFullBang(getUserInfoLayout(view));
        this.appDataStateModel = AppStateManagerHelper.getInstance().getAppDataStateModel();

        this.text_messageCenterUnRead = (TextView) view.findViewById(R.id.text_message_center_unread);
        // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed; for
        // example 5 shows "5", 150 shows "99+", and 0 hides the label but keeps its space.
        this.appDataStateModel.messageCenterUnReadCount.observe(
                this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer count) {
                        if (AccountFragment.this.text_messageCenterUnRead != null) {
                            if (count.intValue() > 0) {
                                AccountFragment.this.text_messageCenterUnRead.setVisibility(View.VISIBLE);
                                AccountFragment.this.text_messageCenterUnRead.setText(
                                        count.intValue() > 99 ? "99+" : String.valueOf(count)
                                );
                            } else {
                                AccountFragment.this.text_messageCenterUnRead.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
        );

        // Position 0 of the first grid carries the sign-in red point, shown while today's sign-in
        // has not been viewed; nothing happens before the grid list and adapter exist.
        this.appDataStateModel.isViewSignInToday.observe(
                this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isViewSignInToday) {
                        if (AccountFragment.this.listItems != null
                                && AccountFragment.this.accountListAdapter != null) {
                            AccountListItemViewModel item = AccountFragment.this.listItems.get(0);
                            item.setShowRedPointTip(!isViewSignInToday);
                            AccountFragment.this.accountListAdapter.notifyItemChanged(0);
                        }
                    }
                }
        );

        // The avatar and the edit label open the same user home page with the current userId.
        this.accountHeadImage = getUserInfoLayout(view).findViewById(R.id.user_head);
        this.accountHeadImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserHomePageActivity.launcherActivityByUserId(
                                AccountFragment.this.getActivity(),
                                AccountFragment.this.userId,
                                "DISPLAY_BLOG_PAGE"
                        );
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );
        this.accountName = getUserInfoLayout(view).findViewById(R.id.uer_name);
        this.accountNum = (TextView) view.findViewById(R.id.uer_account);
        this.userFocusText = (TextView) view.findViewById(R.id.user_focus_num);
        // Both count labels open FollowListActivity for the same user, told apart only by the mode
        // string passed.
        this.userFocusText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FollowListActivity.launcherActivityByUserId(
                                AccountFragment.this.getActivity(),
                                AccountFragment.this.userId,
                                "userFollow"
                        );
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );

        this.focusUserText = (TextView) view.findViewById(R.id.focus_user_num);
        this.focusUserText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FollowListActivity.launcherActivityByUserId(
                                AccountFragment.this.getActivity(),
                                AccountFragment.this.userId,
                                "followUser"
                        );
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );

        this.creditsText = (TextView) view.findViewById(R.id.credits_user_num);
        this.creditsText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CreditsDetailActivity.launcherActivity(AccountFragment.this.getActivity());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );

        RecyclerView interestList = (RecyclerView) view.findViewById(R.id.user_interest_list);

        if (interestList != null) {
            // Tags flow left to right in rows and wrap when a row is full.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            interestList.setLayoutManager(layoutManager);

            this.interestAdapter = new BaseQuickAdapter<InfoTag, BaseViewHolder>(R.layout.rv_item_text_12_radius) {
                @Override
                protected void convert(BaseViewHolder holder, InfoTag item) {
                    holder.setText(R.id.content_text, item.getTitle());
                }
            };

            try {
                // The adapter's empty container must carry flexbox layout params, so it is swapped in via reflection
                FrameLayout emptyView = new FrameLayout(getContext());
                ViewGroup.LayoutParams lp = new FlexboxLayoutManager.LayoutParams(
                        FlexboxLayoutManager.LayoutParams.MATCH_PARENT,
                        FlexboxLayoutManager.LayoutParams.WRAP_CONTENT);
                emptyView.setLayoutParams(lp);
                ReflectUtils reflectUtils = ReflectUtils.reflect(interestAdapter);
                reflectUtils.field("mEmptyLayout", emptyView);

                // The empty view is attached after the container swap above, so it is placed in
                // the flexbox-sized container.
                View emptyExceptionView = LayoutInflater.from(getContext()).inflate(R.layout.empty_user_account_interest, null);
                this.interestAdapter.setEmptyView(emptyExceptionView);

                // setAdapter is inside the try, so if reflection fails the list gets no adapter
                // while interestAdapter itself still receives data.
                interestList.setAdapter(interestAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.interestMore = view.findViewById(R.id.user_interest_more);
        if (this.interestMore != null) {
            this.interestMore.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a presenter there is no tag list to pass, so the click is
                            // only tracked.
                            if (presenter == null) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            // The editor receives the presenter's current interest tags, not the
                            // trimmed list shown on screen.
                            EditBlogTagsActivity.launcherActivityFromInterestTag(
                                    AccountFragment.this.getActivity(), AccountFragment.this.presenter.getInterestTags());

                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }
            );
        }


        View service = view.findViewById(R.id.user_account_list_layout);
        if (service != null) {
            RecyclerView userList = (RecyclerView) service.findViewById(R.id.user_list);
            // Four columns; the list comes from the presenter and is handed to the adapter by
            // reference, so setViewModel can later update single cells in place.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            userList.setLayoutManager(gridLayoutManager);
            listItems = this.presenter.getUserAccountListData();
            accountListAdapter = new AccountListAdapter(listItems);
            userList.setAdapter(accountListAdapter);
        }


        View moreService = view.findViewById(R.id.user_account_list_layout2);
        if (moreService != null) {
            RecyclerView moreUserList = (RecyclerView) moreService.findViewById(R.id.user_list);
            GridLayoutManager moreGridLayoutManager = new GridLayoutManager(getContext(), 4);
            moreUserList.setLayoutManager(moreGridLayoutManager);

            // Starts with the presenter's info list; setViewModel later replaces it with the
            // account list from the view model.
            this.panesAdapter = new BaseQuickAdapter<AbsAccountListItem, BaseViewHolder>(R.layout.item_user_account_list_line, this.presenter.getInfoListData()) {
                @Override
                protected void convert(BaseViewHolder helper, final AbsAccountListItem item) {
                    ImageView imgView = (ImageView) helper.findView(R.id.user_account_list_item_tip_image);
                    if (imgView != null) {
                        // A resource id takes precedence over a URL; with neither, the recycled
                        // image view keeps whatever it showed before.
                        if (item.getImageTipSrcId() != null) {
                            imgView.setImageResource(item.getImageTipSrcId().intValue());
                        } else if (!EmptyHelper.isEmpty(item.getImageTipUrl())) {
                            ImageLoaderUtil.loadImage(item.getImageTipUrl(), imgView);
                        }
                    }

                    TextView textView = (TextView) helper.findView(R.id.user_account_list_item_tip_text);
                    if (textView != null) {
                        textView.setText(item.getTipText());
                    }
                }
            };

            this.panesAdapter.setOnItemClickListener(
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // The item is read from the adapter's current data, so it matches the
                            // list last passed to setList.
                            AbsAccountListItem item = AccountFragment.this.panesAdapter.getData().get(position);
                            onAccountListItemClick(item);
                        }
                    }
            );
            moreUserList.setAdapter(this.panesAdapter);
        }

        this.versionText = (TextView) view.findViewById(R.id.user_account_versions_text);
        // Version label is a fixed prefix followed by the installed package's version name.
        this.versionText.setText("版本：" + PackageUtil.packageVersionName(getContext()));
        this.settingView = (ImageView) view.findViewById(R.id.account_setting);
        this.settingView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(AccountFragment.this.getActivity(), AgreementListActivity.class));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );
        this.editUserText = (TextView) view.findViewById(R.id.edi_user_info);
        this.editUserText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserHomePageActivity.launcherActivityByUserId(
                                AccountFragment.this.getActivity(),
                                AccountFragment.this.userId,
                                "DISPLAY_BLOG_PAGE"
                        );
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );

        this.messageCenterImg = (ImageView) view.findViewById(R.id.message_center_img);

        this.messageCenterImg.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation to the message center goes through the presenter; with none,
                        // the click is only tracked.
                        if (AccountFragment.this.presenter != null) {
                            AccountFragment.this.presenter.goMessageCenterView();
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );


        // Badges render in a one-line flexbox layout; the list and its labels are shown or hidden
        // later by setViewModel.
        this.badgeList = view.findViewById(R.id.user_home_page_badges);
        if (this.badgeList != null) {
            this.badgesAdapter = new BaseQuickAdapter<BadgeInfoBean, BaseViewHolder>(R.layout.item_badge_list) {
                @Override
                protected void convert(BaseViewHolder helper, final BadgeInfoBean item) {
                    ImageView imgCover = (ImageView) helper.findView(R.id.img_badge_cover);
                    if (imgCover != null) {
                        ImageLoaderUtil.loadImage(item.getBadgeImg(), imgCover);
                    }
                }
            };
            FlexboxLayoutManagerMaxLine flexboxLayoutManager = new FlexboxLayoutManagerMaxLine(getActivity(), 1);
            this.badgeList.setLayoutManager(flexboxLayoutManager);
            this.badgeList.setAdapter(this.badgesAdapter);
        }

        this.text_badgeTip = view.findViewById(R.id.text_badge_tip);

        this.text_badgeMore = view.findViewById(R.id.go_user_badges);
        if (this.text_badgeMore != null) {
            this.text_badgeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    } else {
                        // Both branches track the click; only a present presenter supplies the
                        // endpoint passed to EndPointHelper.
                        EndPointHelper.checkEndPoint(
                                presenter.getBadgeMoreEndpoint(),
                                getActivity(),
                                "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
            });
        }

        // First refresh runs last, after all views and adapters exist, because setViewModel writes
        // into them without null checks on most views.
        this.presenter.refreshUserInfo();
    }


    /**
     * Dispatches on the item's enum: the market, feedback screen, or an endpoint; any other enum
     * value, or an ENDPOINT item that is not an AccountEndpointItem, does nothing.
     */
    private void onAccountListItemClick(AbsAccountListItem item) {
        if (item == null) {
            return;
        }

        AccountItemEnum itemEnum = item.getItemEnum();
        if (itemEnum == AccountItemEnum.GO_MARK) {
            // goToMarket returning false is taken to mean no app market can handle the request,
            // and a toast is shown instead.
            if (!new MarketUtil(getView().getContext()).goToMarket()) {
                ToastUtil.showCenterTextToast("手机未安装应用市场！！！");
            }

        } else if (itemEnum == AccountItemEnum.MESSAGE_FEEDBACK) {
            UserAdviceActivity.launcherActivity(getActivity());
        } else if (itemEnum == AccountItemEnum.ENDPOINT) {
            if (item instanceof AccountEndpointItem) {
                AccountEndpointItem endpointItem = (AccountEndpointItem) item;
                EndPointHelper.checkEndPoint(
                        endpointItem.getEndPoint(),
                        getActivity(),
                        "我的");
            }
        }
    }


    /**
     * Replaces the second grid's items; before that grid is built this does nothing.
     */
    private void onRefreshAccountList(List<AbsAccountListItem> items) {
        if (this.panesAdapter != null) {
            this.panesAdapter.setList(items);
        }
    }


    private View getUserInfoLayout(View v) {
        return v.findViewById(R.id.user_account_layout);
    }

    /**
     * A null view model changes nothing; otherwise the header, badges, tags, and both grids are
     * updated from it in turn.
     */
    public void setViewModel(AccountModel.AccountViewModel vm) {
        AccountModel.AccountViewModel viewModel = vm;
        if (viewModel != null) {
            // Stored as "viewed" when the user can no longer sign in, i.e. already signed in
            // today.
            boolean isViewSignIn = !viewModel.isCanSignIn();
            AppStateManagerHelper.getInstance().setViewTodaySignInViewToLocal(isViewSignIn);

            // An empty id from the server does not overwrite an id already known.
            if (!TextUtils.isEmpty(viewModel.getUserId())) this.userId = viewModel.getUserId();

            ImageLoaderUtil.loadUserHead(viewModel.getUserAvatar(), this.accountHeadImage);
            this.accountName.setText(viewModel.getUserName());
            this.accountNum.setText(viewModel.getAccountNum());
            this.userFocusText.setText(viewModel.getUserFocus());
            this.focusUserText.setText(viewModel.getFocusUser());
            this.creditsText.setText(viewModel.getCreditsCount());

            if (this.badgesAdapter != null) {
                // With no badges the tip and list are removed from layout (GONE), while the "more"
                // label stays INVISIBLE so its space is kept.
                if (EmptyHelper.isEmpty(viewModel.getBadgeList())) {
                    if (this.text_badgeTip != null) {
                        this.text_badgeTip.setVisibility(View.GONE);
                    }
                    if (this.badgeList != null) {
                        this.badgeList.setVisibility(View.GONE);
                    }

                    if (this.text_badgeMore != null) {
                        this.text_badgeMore.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (this.text_badgeTip != null) {
                        this.text_badgeTip.setVisibility(View.VISIBLE);
                    }

                    if (this.text_badgeMore != null) {
                        this.text_badgeMore.setVisibility(View.VISIBLE);
                    }

                    if (this.badgeList != null) {
                        this.badgeList.setVisibility(View.VISIBLE);
                        this.badgesAdapter.setList(viewModel.getBadgeList());
                    }
                }

            }

            if (this.interestAdapter != null) {
                try {
                    // Tags are trimmed to one line plus a "more" tag before display; any failure
                    // while measuring is printed and the other sections still update.
                    this.interestAdapter.setList(getDisplayTag(viewModel.getInterestTagList()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (this.listItems != null && !this.listItems.isEmpty()) {
                // The coupon count goes to the second-to-last grid item; with 8 items that is
                // index 6.
                int index = this.listItems.size() - 2;
                this.listItems.get(index).setInfoTipCount(viewModel.getCouponCount());
                this.accountListAdapter.notifyItemChanged(index);

                try {
                    // Item 2 takes the learning badge: if it has none the server's is adopted;
                    // otherwise it is replaced only when the badge text differs, so a change in
                    // color alone keeps the old bean. Any exception here, such as from a null
                    // badge text, is printed and the method continues.
                    AccountListItemViewModel learningModel = listItems.get(2);
                    RecruitmentUserInfoApi.LearningObjectBean learningObjectBeanLocal = learningModel.getLearningObjectBean();
                    if (learningObjectBeanLocal == null) {
                        learningModel.setLearningObjectBean(viewModel.getLearningObjectBean());
                        this.accountListAdapter.notifyItemChanged(2);
                    } else {
                        RecruitmentUserInfoApi.LearningObjectBean learningObjectBeanNet = viewModel.getLearningObjectBean();
                        if (learningObjectBeanNet != null
                                && learningObjectBeanNet.getBadgeText().equals(learningObjectBeanLocal.getBadgeText()) != true) {
                            learningModel.setLearningObjectBean(learningObjectBeanNet);
                            this.accountListAdapter.notifyItemChanged(2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (this.panesAdapter != null) {
                this.panesAdapter.setList(viewModel.getAccountList());
            }
        }

    }

    private List<InfoTag> getDisplayTag(List<InfoTag> interestTags) {
        // Available width is the screen width minus 48dp of horizontal space around the tag row.
        int flexBoxMaxWidth = MobileInfoUtil.getDisplayMetrics().widthPixels
                - PxUtil.dipToPx(48);
        if (flexboxLineMeasureUtil == null) {
            flexboxLineMeasureUtil = new FlexboxLineMeasureUtil<InfoTag>(
                    getContext(), R.layout.rv_item_text_12_radius, flexBoxMaxWidth) {
                @Override
                protected View setViewData(InfoTag data, View holderView) {
                    TextView tagText = (TextView) holderView.findViewById(R.id.content_text);
                    tagText.setText(data.getTitle());
                    return tagText;
                }
            };
        }
        // Find how many tags fit on a single line, keeping room for the trailing "more" tag
        int lastItemIndex = flexboxLineMeasureUtil.getLastInsertIndex(
                interestTags,
                1,
                PxUtil.dipToPx(50),
                PxUtil.dipToPx(28)
        );
        // A result of 0 or less returns the full list with no "more" tag.
        if (lastItemIndex > 0) {
            int index = 0;
            List<InfoTag> iTags = new ArrayList<>();
            // The counter is tested after adding, so lastItemIndex + 1 tags are kept; with
            // lastItemIndex 3 and six tags, tags one to four are kept, then "•••" makes five
            // items.
            for (InfoTag item : interestTags) {
                index++;
                iTags.add(item);
                if (index > lastItemIndex) break;
            }
            InfoTag moreTag = new InfoTag();
            moreTag.setTitle("•••");
            iTags.add(moreTag);
            return iTags;
        }
        return interestTags;
    }

}
