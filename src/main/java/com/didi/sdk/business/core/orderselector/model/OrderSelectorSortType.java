package com.didi.sdk.business.core.orderselector.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lv.PickerData;

/**
 * One way to sort the order list; its text is what the sort picker shows.
 */
public class OrderSelectorSortType implements PickerData, Serializable {
    @SerializedName("text")
    public String text;

    @Override
    public String getValue() {
        return text;
    }
}
