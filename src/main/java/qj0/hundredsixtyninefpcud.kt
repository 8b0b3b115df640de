package qj0

/**
 * Inherits the infix implies through SimpleEffect and adds no members.
 */
@SinceKotlin("1.3")
@ContractsDsl
@uj0.ExperimentalContracts
interface hundredsixtyninefpcud : SimpleEffect
