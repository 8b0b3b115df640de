package util;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable conversions. */
public final class ParcelableUtils {

    private ParcelableUtils() {
    }

    /** The marshalled bytes of the parcelable. */
    public static byte[] toBytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
