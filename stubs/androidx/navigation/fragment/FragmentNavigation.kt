// Stands in for AndroidX Navigation's Fragment.findNavController(): the controller of the nearest NavHost fragment.
@file:JvmName("FragmentKt")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavHost

/** Walks up from this fragment to its parents; throws when none of them hosts navigation, as the library does. */
fun Fragment.findNavController(): NavController {
    var fragment: Fragment? = this
    while (fragment != null) {
        if (fragment is NavHost) return fragment.navController
        fragment = fragment.parentFragment
    }
    throw IllegalStateException("Fragment $this does not have a NavController set")
}
