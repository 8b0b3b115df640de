package androidx.navigation

/**
 * Marker with no members for navigation argument holder classes.
 */
interface NavArgs
