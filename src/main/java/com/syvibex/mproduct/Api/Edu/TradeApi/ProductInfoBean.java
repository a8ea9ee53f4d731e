/*
 * Holds one product line as priced by the server: the list, sale and adjusted prices and the
 * discount as strings, plus the name, description, image and whether it is already paid. Gson
 * fills it and it has no setters. TradeCheckOutApi uses it for the items of a checkout answer.
 */
package com.syvibex.mproduct.Api.Edu.TradeApi;

import com.google.gson.annotations.SerializedName;

public class ProductInfoBean {
    @SerializedName("adjustedPrice")
    private String adjustedPrice;
    @SerializedName("discount")
    private String discount;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Boxed, so a reply without paid leaves null rather than false. Unboxing getPaid() directly in
     * a condition would then throw a NullPointerException.
     */
    @SerializedName("paid")
    private Boolean paid;
    @SerializedName("price")
    private String price;
    @SerializedName("productDescription")
    private String productDescription;
    @SerializedName("productId")
    private String productId;
    @SerializedName("productName")
    private String productName;
    @SerializedName("salePrice")
    private String salePrice;

    public String getAdjustedPrice() {
        return adjustedPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getPaid() {
        return paid;
    }

    public String getPrice() {
        return price;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSalePrice() {
        return salePrice;
    }
}
