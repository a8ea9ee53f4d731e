/*
 * Holds one purchase record built from a QueryPurchaseApi.PurchaseBean: date, amounts as strings,
 * payment way, trade number and a ProductInfoItem for each non-null course entry. The fragment
 * reads oderState and changes it against the three constants. It starts at -1, which matches none
 * of them, because the constructor never sets it. getCouponDiscount parses the discount text
 * lazily and caches the number.
 */
package com.syvibex.mproduct.View.center.purchase;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.Center.PurchaseApi.QueryPurchaseApi;
import com.syvibex.mproduct.Order.pay.ProductInfoItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryItem {

    /**
     * ODER_COMPLETE, ODER_WAIT_PAY and ODER_FAIL are compared with the int state through
     * Integer.equals, which autoboxes the int.
     */
    public static final Integer ODER_COMPLETE = 1;
    public static final Integer ODER_WAIT_PAY = 2;
    public static final Integer ODER_FAIL = 3;

    private String date;

    //订单状态
    private int oderState = -1;

    private String couponDiscount;

    private BigDecimal couponDiscountValue = null;

    private String realPay;
    private String needPay;

    private String payModel;

    private String oderNum;

    private List<ProductInfoItem> productInfoItems;

    /**
     * The constructor leaves this default in place; only setExpires replaces it.
     */
    private Long expires = 1660306535000L;

    public PurchaseHistoryItem(QueryPurchaseApi.PurchaseBean item) {
        setDate(item.getCreateTime());
        setCouponDiscount(item.getCouponDiscount());
        setRealPay(item.getActualPay());
        setNeedPay(item.getNeedPay());
        setPayModel(item.getPayWay());
        setOderNum(item.getTradeNumber());
        List<ProductInfoItem> productInfoItems = new ArrayList<>();
        // Null course entries are skipped, so the product list can be shorter than the bean's
        // list.
        for (QueryPurchaseApi.PurchaseProductInfoBean itemBean : item.getProductInfoBeans()) {
            if (itemBean == null) {
                continue;
            }
            ProductInfoItem productInfoItem = new ProductInfoItem();
            productInfoItem.setProductId(itemBean.getCourseId());
            productInfoItem.setSalePrice(itemBean.getCoursePrice());
            productInfoItem.setProductCoverUrl(itemBean.getCourseCover());
            productInfoItem.setProductDescription(itemBean.getCourseDes());
            productInfoItem.setProductName(itemBean.getCourseTitle());
            productInfoItem.setUseDiscountTip(itemBean.getCouponName());
            productInfoItems.add(productInfoItem);
        }
        setProductInfoItems(productInfoItems);
    }

    public Long getExpires() {
        return expires;
    }

    public void setExpires(Long expires) {
        this.expires = expires;
    }

    public String getNeedPay() {
        return needPay;
    }

    public void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getOderState() {
        return oderState;
    }

    public void setOderState(int oderState) {
        this.oderState = oderState;
    }

    public String getCouponDiscount() {
        // The text is parsed on the first read and the number is cached. A zero discount such as
        // "0.00" turns the text into "", so callers see it as empty. If parsing fails, the cache
        // stays null and the parse is tried again on each read.
        if (!TextUtils.isEmpty(couponDiscount) && couponDiscountValue == null) {
            try {
                //如果解析到了就赋值
                couponDiscountValue = new BigDecimal(couponDiscount);
                //如果用优惠是0，那就置空
                if (BigDecimal.ZERO.compareTo(couponDiscountValue) == 0) {
                    couponDiscount = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public String getPayModel() {
        return payModel;
    }

    public void setPayModel(String payModel) {
        this.payModel = payModel;
    }

    public String getOderNum() {
        return oderNum;
    }

    public void setOderNum(String oderNum) {
        this.oderNum = oderNum;
    }

    public List<ProductInfoItem> getProductInfoItems() {
        // Never returns null: a missing list is replaced with an empty one on first read.
        if (productInfoItems == null) {
            productInfoItems = new ArrayList<>();
        }
        return productInfoItems;
    }

    public void setProductInfoItems(List<ProductInfoItem> productInfoItems) {
        this.productInfoItems = productInfoItems;
    }
}
