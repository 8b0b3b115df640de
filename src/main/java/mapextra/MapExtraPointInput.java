package mapextra;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/** The fix a billing point is stored for. */
public final class MapExtraPointInput {
    public final DIDILocation location;

    public MapExtraPointInput(DIDILocation location) {
        this.location = location;
    }
}
