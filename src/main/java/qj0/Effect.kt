package qj0

/**
 * A marker type with no members that the other qj0 interfaces extend, directly or through
 * SimpleEffect.
 */
@SinceKotlin("1.3")
@ContractsDsl
@uj0.ExperimentalContracts
interface Effect
