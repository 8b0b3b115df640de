package qj0

/**
 * Inherits the infix hundredsixtyninelzbzc through hundredsixtynineqgqelbf_2 and adds no members.
 */
@SinceKotlin("1.3")
@ContractsDsl
@uj0.ExperimentalContracts
interface hundredsixtyninefpcud : hundredsixtynineqgqelbf_2
