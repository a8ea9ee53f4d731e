package com.syvibex.mproduct.Base.BaseApi;

/**
 * Page info object of a paged list response; the app reads none of its fields.
 */
public class PageInfoBean {
}
