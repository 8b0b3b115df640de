package t5;

import event.MultiTurnFinishEvent;

/** Posted when a voice panel clears its multi-turn dialogue: the dialogue has finished. */
public class ClearMultiTurnEvent extends MultiTurnFinishEvent {
}
