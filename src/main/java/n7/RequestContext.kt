package n7

/**
 * The scope image requests run in (an activity, fragment or view), which pauses and resumes them;
 * no caller reads members of it yet.
 */
class RequestContext
