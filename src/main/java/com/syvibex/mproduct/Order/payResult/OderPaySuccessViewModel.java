/*
 * Serializable carrier passed through the Intent to OderPaySuccessActivity. It holds the payment
 * type, order date and order number as display text, and the paid amount as a Double. payType
 * defaults to an empty string, while the other fields stay null until set.
 */
package com.syvibex.mproduct.Order.payResult;

import java.io.Serializable;

public class OderPaySuccessViewModel implements Serializable {

    /**
     * 支付方式
     */
    private String payType = "";

    /**
     * 订单时间
     */
    private String oderDate;

    /**
     * 订单编号
     */
    private String oderNum;

    /**
     * 订单金额
     */
    private Double oderAmount;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOderDate() {
        return oderDate;
    }

    public void setOderDate(String oderDate) {
        this.oderDate = oderDate;
    }

    public void setOderNum(String oderNum) {
        this.oderNum = oderNum;
    }

    public String getOderNum() {
        return oderNum;
    }

    /**
     * Null until set. The activity passes it to DataInfoTransitionUtil.getDisplayPrice for
     * display.
     */
    public Double getOderAmount() {
        return oderAmount;
    }

    public void setOderAmount(Double oderAmount) {
        this.oderAmount = oderAmount;
    }
}
