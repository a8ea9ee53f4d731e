/*
 * Shows a course's detail page: a banner, the title, lesson and buyer counts, the teacher, study
 * progress, a study reminder, a two-tab pager (catalogue and introduction), a free-trial footer
 * and a purchase bar. Data flows one way: requestViewData asks the injected presenter for the
 * course info, and a successful callback hands the bean to setView, which fills every section
 * through the set*View helpers. The presenter keeps the course id and performs the lesson,
 * payment, share, cart and reset actions. The page reloads after a new intent, a
 * RefreshCourseCatalogueInfoEvent, a successful progress reset, or a return from the cart, which
 * the needRefresh flag marks.
 */
package com.syvibex.mproduct.Edu.Course.Catalogue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseCatalogueApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.Single.AbstractBaseSingleChildrenActivity2;
import com.syvibex.mproduct.Edu.Course.Catalogue.fragment.CourseCatalogueTabListAdapter;
import com.syvibex.mproduct.Edu.Course.Catalogue.fragment.catalogue.CourseCatalogueLessonsFragment;
import com.syvibex.mproduct.Edu.Course.CourseNotification.CourseNotificationActivity;
import com.syvibex.mproduct.Order.shoppingTrolley.ShoppingTrolleyHelper;
import com.syvibex.mproduct.Order.shoppingTrolley.TrolleyActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ShareUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.progress.CircleProgressView;
import com.syvibex.mproduct.UwaWidget.widget.share.UwaShareWidget;
import com.syvibex.mproduct.widgets.AbleButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseCatalogueActivity extends AbstractBaseSingleChildrenActivity2 {

    /**
     * Opens the page with a fixed default source label as comeFromPage.
     */
    public static void launcherActivity(Context context, String courseId) {
        launcherActivity(context, courseId, "学堂课程");
    }

    /**
     * Does nothing when context is null. It refuses an empty id or the literal text "null" in any
     * case, and shows a toast instead of opening the page. The id and source label travel as the
     * "courseId" and "comeFromPage" extras, which the presenter reads from the intent.
     */
    public static void launcherActivity(Context context, String courseId, String comeFromPage) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(courseId) && !courseId.equalsIgnoreCase("null")) {
            Intent intent = new Intent(context, CourseCatalogueActivity.class);
            intent.putExtra("courseId", courseId);
            intent.putExtra("comeFromPage", comeFromPage);
            context.startActivity(intent);
        } else {
            ToastUtil.showCenterTextToast("课程加载失败");
        }
    }

    /**
     * Filled in by the base class's presenter injection, not by this class, so the code checks it
     * for null before the first request and before handling events.
     */
    @InjectPresenter2
    private CourseCataloguePresenter presenter;

    private ImageView topBannerImage;
    private ImageView teachHeadImage;
    private TextView courseName;
    private TextView courseSimpleInfo;
    private CircleProgressView learnProgress;
    private TextView resetLearnProgress;
    private TextView teacherName;
    private TextView teacherInfo;
    private TextView courseLearnNotification;
    private RecyclerView tabList;
    /**
     * Rebuilt on each data load by setViewPagerView, together with pagerAdapter.
     */
    private CourseCatalogueTabListAdapter listAdapter;

    private ViewPager2 pager;
    private CourseCataloguePagerAdapter pagerAdapter;

    private View freeReadingLayout;
    private TextView freeReadCountText;
    private TextView goFreeRead;

    private View buyLayout;
    private TextView coastPrice;
    private TextView linePrice;
    /**
     * The purchase-bar buttons start disabled in init. setBuyView enables buy and add only once
     * the course is known to be unpurchased.
     */
    private AbleButton buyButton;
    private AbleButton addButton;
    private AbleButton viewButton;

    private ImageView topShopImage;
    private TextView topShopCount;
    /**
     * Set only when the cart screen is opened. onStart reads it to reload on return, because
     * adding to or paying from the cart can change the purchase and basket state.
     */
    private boolean needRefresh = false;

    @Override
    protected View initChildrenView(Intent intent) {
        return LayoutInflater.from(this).inflate(R.layout.activity_course_catalogue, null, false);
    }

    @Override
    protected void setStatusBarColor() {
        setStatusBarColorData(R.color.uwa_blue_03);
    }

    /**
     * The presenter reads the launch intent first, so getCourseId and the later requests have an
     * id. The rest styles the base class's top bar in white on blue and looks up every view used
     * by the set*View helpers.
     */
    @Override
    protected void init() {
        super.init();
        if (presenter != null) {
            presenter.initPresenter(getIntent());
        }

        topBar.setBackgroundColor(Color.parseColor("#036BFF"));
        titleText.setText("课程详情");
        titleText.setTextColor(Color.WHITE);
        backImage.setImageResource(R.mipmap.icon_back_white);
        backImage.setPadding(0, 0, 0, 0);

        rightImage.setImageResource(R.mipmap.icon_course_catalogue_share);
        int padding = PxUtil.dipToPx(6);
        rightImage.setPadding(padding, padding, padding, padding);

        topBannerImage = findViewById(R.id.course_catalogue_top_image);
        teachHeadImage = findViewById(R.id.course_catalogue_course_teacher_head);
        courseName = findViewById(R.id.course_catalogue_course_name);
        courseSimpleInfo = findViewById(R.id.course_catalogue_course_bought_info);
        learnProgress = findViewById(R.id.course_catalogue_course_learn_progress);
        resetLearnProgress = findViewById(R.id.course_catalogue_course_relearn);
        teacherName = findViewById(R.id.course_catalogue_course_teacher_name);
        teacherInfo = findViewById(R.id.course_catalogue_course_teacher_info);
        courseLearnNotification = findViewById(R.id.course_catalogue_course_learn_notification);
        tabList = findViewById(R.id.course_catalogue_info_tab_list);

        pager = findViewById(R.id.course_catalogue_info_view_pager);
        // Swiping is off, so the pages change only through tab taps in setViewPagerView.
        pager.setUserInputEnabled(false);

        freeReadingLayout = findViewById(R.id.course_info_footer_try_to_read);
        freeReadCountText = findViewById(R.id.course_try_to_read_tip_text);
        goFreeRead = findViewById(R.id.course_to_read);

        buyLayout = findViewById(R.id.oder_pay_layout);
        coastPrice = findViewById(R.id.order_real_pay_price);
        linePrice = findViewById(R.id.order_line_price);
        buyButton = findViewById(R.id.order_pay_button);
        buyButton.setButtonEnable(false);
        addButton = findViewById(R.id.add_oder_button);
        addButton.setButtonEnable(false);
        viewButton = findViewById(R.id.view_oder_button);
        viewButton.setButtonEnable(false);

        // The cart icon and its count badge are inflated separately and added to the top bar's
        // extension area. refreshShopCount relies on topShopCount coming from this layout.
        View tipView = LayoutInflater.from(this).inflate(R.layout.layout_shop_tip, null);
        topShopImage = tipView.findViewById(R.id.imageView51);
        topShopImage.setColorFilter(Color.WHITE);
        topShopCount = tipView.findViewById(R.id.textView84);
        topBarExtLayout.addView(tipView);

    }

    /**
     * Reloads only when goShoppingView set needRefresh. The flag is checked again inside the
     * runnable, because requestViewData clears it: if a reload already ran through onNewIntent or
     * an event, the queued one is skipped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (needRefresh) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (needRefresh) {
                            needRefresh = false;
                            requestViewData();
                        }
                    }
                }, 150);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * An empty marker event. Posting one anywhere reloads every open catalogue page through the
     * handler below.
     */
    public static class RefreshCourseCatalogueInfoEvent {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshCourseCatalogueInfoEvent event) {
        if (event != null) {
            requestViewData();
        }
    }

    /**
     * The first data request is made here, after the base class's listener setup, not in init.
     */
    @Override
    protected void setListeners() {
        super.setListeners();
        requestViewData();
    }

    /**
     * Reuses this instance for a new launch: the presenter is re-initialised with the new intent,
     * so its course id may change, and the page is reloaded. The pending-refresh flag is cleared
     * so onStart does not request the data a second time.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (presenter != null) {
            needRefresh = false;
            presenter.initPresenter(intent);
            requestViewData();
        }
    }

    /**
     * Every reload goes through here. Clearing needRefresh first cancels any reload still queued
     * from onStart.
     */
    private void requestViewData() {
        needRefresh = false;
        if (presenter == null || baseActivity2 == null) {
            return;
        }
        requestDisplayData();
    }

    /**
     * The loading dialog is dismissed on both outcomes. On failure the server message is shown and
     * the current views stay as they are. On success setView is posted to the UI thread, since the
     * callback thread is set by the API layer.
     */
    private void requestDisplayData() {
        showLoadingDialog();
        presenter.requestViewData(new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<CourseCatalogueApi.CourseCatalogueCourseInfoBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }

            @Override
            public void onSuccess(CourseCatalogueApi.CourseCatalogueCourseInfoBean successData) {
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setView(successData);
                    }
                });
            }
        });
    }

    /**
     * Handles lesson taps from the catalogue fragment. It acts only when the event's course id
     * equals this page's id, so another catalogue page open for a different course ignores the
     * tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CourseCatalogueLessonsFragment.LessonClickEvent event) {
        if (event != null && presenter != null && !EmptyHelper.isEmpty(presenter.getCourseId()) && presenter.getCourseId().equals(event.getCourseId())) {
            presenter.checkClickLessonPosition(this, event.getPosition(), event.getItem());
        }
    }

    /**
     * Runs on every successful load, so all click listeners are set again here and replace the
     * previous ones. course is used without a null check, while a missing teacher leaves the
     * teacher views as they were. Example: lessonCount 12 and buyNum 300 give "12节 | 300人购买".
     */
    private void setView(CourseCatalogueApi.CourseCatalogueCourseInfoBean successData) {
        if (baseActivity2 == null) {
            return;
        }

        topShopImage.setOnClickListener(v -> {
            goShoppingView();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Sharing asks the presenter for a ShareBean first. Only when that succeeds does
        // gotoShareView open the share screen; a failure shows the model's error message.
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                presenter.shareCourse(new BaseEduModel.BaseModelCallback<ShareUtil.ShareBean>() {
                    @Override
                    public void modelSuccess(ShareUtil.ShareBean successData) {
                        dismissLoadingDialog();
                        gotoShareView(successData);
                    }

                    @Override
                    public void modelFail(UwaEduErrorModelBean errorBean) {
                        dismissLoadingDialog();
                        showToast(errorBean.getErrorModelMessage());
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        CourseCatalogueApi.CourseCatalogueCourseInfoBean.CourseBean course = successData.getCourse();
        ImageLoaderUtil.loadImage(course.getAppBanner(), topBannerImage, R.mipmap.pic_null);
        courseName.setText(course.getTitle());

        StringBuilder sb = new StringBuilder();
        sb.append(course.getLessonCount()).append("节 | ").append(course.getBuyNum()).append("人购买");
        courseSimpleInfo.setText(sb.toString());

        CourseCatalogueApi.CourseCatalogueCourseInfoBean.TeacherBean teacher = successData.getTeacher();
        if (teacher != null) {
            ImageLoaderUtil.loadUserHead(teacher.getAvatar(), teachHeadImage);
            teacherName.setText(teacher.getName());
            teacherInfo.setText(teacher.getTitle());
        }

        setCourseLearnProgress(successData);
        setLearnNotification(successData);
        setViewPagerView(successData);
        setFreeReadView(successData);
        setBuyView(successData);

        // The cart badge is read from the shared ShoppingTrolleyHelper singleton, not from the
        // course response.
        refreshShopCount(ShoppingTrolleyHelper.getInstance().getProductNum());
    }

    /**
     * For a purchased course, shows the progress ring. Reading percent and status inside the try
     * means a missing courseLearn bean leaves both null, so the ring keeps its previous value and
     * the relearn button is hidden. Example: percent 45 sets progress 45 with the label "45%".
     */
    private void setCourseLearnProgress(CourseCatalogueApi.CourseCatalogueCourseInfoBean successData) {
        if (successData.getCourse().getPurchased()) {
            learnProgress.setVisibility(View.VISIBLE);
            CourseCatalogueApi.CourseCatalogueCourseInfoBean.CourseLearnBean bean = successData.getCourseLearn();
            Integer percent = null;
            Integer status = null;
            try {
                percent = bean.getPercent();
                status = bean.getLearnStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (percent != null) {
                learnProgress.setProgress(percent, percent + "%", false);
            }

            // Learn status 2 is the only value that shows the relearn button. A successful reset
            // reloads the whole page rather than patching the progress ring.
            if (status != null && status == 2) {
                resetLearnProgress.setVisibility(View.VISIBLE);
                resetLearnProgress.setEnabled(true);
                resetLearnProgress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingDialog();
                        presenter.requestResetCourseLearnProgress(new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<CourseCatalogueApi.CourseCatalogueCourseInfoBean>() {
                            @Override
                            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                                // Unlike the other callbacks, this one shows the toast before
                                // dismissing the dialog. The order has no effect on the result.
                                showToast(errorBean.getMessage());
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onSuccess(CourseCatalogueApi.CourseCatalogueCourseInfoBean successData) {
                                dismissLoadingDialog();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestViewData();
                                    }
                                });
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                resetLearnProgress.setVisibility(View.GONE);
                resetLearnProgress.setEnabled(false);
            }
        } else {
            learnProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only for purchased courses. With no notification bean it shows the fixed reminder
     * label. Otherwise it combines a frequency text with the formatted start date. "daily" maps to
     * a fixed every-day label, and "weekly" is formatted from the days-of-week value by
     * DataInfoTransitionUtil. Any other pattern type leaves the frequency part unset.
     */
    private void setLearnNotification(CourseCatalogueApi.CourseCatalogueCourseInfoBean successData) {
        if (successData.getCourse().getPurchased()) {
            courseLearnNotification.setVisibility(View.VISIBLE);
            CourseCatalogueApi.CourseCatalogueCourseInfoBean.NotificationBean bean = successData.getNotification();
            if (bean == null) {
                courseLearnNotification.setText("学习提醒");
            } else {
                String textInfo = null;
                String rangeStartDate = null;
                try {
                    if ("daily".equals(bean.getPatternType())) {
                        textInfo = "每天";
                    } else if ("weekly".equals(bean.getPatternType())) {
                        textInfo = DataInfoTransitionUtil.getDisplayLearnNotificationFrequency(this, bean.getPatternDaysOfWeek());
                    }
                    rangeStartDate = DataInfoTransitionUtil.getDisplayTime(bean.getRangeStartDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StringBuilder sb = new StringBuilder();
                sb.append(textInfo).append(" ").append(rangeStartDate);
                courseLearnNotification.setText(sb.toString());
            }

            // Tapping the reminder opens the notification settings for the current course id. The
            // page itself is refreshed only if that screen posts a
            // RefreshCourseCatalogueInfoEvent.
            courseLearnNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseNotificationActivity.launcherActivity(CourseCatalogueActivity.this, presenter.getCourseId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else {
            courseLearnNotification.setVisibility(View.GONE);
        }
    }

    /**
     * Page order and tab order must match: index 0 is the catalogue list (the
     * "CourseCatalogueItems" bundle built by the presenter) and index 1 is the introduction text
     * ("infoString"). Both adapters are recreated on each load, so a reload always returns to the
     * first tab.
     */
    private void setViewPagerView(CourseCatalogueApi.CourseCatalogueCourseInfoBean successData) {
        ArrayList<Bundle> pageList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CourseCatalogueItems", presenter.getCatalogueItemList(successData));
        pageList.add(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putString("infoString", successData.getCourse().getAppIntroduction());
        pageList.add(bundle2);

        pagerAdapter = new CourseCataloguePagerAdapter(CourseCatalogueActivity.this, pageList);
        pager.setAdapter(pagerAdapter);

        ArrayList<String> tabItemList = new ArrayList<>();
        tabItemList.add("课程目录");
        tabItemList.add("详情");
        listAdapter = new CourseCatalogueTabListAdapter(tabItemList);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                listAdapter.setSelected(position);
                pager.setCurrentItem(position, false);
            }
        });
        // Two grid columns put the two tabs side by side in one row. Adding a tab would need a
        // matching page and column count.
        tabList.setLayoutManager(new GridLayoutManager(CourseCatalogueActivity.this, 2));
        tabList.setAdapter(listAdapter);

        listAdapter.setSelected(0);
        pager.setCurrentItem(0, false);
    }

    /**
     * The trial footer appears only when the purchase flag is explicitly false and the presenter
     * counts at least one free lesson. A null flag is treated as purchased, so the footer stays
     * hidden.
     */
    private void setFreeReadView(CourseCatalogueApi.CourseCatalogueCourseInfoBean successData) {
        CourseCatalogueApi.CourseCatalogueCourseInfoBean.CourseBean bean = successData.getCourse();

        if (bean.getPurchased() == null || bean.getPurchased()) {
            freeReadingLayout.setVisibility(View.GONE);
        } else {
            if (presenter.getFreeLessonCount() < 1) {
                freeReadingLayout.setVisibility(View.GONE);
            } else {
                freeReadingLayout.setVisibility(View.VISIBLE);
                freeReadCountText.setText("本课程可免费试读" + presenter.getFreeLessonCount() + "个章节");
                goFreeRead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.goToFirstFreeLearnLessonView(CourseCatalogueActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    /**
     * Uses the same rule as the trial footer: a null or true purchase flag hides the purchase bar,
     * and the trial footer is hidden again here. The price label is built from styled segments:
     * labels at size 11 and the amount at size 17.
     */
    private void setBuyView(CourseCatalogueApi.CourseCatalogueCourseInfoBean successData) {
        CourseCatalogueApi.CourseCatalogueCourseInfoBean.CourseBean bean = successData.getCourse();
        if (bean.getPurchased() == null || bean.getPurchased()) {
            freeReadingLayout.setVisibility(View.GONE);
            buyLayout.setVisibility(View.GONE);
        } else {
            buyLayout.setVisibility(View.VISIBLE);


            Double discount = bean.getDiscount();
            // A positive discount shows the reduced price, with the original price in linePrice
            // through getLineString. Example: price 199.0 and discount 50.0 display 149.0 as the
            // payable amount and 199.0 in the line price. A zero, negative or null discount shows
            // the plain price and hides the line price.
            if (discount != null && Double.compare(discount, 0.0) > 0) {
                List<SpanStringUtil.SpanStringListItem> spanStringList = new ArrayList<>();
                spanStringList.add(new SpanStringUtil.SpanStringListItem("价格：", 11, Color.parseColor("#2F3031")));
                spanStringList.add(new SpanStringUtil.SpanStringListItem("¥ ", 11, Color.parseColor("#005DFF")));
                spanStringList.add(new SpanStringUtil.SpanStringListItem(DataInfoTransitionUtil.getDisplayPrice(bean.getPrice() - bean.getDiscount()), 17, Color.parseColor("#005DFF")));
                SpannableStringBuilder spanString = SpanStringUtil.setSpanString(spanStringList);
                coastPrice.setText(spanString);

                SpannableStringBuilder lineString = SpanStringUtil.getLineString("¥ " + DataInfoTransitionUtil.getDisplayPrice(bean.getPrice()));
                linePrice.setVisibility(View.VISIBLE);
                linePrice.setText(lineString);
            } else {
                List<SpanStringUtil.SpanStringListItem> spanStringList = new ArrayList<>();
                spanStringList.add(new SpanStringUtil.SpanStringListItem("价格：", 11, Color.parseColor("#2F3031")));
                spanStringList.add(new SpanStringUtil.SpanStringListItem("¥ ", 11, Color.parseColor("#005DFF")));
                spanStringList.add(new SpanStringUtil.SpanStringListItem(DataInfoTransitionUtil.getDisplayPrice(bean.getPrice().doubleValue()), 17, Color.parseColor("#005DFF")));
                SpannableStringBuilder spanString = SpanStringUtil.setSpanString(spanStringList);
                coastPrice.setText(spanString);

                linePrice.setVisibility(View.GONE);
            }

            buyButton.setButtonEnable(true);
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.goToOderPayView(CourseCatalogueActivity.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            addButton.setButtonEnable(true);
            addButton.setOnClickListener(v -> {
                // After a successful add, the add button is swapped for the view-cart button and
                // the badge is re-read from the shared cart helper. The swap runs on the UI thread
                // because the callback thread is not guaranteed. A failure only shows the server
                // message.
                presenter.addToTrolley(new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
                    @Override
                    public void modelSuccess(AbstractBaseApi.NullBean successData) {
                        showToast("加入成功");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addButton.setVisibility(View.INVISIBLE);
                                viewButton.setVisibility(View.VISIBLE);
                                refreshShopCount(ShoppingTrolleyHelper.getInstance().getProductNum());
                            }
                        });
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                        showToast(errorBean.getMessage());
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // The view button stays in its disabled style and only shows that the course is
            // already in the cart. The basket flag from the response decides which of the two
            // buttons is visible. INVISIBLE rather than GONE keeps the button row's layout the
            // same.
            viewButton.setButtonEnable(false);
            if (successData.getBasketIn()) {
                addButton.setVisibility(View.INVISIBLE);
                viewButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.VISIBLE);
                viewButton.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Counts below 1 hide the badge, and counts above 99 are capped in the text. Example: 5 shows
     * "5", and 150 shows "99+".
     */
    private void refreshShopCount(int count) {
        if (topShopCount == null) {
            return;
        }

        if (count < 1) {
            topShopCount.setVisibility(View.INVISIBLE);
        } else {
            String countText;
            if (count > 99) {
                countText = "99+";
            } else {
                countText = count + "";
            }
            topShopCount.setText(countText);
            topShopCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted to the UI thread because it is called from the share model's callback. The bean is
     * passed under the key stored in the intent_name_ShareBean string resource, which the share
     * screen must read with the same key.
     */
    private void gotoShareView(ShareUtil.ShareBean shareBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(CourseCatalogueActivity.this, UwaShareWidget.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_ShareBean), shareBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Marks the page for a reload before opening the cart, so onStart fetches fresh purchase and
     * basket state when the user comes back.
     */
    private void goShoppingView() {
        needRefresh = true;
        TrolleyActivity.launcherActivity(CourseCatalogueActivity.this);
    }
}
