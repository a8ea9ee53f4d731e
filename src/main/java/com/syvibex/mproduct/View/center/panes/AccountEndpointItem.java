/*
 * Account list row that wraps an EndPoint. Its category and row type are always ENDPOINT, it has
 * no image resource id, and its image comes only from the given URL.
 */
package com.syvibex.mproduct.View.center.panes;

import com.syvibex.mproduct.Api.InfoStream.EndPoint;

public class AccountEndpointItem extends AbsAccountListItem {
    private final EndPoint endPoint;
    public AccountEndpointItem
            (EndPoint _endPoint, String _imageTipUrl, String _tipText) {
        super(AccountItemEnum.ENDPOINT,null, _imageTipUrl, _tipText);
        endPoint = _endPoint;
    }

    @Override
    public int getType() {
        return AccountItemEnum.ENDPOINT.getType();
    }

    public EndPoint getEndPoint() {
        return endPoint;
    }
}
