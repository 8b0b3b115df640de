package h0;

/** Display options that a navigator on the map is given (passed through; no member is read). */
public class NaviOptions {
}
