package k70;

/** Receiver of the pay flow view's actions (set with PayFlowView.setPayFlowCallback; no member is called in the tree). */
public interface PayFlowCallback {
}
