/*
 * Screen state for the message center: a canReadAllMessage flag that starts false, and one
 * LiveState list per category, each starting as its own empty list.
 */
package com.syvibex.mproduct.user_account.message_center;

import com.syvibex.mproduct.base_mvvm.state.LiveState;
import com.syvibex.mproduct.base_mvvm.state.StateHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterViewState extends StateHolder {


    LiveState<Boolean> canReadAllMessage = new LiveState<>(false);

    /**
     * One list per tab, in the same order as the tab labels in MessageCenterActivity.
     */
    LiveState<List<MessageCenterListItemBean>> allMessageList = new LiveState<>(new ArrayList<MessageCenterListItemBean>());
    LiveState<List<MessageCenterListItemBean>> interactionMessageList = new LiveState<>(new ArrayList<MessageCenterListItemBean>());
    LiveState<List<MessageCenterListItemBean>> tradeMessageList = new LiveState<>(new ArrayList<MessageCenterListItemBean>());
    LiveState<List<MessageCenterListItemBean>> systemMessageList = new LiveState<>(new ArrayList<MessageCenterListItemBean>());
    LiveState<List<MessageCenterListItemBean>> recruitmentMessageList = new LiveState<>(new ArrayList<MessageCenterListItemBean>());
}
