package k70;

/** Receiver of a pay view's actions (bound with PayView.bindPayCallback; no member is called in the tree). */
public interface PayCallback {
}
