package com.syvibex.mproduct;

/**
 * <p>
 *  add this class to trigger DataBinding lib
 * <p/>
 *
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
