// Stands in for AndroidX Navigation's NavDestination: a destination id with the arguments it was reached with.
package androidx.navigation

import android.os.Bundle

class NavDestination(val id: Int, val arguments: Bundle?)
