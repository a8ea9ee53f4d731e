/*
 * Empty subclass of the shared chat message view model that adds no fields or behaviour.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.factory;

import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class BaseEmployeeChatMessageRow extends BaseChatMessageViewModel {
}
