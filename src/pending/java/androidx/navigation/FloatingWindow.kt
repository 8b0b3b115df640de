package androidx.navigation

/**
 * Marker with no members, carried by destinations shown as a floating window.
 */
interface FloatingWindow
