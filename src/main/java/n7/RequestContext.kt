package n7

import com.bumptech.glide.RequestManager

/**
 * The scope image requests run in (an activity, fragment or view): the Glide manager that pauses,
 * resumes and clears them with it.
 */
class RequestContext(val requestManager: RequestManager)
