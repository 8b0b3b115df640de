package xy;

/** What the GNSS collector reports to its owner; the collector only holds it. */
public interface CollectorCallback {
}
