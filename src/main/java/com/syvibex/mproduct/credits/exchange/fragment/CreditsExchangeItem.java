/*
 * Gson-mapped product of the credits shop, holding its id, title, image url and point cost as
 * strings, with getters only.
 */
package com.syvibex.mproduct.credits.exchange.fragment;

import com.google.gson.annotations.SerializedName;

/**
 * A product in the credits shop, read straight from the product list.
 */
public class CreditsExchangeItem {

    @SerializedName("productId")
    private String productId;
    @SerializedName("title")
    private String title;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * The cost is kept as the JSON string, so any comparison with a user's points needs parsing
     * first.
     */
    @SerializedName("points")
    private String points;

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPoints() {
        return points;
    }
}
