/*
 * Static facade over SharedPreferenceUtil that stores app-wide local state: login and edu tokens,
 * user identity, the user agent, chat bookkeeping and per-user video progress. Every accessor goes
 * through the add/get/removeOne helpers at the bottom. Keys come from LocalKey, except video
 * entries, whose keys are built by prefixing the stored username. Structured chat data is kept as
 * JSON strings, using Gson for top conversations and org.json for deleted and closed-job
 * conversations. Readers of that data return null when the stored text cannot be parsed. Logout
 * removes the tokens and user id and also calls logout on SaHelper and ImChatHelper and clears
 * pending schema actions.
 */
package com.syvibex.mproduct.Model.local;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.TopConversationApi;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.Helper.Schema.SchemaHelper;
import com.syvibex.mproduct.Utils.SharedPreferenceUtil;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;

import org.json.JSONObject;

/**
 * 描述：SharePreference
 */

public class LocalSharePreference {

    /**
     * save the last play time to SharePreference
     * @param fileUrl is validate filed, because the value is also as a key
     */
    public static void saveVideoPlayProgress(String fileUrl, long playPosition){

        // The key is the current username followed by fileUrl, so progress is kept per user and
        // per file; another logged-in name gets an independent record.
        addLong(getTypeKeyWithUserInfo(fileUrl),playPosition);
    }

    public static long getVideoLocalLastPlayProgress(String fileUrl){

       // A missing entry falls back to whatever default getOneLong uses, unlike
       // getVideoLocalTrack, which asks for -1.
       return getLong(getTypeKeyWithUserInfo(fileUrl));
    }

    /**
     * save video track time
     */
    public static void saveVideoTrack(long stayTime){
        addLong(getTypeKeyWithUserInfo("VideoTrack_"),stayTime);
    }

    public static long getVideoLocalTrack(){
        // The -1 default lets callers tell "nothing stored" apart from a stored stay time of 0.
        return getLong(getTypeKeyWithUserInfo("VideoTrack_"),-1);
    }

    private static String getTypeKeyWithUserInfo(String str){

        // Example: username "u1" with "VideoTrack_" gives "u1VideoTrack_". If getUsername()
        // returns null, Java string concatenation yields a key starting with "null", which any
        // session without a stored name would share.
        return getUsername() + str;
    }

    /**
     * save employee user id to share preference
     */
    public static void saveEmployeeUserId(String empUserId) {

        addString(LocalKey.KEY_EMPLOYEE_USER_ID, empUserId);
    }

    /**
     * get employee user id form local share preference
     */
    public static String getEmployeeUserId() {

        return getString(LocalKey.KEY_EMPLOYEE_USER_ID);
    }

    /**
     * The edu URL stays stored until removeEduUrl is called; clearAll does not remove it.
     */
    public static void saveEduUrl(String url) {

        addString(LocalKey.KEY_IS_EDU_URL, url);
    }

    public static void removeEduUrl() {

        removeOne(LocalKey.KEY_IS_EDU_URL);
    }

    public static String getEduUrl() {

        return getString(LocalKey.KEY_IS_EDU_URL);
    }

    /**
     * get top conversations
     */
    public static TopConversationApi.TopConversationBean getTopConversations(){
        String topConversationStr = getString(LocalKey.KEY_TOP_CONVERSATIONS);
        TopConversationApi.TopConversationBean bean;

        try {
            // Gson throws on malformed JSON, and the catch turns that into null, so callers must
            // null-check the result.
            bean = new Gson().fromJson(topConversationStr, TopConversationApi.TopConversationBean.class);
        }catch (Exception e){
            e.printStackTrace();
            bean = null;
        }

        return bean;
    }

    public static void saveTopConversations(TopConversationApi.TopConversationBean bean){
        // A null bean is ignored and the previously saved value stays; removing it needs
        // clearTopConversations.
        if (bean == null){
            return;
        }
        String beanStr = new Gson().toJson(bean);
        addString(LocalKey.KEY_TOP_CONVERSATIONS,beanStr);
    }

    public static void clearTopConversations(){
        removeOne(LocalKey.KEY_TOP_CONVERSATIONS);
    }

    public static JSONObject getDeleteConversationInfo(){
        String conversationInfoStr = getString(LocalKey.KEY_DELETE_CONVERSATIONS);
        // A missing value becomes "", which the JSONObject constructor rejects with an exception.
        // The method therefore returns null both when nothing is stored and when the text is not
        // valid JSON.
        conversationInfoStr = conversationInfoStr == null ? "" : conversationInfoStr;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(conversationInfoStr);

        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 保存要删除的会话信息
     */
    public static void saveDeleteConversationInfo(JSONObject jsonObject){
        // jsonObject must not be null, because toString() is called on it directly.
        addString(LocalKey.KEY_DELETE_CONVERSATIONS,jsonObject.toString());
    }

    public static void clearDeleteConversationInfo(){
        removeOne(LocalKey.KEY_DELETE_CONVERSATIONS);
    }

    public static JSONObject getCloseJobChatInfo(){
        String closeJobChatInfo = getString(LocalKey.KEY_CLOSE_JOB_CONVERSATIONS);

        // As in getDeleteConversationInfo, a missing or malformed value ends in a null return.
        closeJobChatInfo = closeJobChatInfo == null ? "" : closeJobChatInfo;
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(closeJobChatInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 保存已关闭职位的会话信息
     * @param info      <<<   key --- ConversationId , value ---Long Type Time>>>
     */
    public static void saveCloseJobChatInfo(JSONObject info){
        addString(LocalKey.KEY_CLOSE_JOB_CONVERSATIONS,info.toString());
    }

    /**
     * This is a read-modify-write of the closed-job map: it loads the stored object, sets
     * conversationId to time and writes the whole object back. Example: with {"c1":100} stored,
     * adding ("c1",200) gives {"c1":200}, then adding ("c2",300) gives {"c1":200,"c2":300}.
     */
    public static void addToCloseJobChatInfo(String conversationId, Long time){
        // Empty ids and null times are ignored, leaving the stored data untouched.
        if (!TextUtils.isEmpty(conversationId) && time != null){
            try{
                JSONObject disableInfo = getCloseJobChatInfo();
                // nothing stored yet: start a new record
                if (disableInfo == null){
                    disableInfo = new JSONObject();
                }
                if (disableInfo != null){
                    if (disableInfo.has(conversationId)){
                        disableInfo.remove(conversationId);
                    }
                    disableInfo.put(conversationId,time);
                }

                // If a JSON call throws before this line, the exception is printed and the stored
                // map is not rewritten.
                saveCloseJobChatInfo(disableInfo);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    public static void clearCloseJobChatInfo(){
        removeOne(LocalKey.KEY_CLOSE_JOB_CONVERSATIONS);
    }

    public static void saveChatNotificationInfo(String info){
        // Empty or null text is ignored so it cannot overwrite a stored notification; removing it
        // needs clearChatNotificationInfo.
        if (TextUtils.isEmpty(info)){
            return;
        }
        addString(LocalKey.KEY_CHAT_MESSAGE_NOTIFICATION,info);
    }

    public static String getChatNotificationInfo(){
        return getString(LocalKey.KEY_CHAT_MESSAGE_NOTIFICATION);
    }

    public static void clearChatNotificationInfo(){
        removeOne(LocalKey.KEY_CHAT_MESSAGE_NOTIFICATION);
    }

    public static void changePasswordClear(){

        // Removing only the two tokens makes the models' isLogin checks report false, while user
        // id, username and other keys stay stored.
        removeOne(LocalKey.KEY_LOGIN_TOKEN);
        removeOne(LocalKey.KEY_EDU_TOKEN);
    }

    /**
     * user agent
     */
    public static String getUserAgent() {
        return getString(LocalKey.KEY_USER_AGENT);
    }

    /**
     * save user agent
     */
    public static void saveUserAgent(String userAgent) {
        addString(LocalKey.KEY_USER_AGENT, userAgent);
    }

    /**
     * user id
     */
    public static String getLocalUserId() {
        return getString(LocalKey.KEY_USER_ID);
    }

    /**
     * save user id
     */
    public static void saveLocalUserId(String userId) {
        // Empty ids are dropped, so any earlier stored id is kept.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        addString(LocalKey.KEY_USER_ID, userId);
    }

    /**
     * LoginToken
     */
    public static String getLoginToken() {
        return getString(LocalKey.KEY_LOGIN_TOKEN);
    }

    /**
     * save LoginToken
     */
    public static void saveLoginToken(String token) {
        addString(LocalKey.KEY_LOGIN_TOKEN, token);
    }

    /**
     * get EduToken
     */
    public static String getEduToken() {
        return getString(LocalKey.KEY_EDU_TOKEN);
    }

    /**
     * save EduToken
     */
    public static void saveEduToken(String token) {
        addString(LocalKey.KEY_EDU_TOKEN, token);
    }

    /**
     * get user name
     */
    public static String getUsername() {
        return getString(LocalKey.KEY_USER_NAME);
    }

    /**
     * save user name
     */
    public static void saveUsername(String username) {

        addString(LocalKey.KEY_USER_NAME, username);
    }

    /**
     * remove user name
     */
    public static void removeUsername() {
        removeOne(LocalKey.KEY_USER_NAME);
    }

    public static String getMobile() {
        return getString(LocalKey.KEY_MOBILE);
    }

    public static void saveMobile(String mobile) {
        addString(LocalKey.KEY_MOBILE, mobile);
    }

    /**
     * check whether the app is the first time installed.
     *
     * @return if return true, means the app is not first time to run
     * if return false, means the app is the first time to run
     */
    public static boolean getIsEverInstall() {

        // On first run the flag reads false, is set to true and false is returned; every later
        // call returns true.
        boolean isOpen = getBoolean(LocalKey.KEY_IS_EVER_INSTALL);
        if (!isOpen) {
            addBoolean(LocalKey.KEY_IS_EVER_INSTALL, true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * if user is read and agree the agress when open the app
     *
     * @return bool
     */
    public static boolean getUserAgree() {

        return getBoolean(LocalKey.KEY_IS_USER_AGREE);
    }

    /**
     * save whether user is read and agree the agress when open the app
     */
    public static void saveUserAgree(boolean isAgree) {

        addBoolean(LocalKey.KEY_IS_USER_AGREE, isAgree);
    }

    /**
     * set app ever install to true to share preference
     */
    public static void saveIsEverInstall(boolean isFirstBack) {

        // Only true is ever written; passing false never resets the flag.
        if (isFirstBack) {
            addBoolean(LocalKey.KEY_IS_EVER_INSTALL, isFirstBack);
        }
    }

    /**
     * clear preference when logout
     */
    public static void logout() {
        clearAll();
    }

    public static void clearAll() {

        try {
            // All the steps share one try block, so an exception in any step skips the steps after
            // it. Username, mobile, chat data and video progress are not removed here.
            removeOne(LocalKey.KEY_LOGIN_TOKEN);
            removeOne(LocalKey.KEY_EDU_TOKEN);
            removeOne(LocalKey.KEY_USER_ID);
            SaHelper.getInstance().logout();
            ImChatHelper.getInstance().logout();
            new SchemaHelper().clearAllSchemaActions();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * These are the preference key names; changing a value orphans any data already saved under
     * the old name.
     */
    public static class LocalKey {

        /**
         * used to know whether the app is the first time start
         */
        public static final String KEY_IS_EVER_INSTALL = "everInstall";
        public static final String KEY_USER_NAME = "userName";
        public static final String KEY_USER_AGENT = "userAgent";
        public static final String KEY_TOP_CONVERSATIONS = "topConversations";
        public static final String KEY_DELETE_CONVERSATIONS = "deleteConversations";
        public static final String KEY_CLOSE_JOB_CONVERSATIONS = "closeJobConversations";
        public static final String KEY_CHAT_MESSAGE_NOTIFICATION = "chat_notification";
        public static final String KEY_USER_ID = "KEY_USER_ID";
        public static final String KEY_MOBILE = "mobile";

        /**
         * login token LoginToken
         */
        public static final String KEY_LOGIN_TOKEN = "loginToken";
        /**
         * edu token
         */
        public static final String KEY_EDU_TOKEN = "eduToken";
        /**
         * if is edu url
         */
        public static final String KEY_IS_EDU_URL = "eduUrl";
        public static final String KEY_EMPLOYEE_USER_ID = "employeeUserId";
        /**
         * if user is read and agree the agress when open the app
         */
        public static final String KEY_IS_USER_AGREE = "userAgree";
        public static final String KEY_POSITION_SCHEMA = "positionSchemaAction";
    }

    public static void addString(String key, String value) {
        SharedPreferenceUtil.getInstance().saveOneString(key, value);
    }

    public static void addBoolean(String key, boolean value) {

        SharedPreferenceUtil.getInstance().saveOneBoolean(key, value);
    }

    public static String getString(String key) {
        return SharedPreferenceUtil.getInstance().getOneString(key);
    }

    public static boolean getBoolean(String key) {
        return SharedPreferenceUtil.getInstance().getOneBoolean(key);
    }

    public static long getLong(String keys){

        return SharedPreferenceUtil.getInstance().getOneLong(keys);
    }

    public static long getLong(String keys,long defaultValue){

        return SharedPreferenceUtil.getInstance().getOneLong(keys,defaultValue);
    }

    /**
     * Returns the result of saveOneLong; the video methods above ignore it.
     */
    public static boolean addLong(String keys,long values){

        return SharedPreferenceUtil.getInstance().saveOneLong(keys,values);
    }


    public static void removeOne(String key) {
        SharedPreferenceUtil.getInstance().removeOne(key);
    }
}
