package qj0

/** Marks the declarations of the contract DSL. */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class ContractsDsl
