/*
 * Empty class that holds no state and defines no behavior.
 */
package com.syvibex.mproduct.View.recruitment.common.chat.im;

public class ChatDeleteManger {
}
