package qj0

/**
 * A direct subtype of hundredsixtyninepeuprxs_2 that declares no members of its own.
 */
@SinceKotlin("1.3")
@ContractsDsl
@uj0.ExperimentalContracts
interface hundredsixtyninelzbzc_2 : hundredsixtyninepeuprxs_2
