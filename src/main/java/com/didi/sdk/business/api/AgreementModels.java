package com.didi.sdk.business.api;

/**
 * Requests of {@link AgreementApi}.
 */
public final class AgreementModels {

    private AgreementModels() {
    }

    /** A document to sign, with the texts of the dialog that asks for it when it isn't agreed yet. */
    public static class SignRequest extends AgreementService.Protocol {
    }
}
