// Stand-in for the OneSDK Camera2 id choice: the first camera whose lens faces the capture's way.
package com.didi.safety.onesdk.recorder2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import settings.DetectConfig;

public final class CameraIdSelector {
    private CameraIdSelector() {
    }

    public static String selectCameraId(CameraManager manager, Context context, DetectConfig config) throws CameraAccessException {
        int facing = config.isFrontCamera() ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        for (String id : manager.getCameraIdList()) {
            Integer lens = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (lens != null && lens == facing) {
                return id;
            }
        }
        return null;
    }
}
