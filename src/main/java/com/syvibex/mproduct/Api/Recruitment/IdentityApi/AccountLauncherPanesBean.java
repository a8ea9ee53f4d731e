/*
 * Gson target for the account page's launcher panes: a list of panes, each holding a list of
 * items, each item a title, an icon string and an EndPoint. It has no logic, and lists stay null
 * when their key is missing from the JSON.
 */
package com.syvibex.mproduct.Api.Recruitment.IdentityApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;

import java.util.List;

/**
 * Entry panes of the account page; each item opens its end point.
 */
public class AccountLauncherPanesBean {

    /**
     * The setters let code build or replace the panes list itself, not only through parsing.
     */
    @SerializedName("panes")
    private List<PanesBean> panes;

    public List<PanesBean> getPanes() {
        return panes;
    }

    public void setPanes(List<PanesBean> panes) {
        this.panes = panes;
    }

    public static class PanesBean {
        @SerializedName("items")
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            @SerializedName("title")
            private String title;
            @SerializedName("icon")
            private String icon;
            /**
             * Reads either endpoint or endPoint from the JSON, whichever appears; when
             * serializing, Gson writes only endpoint.
             */
            @SerializedName(value = "endpoint", alternate = {"endPoint"})
            private EndPoint endPoint;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public EndPoint getEndPoint() {
                return endPoint;
            }

            public void setEndPoint(EndPoint endPoint) {
                this.endPoint = endPoint;
            }
        }
    }
}
