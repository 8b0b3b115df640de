package jw;

/** A face flow was cancelled. */
public class FaceCancelEvent {
}
