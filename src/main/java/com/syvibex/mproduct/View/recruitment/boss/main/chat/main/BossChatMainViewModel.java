package com.syvibex.mproduct.View.recruitment.boss.main.chat.main;

import com.hyphenate.chat.EMMessage;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.factory.FactoryBossChatMessageViewModel;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.main.EmployeeChatMainViewModel;

/**
 * One row of the boss's conversation list. Same conversation bookkeeping as the job seeker's row;
 * the shown person is the job seeker (name, avatar, expected position) and the preview comes from
 * the boss-side message factory.
 */
public class BossChatMainViewModel extends EmployeeChatMainViewModel {

    @Override
    public String getHeadUri() {
        EMMessage lastMessage = getLastMessage();
        return lastMessage != null ? lastMessage.getStringAttribute("jobAvater", "") : super.getHeadUri();
    }

    @Override
    public String getUserName() {
        EMMessage lastMessage = getLastMessage();
        return lastMessage != null ? lastMessage.getStringAttribute("jobSeekerName", "") : super.getUserName();
    }

    @Override
    public String getUserCompanyAndDuty() {
        EMMessage lastMessage = getLastMessage();
        return lastMessage != null ? lastMessage.getStringAttribute("expectPositionName", "") : super.getUserCompanyAndDuty();
    }

    @Override
    public CharSequence getContent() {
        EMMessage lastMessage = getLastMessage();
        return lastMessage != null ? FactoryBossChatMessageViewModel.getChatMessageViewModel(false, lastMessage).getTipDisplay() : super.getContent();
    }
}
