package s5;

/** Asks the voice assistant to listen again from the start. */
public class NeedRestartEvent {
}
