package qj0

/**
 * Adds no members, so everything comes from the inherited infix hundredsixtyninelzbzc.
 */
@SinceKotlin("1.3")
@ContractsDsl
@uj0.ExperimentalContracts
interface hundredsixtyninevftshw_2 : hundredsixtynineqgqelbf_2
