package com.peltelin.driver.order_serving.modifydeparture;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;

import java.io.Serializable;

/** Reads the passenger's departure change out of its broadcast (action_departure_modified_by_passenger). */
public final class ModifyDepartureHelper {

    public static final String EXTRA_DATA_MODEL = "dataModel";

    private ModifyDepartureHelper() {
    }

    @Nullable
    public static ModifyDepartureResultModel parseResult(@Nullable Intent intent) {
        if (intent == null) {
            return null;
        }
        Serializable data = intent.getSerializableExtra(EXTRA_DATA_MODEL);
        return data instanceof ModifyDepartureResultModel ? (ModifyDepartureResultModel) data : null;
    }
}
