package b50;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.checker.Checker;
import com.didichuxing.tracklib.checker.CheckerListener;
import com.didichuxing.tracklib.model.Location;

import c50.SensorDetectHolder;
import sc0.GpsSample;

public class SensorDetectChecker implements Checker<Location> {

    @Override
    public boolean isSceneSupported(int scene) {
        // Scenes are treated as bit flags; with scene 2 this matches any mask that has bit 1 set.
        return (scene & getScene()) != 0;
    }

    @Override
    public int getDataType() {
        return 4;
    }

    @Override
    public int getScene() {
        return 2;
    }

    @Override
    public void onData(@NonNull Location geo) {
        // Without a model set in SensorDetectHolder, locations are dropped and nothing is
        // buffered.
        if (SensorDetectHolder.sensorDetectModel == null) {
            return;
        }

        // 2. 用LBS输入传感器检测模块
        GpsSample geoConfidence = new GpsSample();
        geoConfidence.accuracy = geo.getAccuracy();
        geoConfidence.bearing = geo.getBearing();
        geoConfidence.speed = geo.getMSSpeed();
        geoConfidence.timestamp = geo.getTimeStamp();
        try {
            // 2. 用LBS输入传感器检测模块
            if (SensorDetectHolder.sensorDetectModel != null) {
                SensorDetectHolder.sensorDetectModel.feed(geoConfidence);
            }
        } catch (Exception e) {
            // Errors from feed are only printed, so one bad point does not stop later locations.
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(CheckerListener listener) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void reset() {

    }

}
