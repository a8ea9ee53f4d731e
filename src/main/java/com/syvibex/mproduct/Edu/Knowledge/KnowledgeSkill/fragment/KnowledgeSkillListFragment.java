/*
 * Shows one major's knowledge-skill list with a header describing the major and a bottom buy
 * button, all filled from one server response. init builds the adapter, header and button views;
 * setListeners wires the clicks and then calls requestData, whose result passes through
 * setViewData into the header, list and button and is also posted on the EventBus. Tapping a list
 * item fetches that knowledge point's courses and opens a bottom popup where courses are picked
 * and reported back, with isShowPopup allowing one such request or popup at a time. A refresh
 * event only marks the list stale, and the next onStart reloads it. The buy button asks the
 * presenter for the selected course ids and opens the payment screen.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeMajorCoursesApi;
import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeSkillApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewFragment;
import com.syvibex.mproduct.Edu.Common.CourseInfoItem;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeCourses.KnowledgeCoursesActivity;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment.item.KnowledgeSkillFirstListItem;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.item.KnowledgeSkillPagerListItem;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.popupwindow.firstSkillCourse.KnowledgeSkillCoursePopupWindow;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.popupwindow.secondSkill.KnowledgeSkillSecondLevelItem;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.popupwindow.secondSkill.KnowledgeSkillSecondLevelPopupWindow;
import com.syvibex.mproduct.Order.pay.CourseOrderPayActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ColorUtil;
import com.syvibex.mproduct.Utils.Helper.StateManagerHelper;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaSkillAimSetSuccessTipDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgeSkillListFragment extends BaseListTypeViewFragment {
    @InjectPresenter2
    private KnowledgeSkillListPresenter presenter;
    private KnowledgeSkillListAdapter adapter;
    private TextView skillInfoTitle;
    private TextView skillInfoIntroduce;
    private View headerView;
    private View badgeLayout;
    private ConstraintLayout ableButton;
    private TextView buttonText;
    private TextView buttonSubText;
    private TextView buttonTip;

    /**
     * Twelve dp converted to pixels once, when the fragment object is built; the item decoration
     * uses it for the left, right and bottom gaps of every row and the top gap of the first row.
     */
    private Integer padding = PxUtil.dipToPx(12);

    /**
     * Marks the list as stale. The refresh event sets it, and checkNeedRefreshData clears it just
     * before reloading, so any number of events before the next onStart cause one reload.
     */
    public boolean onStartRefresh = false;
    /**
     * Read by requestKnowledgeMajorCoursesInfo and changed only through setIsOnShowPopup.
     */
    private boolean isShowPopup = false;

    /**
     * Only the major id goes into the argument bundle, under the key "majorId"; init passes the
     * whole bundle to presenter.initData, so the presenter knows its major before the first
     * request.
     */
    public static KnowledgeSkillListFragment newInstance(KnowledgeSkillPagerListItem item) {
        KnowledgeSkillListFragment fragment = new KnowledgeSkillListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("majorId", item.getMajorId());
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        adapter.setKnowledgeSkillClickListener(new KnowledgeSkillListAdapter.KnowledgeSkillClickListener() {
            @Override
            public void onSecondLevelClick(KnowledgeSkillFirstListItem item) {
                requestKnowledgeMajorCoursesInfo(item);
            }
        });

        ableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    gotoOrderPayView();
                }

                // Reports the click to the analytics helper whether or not the presenter was
                // available.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        requestData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KnowledgeSkillListPresenter.SetSkillAimEvent event) {

        if ((presenter != null || event == null) && !presenter.isAMajorId(event.getMajorId())) {
            presenter.setGlobalTarget(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KnowledgeSkillListPresenter.RefreshKnowledgeSelectStateEvent event) {
        if (event == null) {
            return;
        }
        if (getActivity() == null || presenter == null) {
            return;
        }

        onStartRefresh = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        checkNeedRefreshData();
    }

    /**
     * The flag is cleared only when a reload can actually start; if the activity or presenter is
     * missing it stays set and a later onStart tries again.
     */
    protected void checkNeedRefreshData() {
        if (onStartRefresh) {
            if (getActivity() != null && presenter != null) {
                onStartRefresh = false;
                requestData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {
        super.init();
        if (null != presenter) {
            presenter.initData(getArguments());
        }
        // Turning off child clipping lets views draw past their parent's bounds.
        mainLayout.setClipChildren(false);
        adapter = new KnowledgeSkillListAdapter();
        contentList.setBackgroundResource(R.color.uwa_gray_F3);
        contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 gets a top gap and no other row does, so with padding of 36 px the
                // first row gets 36 px above it and every row gets 36 px below it, giving 36 px
                // between rows rather than 72 px.
                int position = parent.getChildLayoutPosition(view);
                outRect.set(padding, position == 0 ? padding : 0, padding, padding);
            }
        });

        // The header is inflated with no parent and handed to the adapter, which places it ahead
        // of the list rows.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_knowledge_skill_aim_info, null, false);
        skillInfoTitle = headerView.findViewById(R.id.learn_skill_title);
        skillInfoIntroduce = headerView.findViewById(R.id.learn_way_introduce);
        adapter.addHeaderView(headerView);


        View ableView = LayoutInflater.from(getContext()).inflate(R.layout.layout_able_button, null, false);
        badgeLayout = ableView.findViewById(R.id.badge_tip_layout);
        buttonText = ableView.findViewById(R.id.textView95);
        buttonSubText = ableView.findViewById(R.id.textView96);
        buttonTip = ableView.findViewById(R.id.textView97);

        ableButton = ableView.findViewById(R.id.ab_button_layout);
        // INVISIBLE rather than GONE keeps the button's space in the layout while it stays hidden
        // until setViewData finds button data in a response.
        ableButton.setVisibility(View.INVISIBLE);

        bottomExtLayout.setClipChildren(false);
        bottomExtLayout.addView(ableView);
        bottomExtLayout.setBackgroundResource(R.color.uwa_gray_F3);
    }

    /**
     * The loading dialog opened here is closed in both callbacks; on success the view updates are
     * posted through runOnUiThread, and on failure the server's error message is shown as a toast.
     */
    public void requestData() {
        if (null != presenter) {
            showLoadingDialog();
            presenter.getKnowledgeSkillInfo(new BaseRecruitmentModel.BaseModelCallback<KnowledgeSkillApi.KnowledgeSkillLevelFirstBean>() {
                @Override
                public void modelSuccess(KnowledgeSkillApi.KnowledgeSkillLevelFirstBean successResult) {
                    dismissLoadingDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setViewData(successResult);
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    dismissLoadingDialog();
                    showToast(errorBean.getMessage());
                }
            });
        }
    }

    /**
     * A null response is ignored, leaving whatever the views already show.
     */
    private void setViewData(KnowledgeSkillApi.KnowledgeSkillLevelFirstBean bean) {
        if (null == bean) {
            return;
        }
        StateManagerHelper.checkHasNewKnowledgeSkill(bean.getMajorKeyStatus());

        // Other subscribers receive the major's group title and id through this event each time
        // data loads.
        SkillInfoMessageEvent event = new SkillInfoMessageEvent();
        event.setMajorGroupTitle(bean.getMajorGroupTitle());
        event.setMajorId(bean.getMajorId());
        EventBus.getDefault().post(event);

        // The experience text is appended in brackets when present: a title "Java" with experience
        // "3 years" shows "Java(3 years)", while an empty experience leaves just "Java".
        String title = bean.getMajorTitle();
        String pintol = bean.getExperience();
        if (!TextUtils.isEmpty(pintol)) {
            title += "(" + pintol + ")";
        }
        skillInfoTitle.setText(title);
        skillInfoIntroduce.setText(bean.getMajorIntroduce());
        // The adapter and a new layout manager are set again on every load, so a reload replaces
        // the whole list.
        adapter.setList(presenter.getKnowledgeSkillFirstListItemList(bean));
        contentList.setAdapter(adapter);
        contentList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The button is shown only when the response contains button data; there is no branch that
        // hides it again.
        KnowledgeSkillApi.KnowledgeSkillLevelFirstBean.ButtonBean buttonBean = bean.getButton();
        if (null != buttonBean) {
            ableButton.setVisibility(View.VISIBLE);
            String buttonTitle = buttonBean.getText();
            buttonText.setText(buttonTitle);

            String buttonSub = buttonBean.getSubText();
            if (TextUtils.isEmpty(buttonSub)) {
                buttonSubText.setVisibility(View.GONE);
            } else {
                buttonSubText.setText(buttonSub);
            }

            // An empty badge text hides the badge but keeps its space; otherwise the badge
            // background and text take the server's colour strings, each passed together with a
            // fixed hex string.
            String buttonTipText = buttonBean.getBadgeText();
            if (TextUtils.isEmpty(buttonTipText)) {
                badgeLayout.setVisibility(View.INVISIBLE);
            } else {
                badgeLayout.setVisibility(View.VISIBLE);
                ColorUtil.tintViewBgColor(badgeLayout, buttonBean.getBadgeBackgroundColor(), "#FA6400");
                buttonTip.setTextColor(ColorUtil.getColorFromStr(buttonBean.getBadgeTextColor(), "#ffffff"));
                buttonTip.setText(buttonTipText);
            }
        }
    }

    /**
     * Asks for second-level details only when the item has at least one course, then opens the
     * second-level popup with the item's icon and title; unlike the course request it shows no
     * loading dialog and does not check isShowPopup.
     */
    private void requestSecondLevelInfo(KnowledgeSkillFirstListItem item) {
        if (null != item && item.getCourseCountNum() > 0) {
            if (null != presenter) {
                presenter.getSecondKillInfo(item, new BaseRecruitmentModel.BaseModelCallback<KnowledgeSkillApi.KnowledgeSkillLevelSecondBean>() {
                    @Override
                    public void modelSuccess(KnowledgeSkillApi.KnowledgeSkillLevelSecondBean successResult) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showPopupWindow(item.getKnowledgeIconUrl(), item.getSkillTitle(), presenter.getKnowledgeSkillSecondLevelItems(successResult));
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
    }

    /**
     * Anchored to the bottom of layoutView; the window is dimmed to half opacity while the popup
     * is open and restored to full when it is dismissed.
     */
    private void showPopupWindow(String iconUrl, CharSequence title, List<KnowledgeSkillSecondLevelItem> courseItemList) {
        KnowledgeSkillSecondLevelPopupWindow window = new KnowledgeSkillSecondLevelPopupWindow(getContext(), iconUrl, title, courseItemList);
        window.setFocusable(true); // 设置PopupWindow可获得焦点
        window.setOutsideTouchable(true); // 设置PopupWindow可触摸补充区域
        window.showAtLocation(layoutView, Gravity.BOTTOM, 0, 0);
        darkenBackground(0.5f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
    }

    /**
     * Fetches the tapped item's course list and opens the course picker popup with it, under a
     * loading dialog.
     */
    private void requestKnowledgeMajorCoursesInfo(KnowledgeSkillFirstListItem item) {
        if (null != item && null != presenter) {
            // Guards against a second tap starting another request or popup while one is loading
            // or open. The flag is set before the request, cleared when the result arrives or the
            // request fails, set again when a popup shows, and cleared when the popup is dismissed.
            // An item without a knowledge or major id gets no request and no answer, so it sets
            // nothing.
            if (isShowPopup || TextUtils.isEmpty(item.getKnowledgeId()) || TextUtils.isEmpty(item.getMajorId())) {
                return;
            }
            setIsOnShowPopup(true);
            showLoadingDialog();
            // On success the flag is cleared before showCoursesPopupWindow sets it again; a null
            // result opens no popup and leaves the flag cleared, so the item can be tapped again.
            presenter.getKnowledgeMajorCourses(item, new BaseRecruitmentModel.BaseModelCallback<KnowledgeMajorCoursesApi.KnowledgeMajorCoursesResultBean>() {
                @Override
                public void modelSuccess(KnowledgeMajorCoursesApi.KnowledgeMajorCoursesResultBean successResult) {
                    dismissLoadingDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setIsOnShowPopup(false);
                            if (successResult != null) {
                                if (null != presenter) {
                                    showCoursesPopupWindow(item,
                                            successResult.getKnowledgeIntroduce(),
                                            presenter.getCourseInfoItems(successResult));
                                }
                            }
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    dismissLoadingDialog();
                    showToast(errorBean.getMessage());
                    setIsOnShowPopup(false);
                }
            });
        }
    }

    /**
     * An item without a knowledge id opens nothing; the id is read once here so the later report
     * uses the same value even if the item changes.
     */
    private void showCoursesPopupWindow(KnowledgeSkillFirstListItem item,
                                        String introduce,
                                        List<CourseInfoItem> courseItemList) {
        if (null != item && !TextUtils.isEmpty(item.getKnowledgeId())) {
            String knowledgeId = item.getKnowledgeId();
            KnowledgeSkillCoursePopupWindow popupWindow = new KnowledgeSkillCoursePopupWindow(getContext(), item.getKnowledgeIconUrl(), item.getSkillTitle(), introduce, courseItemList);
            popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
            popupWindow.setOutsideTouchable(true); // 设置PopupWindow可触摸补充区域
            popupWindow.showAtLocation(layoutView, Gravity.BOTTOM, 0, 0);
            setIsOnShowPopup(true);
            darkenBackground(0.5f);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setIsOnShowPopup(false);
                    darkenBackground(1f);
                }
            });

            // A null selection closes the popup without reporting anything. Otherwise the
            // selection is sent to the server; on success the item's selected count becomes the
            // list size (three courses picked gives 3), the whole list redraws, and dismiss
            // triggers the listener above to clear the flag and undim the window. On failure the
            // popup stays open.
            popupWindow.setSelectListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != presenter) {
                        List<CourseInfoItem> items = popupWindow.getSelectedCourseInfoItems();
                        if (null == items) {
                            popupWindow.dismiss();
                        } else {
                            showLoadingDialog();
                            presenter.reportKnowledgeCourseSelectInfo(knowledgeId, items, new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
                                @Override
                                public void modelSuccess(AbstractBaseApi.NullBean nullBean) {
                                    dismissLoadingDialog();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (items != null) {
                                                item.setCourseSelectCountNum(items.size());
                                                adapter.notifyDataSetChanged();
                                            }

                                            popupWindow.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                                    dismissLoadingDialog();
                                    showToast(errorBean.getMessage());
                                }
                            });
                        }

                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * The only setter of isShowPopup.
     */
    private void setIsOnShowPopup(boolean isShowPopup) {
        this.isShowPopup = isShowPopup;
    }


    /**
     * A dialog that neither back nor an outside touch can close; its positive button closes it and
     * opens the courses screen for the presenter's major id, but only when that id is not empty.
     */
    private void showGoKnowledgeCourseDialog() {
        UwaSkillAimSetSuccessTipDialog dialog = new UwaSkillAimSetSuccessTipDialog(getContext());
        dialog.setListener(new UwaSkillAimSetSuccessTipDialog.InfoTipDialogListener() {
            @Override
            public void positive(Dialog dialog) {
                dialog.dismiss();
                if (null != presenter && !TextUtils.isEmpty(presenter.getMajorId())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            KnowledgeCoursesActivity.launcherActivity(getContext(), presenter.getMajorId());
                        }
                    });

                }
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Window alpha changes the opacity of the whole activity window: 0.5 while a popup is open, 1
     * to restore it. FLAG_DIM_BEHIND is added on every call, including the restoring one.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);

    }

    /**
     * An empty or null id list shows a toast saying no course has been selected; otherwise the
     * payment screen opens with the ids, a fixed source label and the presenter's sales channel.
     */
    private void gotoOrderPayView() {
        if (presenter != null) {
            showLoadingDialog();
            presenter.getSelectCourseList(new BaseRecruitmentModel.BaseModelCallback<List<String>>() {
                @Override
                public void modelSuccess(List<String> mwIds) {
                    dismissLoadingDialog();
                    if (mwIds != null && !mwIds.isEmpty()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null == presenter) {
                                    return;
                                }
                                CourseOrderPayActivity.launcherActivityFromSalesChannel(getContext(), mwIds, "知识体系",presenter.getSaleChannel());
                            }
                        });
                    } else {
                        showToast("您还没有选择课程");
                    }
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    dismissLoadingDialog();
                    showToast(errorBean.getMessage());
                }
            });
        }
    }

}
