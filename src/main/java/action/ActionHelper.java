package action;

/** Helps a page's assistant presenter carry out the actions the assistant returns. */
public class ActionHelper {
}
