package mk0

import kotlin.SinceKotlin
import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

/**
 * Name lookup works only when the receiver is a MatchNamedGroupCollection; any other collection
 * throws UnsupportedOperationException.
 */
@SinceKotlin("1.2")
fun MatchGroupCollection.getNamedGroup(name: String): MatchGroup? {
  return (this as? MatchNamedGroupCollection
      ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this " + "platform.")).get(name)
}
