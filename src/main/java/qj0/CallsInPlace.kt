package qj0

/**
 * A direct subtype of Effect that declares no members of its own.
 */
@SinceKotlin("1.3")
@ContractsDsl
@uj0.ExperimentalContracts
interface CallsInPlace : Effect
