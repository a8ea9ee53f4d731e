/*
 * Base for paged request beans holding a page token and a result count. Gson serializes them under
 * the same keys that getDefaultParams uses for GET parameters.
 */
package com.syvibex.mproduct.Base.BaseApi;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public abstract class BasePageTokenRequestBean {
    protected static final String pageTokenKey = "pageToken";
    protected static final String maxResultsKey = "maxResults";

    @SerializedName(pageTokenKey)
    protected String pageToken;

    /**
     * Kept as a string, and ten results per page unless a caller or subclass changes it.
     */
    @SerializedName(maxResultsKey)
    protected String maxResults = "10";

    public String getMaxResults() {
        return maxResults;
    }

    public void setMaxResults(String maxResults) {
        this.maxResults = maxResults;
    }

    public String getPageToken() {
        return pageToken;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    /**
     * Get请求，将object传换成 HashMap<String, Object>
     */
    public abstract HashMap<String, Object> getParams();

    /**
     * Gives subclasses a map that holds both paging keys; pageToken is null when it was never set.
     */
    protected HashMap<String, Object> getDefaultParams(){
        HashMap<String, Object> params = new HashMap<>(2);
        params.put(maxResultsKey, getMaxResults());
        params.put(pageTokenKey, getPageToken());
        return params;
    }
}
