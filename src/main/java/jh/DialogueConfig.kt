package jh

/** Settings of the assistant dialogue. */
object DialogueConfig {

    /** How many earlier messages the dialogue history asks for. */
    private const val MAX_HISTORY_MESSAGES = 20

    @JvmStatic
    fun maxNum(): Int = MAX_HISTORY_MESSAGES
}
