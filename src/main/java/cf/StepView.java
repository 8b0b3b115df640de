package cf;

/** The view of one step of the capture flow, bound to its page. */
public interface StepView {
}
