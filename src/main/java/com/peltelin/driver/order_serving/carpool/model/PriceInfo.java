package com.peltelin.driver.order_serving.carpool.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Price line of an order in the trip detail. */
public class PriceInfo implements Serializable {

    @SerializedName("price_text")
    private String priceText;

    public String getPriceText() {
        return priceText;
    }
}
