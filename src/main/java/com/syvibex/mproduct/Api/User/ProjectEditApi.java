/*
 * Wraps the recruitment backend's project-experience endpoints for the signed-in user: listing
 * with page tokens, creating or updating one project, switching its visibility, and importing
 * projects. Each public method passes four things to the GET or POST helpers inherited from
 * BaseUwaRecruitmentApi: an endpoint name, an optional request bean or parameter map, a result
 * class and the caller's callback. Results therefore reach the caller through that callback rather
 * than as return values. The nested beans carry Gson field names for request and reply bodies.
 * AppendInfoBean is shared by the list reply and the visibility reply, so both report the same
 * pair of counts.
 */
package com.syvibex.mproduct.Api.User;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

public class ProjectEditApi extends BaseUwaRecruitmentApi {
    /**
     * 获取项目经验列表
     *
     */
    public void getProjects(GetProjectListRequestBean requestBean, UwaRecruitmentApiCallback<ProjectListResultBean> callback) {
        // A null request sends null in place of a parameter map, so the default page token and
        // page size of GetProjectListRequestBean are not applied in that case.
        requestDataWithHttpGet(UwaApiNames.USER_CHANNEL_PROJECT_INFO, requestBean == null ? null : requestBean.getParams(),
                ProjectListResultBean.class, callback);
    }

    /**
     * 编辑或添加项目经验信息
     */
    public void editProject(ProjectBean projectBean, UwaRecruitmentApiCallback<EditProjectResultBean> callback) {
        // The id decides the endpoint: a null or empty id means a new project posted to the list
        // endpoint, and any other id goes to the edit endpoint. projectBean itself must be
        // non-null, since its id is read before any request is made.
        if (TextUtils.isEmpty(projectBean.getId())) {
            requestDataWithHttpPost(UwaApiNames.USER_CHANNEL_PROJECT_INFO, projectBean, EditProjectResultBean.class,
                    callback);
        } else {
            //编辑项目经验信息
            requestDataWithHttpPost(UwaApiNames.EDIT_USER_CHANNEL_PROJECT_INFO, projectBean, EditProjectResultBean.class,
                    callback);
        }
    }


    /**
     * 变更项目显示状态
     * @param requestBean
     * @param callback
     */
    public void changeProjectVisibility(ProjectVisibilityRequestBean requestBean, UwaRecruitmentApiCallback<ProjectVisibilityResultBean> callback) {
        // The whole bean is posted, so isDisplay goes out as the string "0" or "1" unless
        // setIsDisplay stored something else.
        requestDataWithHttpPost(UwaApiNames.EDIT_USER_CHANNEL_PROJECT_INFO_VISIBILITY, requestBean, ProjectVisibilityResultBean.class,
                callback);
    }


    /**
     * 从UWA导入信息
     * @param callback
     */
    public void importProjectFromUwa(UwaRecruitmentApiCallback<ImportProjectResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.IMPORT_PROJECT_UWA, null, ImportProjectResultBean.class, callback);
    }


    /**
     * 获取项目列表请求实体类
     */
    public static class GetProjectListRequestBean {
        /**
         * Page size and token travel as strings; a fresh bean sends an empty token and asks for
         * ten results.
         */
        @SerializedName("pageToken")
        private String pageToken = "";/* 查询页的起始标记 起始默认为"" */
        @SerializedName("maxResults")
        private String maxResults = "10";/* 每页的最大结果数 */
        @SerializedName("projectIdList")
        private String projectIdList;/* 查询时只返回指定id的项目信息 */

        public String getPageToken() {
            return pageToken;
        }

        public void setPageToken(String pageToken) {
            this.pageToken = pageToken;
        }

        public String getMaxResults() {
            return maxResults;
        }

        public void setMaxResults(String maxResults) {
            this.maxResults = maxResults;
        }

        public String getProjectIdList() {
            return projectIdList;
        }

        public void setProjectIdList(String projectIdList) {
            this.projectIdList = projectIdList;
        }

        /**
         * Builds the GET query map from the getters. Example: with nothing set, the map is
         * {pageToken="", maxResults="10"}; after setProjectIdList("x") it also holds
         * projectIdList="x".
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> hashMap = new HashMap<>();
            // A null or empty id list is left out entirely instead of being sent as an empty
            // filter.
            if (!TextUtils.isEmpty(getProjectIdList())) {
                hashMap.put("projectIdList", getProjectIdList());
            }

            // These two keys are always present, even if a setter stored null.
            hashMap.put("pageToken", getPageToken());
            hashMap.put("maxResults", getMaxResults());

            return hashMap;
        }
    }

    /**
     * 项目经验列表结果实体类
     */
    public static class ProjectListResultBean {
        @SerializedName("nextPageToken")
        private String nextPageToken;/* 下一页 */
        @SerializedName("appendInfo")
        private AppendInfoBean appendInfoBean;/* appendInfo */
        /**
         * Gson fills this from the reply's items array; it stays null, not empty, when the key is
         * absent.
         */
        @SerializedName("items")
        private List<ProjectBean> projectList;/* 项目经验列表 */

        public String getNextPageToken() {
            return nextPageToken;
        }

        public void setNextPageToken(String nextPageToken) {
            this.nextPageToken = nextPageToken;
        }

        public AppendInfoBean getAppendInfoBean() {
            return appendInfoBean;
        }

        public void setAppendInfoBean(AppendInfoBean appendInfoBean) {
            this.appendInfoBean = appendInfoBean;
        }

        public List<ProjectBean> getProjectList() {
            return projectList;
        }

        public void setProjectList(List<ProjectBean> projectList) {
            this.projectList = projectList;
        }
    }

    /**
     * Counts from the reply's appendInfo object, kept as strings; the Java names differ from the
     * JSON keys, so allCount reads projectCount and displayCount reads projectVisibleCount.
     */
    public static class AppendInfoBean {
        @SerializedName("projectCount")
        private String allCount;/* 项目经验总数 */
        @SerializedName("projectVisibleCount")
        private String displayCount; /* 可见展示的项目经验数 */

        public String getDisplayCount() {
            return displayCount;
        }

        public void setDisplayCount(String displayCount) {
            this.displayCount = displayCount;
        }

        public String getAllCount() {
            return allCount;
        }

        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }
    }

    /**
     * 编辑项目经验信息结果实体类
     */
    public static class EditProjectResultBean {
        @SerializedName("id")
        private String projectId;/* 项目经验id */

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }
    }

    /**
     * Posted by changeProjectVisibility; isDisplay starts at "0", so a bean whose flag is never
     * set sends "0".
     */
    public static class ProjectVisibilityRequestBean{
        @SerializedName("projectId")
        private String projectId;
        @SerializedName("isDisplay")
        private String isDisplay = "0";

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getIsDisplay() {
            return isDisplay;
        }

        public void setIsDisplay(String isDisplay) {
            this.isDisplay = isDisplay;
        }

        /**
         * Boolean form of setIsDisplay that stores only "1" for true and "0" for false, keeping
         * the flag within the two values the default uses.
         */
        public void setVisibilityStatus(boolean isDisplay) {
            if (isDisplay) {
                this.isDisplay = "1";
            } else {
                this.isDisplay = "0";
            }
        }
    }

    /**
     * Only appendInfo is read from the reply, into the same AppendInfoBean shape the list reply
     * uses.
     */
    public static class ProjectVisibilityResultBean{
        @SerializedName("appendInfo")
        private AppendInfoBean appendInfoBean;

        public AppendInfoBean getAppendInfoBean() {
            return appendInfoBean;
        }

        public void setAppendInfoBean(AppendInfoBean appendInfoBean) {
            this.appendInfoBean = appendInfoBean;
        }
    }

    /**
     * All three reply values are strings, so callers must parse importNumber and updateNumber
     * before doing arithmetic on them.
     */
    public static class ImportProjectResultBean {
        @SerializedName("importMsg")
        private String importMsg;/* 导入信息 */
        @SerializedName("importNumber")
        private String importNumber;/* 导入数量 */
        @SerializedName("updateNumber")
        private String updateNumber;

        public String getUpdateNumber() {
            return updateNumber;
        }

        public void setUpdateNumber(String updateNumber) {
            this.updateNumber = updateNumber;
        }

        public String getImportMsg() {
            return importMsg;
        }

        public void setImportMsg(String importMsg) {
            this.importMsg = importMsg;
        }

        public String getImportNumber() {
            return importNumber;
        }

        public void setImportNumber(String importNumber) {
            this.importNumber = importNumber;
        }
    }
}
