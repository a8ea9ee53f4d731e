/*
 * Empty marker posted on EventBus when the user leaves the payment-success screen by either exit.
 */
package com.syvibex.mproduct.Order.payResult;

public class CourseOderPaySuccessEvent {
}
