package rallator

/**
 * One security call made by a [SecurityCallFactory] for its entity.
 */
interface SecurityCallSession
