/*
 * Declares an IOException with no fields, which the load retry policy is expected not to retry.
 */
package loading

class UnexpectedLoaderException : java.io.IOException()
