package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

import spi.ServiceLoader;

/**
 * Signs agreements through the registered {@link AgreementService}; without one the callback fails.
 */
public final class AgreementApi {

    private static final AgreementApi INSTANCE = new AgreementApi();

    private AgreementApi() {
    }

    public static AgreementApi instance() {
        return INSTANCE;
    }

    /** Signs the document; when it isn't agreed yet, the driver is asked first. */
    public void sign(@NonNull AgreementModels.SignRequest request, @NonNull AgreementService.Callback callback) {
        AgreementService service = ServiceLoader.load(AgreementService.class).get();
        if (service == null) {
            callback.onFailure();
            return;
        }
        service.checkAgreement(request, callback);
    }
}
