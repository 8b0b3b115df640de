package qj0

/**
 * The uj0 annotation is written with its package, which is not this one.
 */
@SinceKotlin("1.3")
@ContractsDsl
@uj0.ExperimentalContracts
interface ConditionalEffect : Effect
