package passport

/**
 * 功能：判断条件
 */
interface Condition {
    /**
     * Returns true when the condition holds.
     */
    fun check(): Boolean
}
