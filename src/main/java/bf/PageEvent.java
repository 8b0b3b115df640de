package bf;

/** An event the flow hands to a page. */
public class PageEvent {
}
