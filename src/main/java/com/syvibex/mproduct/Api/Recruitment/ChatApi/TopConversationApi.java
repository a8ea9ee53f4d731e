/*
 * Reads and saves the set of pinned (top) chat conversations on the recruitment server, using the
 * same endpoint for a GET and a POST. TopConversationBean keeps the pins in a JSON object keyed by
 * user name, with a time as the value, and has helpers to add, remove and look up entries. The GET
 * path is overridden so the raw response text is rewritten into plain nested JSON before the
 * shared parser maps it onto TopConversationBean.
 */
package com.syvibex.mproduct.Api.Recruitment.ChatApi;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Model.remote.OkHttpController;

import java.util.HashMap;

import okhttp3.Call;

public class TopConversationApi extends BaseUwaRecruitmentApi {
    public static class GetTopConversationRequestBean{


    }

    public static class PostTopConversationResultBean{


    }

    public static class TopConversationBean {
        @SerializedName("topParam")
        JsonObject topParam;

        @SerializedName("emUserName")
        String emUserName="";

        public JsonObject getTopParam() {
            return topParam;
        }

        public void setTopParam(JsonObject topParam) {
            this.topParam = topParam;
        }

        public String getEmUserName() {
            return emUserName;
        }

        public void setEmUserName(String emUserName) {
            this.emUserName = emUserName;
        }

        /**
         * Stores time as a JSON string, and adding a name that is already present overwrites its
         * old time. topParam is created first so that a bean parsed without it can still be
         * filled.
         */
        public void addToParam(String Username,String time){
            if(topParam==null){
                topParam=new JsonObject();
            }
            try{
                topParam.addProperty(Username,time);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        public void removeFromParam(String userName){
            if(topParam==null){
                topParam=new JsonObject();
            }
            try{

                topParam.remove(userName);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Null-safe membership check; call it before findTopTime.
         */
        public boolean findIsTop(String name) {
            if(topParam==null){
                return false;
            }else{

                return topParam.has(name);
            }
        }

        /**
         * Returns 0 when there is no map. For a name missing from an existing map, get returns
         * null and the call throws, so check findIsTop first. A stored string such as "1700" still
         * reads as 1700L.
         */
        public long findTopTime(String name) {
            if(topParam==null){
                return 0;
            }else{

                return topParam.get(name).getAsLong();
            }
        }
    }

    /**
     * The request bean is unused; the GET always goes out with no query data.
     */
    public void getTopConversations(GetTopConversationRequestBean getTopConversationRequestBean, UwaRecruitmentApiCallback<TopConversationBean>uwaRecruitmentApiCallback){

        requestDataWithHttpGet(UwaApiNames.IM_CHAT_TOP_CONVERSATIONS,null,TopConversationBean.class,uwaRecruitmentApiCallback);
    }

    public void postTopConversations(TopConversationBean topConversationBean, UwaRecruitmentApiCallback<PostTopConversationResultBean>uwaRecruitmentApiCallback){
        requestDataWithHttpPost(UwaApiNames.IM_CHAT_TOP_CONVERSATIONS,topConversationBean,PostTopConversationResultBean.class,uwaRecruitmentApiCallback);
    }
    @Override
    protected <D, A extends AbstractBaseApi.ApiCallback<UwaRecruitmentDataBean.ErrorBean, D>> Call requestDataWithHttpGet(final String apiUrl, HashMap<String, Object> inputData, final Class<D> dataModelBeanClass, final A apiCallback) {
        return OkHttpController.getWithOkHttp(apiUrl, getHeaders(), inputData, new OkHttpController.OkHttpResponseCallBack() {
            @Override
            public void okHttpFailure(OkHttpController.HttpErrorModelBean httpErrorModelBean) {
                logDError(httpErrorModelBean.getErrorModelMessage());
                apiCallback.onFailure(getApiErrorModelFromHttpErrorModel(httpErrorModelBean));
            }

            @Override
            public void okHttpResponse(String responseString) {
                // the server returns the nested objects as escaped JSON strings; unwrap them before parsing
                responseString = responseString.replace("\\\"", "\"");

                // Worked example: "topParam":"{\"a\":\"5\"}" becomes "topParam":"{"a":"5"}" after
                // the first replace, and these two lines strip the outer quotes to give
                // "topParam":{"a":"5"}. The replacements act on the whole body, so any string
                // value containing these character pairs is changed too.
                responseString = responseString.replace("\"{", "{");
                responseString = responseString.replace("}\"", "}");
                // Matches the casing in TopConversationBean's @SerializedName; without this line
                // emUserName would keep its empty default.
                responseString = responseString.replace("emUsername", "emUserName");

                getModelDataFromResponseString(responseString, dataModelBeanClass, apiCallback);

            }
        });

    }
}
