package yk0

// The Retrofit annotations under the names that the watermark API is written with.

/** A POST to the given path. */
typealias hundredsixtyninelpkfoal_2 = retrofit2.http.POST

/** Fixed request headers. */
typealias hundredsixtyninesrujz_2 = retrofit2.http.Headers

/** The request body. */
typealias hundredsixtyninelzbzc_2 = retrofit2.http.Body
