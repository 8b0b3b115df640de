package observable

/** Told when an observed value changes. */
interface Observer {
    fun onChanged()
}
