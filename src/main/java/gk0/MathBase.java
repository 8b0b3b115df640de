package gk0;

/** Base of the Kotlin math-constants facade; its parts add nothing the callers use. */
public class MathBase {
}
