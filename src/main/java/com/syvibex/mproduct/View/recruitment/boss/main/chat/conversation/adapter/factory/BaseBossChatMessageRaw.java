/*
 * Chooses the avatar for a boss-side chat row from the chat SDK message attributes. Sent messages
 * read "bossAvater" and received ones read "jobAvater", giving "" when absent; a null message or
 * other direction falls back to the base class.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.factory;

import com.hyphenate.chat.EMMessage;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class BaseBossChatMessageRaw extends BaseChatMessageViewModel {

    @Override
    public String getUserHead() {
        if (emMessage != null) {
            if (emMessage.direct() == EMMessage.Direct.SEND) {
                return emMessage.getStringAttribute("bossAvater", "");
            } else if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
                return emMessage.getStringAttribute("jobAvater", "");
            }
        }
        return super.getUserHead();
    }
}
