/*
 * State for a single message list: whether more items remain, starting true, and the items shown,
 * starting as an empty list.
 */
package com.syvibex.mproduct.user_account.message_center;

import com.syvibex.mproduct.base_mvvm.state.LiveState;
import com.syvibex.mproduct.base_mvvm.state.StateHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageListViewState extends StateHolder {

    final LiveState<Boolean> hasMore = new LiveState<>(true);
    final LiveState<List<MessageCenterListItemBean>> dataList = new LiveState<>(new ArrayList<MessageCenterListItemBean>());
}
