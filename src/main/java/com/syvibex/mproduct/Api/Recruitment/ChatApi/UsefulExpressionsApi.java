/*
 * Wraps the server calls for a user's saved chat phrases, each call tied to an int identity. List,
 * create, modify and delete all use the same endpoint name and differ only by HTTP method;
 * reordering has its own endpoint and uses POST. The list call sends its identity as a query map
 * from getParams, while the others pass the whole bean to the base class. Each phrase id returned
 * by the list call is what the delete, modify and sort beans expect in their id fields.
 */
package com.syvibex.mproduct.Api.Recruitment.ChatApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Chat phrases of one identity: list (GET), create (POST), modify (PUT), delete (DELETE) and sort.
 */
public class UsefulExpressionsApi extends BaseUwaRecruitmentApi {
    public void createUsefulExpression(CreateUsefulExpressionBean requestBean, UwaRecruitmentApiCallback<String> callback) {
        requestDataWithHttpPost(UwaApiNames.IM_CHAT_USEFUL_EXPRESSIONS, requestBean, String.class, callback);
    }

    /**
     * DELETE carries the bean itself rather than a query map, so both id and identity must be set.
     * An identity left unset stays 0.
     */
    public void deleteUsefulExpression(DeleteUsefulExpressionBean requestBean, UwaRecruitmentApiCallback<String> callback) {
        requestDataWithHttpDelete(UwaApiNames.IM_CHAT_USEFUL_EXPRESSIONS, requestBean, String.class, callback);
    }

    /**
     * Only the identity reaches the server here, taken from getParams. The answer's list holds one
     * id and phrase pair per saved phrase.
     */
    public void getUsefulExpression(GetUsefulExpressionBan requestBean, UwaRecruitmentApiCallback<UsefulExpressionsListBean> callback) {
        requestDataWithHttpGet(UwaApiNames.IM_CHAT_USEFUL_EXPRESSIONS, requestBean.getParams(), UsefulExpressionsListBean.class, callback);
    }

    /**
     * Modify needs the id of an existing phrase, as read from getUsefulExpression, together with
     * the new phrase text and the same identity.
     */
    public void modifyUsefulExpression(EditUsefulExpressionBean requestBean, UwaRecruitmentApiCallback<String> callback) {
        requestDataWithHttpPut(UwaApiNames.IM_CHAT_USEFUL_EXPRESSIONS, requestBean, String.class, callback);
    }

    /**
     * Sort posts to a separate endpoint with the whole new order in one bean, not one call per
     * phrase.
     */
    public void sortUsefulExpression(SortUsefulExpressionsBean requestBean, UwaRecruitmentApiCallback<String> callback) {
        requestDataWithHttpPost(UwaApiNames.IM_CHAT_SORT_USEFUL_EXPRESSIONS, requestBean, String.class, callback);
    }

    public static class CreateUsefulExpressionBean {
        @SerializedName("identity")
        private int identity;
        @SerializedName("phrase")
        private String phrase;

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public void setPhrase(String phrase) {
            this.phrase = phrase;
        }
    }

    public static class DeleteUsefulExpressionBean {
        @SerializedName("id")
        private String id;
        @SerializedName("identity")
        private int identity;

        public void setId(String id) {
            this.id = id;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }
    }

    public static class EditUsefulExpressionBean {
        @SerializedName("id")
        private String id;
        @SerializedName("identity")
        private int identity;
        @SerializedName("phrase")
        private String phrase;

        public void setId(String id) {
            this.id = id;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public void setPhrase(String phrase) {
            this.phrase = phrase;
        }
    }

    public static class GetUsefulExpressionBan {
        @SerializedName("identity")
        private int identity;

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        /**
         * Returns a fresh map on each call. Because identity is an int, an unset identity puts 0
         * into the query, never null.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("identity", identity);
            return params;
        }
    }

    public static class SortUsefulExpressionsBean {
        @SerializedName("identity")
        private int identity;
        @SerializedName("list")
        private ArrayList<SortUsefulExpressionsBean.SortBean> list;

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        /**
         * Stores the caller's list as is, so later changes to that list change what this bean
         * holds. A list never set stays null.
         */
        public void setList(ArrayList<SortUsefulExpressionsBean.SortBean> list) {
            this.list = list;
        }

        /**
         * Pairs one phrase id with its new position. Because sort is an int, an entry whose sort
         * was never set holds 0.
         */
        public static class SortBean {
            @SerializedName("id")
            private String id;
            @SerializedName("sort")
            private int sort;

            public void setId(String id) {
                this.id = id;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }
    }

    public static class UsefulExpressionsListBean {
        @SerializedName("list")
        private List<UsefulExpressionsListBean.UsefulExpressionBean> list;

        /**
         * Returns the deserialized list itself, which is null when the response has no list key,
         * so check before iterating.
         */
        public List<UsefulExpressionsListBean.UsefulExpressionBean> getList() {
            return list;
        }

        public static class UsefulExpressionBean {
            @SerializedName("id")
            private String id;
            @SerializedName("phrase")
            private String phrase;

            public String getId() {
                return id;
            }

            public String getPhrase() {
                return phrase;
            }
        }
    }
}
