package bf;

/** An event a page has sent on to the flow. */
public class SentEvent {
}
