package ic

/** The container's log under the name that part of its code uses. */
typealias Logger = FusionLog
