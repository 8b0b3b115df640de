package app.lifecycle

/** The voice room the app is in, if any: its provider and id, set by whoever joins a room; null otherwise. */
object RoomInfo {
    @JvmStatic
    var provider: String? = null

    @JvmStatic
    var roomId: String? = null
}
