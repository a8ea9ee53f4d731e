package com.syvibex.mproduct.UwaWidget.receiver.receiverBean;

import java.io.Serializable;

/**
 * Common type of the beans parsed from a notification payload; it is Serializable so a bean can be
 * put in a Bundle.
 */
public class BaseReceiverBean implements Serializable {
}
