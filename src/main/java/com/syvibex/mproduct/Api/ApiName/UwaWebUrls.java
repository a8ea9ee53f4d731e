package com.syvibex.mproduct.Api.ApiName;

/**
 * The type UWA web urls.
 * For web url management
 */
public class UwaWebUrls {

    /**
     * Gets web view host.
     *
     * @return the web view host
     */
    private static String getWebViewHost() {
        // Host without trailing slash; each URL below appends a path that starts with "/".
        return System.getProperty("uwa.api.host", "https://www.app-site.example");
    }

    /**
     * Gets c web view host.
     *
     * @return the c web view host
     */
    private static String getCWebViewHost() {
        // Host for the community pages; CREDITS_RULE and WEB_QUESTION_ANSWER_URL build on it.
        return System.getProperty("uwa.api.host", "https://community.app-site.example");
    }

    /**
     * The constant BASE_WEB_VIEW_HOST.
     */
    public static final String BASE_WEB_VIEW_HOST = getWebViewHost();

    /**
     * The constant BASE_WEB_C_VIEW_HOST.
     */
    public static final String BASE_WEB_C_VIEW_HOST = getCWebViewHost();

    /**
     * The constant PRIVACY_AGREEMENT.
     */
    public static final String PRIVACY_AGREEMENT = BASE_WEB_VIEW_HOST + "/#app-privacy";

    /**
     * The constant USER_AGREEMENT.
     */
    public static final String USER_AGREEMENT = BASE_WEB_VIEW_HOST + "/#app-service";

    /**
     * The constant ABOUT_US.
     */
    public static final String ABOUT_US = BASE_WEB_VIEW_HOST + "/#app-about-us";

    /**
     * The constant POST_JOB_RULE.
     */
    public static final String POST_JOB_RULE = BASE_WEB_VIEW_HOST + "/#app-recruitment";


    /**
     * The constant CREDITS_RULE.
     */
    public static final String CREDITS_RULE = BASE_WEB_C_VIEW_HOST + "/scores/rule";

    /**
     * The constant WEB_QUESTION_ANSWER_URL.
     */
    public static final String WEB_QUESTION_ANSWER_URL = getCWebViewHost() + "/question/";
}
