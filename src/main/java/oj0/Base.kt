package oj0

/** Base of the fallback marker class; it has no members. */
open class Base
