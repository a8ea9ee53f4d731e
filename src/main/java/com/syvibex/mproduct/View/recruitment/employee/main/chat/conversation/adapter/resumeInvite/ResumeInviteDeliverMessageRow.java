/*
 * Row model for the resume-invite card (view type 4). It supplies the avatar from the message's
 * bossAvater attribute and a fixed Chinese title tip. getDetail parses the message's detail JSON
 * attribute into a BossChatInfoResultBean with Gson and caches the result. The resume and post
 * getters take their parts from that bean and cache those parts as well.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeInvite;

import android.text.Spannable;
import android.text.SpannableString;

import com.google.gson.Gson;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi.BossChatInfoResultBean;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi.BossChatInfoResultBean.PostChatInfoBean;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi.BossChatInfoResultBean.ResumeChatInfoBean;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

import org.json.JSONObject;

public class ResumeInviteDeliverMessageRow extends BaseChatMessageViewModel {
    private String normalTip = "对方希望获取您的简历，是否同意";
    private BossChatInfoResultBean chatInfoResultBean = null;
    private ResumeChatInfoBean resumeChatInfoBean = null;
    private PostChatInfoBean postChatInfoBean = null;

    public String getNormalTip() {
        return normalTip;
    }

    @Override
    public int getViewModeType() {
        if (emMessage != null) {
            return 4;
        }
        return super.getViewModeType();
    }

    @Override
    public String getUserHead() {
        if (emMessage != null) {
            // Gives an empty string when the attribute is absent.
            return emMessage.getStringAttribute("bossAvater", "");
        } else {
            return super.getUserHead();
        }
    }

    @Override
    public Spannable getTipDisplay() {
        return new SpannableString(normalTip);
    }


    public BossChatInfoResultBean getDetail() {
        // If reading or parsing throws, the stack trace is printed and null is returned. The field
        // stays null, so each later call tries again.
        if (chatInfoResultBean == null) {
            JSONObject object = null;
            try {
                object = emMessage.getJSONObjectAttribute("detail");
                Gson gson = new Gson();
                chatInfoResultBean = gson.fromJson(object.toString(), BossChatInfoResultBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatInfoResultBean;
    }


    public ResumeChatInfoBean getResumeChatInfoBean() {
        // A null result is never cached: a null detail or a null resume part makes every call go
        // through getDetail again.
        if (resumeChatInfoBean == null && getDetail() != null) {
            resumeChatInfoBean = getDetail().getResumeChatInfo();
        }
        return resumeChatInfoBean;
    }

    public PostChatInfoBean getPostChatInfoBean() {
        if (postChatInfoBean == null && getDetail() != null) {
            postChatInfoBean = getDetail().getPostChatInfo();
        }
        return postChatInfoBean;
    }

}
