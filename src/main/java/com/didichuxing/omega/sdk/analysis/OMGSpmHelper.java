package com.didichuxing.omega.sdk.analysis;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didichuxing.omega.sdk.annotation.OMGSpm;

/**
 * 手动埋点中对getSpm(Activity activity)和getSpm(Fragment fragment)的辅助类
 */
public class OMGSpmHelper {

    private static final String TAG = "OMGSpmHelper";

    /**
     * 通过{@link OMGSpm}注解，获取Activity对应的spm
     */
    @Nullable
    public static String getOMGSpmFromAnnotation(Activity activity) {
        // A null activity yields null, the same result as a class without the annotation, so
        // callers cannot tell the two apart.
        if (activity == null) {
            return null;
        }
        String spm = null;
        // Only the runtime class is checked; getAnnotation also finds an OMGSpm on a superclass
        // only if the annotation type is marked Inherited.
        OMGSpm annotation = activity.getClass().getAnnotation(OMGSpm.class);
        if (null != annotation) {
            spm = annotation.value();
        }
        return spm;
    }

    /**
     * 通过{@link OMGSpm}注解，获取Fragment对应的spm
     */
    @Nullable
    public static String getOMGSpmFromAnnotation(Fragment fragment) {
        if (fragment == null) {
            return null;
        }
        String spm = null;
        // Same lookup as the Activity overload, applied to the concrete Fragment subclass.
        OMGSpm annotation = fragment.getClass().getAnnotation(OMGSpm.class);
        if (null != annotation) {
            spm = annotation.value();
        }
        return spm;
    }
}
