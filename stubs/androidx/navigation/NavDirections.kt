// Stands in for AndroidX Navigation's NavDirections (the navigation library is served only as an AAR that is not reachable here).
package androidx.navigation

import android.os.Bundle

/** An action id with the arguments that go with it. */
interface NavDirections {
    val actionId: Int
    val arguments: Bundle
}
