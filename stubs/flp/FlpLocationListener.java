// Stand-in for the FLP/VDR engine's result callback: fused, D- and OS locations.
package flp;

import android.location.Location;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public interface FlpLocationListener {
    void onFlpLocation(FLPLocation location);

    void onDLocation(DLocation location);

    void onStatus(int type);

    void onLocationChanged(Location location);
}
