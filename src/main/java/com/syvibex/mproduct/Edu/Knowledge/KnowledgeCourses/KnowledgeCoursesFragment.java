/*
 * Shows the courses of one knowledge major with multi-select checkboxes, a running price total and
 * a buy button. newInstance stores the major id in the arguments; init passes them to the
 * presenter and binds views; setListeners wires the clicks and starts requestData2. The reply
 * replaces the list adapter, whose selection listener drives setCourseBuyInfo to keep the total,
 * the select-all checkbox and the buy button in step. A refresh event from the event bus repeats
 * the load, and buying opens the order screen with the selected courses.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeCourses;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeSkillCoursesApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseFragment2;
import com.syvibex.mproduct.Edu.Common.CourseInfoItem;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Order.pay.CourseOrderPayActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.widgets.AbleButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class KnowledgeCoursesFragment extends BaseFragment2 {
    @InjectPresenter2
    private KnowledgeCoursesPresenter presenter;
    private ImageView back;
    private TextView skillTitle;
    private TextView skillInfo;
    private RecyclerView knowledgeSkillCoursesList;
    private CheckBox buyCourseCount;
    private TextView buyCountPrice;
    private AbleButton buyButton;

    private KnowledgeCoursesListAdapter adapter;

    /**
     * The major id travels through the fragment arguments, so it survives re-creation and is read
     * by the presenter in init.
     */
    public static KnowledgeCoursesFragment newInstance(String majorId) {
        KnowledgeCoursesFragment fragment = new KnowledgeCoursesFragment();
        Bundle args = new Bundle();
        args.putString("majorId", majorId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handled because needRegisterEventBus returns true; each event reloads the data and builds a
     * fresh adapter, replacing the current selection state.
     */
    @Subscribe
    public void onMessageEvent(KnowledgeCoursesPresenter.RefreshKnowledgeCourseEvent event) {
        if (event != null && presenter != null) {
            requestData2();
        }
    }

    @Override
    protected void setRootView(@Nullable Bundle savedInstanceState) {
        setLayout(R.layout.fragment_knowledge_courses_info);
    }

    @Override
    protected void setListeners() {

        back.setOnClickListener(view -> {
            getActivity().finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        buyCourseCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click has already toggled the box, so a checked box means select every
                // course and unchecked means clear them. Nothing happens before the first load,
                // when the adapter is still null.
                if ((Boolean) buyCourseCount.isChecked()) {
                    if (adapter != null) {
                        adapter.selectAll();
                        if (presenter != null) {
                            try {
                                // The report is wrapped so a failure in it cannot stop the click
                                // from being tracked.
                                presenter.reportSelectAll(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (adapter != null) {
                        adapter.unSelectAll();
                        if (presenter != null) {
                            try {
                                presenter.reportSelectAll(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        buyButton.setOnClickListener(view -> {
            // Before data arrives the adapter is null, so the button shows a hint instead of
            // opening the order screen.
            if (adapter != null && adapter.getSelectCoursesList().size() > 0) {
                gotoOrderPayView();
            } else {
                ToastUtil.showCenterTextToast("请选择购买的课程");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The load starts only after the click listeners are attached, so the checkbox and button
        // are wired when the result updates them.
        requestData2();
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Override
    protected void init() {
        // The presenter receives the major id before any request is made.
        if (presenter != null) {
            presenter.setPresenterDataFromBundle(getArguments());
        }

        back = findViewById(R.id.knowledge_course_info_bar_back);
        skillTitle = findViewById(R.id.knowledge_course_info_bar_title);
        skillInfo = findViewById(R.id.knowledge_course_info_info);
        knowledgeSkillCoursesList = findViewById(R.id.knowledge_course_info_course_list);
        buyCourseCount = findViewById(R.id.knowledge_all_course_switch);
        // Hidden until data arrives; INVISIBLE keeps its layout space so the bottom bar does not
        // shift when it appears.
        buyCourseCount.setVisibility(View.INVISIBLE);
        buyCountPrice = findViewById(R.id.knowledge_courses_buy_price);
        buyButton = findViewById(R.id.knowledge_course_buy_button);


        // Every item gets the same offsets on all sides, so two neighbouring items sit 16 + 16 =
        // 32 dp apart vertically and 18 dp from each edge.
        int paddingVertical = PxUtil.dipToPx(16);
        int paddingHorizontal = PxUtil.dipToPx(18);
        knowledgeSkillCoursesList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            }
        });
    }

    private void requestData() {
        if (presenter != null) {
            presenter.getViewData(new BaseRecruitmentModel.BaseModelCallback<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean>() {
                @Override
                public void modelSuccess(KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean successResult) {
                    // The reply may come off the main thread, so the view update is posted to the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setViewData(successResult);
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    // Unlike success, the failure message is shown without posting to the UI
                    // thread.
                    showToast(errorBean.getMessage());
                }
            });
        }
    }

    private void setViewData(KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean successResult) {
        skillTitle.setText(successResult.getMajorTitle());
        skillInfo.setText(successResult.getMajorIntroduce());

        // This path always reports the selection as complete on first display, unlike
        // setViewData2, which asks the adapter.
        adapter = new KnowledgeCoursesListAdapter(presenter.getKnowledgeSkillItemList(successResult));
        adapter.setKnowledgeCoursesListListener(new KnowledgeCoursesListAdapter.KnowledgeCoursesListListener() {
            @Override
            public void onSelectDataChanged(int selectCourseNum, Boolean isSelectAll, Double buyPriceCount) {
                setCourseBuyInfo(selectCourseNum, isSelectAll, buyPriceCount);
            }

            @Override
            public void onGoViewCourse(CourseInfoItem itemData) {
                gotoCourseCatalogueView(itemData);
            }

            @Override
            public void onCourseSelectedNotify(CourseInfoItem infoItem) {

            }

        });
        buyCourseCount.setVisibility(View.VISIBLE);
        buyButton.setButtonEnable(!adapter.getSelectCoursesList().isEmpty());
        setCourseBuyInfo(adapter.getSelectCoursesList().size(), true, adapter.getCountPrice());

        knowledgeSkillCoursesList.setAdapter(adapter);
        knowledgeSkillCoursesList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void requestData2() {
        if (presenter != null) {
            presenter.getViewData2(new BaseRecruitmentModel.BaseModelCallback<KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2>() {
                @Override
                public void modelSuccess(KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2 successResult) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setViewData2(successResult);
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

    private void setViewData2(KnowledgeSkillCoursesApi.KnowledgeSkillCoursesBean2 successResult) {
        skillTitle.setText(successResult.getMajorTitle());
        // Builds a summary from three totals; for example 3, 12 and 20 give "3个阶段｜12个知识点｜20节课".
        skillInfo.setText(successResult.getTotalStep() + "个阶段｜"
                + successResult.getTotalKnowledge() + "个知识点｜"
                + successResult.getTotalChapter() + "节课");

        // A new adapter is built on every load, so earlier selections do not carry over.
        adapter = new KnowledgeCoursesListAdapter(presenter.getKnowledgeSkillItemList2(successResult));

        adapter.setKnowledgeCoursesListListener(new KnowledgeCoursesListAdapter.KnowledgeCoursesListListener() {
            @Override
            public void onSelectDataChanged(int selectCourseNum, Boolean isSelectAll, Double buyPriceCount) {
                setCourseBuyInfo(selectCourseNum, isSelectAll, buyPriceCount);
            }

            @Override
            public void onGoViewCourse(CourseInfoItem itemData) {
                gotoCourseCatalogueView(itemData);
            }

            @Override
            public void onCourseSelectedNotify(CourseInfoItem infoItem) {
                if (presenter != null) {
                    try {
                        // Reporting is wrapped so a failure in it cannot break the selection
                        // callback.
                        presenter.reportCourseSelectNotify(infoItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        buyCourseCount.setVisibility(View.VISIBLE);
        buyButton.setButtonEnable(!adapter.getSelectCoursesList().isEmpty());
        // The initial count, select-all state and total come from whatever selection the
        // presenter's item list already holds.
        setCourseBuyInfo(adapter.getSelectCourseNum(), adapter.isSelectAll(), adapter.getCountPrice());

        knowledgeSkillCoursesList.setAdapter(adapter);
        knowledgeSkillCoursesList.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    /**
     * The total line is built from three styled pieces: a grey 11 sp label, an 11 sp currency sign
     * and a 15 sp formatted price. It also sets the course count on the checkbox label and enables
     * buying only when at least one course is selected.
     */
    private void setCourseBuyInfo(int selectCourseNum, Boolean isSelectAll, Double buyPriceCount) {
        List<SpanStringUtil.SpanStringListItem> spanStringListItemList = new ArrayList<>();
        spanStringListItemList.add(new SpanStringUtil.SpanStringListItem("合计：", 11, Color.parseColor("#999999")));
        spanStringListItemList.add(new SpanStringUtil.SpanStringListItem("¥ ", 11, Color.parseColor("#FB441F")));
        spanStringListItemList.add(new SpanStringUtil.SpanStringListItem(DataInfoTransitionUtil.getDisplayPrice(buyPriceCount), 15, Color.parseColor("#FB441F")));
        SpannableStringBuilder spannableStringBuilder = SpanStringUtil.setSpanString(spanStringListItemList);
        buyCountPrice.setText(spannableStringBuilder);

        buyCourseCount.setText("共" + selectCourseNum + "门课");

        // Zero selected courses always clear the box. Otherwise the box changes only when it
        // disagrees with isSelectAll, so 3 of 5 selected with the box checked unchecks it, and 5
        // of 5 with it unchecked checks it.
        if (selectCourseNum == 0) {
            buyCourseCount.setEnabled(false);
            buyCourseCount.setChecked(false);
            buyCourseCount.setEnabled(true);
        } else {
            if (isSelectAll) {
                if (!buyCourseCount.isChecked()) {
                    buyCourseCount.setEnabled(false);
                    buyCourseCount.setChecked(true);
                    buyCourseCount.setEnabled(true);
                }
            } else {
                if (buyCourseCount.isChecked()) {
                    buyCourseCount.setEnabled(false);
                    buyCourseCount.setChecked(false);
                    buyCourseCount.setEnabled(true);
                }
            }
        }
        buyButton.setButtonEnable(selectCourseNum > 0);
    }

    private void gotoOrderPayView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The selected courses are taken from the adapter's map when the order screen
                // opens, together with a fixed source label.
                CourseOrderPayActivity.launcherActivityByCourseInfo(getContext(),
                        adapter.getSelectCoursesListFromHashMap(),
                        "知识体系");
            }
        });
    }

    private void gotoCourseCatalogueView(CourseInfoItem itemData) {
        // Items without a course id are ignored; the id is turned into a string before the
        // catalogue screen opens.
        if (itemData == null || itemData.getCourseId() == null) {
            return;
        }

        CourseCatalogueActivity.launcherActivity(getContext(), String.valueOf(itemData.getCourseId()), "知识体系");
    }
}
