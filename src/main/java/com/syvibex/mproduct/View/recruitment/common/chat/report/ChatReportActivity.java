/*
 * Lets the user report a chat partner by choosing one of eight fixed reasons. The reported id
 * arrives as an intent extra set by actionStart. Tapping a reason builds a request with a constant
 * source of 0, the reason's type number and its text, and posts it through a ReportMode created on
 * first use. A loading dialog covers the request. Success shows a toast and closes the screen,
 * while failure shows the server message and keeps the list open so another reason can be picked.
 */
package com.syvibex.mproduct.View.recruitment.common.chat.report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ReportApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ToastUtil;

import java.util.ArrayList;

/**
 * 聊天举报的Activity
 */
public class ChatReportActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    private RecyclerView chatReportList;
    private ChatReportListAdapter listAdapter;

    private ReportMode reportMode=null;

    private ArrayList<ChatReportItem> chatReportItemArrayList;

    /**
     * This constant is sent as reportFrom in every request from this screen.
     */
    private final Integer reportFrom=0;
    private String reportedId;

    /**
     * The id is stored under intent_name_ReportId, which is the key initData reads it back from.
     */
    public static void actionStart(Context context,String reportId){
        Intent intent=new Intent(context,ChatReportActivity.class);
        intent.putExtra(context.getString(R.string.intent_name_ReportId),reportId);
        context.startActivity(intent);
    }

    @Override
    protected View initChildrenView(@Nullable Intent intent) {
        View view= LayoutInflater.from(this).inflate(R.layout.activity_chat_report,null,false);

        // initData must run before initView, because the adapter is filled from the list that
        // initData builds.
        initData();
        initView(view);
        return view;
    }

    private void initData() {
        chatReportItemArrayList=new ArrayList<>();

        Intent intent=getIntent();
        // The extra is read into reportedId inside the condition. If it is missing or empty, the
        // list stays empty, so no reason is shown and nothing can be reported. With a null intent,
        // the reasons are still added and reportedId stays null.
        if(intent!=null&&TextUtils.isEmpty(reportedId=intent.getStringExtra(getString(R.string.intent_name_ReportId)))){
            return;
        }
        // The numbers 1 to 8 are sent as the request's type, and each text is sent as its
        // description.
        chatReportItemArrayList.add(getChatReportItem(1, "广告，推广产品或寻求投资、合作等行为"));
        chatReportItemArrayList.add(getChatReportItem(2, "岗位信息不真实或包含色情类的内容"));
        chatReportItemArrayList.add(getChatReportItem(3, "个人简历不真实"));
        chatReportItemArrayList.add(getChatReportItem(4, "发布岗位邀请内容对我造成骚扰"));
        chatReportItemArrayList.add(getChatReportItem(5, "人身攻击，存在辱骂、骚扰等语言或肢体上的行为"));
        chatReportItemArrayList.add(getChatReportItem(6, "猎头、中介等机构冒充身份寻求合作或者反向招聘"));
        chatReportItemArrayList.add(getChatReportItem(7, "面试无故爽约"));
        chatReportItemArrayList.add(getChatReportItem(8, "其他"));
    }

    private void initView(View view) {
        chatReportList=view.findViewById(R.id.chat_report_list);

        chatReportList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));

        listAdapter=new ChatReportListAdapter();
        listAdapter.setList(chatReportItemArrayList);
        chatReportList.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped position indexes the activity's own list, so this relies on the
                // adapter showing the items in the same order.
                reportChat(chatReportItemArrayList.get(position));
            }
        });
    }

    private ChatReportItem getChatReportItem(Integer type,String reason){
        ChatReportItem item=new ChatReportItem();
        item.setReportType(type);
        item.setReportReason(reason);

        return item;
    }

    /**
     * The model is created on the first report and reused for any later taps.
     */
    private ReportMode getReportMode(){
        if(reportMode==null){
            reportMode=new ReportMode();
        }

        return reportMode;
    }

    private void reportChat(ChatReportItem bean){
        if(bean==null){
            return;
        }

        // Every outcome dismisses this dialog, in both the success and the failure callback.
        showLoadingDialog();

        ReportApi.ReportChatRequestBean reportChatRequestBean=new ReportApi.ReportChatRequestBean();
        reportChatRequestBean.setReportFrom(reportFrom);
        reportChatRequestBean.setReportedId(reportedId);
        reportChatRequestBean.setType(bean.getReportType());
        reportChatRequestBean.setDesText(bean.getReportReason());

        // Each callback posts its UI work with runOnUiThread, so it works whichever thread
        // delivers the result.
        getReportMode().postReportInfo(reportChatRequestBean, new BaseRecruitmentModel.BaseModelCallback<ReportApi.ReportChatResultBean>() {
            @Override
            public void modelSuccess(ReportApi.ReportChatResultBean result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        ToastUtil.showCenterTextToast("举报成功");
                        // Only success closes the screen; on failure the list stays so the user
                        // can try again.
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
                        ToastUtil.showCenterTextToast("举报失败:"+failResult.getMessage());
                    }
                });
            }
        });
    }
}
