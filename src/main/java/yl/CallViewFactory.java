package yl;

import androidx.annotation.NonNull;

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;

/**
 * Makes the view of one smart call.
 */
public interface CallViewFactory {

    @NonNull
    CallView createView(@NonNull SecurityCallEntity entity);
}
