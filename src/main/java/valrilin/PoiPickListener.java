package valrilin;

import android.content.Context;

public interface PoiPickListener {
    /**
     * Called with the picked coordinates and address text.
     */
    void onPicked(Context context, double latitude, double longitude, String address);

    /**
     * Off by default; implementers opt in to custom picking.
     */
    default boolean isCustomPickEnabled() {
        return false;
    }
}
