package common;

/** Base of the results that the route requests hand back. */
public class BaseResult {
}
