/*
 * Supplies the fixed query for the status request. getParams overrides the base bean's hook and
 * returns type=notification and msgType=message, building a new map on every call.
 */
package com.syvibex.mproduct.Api.Status;

import com.syvibex.mproduct.Base.BaseApi.AbstractBaseGetInfoBean;

import java.util.HashMap;

public class StatusRequestBean extends AbstractBaseGetInfoBean {

    private static final String NOTIFICATION_TYPE = "notification";
    private static final String MESSAGE_CENTER_UNREAD_TYPE = "message";

    @Override
    public HashMap<String, Object> getParams() {
        final HashMap<String, Object> params = new HashMap<>(1);
        params.put("type", NOTIFICATION_TYPE);
        params.put("msgType", MESSAGE_CENTER_UNREAD_TYPE);
        return params;
    }
}
