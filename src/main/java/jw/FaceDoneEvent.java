package jw;

/** A face flow has ended with its result. */
public class FaceDoneEvent {
}
