package t5;

/** Posted when a voice view clears its multi-turn dialogue data. */
public class ClearMultiTurnEvent {
}
