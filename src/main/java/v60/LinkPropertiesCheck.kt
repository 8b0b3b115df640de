package v60

import android.net.LinkProperties

/** A test on the current link's properties (e.g. IPv6-only). */
internal interface LinkPropertiesCheck {
    fun check(linkProperties: LinkProperties?): Boolean
}
