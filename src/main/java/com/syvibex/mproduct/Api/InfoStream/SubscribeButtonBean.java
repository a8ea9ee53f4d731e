package com.syvibex.mproduct.Api.InfoStream;

import com.google.gson.annotations.SerializedName;

/**
 * type holds one of the ButtonType strings. Compare it with getType() of a constant, not with
 * name(), which gives upper case.
 */
public class SubscribeButtonBean {
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Button states of a channel card; the type sent by the server is one of these values.
     */
    public enum ButtonType {
        FOLLOW("follow"),
        UNFOLLOW("unfollow"),
        INTERRELATION("interrelation");

        /**
         * This is the wire value, such as "follow".
         */
        private final String type;

        ButtonType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
