/*
 * Serializable row model for one product on the checkout list, holding prices as text along with
 * display fields. The bean constructor copies values from a ProductInfoBean; the no-argument
 * constructor keeps the field defaults. productType picks the adapter provider that renders the
 * item.
 */
package com.syvibex.mproduct.Order.pay;

import com.syvibex.mproduct.Api.Edu.TradeApi.ProductInfoBean;

import java.io.Serializable;

public class ProductInfoItem implements Serializable {
    /**
     * The view type shared by CourseProductItemProvider.getItemViewType and
     * ProductCheckOutListAdapter.getItemType. Any new type value needs its own registered
     * provider.
     */
    public final static int courseProductType = 0;

    protected String productId;
    /**
     * Prices are stored as received text. CourseProductItemProvider shows salePrice, not price or
     * adjustedPrice.
     */
    protected String price;
    protected String salePrice;
    protected String adjustedPrice;
    protected String discount;
    protected String useDiscountTip;
    /**
     * Empty-string defaults give the row views non-null text when nothing is set. The bean
     * constructor can still overwrite them with whatever the bean returns.
     */
    protected String productName = "";
    protected String productDescription = "";
    /**
     * Defaults to false, so the paid marker in the row stays hidden until setBought is called.
     */
    protected Boolean isBought = false;
    protected String productCoverUrl = "";
    protected String displayPrice = "";
    protected String amountUnit;
    /**
     * Defaults to false.
     */
    protected Boolean onSelect = false;
    /**
     * Defaults to the course type, so every item renders with the course provider unless changed.
     */
    protected int productType = courseProductType;
    /**
     * Keeps a reference to the bean the item was built from.
     */
    protected ProductInfoBean productInfoBean;

    public String getUseDiscountTip() {
        return useDiscountTip;
    }

    public void setUseDiscountTip(String useDiscountTip) {
        this.useDiscountTip = useDiscountTip;
    }

    public ProductInfoItem() {
    }

    public ProductInfoItem(ProductInfoBean bean) {
        this.productInfoBean = bean;
        // With a null bean, only the field reference is set and every other field keeps its
        // default.
        if (this.productInfoBean != null) {
            setProductId(productInfoBean.getProductId());
            setProductName(productInfoBean.getProductName());
            setPrice(productInfoBean.getPrice());
            setSalePrice(productInfoBean.getSalePrice());
            setAdjustedPrice(productInfoBean.getAdjustedPrice());
            setDiscount(productInfoBean.getDiscount());
            setProductCoverUrl(productInfoBean.getImageUrl());
            setProductDescription(productInfoBean.getProductDescription());
            // The paid flag from the bean drives the "paid" marker visibility in the row.
            setBought(productInfoBean.getPaid());
        }
    }

    public String getAmountUnit() {
        // A null unit falls back to the yuan sign, which the row prepends to the price.
        return amountUnit == null ? "¥" : amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getAdjustedPrice() {
        return adjustedPrice;
    }

    public void setAdjustedPrice(String adjustedPrice) {
        this.adjustedPrice = adjustedPrice;
    }

    public String getDisplayPrice() {
        return "";
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public Boolean getBought() {
        return isBought;
    }

    public void setBought(Boolean bought) {
        isBought = bought;
    }

    public String getProductCoverUrl() {
        return productCoverUrl;
    }

    public void setProductCoverUrl(String productCoverUrl) {
        this.productCoverUrl = productCoverUrl;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public Boolean getOnSelect() {
        return onSelect;
    }

    public void setOnSelect(Boolean onSelect) {
        this.onSelect = onSelect;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
