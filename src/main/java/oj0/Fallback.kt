package oj0

/**
 * Adds nothing to Base; every member and behaviour comes from Base.
 */
class Fallback : Base() {

}
