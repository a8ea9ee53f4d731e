/*
 * A screen that lists report reasons and submits the one the user taps. Three static launchers put
 * the reported id and a mode string into the intent. initData turns the mode into the reportFrom
 * code (0 chat, 1 question content, 2 question answer) and fills the list: reason types 1–8 for
 * chat and 9–16 for questions. A tap sends a request through ReportMode. Success shows a toast and
 * closes the screen; failure shows the server message and stays open.
 */
package com.syvibex.mproduct.View.recruitment.common.chat.report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ReportApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ToastUtil;

import java.util.ArrayList;

public class ReportActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    /**
     * This is the extra key for the launch mode. The three strings below are its possible values,
     * which initData compares with equals.
     */
    private static final String launcherModelKey = "launcherModelKey";
    private static final String launcherChatModel = "launcherChatModel";
    private static final String launcherQuestionContentModel = "launcherQuestionContentModel";
    private static final String launcherQuestionAnswerModel = "launcherQuestionAnswerModel";

    public static void actionStart(Context context, String reportedId) {
        launcherActivity(context, reportedId, launcherChatModel);
    }

    public static void launcherActivityFromQuestionContent(Context context, String reportedId) {
        launcherActivity(context, reportedId, launcherQuestionContentModel);
    }

    public static void launcherActivityFromQuestionAnswer(Context context, String reportedId) {
        launcherActivity(context, reportedId, launcherQuestionAnswerModel);
    }

    private static void launcherActivity(Context context, String reportedId, String model) {
        // With a null context or an empty id, the method returns and nothing is launched,
        // silently.
        if (context == null || EmptyHelper.isEmpty(reportedId)) {
            return;
        }
        Intent intent = new Intent(context, ReportActivity.class);
        // The id's extra key comes from a string resource, so initData must read it with that same
        // resource.
        intent.putExtra(context.getString(R.string.intent_name_ReportId), reportedId);
        intent.putExtra(launcherModelKey, model);
        context.startActivity(intent);
    }

    private String reportedId;
    // 0: chat, 1: question content, 2: question answer
    private Integer reportFrom = 0;
    private String launcherModel;
    private RecyclerView reportList;
    private ChatReportListAdapter listAdapter;
    private ArrayList<ChatReportItem> reportItemArrayList;

    private ReportMode reportMode = null;

    /**
     * Created on the first report tap and reused after that.
     */
    private ReportMode getReportMode() {
        if (reportMode == null) {
            reportMode = new ReportMode();
        }
        return reportMode;
    }

    @Override
    protected View initChildrenView(Intent savedInstanceState) {
        View chatReportView = LayoutInflater.from(this).inflate(R.layout.activity_chat_report, null, false);
        // initData must run before initView, because initView gives the adapter the list that
        // initData fills.
        initData();
        initView(chatReportView);
        return chatReportView;
    }

    private void initData() {
        // The list is created first so that it is never null, even when the method returns early
        // below.
        reportItemArrayList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            reportedId = intent.getStringExtra(getString(R.string.intent_name_ReportId));
            // With an empty id, the method returns with launcherModel still null, so no branch
            // below matches and the screen shows an empty list.
            if (TextUtils.isEmpty(reportedId)) {
                return;
            }
            launcherModel = intent.getStringExtra(launcherModelKey);
        }

        // Calling equals on the constant avoids a NullPointerException when the mode extra is
        // missing. An unknown mode leaves reportFrom at 0 and the list empty.
        if (launcherChatModel.equals(launcherModel)) {
            reportFrom = 0;
            initChatModelList();
        } else if (launcherQuestionContentModel.equals(launcherModel)) {
            reportFrom = 1;
            initQuestionModel();
        } else if (launcherQuestionAnswerModel.equals(launcherModel)) {
            reportFrom = 2;
            // Both question modes share the same reasons and differ only in the reportFrom code
            // they send, 1 or 2.
            initQuestionModel();
        }


    }

    private void initChatModelList() {
        // The first argument is sent to the server as the report type. Chat reasons use codes 1–8.
        reportItemArrayList.add(getChatReportItem(1, "广告，推广产品或寻求投资、合作等行为"));
        reportItemArrayList.add(getChatReportItem(2, "岗位信息不真实或包含色情类的内容"));
        reportItemArrayList.add(getChatReportItem(3, "个人简历不真实"));
        reportItemArrayList.add(getChatReportItem(4, "发布岗位邀请内容对我造成骚扰"));
        reportItemArrayList.add(getChatReportItem(5, "人身攻击，存在辱骂、骚扰等语言或肢体上的行为"));
        reportItemArrayList.add(getChatReportItem(6, "猎头、中介等机构冒充身份寻求合作或者反向招聘"));
        reportItemArrayList.add(getChatReportItem(7, "面试无故爽约"));
        reportItemArrayList.add(getChatReportItem(8, "其他"));

    }

    private void initQuestionModel() {
//        网络谣言 / 虚假信息、诈骗信息、网络暴力 / 低俗色情、广告、题文不符 / 图文不符、涉嫌违法犯罪 / 传播反动思想、涉嫌侵权 / 抄袭、其他
        reportItemArrayList.add(getChatReportItem(9, "网络谣言/虚假信息"));
        // Question reasons continue from 9, so no code is shared with the chat reasons.
        reportItemArrayList.add(getChatReportItem(10, "诈骗信息"));
        reportItemArrayList.add(getChatReportItem(11, "网络暴力/低俗色情"));
        reportItemArrayList.add(getChatReportItem(12, "广告"));
        reportItemArrayList.add(getChatReportItem(13, "题文不符/图文不符"));
        reportItemArrayList.add(getChatReportItem(14, "涉嫌违法犯罪/传播反动思想"));
        reportItemArrayList.add(getChatReportItem(15, "涉嫌侵权/抄袭"));
        reportItemArrayList.add(getChatReportItem(16, "其他"));
    }

    private void initView(View parents) {
        reportList = parents.findViewById(R.id.chat_report_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        reportList.setLayoutManager(layoutManager);


        listAdapter = new ChatReportListAdapter();
        // The adapter shows exactly this list, and the code adds no header. A click position
        // therefore indexes reportItemArrayList directly.
        listAdapter.setList(reportItemArrayList);


        reportList.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                reportChat(reportItemArrayList.get(position));
            }
        });
    }

    private ChatReportItem getChatReportItem(Integer type, String reason) {
        ChatReportItem item = new ChatReportItem();
        item.setReportType(type);
        item.setReportReason(reason);
        return item;
    }

    private void reportChat(ChatReportItem item) {
        if (item == null) {
            return;
        }
        // The loading dialog is dismissed in both callbacks, so each outcome clears it.
        showLoadingDialog();
        ReportApi.ReportChatRequestBean requestBean = new ReportApi.ReportChatRequestBean();
        requestBean.setReportFrom(reportFrom);
        requestBean.setReportedId(reportedId);
        requestBean.setType(item.getReportType());
        // The description sent is the same reason text shown in the tapped row.
        requestBean.setDesText(item.getReportReason());

        getReportMode().postReportInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<ReportApi.ReportChatResultBean>() {
            @Override
            public void modelSuccess(ReportApi.ReportChatResultBean result) {
                // Both callbacks switch to the UI thread before they touch the dialog or the
                // toast, or finish the activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        ToastUtil.showCenterTextToast("举报成功");
                        // Only success closes the screen; after a failure the user can pick
                        // another reason.
                        finish();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean failResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        ToastUtil.showCenterTextToast("举报失败:" + failResult.getMessage());
                    }
                });
            }
        });
    }
}
