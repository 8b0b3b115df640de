// Stand-in for the FLP/VDR engine's data API: the engine asks for network locations and takes them back.
package flp;

import android.location.Location;

import com.didi.flp.data_structure.NetLocation;

import java.util.List;

public final class LocationDataApi {
    private LocationDataApi() {
    }

    /** Where the app hands the engine the network locations it asked for. */
    public interface DataSource {
        void update(long elapsedRealtime, List<NetLocation> locations);

        /** No network location could be had (the code says why). */
        void update(int code);
    }

    public interface LocationCallback {
        void onDataSource(DataSource source);

        /** The engine wants network locations for this fix. */
        void onLocationUpdate(long elapsedRealtime, Location location);
    }
}
