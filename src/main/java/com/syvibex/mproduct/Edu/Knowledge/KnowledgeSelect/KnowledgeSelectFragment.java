/*
 * Lets the user pick a career position from a list loaded through the presenter, then set it as
 * their aim. init builds the list with a header and footer and starts with the set button
 * disabled, and setListeners wires the callbacks before requesting data. The presenter holds the
 * earlier selected entry, the earlier aim position and the current choice. While the chosen
 * position equals the earlier aim, a view button that just closes the screen is shown; otherwise a
 * set button is shown. Setting the aim may first ask for confirmation, then reports the choice and
 * opens the learning path or skill screen for the returned position.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect;

import static com.syvibex.mproduct.Utils.SpanStringUtil.setSpanString;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseFragment2;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect.item.KnowledgeSelectEntryModel;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect.item.KnowledgeSelectEntryModel.KnowledgePositionEntryModel;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect.item.KnowledgeSelectItemAdapter;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.KnowledgeSkillActivity;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.LearnPathActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil.SpanStringListItem;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaSkillAimSetTipDialog;
import com.syvibex.mproduct.widgets.AbleButton;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeSelectFragment extends BaseFragment2 {

    /**
     * Injected by the base class, and every use here checks it for null first.
     */
    @InjectPresenter2
    private KnowledgeSelectPresenter presenter;

    private KnowledgeSelectItemAdapter adapter;

    /**
     * Both helpers build the same bold 19sp text, so swapping headView between them keeps what is
     * shown.
     */
    private CharSequence firstTip = getFirstTip();
    private CharSequence secondTip = getSecondTip();

    private RecyclerView recyclerView;
    private AbleButton viewButton;
    private AbleButton setButton;
    /**
     * Applied above and below each row, giving 16dp between neighbouring rows.
     */
    private Integer verticalPadding = PxUtil.dipToPx(8);

    private TextView headView;

    /**
     * The id is stored even when null, and the presenter reads these arguments in init.
     */
    public static KnowledgeSelectFragment newInstance(String lastSelectMajorId) {
        KnowledgeSelectFragment fragment = new KnowledgeSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lastSelectMajorId", lastSelectMajorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setRootView(Bundle bundle) {
        setLayout(R.layout.fragment_knowledge_select);
    }

    /**
     * Uses the adapter and buttons created in init, so it must run after init, and data is
     * requested only once the listeners exist.
     */
    @Override
    protected void setListeners() {
        adapter.setOnSelectPositionListener(new KnowledgeSelectItemAdapter.OnSelectPositionListener() {
            @Override
            public void onSelect(KnowledgePositionEntryModel knowledgePositionEntryModel) {
                selectPositionData(knowledgePositionEntryModel);
            }
        });
        //  执行 设置目标 -> 如果已有目标 -> 弹窗询问 -> 设置目标
        setButton.setOnClickListener((view -> {
            if (presenter != null) {
                String newAim = presenter.isNewAim();
                if (TextUtils.isEmpty(newAim)) {
                    setAimAndGoKnowledgeSkill();
                } else {
                    setKnowledgeAimWithDialog(newAim);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }));
        // Viewing the current aim simply closes the hosting activity.
        viewButton.setOnClickListener((view) -> {
            if (getView() != null) {
                getActivity().finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        requestData();
    }

    @Override
    protected void init() {
        // The presenter takes the launch arguments before any data is requested.
        if (presenter != null) {
            presenter.initPresenterData(getArguments());
        }
        recyclerView = findViewById(R.id.knowledge_select_list);
        setButton = findViewById(R.id.knowledge_skill_aim_set_button);
        // Two-line label: a 15sp white title over an 11sp pale subtitle, used for both enabled and
        // disabled states.
        List<SpanStringListItem> setButtonTextList = new ArrayList<>();
        setButtonTextList.add(new SpanStringListItem("设为目标\n", 15, Color.parseColor("#FFFFFF")));
        setButtonTextList.add(new SpanStringListItem("查看引导详情", 11, Color.parseColor("#F1F6FE")));
        SpannableStringBuilder spannableStringBuilder = setSpanString(setButtonTextList);
        setButton.setEnableText(spannableStringBuilder);
        setButton.setDisableText(spannableStringBuilder);
        viewButton = findViewById(R.id.knowledge_skill_aim_view_button);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, verticalPadding, 0, verticalPadding);
            }
        });
        // The header is a plain 55dp text view and the footer a 40dp centred grey note, both added
        // to the adapter rather than the layout.
        adapter = new KnowledgeSelectItemAdapter();
        headView = new TextView(getContext());
        headView.setHeight(PxUtil.dipToPx(55));
        headView.setText(firstTip);
        headView.setGravity(Gravity.CENTER_VERTICAL);
        adapter.addHeaderView(headView);
        TextView foot = new TextView(getContext());
        foot.setHeight(PxUtil.dipToPx(40));
        foot.setGravity(Gravity.CENTER);
        foot.setTextColor(Color.parseColor("#ACADAF"));
        foot.setText("更多知识分类即将上线");
        foot.setTextSize(12);
        adapter.addFooterView(foot);
        recyclerView.setAdapter(adapter);
        // Stays disabled until a position is chosen.
        setButton.setButtonEnable(false);
    }

    private void requestData() {
        if (presenter == null) {
            return;
        }
        presenter.getKnowledgeSelectTreeViewModel(new BaseRecruitmentModel.BaseModelCallback<ArrayList<KnowledgeSelectEntryModel>>() {
            @Override
            public void modelSuccess(ArrayList<KnowledgeSelectEntryModel> knowledgeSelectEntryModels) {
                // The result is posted to the UI thread before touching views or the adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter != null) {
                            if (knowledgeSelectEntryModels != null) {
                                // With no earlier selection, the first entry becomes the selected
                                // one; an empty list leaves it null.
                                if (!knowledgeSelectEntryModels.isEmpty() && presenter.getLastSelectedModel() == null) {
                                    presenter.setLastSelectedModel(knowledgeSelectEntryModels.get(0));
                                }
                                // The earlier selections are handed over before setList, so the
                                // rows bind with them already known.
                                adapter.initLastSelectKnowledgeEntryModel(presenter.getLastSelectedModel(), presenter.getLastPositionModel());
                                adapter.setList(knowledgeSelectEntryModels);
                            }
                            // Runs even when the list is null: with no earlier aim position the
                            // set button shows but disabled, otherwise the view button shows
                            // enabled.
                            if (presenter.getLastPositionModel() == null) {
                                headView.setText(firstTip);
                                setButton.setVisibility(View.VISIBLE);
                                setButton.setButtonEnable(false);
                                viewButton.setVisibility(View.GONE);
                            } else {
                                headView.setText(secondTip);
                                viewButton.setVisibility(View.VISIBLE);
                                viewButton.setButtonEnable(true);
                                setButton.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                // A failure only shows the error message, and the list and buttons keep their
                // state.
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Called by the adapter when a position is chosen or cleared, and it records the choice in the
     * presenter first.
     */
    private void selectPositionData(KnowledgePositionEntryModel knowledgePositionEntryModel) {
        if (presenter == null) {
            return;
        }
        presenter.setPositionEntryModel(knowledgePositionEntryModel);
        // A cleared choice disables both buttons but leaves their visibility as it was.
        if (knowledgePositionEntryModel == null) {
            setButton.setButtonEnable(false);
            viewButton.setButtonEnable(false);
        } else {
            // Compared by reference: only the very object held as the earlier aim counts as
            // already set, so it shows the view button instead of the set button.
            if (knowledgePositionEntryModel != presenter.getLastPositionModel()) {
                if (setButton.getVisibility() != View.VISIBLE) {
                    setButton.setVisibility(View.VISIBLE);
                }
                if (viewButton.getVisibility() != View.GONE) {
                    viewButton.setVisibility(View.GONE);
                }
            } else {
                if (setButton.getVisibility() != View.GONE) {
                    setButton.setVisibility(View.GONE);
                }
                if (viewButton.getVisibility() != View.VISIBLE) {
                    viewButton.setVisibility(View.VISIBLE);
                }
            }
            setButton.setButtonEnable(true);
            viewButton.setButtonEnable(true);
        }
        // The header is set on every call, including a cleared choice.
        headView.setText(secondTip);
    }

    /**
     * A learning path id takes priority over the position id, and if both are empty nothing opens.
     */
    private void goKnowledgeSkillActivity(KnowledgePositionEntryModel knowledgePositionEntryModel) {
        if (knowledgePositionEntryModel == null || getActivity() == null) {
            return;
        }
        String positionId = knowledgePositionEntryModel.getKnowledgePositionId();
        String pathId = knowledgePositionEntryModel.getPathId();
        //  先判断学习路径
        if (!TextUtils.isEmpty(pathId)) {
            // Launches are posted to the UI thread because this runs from a presenter callback.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LearnPathActivity.launchActivity(getContext(), pathId, positionId);
                }
            });
        } else if (!TextUtils.isEmpty(positionId)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KnowledgeSkillActivity.launchActivity(getContext(), positionId, true);
                }
            });
        }
    }

    private CharSequence getFirstTip() {
        String firstTip = "请选择您的职业目标 ";
        return getTipTypeCharSequence(firstTip);
    }

    private CharSequence getSecondTip() {
        String firstTip = "请选择您的职业目标 ";
        return getTipTypeCharSequence(firstTip);
    }

    /**
     * Wraps the whole tip in one bold 19sp dark span.
     */
    private CharSequence getTipTypeCharSequence(String tip) {
        List<SpanStringListItem> tipList = new ArrayList<>();
        tipList.add(new SpanStringListItem(tip, Typeface.BOLD, 19, Color.parseColor("#2F3031")));
        return setSpanString(tipList);
    }

    private void setKnowledgeAimWithDialog(CharSequence lastAimName) {
        // An empty name means there is nothing to confirm, so no dialog is shown.
        if (TextUtils.isEmpty(lastAimName)) {
            return;
        }
        UwaSkillAimSetTipDialog infoTipDialog = new UwaSkillAimSetTipDialog(getContext());
        infoTipDialog.setMessageText("是否确定更换" + lastAimName + "为您的当前目标？");
        infoTipDialog.setListener(new UwaSkillAimSetTipDialog.InfoTipDialogListener() {
            @Override
            public void positive(Dialog dialog) {
                dialog.dismiss();
                setAimAndGoKnowledgeSkill();
            }

            @Override
            public void negative(Dialog dialog) {
                dialog.dismiss();
            }
        });
        infoTipDialog.show();
    }

    /**
     * Reports the current choice through the presenter; on success the returned position decides
     * which screen opens, and on failure its message is toasted.
     */
    private void setAimAndGoKnowledgeSkill() {
        if (presenter == null) {
            return;
        }
        presenter.reportChoosePosition(new BaseRecruitmentModel.BaseModelCallback<KnowledgePositionEntryModel>() {
            @Override
            public void modelSuccess(KnowledgePositionEntryModel knowledgePositionEntryModel) {
                goKnowledgeSkillActivity(knowledgePositionEntryModel);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                showToast(error.getMessage());
            }
        });
    }
}
