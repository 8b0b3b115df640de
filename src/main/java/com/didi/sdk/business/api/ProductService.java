package com.didi.sdk.business.api;

/** The product (business line) id of the driver. */
public final class ProductService {

    private static final ProductService INSTANCE = new ProductService();

    private ProductService() {
    }

    public static ProductService getInstance() {
        return INSTANCE;
    }

    public String getProductId() {
        return BusinessInfo.getInstance().getProductId();
    }
}
