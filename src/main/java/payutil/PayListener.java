package payutil;

/** The host's listener of the pay SDK, set through DidipayAPI.setListener (no member is called in the tree). */
public interface PayListener {
}
