// Stands in for AndroidX Navigation's NavHost: what owns a NavController (a host fragment).
package androidx.navigation

interface NavHost {
    val navController: NavController
}
