/*
 * A request row that serves both the card provider and the generic tip display. The card takes its
 * title from messageTip and its avatar from the message, while getDetail turns the message's JSON
 * into the chat-info bean that getResumeChatInfoBean and getPostChatInfoBean split apart. Each of
 * the three cached fields is filled on its first successful read and then kept for the row's
 * lifetime.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeRequest;

import android.text.Spannable;
import android.text.SpannableString;

import com.google.gson.Gson;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi.BossChatInfoResultBean;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi.BossChatInfoResultBean.PostChatInfoBean;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi.BossChatInfoResultBean.ResumeChatInfoBean;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

import org.json.JSONObject;

/**
 * Chat row for a job seeker's request to deliver a résumé; reports type 5 and lazily parses the
 * message's "detail" attribute for the post and résumé the request is about.
 */
public class ResumeRequestDeliverMessageRow extends BaseChatMessageViewModel {
    private String messageTip = "对方想发送简历给您，是否同意";
    /**
     * Null means either not yet parsed or the last parse failed; the same null check in getDetail
     * handles both cases.
     */
    private BossChatInfoResultBean chatInfoResultBean = null;
    private ResumeChatInfoBean resumeChatInfoBean = null;
    private PostChatInfoBean postChatInfoBean = null;

    public String getMessageTip() {
        return messageTip;
    }

    @Override
    public int getViewModeType() {
        if (emMessage != null) {
            return ChatMessageViewModelType.ResumeRequestDeliver;
        }
        return super.getViewModeType();
    }

    @Override
    public String getUserHead() {
        if (emMessage != null) {
            // Falls back to an empty string when the message has no "jobAvater" attribute; without
            // a message the base class supplies the head.
            return emMessage.getStringAttribute("jobAvater", "");
        }
        return super.getUserHead();
    }

    @Override
    public Spannable getTipDisplay() {
        return new SpannableString(messageTip);
    }

    /**
     * Parsed once and cached; null (retried next call) while the attribute is missing or bad.
     */
    public BossChatInfoResultBean getDetail() {
        if (chatInfoResultBean == null) {
            try {
                // Any exception from reading or parsing, including a NullPointerException from a
                // null emMessage or a null object, is caught below and leaves the cache null.
                JSONObject object = emMessage.getJSONObjectAttribute("detail");
                // Converts the object to JSON text so that Gson maps its keys onto
                // BossChatInfoResultBean's fields.
                chatInfoResultBean = new Gson().fromJson(object.toString(), BossChatInfoResultBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatInfoResultBean;
    }

    public ResumeChatInfoBean getResumeChatInfoBean() {
        // If the detail has no résumé part this stays null, and each later call reads it again
        // from the cached detail.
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
