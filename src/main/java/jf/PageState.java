package jf;

/** The state a capture page reports to the flow. */
public class PageState {
}
