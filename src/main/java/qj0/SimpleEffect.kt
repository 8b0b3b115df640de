package qj0

@SinceKotlin("1.3")
@ContractsDsl
@uj0.ExperimentalContracts
interface SimpleEffect : Effect {
    /**
     * Infix, so callable as `x implies cond` with a Boolean right operand.
     */
    @ContractsDsl
    @uj0.ExperimentalContracts
    infix fun implies(booleanExpression: Boolean): ConditionalEffect
}
