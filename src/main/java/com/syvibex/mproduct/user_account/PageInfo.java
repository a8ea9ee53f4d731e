/*
 * Holds fixed text labels for the place a page was opened from.
 */
package com.syvibex.mproduct.user_account;

public class PageInfo {

    public static final String comeFromSearch = "搜索";

    public static final String comeFromInfoStream = "信息流";
    public static final String comeFromHomePage = "个人主页";
}
