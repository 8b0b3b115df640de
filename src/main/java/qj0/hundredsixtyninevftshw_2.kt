package qj0

/**
 * Adds no members, so everything comes from the inherited infix implies.
 */
@SinceKotlin("1.3")
@ContractsDsl
@uj0.ExperimentalContracts
interface hundredsixtyninevftshw_2 : SimpleEffect
