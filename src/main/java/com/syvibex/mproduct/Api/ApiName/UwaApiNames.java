/*
 * Builds the full HTTP endpoint strings for the app's back-end services as static constants, each
 * formed by joining a base host with a fixed path. The base hosts come from four small getters.
 * Every getter reads the same system property, "uwa.api.host", and falls back to a different
 * default host when the property is unset. The bases are assigned first, in the static
 * initializers at the top, so they already hold values when the endpoint fields below concatenate
 * them. Every value is resolved once, during class initialization, so the property must be set
 * before the class is first touched.
 */
package com.syvibex.mproduct.Api.ApiName;

/**
 * Holds only static fields and methods, so nothing ever creates an instance. Most endpoint fields
 * are public and non-final, so any code can reassign one (LOGIN, say), and every later reader then
 * sees the new string.
 */
public class UwaApiNames {
    /**
     * The three base fields must stay declared above every field that uses them. Java runs static
     * initializers in text order, so a base moved below its users would still be null when they
     * are built. Those users would then start with "null" instead of a host.
     */
    public static final String EDU_URL = getEduUrl();
    /**
     * This base is private, so other classes get its host only through the endpoint strings built
     * from it. Its getter has the same default as EDU_URL and reads the same property, so today
     * the two always hold equal strings. The split matters only if one getter changes.
     */
    private static final String RECRUITMENT_URL = getRecruitmentUrl();
    /**
     * This base differs from the other two only when the property is unset. When the property is
     * set, all three hold the same host.
     */
    private static final String WEB_EDU_URL = getWebEduUrl();

    /**
     * Unlike the other getters, this one is not cached in a base field. It is called inline by
     * USER_INFO's initializer, so the property is read again at that moment, which is still during
     * class initialization.
     */
    private static String getUwaEduHostUrl() {
        return System.getProperty("uwa.api.host", "https://www.service.example");
    }

    /**
     * All four getters share one property key. Setting it to some host H sends every endpoint to
     * H, whatever its default. For example, LOGIN becomes H + "/v1/passport/user/signin", and
     * CANCEL_TRADE_ORDER becomes H + "/frontend/v/trade/cancelForApp".
     */
    private static String getEduUrl(){
        return System.getProperty("uwa.api.host", "https://secure-api.service.example");
    }

    /**
     * This default is the only one used by the two WEB_EDU_URL endpoints further down,
     * CANCEL_TRADE_ORDER and GET_VIDEO_ID_BY_LESSON_ID.
     */
    private static String getWebEduUrl(){
        return System.getProperty("uwa.api.host", "https://edu.service.example");
    }

    private static String getRecruitmentUrl() {
        return System.getProperty("uwa.api.host", "https://secure-api.service.example");
    }

    /**
     * Returns false every time. It reads no property and no field, so setting "uwa.api.host" does
     * not change it.
     */
    public static boolean getDebugModel() {
        return false;
    }

    /**
     * This is the first endpoint to read EDU_URL. With the property unset, it evaluates to the
     * secure-api default followed by "/v1/passport/user/is-registered". Each field below is built
     * the same way, from its base plus its literal path.
     */
    public static String USER_TYPE = EDU_URL + "/v1/passport/user/is-registered";
    public static String LOGIN = EDU_URL + "/v1/passport/user/signin";
    public static String GET_EDU_TOKEN = EDU_URL + "/v1/passport/user/edu-auth";

    /**
     * The SMS code send and verify paths sit under "/v1/passport/authcode" on the same base as the
     * login and registration paths around them.
     */
    public static String SEND_SMS_CODE = EDU_URL + "/v1/passport/authcode/mobile";
    public static String CHECK_SMS_CODE = EDU_URL + "/v1/passport/authcode/mobile-verify";
    public static String REGISTER = EDU_URL + "/v1/passport/user/register";
    public static String REPORT_REGISTER_CHANNEL = EDU_URL + "/v1/edu/account/distributionChannel";
    public static String RESET_PASSWORD = EDU_URL + "/v1/passport/user/reset-password";
    public static String RECOMMENDATION_MAIN = EDU_URL + "/v1/edu/course/recommendation/main";
    public static String BANNER = EDU_URL + "/v1/edu/banner";
    public static String COURSE_LIST = EDU_URL + "/v1/edu/course";
    /**
     * This path ends with a slash, unlike most of its neighbours. Any segment appended to this
     * string therefore goes straight after it, with no separator added.
     */
    public static String COURSE_INFO = EDU_URL + "/v1/edu/single-course/";
    public static String CREATE_TRADE = EDU_URL + "/v1/edu/trade";
    /**
     * This path also ends with a slash, so an appended segment needs no leading separator.
     */
    public static String PAY_TRADE = EDU_URL + "/v1/edu/trade/pay/";
    public static String COUPON = EDU_URL + "/v1/edu/validation/coupon";
    /**
     * This string is identical to CREATE_TRADE. Code that compares URLs by value cannot tell the
     * two constants apart.
     */
    public static String QUERY_TRADE = EDU_URL + "/v1/edu/trade";
    /**
     * This endpoint and the next two use RECRUITMENT_URL and a "/zaili/v1" path, while the fields
     * around them use EDU_URL. The two bases currently hold the same string, so the request goes
     * to the same host either way.
     */
    public static String QUERY_PURCHASE_TRADES = RECRUITMENT_URL + "/zaili/v1/ordering/package/order/list";
    public static String CHECK_OUT_PRODUCTS = RECRUITMENT_URL + "/zaili/v1/basket/checkout";
    public static String GET_COUPONS = RECRUITMENT_URL + "/zaili/v1/me/coupons";
    public static String USER_ADVICE = EDU_URL + "/v1/edu/advice";
    public static String SHARE = EDU_URL + "/v1/edu/activity/sharing";

    public static String COMMENTS = EDU_URL + "/v1/edu/comments";
    public static String COMMENT = EDU_URL + "/v1/edu/comment";
    public static String LESSON = EDU_URL + "/v1/edu/lesson";
    public static String CANCELLATION = EDU_URL + "/v1/edu/account/cancellation";
    /**
     * This is an absolute URL, not built on any base, so changing a base host does not move
     * it; only the "uwa.api.host" system property does.
     */
    public static String SCAN = System.getProperty("uwa.api.host", "https://public-files.service.example") + "/edu/enroll_url.json";

    /**
     * This is the only endpoint built on getUwaEduHostUrl. When the property is unset, it is
     * therefore the only one on that default host.
     */
    public static String USER_INFO = getUwaEduHostUrl() + "/api/m/tryLogin";

    // job hunting
    public static String OSS_END_POINT = "http://oss-cn-beijing-internal.aliyuncs.com";
    /**
     * This value is a plain literal, like OSS_END_POINT above it. Neither reads "uwa.api.host", so
     * setting the property leaves both unchanged, while OSS_KEYS on the next line does move.
     */
    public static String OSS_BUCKET = "image-bucket";
    /**
     * This is a path on the recruitment base, unlike the two literal OSS values above it. It
     * follows the property together with every other RECRUITMENT_URL field.
     */
    public static String OSS_KEYS = RECRUITMENT_URL + "/recruit/fs/token";

    /**
     * This host ("uwa.api.host" system property, if set) is not joined with any path here. Callers add the object path
     * themselves.
     */
    public static String HEAD_OSS_URL = System.getProperty("uwa.api.host", "https://private-files.service.example");
    /**
     * The region and position lookup paths all share the "/recruit/base" prefix.
     * CHECK_USER_LOCATION, CREATE_USER_DEF_POSITION and DELETE_USER_DEF_POSITION further down use
     * the same prefix.
     */
    public static String HOT_CITY = RECRUITMENT_URL + "/recruit/base/region/hot";
    public static String ALL_CITY = RECRUITMENT_URL + "/recruit/base/region/all/array";
    public static String SEARCH_CITY = RECRUITMENT_URL + "/recruit/base/region/search";
    public static String SEARCH_POSITION = RECRUITMENT_URL + "/recruit/base/position/search";
    public static String ALL_POSITION = RECRUITMENT_URL + "/recruit/base/position/all";
    /**
     * The "BOSS_" and "EMPLOYEE_" fields differ only in path, not in base. All of them are joined
     * to RECRUITMENT_URL.
     */
    public static String BOSS_GET_USER_INFO = RECRUITMENT_URL + "/recruit/user/recruit/info";
    public static String BOSS_EDIT_USER_INFO = RECRUITMENT_URL + "/recruit/user/recruit/create";
    public static String BOSS_CREATE_POSITION_INFO = RECRUITMENT_URL + "/recruit/post/create";
    public static String BOSS_UP_DATA_POSITION_INFO = RECRUITMENT_URL + "/recruit/post/update";
    public static String BOSS_COLLECT_POST = RECRUITMENT_URL + "/recruit/post/collect-post";
    public static String POST_JOB_SIMPLE_RESUME_INFO_LIST = RECRUITMENT_URL + "/recruit/resume/list";
    public static String BOSS_POSTED_JOB_INFO_LIST = RECRUITMENT_URL + "/recruit/post/list/resume";
    public static String BOSS_SIMPLE_INFO = RECRUITMENT_URL + "/recruit/user/recruit/simple";
    public static String BOSS_GET_RESUME_INFO = RECRUITMENT_URL + "/recruit/resume/detail";
    public static String BOSS_FOCUS_EMPLOYEE = RECRUITMENT_URL + "/recruit/user/follow";
    public static String BOSS_UN_FOCUS_EMPLOYEE = RECRUITMENT_URL + "/recruit/user/unfollow";
    public static String BOSS_INVITE_EMPLOYEE = RECRUITMENT_URL + "/recruit/post/invite";
    public static String BOSS_CENTER_POSTED_JOB_LIST = RECRUITMENT_URL + "/recruit/post/count/list";
    public static String BOSS_OPEN_CLOSE_JOB = RECRUITMENT_URL + "/recruit/post/open";
    public static String EMPLOYEE_EDIT_USER_INFO = RECRUITMENT_URL + "/recruit/user/job/save";
    public static String EMPLOYEE_GET_USER_INFO = RECRUITMENT_URL + "/recruit/user/job/info";
    public static String EMPLOYEE_EDIT_JOB_EXCEPTION = RECRUITMENT_URL + "/recruit/resume/job/expect";
    public static String EMPLOYEE_EDIT_JOB_EXCEPTION_NEW = RECRUITMENT_URL + "/recruit/resume/job/expect/new";
    public static String EMPLOYEE_EDIT_JOB_EXP = RECRUITMENT_URL + "/recruit/resume/job/experience";
    public static String EMPLOYEE_EDIT_EDU_EXP = RECRUITMENT_URL + "/recruit/resume/edu/experience";
    public static String EMPLOYEE_EDIT_PROJECT_EXP = RECRUITMENT_URL + "/recruit/resume/project/experience";
    public static String EMPLOYEE_EDIT_ADVANTAGE = RECRUITMENT_URL + "/recruit/resume/desc";
    public static String EMPLOYEE_GET_ADVANTAGE = RECRUITMENT_URL + "/recruit/resume";
    public static String EMPLOYEE_RESUME_PREVIEW = RECRUITMENT_URL + "/recruit/resume/preview";
    public static String EMPLOYEE_GET_JOB_INFO_LIST = RECRUITMENT_URL + "/recruit/post/type/list";
    public static String EMPLOYEE_AND_BOSS_ACCEPT_JOB_INVITE = RECRUITMENT_URL + "/recruit/post/accept";
    public static String EMPLOYEE_DELIVER_RESUME = RECRUITMENT_URL + "/recruit/post/send";
    public static String CHECK_USER_IDENTITY_INFO = RECRUITMENT_URL + "/recruit/user/basic/identity";
    public static String GET_POSTED_JOB_INFO = RECRUITMENT_URL + "/recruit/post/detail";
    public static String GET_POSTED_JOB_INFO_WHIT_NO_TOKEN = RECRUITMENT_URL + "/recruit/post/normalDetail";
    public static String GET_POSTED_JOB_CHAT_INFO = RECRUITMENT_URL + "/recruit/chat/info/communicate";
    public static String CHANGE_JOB_EXPECTATION = RECRUITMENT_URL + "/recruit/resume/job/expect/postCategory";
    public static String COLLECT_POSTED_JOB_INFO = RECRUITMENT_URL + "/recruit/post/collect";
    public static String SWITCH_USER_IDENTITY = RECRUITMENT_URL + "/recruit/user/basic/identity/switch";
    public static String COMPANY_PRODUCT_UPDATE = RECRUITMENT_URL + "/recruit/user/company/product/update";
    public static String COMPANY_PRODUCT_CREATE = RECRUITMENT_URL + "/recruit/user/company/product/create";
    public static String COMPANY_PRODUCT_DELETE = RECRUITMENT_URL + "/recruit/user/company/product/delete";
    public static String COMPANY_PRODUCT_GET = RECRUITMENT_URL + "/recruit/user/company/product/get";
    public static String COMPANY_INFO_UPDATE = RECRUITMENT_URL + "/recruit/user/company/page/update";
    public static String COMPANY_INFO_CREATE = RECRUITMENT_URL + "/recruit/user/company/page/create";
    public static String COMPANY_INFO_GET = RECRUITMENT_URL + "/recruit/user/company/page/get";
    public static String COMPANY_INFO_IN_RECRUITMENT_JOB = RECRUITMENT_URL + "/recruit/post/inrecruit/list";
    public static String USER_AVATAR_INFO = RECRUITMENT_URL + "/recruit/user/basic/recruit/avatar";
    /**
     * This field keeps the recruitment base but uses a "/zaili/v1/me" path, unlike the
     * "/recruit/user" paths around it.
     */
    public static String USER_RECRUIT_INFO = RECRUITMENT_URL + "/zaili/v1/me/profile";

    public static String CHECK_USER_LOCATION = RECRUITMENT_URL + "/recruit/base/region/verify";
    public static String REPORT_POST_REPLAY = RECRUITMENT_URL + "/recruit/chat/info/report/reply/post";
    public static String REPORT_RESUME_REPLAY = RECRUITMENT_URL + "/recruit/chat/info/report/reply/resume";
    public static String CREATE_USER_DEF_POSITION = RECRUITMENT_URL + "/recruit/base/position/create";
    public static String DELETE_USER_DEF_POSITION = RECRUITMENT_URL + "/recruit/base/position/del";

    /**
     * The chat fields all sit under "/recruit/chat" on the recruitment base. The two
     * "/recruit/phrase" fields and UWA_REPORT are interleaved with them on the same base.
     */
    public static String IM_CHAT_TOKEN = RECRUITMENT_URL + "/recruit/chat/token";
    public static String IM_CHAT_INFO_EMPLOYEE = RECRUITMENT_URL + "/recruit/chat/info/detail/post";
    public static String IM_CHAT_INFO_BOSS = RECRUITMENT_URL + "/recruit/chat/info/detail/resume";
    public static String IM_CHAT_TOP_CONVERSATIONS = RECRUITMENT_URL + "/recruit/chat/top";
    public static String IM_CHAT_DELETE_CONVERSATIONS = RECRUITMENT_URL + "/recruit/chat/del";
    public static String IM_CHAT_USEFUL_EXPRESSIONS = RECRUITMENT_URL + "/recruit/phrase";
    public static String IM_CHAT_SORT_USEFUL_EXPRESSIONS = RECRUITMENT_URL + "/recruit/phrase/sort";
    public static String IM_CHAT_STATUS_CONVERSATIONS = RECRUITMENT_URL + "/recruit/chat/list/status/info";
    public static String UWA_REPORT = RECRUITMENT_URL + "/recruit/report/save";
    public static String IM_CHAT_SAVE_TO_SERVER = RECRUITMENT_URL + "/recruit/chat/save";
    public static String IM_CHAT_BLOCK_TO_SERVER = RECRUITMENT_URL + "/recruit/chat/block";

    // job hunting-course
    public static String EDU_KNOWLEDGE_WORK_TREE = RECRUITMENT_URL + "/course/v1/knowledge/major/target/list";
    public static String EDU_KNOWLEDGE_LEARN_MISSION_STEP = RECRUITMENT_URL + "/zaili/v1/learningPath/getStep";
    public static String EDU_KNOWLEDGE_LEARN_PATH = RECRUITMENT_URL + "/zaili/v1/learningPath/getPath";
    public static String CHOOSE_EDU_KNOWLEDGE_WORK_TREE = RECRUITMENT_URL + "/course/v1/knowledge/majorGroup/choose";

    public static String EDU_KNOWLEDGE_SKILL_LEVE = RECRUITMENT_URL + "/course/v1/knowledge/major/get";
    public static String EDU_KNOWLEDGE_COURSES_SELECT_REPORT = RECRUITMENT_URL + "/course/v1/knowledge/choose/course";
    public static String EDU_KNOWLEDGE_SINGLE_COURSE_UNSELECT = RECRUITMENT_URL + "/course/v1/knowledge/unchoose/course";
    public static String EDU_KNOWLEDGE_SINGLE_COURSE_SELECT = RECRUITMENT_URL + "/course/v1/knowledge/choose/single/course";
    public static String EDU_KNOWLEDGE_COURSE_EDIT_SELECT_ALL = RECRUITMENT_URL + "/course/v1/knowledge/choose/all";
    public static String EDU_KNOWLEDGE_SKILL_LEVE_FIRST_LIST = RECRUITMENT_URL + "/course/v1/knowledge/knowledge/get/list/with/course";

    public static String EDU_KNOWLEDGE_SKILL_COURSES = RECRUITMENT_URL + "/course/v1/knowledge/knowledge/course/recommend";

    public static String EDU_KNOWLEDGE_SKILL_LEVE_SECOND_LIST = RECRUITMENT_URL + "/course/v1/knowledge/knowledge/get/list/child";
    public static String SET_LEARN_KNOWLEDGE_SKILL = RECRUITMENT_URL + "/course/v1/knowledge/router/set";
    public static String GET_KNOWLEDGE_SKILL_COURSES_INFO = RECRUITMENT_URL + "/course/v1/knowledge/knowledge/course/list";
    /**
     * This field has the same name as the previous one plus a trailing "2", but its path is
     * different ("course/package/list" rather than "knowledge/course/list"). The two are separate
     * URLs.
     */
    public static String GET_KNOWLEDGE_SKILL_COURSES_INFO2 = RECRUITMENT_URL + "/course/v1/knowledge/course/package/list";

    /**
     * The order and basket paths here are on the recruitment base. CHECK_OUT_PRODUCTS,
     * QUERY_PURCHASE_TRADES and GET_COUPONS higher up use the same "/zaili/v1" prefixes.
     */
    public static String CREATE_TRADE_ORDER = RECRUITMENT_URL + "/zaili/v1/ordering/package/order";
    public static String GET_ALL_TROLLEY_INFO = RECRUITMENT_URL + "/zaili/v1/basket/list";

    public static String ADD_TO_TROLLEY = RECRUITMENT_URL + "/zaili/v1/basket/add";
    public static String GET_TROLLEY_NUM = RECRUITMENT_URL + "/zaili/v1/basket/count";
    public static String REMOVE_FROM_TROLLEY = RECRUITMENT_URL + "/zaili/v1/basket/remove";
    /**
     * Only this field in the trade group uses WEB_EDU_URL. With the property unset, it goes to a
     * different host from CREATE_TRADE_ORDER and QUERY_TRADE_ORDER.
     */
    public static String CANCEL_TRADE_ORDER = WEB_EDU_URL + "/frontend/v/trade/cancelForApp";
    public static String QUERY_TRADE_ORDER = RECRUITMENT_URL + "/zaili/v1/ordering/package/query";
    public static String COURSE_NOTIFICATION_EDIT = RECRUITMENT_URL + "/zaili/v1/notifications";
    public static String COURSE_NOTIFICATION_CANCEL = RECRUITMENT_URL + "/zaili/v1/notifications/cancel";
    public static String COURSE_CATALOGUE_COURSE_INFO = RECRUITMENT_URL + "/zaili/v1/course/detail";
    public static String COURSE_CATALOGUE_COURSE_INFO_ALL = RECRUITMENT_URL + "/zaili/v1/course/detail_with_lessons";
    public static String COURSE_CATALOGUE_LESSON_INFO = RECRUITMENT_URL + "/zaili/v1/lesson/list";
    public static String COURSE_CATALOGUE_RESET_LEARN_PROGRESS = RECRUITMENT_URL + "/zaili/v1/lesson/learn/reset";
    public static String COURSE_LEARN_REPORT = RECRUITMENT_URL + "/zaili/v1/lesson/learn/report";
    public static String COURSE_MAIN_LIST = RECRUITMENT_URL + "/zaili/v1/course/list_with_app";

    public static String SHARE_FILE_INFO = RECRUITMENT_URL + "/recruit/shared/file";
    public static String POPUPS_INFO = RECRUITMENT_URL + "/c/activity/v1/popup";

    /**************************Info Stream**************************/
    public static String GET_INFO_STREAM = RECRUITMENT_URL + "/zaili/v1/list/feeds";
    public static String GET_HOME_PAGE_INFO_STREAM = RECRUITMENT_URL + "/zaili/v1/channel/list";
    public static String CREATE_BLOG = RECRUITMENT_URL + "/zaili/v1/article/create";
    public static String EDIT_BLOG = RECRUITMENT_URL + "/zaili/v1/article/update";
    public static String GET_BLOG = RECRUITMENT_URL + "/zaili/v1/article/detail";
    public static String DELETE_BLOG = RECRUITMENT_URL + "/zaili/v1/article/delete";
    public static String GET_BLOG_TAGS = RECRUITMENT_URL + "/zaili/v1/article/tag/get/tree";
    public static String GET_INFO_STREAM_FOCUS_RECOMMEND = RECRUITMENT_URL + "/zaili/v1/channel/recommend";
    public static String FOCUS_INFO_STREAM_USER = RECRUITMENT_URL + "/zaili/v1/channel/subscribe";
    public static String UN_FOCUS_INFO_STREAM_USER = RECRUITMENT_URL + "/zaili/v1/channel/unsubscribe";
    public static String USER_FOLLOW_INFO = RECRUITMENT_URL + "/zaili/v1/channel/getSubscriptions";
    public static String FOLLOW_USER_INFO = RECRUITMENT_URL + "/zaili/v1/channel/getSubscribers";
    public static String USER_CHANNEL_INFO = RECRUITMENT_URL + "/zaili/v1/channel/getBasicInfo";
    public static String USER_CHANNEL_INFO_BG_LIST = RECRUITMENT_URL + "/zaili/v1/backgroundSuggestions/list";

    public static String GET_USER_CHANNEL_SETTING_INFO = RECRUITMENT_URL + "/zaili/v1/channelSettings/get";
    /**
     * The get and set settings paths differ only in their last segment, "get" versus
     * "setChannelSettings". Both share the "/zaili/v1/channelSettings" prefix.
     */
    public static String EDIT_USER_CHANNEL_SETTING_INFO = RECRUITMENT_URL + "/zaili/v1/channelSettings/setChannelSettings";
    public static String USER_CHANNEL_PROJECT_INFO = RECRUITMENT_URL + "/zaili/v1/project";
    public static String EDIT_USER_CHANNEL_PROJECT_INFO = RECRUITMENT_URL + "/zaili/v1/project/update";
    public static String IMPORT_PROJECT_UWA = RECRUITMENT_URL + "/zaili/v1/project/importProject";
    public static String EDIT_USER_CHANNEL_PROJECT_INFO_VISIBILITY = RECRUITMENT_URL + "/zaili/v1/project/updateStatus";
    public static String USER_INFO_ALL = RECRUITMENT_URL + "/zaili/v1/me/info";

    public static String SEARCH_RECOMMEND_API = RECRUITMENT_URL + "/zaili/v1/search/getRecommendedItems";
    public static String SEARCH_RECOMMEND_TAB_API = RECRUITMENT_URL + "/zaili/v1/search/getRecommendedTabs";
    public static String SEARCH_INFO_STREAM_API = RECRUITMENT_URL + "/zaili/v1/search/search";
    public static String SEARCH_SUGGEST_API = RECRUITMENT_URL + "/zaili/v1/search/suggest";

    public static String ALL_CREDITS_COUNT_INFO = RECRUITMENT_URL + "/zaili/v1/me/getCurrentPoints";
    public static String ALL_CREDITS_DETAIL_INFO = RECRUITMENT_URL + "/zaili/v1/point/listDetails";
    public static String ALL_CREDITS_PRODUCTS_INFO = RECRUITMENT_URL + "/zaili/v1/point/listProducts";
    public static String CREDITS_PRODUCTS_ODER = RECRUITMENT_URL + "/zaili/v1/point/createOrder";
    public static String ALL_CREDITS_PRODUCTS_ODER_LIST = RECRUITMENT_URL + "/zaili/v1/point/listOrders";
    public static String ALL_CREDITS_RANK_LIST = RECRUITMENT_URL + "/zaili/v1/point/listRank";
    public static String GET_SIGN_IN_INFO = RECRUITMENT_URL + "/zaili/v1/userCheckin/getCurrent";
    public static String GET_SIGN_IN_STATUS = RECRUITMENT_URL + "/zaili/v1/userCheckin/getStatus";
    public static String USER_SIGN_IN = RECRUITMENT_URL + "/zaili/v1/userCheckin/checkin";

    public static String GET_FAVORITE_TAG = RECRUITMENT_URL + "/zaili/v1/me/getFavoriteTags";
    public static String SET_FAVORITE_TAG = RECRUITMENT_URL + "/zaili/v1/me/setFavoriteTags";

    //Q&A
    public final static String CREATE_QUESTION = RECRUITMENT_URL + "/zaili/v1/question/createQuestion";
    public final static String MODIFY_QUESTION = RECRUITMENT_URL + "/zaili/v1/question/updateQuestion";
    public final static String LOCK_QUESTION = RECRUITMENT_URL + "/zaili/v1/question/lockQuestion";
    public final static String VOTE_UP_QUESTION = RECRUITMENT_URL + "/zaili/v1/question/voteUpQuestion";
    public final static String UN_VOTE_UP_QUESTION = RECRUITMENT_URL + "/zaili/v1/question/unVoteUpQuestion";
    public final static String REMOVE_QUESTION = RECRUITMENT_URL + "/zaili/v1/question/removeQuestion";
    public final static String GET_QUESTION_CONTENT = RECRUITMENT_URL + "/zaili/v1/question/watch";
    public final static String GET_QUESTION_GUIDE_CONTENT = RECRUITMENT_URL + "/zaili/v1/question/getAnswerGuide";
    public final static String GET_QUESTION_CONTENT_ANSWER_LIST = RECRUITMENT_URL + "/zaili/v1/question/listAnswers";
    public final static String CREATE_QUESTION_ANSWER = RECRUITMENT_URL + "/zaili/v1/question/createAnswer";
    public final static String ACCEPT_QUESTION_ANSWER = RECRUITMENT_URL + "/zaili/v1/question/acceptAnswer";
    public final static String REMOVE_QUESTION_ANSWER = RECRUITMENT_URL + "/zaili/v1/question/removeAnswer";
    public final static String UN_VOTE_UP_QUESTION_ANSWER = RECRUITMENT_URL + "/zaili/v1/question/unVoteUpAnswer";
    public final static String VOTE_UP_QUESTION_ANSWER = RECRUITMENT_URL + "/zaili/v1/question/voteUpAnswer";

    // Favorite
    public static final String USER_COLLECT_CONTENT = RECRUITMENT_URL + "/zaili/v1/me/collect";
    public static final String USER_UNCOLLECT_CONTENT = RECRUITMENT_URL + "/zaili/v1/me/uncollect";
    public static final String GET_USER_COLLECT_CONTENT_LIST = RECRUITMENT_URL + "/zaili/v1/me/collect/list";

    //notification
    public static final String GET_STATUS = RECRUITMENT_URL + "/zaili/v1/notifications/unview";

    public static final String GET_POPUP_INFO = RECRUITMENT_URL + "/zaili/v1/badge/pop/list";
    // video detail
    public static final String GET_VIDEO_ID_BY_LESSON_ID = WEB_EDU_URL + "/frontend/v/lesson/detail";

    /**
     * This is the last field in the class. Like every final field here, its value is fixed when
     * the class initializes.
     */
    public static final String GET_VIDEO_INFO_BY_VIDEO_ID = RECRUITMENT_URL + "/video/player";
}
