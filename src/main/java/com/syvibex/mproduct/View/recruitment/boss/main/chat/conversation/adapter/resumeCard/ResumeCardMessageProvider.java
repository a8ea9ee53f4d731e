/*
 * Binds a job seeker's resume card chat message into a list item. convert reads every display
 * value from a ResumeCardMessageRow and joins work years, degree and expected salary into one
 * line. It shows up to two recent jobs or a no-experience tip, picks a gender icon, and writes a
 * footer with the message time and who started the chat. Items of any other row type are left
 * untouched. The listener passed to setClickListener is read only when the card is tapped, so it
 * may be set before or after binding.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeCard;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeCardMessageProvider extends BaseItemProvider<BaseChatMessageViewModel> {

    private ResumeCardMessageClickListener clickListener = null;

    public void setClickListener(ResumeCardMessageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType() {
        // Type 2 is the number ResumeCardMessageRow.getViewModeType returns when it holds a
        // message, which pairs that row with this provider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_job_seeker_info_card;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseChatMessageViewModel item) {
        if (item instanceof ResumeCardMessageRow){
            final ResumeCardMessageRow  finalViewModel = (ResumeCardMessageRow) item;
            ImageLoaderUtil.loadUserHead(item.getUserHead(),(ImageView) helper.getView(R.id.resume_employee_head));
            helper.setText(R.id.resume_employee_name,finalViewModel.getName());
            //工作年限、学历、期望薪资
            StringBuilder lifeStrBuilder = new StringBuilder("");
            // A " | " separator goes only before degree and salary, so "3年", a degree and "10-15K"
            // give "3年 | <degree> | 10-15K". An empty part is skipped, so with no work years the
            // text starts with " | ".
            if (finalViewModel.getWorkExp() != null && !finalViewModel.getWorkExp().isEmpty()){
                lifeStrBuilder.append(finalViewModel.getWorkExp());
            }
            if (finalViewModel.getEduExp() != null && !finalViewModel.getEduExp().isEmpty()){
                lifeStrBuilder.append(" | "+finalViewModel.getEduExp());
            }
            if (finalViewModel.getExcSalary() != null && !finalViewModel.getExcSalary().isEmpty()){
                lifeStrBuilder.append(" | "+finalViewModel.getExcSalary());
            }
            helper.setText(R.id.resume_employee_condition,lifeStrBuilder);
            //最近公司内
            if (finalViewModel.getFirstCompany() != null && !finalViewModel.getFirstCompany().isEmpty()){
                // Visibility is set in both branches because list item views are reused, and a
                // view shown or hidden for an earlier message would otherwise keep that state.
                helper.setVisible(R.id.has_display_work_exp_layout,true);
                helper.setGone(R.id.display_not_work_exp_tip,true);
                // The first job is shown as company and position joined by a dot.
                helper.setText(R.id.first_work_experience,finalViewModel.getFirstCompany()+"・"+finalViewModel.getFirstPosition());
                if (finalViewModel.getSecondCompany() != null && !finalViewModel.getSecondCompany().isEmpty()){
                    String  secondWorkExp = finalViewModel.getSecondCompany()+"・"+finalViewModel.getSecondPosition();
                    helper.setVisible(R.id.resume_work_experience_second,true);
                    helper.setVisible(R.id.second_work_experience,true);
                    helper.setText(R.id.second_work_experience,secondWorkExp);
                }else {
                    // Without a second company, both the second row's label and its text are
                    // hidden so a reused view drops an older second job.
                    helper.setGone(R.id.resume_work_experience_second,true);
                    helper.setGone(R.id.second_work_experience,true);
                }
            }else {
                // With no first company the whole experience block is hidden and the no-experience
                // tip is shown instead.
                helper.setGone(R.id.has_display_work_exp_layout,true);
                helper.setVisible(R.id.display_not_work_exp_tip,true);
            }
            //个人描述
            helper.setText(R.id.resume_employee_info,finalViewModel.getSimpleIntroduction());
            //个人性别
            if (finalViewModel.getSex().equals("女")){
                // Reached only when getSex returns the female label; any other value, including an
                // empty string when the gender code is neither 0 nor 1, takes the boy icon below.
                helper.setImageResource(R.id.resume_employee_sex,R.mipmap.icon_girl);
            }else {
                helper.setImageResource(R.id.resume_employee_sex,R.mipmap.icon_boy);
            }
            //底部沟通信息
            StringBuilder tipMessage = new StringBuilder("");
            // The time tip comes first, then the sponsor sentence built from getChatSponsorInfo.
            tipMessage.append(DataInfoTransitionUtil.getChatTimeTipString(finalViewModel.getThisMessageTime(),false).toString());
            tipMessage.append(" 由 "+ finalViewModel.getChatSponsorInfo() + " 发起的沟通");
            helper.setText(R.id.chat_sponsor_info,tipMessage.toString());

            // The listener is replaced on every bind so a reused view reports the row it now
            // shows. The tap is passed to the analytics helper whether or not a listener is set.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null){
                        clickListener.onResumeCardClick(finalViewModel);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Implemented by the hosting screen to receive the tapped card's row.
     */
    public interface ResumeCardMessageClickListener{
        public void onResumeCardClick(ResumeCardMessageRow row);
    }
}
