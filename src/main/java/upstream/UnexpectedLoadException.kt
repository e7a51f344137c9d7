/*
 * Declares an IOException with no fields, which the upstream retry policy is expected not to
 * retry.
 */
package upstream

class UnexpectedLoadException : java.io.IOException()
