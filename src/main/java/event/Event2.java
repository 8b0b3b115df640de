package event;

/** A listener kept by an EventSource. */
public interface Event2 {
}
