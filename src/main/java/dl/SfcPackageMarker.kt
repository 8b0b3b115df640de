package dl

/**
 * Empty class with no members; only its name is referenced.
 */
class SfcPackageMarker
