/*
 * Shows a received text message in a chat list row. The adapter uses this provider for view type 1
 * and inflates the receive-side text layout. The row's EMMessage text goes through the emoji
 * converter into the content view, and the row model's avatar URL is loaded into the head view.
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

public class TextChatMessageReceiveProvider extends BaseItemProvider<BaseChatMessageViewModel> {
    @Override
    public int getItemViewType() {
        // Must equal the value TextChatMessageRow.getViewModeType returns for RECEIVE messages, or
        // those rows would not be routed here.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_message_text_receive;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseChatMessageViewModel data) {

        EMMessage emMessage = data.getEmMessage();

        // Stays empty when the message is null or its body is not a text body, so the bubble shows
        // blank text instead of failing.
        String contentText = "";

        if (emMessage != null && emMessage.getBody() instanceof EMTextMessageBody) {
            EMTextMessageBody textMessageBody = (EMTextMessageBody) emMessage.getBody();
            if (textMessageBody != null){
                contentText = textMessageBody.getMessage();
            }
        }

        helper.setText(R.id.chat_text_receive_content, NormalEmojiUtils.getNormalEmojiText(getContext(), contentText));

        ImageLoaderUtil.loadUserHead(data.getUserHead(), helper.getView(R.id.chat_text_receive_head));

    }
}
