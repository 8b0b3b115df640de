package pk0

import android.os.Parcel

/** Writes a T to a parcel and reads it back, for the Mark annotation. */
interface Parceler<T> {
    fun create(parcel: Parcel): T

    fun T.write(parcel: Parcel, flags: Int)
}
