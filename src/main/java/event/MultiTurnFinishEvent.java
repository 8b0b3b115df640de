package event;

/** Posted when a multi-turn voice dialogue ends. */
public class MultiTurnFinishEvent {
}
