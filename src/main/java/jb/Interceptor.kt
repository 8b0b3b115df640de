package jb

/** The resource interceptor under the name that the container's settings use. */
typealias Interceptor = ResourceInterceptor
