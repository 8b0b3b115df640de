package db

/** Why the page's render process went away. */
interface RenderProcessGoneDetail {
    fun didCrash(): Boolean

    fun describe(): String
}
