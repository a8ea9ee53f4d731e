/*
 * Shows a sent text message in a chat list row. The adapter uses this provider for view type 0 and
 * inflates the send-side layout. The message text goes through the emoji converter, and the row
 * model's avatar is loaded the same way as on the receive side.
 */
package com.syvibex.mproduct.View.recruitment.common.chat.adapter.text;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;
import com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.menu.emoji.normal.NormalEmojiUtils;

public class TextChatMessageSendProvider extends BaseItemProvider<BaseChatMessageViewModel> {

    @Override
    public int getItemViewType() {
        // Must equal the value TextChatMessageRow.getViewModeType returns for SEND messages.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_message_text_send;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseChatMessageViewModel data) {

        EMMessage emMessage = data.getEmMessage();

        // Left empty for a null message or a non-text body.
        String contentText = "";

        if (emMessage != null && emMessage.getBody() instanceof EMTextMessageBody) {
            EMTextMessageBody textMessageBody = (EMTextMessageBody) emMessage.getBody();
            if (textMessageBody != null){
                contentText = textMessageBody.getMessage();
            }
        }

        helper.setText(R.id.chat_text_send_content, NormalEmojiUtils.getNormalEmojiText(getContext(), contentText));

        ImageLoaderUtil.loadUserHead(data.getUserHead(), helper.getView(R.id.chat_text_send_head));
    }
}
