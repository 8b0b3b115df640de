package rallator

interface SecurityCallListener {

    /**
     * Called with no arguments, so the event carries no data.
     */
    fun onEvent()

}
