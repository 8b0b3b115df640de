package com.didi.sdk.business.api;

/** Gives the business id of {@link BusinessInfo}. */
public final class BusinessInfoProvider {

    private static final BusinessInfoProvider INSTANCE = new BusinessInfoProvider();

    private BusinessInfoProvider() {
    }

    public static BusinessInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getBusinessId() {
        return BusinessInfo.getInstance().getBusinessId();
    }
}
