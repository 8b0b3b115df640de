package qj0

@SinceKotlin("1.3")
@ContractsDsl
@uj0.ExperimentalContracts
interface hundredsixtynineqgqelbf_2 : Effect {
    /**
     * Infix, so callable as `x hundredsixtyninelzbzc cond` with a Boolean right operand.
     */
    @ContractsDsl
    @uj0.ExperimentalContracts
    infix fun hundredsixtyninelzbzc(booleanExpression: Boolean): ConditionalEffect
}
