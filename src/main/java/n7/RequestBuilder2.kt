package n7

/**
 * One image request of a resource of type R being built; no caller reads members of it yet.
 */
class RequestBuilder2<R>
