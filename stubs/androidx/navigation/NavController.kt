// Stands in for AndroidX Navigation's NavController: keeps the back stack of destination ids.
package androidx.navigation

import android.os.Bundle

class NavController {
    private val backStack = ArrayDeque<NavDestination>()

    val currentDestination: NavDestination?
        get() = backStack.lastOrNull()

    fun navigate(resId: Int, args: Bundle?) {
        require(resId != 0) { "Destination id 0 is not valid" }
        backStack.addLast(NavDestination(resId, args))
    }

    fun navigate(directions: NavDirections) = navigate(directions.actionId, directions.arguments)

    /** Pops the top destination; false when the stack holds at most one (the start destination). */
    fun popBackStack(): Boolean {
        if (backStack.size <= 1) return false
        backStack.removeLast()
        return true
    }

    /** Pops down to destinationId (and it too when inclusive); false when it is not on the stack. */
    fun popBackStack(destinationId: Int, inclusive: Boolean): Boolean {
        val index = backStack.indexOfLast { it.id == destinationId }
        if (index < 0) return false
        val keep = if (inclusive) index else index + 1
        while (backStack.size > keep) backStack.removeLast()
        return true
    }
}
