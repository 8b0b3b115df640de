package db

/** The render-process detail under the name that part of the container uses. */
typealias RenderDetail = RenderProcessGoneDetail
